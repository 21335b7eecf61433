/*
 * Carries the input of a member charge: member and staff ids, charge and gift amounts, an optional
 * promotion id and vip_charge id, a remark, and a list of ChargePayment entries, each with a
 * payment type id, amount, change and ref id. All state lives in plain fields behind getters and
 * setters that store and return values as given, with no checks or conversions.
 */
package com.dallavan.sdk.model.scala.member;

import java.util.List;

/**
 * 充值参数
 */
public class MemberChargeParam {

    /**
     * 会员id
     */
    private int member_id;

    /**
     * 操作人的id
     */
    private long staff_id;

    /**
     * 销售员工的id
     */
    private long sale_staff_id;

    /**
     * 充值金额
     */
    private Double charge_value;

    /**
     * 赠送金额
     */
    private Double gift_value;

    /**
     * 备注
     */
    private String remark;

    /**
     * 可空
     */
    private Integer promotion_id;

    /**
     * 充值金额对应的vip_charge.id, 可空
     */
    private Integer vip_charge_id;

    /**
     * 付款方式
     */
    public List<ChargePayment> charge_payments;

    /**
     * 会员id
     */
    public int getMember_id() {
        // member_id and the two staff ids are primitives that read 0 when never set, while the
        // boxed Double and Integer fields stay null, so an unset amount or id can be told apart
        // from a zero.
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public long getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(long staff_id) {
        this.staff_id = staff_id;
    }

    public long getSale_staff_id() {
        return sale_staff_id;
    }

    public void setSale_staff_id(long sale_staff_id) {
        this.sale_staff_id = sale_staff_id;
    }

    public Double getCharge_value() {
        return charge_value;
    }

    public void setCharge_value(Double charge_value) {
        this.charge_value = charge_value;
    }

    public Double getGift_value() {
        return gift_value;
    }

    public void setGift_value(Double gift_value) {
        this.gift_value = gift_value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(Integer promotion_id) {
        this.promotion_id = promotion_id;
    }

    public Integer getVip_charge_id() {
        return vip_charge_id;
    }

    public void setVip_charge_id(Integer vip_charge_id) {
        this.vip_charge_id = vip_charge_id;
    }

    public List<ChargePayment> getCharge_payments() {
        return charge_payments;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list also show up through
     * this object.
     */
    public void setCharge_payments(List<ChargePayment> charge_payments) {
        this.charge_payments = charge_payments;
    }

    /**
     * Holds one payment line of the charge; amount and change are boxed and may be null when not
     * set.
     */
    public static class ChargePayment {

        private int payment_type_id;
        private Double amount;
        private Double change;
        private String ref_id;

        public int getPayment_type_id() {
            return payment_type_id;
        }

        public void setPayment_type_id(int payment_type_id) {
            this.payment_type_id = payment_type_id;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public Double getChange() {
            return change;
        }

        public void setChange(Double change) {
            this.change = change;
        }

        /**
         * The accessors for ref_id are named getRefid and setRefid, without the underscore the
         * field uses.
         */
        public String getRefid() {
            return ref_id;
        }

        public void setRefid(String refid) {
            this.ref_id = refid;
        }


    }


}
