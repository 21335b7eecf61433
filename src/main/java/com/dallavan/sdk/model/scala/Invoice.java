package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

/**
 * 账单发票
 */
public class Invoice {

    /**
     * 开票的账单id
     */
    @SerializedName("bill_id")
    public Long billId;

    /**
     * 抬头
     */
    @SerializedName("title")
    public String title;

    /**
     * 金额
     */
    @SerializedName("amount")
    public Double amount;
}
