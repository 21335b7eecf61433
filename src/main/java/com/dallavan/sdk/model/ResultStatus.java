/*
 * Gson model of a status code and message; ResultStatus_ nests one under the key status, and code
 * is boxed and null when absent.
 */
package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * 主机返回的处理状态，code 为 0 表示成功
 */
public class ResultStatus {

    @SerializedName("code")
    public Integer code;

    @SerializedName("message")
    public String message;

    public static class ResultStatus_ {

        @SerializedName("status")
        public ResultStatus status;
    }
}
