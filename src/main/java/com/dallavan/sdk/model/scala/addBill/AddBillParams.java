/*
 * Request body for opening bills, built by appending one AddBillOrder for each seat.
 */
package com.dallavan.sdk.model.scala.addBill;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 开单参数
 */
public class AddBillParams {

    /**
     * Starts empty, so addOrders can append right away. Appending the same seat twice keeps two
     * entries.
     */
    @SerializedName("orders")
    private List<AddBillOrder> orders = new ArrayList<>();

    public void addOrders(AddBillOrder order) {
        orders.add(order);
    }
}
