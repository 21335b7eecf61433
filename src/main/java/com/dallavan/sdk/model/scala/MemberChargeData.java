package com.dallavan.sdk.model.scala;

/**
 * 会员充值记录
 */
public class MemberChargeData {
}
