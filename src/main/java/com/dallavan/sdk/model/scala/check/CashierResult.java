package com.dallavan.sdk.model.scala.check;

import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 结账后的账单订单
 */
public class CashierResult {

    @SerializedName("orders")
    public List<AddDetailOrder> orders = new ArrayList<>();
}
