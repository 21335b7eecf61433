package com.dallavan.sdk.api;

/**
 * Client type codes, one per device kind; values 1 to 6 must stay distinct.
 */
public class ClientConfig {
    //无人点餐机((SmartPOS For Android
    public static final int CLIENT_SMARTPOS_FOR_ANDROID = 1;
    //排队叫号机(SmartQueue)
    public static final int CLIENT_SMARTQUEUE = 2;
    //无人服务员(SmartAgent)
    public static final int CLIENT_SMARTAGENT = 3;
    //智点 (SmartOrder)
    public static final int CLIENT_SMARTORDER = 4;
    //排位叫号 (SmartQueue)
    public static final int CLIENT_SMARTQUEUE_DISPLAY = 5;
    //收银机 (SmartPOS For Windows)
    public static final int CLIENT_SMARTPOS_FOR_WINDOWS = 6;
}
