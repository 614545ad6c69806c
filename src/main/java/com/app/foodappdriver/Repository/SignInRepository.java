/*
 * Wraps two POST calls of the sign-in flow. Each method starts its request through ApiCall and
 * returns a new LiveData at once. The callback later fills it either with a model parsed by Gson
 * from the JSON reply or with a model carrying error true and the failure text.
 */
package com.app.foodappdriver.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.foodappdriver.Model.CheckUserAvailabilityResponseModel;
import com.app.foodappdriver.Model.SignInResponse.SignInResponseModel;
import com.app.foodappdriver.Utilities.Network.ApiCall;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Sign-in calls: the mobile number check and the password login, both POST.
 */
public class SignInRepository {

    /**
     * Emits whether the number is new, with the OTP issued for it; failures come as error=true.
     */
    public LiveData<CheckUserAvailabilityResponseModel> getCheckNumberResponse(InputForAPI inputForAPI) {
        // A fresh LiveData for each call, so each request has its own stream and a later call
        // never pushes into an earlier observer.
        final MutableLiveData<CheckUserAvailabilityResponseModel> checkUserAvailabilityResponseModelMutableLiveData = new MutableLiveData<>();

        ApiCall.PostMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                // A plain new Gson() applies no Expose filter, so every field is read by its
                // SerializedName key and the Expose marks have no effect. A reply whose value
                // types do not match makes fromJson throw, and nothing is emitted.
                CheckUserAvailabilityResponseModel checkUserAvailabilityResponseModel = new Gson().fromJson(response.toString(), CheckUserAvailabilityResponseModel.class);
                // setValue must run on the main thread, so this relies on ApiCall invoking the
                // handler there; from a worker thread postValue would be needed.
                checkUserAvailabilityResponseModelMutableLiveData.setValue(checkUserAvailabilityResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                // Only error and errorMessage are set, so newUser, otpNumber and timeDelayForOtp
                // stay null on this path.
                CheckUserAvailabilityResponseModel checkUserAvailabilityResponseModel = new CheckUserAvailabilityResponseModel();
                checkUserAvailabilityResponseModel.setError(true);
                checkUserAvailabilityResponseModel.setErrorMessage(error);
                checkUserAvailabilityResponseModelMutableLiveData.setValue(checkUserAvailabilityResponseModel);
            }
        });

        return checkUserAvailabilityResponseModelMutableLiveData;
    }

    /**
     * Emits the token and user details of a password login, or an error model.
     */
    public LiveData<SignInResponseModel> login(InputForAPI inputForAPI) {
        final MutableLiveData<SignInResponseModel> signInResponseModelMutableLiveData = new MutableLiveData<>();

        ApiCall.PostMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                SignInResponseModel signInResponseModel = new Gson().fromJson(response.toString(), SignInResponseModel.class);
                signInResponseModelMutableLiveData.setValue(signInResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                // On this path accessToken and userdetails stay null, so observers must test error
                // before reading them.
                SignInResponseModel signInResponseModel = new SignInResponseModel();
                signInResponseModel.setError(true);
                signInResponseModel.setErrorMessage(error);
                signInResponseModelMutableLiveData.setValue(signInResponseModel);
            }
        });

        return signInResponseModelMutableLiveData;
    }
}
