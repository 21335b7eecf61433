package com.dallavan.sdk.model;

/**
 * 并单账单中的订单明细
 */
public class MergedCashierOrderDetail {
}
