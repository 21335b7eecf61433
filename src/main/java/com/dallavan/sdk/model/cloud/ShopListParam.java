/*
 * Parameter object pairing a token with a uuid; the constructor sets both, and Gson writes them
 * under the keys token and uuid.
 */
package com.dallavan.sdk.model.cloud;

import com.google.gson.annotations.SerializedName;

/**
 * 扫码后查询门店列表的参数
 */
public class ShopListParam {

    @SerializedName("token")
    public String token;

    @SerializedName("uuid")
    public String uuid;

    public ShopListParam(String token, String uuid) {
        this.token = token;
        this.uuid = uuid;
    }
}
