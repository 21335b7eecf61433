/*
 * Static entry points for cloud requests. Each method creates a new request object and starts it
 * with the caller's listener, so results reach the caller only through that listener.
 */
package com.dallavan.sdk.api;

import com.dallavan.sdk.api.builder.ParamsBuilder;
import com.dallavan.sdk.api.services.cloud._ApplyPosRequest;
import com.dallavan.sdk.api.services.cloud._BindPosToShopRequest;
import com.dallavan.sdk.api.services.cloud._GetShopListRequest;
import com.dallavan.sdk.api.services.cloud._GetXPShopListRequest;

public class SanyiCloudRequests {
    /**
     * Scan token shared with SanyiSDK. Shop-list responses are used only while this still equals
     * the token they were started with, and setting it to null stops that loop.
     */
    public static String token = null;

    public static void getQRCodeURLRequest(_ApplyPosRequest.IApplyPosListener listener) {
        new _ApplyPosRequest().doRequest(listener);
    }
    public static void getShopListRequest(_GetShopListRequest.IGetShopListListener listener){
        new _GetShopListRequest().doRequest(listener);
    }

    public static void bindPosToShopRequest(int shop, String posName, _BindPosToShopRequest.IBindPosToShopListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(_BindPosToShopRequest.PARAMS.NAME, posName);
        builder.addPair(_BindPosToShopRequest.PARAMS.SHOP, shop);

        new _BindPosToShopRequest(builder.getParams()).doRequest(listener);
    }
    public static void getXPShopListRequest(_GetXPShopListRequest.IGetShopListListener listener){
        new _GetXPShopListRequest().doRequest(listener);
    }
}
