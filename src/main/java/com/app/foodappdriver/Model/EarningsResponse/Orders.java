package com.app.foodappdriver.Model.EarningsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of earnings rows and the number of the last page for the requested range.
 */
public class Orders {

    /**
     * Highest page number for the range; null when the key is absent.
     */
    @SerializedName("lastPage")
    @Expose
    private Integer lastPage;

    /**
     * Null rather than empty when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Integer getLastPage() {
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
}
