/*
 * Request model for one action on a dish or on an order. The constructor chosen decides which
 * optional fields are set. Each richer constructor chains to a simpler one, so action and
 * authStaff are always set.
 */
package com.dallavan.sdk.model.scala.addDetail.model;

import com.google.gson.annotations.SerializedName;

/**
 * 对点菜记录或整单的一个操作：动作、授权员工和动作的参数。没有给出的参数不发送。
 */
public class AddDetaiAction {

    @SerializedName("action")
    private int action;

    @SerializedName("auth_staff")
    private long authStaff;

    /**
     * 改价、改重量后的值
     */
    @SerializedName("value")
    private Double value;

    /**
     * 转菜的目标座位
     */
    @SerializedName("target")
    private Long target;

    @SerializedName("count")
    private Integer count;

    @SerializedName("reason")
    private Long reason;

    @SerializedName("remark")
    private String remark;

    public AddDetaiAction(int action, long authStaff) {
        this.action = action;
        this.authStaff = authStaff;
    }

    public AddDetaiAction(int action, long authStaff, String remark) {
        this(action, authStaff);
        this.remark = remark;
    }

    /**
     * A primitive double argument reaches this overload through boxing, because double cannot
     * widen to long.
     */
    public AddDetaiAction(int action, long authStaff, Double value) {
        this(action, authStaff);
        this.value = value;
    }

    /**
     * An int third argument also lands here, by widening to long. So an int value selects this
     * target constructor, not the Double one.
     */
    public AddDetaiAction(int action, long authStaff, long target) {
        this(action, authStaff);
        this.target = target;
    }

    public AddDetaiAction(int action, long authStaff, long reason, String remark) {
        this(action, authStaff, remark);
        this.reason = reason;
    }

    /**
     * Chains through the reason-and-remark constructor, which chains through the remark one. The
     * result has count, reason, remark, action and authStaff all set.
     */
    public AddDetaiAction(int action, long authStaff, int count, long reason, String remark) {
        this(action, authStaff, reason, remark);
        this.count = count;
    }
}
