package com.dallavan.sdk.model.scala.member;

import com.google.gson.annotations.SerializedName;

/**
 * 创建会员的参数，创建人是当前员工
 */
public class MemberCreateParam {

    @SerializedName("creator")
    private Long creator;

    public void setCreator(Long creator) {
        this.creator = creator;
    }
}
