package com.dallavan.sdk.model.scala;

/**
 * 账单发票
 */
public class Invoice {
}
