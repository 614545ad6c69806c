/*
 * Sends the forgot-password request and the OTP resend request, each by POST through ApiCall, and
 * returns a LiveData that receives the result. Both methods create a new holder, register a
 * handler and return the holder. The handler stores the Gson-parsed reply, or on error a new model
 * with the error flag set and the message copied in.
 */
package com.app.foodappdriver.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.foodappdriver.Model.ForgotPasswordResponseModel;
import com.app.foodappdriver.Model.ResendOtpResponseModel;
import com.app.foodappdriver.Utilities.Network.ApiCall;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ForgotPasswordRepository {

    public LiveData<ForgotPasswordResponseModel> getForgotPassword(InputForAPI inputForAPI) {
        final MutableLiveData<ForgotPasswordResponseModel> forgotPasswordResponseModelMutableLiveData = new MutableLiveData<>();

        ApiCall.PostMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                // Gson maps the reply text onto the model by its serialized names. If the JSON
                // shape clashes with the model's field types, fromJson throws JsonSyntaxException
                // and no value reaches the holder.
                ForgotPasswordResponseModel forgotPasswordResponseModel = new Gson().fromJson(response.toString(), ForgotPasswordResponseModel.class);
                forgotPasswordResponseModelMutableLiveData.setValue(forgotPasswordResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                ForgotPasswordResponseModel forgotPasswordResponseModel = new ForgotPasswordResponseModel();
                forgotPasswordResponseModel.setError(true);
                forgotPasswordResponseModel.setErrorMessage(error);
                forgotPasswordResponseModelMutableLiveData.setValue(forgotPasswordResponseModel);
            }
        });

        return forgotPasswordResponseModelMutableLiveData;
    }

    public LiveData<ResendOtpResponseModel> resendOtpResponseModelLiveData(InputForAPI inputForAPI) {
        // Each call gets its own holder, so an observer of one resend request never sees the
        // result of another.
        final MutableLiveData<ResendOtpResponseModel> resendOtpResponseModelMutableLiveData = new MutableLiveData<>();

        ApiCall.PostMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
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

}
