/*
 * Turns API responses about earnings into LiveData models for observers. Each method builds a new
 * MutableLiveData and hands the input to ApiCall.PostMethod with a handler. The handler fills that
 * LiveData either with the Gson-parsed body or with an empty model flagged as an error. Callers
 * get the LiveData back at once and read the outcome by observing it. On the error path they check
 * the error flag rather than expecting null.
 */
package com.app.foodappdriver.Repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.app.foodappdriver.Model.EarningDetailResponse.EarningsDetailResponseModel
import com.app.foodappdriver.Model.EarningsResponse.EarningsResponseModel
import com.app.foodappdriver.Utilities.Network.ApiCall
import com.app.foodappdriver.Utilities.Network.InputForAPI
import com.google.gson.Gson

import org.json.JSONObject

class EarningRepository {

    fun getEarningsList(input : InputForAPI) : LiveData<EarningsResponseModel> {

        // A fresh LiveData per call, so observers of one request never see another request's
        // result.
        val data: MutableLiveData<EarningsResponseModel> = MutableLiveData<EarningsResponseModel>()

        ApiCall.PostMethod(input,object : ApiCall.ResponseHandler{
            override fun setDataResponse(response: JSONObject) {
                // Gson maps the whole JSON body onto the model by field name; keys without a
                // matching field are dropped.
                val earningsData: EarningsResponseModel = Gson().fromJson(response.toString(), EarningsResponseModel::class.java)
                // LiveData.setValue must run on the main thread, or it throws.
                data.value = earningsData
            }

            override fun setResponseError(error: String) {
                // The error path never delivers null: observers always get a model and tell
                // failure apart by its error flag and message.
                val errorModel: EarningsResponseModel = EarningsResponseModel()
                errorModel.setError(true)
                errorModel.setErrorMessage(error)
                data.value = errorModel
            }

        })
        return data
    }


    fun getDetailedEarnings(input : InputForAPI) : LiveData<EarningsDetailResponseModel> {

        val data: MutableLiveData<EarningsDetailResponseModel> = MutableLiveData<EarningsDetailResponseModel>()

        ApiCall.PostMethod(input,object : ApiCall.ResponseHandler{
            override fun setDataResponse(response: JSONObject) {
                // Parses into the detail model rather than the list model; otherwise this follows
                // the same path as getEarningsList.
                val earningsData: EarningsDetailResponseModel = Gson().fromJson(response.toString(), EarningsDetailResponseModel::class.java)
                data.value = earningsData
            }

            override fun setResponseError(error: String) {
                val errorModel: EarningsDetailResponseModel = EarningsDetailResponseModel()
                errorModel.setError(true)
                errorModel.setErrorMessage(error)
                data.value = errorModel
            }

        })
        return data
    }

}
