/*
 * Holds the single order object returned for an add-detail response, read from the "order" key.
 */
package com.dallavan.sdk.model.scala.addDetail;

import com.google.gson.annotations.SerializedName;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;

public class AddDetailResult {


    /**
     * 订单详情
     */
    @SerializedName("order")
    public AddDetailOrder order;


}
