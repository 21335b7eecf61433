/*
 * Pairs cashier detail, read from the "cashier" key, with cashier parameters, read from "param".
 */
package com.dallavan.sdk.model.scala.check;

import com.google.gson.annotations.SerializedName;

public class BeginCashiersult {

    /**
     * 收银明细
     */
    @SerializedName("cashier")
    public CashierResult cashierResult;

    /**
     * 参数
     */
    @SerializedName("param")
    public CashierParamResult param;


}
