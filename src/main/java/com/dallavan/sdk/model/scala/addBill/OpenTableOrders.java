/*
 * Gson model of an order created by opening a table, together with the tea fees charged on it.
 */
package com.dallavan.sdk.model.scala.addBill;

import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 开单后的订单和它的茶位费
 */
public class OpenTableOrders {

    @SerializedName("order")
    public AddDetailOrder order;

    @SerializedName("tea_fees")
    public List<OpenTableTeaFees> teaFees;
}
