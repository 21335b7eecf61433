/*
 * Subclasses turn a message string into the bytes PrintThread writes to the printer.
 */
package com.dallavan.sdk.utils;

/**
 * 解码工具类
 */
public abstract class DecodeWrapper {

    public abstract byte[] decodeMessage(String message);
}
