/*
 * Makes the ride-related server calls through ApiCall. It loads basic details and two order lists
 * by GET, and posts ride status, order acceptance and the device token by POST. Every method
 * follows one pattern with no shared state: a fresh MutableLiveData, a handler that stores either
 * the Gson-parsed reply or a new model with the error flag and message set, and a return of the
 * holder. The calls do not depend on each other, so no order between them is enforced here, and
 * the endpoint comes only from the InputForAPI passed in.
 */
package com.app.foodappdriver.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.foodappdriver.Model.BasicDetailResponse.BasicDetailResponseModel;
import com.app.foodappdriver.Model.GeneralModelClass;
import com.app.foodappdriver.Model.GetOrdersResponse.GetOrdersResponseModel;
import com.app.foodappdriver.Utilities.Network.ApiCall;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.google.gson.Gson;

import org.json.JSONObject;

public class RideFragmentRepository {

    /**
     * Basic details arrive as one model. On error that model has only the error flag and message
     * set, so its other getters should not be read then.
     */
    public LiveData<BasicDetailResponseModel>  getBasicDetail(InputForAPI inputForAPI) {
        final MutableLiveData<BasicDetailResponseModel> basicDetailResponseModelMutableLiveData = new MutableLiveData<>();

        ApiCall.GetMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                BasicDetailResponseModel basicDetailResponseModel  = new Gson().fromJson(response.toString(), BasicDetailResponseModel.class);
                basicDetailResponseModelMutableLiveData.setValue(basicDetailResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                BasicDetailResponseModel basicDetailResponseModel = new BasicDetailResponseModel();
                basicDetailResponseModel.setError(true);
                basicDetailResponseModel.setErrorMessage(error);
                basicDetailResponseModelMutableLiveData.setValue(basicDetailResponseModel);

            }
        });

        return basicDetailResponseModelMutableLiveData;
    }

    /**
     * getOrders and getAssignedOrders have identical bodies and parse into the same reply model,
     * so they differ only in the InputForAPI each caller supplies.
     */
    public LiveData<GetOrdersResponseModel> getOrders(InputForAPI inputForAPI) {
        final MutableLiveData<GetOrdersResponseModel> getOrdersResponseModelMutableLiveData = new MutableLiveData<>();
        ApiCall.GetMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                GetOrdersResponseModel getOrdersResponseModel = new Gson().fromJson(response.toString(), GetOrdersResponseModel.class);
                getOrdersResponseModelMutableLiveData.setValue(getOrdersResponseModel);
            }

            @Override
            public void setResponseError(String errorMessage) {
                // The error model holds no orders, so code that lists orders must check the error
                // flag before reading the order list, which stays at its default.
                GetOrdersResponseModel getOrdersResponseModel = new GetOrdersResponseModel();
                getOrdersResponseModel.setError(true);
                getOrdersResponseModel.setErrorMessage(errorMessage);
                getOrdersResponseModelMutableLiveData.setValue(getOrdersResponseModel);
            }
        });

        return getOrdersResponseModelMutableLiveData;
    }

    public LiveData<GetOrdersResponseModel> getAssignedOrders(InputForAPI inputForAPI) {
        final MutableLiveData<GetOrdersResponseModel> getOrdersResponseModelMutableLiveData = new MutableLiveData<>();
        ApiCall.GetMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                GetOrdersResponseModel getOrdersResponseModel = new Gson().fromJson(response.toString(), GetOrdersResponseModel.class);
                getOrdersResponseModelMutableLiveData.setValue(getOrdersResponseModel);
            }

            @Override
            public void setResponseError(String errorMessage) {
                GetOrdersResponseModel getOrdersResponseModel = new GetOrdersResponseModel();
                getOrdersResponseModel.setError(true);
                getOrdersResponseModel.setErrorMessage(errorMessage);
                getOrdersResponseModelMutableLiveData.setValue(getOrdersResponseModel);
            }
        });

        return getOrdersResponseModelMutableLiveData;
    }

    /**
     * postRideStatus, acceptOrder and updateDeviceToken all reply with the shared general model,
     * so observers read the outcome from its error flag and message.
     */
    public LiveData<GeneralModelClass> postRideStatus(InputForAPI inputForAPI) {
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
                // setValue runs at once on the calling thread, which must be the main thread; a
                // callback from any other thread would throw IllegalStateException.
                generalModelClassMutableLiveData.setValue(generalModelClass);
            }
        });

        return generalModelClassMutableLiveData;
    }

    public LiveData<GeneralModelClass> acceptOrder(InputForAPI inputForAPI) {
        final MutableLiveData<GeneralModelClass> generalModelClassMutableLiveData = new MutableLiveData<>();

        // Each accept request gets its own holder, so two quick accepts produce two separate
        // results, and no request is cancelled or merged here.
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

    public LiveData<GeneralModelClass> updateDeviceToken(InputForAPI inputForAPI) {
        final MutableLiveData<GeneralModelClass> generalModelClassMutableLiveData = new MutableLiveData<>();

        // The device token travels in whatever body the InputForAPI carries, and this method adds
        // nothing to it.
        ApiCall.PostMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                // Gson ignores keys the general model lacks and leaves its absent fields at their
                // defaults, so a sparse reply still parses.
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
