/*
 * Walks one shop day in order against the host. Handover is refused while the shop is closed; the
 * shop opens once, a bill is paid, the day-end bill list and preview show it, and a handover is
 * previewed, made and printed. Then the day is settled and its detail reprinted. Every step shares
 * the host's state, so the order matters: the bill must be paid before the previews count it, and
 * after settling, a settle for the next day is refused. Plain operations go through call(), typed
 * ones through a Result.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.services.scala.DaySettleBillListRequest;
import com.dallavan.sdk.api.services.scala.DaySettlePreviewRequest;
import com.dallavan.sdk.api.services.scala._HandoverDetailRequest;
import com.dallavan.sdk.api.services.scala._HandoverPreviewRequest;
import com.dallavan.sdk.model.DaySettleResult;
import com.dallavan.sdk.model.DisplayItems;
import com.dallavan.sdk.model.scala.HandoverListResult;
import org.junit.BeforeClass;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** Opening, day end and handover. */
public class DayEndTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
    }

    @Test
    public void openHandOverAndSettleTheDay() throws Exception {
        // a closed shop refuses the handover
        assertEquals(IListener.OPERATION_FAILED, call(SanyiScalaRequests::handOverRequest).failure());
        assertEquals(IListener.OPERATION_SUCCEED, call(SanyiScalaRequests::shopOpenRequest).value());
        // A second open while already open is refused, so opening is not repeatable.
        assertEquals(IListener.OPERATION_FAILED, call(SanyiScalaRequests::shopOpenRequest).failure());
        // The bill id is kept so it can be matched against the day-end bill list.
        long bill = payBill(1, dish(101, 1));

        Result<DaySettleResult> bills = new Result<>();
        SanyiScalaRequests.daySettleListRequest(new DaySettleBillListRequest.IGetClosedBillListsListener() {
            public void onSuccess(DaySettleResult result) { bills.ok(result); }
            public void onFail(String msg) { bills.fail(msg); }
        });
        assertEquals(bill, (long) bills.value().bills.get(0).billId);

        Result<DisplayItems.HandoverInformationList> preview = new Result<>();
        SanyiScalaRequests.daySettlePreviewRequest("2026-12-12 23:59:59", "2026-12-12", new DaySettlePreviewRequest.IDaySettlePreviewListener() {
            public void onSuccess(DisplayItems.HandoverInformationList result) { preview.ok(result); }
            public void onFail(String msg) { preview.fail(msg); }
        });
        // one bill of 38.0
        assertEquals(1.0, preview.value().items.get(0).value, 0);
        assertEquals(38.0, preview.value().items.get(1).value, 0);

        Result<DisplayItems.HandoverInformationList> handoverPreview = new Result<>();
        SanyiScalaRequests.handOverPreviewRequest(new _HandoverPreviewRequest.IHandOverPreviewListener() {
            public void onSuccess(DisplayItems.HandoverInformationList result) { handoverPreview.ok(result); }
            public void onFail(String msg) { handoverPreview.fail(msg); }
        });
        // The handover preview shows the same 38.0 at index 1, since it covers the one paid bill.
        assertEquals(38.0, handoverPreview.value().items.get(1).value, 0);
        assertEquals(IListener.OPERATION_SUCCEED, call(SanyiScalaRequests::handOverRequest).value());
        Result<HandoverListResult> handovers = new Result<>();
        SanyiScalaRequests.getHandoverDetailRequest(new _HandoverDetailRequest.IGetHandoverDetail() {
            public void onSuccess(HandoverListResult result) { handovers.ok(result); }
            public void onFail(String msg) { handovers.fail(msg); }
        });
        // Takes the first handover from the detail list. An id 100 higher is unknown to the host,
        // so printing it fails.
        long handover = handovers.value().handovers.get(0).id;
        call(l -> SanyiScalaRequests.printHandoverRequest(handover, l)).value();
        assertEquals(IListener.OPERATION_FAILED, call(l -> SanyiScalaRequests.printHandoverRequest(handover + 100, l)).failure());

        // Settling reports how many bills it closed. It uses the same end time and day as the
        // preview.
        assertEquals("settled 1 bills", call(l -> SanyiScalaRequests.daySettleRequest("2026-12-12 23:59:59", "2026-12-12", l)).value());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Only the settled day has a daily detail to reprint; the day before was never settled, so
        // its reprint fails.
        Date settled = format.parse("2026-12-12"), before = format.parse("2026-12-11");
        call(l -> SanyiScalaRequests.reprintDailyDetailRequest(settled, l)).value();
        assertEquals(IListener.OPERATION_FAILED, call(l -> SanyiScalaRequests.reprintDailyDetailRequest(before, l)).failure());
        // After settling, the shop is no longer open, so settling the following day fails with
        // this message.
        assertEquals("shop is not open", call(l -> SanyiScalaRequests.daySettleRequest("2026-12-13 23:59:59", "2026-12-13", l)).failure());
    }
}
