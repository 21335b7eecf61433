/*
 * Gson model of one name and value pair; the nested HandoverInformationList carries a list of them
 * under items, and value is null when absent.
 */
package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 交班、日结预览的显示项：名称和数值，如账单数、金额
 */
public class DisplayItems {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public Double value;

    public static class HandoverInformationList {

        @SerializedName("items")
        public List<DisplayItems> items;
    }
}
