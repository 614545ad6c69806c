package com.app.foodappdriver.Model.SignupResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One sign-up input: label, the key its value is sent under, and the validation type
 * (email, number, password, anything else is plain text).
 */
public class Field implements Serializable {

    /**
     * Boxed Boolean is not used here; each of the three strings is null when its key is absent.
     */
    @SerializedName("fieldName")
    @Expose
    private String fieldName;

    /**
     * The key the entered value is sent under; it must match the name the server expects.
     */
    @SerializedName("fieldKey")
    @Expose
    private String fieldKey;

    /**
     * Compared as text; any value other than email, number or password is treated as plain text.
     */
    @SerializedName("validationType")
    @Expose
    private String validationType;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getValidationType() {
        return validationType;
    }

    public void setValidationType(String validationType) {
        this.validationType = validationType;
    }
}
