package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ClosedBill {

    @SerializedName("sn")
    public String sn;

    @SerializedName("table_name")
    public String tableName;

    @SerializedName("closed_time")
    public Date closedTime;

    @SerializedName("is_merged")
    public Boolean isMerged;

    @SerializedName("can_reverse")
    public Boolean canReverse;

    @SerializedName("amount")
    public Double amount;

    @SerializedName("person_count")
    public Integer personCount;

    /**
     * Primitive long, so a missing key leaves 0 instead of null, unlike billId below.
     */
    @SerializedName("table_seat_id")
    public long tableSeatId;

    @SerializedName("bill_id")
    public Long billId;

    /**
     * Appends a marker to the table name when the bill was merged; a missing flag counts as not
     * merged.
     */
    public String getTableNameForShow() {
        return (Boolean.TRUE.equals(isMerged)) ? tableName+"(并)" : tableName;
    }

}
