/*
 * Passes each InputForAPI request straight to one EarningRepository and returns the LiveData it
 * produces, with one call for the earnings list and one for the detailed earnings.
 */
package com.app.foodappdriver.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.foodappdriver.Model.EarningDetailResponse.EarningsDetailResponseModel
import com.app.foodappdriver.Model.EarningsResponse.EarningsResponseModel
import com.app.foodappdriver.Repository.EarningRepository
import com.app.foodappdriver.Utilities.Network.InputForAPI

class EarningViewModel : ViewModel() {

    /**
     * Created with the view model, so both queries go through the same repository instance for the
     * view model's lifetime.
     */
    internal var earningRepository: EarningRepository = EarningRepository()

    fun fromLayoutDateClicked() {

    }

    fun toLayoutDateClicked() {

    }

    fun getEarnings(inputForAPI: InputForAPI): LiveData<EarningsResponseModel> {
        return earningRepository.getEarningsList(inputForAPI)
    }

    fun getDetailedEarnings(inputForAPI: InputForAPI): LiveData<EarningsDetailResponseModel>
    {
        return earningRepository.getDetailedEarnings(inputForAPI)
    }


}
