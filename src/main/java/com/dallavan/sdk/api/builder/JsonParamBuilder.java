/*
 * Builds a JSON parameter object in one process-wide instance, so every caller of getBuilder
 * shares and mutates the same mParams; init resets or adopts it, the add methods create it lazily,
 * and getParams returns the live object, which is null before any init or add.
 */
package com.dallavan.sdk.api.builder;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParamBuilder {

    private JSONObject mParams;
    private JsonParamBuilder() {
    }

    // 依赖 底层VM保证线程安全
    private static class JsonParamBuilderHolder {
        public static JsonParamBuilder instance = new JsonParamBuilder();
    }

    public static JsonParamBuilder getBuilder() {
        return JsonParamBuilderHolder.instance;
    }

    public void init() {
        mParams = new JSONObject();
    }
    public void init(JSONObject jsonObject) {
        mParams = jsonObject;
    }
    /**
     * Creates the object on first use, so puts work without init; a repeated key overwrites.
     */
    public void addKeyPair(String key, Object value) {
        if (mParams == null) {
            init();
        }
        mParams.put(key, value);
    }

    public void addJsonArray(String key, JSONArray jsonArray) {
        if (mParams == null) {
            init();
        }
        mParams.put(key, jsonArray);
    }

    /**
     * Skips keys that are absent or mapped to JSONObject.NULL, since isNull is true for both.
     */
    public void removeKey(String key) {
        if (mParams != null && !mParams.isNull(key))
            mParams.remove(key);
    }

    public JSONObject getParams() {
        return mParams;
    }
}
