package com.dallavan.sdk.model.scala;

/**
 * 取消估清的结果
 */
public class CancelSoldoutResult {
}
