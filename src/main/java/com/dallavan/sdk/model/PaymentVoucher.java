/*
 * Gson model of a payment entry with id, staff id, value, change, a string sn and voucher_type_id;
 * every field is null when its key is absent.
 */
package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;

public class PaymentVoucher {

    @SerializedName("id")
    public Long id;

    @SerializedName("staff_id")
    public Long staffId;

    @SerializedName("value")
    public Double value;

    @SerializedName("change")
    public Double change;

    @SerializedName("sn")
    public String sn;

    @SerializedName("voucher_type_id")
    public Long voucherTypeId;
}
