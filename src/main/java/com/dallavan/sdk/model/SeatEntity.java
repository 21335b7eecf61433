/*
 * Gson model of a seat; Rest groups seats by groupName and by tag and leaves out any seat whose
 * key is null.
 */
package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * 座位
 */
public class SeatEntity {

    @SerializedName("id")
    public long id;

    @SerializedName("table_name")
    public String tableName;

    /**
     * 座位所在的餐台分组
     */
    @SerializedName("group_name")
    public String groupName;

    /**
     * 并台标记，同一次并台的座位相同
     */
    @SerializedName("tag")
    public String tag;
}
