/*
 * Extends the cashier order with a table name and a total that starts at zero.
 */
package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;

public class MergedCashierOrder extends CashierOrder {

    @SerializedName("table_name")
    public String tableaName;
    public double orderTotal = 0;

}
