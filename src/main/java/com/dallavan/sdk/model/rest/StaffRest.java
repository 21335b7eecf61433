/*
 * Gson model of a staff member with id, name, password, rfid and a Role holding lists of
 * permission and discount ids; the example reads its id for the checkout requests.
 */
package com.dallavan.sdk.model.rest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工，password 是接入码加门店 salt 的 SHA-1
 */
public class StaffRest {

    @SerializedName("id")
    public Long id;

    @SerializedName("name")
    public String name;

    @SerializedName("password")
    public String password;

    @SerializedName("rfid")
    public String rfid;

    @SerializedName("role")
    public Role role;

    /**
     * Unboxes the Long id, so it throws NullPointerException when the JSON gave no id.
     */
    public long getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getRfid() {
        return rfid;
    }

    /**
     * 角色：权限 id 和可用的折扣 id
     */
    public static class Role {

        /**
         * Both role lists start empty, so a role without these keys reads as having none.
         */
        @SerializedName("perms")
        public List<Long> perms = new ArrayList<>();

        @SerializedName("discounts")
        public List<Long> discounts = new ArrayList<>();
    }
}
