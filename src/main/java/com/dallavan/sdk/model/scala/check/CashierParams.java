/*
 * Request body applying one CashierAction to a list of seat ids; both are set through setters
 * before serialization.
 */
package com.dallavan.sdk.model.scala.check;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 结账参数：座位和结账动作
 */
public class CashierParams {

    @SerializedName("seats")
    private List<Long> seats;

    @SerializedName("action")
    private CashierAction action;

    public void setSeats(List<Long> seats) {
        this.seats = seats;
    }

    public void setAction(CashierAction action) {
        this.action = action;
    }
}
