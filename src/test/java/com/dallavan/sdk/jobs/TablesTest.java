/*
 * Covers opening, adding, moving, batching and unlocking tables against a polling host with a
 * prepared shop. The host and its seats are shared by all tests in the class, and the same seats
 * come up more than once, such as 1 and 3. A test that reopens a seat therefore works with
 * whatever order an earlier test left there. Batching and combining are read back through
 * refreshOperationData, since nothing polls here.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.services.scala.NewBillRequest;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.openTable.OpenTableDetail;
import com.google.gson.JsonArray;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Tables. */
public class TablesTest extends HostTestBase {

    /**
     * Staff id read from SanyiSDK after setUpShop; it is sent with the seat-change and
     * person-count requests.
     */
    private static long staff;

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
        staff = SanyiSDK.getStaffId();
    }

    /**
     * Returns value() directly, so callers receive the opened orders and never inspect a failure.
     */
    private static List<OpenTableDetail> addBill(int persons, Long... seats) {
        Result<List<OpenTableDetail>> result = new Result<>();
        SanyiScalaRequests.addBillRequest(Arrays.asList(seats), persons, new NewBillRequest.INewBillRequestListener() {
            public void onSuccess(List<OpenTableDetail> orders) { result.ok(orders); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result.value();
    }

    @Test
    public void openedTableKeepsItsOrder() {
        OpenTableDetail opened = openTable(1L).get(0);
        assertEquals("A1", opened.info.getTableName());
        assertEquals(Long.valueOf(1), opened.info.getTableSeatId());
        assertTrue(opened.ods.isEmpty());
        // Opening a seat that already has an order returns that same order, not a new one.
        assertEquals(opened.info.getOrderId(), openTable(1L).get(0).info.getOrderId());
    }

    @Test
    public void addBillSendsThePersonCountOfOneSeatOnly() {
        // Worked case: three persons on one seat give a 茶位 line of quantity 3 that is not yet
        // placed, and person_count 3 is sent to /add-order.
        OpenTableDetail one = addBill(3, 2L).get(0);
        assertEquals(Integer.valueOf(3), one.info.getPersonCount());
        OrderDetail teaFee = one.ods.get(0);
        assertEquals("茶位", teaFee.getName());
        assertEquals(3, teaFee.getQuantity());
        assertFalse(teaFee.isPlaced());
        assertEquals(3, lastBody("/add-order").getAsJsonArray("orders").get(0).getAsJsonObject().get("person_count").getAsInt());

        // With two seats the count of 5 is not sent: each order goes out with person_count -1, and
        // neither gets a tea-fee line.
        List<OpenTableDetail> two = addBill(5, 3L, 4L);
        assertEquals(2, two.size());
        assertTrue(two.get(0).ods.isEmpty());
        JsonArray sent = lastBody("/add-order").getAsJsonArray("orders");
        assertEquals(-1, sent.get(0).getAsJsonObject().get("person_count").getAsInt());
        assertEquals(-1, sent.get(1).getAsJsonObject().get("person_count").getAsInt());
    }

    @Test
    public void orderMovesToAnotherSeatAndTakesANewPersonCount() {
        Long order = openTable(5L).get(0).info.getOrderId();
        // The order opened on seat 5 ends up on seat 6 with the same order id, as the next line
        // checks.
        assertEquals(IListener.OPERATION_SUCCEED, call(l -> SanyiScalaRequests.ChangeTableRequest(1, 5, staff, 6, l)).value());
        assertEquals(order, openTable(6L).get(0).info.getOrderId());
        openTable(1L);
        // Moving onto seat 1, which was opened just before, fails with the host's [E409] text.
        assertEquals("[E409],seat 1 is taken", call(l -> SanyiScalaRequests.ChangeTableRequest(1, 6, staff, 1, l)).failure());
        assertEquals(IListener.OPERATION_SUCCEED, call(l -> SanyiScalaRequests.ChangeTableRequest(2, 6, staff, l)).value());
        // The person count is changed on seat 6, where the order now sits, and reopening that seat
        // reads back 4.
        call(l -> SanyiScalaRequests.changePersonCountRequest(6, staff, 4, l)).value();
        assertEquals(Integer.valueOf(4), openTable(6L).get(0).info.getPersonCount());
    }

    @Test
    public void batchedSeatsShareATagUntilUnbatched() {
        String reply = call(l -> SanyiScalaRequests.batchTableRequest(Arrays.asList(7L, 8L), l)).value();
        // The tag comes from the host's reply to /batch/group, and the SDK's success text is that
        // tag followed by OPERATION_SUCCEED.
        String tag = lastReply("/batch/group").get("tag").getAsString();
        assertEquals(tag + IListener.OPERATION_SUCCEED, reply);
        refreshOperationData();
        // combineTables is keyed by the batch tag; both seats must be under it, and unbatching
        // must leave the map empty.
        assertEquals(2, SanyiSDK.rest.combineTables.get(tag).size());
        call(l -> SanyiScalaRequests.unBatchTableRequest(Arrays.asList(7L, 8L), l)).value();
        refreshOperationData();
        assertTrue(SanyiSDK.rest.combineTables.isEmpty());
    }

    @Test
    public void seatWithDishesUnlocksOnlyByForce() {
        Long order = openTable(3L).get(0).info.getOrderId();
        add(false, 3, dish(101, 1));
        // A seat holding a dish refuses a plain unlock with OPERATION_FAILED; the forced unlock
        // clears it, so the next open gets a new order id.
        assertEquals(IListener.OPERATION_FAILED, call(l -> SanyiScalaRequests.unLockTableRequest(Arrays.asList(3L), false, l)).failure());
        call(l -> SanyiScalaRequests.unLockTableRequest(Arrays.asList(3L), true, l)).value();
        assertNotEquals(order, openTable(3L).get(0).info.getOrderId());
    }
}
