package com.dallavan.sdk.model.wxswingpay;

/**
 * 微信扫码支付、查询的回复
 */
public class WxResponse {
}
