/*
 * Holds the values returned when a member charge is undone: sn, member id, charge, balance, gift,
 * gift_balace, remark and pending_balance, each read and written through plain getters and
 * setters.
 */
package com.dallavan.sdk.model.scala.member;

public class UndoChargeResult {

    private String sn;
    private long member_id;
    /**
     * Every amount is a boxed Double and may be null when absent, unlike member_id, which reads 0
     * if never set.
     */
    private Double charge;
    private Double balance;
    private Double gift;
    /**
     * The field and both accessors are spelled gift_balace; callers must use that exact spelling.
     */
    private Double gift_balace;
    private String remark;
    private Double pending_balance;// 该充值单实收金额余额

    public Double getPending_balance() {
        return pending_balance;
    }

    public void setPending_balance(Double pending_balance) {
        this.pending_balance = pending_balance;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getMember_id() {
        return member_id;
    }

    public void setMember_id(long member_id) {
        this.member_id = member_id;
    }

    public Double getCharge() {
        return charge;
    }

    public void setCharge(Double charge) {
        this.charge = charge;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getGift() {
        return gift;
    }

    public void setGift(Double gift) {
        this.gift = gift;
    }

    public Double getGift_balace() {
        return gift_balace;
    }

    public void setGift_balace(Double gift_balace) {
        this.gift_balace = gift_balace;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
