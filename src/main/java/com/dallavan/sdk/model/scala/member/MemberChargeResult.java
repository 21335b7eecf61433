package com.dallavan.sdk.model.scala.member;

import com.google.gson.annotations.SerializedName;

/**
 * 会员充值的结果
 */
public class MemberChargeResult {

    /**
     * 充值单号，撤销充值时传给 UndoChargeParam
     */
    @SerializedName("sn")
    public String sn;

    /**
     * 充值后的余额
     */
    @SerializedName("balance")
    public Double balance;
}
