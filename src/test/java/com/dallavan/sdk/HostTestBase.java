/*
 * Starts a PosHostStandIn on loopback, points the SDK's single instance at it, and turns the SDK's
 * asynchronous requests into blocking calls for tests. Each wrapper creates a Result and passes a
 * listener whose onSuccess or onFail fills it. value() or failure() then waits up to 20 seconds
 * and asserts which callback came. startHost has to run first because every other helper reads the
 * static host and sdk, and setUpShop has to follow before dish() or any staff-id helper is used.
 * lastBody, lastReply and count read the host's logs to check what was sent and answered. Recorder
 * and waitFor serve tests that watch polling callbacks.
 */
package com.dallavan.sdk;

import com.dallavan.sdk.api.ClientConfig;
import com.dallavan.sdk.api.RegisteData;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.inters.IPollingListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.api.services.scala.AddDetailRequest;
import com.dallavan.sdk.api.services.scala.BeginCashierRequest;
import com.dallavan.sdk.api.services.scala.CashierRequest;
import com.dallavan.sdk.api.services.scala.MemberChargeRequest;
import com.dallavan.sdk.api.services.scala.MemberCreateRequest;
import com.dallavan.sdk.api.services.scala.DownloadRestDataRequest;
import com.dallavan.sdk.api.services.scala.GetOperationDataRequest;
import com.dallavan.sdk.api.services.scala.OpenTablesRequest;
import com.dallavan.sdk.api.services.scala._DeviceRegisterRequest;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.OperationData;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.rest.KdsOrders;
import com.dallavan.sdk.model.rest.ProductRest;
import com.dallavan.sdk.model.rest.Rest;
import com.dallavan.sdk.model.scala.check.BeginCashiersult;
import com.dallavan.sdk.model.scala.member.MemberChargeParam;
import com.dallavan.sdk.model.scala.member.MemberChargeResult;
import com.dallavan.sdk.model.scala.member.MemberCreateParam;
import com.dallavan.sdk.model.scala.member.MemberCreateResult;
import com.dallavan.sdk.model.scala.check.CashierResult;
import com.dallavan.sdk.model.scala.openTable.OpenTableDetail;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.apache.http.impl.client.DefaultHttpClient;
import standin.PosHostStandIn;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SDK as an app runs it (a real HttpClient, the queue and its worker thread, the app's request
 * listener) against the POS host stand-in on free loopback ports. Each test class runs in a JVM of
 * its own, so each gets a fresh SDK and stand-in.
 */
public abstract class HostTestBase {

    /**
     * The one SDK instance is shared by every helper here, so whatever the SDK keeps statically
     * (the downloaded restaurant, the logged-in staff) carries over from one test to the next
     * within a class.
     */
    protected static final SanyiSDK sdk = SanyiSDK.getSDK();
    /**
     * Assigned by startHost and read by pointAtHost, lastBody, lastReply and count, so none of
     * these can be used before startHost.
     */
    protected static PosHostStandIn host;

    protected static void startHost(String refreshType) throws Exception {
        // The port 1 given to init does not last, because startHost calls pointAtHost after init
        // and sets the host's real HTTP port.
        startHost(refreshType, () -> sdk.init(new DefaultHttpClient(sdk.getHttpParams()), "127.0.0.1", 1, "1.0",
                ClientConfig.CLIENT_SMARTPOS_FOR_WINDOWS, "test-device", null));
    }

    /**
     * The order matters: the host is started before init so its ports exist, the listener is
     * installed after init, and pointAtHost runs last so its addresses replace those set during
     * init.
     */
    protected static void startHost(String refreshType, Runnable init) throws Exception {
        host = new PosHostStandIn("stubs/restaurant.json", refreshType);
        // The zeros let the host take free ports; they are read back afterwards from host.httpPort
        // and host.wsPort.
        host.start(0, 0, 0);
        init.run();
        // Routes each finished request back to its own handler: response code 0 counts as success
        // and any other code as an exception, which is how a request's listener ends up getting
        // onSuccess or onFail.
        sdk.initRequestCompleteListener(request -> {
            if (request.getResponseCode() == 0) {
                request.onRequestSuccess();
            } else {
                request.onRequestException();
            }
        });
        pointAtHost(host.httpPort);
    }

