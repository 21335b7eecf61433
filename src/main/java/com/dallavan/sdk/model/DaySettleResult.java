package com.dallavan.sdk.model;

import com.dallavan.sdk.model.scala.ClosedBillListResult;

/**
 * 日结前的当日已结账单
 */
public class DaySettleResult extends ClosedBillListResult {
}
