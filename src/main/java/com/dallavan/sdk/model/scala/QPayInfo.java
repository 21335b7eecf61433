/*
 * Gson model of one mobile payment record: its id, transaction number and amount.
 */
package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

/**
 * 移动支付记录，id 和 transaction 即 refundQPay 的参数
 */
public class QPayInfo {

    /**
     * Primitive, so a record without an id reads as 0.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("transaction")
    public String transaction;

    @SerializedName("amount")
    public Double amount;
}
