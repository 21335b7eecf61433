/*
 * Drives the cloud binding flow against a local host started in polling mode: a QR code is applied
 * for, the SDK scans for shops with the applied token, shops are listed two ways, and the device
 * is bound to one of them. Each SDK call reports through a listener, which the helpers turn into a
 * Result read with value() or failure(). The scan listener must be installed before the apply
 * call, and the bind step reuses the shop id from the listing.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.RegisteData;
import com.dallavan.sdk.api.SanyiCloudRequests;
import com.dallavan.sdk.api.services.cloud._ApplyPosRequest;
import com.dallavan.sdk.api.services.cloud._BindPosToShopRequest;
import com.dallavan.sdk.api.services.cloud._GetShopListRequest;
import com.dallavan.sdk.api.services.cloud._GetXPShopListRequest;
import com.dallavan.sdk.model.cloud.ShopList;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Binding the device to a shop through the cloud. */
public class CloudBindTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
    }

    /**
     * Adapts a shop-list listener onto a Result, so one adapter serves both the listener set on
     * the SDK and the direct list request.
     */
    private static _GetShopListRequest.IGetShopListListener shops(Result<ShopList> result) {
        return new _GetShopListRequest.IGetShopListListener() {
            public void onSuccess(ShopList list) { result.ok(list); }
            public void onFail(String msg) { result.fail(msg); }
        };
    }

    /**
     * Flattens the success callback into host, device id and POS name joined by spaces, so one
     * assertion checks all three.
     */
    private static Result<String> bind(int shop, String name) {
        Result<String> result = new Result<>();
        SanyiCloudRequests.bindPosToShopRequest(shop, name, new _BindPosToShopRequest.IBindPosToShopListener() {
            public void onSuccess(String host, RegisteData data) { result.ok(host + " " + data.getDeviceId() + " " + data.getPosName()); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result;
    }

    @Test
    public void applyScanAndBindRegisterTheDeviceAtTheShop() {
        Result<ShopList> scanned = new Result<>();
        // Installed before applying, since the shop scan that follows reports through this
        // SDK-level listener, not the apply callback.
        sdk.setiGetShopListListener(shops(scanned));
        Result<String> qrCode = new Result<>();
        SanyiCloudRequests.getQRCodeURLRequest(new _ApplyPosRequest.IApplyPosListener() {
            public void onSuccess(String url) { qrCode.ok(url); }
            public void onFail(String msg) { qrCode.fail(msg); }
        });
        String url = qrCode.value();
        String token = lastReply("/apply-pos").get("token").getAsString();
        assertEquals("http://pos-service.example/tool/qrcode?code=bind-" + token, url);
        assertEquals("三一小馆", scanned.value().shops.get(0).name);
        // the scan went out once, with the token just applied for
        assertEquals(1, count("/api/pos/shop-list"));
        assertEquals(token, lastBody("/api/pos/shop-list").get("token").getAsString());

        Result<ShopList> listed = new Result<>();
        SanyiCloudRequests.getShopListRequest(shops(listed));
        int shop = (int) listed.value().shops.get(0).id;
        Result<ShopList> xpListed = new Result<>();
        SanyiCloudRequests.getXPShopListRequest(new _GetXPShopListRequest.IGetShopListListener() {
            public void onSuccess(ShopList list) { xpListed.ok(list); }
            public void onFail(String msg) { xpListed.fail(msg); }
        });
        assertEquals(shop, xpListed.value().shops.get(0).id);

        assertEquals("[E404],shop 9 not found", bind(9, "吧台机").failure());
        // bound: the host is the shop's domain, and the device is registered there with the new access code
        String bound = bind(shop, "吧台机").value();
        String accessCode = lastReply("/api/pos/bind-shop").get("access_code").getAsString();
        // Stripping the BIND- prefix from the access code gives the device id, so an access code
        // of BIND-X must yield device id X in the bound string.
        assertEquals("127.0.0.1:" + host.httpPort + " " + accessCode.substring("BIND-".length()) + " 吧台机", bound);
        assertEquals(accessCode, lastBody("/register/pos").get("accessCode").getAsString());
    }
}
