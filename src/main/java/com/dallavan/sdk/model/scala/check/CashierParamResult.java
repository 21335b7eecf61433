/*
 * Gson model of the checkout options for a seat: available promotions, vouchers and payment modes.
 */
package com.dallavan.sdk.model.scala.check;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 座位的结账参数
 */
public class CashierParamResult {

    @SerializedName("promotions")
    public List<Promotion> promotions;

    @SerializedName("vouchers")
    public List<CashierVoucher> vouchers;

    @SerializedName("payment_modes")
    public List<CashierPaymentMode> paymentModes;

    /**
     * 活动，roles 为空时不限角色
     */
    public static class Promotion {

        /**
         * 活动id，加入活动时传给 CashierPromotionRequest
         */
        @SerializedName("id")
        public long id;

        @SerializedName("name")
        public String name;

        @SerializedName("promotion_type")
        public int promotionType;

        @SerializedName("roles")
        public List<Role> roles;

        public static class Role {

            /**
             * Primitive, so a role without an id reads as 0.
             */
            @SerializedName("id")
            public long id;
        }
    }
}
