/*
 * Runs one table's service end to end: register the device, download restaurant data, log a staff
 * member in, open seat 1, add two dishes, begin checkout and pay the first order's total. Every
 * SDK request reports through a listener callback, so each step wraps its listener in a
 * CompletableFuture and blocks on it with get. This turns the callbacks into a plain sequence in
 * which each step starts only after the previous one has finished. A failure reported through
 * onFail, or a reply that takes longer than 30 seconds, ends main with an exception.
 */
import com.dallavan.sdk.api.ClientConfig;
import com.dallavan.sdk.api.RegisteData;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.services.scala.AddDetailRequest;
import com.dallavan.sdk.api.services.scala.BeginCashierRequest;
import com.dallavan.sdk.api.services.scala.CashierRequest;
import com.dallavan.sdk.api.services.scala.DownloadRestDataRequest;
import com.dallavan.sdk.api.services.scala.OpenTablesRequest;
import com.dallavan.sdk.api.services.scala._DeviceRegisterRequest;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.rest.ProductRest;
import com.dallavan.sdk.model.rest.Rest;
import com.dallavan.sdk.model.rest.StaffRest;
import com.dallavan.sdk.model.scala.check.BeginCashiersult;
import com.dallavan.sdk.model.scala.check.CashierResult;
import com.dallavan.sdk.model.scala.openTable.OpenTableDetail;
import org.apache.http.impl.client.DefaultHttpClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The app's part, and no more: an HttpClient, the listener that delivers each finished request
 * and a logger. Then one table's service against the host (or its stand-in) on args[0].
 */
public class PosExample {

