package com.dallavan.sdk.model.scala.member;

/**
 * 会员充值参数
 */
public class MemberParamResult {
}
