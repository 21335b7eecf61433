/*
 * Builds one shared Gson when the class loads, reading and writing Date fields in the DATE_FORMAT
 * pattern.
 */
package com.dallavan.sdk.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 解析主机返回数据的 Gson，日期按主机的格式读取。
 */
public class GsonFactory {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Gson instances are thread-safe, so every caller reuses this one.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();

    public static Gson getGson() {
        return gson;
    }
}
