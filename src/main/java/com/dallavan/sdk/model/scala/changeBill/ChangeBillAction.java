package com.dallavan.sdk.model.scala.changeBill;

import com.google.gson.annotations.SerializedName;

/**
 * Action on a bill: an action number and the staff id, both fixed at construction and sent under
 * action and staff.
 */
public class ChangeBillAction {

    @SerializedName("action")
    private int action;

    @SerializedName("staff")
    private long staff;

    public ChangeBillAction(int action, long staff) {
        this.action = action;
        this.staff = staff;
    }
}
