/*
 * Tests changes to ordered dishes, one line at a time, in batches and on the whole order, against
 * the host, which is started with "polling" and set up once for the class. one() and many() adapt
 * the single-line and batch listeners to Result, and many() also hands the table info to a second
 * Result. Each test opens its own seat (1, 2, 3 and 5, with 4 as the target of a move). Besides
 * the callbacks, the tests check the bodies the SDK sent and the replies logged under
 * /change-detail and /change-order.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.bean.TableOrderInfo;
import com.dallavan.sdk.api.inters.IBatchHandleDetailListener;
import com.dallavan.sdk.api.inters.IHandleDetailListener;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.services.scala.GetDetailOperationRequest;
import com.dallavan.sdk.api.services.scala.ReturnDetailsRequest;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.DetailOpGroupList;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Changing ordered dishes. */
public class ChangeDishesTest extends HostTestBase {

    private static long staff;

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
        staff = SanyiSDK.getStaffId();
    }

    /**
     * Only the changed line is kept; the table info passed to onSuccess is dropped.
     */
    private static Result<OrderDetail> one(Consumer<IHandleDetailListener> call) {
        Result<OrderDetail> result = new Result<>();
        call.accept(new IHandleDetailListener() {
            public void onSuccess(TableOrderInfo info, OrderDetail od) { result.ok(od); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result;
    }

    /**
     * The info Result is filled only on success; after onFail, info.value() waits the full 20
     * seconds and then fails.
     */
    private static Result<List<OrderDetail>> many(Consumer<IBatchHandleDetailListener> call, Result<TableOrderInfo> info) {
        Result<List<OrderDetail>> result = new Result<>();
        call.accept(new IBatchHandleDetailListener() {
            public void onSuccess(TableOrderInfo i, List<OrderDetail> ods) { info.ok(i); result.ok(ods); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result;
    }

    @Test
    public void remindPriceAndWeightChangeTheLines() {
        openTable(1L);
        OrderDetail chicken = dish(101, 3), fish = dish(102, 1), lobster = dish(103, 1);
        add(false, 1, chicken, fish, lobster);
        // Reminds two of the three lines with the argument 12 and expects them back in the order
        // sent.
        List<OrderDetail> reminded = many(l -> SanyiScalaRequests.changeDishRequest(Arrays.asList(chicken, fish), 12, l), new Result<>()).value();
        assertEquals(Arrays.asList(chicken.getId(), fish.getId()), Arrays.asList(reminded.get(0).getId(), reminded.get(1).getId()));
        // reminding is authorised by the staff now logged in
        assertEquals(staff, lastBody("/change-detail").getAsJsonArray("details").get(0).getAsJsonObject()
                .getAsJsonObject("action").get("auth_staff").getAsLong());

        // Setting a price on the lobster line also marks it as a market-price line.
        OrderDetail priced = one(l -> SanyiScalaRequests.changeDishPriceRequest(lobster, 120.0, l)).value();
        assertEquals(lobster.getId(), priced.getId());
        assertEquals(120.0, priced.getCurrentPrice(), 0);
        assertTrue(priced.isMarket());
        OrderDetail weighed = one(l -> SanyiScalaRequests.changeDishWeightRequest(fish, 1.5, l)).value();
        assertEquals(1.5, weighed.getWeight(), 0);
        assertTrue(weighed.isWeight());
        // The price-and-weight request replaces the weight of 1.5 set just above with 2.0.
        assertEquals(2.0, one(l -> SanyiScalaRequests.changeDishPriceAWeightReqeust(fish, 10, 2.0, l)).value().getWeight(), 0);
    }

    @Test
    public void returnedDishesAreVoided() {
        openTable(2L);
        OrderDetail chicken = dish(101, 3);
        add(false, 2, chicken);
        // Returns 1 of the 3 ordered with 7 and a reason, so one unit is now void.
        OrderDetail returned = one(l -> SanyiScalaRequests.returnDishRequest(chicken, 1, 7, "太咸", l)).value();
        assertEquals(1, returned.getVoid_quantity());

        // returning several returns what is left of each
        Result<List<OrderDetail>> rest = new Result<>();
        SanyiScalaRequests.returnDishsRequest(Arrays.asList(returned), 7, "客人离开", new ReturnDetailsRequest.IHandleDetailListener() {
            public void onSuccess(TableOrderInfo info, List<OrderDetail> ods) { rest.ok(ods); }
            public void onFail(String msg) { rest.fail(msg); }
        });
        // All 3 are void: 1 from before and 2 now; the body sent asked for only 3 - 1 = 2, the
        // part not yet returned.
        assertEquals(3, rest.value().get(0).getVoid_quantity());
        assertEquals(2, lastBody("/change-detail").getAsJsonArray("details").get(0).getAsJsonObject()
                .getAsJsonObject("action").get("count").getAsInt());
    }

    @Test
    public void dishesTurnToAnotherSeat() {
        openTable(3L);
        OrderDetail chicken = dish(101, 1);
        add(false, 3, chicken);
        Result<TableOrderInfo> info = new Result<>();
        // Moves the line to seat 4, which the table info in the callback reports.
        List<OrderDetail> moved = many(l -> SanyiScalaRequests.turnDishRequest(Arrays.asList(chicken), 4, l), info).value();
        assertEquals(Long.valueOf(4), info.value().getTableSeatId());
        assertEquals(chicken.getId(), moved.get(0).getId());
    }

    private static int lastOrderAction() {
        // Reads action.action from the last /change-order body sent.
        return lastBody("/change-order").getAsJsonObject("action").get("action").getAsInt();
    }

    @Test
    public void wholeOrderActionsAndTheOperationLog() {
        // The order id comes from the opened table's info and is used later to fetch the operation
        // log.
        Long order = openTable(5L).get(0).info.getOrderId();
        OrderDetail chicken = dish(101, 2), fish = dish(102, 1);
        add(false, 5, chicken, fish);
        // Gives the chicken line an operation of its own before the whole order is returned.
        one(l -> SanyiScalaRequests.changeDishPriceRequest(chicken, 30.0, l)).value();
        assertEquals(IListener.OPERATION_SUCCEED, call(l -> SanyiScalaRequests.remindAllDishRequest(5, staff, l)).value());
        // Each whole-order call is expected to send its own action code: 12, 13, then 14.
        assertEquals(12, lastOrderAction());
        call(l -> SanyiScalaRequests.reprintOrderRequest(5, staff, l)).value();
        assertEquals(13, lastOrderAction());
        call(l -> SanyiScalaRequests.cancelPreprintRequest(5, staff, l)).value();
        assertEquals(14, lastOrderAction());
        call(l -> SanyiScalaRequests.returnAllDishRequest(5, staff, 7, "退单", l)).value();
        // Returning every dish leaves the order's amount at zero in the host's reply.
        assertEquals(0.0, lastReply("/change-order").getAsJsonObject("order").get("amount").getAsDouble(), 0);

        Result<DetailOpGroupList> log = new Result<>();
        SanyiScalaRequests.getDetailOpRequest(order, new GetDetailOperationRequest.IGetDetailOpLogListener() {
            public void onSuccess(DetailOpGroupList groups) { log.ok(groups); }
            public void onFail(String msg) { log.fail(msg); }
        });
        DetailOpGroupList groups = log.value();
        // The log is grouped by line: chicken first, then fish, then a group with line id 0
        // holding 4 operations, as many as the four whole-order calls made above.
        assertEquals((long) chicken.getId(), groups.groups.get(0).orderDetailId);
        assertEquals(2, groups.groups.get(0).operations.size());
        // The chicken's second logged operation must carry action 3.
        assertEquals(3, groups.groups.get(0).operations.get(1).action);
        assertEquals((long) fish.getId(), groups.groups.get(1).orderDetailId);
        assertEquals(0, groups.groups.get(2).orderDetailId);
        assertEquals(4, groups.groups.get(2).operations.size());
    }
}
