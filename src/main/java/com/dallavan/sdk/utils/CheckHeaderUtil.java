/*
 * Recognizes server responses by a "Request-Time" header, matched case-insensitively; ERROR_AGENT
 * is looked up from the SDK's localized bundle when the class first loads.
 */
package com.dallavan.sdk.utils;

import com.dallavan.sdk.api.SanyiSDK;

import org.apache.http.Header;

/**
 * header 检查
 */
public class CheckHeaderUtil {

    /**
     * 带有此标志,说明是服务端返回的数据
     */
    public static String SANYI_HEADER = "Request-Time";


    /**
     * 错误的代理
     */
    public static String ERROR_AGENT = SanyiSDK.getSDK().internationBundle.getString("wrongful_agent");

    /**
     * 检查是否是服务端返回的响应
     *
     * @param headers header
     */
    public static boolean checkIsSanyiAgent(Header[] headers) {

        // An empty array yields false; a null array throws NullPointerException.
        for (Header header : headers) {

            if (header.getName().equalsIgnoreCase(SANYI_HEADER)) {
                return true;
            }
        }

        return false;
    }
}
