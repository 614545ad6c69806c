/*
 * Gson target for the sign-up form reply. SignUpRepository.getSignupFields fills it, and when the
 * call fails only error and errorMessage are set.
 */
package com.app.foodappdriver.Model.SignupResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The sign-up form as pages of fields; the screens expect three pages.
 */
public class GetSignupFieldsResponseModel {

    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    /**
     * One SignupField per page, in server order. Nothing here checks for three pages, so a reply
     * with fewer still parses.
     */
    @SerializedName("signupFields")
    @Expose
    private List<SignupField> signupFields;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<SignupField> getSignupFields() {
        return signupFields;
    }

    public void setSignupFields(List<SignupField> signupFields) {
        this.signupFields = signupFields;
    }
}
