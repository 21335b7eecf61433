/*
 * Gson model pairing a terminal's access code with the printer id it now uses.
 */
package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

/**
 * 设置打印机的结果：哪台收银机现在用哪台打印机
 */
public class SetPrinterResult {

    @SerializedName("access_code")
    public String access_code;

    @SerializedName("use_printer_id")
    public Long use_printer_id;
}
