/*
 * Follows the same pattern as the sign-in calls, for the sign-up flow. Each method fires one
 * ApiCall request and returns its own new LiveData at once. The handler later sets either the
 * Gson-parsed reply or a locally built model with error true and the failure text. getSignupFields
 * uses GET, and the other two use POST.
 */
package com.app.foodappdriver.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.foodappdriver.Model.GeneralModelClass;
import com.app.foodappdriver.Model.SignupResponse.GetSignupFieldsResponseModel;
import com.app.foodappdriver.Model.SignupResponse.SignUpResponseModel;
import com.app.foodappdriver.Utilities.Network.ApiCall;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Sign-up calls: the field pages (GET), then validation and submission (POST).
 */
public class SignUpRepository {

    /**
     * Emits the reply to a sign-up submission, or an error model.
     */
    public LiveData<SignUpResponseModel> getSignUpResponse(InputForAPI inputForAPI) {
        final MutableLiveData<SignUpResponseModel> signUpResponseModelMutableLiveData = new MutableLiveData<>();

        // A POST carrying what inputForAPI holds. The parsed reply has only error and
        // errorMessage, because SignUpResponseModel adds nothing to GeneralModelClass.
        ApiCall.PostMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                SignUpResponseModel signUpResponseModel = new Gson().fromJson(response.toString(), SignUpResponseModel.class);
                signUpResponseModelMutableLiveData.setValue(signUpResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                SignUpResponseModel signUpResponseModel = new SignUpResponseModel();
                signUpResponseModel.setError(true);
                signUpResponseModel.setErrorMessage(error);
                signUpResponseModelMutableLiveData.setValue(signUpResponseModel);
            }
        });

        return signUpResponseModelMutableLiveData;
    }

    /**
     * Emits the sign-up pages with their fields, or an error model.
     */
    public LiveData<GetSignupFieldsResponseModel> getSignupFields(InputForAPI inputForAPI) {
        final MutableLiveData<GetSignupFieldsResponseModel> getSignupFieldsResponseModelMutableLiveData = new MutableLiveData<>();

        // The only GET in this class; the form is fetched before any validation or submission.
        ApiCall.GetMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                // Gson walks signupFields into SignupField and Field objects by their annotated
                // keys, and a page or field key missing from the JSON leaves that value null.
                GetSignupFieldsResponseModel getSignupFieldsResponseModel = new Gson().fromJson(response.toString(), GetSignupFieldsResponseModel.class);
                getSignupFieldsResponseModelMutableLiveData.setValue(getSignupFieldsResponseModel);
            }

            @Override
            public void setResponseError(String error) {
                // On failure signupFields stays null rather than empty, so a caller that builds
                // pages from it has to check error first.
                GetSignupFieldsResponseModel getSignupFieldsResponseModel = new GetSignupFieldsResponseModel();
                getSignupFieldsResponseModel.setError(true);
                getSignupFieldsResponseModel.setErrorMessage(error);
                getSignupFieldsResponseModelMutableLiveData.setValue(getSignupFieldsResponseModel);
            }
        });

        return getSignupFieldsResponseModelMutableLiveData;
    }

    /**
     * Posts the form data to the url set in the input (validation or sign-up) and emits the general
     * reply, or an error model.
     */
    public LiveData<GeneralModelClass> validateFields(InputForAPI inputForAPI) {
        // Emits GeneralModelClass rather than SignUpResponseModel, although the two carry the same
        // fields.
        final MutableLiveData<GeneralModelClass> generalModelClassMutableLiveData = new MutableLiveData<>();

        ApiCall.PostMethod(inputForAPI, new ApiCall.ResponseHandler() {
            @Override
            public void setDataResponse(JSONObject response) {
                // Parsed as the base class, so Gson ignores any extra keys in the reply.
                GeneralModelClass generalModelClass = new Gson().fromJson(response.toString(), GeneralModelClass.class);
                generalModelClassMutableLiveData.setValue(generalModelClass);
            }

            @Override
            public void setResponseError(String error) {
                // An error model built on the client, with error true and the failure text from
                // ApiCall. It has the same shape as a server-side rejection, so observers can
                // handle both the same way.
                GeneralModelClass generalModelClass = new GeneralModelClass();
                generalModelClass.setError(true);
                generalModelClass.setErrorMessage(error);
                generalModelClassMutableLiveData.setValue(generalModelClass);
            }
        });

        return generalModelClassMutableLiveData;
    }
}
