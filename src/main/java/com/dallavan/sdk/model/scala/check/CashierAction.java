/*
 * Request model for one checkout step. Each constructor sets the action number, the authorizing
 * staff and only the fields that step needs, chaining to the two-argument constructor in every
 * case except add-member. Several overloads share parameter shapes, so the static types of the
 * arguments decide which fields get filled.
 */
package com.dallavan.sdk.model.scala.check;

import com.google.gson.annotations.SerializedName;

/**
 * 结账动作：动作编号、授权员工和该动作的参数。没有给出的参数不发送。
 * 储值支付(11)、加入活动(12)、撤销活动(13)和添加会员(16)的动作编号由构造方法设定。
 */
public class CashierAction {

    @SerializedName("action")
    private int action;

    /**
     * Boxed because the add-member constructor never sets it, leaving it null.
     */
    @SerializedName("auth_staff")
    private Long authStaff;

    @SerializedName("value")
    private Double value;

    @SerializedName("change")
    private Double change;

    @SerializedName("transaction")
    private String transaction;

    @SerializedName("auth_code")
    private String authCode;

    @SerializedName("count")
    private Integer count;

    @SerializedName("param")
    private Long param;

    @SerializedName("discount_plan")
    private Long discountPlan;

    @SerializedName("promotion")
    private Long promotion;

    @SerializedName("member")
    private Long member;

    @SerializedName("payment_type")
    private Integer paymentType;

    @SerializedName("payment_id")
    private Long paymentId;

    @SerializedName("payment_mode")
    private Long paymentMode;

    /**
     * Unlike the other fields this one is public, so it can also be set after construction.
     */
    @SerializedName("password")
    public String password;

    public CashierAction(int action, long authStaff) {
        this.action = action;
        this.authStaff = authStaff;
    }

    /**
     * 扫码支付
     */
    public CashierAction(int action, long authStaff, String authCode, double value) {
        this(action, authStaff);
        this.authCode = authCode;
        this.value = value;
    }

    /**
     * 优惠券
     */
    public CashierAction(int action, long authStaff, int count, long param) {
        // With (int, long, int, long) arguments this overload wins over both the payment-revoke
        // and the payment-mode ones, because it needs no boxing or widening on the third argument.
        this(action, authStaff);
        this.count = count;
        this.param = param;
    }

    /**
     * 撤销一笔支付
     */
    public CashierAction(int action, long authStaff, Integer paymentType, long paymentId) {
        // Chosen only when the third argument's static type is Integer. An int there selects the
        // coupon constructor instead, because Java prefers overloads that need no boxing.
        this(action, authStaff);
        this.paymentType = paymentType;
        this.paymentId = paymentId;
    }

    /**
     * 折扣
     */
    public CashierAction(int action, long authStaff, long discountPlan) {
        // With an int first argument this overload beats the promotion one (long, long, long). So
        // CashierAction(5, staff, plan) sets discountPlan, not promotion.
        this(action, authStaff);
        this.discountPlan = discountPlan;
    }

    /**
     * 付款：金额、找零和交易号
     */
    public CashierAction(int action, long authStaff, double value, Double change, String transaction) {
        // change is boxed, so passing null leaves it unset, while value is always set.
        this(action, authStaff);
        this.value = value;
        this.change = change;
        this.transaction = transaction;
    }

    /**
     * 自定义支付方式
     */
    public CashierAction(int action, long authStaff, double value, long paymentMode) {
        // Chosen over the coupon overload only when the third argument is a double. An int value
        // there selects the coupon constructor.
        this(action, authStaff);
        this.value = value;
        this.paymentMode = paymentMode;
    }

    /**
     * 储值支付
     */
    public CashierAction(long authStaff, long member, double value, String password) {
        // Fixed action 11. The first argument is the staff, not an action number, and the password
        // is sent in the same request.
        this(11, authStaff);
        this.member = member;
        this.value = value;
        this.password = password;
    }

    /**
     * 加入活动
     */
    public CashierAction(long promotion, long member, long authStaff) {
        // Fixed action 12. The parameter order is promotion, member, staff, and an int first
        // argument would pick the discount constructor instead.
        this(12, authStaff);
        this.promotion = promotion;
        this.member = member;
    }

    /**
     * 撤销活动
     */
    public CashierAction(long promotionPaymentId, long authStaff) {
        // Fixed action 13, with the promotion payment id stored in paymentId. The first argument's
        // static type must be long, because (int, long) arguments pick the two-argument base
        // constructor.
        this(13, authStaff);
        this.paymentId = promotionPaymentId;
    }

    /**
     * 添加会员
     */
    public CashierAction(long member) {
        // Does not chain to the base constructor, so authStaff stays null and only action and
        // member are set.
        this.action = 16;
        this.member = member;
    }
}
