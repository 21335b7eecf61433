/*
 * Gson model of two strings read from the code_url and token keys; each is null when absent.
 */
package com.dallavan.sdk.model.cloud;

import com.google.gson.annotations.SerializedName;

/**
 * 云端申请结果：二维码内容和扫码轮询用的 token
 */
public class ApplyResult {

    @SerializedName("code_url")
    public String codeUrl;

    @SerializedName("token")
    public String token;
}
