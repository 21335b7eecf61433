/*
 * Gson model of the checkout state after an action: the bill's orders, the bill id and the
 * payments made so far.
 */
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

    /**
     * 账单id
     */
    @SerializedName("bill_id")
    public Long billId;

    /**
     * 已做的支付
     */
    @SerializedName("payments")
    public List<Payment> payments = new ArrayList<>();

    /**
     * 一笔支付，撤销时传 id 和 type
     */
    public static class Payment {

        /**
         * Together with type, this is the value a payment-revoke CashierAction takes as paymentId,
         * with type as its paymentType.
         */
        @SerializedName("id")
        public long id;

        @SerializedName("type")
        public int type;

        @SerializedName("value")
        public double value;
    }
}
