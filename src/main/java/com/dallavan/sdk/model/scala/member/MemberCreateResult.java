package com.dallavan.sdk.model.scala.member;

import com.google.gson.annotations.SerializedName;

/**
 * 创建会员的结果
 */
public class MemberCreateResult {

    /**
     * 新会员的id
     */
    @SerializedName("id")
    public long id;
}
