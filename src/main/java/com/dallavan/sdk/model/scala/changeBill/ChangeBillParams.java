/*
 * Request body pairing a bill id with one ChangeBillAction. The bill id is primitive, so it is
 * sent as 0 if setBill is never called.
 */
package com.dallavan.sdk.model.scala.changeBill;

import com.google.gson.annotations.SerializedName;

/**
 * 对一张账单的操作
 */
public class ChangeBillParams {

    @SerializedName("bill")
    private long bill;

    @SerializedName("action")
    private ChangeBillAction action;

    public void setBill(long bill) {
        this.bill = bill;
    }

    public void setAction(ChangeBillAction action) {
        this.action = action;
    }
}
