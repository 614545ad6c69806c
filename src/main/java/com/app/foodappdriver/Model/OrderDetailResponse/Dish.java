/*
 * Holds one dish line of an order-detail reply, filled by Gson from the keys named in
 * @SerializedName and read through plain getters and setters.
 */
package com.app.foodappdriver.Model.OrderDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dish {

    @SerializedName("isVeg")
    @Expose
    private Integer isVeg;
    /**
     * dishTotal is a primitive double, so an absent key leaves 0.0 rather than null, and that
     * cannot be told apart from a real zero total.
     */
    @SerializedName("dishTotal")
    @Expose
    private double dishTotal;
    @SerializedName("displayPrice")
    @Expose
    private String displayPrice;
    @SerializedName("dishplayDish")
    @Expose
    private String dishplayDish;

    public String getDishplayDish() {
        return dishplayDish;
    }

    public void setDishplayDish(String dishplayDish) {
        this.dishplayDish = dishplayDish;
    }

    public Integer getIsVeg() {
        return isVeg;
    }

    public void setIsVeg(Integer isVeg) {
        this.isVeg = isVeg;
    }

    public double getDishTotal() {
        return dishTotal;
    }

    public void setDishTotal(double dishTotal) {
        this.dishTotal = dishTotal;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

}
