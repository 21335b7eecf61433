/*
 * Request body for unlocking seats: the seat ids and a force flag, both filled through setters
 * before Gson serializes it.
 */
package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 解锁座位的参数
 */
public class UnLockTableParams {

    @SerializedName("seats")
    private List<Long> seats;

    /**
     * Primitive, so it is sent as false unless setForce(true) is called.
     */
    @SerializedName("force")
    private boolean force;

    public void setSeats(List<Long> seats) {
        this.seats = seats;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
