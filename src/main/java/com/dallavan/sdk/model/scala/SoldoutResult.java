/*
 * Gson model of one sold-out entry: the product id, a count and a long-term flag.
 */
package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

/**
 * 经营数据中的一条估清
 */
public class SoldoutResult {

    @SerializedName("product_id")
    public long productId;

    @SerializedName("count")
    public double count;

    @SerializedName("longterm")
    public boolean longterm;
}
