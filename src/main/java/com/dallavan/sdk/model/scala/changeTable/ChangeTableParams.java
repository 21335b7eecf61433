/*
 * Generic request body pairing a seat id with an action of any type T, such as ChangeTableAction,
 * which Gson serializes under action.
 */
package com.dallavan.sdk.model.scala.changeTable;

import com.google.gson.annotations.SerializedName;

/**
 * 对一个座位整单的操作
 */
public class ChangeTableParams<T> {

    @SerializedName("seat")
    private long seat;

    @SerializedName("action")
    private T action;

    public void setSeat(long seat) {
        this.seat = seat;
    }

    public void setAction(T action) {
        this.action = action;
    }
}
