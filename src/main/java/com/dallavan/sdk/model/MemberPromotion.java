/*
 * Carries one member promotion as a plain bean: promotion id and name, the member type it targets,
 * charge and gift amounts, a VIP charge, an effect-after-days count and a remark, each read and
 * written through its own getter and setter.
 */
package com.dallavan.sdk.model;

public class MemberPromotion {

    private int promotion;
    private String promotionName;
    private String memberTypeName;
    private int memberType;
    /**
     * Charge and gift are boxed, so they stay null until set, and callers that unbox them must
     * check for null first.
     */
    private Double charge;
    private Double gift;
    /**
     * Unlike the other fields, vipCharge and effectAfterDays are public, so they can be changed
     * directly as well as through their accessors.
     */
    public int vipCharge;
    public Long effectAfterDays;
    private String remark;

    public int getVipCharge() {
        return this.vipCharge;
    }

    public void setVipCharge(int vipCharge) {
        this.vipCharge = vipCharge;
    }

    public Long getEffectAfterDays() {
        return this.effectAfterDays;
    }

    public void setEffectAfterDays(Long effectAfterDays) {
        this.effectAfterDays = effectAfterDays;
    }

    public int getPromotion() {
        return promotion;
    }

    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public Double getCharge() {
        return charge;
    }

    public void setCharge(Double charge) {
        this.charge = charge;
    }

    public Double getGift() {
        return gift;
    }

    public void setGift(Double gift) {
        this.gift = gift;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
