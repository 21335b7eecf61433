/*
 * Base64-decodes the message and passes the bytes to MessageGZIP.uncompressToString with
 * MessageGZIP.encode, returning its result.
 */
package com.dallavan.sdk.utils;

import org.apache.commons.codec.binary.Base64;

/**
 * 解析数据
 */
public class DecodeUtil extends DecodeWrapper {
    @Override
    public byte[] decodeMessage(String message) {

        //获取base64
        byte[] bytes = Base64.decodeBase64(message);

        return MessageGZIP.uncompressToString(bytes, MessageGZIP.encode);
    }
}
