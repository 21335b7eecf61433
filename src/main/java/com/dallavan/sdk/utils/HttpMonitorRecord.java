/*
 * Monitor record for one HTTP request, holding its record time, start and end, duration and a
 * web-server time string.
 */
package com.dallavan.sdk.utils;

/**
 * 一次请求在服务端的耗时
 */
public class HttpMonitorRecord implements SanyiMonitorRecord {

    private long time;
    private long httpStartTime;
    private long httpEndTime;
    private int duration;
    private String webServerTime;

    public HttpMonitorRecord(long time, long httpStartTime, long httpEndTime, int duration, String webServerTime) {
        this.time = time;
        this.httpStartTime = httpStartTime;
        this.httpEndTime = httpEndTime;
        this.duration = duration;
        this.webServerTime = webServerTime;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getContent() {
        // For example, start 1000, end 1250, duration 250 and webServerTime "ws" give
        // http|start:1000|end:1250|duration:250|webserver:ws. The duration is printed as stored,
        // not computed from start and end.
        return String.format("http|start:%d|end:%d|duration:%d|webserver:%s", httpStartTime, httpEndTime, duration, webServerTime);
    }
}
