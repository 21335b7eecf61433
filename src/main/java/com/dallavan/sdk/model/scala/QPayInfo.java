package com.dallavan.sdk.model.scala;

/**
 * 移动支付记录
 */
public class QPayInfo {
}
