/*
 * Gson model of a payment entry with id, staff id, value and change, all boxed and null when
 * absent.
 */
package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;

public class PaymentCash {

    @SerializedName("id")
    public Long id;

    @SerializedName("staff_id")
    public Long staffId;

    @SerializedName("value")
    public Double value;

    @SerializedName("change")
    public Double change;
}
