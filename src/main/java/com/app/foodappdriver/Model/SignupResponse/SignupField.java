package com.app.foodappdriver.Model.SignupResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * One sign-up page: its title and its fields. Serializable so the page list travels in a
 * fragment's arguments.
 */
public class SignupField implements Serializable {

    @SerializedName("pageName")
    @Expose
    private String pageName;

    /**
     * Travels in fragment arguments along with its page, so its items must stay Serializable, as
     * Field is.
     */
    @SerializedName("fields")
    @Expose
    private List<Field> fields;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public List<Field> getFields() {
        return fields;
    }

    public void setFields(List<Field> fields) {
        this.fields = fields;
    }
}
