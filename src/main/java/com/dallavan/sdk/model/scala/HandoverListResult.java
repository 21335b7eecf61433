package com.dallavan.sdk.model.scala;

/**
 * 交班记录列表
 */
public class HandoverListResult {
}
