package com.dallavan.sdk.model.scala.member;

import com.dallavan.sdk.model.MemberPromotion;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 会员充值参数
 */
public class MemberParamResult {

    /**
     * 充值活动
     */
    @SerializedName("promotions")
    public List<MemberPromotion> promotions;
}
