/*
 * Gson model of one payment entry with id, staff id and value; each is boxed and null when absent.
 */
package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;

public class PaymentDebit {

    @SerializedName("id")
    public Long id;

    @SerializedName("staff_id")
    public Long staffId;

    @SerializedName("value")
    public Double value;
}
