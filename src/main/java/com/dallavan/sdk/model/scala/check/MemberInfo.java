/*
 * Gson model of a member found by lookup: id, name, phone, card, stored-value balance and points.
 * The balance is boxed, so it reads as null when the reply omits it.
 */
package com.dallavan.sdk.model.scala.check;

import com.dallavan.sdk.model.PointInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 查询到的会员
 */
public class MemberInfo {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("card")
    public String card;

    /**
     * 储值余额
     */
    @SerializedName("balance")
    public Double balance;

    /**
     * 积分
     */
    @SerializedName("points")
    public PointInfo points;
}
