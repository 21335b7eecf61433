package com.dallavan.sdk.model;

/**
 * 日结前的当日已结账单
 */
public class DaySettleResult {
}
