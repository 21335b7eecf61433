/*
 * Request model for one dish sent to the host, with its sub-items nested in children.
 * AddDetailUtil.newDetail fills it from an OrderDetail.
 */
package com.dallavan.sdk.model.scala.addDetail.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 发给主机的一道菜，主机回复的明细带同一个 tag
 */
public class Detail {

    /**
     * Primitive fields are always serialized, so an unset price or weight goes out as 0.
     */
    @SerializedName("tag")
    public long tag;

    @SerializedName("product_id")
    public Long productId;

    @SerializedName("goods_id")
    public long goodsId;

    @SerializedName("quantity")
    public int quantity;

    @SerializedName("price")
    public double price;

    @SerializedName("weight")
    public double weight;

    @SerializedName("remark")
    public String remark;

    /**
     * 套餐子项、配料和做法
     */
    @SerializedName("children")
    public List<Detail> children = new ArrayList<>();
}
