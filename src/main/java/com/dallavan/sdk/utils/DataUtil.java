/*
 * Builds signed web page URLs for member, card-operation and report pages. Each URL opens a
 * connect endpoint under the web base, passing staff id, password, device uuid, a millisecond
 * timestamp and a token, the lowercase hex of a SHA-1 over those values plus the salt, followed by
 * an url parameter naming the target page. parserMemberURL takes all inputs as arguments, while
 * getBaseUrl and the page builders read them from SDK globals, with getWebUrl ensuring a trailing
 * slash. decimalFormatter always shows two decimals, e.g. 3.5 as "3.50".
 */
package com.dallavan.sdk.utils;

import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.model.rest.StaffRest;

import java.text.DecimalFormat;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 数据工具类
 */
public class DataUtil {

    /**
     * 处理二位小数点的工具
     */
    public static DecimalFormat decimalFormatter = new DecimalFormat("0.00");

    /**
     * 处理会员url的逻辑
     *
     * @return 会员的url
     */
    public static String parserMemberURL(String webUrl, Long brandId, Long shopId, StaffRest staff, String uuid, String salt) {


        // 时间戳
        long time = System.currentTimeMillis();

        // webUrl is appended as given, so it must already end with "/" for "home/brand/" to join
        // correctly; brandId and shopId are unboxed, so null throws.
        StringBuilder sb = new StringBuilder();
        sb.append(webUrl);
        sb.append("home/brand/");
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
        // The same time value feeds both the timestamp parameter and the token, which keeps the
        // two consistent for whoever checks the token.
        sb.append(bytesToHexString(parserToken(staff, uuid, salt, time)));
        sb.append("&url=");
        sb.append(webUrl);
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
     * @param staff  员工信息
     * @param uuid   id
     * @param salt   salt
     * @param millis 毫秒
     * @return sha1(staff.id-password-uuid-salt-millis)
     */
    public static byte[] parserToken(StaffRest staff, String uuid, String salt, Long millis) {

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


        // Example: id 7, password "p", uuid "u", salt "s" and millis 1000 hash the string
        // "7-p-u-s-1000"; SHA-1 yields 20 bytes, 40 hex characters once formatted.
        return DigestUtils.sha1(sb.toString());
    }

    public static String parserMemberQueryURL() {
        // The operate URL ends in "/", so this gives a page path ending ".../shop/{id}/query".
        return parserMemberOperateURL() + "query";
    }

    /**
     * 获取基础地址页面部分
     *
     * @return 基础地址
     */
    public static StringBuilder getBaseUrl() {
        // Returns the builder left open at "&url=" so each caller appends its own page path; the
        // brand id comes from operation data and the shop id from registration data.
        StringBuilder sb = new StringBuilder();
        long time = System.currentTimeMillis();
        sb.append(getWebUrl());
        sb.append("home/brand/");
        sb.append(Long.toString(SanyiSDK.rest.operationData.shop.brandId));
        sb.append("/shop/");
        sb.append(Long.toString(SanyiSDK.registerData.getShopId()));
        sb.append("/connect?staff");
        sb.append("=");
        sb.append(Long.toString(SanyiSDK.currentUser.id));
        sb.append("&password=");
        sb.append(SanyiSDK.currentUser.password);
        sb.append("&uuid=");
        sb.append(SanyiSDK.uuid);
        sb.append("&timestamp=");
        sb.append(Long.toString(time));
        sb.append("&token=");
        // Uses the same time as the timestamp parameter so the token matches it.
        sb.append(bytesToHexString(parserToken(SanyiSDK.currentUser, SanyiSDK.uuid, SanyiSDK.registerData.getSalt(), time)));
        sb.append("&url=");
        return sb;
    }

    /**
     * 卡券操作页面地址
     */
    public static String parserMemberOperateURL() {
        StringBuilder sb = getBaseUrl();
        sb.append("/static/webpos/index.html#/brand/");
        sb.append(Long.toString(SanyiSDK.rest.operationData.shop.brandId));
        sb.append("/shop/");
        // The page path uses operationData.shop.id, while the connect part of the base used
        // registerData.getShopId().
        sb.append(Long.toString(SanyiSDK.rest.operationData.shop.id));
        sb.append("/");
        return sb.toString();
    }

    /**
     * 处理会员url的逻辑
     *
     * @return 会员的url
     */
    public static String parserMemberRechargeRecordURL() {

        // Same as the query page but ending in "rechargeRecord".
        return parserMemberOperateURL() + "rechargeRecord";
    }


    public static String getWebUrl() {

        // 保证以 / 结尾
        String webUrl;

        // Example: "base" becomes "base/" and "base/" is kept; only the last character is checked,
        // so "base//" also stays as it is.
        if (SanyiSDK.rest.config.webUrl.endsWith("/")) {

            webUrl = SanyiSDK.rest.config.webUrl;

        } else {

            webUrl = SanyiSDK.rest.config.webUrl + "/";
        }

        return webUrl;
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
                // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and
                // prints as "ff".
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

    /**
     * 商户收入报表页面的url
     */
    public static String parseIncomingReportURL() {

        // The base builder is turned into a string by concatenation, then the incoming page path
        // with brand id and registered shop id is added.
        return  getBaseUrl() + "/static/webpos/#/brand/" +
                Long.toString(SanyiSDK.rest.operationData.shop.brandId) + "/shop/" + Long.toString(SanyiSDK.registerData.getShopId()) +
                "/incoming";
    }

    /**
     * 商戶銷售报表的页面
     */
    public static String parseSalesReportURL() {

        // Same construction as the incoming report, ending in "goodsGroup".
        return getBaseUrl() + "/static/webpos/#/brand/" +
                Long.toString(SanyiSDK.rest.operationData.shop.brandId) + "/shop/" + Long.toString(SanyiSDK.registerData.getShopId()) +
                "/goodsGroup";
    }

}
