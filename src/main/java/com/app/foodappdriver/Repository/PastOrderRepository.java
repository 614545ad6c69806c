/*
 * Fetches past orders by GET through ApiCall and returns a LiveData that the handler fills once.
 * On success it holds the Gson-parsed reply; on failure it holds a new model flagged as an error
 * and carrying the message.
 */
package com.app.foodappdriver.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.foodappdriver.Model.PastOrderResponse.PastOrderResponseModel;
import com.app.foodappdriver.Utilities.Network.ApiCall;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.google.gson.Gson;

import org.json.JSONObject;

public class PastOrderRepository {

    public LiveData<PastOrderResponseModel> getPastOrder(InputForAPI inputForAPI) {
        final MutableLiveData<PastOrderResponseModel> pastOrderResponseModelMutableLiveData = new MutableLiveData<>();

        // The holder is returned right after the handler is registered, and it holds a value only
        // after one of the callbacks has run.
        ApiCall.GetMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                PastOrderResponseModel pastOrderResponseModel = new Gson().fromJson(response.toString(), PastOrderResponseModel.class);
                pastOrderResponseModelMutableLiveData.setValue(pastOrderResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                PastOrderResponseModel pastOrderResponseModel = new PastOrderResponseModel();
                pastOrderResponseModel.setError(true);
                pastOrderResponseModel.setErrorMessage(error);
                pastOrderResponseModelMutableLiveData.setValue(pastOrderResponseModel);
            }
        });

        return pastOrderResponseModelMutableLiveData;
    }
}
