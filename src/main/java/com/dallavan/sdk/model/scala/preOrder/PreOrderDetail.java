package com.dallavan.sdk.model.scala.preOrder;

import java.util.List;

/**
 * 预定详情
 */
public class PreOrderDetail {


    /**
     * 商品名字
     */
    public String goodsName;

    /**
     * 商品id
     */
    public long goods;

    /**
     * 数量
     */
    public int quantity;

    /**
     * 重量
     */
    public double weight;

    /**
     * 价格
     */
    public double price;

    /**
     * 备注
     */
    public String remark;

    /**
     * 独有商品
     * 单品编号
     */
    public Long product;

    /**
     * 单品类型
     */
    public String productTypeName;

    /**
     * 单品类型
     */
    public int productType;

    /**
     * 单位名字
     */
    public String unitTypeName;

    /**
     * 单位
     */
    public int unitType;

    /**
     * 子单
     */
    public List<PreOrderDetail> children;

}
