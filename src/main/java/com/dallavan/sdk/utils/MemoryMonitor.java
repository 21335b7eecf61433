/*
 * Takes a snapshot of the JVM's free and total memory, in bytes, from Runtime and wraps it in a
 * MemoryInfo that has getters and no setters.
 */
package com.dallavan.sdk.utils;

/**
 * 读取 JVM 的内存使用
 */
public class MemoryMonitor {

    public static MemoryInfo getMemoryInfo() {
        Runtime runtime = Runtime.getRuntime();
        // Free memory is read before total, and either value can change between the two calls.
        // Used memory is total minus free: 256 MB total and 64 MB free means 192 MB used.
        return new MemoryInfo(runtime.freeMemory(), runtime.totalMemory());
    }

    public static class MemoryInfo {

        private long freeMemory;
        private long totalMemory;

        public MemoryInfo(long freeMemory, long totalMemory) {
            this.freeMemory = freeMemory;
            this.totalMemory = totalMemory;
        }

        public long getFreeMemory() {
            return freeMemory;
        }

        public long getTotalMemory() {
            return totalMemory;
        }
    }
}
