/*
 * Gson model of one tea-fee line: the charged product, held in the nested OpenTableProduct, and
 * how many portions are charged.
 */
package com.dallavan.sdk.model.scala.addBill;

import com.google.gson.annotations.SerializedName;

/**
 * 茶位费：收费的商品和份数
 */
public class OpenTableTeaFees {

    @SerializedName("tea_fee")
    public OpenTableProduct teaFees;

    /**
     * Primitive, so a missing count reads as 0.
     */
    @SerializedName("count")
    public int count;

    /**
     * Product details of the fee. productId is boxed and may be null; goodsId is primitive and
     * defaults to 0.
     */
    public static class OpenTableProduct {

        @SerializedName("product_id")
        public Long productId;

        @SerializedName("goods_id")
        public long goodsId;

        @SerializedName("goods_name")
        public String goodsName;

        @SerializedName("price")
        public double price;
    }
}
