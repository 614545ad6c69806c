/*
 * Loads one order's detail and posts a delivery or pick-up update, both by POST through ApiCall,
 * and turns each outcome into a LiveData value. On success Gson parses the whole reply into the
 * method's model. On failure the method builds an empty model with the error flag set and the
 * message kept, and observers tell the two cases apart by that flag.
 */
package com.app.foodappdriver.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.foodappdriver.Model.GeneralModelClass;
import com.app.foodappdriver.Model.OrderDetailResponse.OrderDetailResponseModel;
import com.app.foodappdriver.Utilities.Network.ApiCall;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.google.gson.Gson;

import org.json.JSONObject;

public class OrderDetailRepository {

    public LiveData<OrderDetailResponseModel> getOrderDetail(InputForAPI inputForAPI) {
        final MutableLiveData<OrderDetailResponseModel> orderDetailResponseModelMutableLiveData = new MutableLiveData<>();
        ApiCall.PostMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                // The reply is turned back into text and parsed by a new Gson instance. A reply
                // with missing keys still parses, and those fields stay at their defaults, such as
                // null lists in the order details.
                OrderDetailResponseModel orderDetailResponseModel = new Gson().fromJson(response.toString(), OrderDetailResponseModel.class);
                orderDetailResponseModelMutableLiveData.setValue(orderDetailResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                OrderDetailResponseModel orderDetailResponseModel = new OrderDetailResponseModel();
                orderDetailResponseModel.setError(true);
                orderDetailResponseModel.setErrorMessage(error);
                orderDetailResponseModelMutableLiveData.setValue(orderDetailResponseModel);
            }
        });

        return orderDetailResponseModelMutableLiveData;
    }

    public LiveData<GeneralModelClass> orderDeliveryAndPickUp(InputForAPI inputForAPI) {
        // The reply to this update is read only as the shared general model, so Gson drops any
        // keys that model does not declare.
        final MutableLiveData<GeneralModelClass> generalModelClassMutableLiveData = new MutableLiveData<>();

        ApiCall.PostMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                GeneralModelClass generalModelClass = new Gson().fromJson(response.toString(), GeneralModelClass.class);
                generalModelClassMutableLiveData.setValue(generalModelClass);
            }

            @Override
            public void setResponseError(String error) {
                GeneralModelClass generalModelClass = new GeneralModelClass();
                generalModelClass.setError(true);
                generalModelClass.setErrorMessage(error);
                generalModelClassMutableLiveData.setValue(generalModelClass);
            }
        });

        return generalModelClassMutableLiveData;
    }
}
