/*
 * Contract for a monitor record exposing its recorded time and content.
 */
package com.dallavan.sdk.utils;

public interface SanyiMonitorRecord {

    /**
     * 获取监视器的记录时间
     */
    long getTime();

    /**
     * 获取监视器的记录内容
     */
    String getContent();
}
