/*
 * Gson model of a POS machine entry: an access code plus the id and name of its printer;
 * usePrinterId is null when absent.
 */
package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * 门店的收银机
 */
public class ShopPosMachineDetail {

    @SerializedName("access_code")
    public String accessCode;

    @SerializedName("use_printer_id")
    public Long usePrinterId;

    @SerializedName("printer_name")
    public String printerName;
}
