/*
 * Decompresses gzip-framed message bytes into a plain byte array.
 */
package com.dallavan.sdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * 主机实时消息的 gzip 解压
 */
public class MessageGZIP {

    /**
     * 消息内容的编码
     */
    public static final String encode = "UTF-8";

    /**
     * 解压 gzip 数据，返回解压后的字节（按 encoding 编码的文本）；数据不是 gzip 时返回 null
     */
    public static byte[] uncompressToString(byte[] bytes, String encoding) {
        // Try-with-resources closes the gzip stream on success and on failure. A non-gzip header
        // or truncated data raises an IOException, which is printed and turned into a null result.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies up to 4096 bytes per pass until read signals end of stream with -1.
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
