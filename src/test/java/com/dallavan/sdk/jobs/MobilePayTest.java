/*
 * Checks mobile payment against the host: a scan payment on an open cashier bill, then the payment
 * query, the pay QR code, the payment list and a refund. The refund takes the record id and
 * transaction from the list, so the list must be read after the scan payment. A second refund of
 * the same transaction is refused.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.services.scala.GetQPayListRequest;
import com.dallavan.sdk.api.services.scala.WxScanPayQueryRequest;
import com.dallavan.sdk.api.services.scala.WxScanPayRequest;
import com.dallavan.sdk.model.GetQPayListResult;
import com.dallavan.sdk.model.scala.QPayInfo;
import com.dallavan.sdk.model.wxswingpay.WxResponse;
import com.google.gson.JsonObject;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Mobile payment. */
public class MobilePayTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
    }

    @Test
    public void scanPaymentInCentsThenQueryListAndRefund() {
        long bill = beginCashier(1, dish(101, 1)).billId;
        Result<WxResponse> paid = new Result<>();
        SanyiScalaRequests.wxScanPayRequest("auth-code", bill, 0.29, "10.0.0.2", Arrays.asList(1L), new WxScanPayRequest.IWxScanPayListener() {
            public void onSuccess(WxResponse response) { paid.ok(response); }
            public void onFail(String msg) { paid.fail(msg); }
        });
        assertEquals("SUCCESS", paid.value().resultCode);
        JsonObject sent = lastBody("/wxpay/scanpay");
        // The amount 0.29 reaches the host as 29, so the request sends it in hundredths.
        assertEquals(29, sent.get("amount").getAsLong());
        // The body and detail are not passed in; the request builds them from the shop name, the
        // table name and the bill id.
        assertEquals("三一小馆(A1)", sent.get("body").getAsString());
        assertEquals("订单号：" + bill, sent.get("detail").getAsString());

        Result<WxResponse> queried = new Result<>();
        SanyiScalaRequests.wxScanPayQueryRequest(bill, "10.0.0.2", new WxScanPayQueryRequest.IWxScanPayQueryListener() {
            public void onSuccess(WxResponse response) { queried.ok(response); }
            public void onFail(String msg) { queried.fail(msg); }
        });
        // 0.29 of 38.00 paid: not paid yet, and the query names the scan payment
        assertEquals("NOTPAY", queried.value().tradeState);
        assertEquals(paid.value().transactionId, queried.value().transactionId);

        assertEquals("aide:1:1", call(SanyiScalaRequests::getQPayQRCodeRequest).value());

        Result<GetQPayListResult> list = new Result<>();
        SanyiScalaRequests.getQPayListRequest(new GetQPayListRequest.IGetQPayListListener() {
            public void onSuccess(GetQPayListResult result) { list.ok(result); }
            public void onFail(String msg) { list.fail(msg); }
        });
        QPayInfo record = list.value().bills.get(0);
        assertEquals(0.29, record.amount, 0);
        String transaction = record.transaction;
        // Once refunded, the transaction is not found, even when given with the bill id and a null
        // reason.
        call(l -> SanyiScalaRequests.refundQPay(record.id, transaction, "顾客取消", l)).value();
        assertEquals("[E404],payment " + transaction + " not found", call(l -> SanyiScalaRequests.refundQPay(bill, transaction, null, l)).failure());
    }
}
