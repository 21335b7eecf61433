/*
 * Converts objects to and from JSON through the Gson instance GsonFactory.getGson() returns,
 * fetched on every call.
 */
package com.dallavan.sdk.utils;

import com.dallavan.sdk.gson.GsonFactory;

/**
 * websocket 消息的 JSON 转换
 */
public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GsonFactory.getGson().fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GsonFactory.getGson().toJson(object);
    }
}
