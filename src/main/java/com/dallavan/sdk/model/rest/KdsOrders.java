/*
 * Gson model wrapping a details list of AddDetailDetails; details is null, not empty, when the
 * JSON omits it.
 */
package com.dallavan.sdk.model.rest;

import com.dallavan.sdk.model.scala.addDetail.model.AddDetailDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 厨显的待制作订单，明细的 orderDetailId 即 KDSOrderReadyRequest 的参数
 */
public class KdsOrders {

    @SerializedName("details")
    public List<AddDetailDetails> details;
}
