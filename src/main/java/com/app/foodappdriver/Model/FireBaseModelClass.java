/*
 * Holds one push message's title and body. FireBaseOnMessageReceived fills it through the setters,
 * and either value may be null when neither the notification nor the data keys carry it.
 */
package com.app.foodappdriver.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A received push message: its notification title and body.
 */
public class FireBaseModelClass {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("body")
    @Expose
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