    /** setPort also writes the cloud and websocket addresses, so they are set again after it. */
    protected static void pointAtHost(int port) {
        sdk.setPort(":" + port);
        // Both addresses use the static host's ports, not the port argument, so calling
        // pointAtHost with another port moves only the main address set by setPort.
        AgentRequests.cloudUrl = "http://127.0.0.1:" + host.httpPort;
        AgentRequests.wsUrl = "ws://127.0.0.1:" + host.wsPort + "/smartpos/ws/";
    }

    /** Register the device, download the restaurant and log staff 1234 in. */
    protected static void setUpShop() {
        // Each step blocks until its callback has arrived, so the download starts only after
        // registration and login runs only after the restaurant data is in place.
        register("POS-001").value();
        download();
        assertTrue(sdk.login("1234"));
    }

    /**
     * Returns the Result without waiting, so a caller can ask for value() on success or failure()
     * when a rejection is expected.
     */
    protected static Result<RegisteData> register(String accessCode) {
        Result<RegisteData> result = new Result<>();
        SanyiScalaRequests.deviceRegisterRequest(accessCode, new _DeviceRegisterRequest.IRegisterListener() {
            public void onSuccess(RegisteData data) { result.ok(data); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result;
    }

    protected static Rest download() {
        Result<Rest> result = new Result<>();
        SanyiScalaRequests.downloadRestRequest(new DownloadRestDataRequest.IRestDataListener() {
            public void onSuccess(Rest rest) { result.ok(rest); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result.value();
    }

    protected static void refreshOperationData() {
        Result<OperationData> result = new Result<>();
        SanyiScalaRequests.getOperationDataRequest(new GetOperationDataRequest.IOperationDataListener() {
            public void onSuccess(OperationData data) { result.ok(data); }
            public void onFail(String msg) { result.fail(msg); }
        });
        // The call blocks until the callback and throws away the data; it is used only to make the
        // SDK fetch the operation data once.
        result.value();
    }

    protected static List<OpenTableDetail> openTable(Long... seats) {
        Result<List<OpenTableDetail>> result = new Result<>();
        SanyiScalaRequests.openTableRequest(Arrays.asList(seats), new OpenTablesRequest.OnOpenTableListener() {
            public void onSuccess(List<OpenTableDetail> tables) { result.ok(tables); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result.value();
    }

    protected static List<OpenTableDetail> add(boolean print, long seat, OrderDetail... dishes) {
        Result<List<OpenTableDetail>> result = new Result<>();
        // The one seat is wrapped in a list because the request takes several seats, and the print
        // flag is passed through unchanged.
        SanyiScalaRequests.AddDetailsRequest(print, Arrays.asList(seat), Arrays.asList(dishes), listener(result));
        return result.value();
    }

    /**
     * Exposed separately so that a test can send AddDetailsRequest itself and still wait on the
     * result.
     */
    protected static AddDetailRequest.IAddDetailListener listener(Result<List<OpenTableDetail>> result) {
        return new AddDetailRequest.IAddDetailListener() {
            public void onSuccess(List<OpenTableDetail> data) { result.ok(data); }
            public void onFail(String msg) { result.fail(msg); }
        };
    }

    protected static OrderDetail dish(long productId, int quantity) {
        // Reads the product from the restaurant held in SanyiSDK.rest, so setUpShop or download
        // must have run before this.
        ProductRest product = SanyiSDK.rest.getProductById(productId);
        OrderDetail od = new OrderDetail();
        od.setProductId(product.id);
        od.setName(product.name);
        // The product's list price becomes the line's current price; the id of the new line is
        // left unset here.
        od.setCurrentPrice(product.price);
        od.setQuantity(quantity);
        return od;
    }

    /** Open the seat, add the dishes and begin the cashier; returns the host's bill. */
    protected static CashierResult beginCashier(long seat, OrderDetail... dishes) {
        openTable(seat);
        add(false, seat, dishes);
        return beginCashier(Arrays.asList(seat));
    }

    /** Begin the cashier over the open seats; returns the host's bill. */
    protected static CashierResult beginCashier(List<Long> seats) {
        Result<BeginCashiersult> result = new Result<>();
        SanyiScalaRequests.BeginCashierHandleRequest(seats, SanyiSDK.getStaffId(), new BeginCashierRequest.IBeginCashierRequestListener() {
            // The order lines given to the listener are dropped, and only the host's begin result
            // is kept.
            public void onSuccess(BeginCashiersult resp, List<OrderDetail> ods) { result.ok(resp); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result.value().cashierResult;
    }

    /** Begin the cashier and pay the whole bill in cash; returns the host's bill id. */
    protected static long payBill(long seat, OrderDetail... dishes) {
        CashierResult bill = beginCashier(seat, dishes);
        // Uses the value of the first order only; for a single seat begun here, that value is what
        // the cash payment below must cover.
        double total = bill.orders.get(0).value;
        // Sends a request of type 2 with the full total and 0.0 as the second amount, then blocks
        // until it succeeds.
        cashier(l -> SanyiScalaRequests.CashierExpenseRequest(2, Arrays.asList(seat), SanyiSDK.getStaffId(), total, 0.0, null, l)).value();
        return bill.billId;
    }

    /** Create a member with the phone 1390000000N (N: members made before) and charge it; returns the host's member id. */
    protected static long chargedMember(double charge, double gift) {
        Result<MemberCreateResult> created = new Result<>();
        MemberCreateParam member = new MemberCreateParam();
        // The suffix counts the member creations already sent, so the phone numbers differ from
        // call to call: with three earlier creations the number is 13900000003.
        member.setPhone("1390000000" + count("/member-create"));
        SanyiScalaRequests.memberCreateRequest(member, new MemberCreateRequest.IMemberCreateListener() {
            public void onSuccess(MemberCreateResult result) { created.ok(result); }
            public void onFail(String msg) { created.fail(msg); }
        });
        MemberChargeParam param = new MemberChargeParam();
        // Calling created.value() blocks until the member exists, so the charge is only sent once
        // the host's id is known; the long id is narrowed to int for the parameter.
        param.setMember_id((int) created.value().id);
        param.setCharge_value(charge);
        param.setGift_value(gift);
        Result<MemberChargeResult> charged = new Result<>();
        SanyiScalaRequests.memberChargeRequest(param, new MemberChargeRequest.IMemberChargeListener() {
            public void onSuccess(MemberChargeResult result) { charged.ok(result); }
            public void onFail(String msg) { charged.fail(msg); }
        });
        // With no delta allowed, the new balance must be exactly charge plus gift, for example 20
        // for chargedMember(20, 0).
        assertEquals(charge + gift, charged.value().balance, 0);
        // A second value() call returns at once, because the latch has already been released.
        return created.value().id;
    }

    /**
     * Returns without waiting, so the caller decides whether to expect value() or failure().
     */
    protected static Result<CashierResult> cashier(Consumer<CashierRequest.ICashierRequestListener> call) {
        Result<CashierResult> result = new Result<>();
        call.accept(new CashierRequest.ICashierRequestListener() {
            public void onSuccess(CashierResult resp, List<OrderDetail> ods) { result.ok(resp); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result;
    }

    protected static Result<String> call(Consumer<Request.ICallBack> call) {
        Result<String> result = new Result<>();
        call.accept(callBack(result));
        return result;
    }

    protected static Request.ICallBack callBack(Result<String> result) {
        return new Request.ICallBack() {
            public void onSuccess(String json) { result.ok(json); }
            public void onFail(String msg) { result.fail(msg); }
        };
    }

    /** The body of the last request to a path ending in pathEnd, as JSON. */
    protected static JsonObject lastBody(String pathEnd) {
        // Reads the third field of the newest logged request whose path matches and parses it as a
        // JSON object; it fails if that text is not an object.
        return JsonParser.parseString(last(host.requests, pathEnd)).getAsJsonObject();
    }

    /** The last reply to a request whose path ends in pathEnd, as JSON. */
    protected static JsonObject lastReply(String pathEnd) {
        return JsonParser.parseString(last(host.replies, pathEnd)).getAsJsonObject();
    }

    protected static long count(String pathEnd) {
        // Counts every logged request whose second space-separated field (the path) ends in
        // pathEnd, so the result includes requests from earlier tests in the same class.
        return host.requests.stream().filter(r -> r.split(" ")[1].endsWith(pathEnd)).count();
    }

    private static String last(List<String> log, String pathEnd) {
        // Walks the log from the end so that the newest matching entry wins.
        for (int i = log.size() - 1; i >= 0; i--) {
            // Splitting into at most three parts keeps any spaces in the body inside entry[2].
            String[] entry = log.get(i).split(" ", 3);
            if (entry[1].endsWith(pathEnd)) {
                return entry[2];
            }
        }
        // With no matching entry the test fails here instead of parsing an empty or absent body.
        throw new AssertionError("no request to " + pathEnd);
    }

    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Waits at most 20 seconds and checks every 50 ms; a condition that is already true
        // returns before any sleep.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    /** An app's polling listener: records each callback by name, with the notification if any. */
    public static class Recorder implements IPollingListener {
        /**
         * Callbacks may arrive on the SDK's worker thread while the test thread reads the list, so
         * a copy-on-write list lets both proceed without locking.
         */
        public final List<String> calls = new CopyOnWriteArrayList<>();
        /**
         * Keeps the orders from the most recent kdsOrderUpdate, volatile so the test thread sees
         * what the callback thread wrote.
         */
        public volatile KdsOrders kds;

        public boolean got(String call) {
            // This is an exact match, so for callbacks that take a notification the caller must
            // include the notification type, as in "ShopOpen " followed by the type.
            return calls.contains(call);
        }

        public void RestaurantDataUpdate() { calls.add("RestaurantDataUpdate"); }
        public void RestaurantDataUpdateComplete() { calls.add("RestaurantDataUpdateComplete"); }
        public void OperationDataUpdate() { calls.add("OperationDataUpdate"); }
        public void WeChatPaySuccessed(OperationData.Notification n) { calls.add("WeChatPaySuccessed " + n.notificationType); }
        public void ClearSoldOutUpdate(OperationData.Notification n) { calls.add("ClearSoldOutUpdate " + n.notificationType); }
        public void ForceUnlockTable(OperationData.Notification n) { calls.add("ForceUnlockTable " + n.notificationType); }
        public void VersionUpdate(OperationData.Notification n) { calls.add("VersionUpdate " + n.notificationType); }
        public void ShopOpen(OperationData.Notification n) { calls.add("ShopOpen " + n.notificationType); }
        public void ShopClosed(OperationData.Notification n) { calls.add("ShopClosed " + n.notificationType); }
        public void ShopMaintain(OperationData.Notification n) { calls.add("ShopMaintain " + n.notificationType); }
        public void PasswordChanged(OperationData.Notification n) { calls.add("PasswordChanged " + n.notificationType); }
        public void SoldOutUpdate(OperationData.Notification n) { calls.add("SoldOutUpdate " + n.notificationType); }
        public void OtherNotification(OperationData.Notification n) { calls.add("OtherNotification " + n.notificationType); }
        public void UpdateSoldoutDish() { calls.add("UpdateSoldoutDish"); }
        public void net_normal() { calls.add("net_normal"); }
        public void QueueDataUpdate() { calls.add("QueueDataUpdate"); }
        public void kdsOrderUpdate(KdsOrders orders) { calls.add("kdsOrderUpdate"); kds = orders; }
        public void onFail(String msg) { calls.add("onFail " + msg); }
    }

    /** What a listener received: a value through onSuccess or a message through onFail. */
    public static class Result<T> {
        /**
         * A count of one means the first of ok or fail releases every waiter; a later call still
         * overwrites its field, so ok followed by fail makes value() fail.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        private volatile T value;
        private volatile String failure;

        public void ok(T v) {
            value = v;
            done.countDown();
        }

        public void fail(String msg) {
            failure = msg;
            done.countDown();
        }

        private void await() {
            try {
                // If neither callback arrives within 20 seconds the test fails with "no callback".
                assertTrue("no callback", done.await(20, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }

        public T value() {
            await();
            // Fails with the onFail message when one was recorded; if ok was given null, null is
            // returned.
            assertNull("onFail: " + failure, failure);
            return value;
        }

        public String failure() {
            await();
            // Fails and shows the value received when onSuccess came instead of onFail.
            assertNotNull("onSuccess: " + value, failure);
            return failure;
        }
    }
}
