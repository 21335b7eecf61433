/*
 * Checks the three pre-order lookups against a host with a prepared shop. Each request's callback
 * fills a Result, which the test reads synchronously with value() or failure(). The expected
 * strings show that getPreOrderRequest reports a bare failure message, while queryPreOrderRequest
 * prefixes an [E404]-style code. Only serial number 9001 is expected to exist.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.services.scala.GetPreOrderRequest;
import com.dallavan.sdk.api.services.scala.QueryAllPreOrderRequest;
import com.dallavan.sdk.api.services.scala.QueryPreOrderRequest;
import com.dallavan.sdk.model.preorder.PreOrderWithDetails;
import com.dallavan.sdk.model.scala.preOrder.QueryAllPreOrderResult;
import com.dallavan.sdk.model.scala.preOrder.QueryPreOrderResult;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Pre-orders. */
public class PreOrderTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
    }

    /**
     * Bridges the listener into a Result: onSuccess and onFail each complete it, and the caller
     * reads value() or failure() depending on which outcome it expects.
     */
    private static Result<PreOrderWithDetails> get(String sn) {
        Result<PreOrderWithDetails> result = new Result<>();
        SanyiScalaRequests.getPreOrderRequest(sn, new GetPreOrderRequest.IGetPreOrderListener() {
            public void onSuccess(PreOrderWithDetails order) { result.ok(order); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result;
    }

    /**
     * Same bridge for queryPreOrderRequest, whose result wraps the order one level deeper, hence
     * value().order below.
     */
    private static Result<QueryPreOrderResult> query(String sn) {
        Result<QueryPreOrderResult> result = new Result<>();
        SanyiScalaRequests.queryPreOrderRequest(sn, new QueryPreOrderRequest.IQueryPreOrderListener() {
            public void onSuccess(QueryPreOrderResult order) { result.ok(order); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result;
    }

    @Test
    public void preOrdersAreFoundBySerialNumber() {
        PreOrderWithDetails order = get("9001").value();
        // status.code is an Integer, so the expected 0 is boxed for assertEquals to compare with
        // equals.
        assertEquals(Integer.valueOf(0), order.status.code);
        assertEquals("王先生", order.order.orderName);
        assertEquals("宫保鸡丁", order.details.get(0).goodsName);
        // An unknown serial number fails through onFail with plain text and no [E...] prefix,
        // unlike the query request below.
        assertEquals("pre-order 1234 not found", get("1234").failure());

        assertEquals("T9001", query("9001").value().order.g_sn);
        assertEquals("[E404],pre-order 77 not found", query("77").failure());

        Result<QueryAllPreOrderResult> all = new Result<>();
        SanyiScalaRequests.queryAllPreOrderRequest(new QueryAllPreOrderRequest.IQueryAllPreOrderListener() {
            public void onSuccess(QueryAllPreOrderResult result) { all.ok(result); }
            public void onFail(String msg) { all.fail(msg); }
        });
        // get(0) pins the listing order as well as the content: 9001 must come first.
        assertEquals("9001", all.value().orders.get(0).order.sn);
    }
}
