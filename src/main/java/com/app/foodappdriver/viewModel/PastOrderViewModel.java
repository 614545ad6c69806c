/*
 * Gives the past-orders screen a LiveData of PastOrderResponseModel by passing the given
 * InputForAPI to a PastOrderRepository that the view model creates once and keeps for its
 * lifetime.
 */
package com.app.foodappdriver.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.app.foodappdriver.Model.PastOrderResponse.PastOrderResponseModel;
import com.app.foodappdriver.Repository.PastOrderRepository;
import com.app.foodappdriver.Utilities.Network.InputForAPI;

public class PastOrderViewModel extends AndroidViewModel {
    PastOrderRepository pastOrderRepository = new PastOrderRepository();


    public PastOrderViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<PastOrderResponseModel> getPastOrder(InputForAPI inputForAPI) {
        return pastOrderRepository.getPastOrder(inputForAPI);
    }
}
