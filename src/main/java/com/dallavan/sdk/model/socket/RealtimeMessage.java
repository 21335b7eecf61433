package com.dallavan.sdk.model.socket;

/**
 * 实时消息
 */
public class RealtimeMessage {

    /**
     * 版本号
     */
    public Long version;

    /**
     * 数据
     */
    public String data;

}
