package com.dallavan.sdk.model.scala.preOrder;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 预定信息
 */
public class PreOrderInfo {

    /**
     * id
     */
    public long id;

    /**
     * 流水号
     */
    @SerializedName("trade")
    public String g_sn;

    /**
     * 订单号sn
     */
    public String sn;

    /**
     * 桌号编码
     */
    public int table;

    /**
     * 座位id
     */
    public long seat;

    /**
     * 人数
     */
    public int personCount;

    /**
     * 订餐人姓名
     */
    public String orderName;

    /**
     * 订单类型名字
     */
    public String orderType;

    /**
     * 来源 微信,网络等
     */
    public String sourceType;

    /**
     * 金额
     */
    public double goodsAmount;

    /**
     * 备注
     */
    public String remark;

    /**
     * 状态
     */
    public int state;

    /**
     * 到达时间
     */
    public Date createon;

    /**
     * 预计时间
     */
    public Date expireon;

}
