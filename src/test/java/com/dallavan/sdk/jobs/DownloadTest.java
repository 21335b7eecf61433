/*
 * Checks the restaurant data download after a device is registered. The result is stored as the
 * SDK's shared rest object, with derived lookups filled in: search products, table groups in order
 * and products by id. Polling listeners are told when the download completes. The operation-data
 * request then replaces the operation data held on that stored object, so it needs a download
 * first.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.services.scala.GetOperationDataRequest;
import com.dallavan.sdk.model.OperationData;
import com.dallavan.sdk.model.rest.Rest;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Restaurant data. */
public class DownloadTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        register("POS-001").value();
    }

    @Test
    public void downloadedRestaurantIsStoredWithItsDerivedDataAndListenersAreTold() throws Exception {
        Recorder recorder = new Recorder();
        // Installed before downloading so the completion event cannot be missed. The event arrives
        // asynchronously and is polled for at the end.
        sdk.installPollingListener("test", recorder);
        Rest rest = download();
        assertSame(rest, SanyiSDK.rest);
        assertEquals("http://127.0.0.1:" + host.httpPort + "/member/", rest.config.apiUrl);
        assertEquals(9, rest.searchProducts.get(0).products.size());
        assertEquals(Arrays.asList("大厅", "包间"), new ArrayList<>(rest.tableGroups.keySet()));
        assertEquals(5, rest.tableGroups.get("大厅").size());
        assertEquals("清蒸鲈鱼", rest.getProductById(102L).name);
        waitFor("download complete", () -> recorder.got("RestaurantDataUpdateComplete"));
    }

    @Test
    public void operationDataReplacesTheStoredOne() {
        // Makes sure SanyiSDK.rest exists before the operation data is attached to it.
        download();
        Result<OperationData> result = new Result<>();
        SanyiScalaRequests.getOperationDataRequest(new GetOperationDataRequest.IOperationDataListener() {
            public void onSuccess(OperationData data) { result.ok(data); }
            public void onFail(String msg) { result.fail(msg); }
        });
        OperationData data = result.value();
        assertSame(data, SanyiSDK.rest.operationData);
        assertEquals("三一小馆", data.shop.name);
        assertEquals("B3", data.getSeat(8).tableName);
    }
}
