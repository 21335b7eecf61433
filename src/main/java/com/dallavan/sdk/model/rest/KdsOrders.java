package com.dallavan.sdk.model.rest;

/**
 * 厨显的待制作订单
 */
public class KdsOrders {
}
