/*
 * Checks reporting on closed bills. Before any bill is paid, printing sales statistics fails.
 * After payBill closes one bill with two lines, the test checks the bill list, that bill's lines,
 * the per-dish sales report and the statistics printouts. Order matters: the first assertion needs
 * an empty sales record, and every later one reads the bill created in between.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.services.scala.GetClosedBillDetailRequest;
import com.dallavan.sdk.api.services.scala.GetClosedBillListRequest;
import com.dallavan.sdk.api.services.scala._GetDetailSalesReportRequest;
import com.dallavan.sdk.model.ClosedBill;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.ClosedBillListResult;
import com.dallavan.sdk.model.scala.DetailSalesReport;
import com.dallavan.sdk.model.scala.check.CashierResult;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Reports. */
public class ReportTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
    }

    /**
     * Keeps only the order lines from the callback's two arguments; the CashierResult is dropped.
     */
    private static Result<List<OrderDetail>> billDetail(long bill) {
        Result<List<OrderDetail>> result = new Result<>();
        SanyiScalaRequests.getClosedBillDetailRequest(bill, new GetClosedBillDetailRequest.IGetClosedBillDetailListener() {
            public void onSuccess(CashierResult resp, List<OrderDetail> ods) { result.ok(ods); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result;
    }

    @Test
    public void closedBillsTheirLinesAndSalesAreReported() {
        // Printing statistics fails while no sale exists, so this has to run before payBill.
        assertEquals(IListener.OPERATION_FAILED, call(SanyiScalaRequests::printSalesStatisticsRequest).failure());
        // Worked totals: the sales report gives 76.0 for two chicken dishes, and the bill amount
        // of 86.0 leaves 10.0 for the two 茶位 units.
        long bill = payBill(1, dish(101, 2), dish(401, 2));

        Result<ClosedBillListResult> bills = new Result<>();
        SanyiScalaRequests.getClosedBillsRequest(new GetClosedBillListRequest.IGetClosedBillsListener() {
            public void onSuccess(ClosedBillListResult result) { bills.ok(result); }
            public void onFail(String msg) { bills.fail(msg); }
        });
        // get(0) expects the bill just paid to be listed first.
        ClosedBill closed = bills.value().bills.get(0);
        assertEquals(bill, (long) closed.billId);
        assertEquals(86.0, closed.amount, 0);

        List<OrderDetail> lines = billDetail(bill).value();
        assertEquals(Arrays.asList("宫保鸡丁", "茶位"), Arrays.asList(lines.get(0).getName(), lines.get(1).getName()));
        // An id with no bill fails with the host's [E404] text naming that id.
        assertEquals("[E404],bill 12345 not found", billDetail(12345).failure());

        Result<DetailSalesReport> sales = new Result<>();
        SanyiScalaRequests.getDetailSalesRequest(new _GetDetailSalesReportRequest.IGetDetailSalesListener() {
            public void onSuccess(DetailSalesReport report) { sales.ok(report); }
            public void onFail(String msg) { sales.fail(msg); }
        });
        DetailSalesReport.Goods chicken = sales.value().goods.get(0);
        assertEquals("宫保鸡丁 2 76.0", chicken.name + " " + chicken.quantity + " " + chicken.amount);
        // Exactly two rows, matching the two products on the bill.
        assertEquals(2, sales.value().goods.size());

        assertEquals(IListener.OPERATION_SUCCEED, call(SanyiScalaRequests::printSalesStatisticsRequest).value());
        // The overload taking an id list accepts 41 and fails with OPERATION_FAILED for 99.
        call(l -> SanyiScalaRequests.printSalesStatisticsRequest(Arrays.asList(41L), l)).value();
        assertEquals(IListener.OPERATION_FAILED, call(l -> SanyiScalaRequests.printSalesStatisticsRequest(Arrays.asList(99L), l)).failure());
    }
}
