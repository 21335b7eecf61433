/*
 * Gson model of a sales report: goods lists rows keyed by goods_id, each with a name, an integer
 * quantity and a double amount; goods stays null when absent.
 */
package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品销售明细报表
 */
public class DetailSalesReport {

    @SerializedName("goods")
    public List<Goods> goods;

    /**
     * 一种商品的销量和金额
     */
    public static class Goods {

        @SerializedName("goods_id")
        public long goodsId;

        @SerializedName("name")
        public String name;

        @SerializedName("quantity")
        public int quantity;

        @SerializedName("amount")
        public double amount;
    }
}
