/*
 * Request model for a table action. The constructor decides which of action, target and person
 * count are set.
 */
package com.dallavan.sdk.model.scala.changeTable;

import com.google.gson.annotations.SerializedName;

/**
 * 餐台操作：动作、操作员工，以及目标座位或新的人数
 */
public class ChangeTableAction {

    /**
     * Boxed because the person-count constructor never sets it, so it stays null there.
     */
    @SerializedName("action")
    private Integer action;

    @SerializedName("staff")
    private long staff;

    @SerializedName("target")
    private Long target;

    @SerializedName("person_count")
    private Integer personCount;

    /**
     * 修改人数
     */
    public ChangeTableAction(long staff, int personCount) {
        this.staff = staff;
        this.personCount = personCount;
    }

    public ChangeTableAction(int action, long staff) {
        this.action = action;
        this.staff = staff;
    }

    /**
     * The argument order differs from the field order: target comes before staff. Swapping them
     * sends the staff id as the target.
     */
    public ChangeTableAction(int action, long target, long staff) {
        this(action, staff);
        this.target = target;
    }
}