    public static void main(String[] args) throws Exception {
        SanyiSDK sdk = SanyiSDK.getSDK();
        sdk.init(new DefaultHttpClient(sdk.getHttpParams()), args.length > 0 ? args[0] : "127.0.0.1",
                1, "1.0", ClientConfig.CLIENT_SMARTPOS_FOR_WINDOWS, "example-device", null);
        // Every finished request passes through here: a response code of 0 calls onRequestSuccess
        // and any other code calls onRequestException.
        sdk.initRequestCompleteListener(request -> {
            if (request.getResponseCode() == 0) {
                request.onRequestSuccess();
            } else {
                request.onRequestException();
            }
        });
        // Tag and info are joined with no separator, so tag net with info ok prints log netok.
        sdk.initLogger((tag, info) -> System.out.println("log " + tag + info));

        // The future is completed from inside the listener, and main blocks on it at get.
        CompletableFuture<RegisteData> registered = new CompletableFuture<>();
        SanyiScalaRequests.deviceRegisterRequest("POS-001", new _DeviceRegisterRequest.IRegisterListener() {
            public void onSuccess(RegisteData data) { registered.complete(data); }
            // onFail becomes an IllegalStateException carrying the message; get rethrows it
            // wrapped in an ExecutionException.
            public void onFail(String msg) { registered.completeExceptionally(new IllegalStateException(msg)); }
        });
        RegisteData device = get(registered);
        System.out.println("registered device " + device.getDeviceId() + " " + device.getPosName() + " of shop " + device.getShopId());

        CompletableFuture<Rest> downloaded = new CompletableFuture<>();
        SanyiScalaRequests.downloadRestRequest(new DownloadRestDataRequest.IRestDataListener() {
            public void onSuccess(Rest rest) { downloaded.complete(rest); }
            public void onFail(String msg) { downloaded.completeExceptionally(new IllegalStateException(msg)); }
        });
        Rest rest = get(downloaded);
        // searchProducts.get(0) relies on initRestData having put the merged group of all products
        // at index 0; before that the list is empty and get(0) throws.
        System.out.println("downloaded " + rest.operationData.shop.name + ": " + rest.searchProducts.get(0).products.size() + " products");

        sdk.login("1234");
        // currentUser is a static field read after login; its id is the staff id passed to both
        // checkout requests below.
        StaffRest staff = SanyiSDK.currentUser;
        System.out.println("staff " + staff.name + " logged in");

        // The one seat id, 1, is reused for opening, adding, checkout and payment, so all four
        // requests address the same table.
        List<Long> seats = Collections.singletonList(1L);
        CompletableFuture<List<OpenTableDetail>> opened = new CompletableFuture<>();
        SanyiScalaRequests.openTableRequest(seats, new OpenTablesRequest.OnOpenTableListener() {
            public void onSuccess(List<OpenTableDetail> tables) { opened.complete(tables); }
            public void onFail(String msg) { opened.completeExceptionally(new IllegalStateException(msg)); }
        });
        // Only the first opened table is used; an empty result list would make get(0) throw.
        OpenTableDetail table = get(opened).get(0);
        System.out.println("opened order " + table.info.getOrderId() + " on table " + table.info.getTableName());

        // dish reads the product's fields directly, so a product id that Rest does not hold gives
        // null here and a NullPointerException inside dish.
        List<OrderDetail> dishes = Arrays.asList(dish(rest.getProductById(101L), 2), dish(rest.getProductById(401L), 2));
        CompletableFuture<List<OpenTableDetail>> added = new CompletableFuture<>();
        SanyiScalaRequests.AddDetailsRequest(false, seats, dishes, new AddDetailRequest.IAddDetailListener() {
            public void onSuccess(List<OpenTableDetail> data) { added.complete(data); }
            public void onFail(String msg) { added.completeExceptionally(new IllegalStateException(msg)); }
        });
        get(added);
        // The add result is awaited only so that the request has finished; the loop prints the
        // same OrderDetail objects that were passed to the request.
        for (OrderDetail dish : dishes) {
            System.out.println("placed " + dish.getName() + " x" + dish.getQuantity() + " as host line " + dish.getId());
        }

        CompletableFuture<BeginCashiersult> begun = new CompletableFuture<>();
        SanyiScalaRequests.BeginCashierHandleRequest(seats, staff.getId(), new BeginCashierRequest.IBeginCashierRequestListener() {
            public void onSuccess(BeginCashiersult resp, List<OrderDetail> ods) { begun.complete(resp); }
            public void onFail(String msg) { begun.completeExceptionally(new IllegalStateException(msg)); }
        });
        // The total is the amount of the first order in the checkout result, and it is passed
        // unchanged as the payment amount below.
        double total = get(begun).cashierResult.orders.get(0).amount;
        System.out.println("bill total " + total);

        CompletableFuture<CashierResult> paid = new CompletableFuture<>();
        SanyiScalaRequests.CashierExpenseRequest(2, seats, staff.getId(), total, 0.0, null, new CashierRequest.ICashierRequestListener() {
            public void onSuccess(CashierResult resp, List<OrderDetail> ods) { paid.complete(resp); }
            public void onFail(String msg) { paid.completeExceptionally(new IllegalStateException(msg)); }
        });
        System.out.println("paid " + total + " in cash, left to pay " + get(paid).orders.get(0).value);
        // System.exit ends the JVM even if other non-daemon threads are still running.
        System.exit(0);
    }

    /**
     * Copies the product's id, name and price into a new record and sets the quantity; placed
     * stays false, id stays null and every other field keeps its default.
     */
    private static OrderDetail dish(ProductRest product, int quantity) {
        OrderDetail od = new OrderDetail();
        od.setProductId(product.id);
        od.setName(product.name);
        od.setCurrentPrice(product.price);
        od.setQuantity(quantity);
        return od;
    }

    /**
     * Waits at most 30 seconds: a slower reply throws TimeoutException and a failed one throws
     * ExecutionException, and either ends main because it declares throws Exception.
     */
    private static <T> T get(CompletableFuture<T> future) throws Exception {
        return future.get(30, TimeUnit.SECONDS);
    }
}
