/*
 * Gson model of a host error: a code, a message and an optional extra message.
 */
package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

/**
 * 请求失败时主机返回的错误
 */
public class ResultInfo {

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @SerializedName("extra_message")
    public String extraMessage;
}
