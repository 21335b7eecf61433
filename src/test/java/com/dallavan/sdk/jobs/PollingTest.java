/*
 * Drives the SDK's polling path end to end against a host started in polling mode, with a shop set
 * up once for the class. A Recorder installed as the polling listener collects notifications. The
 * single test waits on it after each host-side change (a kitchen line, a sold-out dish, its
 * clearing) and then checks the product cache in SanyiSDK.rest. It ends by stopping the host so
 * the link-failure path fires. Polling must start before the first wait, and host.stop has to come
 * last because nothing can reach the host afterwards.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.services.scala.SoldoutDetailRequest;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.rest.ProductRest;
import com.dallavan.sdk.model.scala.Soldout;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Realtime updates by polling. */
public class PollingTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
    }

    @Test
    public void changesReachTheListenerAndTheProductsUntilTheHostGoesAway() throws Exception {
        Recorder recorder = new Recorder();
        sdk.installPollingListener("test", recorder);
        // polled as kitchen display 1: the kitchen lines come with each poll
        assertTrue(sdk.startPolling(1));
        // Waiting for the first OperationDataUpdate makes sure a poll has landed before any change
        // is made, so the later notifications are caused by the test's own changes.
        waitFor("the first poll", () -> recorder.got("OperationDataUpdate"));
        openTable(1L);
        OrderDetail chicken = dish(101, 2);
        add(false, 1, chicken);
        waitFor("the kitchen line", () -> recorder.kds != null && recorder.kds.details.stream().anyMatch(d -> chicken.getId().equals(d.orderDetailId)));

        Result<Soldout> soldout = new Result<>();
        SanyiScalaRequests.soldoutDishRequest(101, 3.0, false, new SoldoutDetailRequest.ISoldoutListener() {
            public void onSuccess(Soldout s) { soldout.ok(s); }
            public void onFail(String msg) { soldout.fail(msg); }
        });
        soldout.value();
        waitFor("the sold-out notification", () -> recorder.got("SoldOutUpdate 2"));
        ProductRest product = SanyiSDK.rest.getProductById(101L);
        assertTrue(product.soldout);
        assertEquals(3.0, product.soldoutCount, 0);

        call(l -> SanyiScalaRequests.cancelSoldoutDishRequest(101, l)).value();
        waitFor("the cleared notification", () -> recorder.got("ClearSoldOutUpdate 3"));
        // product is the object fetched before the clear, so this passes only if the poll updated
        // that cached ProductRest in place; a replaced object would still read sold out.
        assertFalse(product.soldout);

        // The link-failure path is checked here: once the host is down, the listener must get
        // onFail with LINK_FAIL and canLinkToHost must turn false.
        host.stop();
        waitFor("the link down", () -> recorder.got("onFail " + IListener.LINK_FAIL));
        assertFalse(sdk.canLinkToHost());
    }
}
