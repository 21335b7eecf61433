/*
 * Gson model of a printer; OperationData.getShopPrinter matches on the boxed id, so a null id
 * never matches.
 */
package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * 门店打印机，stateId 为 1 表示正常
 */
public class ShopPrinter {

    @SerializedName("id")
    public Long id;

    @SerializedName("name")
    public String name;

    @SerializedName("state_id")
    public int stateId;
}
