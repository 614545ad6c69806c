/*
 * Turns one GET of the login settings into a LiveData for the splash screen. ApiCall calls back on
 * the main thread. Each outcome, a parsed settings model or an error model, is set on a LiveData
 * made for this call alone, so it emits once.
 */
package com.app.foodappdriver.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.foodappdriver.Model.SplashScreenResponseModel;
import com.app.foodappdriver.Utilities.Network.ApiCall;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Loads the login settings for the splash screen.
 */
public class SplashScreenRepository {

    /**
     * GET without a token; emits the settings, or a model with error=true and the message.
     */
    public LiveData<SplashScreenResponseModel> getSplashScreenResponse(InputForAPI inputForAPI) {
        final MutableLiveData<SplashScreenResponseModel> splashScreenResponseModelMutableLiveData = new MutableLiveData<>();

        ApiCall.GetMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                // Gson fills only the fields the JSON holds; a missing key leaves that field at
                // its default.
                SplashScreenResponseModel splashScreenResponseModel = new Gson().fromJson(response.toString(), SplashScreenResponseModel.class);
                splashScreenResponseModelMutableLiveData.setValue(splashScreenResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                SplashScreenResponseModel splashScreenResponseModel = new SplashScreenResponseModel();
                // The error model carries nothing but the flag and message, so observers must
                // check error before reading any setting.
                splashScreenResponseModel.setError(true);
                splashScreenResponseModel.setErrorMessage(error);
                splashScreenResponseModelMutableLiveData.setValue(splashScreenResponseModel);
            }
        });

        return splashScreenResponseModelMutableLiveData;
    }
}
