/*
 * Builds a member page connect URL with the web base written into the code. The URL carries brand
 * and shop ids, staff id and password, the uuid, a millisecond timestamp and a token that
 * parserToken computes as SHA-1 over id, password, uuid, salt and that timestamp, and
 * bytesToHexString writes as 40 lowercase hex characters. An url parameter then names the member
 * page under the same base.
 */
package com.dallavan.sdk.utils;

import com.dallavan.sdk.model.rest.StaffRest;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 数据工具类
 */
public class URLUtil {


    /**
     * 处理会员url的逻辑
     *
     * @return 会员的url
     */
    public static String parserMemberURL(Long brandId, Long shopId, StaffRest staff, String uuid, String salt) {

        // This one time value feeds both the timestamp parameter and the token, so the two always
        // agree.
        long time = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append("http://");
        sb.append("test.vendor.example/");
        sb.append("home/brand/");
        // brandId and shopId are boxed and unboxed by Long.toString, so passing null throws
        // NullPointerException.
        sb.append(Long.toString(brandId));
        sb.append("/shop/");
        sb.append(Long.toString(shopId));
        sb.append("/connect?staff");
        sb.append("=");
        sb.append(Long.toString(staff.id));
        sb.append("&password=");
        sb.append(staff.password);
        sb.append("&uuid=");
        sb.append(uuid);
        sb.append("&timestamp=");
        sb.append(Long.toString(time));
        sb.append("&token=");
        sb.append(bytesToHexString(parserToken(staff, uuid, salt, time)));
        sb.append("&url=");
        sb.append("http://");
        sb.append("test.vendor.example/");
        sb.append("pos/#/brand/");
        sb.append(Long.toString(brandId));
        sb.append("/shop/");
        sb.append(Long.toString(shopId));
        sb.append("/member");

        return sb.toString();
    }

    /**
     * 生成token
     *
     * @param staff staff
     * @param uuid  uuid
     * @param salt  salt
     * @param millis 地址里的 timestamp
     * @return sha1(staff.id-password-uuid-salt-millis)
     */
    public static byte[] parserToken(StaffRest staff, String uuid, String salt, long millis) {

        // Example: id 7, password "p", uuid "u", salt "s" and millis 1000 hash "7-p-u-s-1000";
        // millis is a primitive long, so it can never print as "null".
        StringBuilder sb = new StringBuilder();
        sb.append(Long.toString(staff.id));
        sb.append("-");
        sb.append(staff.password);
        sb.append("-");
        sb.append(uuid);
        sb.append("-");
        sb.append(salt);
        sb.append("-");
        sb.append(millis);

        return DigestUtils.sha1(sb.toString());
    }



    public static String bytesToHexString(byte[] src) {
        /*
		 * This function receive the byte array which we got from the digest
		 * process. And return Hex String value
		 */

        StringBuilder stringBuilder = new StringBuilder("");

        // Null or empty input returns null rather than an empty string.
        if (null != src && src.length > 0) {
            for (int i = 0; i < src.length; i++) {
                // Masking with 0xFF maps the signed byte into 0..255, e.g. -1 becomes 255, printed
                // "ff".
                int v = src[i] & 0xFF;
                String hv = Integer.toHexString(v);
                // Values below 16 get a leading "0", so 10 prints as "0a" and every byte takes
                // exactly two characters.
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }

            return stringBuilder.toString();

        } else
            return null;
    }

}
