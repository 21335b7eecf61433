/*
 * Request body listing the printer ids to test. Call setPrinters before the body is serialized.
 */
package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 测试打印的打印机
 */
public class TestPrintParams {

    @SerializedName("printers")
    private List<Long> printers;

    public void setPrinters(List<Long> printers) {
        this.printers = printers;
    }
}
