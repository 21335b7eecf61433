/*
 * Hashes text with SHA-1 through commons-codec and renders the 20 digest bytes through
 * DataUtil.bytesToHexString.
 */
package com.dallavan.sdk.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 通用工具
 */
public class GenericHelper {

    /**
     * 文本的 SHA-1，小写十六进制
     */
    public static String SHA1(String text) {
        return DataUtil.bytesToHexString(DigestUtils.sha1(text));
    }
}
