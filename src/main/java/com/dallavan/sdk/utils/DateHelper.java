/*
 * Date helpers: a shared day-only formatter and a millisecond timestamp for logs.
 */
package com.dallavan.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateHelper {

    /**
     * 发给主机的营业日
     */
    public static SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 日志用的当前时间
     */
    public static String now() {
        // Builds a new formatter on each call, so the result uses the default time zone in effect
        // at call time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }
}
