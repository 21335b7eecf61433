/*
 * Gson model wrapping bills, which has no initializer and stays null when the key is absent;
 * DaySettleResult extends it.
 */
package com.dallavan.sdk.model.scala;

import com.dallavan.sdk.model.ClosedBill;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 已结账单列表，账单的 billId 即 getClosedBillDetailRequest 的参数
 */
public class ClosedBillListResult {

    @SerializedName("bills")
    public List<ClosedBill> bills;
}
