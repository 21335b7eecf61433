/*
 * Request body for adding dishes to seats. It holds whether to print, the target seat ids, the
 * dishes as Detail trees and an optional online order number, all set before serialization.
 */
package com.dallavan.sdk.model.scala.addDetail;

import com.dallavan.sdk.model.scala.addDetail.model.Detail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 加菜参数
 */
public class AddDetailParams {

    /**
     * Primitive, so printing is sent as false unless setPrint(true) is called.
     */
    @SerializedName("is_print")
    private boolean print;

    /**
     * Seat ids that receive the dishes. The details list takes Detail trees such as those
     * AddDetailUtil.newDetail builds.
     */
    @SerializedName("seats")
    private List<Long> seats;

    @SerializedName("details")
    private List<Detail> details;

    /**
     * 在线单的单号，没有时为 null
     */
    @SerializedName("menu_order")
    public String menuOrder;

    public void setPrint(boolean print) {
        this.print = print;
    }

    public void setSeats(List<Long> seats) {
        this.seats = seats;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }
}
