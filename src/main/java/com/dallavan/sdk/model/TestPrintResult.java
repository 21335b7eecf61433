package com.dallavan.sdk.model;

/**
 * 测试打印的结果
 */
public class TestPrintResult {
}
