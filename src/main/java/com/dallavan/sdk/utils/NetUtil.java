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
                    if (!inetAddress.isLoopbackAddress()
                            && InetAddressUtils.isIPv4Address(inetAddress
                            .getHostAddress())) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            return null;
        }
        return null;
    }


    private static long firstClickTime = 0;
    private static long lastClickTime = 0;

    /**
     * 距首次调用超过10秒时返回true并重新计时
     */
    public synchronized static boolean netIsBreak() {


        if (firstClickTime == 0) {
            firstClickTime = System.currentTimeMillis();
        }

        lastClickTime = System.currentTimeMillis();

        if ((lastClickTime - firstClickTime) > 10000L) {
            firstClickTime = 0;
            return true;
        }

        return false;
    }
}
