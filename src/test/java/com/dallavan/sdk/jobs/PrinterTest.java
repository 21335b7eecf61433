/*
 * Covers the device's own printer setting, the cash drawer, printer sharing and test prints
 * against a polling host. The test reads the first ShopPosMachineDetail from the cached operation
 * data once. It asserts that setPrinterRequest changes that object in place, and that this state
 * decides whether openDrawerRequest succeeds. A printer is then shared and its new id is fed into
 * a test print, so the steps must run in this order.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.services.scala.SharePrinterRequest_;
import com.dallavan.sdk.api.services.scala._TestPrintRequest;
import com.dallavan.sdk.model.ShopPosMachineDetail;
import com.dallavan.sdk.model.ShopPrinter;
import com.dallavan.sdk.model.TestPrintResult;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Printers and devices. */
public class PrinterTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
    }

    /**
     * Varargs let callers pass one or more printer ids; they are sent as a list in the given
     * order, and the returned printers are checked in that same order.
     */
    private static Result<TestPrintResult> testPrint(Long... printers) {
        Result<TestPrintResult> result = new Result<>();
        SanyiScalaRequests.testPrinterRequest(Arrays.asList(printers), new _TestPrintRequest.ITestPrintListener() {
            public void onSuccess(TestPrintResult r) { result.ok(r); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result;
    }

    @Test
    public void devicePrinterIsSetSharedTestedAndOpensTheDrawer() {
        assertTrue(SanyiSDK.getPrinterStatus());
        // machine is read once and checked after each request, so the asserts only pass if the SDK
        // updates this same object.
        ShopPosMachineDetail machine = SanyiSDK.rest.operationData.shopPosMachine.get(0);
        call(l -> SanyiScalaRequests.setPrinterRequest(2L, l)).value();
        assertEquals(Long.valueOf(2), machine.usePrinterId);
        assertEquals("吧台打印机", machine.printerName);
        assertEquals(IListener.OPERATION_SUCCEED, call(SanyiScalaRequests::openDrawerRequest).value());

        // With id 99, which is not one of the shop's printers, the machine falls back to id -1 and
        // name 无, and opening the drawer then fails with STATUS_NULL.
        call(l -> SanyiScalaRequests.setPrinterRequest(99L, l)).value();
        assertEquals(Long.valueOf(-1), machine.usePrinterId);
        assertEquals("无", machine.printerName);
        assertEquals(IListener.STATUS_NULL, call(SanyiScalaRequests::openDrawerRequest).failure());

        Result<ShopPrinter> shared = new Result<>();
        SanyiScalaRequests.sharePrinterRequest("前台打印机", "127.0.0.1", new SharePrinterRequest_.ISharePrintListener() {
            public void onSuccess(ShopPrinter printer) { shared.ok(printer); }
            public void onFail(String msg) { shared.fail(msg); }
        });
        ShopPrinter printer = shared.value();
        assertEquals("前台打印机", printer.name);
        // The share call passes no port, yet the body posted to /update-printer carries 9100, so
        // the SDK supplies that port itself.
        assertEquals("9100", lastBody("/update-printer").get("port").getAsString());

        List<ShopPrinter> tested = testPrint(1L, printer.id).value().printers;
        assertEquals(Arrays.asList(1L, printer.id), Arrays.asList(tested.get(0).id, tested.get(1).id));
        assertEquals(1, tested.get(1).stateId);
        // An unknown id fails the whole test print with the host's [E404] text instead of
        // producing an entry in printers.
        assertEquals("[E404],printer 99 not found", testPrint(99L).failure());
    }
}
