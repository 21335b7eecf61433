package com.dallavan.sdk.model.scala;

/**
 * 已结账单列表
 */
public class ClosedBillListResult {
}
