/*
 * Fetches FAQ data and sends a logout request, each by a GET through ApiCall, and gives the
 * outcome to callers as LiveData. Each method creates a new MutableLiveData, passes a handler to
 * ApiCall and returns the holder. The handler then stores either the Gson-parsed reply or a new
 * model flagged as an error with its message, so observers must check the error flag.
 */
package com.app.foodappdriver.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.foodappdriver.Model.FaqResponseModel;
import com.app.foodappdriver.Model.GeneralModelClass;
import com.app.foodappdriver.Utilities.Network.ApiCall;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.google.gson.Gson;

import org.json.JSONObject;

public class AccountRepository {

    public LiveData<FaqResponseModel> getFaqResponseModel(InputForAPI inputForAPI) {
        final MutableLiveData<FaqResponseModel> faqResponseModelMutableLiveData = new MutableLiveData<>();

        ApiCall.GetMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                FaqResponseModel faqResponseModel = new Gson().fromJson(response.toString(), FaqResponseModel.class);
                // LiveData.setValue must run on the main thread and throws IllegalStateException
                // otherwise, so this path depends on ApiCall delivering its callbacks on that
                // thread.
                faqResponseModelMutableLiveData.setValue(faqResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                // A fresh model carries only the error flag and message, and its other fields keep
                // their defaults, so observers should not read them on this path.
                FaqResponseModel faqResponseModel = new FaqResponseModel();
                faqResponseModel.setError(true);
                faqResponseModel.setErrorMessage(error);
                faqResponseModelMutableLiveData.setValue(faqResponseModel);
            }
        });

        return faqResponseModelMutableLiveData;
    }

    public LiveData<GeneralModelClass> logoutRepo(InputForAPI inputForAPI) {
        final MutableLiveData<GeneralModelClass> generalModelClassMutableLiveData = new MutableLiveData<>();

        ApiCall.GetMethod(inputForAPI, new ApiCall.ResponseHandler() {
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
