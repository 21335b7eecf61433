/*
 * Checks that realtime data arrives over the websocket once a decode wrapper is installed. The
 * first socket message must be an auth, data follows, and the SDK sends echo messages. A sold-out
 * change made through the normal request path then arrives as a pushed SoldOutUpdate. The final
 * check that no request hit /realtime shows no HTTP polling took place.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.services.scala.SoldoutDetailRequest;
import com.dallavan.sdk.model.scala.Soldout;
import com.dallavan.sdk.utils.DecodeUtil;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Realtime updates by websocket. */
public class WebsocketTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("websocket");
        setUpShop();
        sdk.initDecodeWrapper(new DecodeUtil());
    }

    @Test
    public void realtimeDataComesDecodedOverTheWebsocket() throws Exception {
        Recorder recorder = new Recorder();
        sdk.installPollingListener("test", recorder);
        assertTrue(sdk.startPolling());
        waitFor("the data answering auth", () -> recorder.got("OperationDataUpdate"));
        // host.socketMessages.get(0) is the first message the SDK sent on the socket, and it must
        // be the auth.
        assertTrue(host.socketMessages.get(0).contains("\"action\":\"auth\""));
        waitFor("an echo", () -> host.socketMessages.stream().anyMatch(m -> m.contains("\"action\":\"echo\"")));
        // a second start keeps the connection it has
        assertTrue(sdk.startPolling());

        Result<Soldout> soldout = new Result<>();
        SanyiScalaRequests.soldoutDishRequest(102, 1.0, true, new SoldoutDetailRequest.ISoldoutListener() {
            public void onSuccess(Soldout s) { soldout.ok(s); }
            public void onFail(String msg) { soldout.fail(msg); }
        });
        soldout.value();
        waitFor("the pushed sold-out notification", () -> recorder.got("SoldOutUpdate 2"));
        // The request set longterm to true, and the cached product shows it with no refresh call,
        // so the pushed update reached the cache.
        assertTrue(SanyiSDK.rest.getProductById(102L).longterm);
        assertEquals(0, host.requests.stream().filter(r -> r.contains("/realtime")).count());
    }
}
