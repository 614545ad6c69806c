/*
 * Wraps three OTP POSTs, each in its own LiveData: the check for a registered number, the check
 * for a new number, and the resend. ApiCall posts the input's JSON, or {} when it has none, and
 * answers on the main thread. On success, Gson parses the body into the method's model. On
 * failure, a bare model carries the error flag and the server's or network message. Nothing orders
 * the calls, and the caller chooses which check applies by the number's state.
 */
package com.app.foodappdriver.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.foodappdriver.Model.OtpVerificationResponseModel;
import com.app.foodappdriver.Model.ResendOtpResponseModel;
import com.app.foodappdriver.Model.ValidateOtpModel.ValidateOtpResponseModel;
import com.app.foodappdriver.Utilities.Network.ApiCall;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * OTP calls of the OTP screen, all POST; each returns a fresh LiveData that emits once.
 */
public class ValidateOtpRepository {

    /**
     * OTP check for a registered number; emits the token and user details on success.
     */
    public LiveData<ValidateOtpResponseModel> validateOtpResponseModelLiveDataForRegistered(InputForAPI inputForAPI) {
        // Made per call and returned before the request finishes, so it stays empty until the
        // answer arrives; an observer attached later still gets that one value.
        final MutableLiveData<ValidateOtpResponseModel> validateOtpResponseModelMutableLiveData = new MutableLiveData<>();

        ApiCall.PostMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                ValidateOtpResponseModel validateOtpResponseModel = new Gson().fromJson(response.toString(), ValidateOtpResponseModel.class);
                // setValue is allowed here because ApiCall delivers on the main thread; called off
                // it, setValue would throw.
                validateOtpResponseModelMutableLiveData.setValue(validateOtpResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                // Only error and errorMessage are set, so the token and user fields are left
                // unset; observers must test the flag before storing them.
                ValidateOtpResponseModel validateOtpResponseModel = new ValidateOtpResponseModel();
                validateOtpResponseModel.setError(true);
                validateOtpResponseModel.setErrorMessage(error);
                validateOtpResponseModelMutableLiveData.setValue(validateOtpResponseModel);
            }
        });

        return validateOtpResponseModelMutableLiveData;
    }

    /**
     * Asks for a new OTP for the number.
     */
    public LiveData<ResendOtpResponseModel> resendOtpResponseModelLiveData(InputForAPI inputForAPI) {
        final MutableLiveData<ResendOtpResponseModel> resendOtpResponseModelMutableLiveData = new MutableLiveData<>();

        ApiCall.PostMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                // A resend answer is parsed the same way, and any field the JSON lacks keeps
                // Gson's default.
                ResendOtpResponseModel resendOtpResponseModel = new Gson().fromJson(response.toString(), ResendOtpResponseModel.class);
                resendOtpResponseModelMutableLiveData.setValue(resendOtpResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                ResendOtpResponseModel resendOtpResponseModel = new ResendOtpResponseModel();
                resendOtpResponseModel.setError(true);
                resendOtpResponseModel.setErrorMessage(error);
                resendOtpResponseModelMutableLiveData.setValue(resendOtpResponseModel);
            }
        });

        return resendOtpResponseModelMutableLiveData;
    }

    /**
     * OTP check for a number that has no driver yet.
     */
    public LiveData<OtpVerificationResponseModel> validateOtpResponseModelLiveDataForNewUser(InputForAPI inputForAPI) {
        final MutableLiveData<OtpVerificationResponseModel> otpVerificationResponseModelMutableLiveData = new MutableLiveData<>();

        ApiCall.PostMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                // Parsed into OtpVerificationResponseModel, a different type from the registered
                // check's, so a screen observing both must handle each shape.
                OtpVerificationResponseModel otpVerificationResponseModel = new Gson().fromJson(response.toString(), OtpVerificationResponseModel.class);
                otpVerificationResponseModelMutableLiveData.setValue(otpVerificationResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                OtpVerificationResponseModel otpVerificationResponseModel = new OtpVerificationResponseModel();
                otpVerificationResponseModel.setError(true);
                otpVerificationResponseModel.setErrorMessage(error);
                otpVerificationResponseModelMutableLiveData.setValue(otpVerificationResponseModel);
            }
        });

        return otpVerificationResponseModelMutableLiveData;
    }
}
