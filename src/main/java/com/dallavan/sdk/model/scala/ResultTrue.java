/*
 * Gson model of a reply whose only content is the result flag.
 */
package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

/**
 * 只带处理结果的回复
 */
public class ResultTrue {

    @SerializedName("result")
    public Boolean result;
}
