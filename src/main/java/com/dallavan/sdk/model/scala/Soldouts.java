/*
 * Gson wrapper for the host's list of sold-out entries, read as Soldout objects.
 */
package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 估清列表
 */
public class Soldouts {

    @SerializedName("soldouts")
    public List<Soldout> soldouts;
}
