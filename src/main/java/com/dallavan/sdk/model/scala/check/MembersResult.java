/*
 * Wraps the list of member records read from the "members" key.
 */
package com.dallavan.sdk.model.scala.check;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MembersResult {

    /**
     * 会员信息
     */
    @SerializedName("members")
    public List<MemberInfo> members;

}
