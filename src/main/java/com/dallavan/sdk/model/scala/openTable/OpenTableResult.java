package com.dallavan.sdk.model.scala.openTable;

import com.google.gson.annotations.SerializedName;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;

import java.util.List;

/**
 * 开台
 */
public class OpenTableResult {

    /**
     * 已开台订单
     */
    @SerializedName("orders")
    public List<AddDetailOrder> orders;

}
