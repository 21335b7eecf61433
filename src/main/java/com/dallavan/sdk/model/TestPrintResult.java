/*
 * Gson model wrapping a printers list, which stays null when the JSON lacks the key.
 */
package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 测试打印的结果：各打印机的 id 和状态
 */
public class TestPrintResult {

    @SerializedName("printers")
    public List<ShopPrinter> printers;
}
