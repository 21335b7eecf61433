package com.dallavan.sdk.model.scala.addBill;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 加单
 */
public class AddBillResult {

    /**
     * 已开台订单
     */
    @SerializedName("orders")
    public List<OpenTableOrders> orders;

}
