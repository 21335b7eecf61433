/*
 * Maps a points result from JSON: a money value, a point count and a balance.
 */
package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;

public class PointInfo {

    @SerializedName("value")
    public double value;

    @SerializedName("point")
    public int point;

    @SerializedName("balance")
    public int balance;

}
