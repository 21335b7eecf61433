/*
 * Checks ordering against the host: adding dishes with ingredients and set children to an open
 * table, adding against a pre-order, fast orders, kitchen ready counts and order remarks. Dishes
 * already placed are left out of an add request. New lines are tagged, and the ids in the host's
 * reply are matched back by tag onto the app's own OrderDetail objects, so those same objects can
 * be checked after the call. Each test opens its own table, so the tests don't share an order.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.services.scala.OpenTablesRequest;
import com.dallavan.sdk.api.services.scala.QueryPreOrderRequest;
import com.dallavan.sdk.api.services.scala._AddFastDetailsRequest;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.openTable.OpenTableDetail;
import com.dallavan.sdk.model.scala.preOrder.QueryPreOrderResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Ordering. */
public class OrderingTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
    }

    @Test
    public void placedLinesAreSkippedAndNewOnesGetTheHostsIdsByTag() {
        openTable(1L);
        OrderDetail placed = dish(101, 1);
        // Placing this dish first gives it an id, so the second add must leave it out.
        add(false, 1, placed);
        Long placedId = placed.getId();
        OrderDetail chicken = dish(101, 2);
        OrderDetail spicy = dish(301, 1);
        chicken.addIngredient(spicy);
        OrderDetail set = dish(201, 1);
        set.setSet(true);
        OrderDetail rice = dish(202, 1);
        OrderDetail soup = dish(203, 1);
        set.addSetOrder(rice);
        set.addSetOrder(soup);

        List<OpenTableDetail> orders = add(false, 1, placed, chicken, set);
        JsonArray sent = lastBody("/add-detail").getAsJsonArray("details");
        // Only chicken and the set go out as lines: placed is skipped, and spicy is not a
        // top-level line.
        assertEquals(2, sent.size());
        // New lines are tagged from 1000 in order, so chicken gets 1000 and the set 1001. The
        // set's children are numbered from 1, which gives soup tag 2.
        assertEquals(1000, sent.get(0).getAsJsonObject().get("tag").getAsLong());
        assertEquals(1001, sent.get(1).getAsJsonObject().get("tag").getAsLong());
        assertEquals(2, sent.get(1).getAsJsonObject().getAsJsonArray("children").get(1).getAsJsonObject().get("tag").getAsLong());

        JsonArray lines = lastReply("/add-detail").getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("details");
        JsonObject setLine = lines.get(2).getAsJsonObject();
        // The reply lists placed, chicken and the set at positions 0 to 2. Each object must carry
        // the id of its own line, which is what matching by tag yields.
        assertEquals(lines.get(1).getAsJsonObject().get("order_detail_id").getAsLong(), (long) chicken.getId());
        assertEquals(setLine.get("order_detail_id").getAsLong(), (long) set.getId());
        assertEquals(setLine.getAsJsonArray("children").get(0).getAsJsonObject().get("order_detail_id").getAsLong(), (long) rice.getId());
        assertEquals(setLine.getAsJsonArray("children").get(1).getAsJsonObject().get("order_detail_id").getAsLong(), (long) soup.getId());
        assertTrue(chicken.isPlaced() && set.isPlaced() && rice.isPlaced() && soup.isPlaced());
        // Lines and set children are marked placed, but the ingredient is not.
        assertFalse(spicy.isPlaced());
        // chicken went with tag 1000, which placed still carries from its own request
        assertEquals(placedId, placed.getId());

        // the app gets the whole order back as placed lines, set children in the set
        List<OrderDetail> ods = orders.get(0).ods;
        assertEquals(3, ods.size());
        assertEquals(soup.getId(), ods.get(2).getSetOrderDetailList().get(1).getId());
        assertEquals("加辣", ods.get(1).getIngredientList().get(0).getName());
    }

    @Test
    public void dishesOfAPreOrderMarkItPlaced() {
        openTable(2L);
        Result<List<OpenTableDetail>> unknown = new Result<>();
        SanyiScalaRequests.AddDetailsRequest(false, Arrays.asList(2L), "9999", Arrays.asList(dish(101, 2)), listener(unknown));
        // Pre-order 9999 is unknown to the host, so the add fails with its error body.
        assertEquals("[E404],pre-order 9999 not found", unknown.failure());
        Result<List<OpenTableDetail>> added = new Result<>();
        SanyiScalaRequests.AddDetailsRequest(false, Arrays.asList(2L), "9001", Arrays.asList(dish(101, 2)), listener(added));
        // the refused request placed nothing
        assertEquals(1, added.value().get(0).ods.size());
        assertEquals("宫保鸡丁", added.value().get(0).ods.get(0).getName());
        Result<QueryPreOrderResult> preOrder = new Result<>();
        SanyiScalaRequests.queryPreOrderRequest("9001", new QueryPreOrderRequest.IQueryPreOrderListener() {
            public void onSuccess(QueryPreOrderResult result) { preOrder.ok(result); }
            public void onFail(String msg) { preOrder.fail(msg); }
        });
        // The add against pre-order 9001 changes that pre-order's state on the host.
        assertEquals(2, preOrder.value().order.state);
    }

    /**
     * Lists unpaid fast orders, used to see an order before and after it is cancelled.
     */
    private static List<OpenTableDetail> unpaidFastOrders() {
        Result<List<OpenTableDetail>> result = new Result<>();
        SanyiScalaRequests.getFastUnpaidOrdersRequest(new OpenTablesRequest.OnOpenTableListener() {
            public void onSuccess(List<OpenTableDetail> orders) { result.ok(orders); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result.value();
    }

    @Test
    public void fastOrderIsUnpaidUntilCancelled() {
        OrderDetail chicken = dish(101, 1);
        Result<List<OpenTableDetail>> result = new Result<>();
        SanyiScalaRequests.AddFastDetailsRequest("外带1", Collections.singletonList(chicken), new _AddFastDetailsRequest.IAddFastDetailListener() {
            public void onSuccess(List<OpenTableDetail> orders) { result.ok(orders); }
            public void onFail(String msg) { result.fail(msg); }
        });
        OpenTableDetail order = result.value().get(0);
        assertEquals("外带1", lastBody("/fastfood").get("order_name").getAsString());
        assertEquals(order.ods.get(0).getId(), chicken.getId());
        long orderId = order.info.getOrderId();
        // The order created by the add is the first unpaid fast order the host lists.
        assertEquals(Long.valueOf(orderId), unpaidFastOrders().get(0).info.getOrderId());

        call(l -> SanyiScalaRequests.cancelFastOrderRequest(orderId, l)).value();
        assertTrue(unpaidFastOrders().isEmpty());
        // Cancelling again fails, since the order is gone.
        assertEquals("[E404],fast order " + orderId + " not found", call(l -> SanyiScalaRequests.cancelFastOrderRequest(orderId, l)).failure());
    }

    @Test
    public void kitchenReadyAndOrderRemarkReachTheHost() {
        openTable(3L);
        OrderDetail chicken = dish(101, 2);
        add(false, 3, chicken);
        // Marks one of the two chickens ready. The host receives readyQuantity 1 on a path that
        // carries the line's id.
        call(l -> SanyiScalaRequests.KDSOrderReadyRequest(chicken.getId(), 1, l)).value();
        assertEquals(1, lastBody("/kds/detail/" + chicken.getId()).get("readyQuantity").getAsInt());
        assertNotEquals("", call(l -> SanyiScalaRequests.KDSOrderReadyRequest(5, 0, l)).failure());

        call(l -> SanyiScalaRequests.addOrderRemarkRequest(3, SanyiSDK.getStaffId(), "少辣", l)).value();
        JsonObject action = lastBody("/change-order").getAsJsonObject("action");
        // The remark goes out as a change-order action with code 15, and the order in the reply
        // carries the remark.
        assertEquals(15, action.get("action").getAsInt());
        assertEquals("少辣", lastReply("/change-order").getAsJsonObject("order").get("remark").getAsString());
    }
}
