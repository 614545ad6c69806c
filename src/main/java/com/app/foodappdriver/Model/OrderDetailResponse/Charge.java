/*
 * One bill line of an order detail, read by Gson from the keys displayKey and displayValue.
 */
package com.app.foodappdriver.Model.OrderDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of an order's bill, shown as label and formatted value.
 */
public class Charge {

    @SerializedName("displayKey")
    @Expose
    private String displayKey;

    /**
     * Kept as a String, so nothing here does arithmetic on it; the text is shown as received.
     */
    @SerializedName("displayValue")
    @Expose
    private String displayValue;

    public String getDisplayKey() {
        return displayKey;
    }

    public void setDisplayKey(String displayKey) {
        this.displayKey = displayKey;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }
}
