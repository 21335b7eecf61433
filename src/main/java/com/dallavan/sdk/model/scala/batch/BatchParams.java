/*
 * Request body listing the seat ids to merge or unmerge, set through setSeats.
 */
package com.dallavan.sdk.model.scala.batch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 并台、取消并台的座位
 */
public class BatchParams {

    @SerializedName("seats")
    private List<Long> seats;

    public void setSeats(List<Long> seats) {
        this.seats = seats;
    }
}
