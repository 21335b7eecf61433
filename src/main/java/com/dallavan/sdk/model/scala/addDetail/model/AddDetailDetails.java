/*
 * Gson model of one dish in a host order, nesting set items, ingredients and cooking methods
 * through children. OrderUtil.AddDetailDetails2OrderDetail turns each node into an OrderDetail.
 */
package com.dallavan.sdk.model.scala.addDetail.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 主机订单中的一道菜，tag 是下单时发去的 tag
 */
public class AddDetailDetails {

    @SerializedName("tag")
    public long tag;

    /**
     * Boxed host id of the dish. The tag field is what matches it back to the local dish that was
     * sent with the same tag.
     */
    @SerializedName("order_detail_id")
    public Long orderDetailId;

    @SerializedName("product_id")
    public Long productId;

    @SerializedName("goods_id")
    public long goodsId;

    @SerializedName("goods_name")
    public String goodsName;

    /**
     * 1 普通, 2 称重, 3 时价, 4 套餐, 6 配料, 7 做法
     */
    @SerializedName("product_type")
    public int productType;

    @SerializedName("quantity")
    public int quantity;

    /**
     * Quantity voided so far; OrderUtil copies it into the OrderDetail's void quantity.
     */
    @SerializedName("void_quantity")
    public int voidQuantity;

    @SerializedName("price")
    public double price;

    /**
     * OrderUtil copies this only when productType is 2.
     */
    @SerializedName("weight")
    public double weight;

    @SerializedName("remark")
    public String remark;

    /**
     * 下单（授权）员工
     */
    @SerializedName("staff_id")
    public long staffId;

    @SerializedName("children")
    public List<AddDetailDetails> children = new ArrayList<>();
}
