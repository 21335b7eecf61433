/*
 * Adds one JSON field, status, to QueryPreOrderResult, so a single parse yields the order data
 * together with its ResultStatus.
 */
package com.dallavan.sdk.model.preorder;

import com.dallavan.sdk.model.ResultStatus;
import com.dallavan.sdk.model.scala.preOrder.QueryPreOrderResult;
import com.google.gson.annotations.SerializedName;

/**
 * 按单号取得的在线单（订单和明细），带主机的处理状态
 */
public class PreOrderWithDetails extends QueryPreOrderResult {

    @SerializedName("status")
    public ResultStatus status;
}
