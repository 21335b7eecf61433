/*
 * Request body for adding dishes to a fast-food order: the order name and the dishes as Detail
 * trees, such as those AddDetailUtil.newDetail builds.
 */
package com.dallavan.sdk.model.scala.addDetail;

import com.dallavan.sdk.model.scala.addDetail.model.Detail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 快餐加菜参数
 */
public class AddFastDetailParams {

    @SerializedName("order_name")
    private String orderName;

    @SerializedName("details")
    private List<Detail> details;

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }
}
