/*
 * Gson model of an operation log: a list of Operation entries, each holding the order_detail_id it
 * touched and an int action; operations starts empty.
 */
package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的操作记录
 */
public class DetailOpResult {

    @SerializedName("operations")
    public List<Operation> operations = new ArrayList<>();

    public static class Operation {

        @SerializedName("order_detail_id")
        public long orderDetailId;

        @SerializedName("action")
        public int action;
    }
}
