/*
 * Holds the list of charge records the host returns, each read into an UndoChargeResult.
 */
package com.dallavan.sdk.model.scala;

import com.dallavan.sdk.model.scala.member.UndoChargeResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 会员充值记录
 */
public class MemberChargeData {

    @SerializedName("charges")
    public List<UndoChargeResult> charges;
}
