/*
 * Request body listing the seat ids to lock, set through setSeats.
 */
package com.dallavan.sdk.model.scala.openTable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 锁台的座位
 */
public class OpenTableParams {

    @SerializedName("seats")
    private List<Long> seats;

    public void setSeats(List<Long> seats) {
        this.seats = seats;
    }
}
