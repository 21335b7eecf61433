/*
 * Holds the SDK-wide debug switch and the member lookup types.
 */
package com.dallavan.sdk.utils;

/**
 * SDK 的常量
 */
public class ConstantsUtil {

    /**
     * 调试模式下先把回复读成文本再解析
     */
    public static boolean isDebug = false;

    /**
     * 会员查询的类型，按名字发给主机
     */
    public enum Member {
        PHONE, CARD
    }
}
