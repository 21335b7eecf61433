package com.dallavan.sdk.utils;

/**
 * 应用通过 SanyiSDK.initLogger 交给 SDK 的日志输出
 */
public interface LoggerWrapper {

    /**
     * Only one level exists, and implementations receive tag and text separately.
     */
    void debug(String tag, String info);
}
