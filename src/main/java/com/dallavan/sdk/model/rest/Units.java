/*
 * Gson model of one product group; products starts empty, and Rest.initRestData joins every
 * group's list into searchProducts.
 */
package com.dallavan.sdk.model.rest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组商品
 */
public class Units {

    @SerializedName("products")
    public List<ProductRest> products = new ArrayList<>();
}
