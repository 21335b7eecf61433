package com.dallavan.sdk.model.socket;

/**
 * 打印消息
 */
public class SocketPrintMessage {

    /**
     * 打印id
     */
    public Long id;

    /**
     * ip地址
     */
    public String ip;

    /**
     * 端口
     */
    public int port;

    /**
     * 打印的字符串
     */
    public String data;

}
