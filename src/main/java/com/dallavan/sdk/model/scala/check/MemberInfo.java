package com.dallavan.sdk.model.scala.check;

/**
 * 查询到的会员
 */
public class MemberInfo {
}
