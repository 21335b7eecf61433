/*
 * Checks adding and abandoning invoices against the host. An empty list is rejected before
 * anything is sent. A batch is refused as a whole when one of its bills is still open, while a
 * batch on paid bills succeeds and returns invoice ids. Those ids can be abandoned once; a second
 * abandon fails, and so does a null list.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.model.scala.Invoice;
import com.google.gson.JsonElement;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Invoices. */
public class InvoiceTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
    }

    @Test
    public void invoicesAreAddedToTheirClosedBillsAndAbandoned() {
        assertEquals(IListener.ILLEGAL_PARANETERS, call(l -> SanyiScalaRequests.addBillInvoiceRequest(Collections.emptyList(), l)).failure());
        // No request reached the host, so the empty-list check runs in the SDK.
        assertEquals(0, count("/bill-invoice"));
        long first = payBill(1, dish(101, 1));
        long open = beginCashier(2, dish(101, 1)).billId;
        // Arrays.asList gives a fixed-size list that still allows set, which later swaps the open
        // bill's invoice for one on a paid bill.
        List<Invoice> two = Arrays.asList(invoice(first, "三一公司"), invoice(open, "三一公司"));
        assertEquals(IListener.OPERATION_FAILED, call(l -> SanyiScalaRequests.addBillInvoiceRequest(two, l)).failure());

        long second = payBill(3, dish(401, 1));
        two.set(1, invoice(second, "个人"));
        assertEquals(IListener.OPERATION_SUCCEED, call(l -> SanyiScalaRequests.addBillInvoiceRequest(two, l)).value());
        assertEquals("个人", lastBody("/bill-invoice").getAsJsonArray("invoices").get(1).getAsJsonObject().get("title").getAsString());
        List<Long> ids = new ArrayList<>();
        for (JsonElement id : lastReply("/bill-invoice").getAsJsonArray("invoices")) {
            ids.add(id.getAsLong());
        }
        assertEquals(2, ids.size());

        assertEquals(IListener.OPERATION_SUCCEED, call(l -> SanyiScalaRequests.abandomBillInvoiceRequest(ids, l)).value());
        assertEquals(IListener.OPERATION_FAILED, call(l -> SanyiScalaRequests.abandomBillInvoiceRequest(ids, l)).failure());
        assertEquals(IListener.ILLEGAL_PARANETERS, call(l -> SanyiScalaRequests.abandomBillInvoiceRequest(null, l)).failure());
    }

    /**
     * Builds an invoice for one bill, always for 38.0.
     */
    private static Invoice invoice(long bill, String title) {
        Invoice invoice = new Invoice();
        invoice.billId = bill;
        invoice.title = title;
        invoice.amount = 38.0;
        return invoice;
    }
}
