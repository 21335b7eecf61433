/*
 * Gson model of two strings, domain and access_code, each null when the reply omits it.
 */
package com.dallavan.sdk.model.cloud;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定门店的结果：门店主机的地址和终端注册用的接入码
 */
public class BindShopResult {

    @SerializedName("domain")
    public String domain;

    @SerializedName("access_code")
    public String accessCode;
}
