package com.dallavan.sdk.model.scala.member;

/**
 * 会员充值的结果
 */
public class MemberChargeResult {
}
