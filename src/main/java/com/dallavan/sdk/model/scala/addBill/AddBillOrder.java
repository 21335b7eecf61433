/*
 * One entry of an open-bill request: a seat id and the number of guests, set through the two
 * setters.
 */
package com.dallavan.sdk.model.scala.addBill;

import com.google.gson.annotations.SerializedName;

/**
 * 开单的一个座位和人数
 */
public class AddBillOrder {

    @SerializedName("seat")
    private Long seatID;

    /**
     * Primitive, so it is sent as 0 when setPersonCount is never called.
     */
    @SerializedName("person_count")
    private int personCount;

    public void setSeatID(Long seatID) {
        this.seatID = seatID;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }
}
