/*
 * Gson target of the static pages reply: the usual error flag and message, plus one string field
 * for the FAQ page.
 */
package com.app.foodappdriver.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Static pages reply; faqPages is the address of the FAQ page.
 */
public class FaqResponseModel {

    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    /**
     * A plain string holding where the page lives, not the page text; it is null when the reply
     * lacks the key.
     */
    @SerializedName("faqPages")
    @Expose
    private String faqPages;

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

    public String getFaqPages() {
        return faqPages;
    }

    public void setFaqPages(String faqPages) {
        this.faqPages = faqPages;
    }
}
