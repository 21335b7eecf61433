/*
 * Gson model of a product: id, name, price and mixed are read from JSON keys, and mixed is a boxed
 * Long that is null when absent. The three soldout-related fields have setters so other code can
 * change them after parsing.
 */
package com.dallavan.sdk.model.rest;

import com.google.gson.annotations.SerializedName;

/**
 * 商品，估清标记由经营数据更新
 */
public class ProductRest {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("price")
    public double price;

    @SerializedName("mixed")
    public Long mixed;

    /**
     * These three fields have no SerializedName, so Gson binds them by their field names.
     */
    public boolean soldout;

    public double soldoutCount;

    public boolean longterm;

    public void setSoldout(boolean soldout) {
        this.soldout = soldout;
    }

    public void setSoldoutCount(double soldoutCount) {
        this.soldoutCount = soldoutCount;
    }

    public void setLongterm(boolean longterm) {
        this.longterm = longterm;
    }
}
