package com.dallavan.sdk.model.scala.member;

/**
 * 撤销充值的参数
 */
public class UndoChargeParam {
}
