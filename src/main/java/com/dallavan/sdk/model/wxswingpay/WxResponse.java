package com.dallavan.sdk.model.wxswingpay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信扫码支付、查询的回复
 */
public class WxResponse {

    /**
     * 支付的结果，SUCCESS 为成功
     */
    @SerializedName("result_code")
    public String resultCode;

    /**
     * 查询到的支付状态，SUCCESS 为已支付，NOTPAY 为未支付
     */
    @SerializedName("trade_state")
    public String tradeState;

    /**
     * 交易号，退款时传给 refundQPay
     */
    @SerializedName("transaction_id")
    public String transactionId;
}
