package com.dallavan.sdk.model;

/**
 * 收银订单
 */
public class CashierOrder {
}
