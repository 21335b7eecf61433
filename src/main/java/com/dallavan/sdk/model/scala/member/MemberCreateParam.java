/*
 * Request body for creating a member: the creator staff id, name, phone and card. Each is set by
 * its own setter and stays null if its setter is not called.
 */
package com.dallavan.sdk.model.scala.member;

import com.google.gson.annotations.SerializedName;

/**
 * 创建会员的参数，创建人是当前员工
 */
public class MemberCreateParam {

    /**
     * Boxed, so it stays null until setCreator is called.
     */
    @SerializedName("creator")
    private Long creator;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("card")
    private String card;

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
