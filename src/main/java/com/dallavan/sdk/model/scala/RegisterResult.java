/*
 * Gson model of a terminal registration reply: ids, name, salt, access code and whether the
 * terminal is the master.
 */
package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

/**
 * 终端注册的结果
 */
public class RegisterResult {

    @SerializedName("id")
    public Long id;

    @SerializedName("shop_id")
    public Long shop_id;

    @SerializedName("name")
    public String name;

    @SerializedName("salt")
    public String salt;

    @SerializedName("access_code")
    public String access_code;

    /**
     * Primitive, so a reply without is_master reads as false.
     */
    @SerializedName("is_master")
    public boolean is_master;
}
