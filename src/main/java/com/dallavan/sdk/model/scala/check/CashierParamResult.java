package com.dallavan.sdk.model.scala.check;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 座位的结账参数
 */
public class CashierParamResult {

    /**
     * 活动，roles 为空时不限角色
     */
    public static class Promotion {

        @SerializedName("promotion_type")
        public int promotionType;

        @SerializedName("roles")
        public List<Role> roles;

        public static class Role {

            @SerializedName("id")
            public long id;
        }
    }
}
