package com.dallavan.sdk.model.scala.member;

/**
 * 创建会员的结果
 */
public class MemberCreateResult {
}
