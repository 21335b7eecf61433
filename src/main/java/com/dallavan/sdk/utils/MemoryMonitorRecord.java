/*
 * Monitor record pairing a timestamp with free and total memory, formatted as
 * memory|free:<free>|total:<total>.
 */
package com.dallavan.sdk.utils;

/**
 * 某一时刻的内存使用
 */
public class MemoryMonitorRecord implements SanyiMonitorRecord {

    private long time;
    private long freeMemory;
    private long totalMemory;

    public MemoryMonitorRecord(long time, long freeMemory, long totalMemory) {
        this.time = time;
        this.freeMemory = freeMemory;
        this.totalMemory = totalMemory;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getContent() {
        // For example, free 1024 and total 4096 give memory|free:1024|total:4096.
        return String.format("memory|free:%d|total:%d", freeMemory, totalMemory);
    }
}
