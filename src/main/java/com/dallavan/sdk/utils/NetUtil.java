/*
 * Provides two network helpers: one finds a local IPv4 address by scanning the machine's
 * interfaces, the other is a synchronized timer that reports true once more than 10000 ms have
 * passed since the first call of the current window, then restarts the window.
 */
package com.dallavan.sdk.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 网络工具
 */
public class NetUtil {


    /**
     * 获取本地ip地址
     */

    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // The first non-loopback address whose text form is IPv4 wins, so the result
                    // depends on the order the platform lists interfaces; IPv6 addresses are
                    // skipped.
                    if (!inetAddress.isLoopbackAddress()
                            && InetAddressUtils.isIPv4Address(inetAddress
                            .getHostAddress())) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            // null is returned both here and when no address qualifies, so callers cannot tell the
            // two cases apart.
            return null;
        }
        return null;
    }


    private static long firstCallTime = 0;
    private static long lastCallTime = 0;

    /**
     * 距首次调用超过10秒时返回true并重新计时
     */
    public synchronized static boolean netIsBreak() {


        // 0 marks that no window is open; the first call after a reset opens one.
        if (firstCallTime == 0) {
            firstCallTime = System.currentTimeMillis();
        }

        lastCallTime = System.currentTimeMillis();

        // Example: a first call at 0 s opens the window, a call at 5 s returns false, and at 10.5
        // s the gap exceeds 10000 ms, so it returns true and clears the start; exactly 10000 ms
        // still returns false.
        if ((lastCallTime - firstCallTime) > 10000L) {
            firstCallTime = 0;
            return true;
        }

        return false;
    }
}
