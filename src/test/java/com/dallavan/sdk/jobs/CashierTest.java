/*
 * Tests the cashier requests against the host, which is started with "polling" and set up once for
 * the class, with the logged-in staff id saved. Each test opens its own seats (1; 2 and 5; 3 and
 * 6; 4), so bills do not mix whatever order the tests run in. left() stores the latest bill in a
 * static field and returns what is still owed, and lastPaymentId reads that same bill, so it
 * refers to the most recent left() call.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.services.scala.BeginCashierRequest;
import com.dallavan.sdk.api.services.scala.CashierRequest;
import com.dallavan.sdk.api.services.scala.QueryCashierParamRequest;
import com.dallavan.sdk.api.services.scala._PendingBillsRequest;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.PendingBills;
import com.dallavan.sdk.model.scala.check.BeginCashiersult;
import com.dallavan.sdk.model.scala.check.CashierParamResult;
import com.dallavan.sdk.model.scala.check.CashierResult;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cashier. */
public class CashierTest extends HostTestBase {

    /**
     * Captured after login and passed as the acting staff to the cashier requests.
     */
    private static long staff;

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
        staff = SanyiSDK.getStaffId();
    }

    /**
     * Overwritten by every left() call; lastPaymentId and the payment checks read it.
     */
    private static CashierResult bill;

    private static List<Long> seat(Long... seats) {
        return Arrays.asList(seats);
    }

    /** What is left to pay on the bill's orders after the call, as the app's listener receives it. */
    private static double left(Consumer<CashierRequest.ICashierRequestListener> call) {
        bill = cashier(call).value();
        // Adds up the values of all orders on the bill, so on a bill over two tables both tables'
        // orders count.
        return bill.orders.stream().mapToDouble(order -> order.value).sum();
    }

    private static long lastPaymentId() {
        return bill.payments.get(bill.payments.size() - 1).id;
    }

    @Test
    public void beginThenPayInCashClosesTheBill() {
        openTable(1L);
        add(false, 1, dish(101, 2));
        Result<CashierParamResult> param = new Result<>();
        SanyiScalaRequests.queryCashierParamRequest(1, new QueryCashierParamRequest.ICashierParamListener() {
            public void onSuccess(CashierParamResult result) { param.ok(result); }
            public void onFail(String msg) { param.fail(msg); }
        });
        // Checks that the logged-in user has the power for the second promotion in the parameters
        // returned.
        assertTrue(SanyiSDK.hasPromotionPower(SanyiSDK.currentUser, param.value().promotions.get(1)));
        assertEquals("十元券", param.value().vouchers.get(0).name);
        assertEquals(Integer.valueOf(17), param.value().paymentModes.get(0).paymentType);

        Result<BeginCashiersult> begun = new Result<>();
        Result<List<OrderDetail>> lines = new Result<>();
        SanyiScalaRequests.BeginCashierHandleRequest(seat(1L), staff, new BeginCashierRequest.IBeginCashierRequestListener() {
            // The order lines and the begin result come in the same callback and are kept in two
            // Results.
            public void onSuccess(BeginCashiersult resp, List<OrderDetail> ods) { lines.ok(ods); begun.ok(resp); }
            public void onFail(String msg) { begun.fail(msg); }
        });
        // Two of dish 101 at 38.00 each give 76.0.
        assertEquals(76.0, begun.value().cashierResult.orders.get(0).amount, 0);
        assertEquals(2, begun.value().param.promotions.size());
        assertEquals("宫保鸡丁", lines.value().get(0).getName());

        // Paying 100.0 with 24.0 as the second amount covers 100 - 24 = 76, so nothing is left.
        assertEquals(0.0, left(l -> SanyiScalaRequests.CashierExpenseRequest(2, seat(1L), staff, 100.0, 24.0, null, l)), 0);
        assertTrue(lastReply("/cashier").get("closed").getAsBoolean());
    }

    @Test
    public void vouchersDiscountsAndCancelledPaymentsChangeWhatIsLeftOverTwoTables() {
        openTable(5L);
        add(false, 5, dish(401, 2));
        openTable(2L);
        add(false, 2, dish(101, 2));
        // One bill covers both seats; its id is kept for ChangeBillRequest below.
        long billId = beginCashier(seat(2L, 5L)).billId;
        assertEquals(76.0, left(l -> SanyiScalaRequests.CashierVoucherRequest(4, seat(2L, 5L), staff, 1, 1, l)), 0);
        assertEquals(67.4, left(l -> SanyiScalaRequests.CashierDiscountRequest(5, seat(2L, 5L), staff, 1, l)), 0.001);
        // The discount's payment id is taken from the bill returned by the discount call, and
        // cancelling it brings the total back from 67.4 to 76.0.
        long discount = lastPaymentId();
        assertEquals(76.0, left(l -> SanyiScalaRequests.CashierCancelRequest(seat(2L, 5L), staff, 5, discount, l)), 0);
        // an action that pays nothing is recorded and changes nothing
        assertEquals(76.0, left(l -> SanyiScalaRequests.CashierHandleRequest(3, seat(2L, 5L), staff, l)), 0);

        Result<PendingBills> pending = new Result<>();
        SanyiScalaRequests.pendBillsRequest(new _PendingBillsRequest.IPendingBillsListener() {
            public void onSuccess(PendingBills bills) { pending.ok(bills); }
            public void onFail(String msg) { pending.fail(msg); }
        });
        assertEquals("A2,A4", pending.value().bills.get(0).name);
        assertEquals(76.0, pending.value().bills.get(0).amount, 0);

        // A change on the real bill id gets the SDK's success string, and a change on id 1 reaches
        // onFail as the host's code and message.
        assertEquals(IListener.OPERATION_SUCCEED, call(l -> SanyiScalaRequests.ChangeBillRequest(3, billId, staff, l)).value());
        assertEquals("[E404],bill 1 not found", call(l -> SanyiScalaRequests.ChangeBillRequest(3, 1, staff, l)).failure());
    }

    @Test
    public void memberPromotionStoredValueScanAndCustomPayments() {
        // The member starts with 20 in stored value and no gift.
        long member = chargedMember(20, 0);
        // a bill of 38.00 paid off with the member on it earns 38 points, worth 0.38
        beginCashier(6, dish(101, 1));
        left(l -> SanyiScalaRequests.CashierUserMember(seat(6L), member, l));
        // Paying seat 6's 38.00 in full with the member attached earns the points used on seat 3
        // below.
        assertEquals(0.0, left(l -> SanyiScalaRequests.CashierExpenseRequest(2, seat(6L), staff, 38.0, 0.0, null, l)), 0);
        beginCashier(3, dish(101, 1));
        assertEquals(38.0, left(l -> SanyiScalaRequests.CashierUserMember(seat(3L), member, l)), 0);
        // The promotion leaves the amount at 38.0 but adds a payment, and that payment's id is
        // what gets undone.
        assertEquals(38.0, left(l -> SanyiScalaRequests.CashierPromotionRequest(seat(3L), 1, member, staff, l)), 0);
        long promotion = lastPaymentId();
        assertEquals(38.0, left(l -> SanyiScalaRequests.CashierUndoPromotionRequest(seat(3L), promotion, staff, l)), 0);
        // Undoing the promotion removes its payment, so none are left on the bill.
        assertEquals(0, bill.payments.size());
        // 38.00 - 0.38 in points = 37.62.
        assertEquals(37.62, left(l -> SanyiScalaRequests.CashierUsePointRequest(seat(3L), "", l)), 0.001);
        // the points spent are gone: a second use pays nothing
        assertEquals(37.62, left(l -> SanyiScalaRequests.CashierUsePointRequest(seat(3L), "", l)), 0.001);
        // 37.62 - 20.00 of stored value = 17.62, which takes the member's balance of 20 down to
        // zero.
        assertEquals(17.62, left(l -> SanyiScalaRequests.CashierUseStoreRequest(seat(3L), staff, member, 20.0, null, l)), 0.001);
        // With the balance at zero, even 1.0 is refused by the host.
        assertEquals("[E402],balance too low", cashier(l -> SanyiScalaRequests.CashierUseStoreRequest(seat(3L), staff, member, 1.0, null, l)).failure());
        // 17.62 - 10.00 paid by scan = 7.62; the remaining 7.62 is then paid as a custom payment,
        // which closes the bill.
        assertEquals(7.62, left(l -> SanyiScalaRequests.CashierTenPayRequest(seat(3L), staff, "134567890", 10.0, l)), 0.001);
        assertEquals(0.0, left(l -> SanyiScalaRequests.CashierCustomRequest(seat(3L), staff, 7.62, 1, l)), 0.001);
        assertTrue(lastReply("/cashier").get("closed").getAsBoolean());
    }

    @Test
    public void checkoutIsBegunOnlyByItsOwnCall() {
        openTable(4L);
        add(false, 4, dish(101, 1));
        // The request count is taken before the call so the test can show that the refused call
        // sent nothing.
        long sent = count("/cashier");
        // Action 1 is refused inside the SDK with its own message, not by the host.
        assertEquals("此方法不能用于开始结账", cashier(l -> SanyiScalaRequests.CashierHandleRequest(1, seat(4L), staff, l)).failure());
        assertEquals(sent, count("/cashier"));
        // A payment on a seat whose cashier was never begun goes to the host and is refused there.
        assertEquals("[E409],cashier not begun", cashier(l -> SanyiScalaRequests.CashierExpenseRequest(2, seat(4L), staff, 38.0, 0.0, null, l)).failure());
    }
}
