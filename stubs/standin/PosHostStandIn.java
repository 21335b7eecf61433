/*
 * STAND-IN for the restaurant's POS host and for the cloud. Neither server can be had here, so this
 * small program plays both for the SDK's runs, its tests and the README example. It is not the real
 * host: it keeps a restaurant (read from stubs/restaurant.json) and what the requests do to it in
 * memory, and works each reply out from the request and that state.
 *
 * Three parts, each on a loopback port taken from a setting (arguments http ws printer, or the
 * system properties standin.http, standin.ws, standin.printer; 0 picks a free port):
 *  - HTTP (default 9090): the host API under /smartpos/ and the cloud API under /api/pos/.
 *  - Websocket (default 9091): /smartpos/ws/{shopId}; auth is answered with the realtime data
 *    (gzip + base64), every change is pushed, and placed dishes are sent as print jobs.
 *  - Printer (default 9100): a TCP listener that prints what it receives.
 * The HTTP server writes the header Request-Time as Request-time (the JDK's HttpServer capitalises
 * only the first letter); header names are case-insensitive.
 * Other settings: standin.refresh (config refreshType, default "polling"), standin.printHost /
 * standin.printPort (the printer the print jobs name, default this printer), standin.data.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public class PosHostStandIn {

    public static void main(String[] args) throws Exception {
        int http = setting(args, 0, "standin.http", 9090);
        int ws = setting(args, 1, "standin.ws", 9091);
        int printer = setting(args, 2, "standin.printer", 9100);
        PosHostStandIn standIn = new PosHostStandIn(System.getProperty("standin.data", "stubs/restaurant.json"),
                System.getProperty("standin.refresh", "polling"));
        standIn.start(http, ws, printer);
        System.out.println("POS host stand-in: http " + standIn.httpPort + ", websocket " + standIn.wsPort
                + ", printer " + standIn.printerPort);
    }

    private static int setting(String[] args, int i, String property, int byDefault) {
        return Integer.parseInt(args.length > i ? args[i] : System.getProperty(property, String.valueOf(byDefault)));
    }

    /** What the SDK sent, one "METHOD path body" line per request, for a run to read back. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The replies, one "METHOD path reply" line per request, in the same order. */
    public final List<String> replies = new CopyOnWriteArrayList<>();
    /** The messages that came over the websocket (auth, echo, print results). */
    public final List<String> socketMessages = new CopyOnWriteArrayList<>();
    /** The texts the printer received. */
    public final List<String> printed = new CopyOnWriteArrayList<>();
    public int httpPort, wsPort, printerPort;
    public String refreshType;
    public String printHost = System.getProperty("standin.printHost", "127.0.0.1");
    public int printPort = Integer.getInteger("standin.printPort", -1);

    private static final String DATE = "yyyy-MM-dd HH:mm:ss";
    private final Gson gson = new GsonBuilder().setDateFormat(DATE).create();
    private final JsonObject data;
    private final JsonObject shop;
    private final String sessionToken = "session-" + System.currentTimeMillis();
    private HttpServer httpServer;
    private SocketServer socketServer;
    private ServerSocket printerSocket;

    private long nextId = 1000;
    private static final long FIRST_VERSION = 10;
    private long version = FIRST_VERSION;
    private boolean open;
    private final List<long[]> notifications = new ArrayList<>();
    private final Map<Long, JsonObject> products = new LinkedHashMap<>();
    private final Map<Long, JsonObject> staffs = new LinkedHashMap<>();
    private final Map<Long, Order> seatOrders = new LinkedHashMap<>();
    private final List<Order> fastOrders = new ArrayList<>();
    private final Map<Long, Order> orders = new HashMap<>();
    private final Map<Long, Line> lines = new HashMap<>();
    private final List<Bill> bills = new ArrayList<>();
    private final Map<Long, Map<String, Object>> soldouts = new LinkedHashMap<>();
    private final Map<Long, JsonObject> members = new LinkedHashMap<>();
    private final List<Map<String, Object>> charges = new ArrayList<>();
    private final List<Map<String, Object>> mobilePays = new ArrayList<>();
    private final Map<Long, Long> invoices = new LinkedHashMap<>();
    private final List<Map<String, Object>> handovers = new ArrayList<>();
    private final List<Map<String, Object>> settles = new ArrayList<>();
    private final Map<String, String> cloudTokens = new HashMap<>();
    private int printJobs;

    public PosHostStandIn(String dataFile, String refreshType) throws IOException {
        this.refreshType = refreshType;
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        shop = data.getAsJsonObject("shop");
        open = shop.get("open").getAsBoolean();
        for (JsonElement unit : data.getAsJsonArray("units")) {
            for (JsonElement p : unit.getAsJsonObject().getAsJsonArray("products")) {
                products.put(p.getAsJsonObject().get("id").getAsLong(), p.getAsJsonObject());
            }
        }
        for (JsonElement s : data.getAsJsonArray("staffs")) {
            staffs.put(s.getAsJsonObject().get("id").getAsLong(), s.getAsJsonObject());
        }
    }

    public void start(int http, int ws, int printer) throws Exception {
        printerSocket = new ServerSocket(printer, 50, InetAddress.getLoopbackAddress());
        printerPort = printerSocket.getLocalPort();
        if (printPort < 0) {
            printPort = printerPort;
        }
        Thread printerThread = new Thread(this::printerLoop, "stand-in printer");
        printerThread.setDaemon(true);
        printerThread.start();

        socketServer = new SocketServer(ws);
        socketServer.setReuseAddr(true);
        socketServer.start();
        wsPort = socketServer.bound();

        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", http), 0);
        httpServer.createContext("/", this::handle);
        httpServer.start();
        httpPort = httpServer.getAddress().getPort();
    }

    public void stop() throws Exception {
        httpServer.stop(0);
        socketServer.stop(1000);
        printerSocket.close();
    }

    // ------------------------------------------------------------------ HTTP

    private static class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static Fail notFound(String what) {
        return new Fail(400, "E404", what + " not found");
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = read(ex.getRequestBody());
        String path = ex.getRequestURI().getRawPath();
        String method = ex.getRequestMethod();
        System.out.println("[stand-in] " + method + " " + ex.getRequestURI() + (body.isEmpty() ? "" : " " + body));
        requests.add(method + " " + path + " " + body);
        int status = 200;
        String reply;
        String type = "application/json";
        Map<String, String> headers = new HashMap<>();
        try {
            JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            Object result;
            synchronized (this) {
                result = route(method, path, query(ex.getRequestURI().getRawQuery()), json, ex.getRequestHeaders(), headers);
            }
            if (result instanceof String) {
                reply = (String) result;
                type = "text/plain";
            } else {
                reply = gson.toJson(result);
            }
        } catch (Fail f) {
            status = f.status;
            reply = gson.toJson(obj("code", f.code, "message", f.getMessage()));
        } catch (RuntimeException e) {
            status = 400;
            reply = gson.toJson(obj("code", "E400", "message", "unreadable request: " + e));
        }
        replies.add(method + " " + path + " " + reply);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.getResponseHeaders().set("Request-Time", String.valueOf(System.currentTimeMillis()));
        for (Map.Entry<String, String> h : headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return q;
    }

    private Matcher m;

    private boolean is(String method, String want, String path, String pattern) {
        if (!method.equals(want)) {
            return false;
        }
        m = Pattern.compile(pattern).matcher(path);
        return m.matches();
    }

    private long pathId() {
        try {
            return Long.parseLong(m.group(1));
        } catch (NumberFormatException e) {
            throw new Fail(400, "E400", "bad id " + m.group(1));
        }
    }

    private Object route(String method, String path, Map<String, String> q, JsonObject b, Headers h, Map<String, String> replyHeaders) {
        long staffId = h.getFirst("sanyi-staff-id") == null ? 0 : Long.parseLong(h.getFirst("sanyi-staff-id"));
        String p = "/smartpos/";
        // ---- cloud
        if (is(method, "POST", path, "/api/pos/apply-pos")) {
            String token = "tk" + (nextId++);
            cloudTokens.put(token, str(b, "uuid"));
            return obj("code_url", "bind-" + token, "token", token);
        }
        if (is(method, "POST", path, "/api/pos/shop-list")) {
            checkToken(b);
            return shopList();
        }
        if (is(method, "GET", path, "/api/pos/xp-shop-list")) {
            return shopList();
        }
        if (is(method, "POST", path, "/api/pos/bind-shop")) {
            checkToken(b);
            if (b.get("shop").getAsLong() != shop.get("id").getAsLong()) {
                throw notFound("shop " + b.get("shop"));
            }
            JsonObject machine = new JsonObject();
            machine.addProperty("id", nextId++);
            machine.addProperty("access_code", "BIND-" + machine.get("id"));
            machine.addProperty("name", str(b, "name"));
            data.getAsJsonArray("pos_machines").add(machine);
            bump(0);
            return obj("domain", httpPort == 9090 ? "127.0.0.1" : "127.0.0.1:" + httpPort, "access_code", str(machine, "access_code"));
        }
        // ---- host: device and restaurant
        if (is(method, "GET", path, p + "health")) {
            return status(0, "ok");
        }
        if (is(method, "POST", path, p + "register/pos")) {
            JsonObject machine = machineBy("access_code", str(b, "accessCode"));
            return obj("id", machine.get("id").getAsLong(), "shop_id", shop.get("id").getAsLong(), "name", str(machine, "name"),
                    "salt", str(shop, "salt"), "access_code", str(machine, "access_code"),
                    "is_master", machine.get("id").getAsLong() == 1);
        }
        if (is(method, "GET", path, p + "rest")) {
            List<Object> units = new ArrayList<>();
            for (JsonElement u : data.getAsJsonArray("units")) {
                units.add(u);
            }
            return obj("config", obj("refresh_type", refreshType, "mode", "Prod",
                            "api_url", "http://127.0.0.1:" + httpPort + "/member", "web_url", "http://127.0.0.1:" + httpPort + "/web"),
                    "operation_data", operationData(version), "products", units, "staffs", data.getAsJsonArray("staffs"));
        }
        if (is(method, "GET", path, p + "realtime")) {
            return operationData(version);
        }
        if (is(method, "GET", path, p + "realtime/(\\d+)")) {
            replyHeaders.put("sanyi-session-token", sessionToken);
            Map<String, Object> op = operationData(pathId());
            if (q.containsKey("kds")) {
                op.put("kds_goods_orders", kdsOrders());
            }
            return op;
        }
        if (is(method, "POST", path, p + "change-password")) {
            JsonObject staff = staffs.get(Long.parseLong(str(b, "staff")));
            if (staff == null || !str(staff, "password").equals(sha1(str(b, "old") + str(shop, "salt")))) {
                throw new Fail(400, "E403", "old password does not match");
            }
            staff.addProperty("password", sha1(str(b, "password") + str(shop, "salt")));
            bump(6);
            return obj("staff", staff.get("id").getAsLong());
        }
        if (is(method, "GET", path, p + "staff/aide-qrcode")) {
            return "aide:" + shop.get("id").getAsLong() + ":" + staffId;
        }
        // ---- tables
        if (is(method, "POST", path, p + "begin-order")) {
            List<Object> result = new ArrayList<>();
            for (JsonElement seat : b.getAsJsonArray("seats")) {
                result.add(orderJson(orderOf(seat.getAsLong(), staffId, true), 0));
            }
            bump(0);
            return obj("orders", result);
        }
        if (is(method, "POST", path, p + "add-order")) {
            List<Object> result = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                Order order = orderOf(o.get("seat").getAsLong(), staffId, true);
                int persons = o.get("person_count").getAsInt();
                order.personCount = persons < 0 ? 1 : persons;
                JsonObject tea = products.get(data.get("tea_fee_product").getAsLong());
                List<Object> teaFees = new ArrayList<>();
                if (persons > 0) {
                    teaFees.add(obj("tea_fee", obj("product_id", tea.get("id").getAsLong(), "goods_id", tea.get("goods_id").getAsLong(),
                            "goods_name", str(tea, "name"), "price", tea.get("price").getAsDouble()), "count", persons));
                }
                result.add(obj("order", orderJson(order, 0), "tea_fees", teaFees));
            }
            bump(0);
            return obj("orders", result);
        }
        if (is(method, "POST", path, p + "leave-seat")) {
            boolean force = b.get("force").getAsBoolean();
            List<Long> seats = longs(b.getAsJsonArray("seats"));
            for (Long seat : seats) {
                Order order = seatOrders.get(seat);
                if (order != null && !force && amount(order) > 0) {
                    return obj("result", false);
                }
            }
            for (Long seat : seats) {
                seatOrders.remove(seat);
            }
            bump(force ? 4 : 0);
            return obj("result", true);
        }
        if (is(method, "POST", path, p + "batch/group")) {
            List<Long> seats = longs(b.getAsJsonArray("seats"));
            if (seats.size() < 2) {
                throw new Fail(400, "E400", "a group needs two seats");
            }
            String tag = "G" + (nextId++);
            for (Long seat : seats) {
                seat(seat).addProperty("tag", tag);
            }
            bump(0);
            return obj("seats", seats, "tag", tag);
        }
        if (is(method, "POST", path, p + "batch/undogroup")) {
            List<Long> seats = longs(b.getAsJsonArray("seats"));
            for (Long seat : seats) {
                seat(seat).remove("tag");
            }
            bump(0);
            return "ungrouped " + seats.size();
        }
        if (is(method, "POST", path, p + "change-order")) {
            return obj("order", orderJson(changeOrder(b, staffId), 0));
        }
        // ---- ordering
        if (is(method, "POST", path, p + "add-detail")) {
            List<Long> seats = longs(b.getAsJsonArray("seats"));
            Order order = orderOf(seats.get(0), staffId, false);
            JsonObject preorder = b.has("menu_order") && !b.get("menu_order").isJsonNull() ? preorder(str(b, "menu_order")) : null;
            long batch = nextId;
            List<Line> added = addLines(order, b.getAsJsonArray("details"), staffId);
            if (preorder != null) {
                preorder.getAsJsonObject("order").addProperty("state", 2);
            }
            if (b.get("is_print").getAsBoolean()) {
                sendPrintJob(order, added);
            }
            bump(0);
            return obj("orders", Collections.singletonList(orderJson(order, batch)));
        }
        if (is(method, "POST", path, p + "fastfood")) {
            Order order = newOrder(null, staffId);
            order.orderName = str(b, "order_name");
            fastOrders.add(order);
            long batch = nextId;
            addLines(order, b.getAsJsonArray("details"), staffId);
            bump(0);
            return obj("orders", Collections.singletonList(orderJson(order, batch)));
        }
        if (is(method, "DELETE", path, p + "fastfood/(\\d+)")) {
            Order order = orders.get(pathId());
            if (order == null || !fastOrders.remove(order)) {
                throw notFound("fast order " + m.group(1));
            }
            bump(0);
            return status(0, "cancelled " + order.id);
        }
        if (is(method, "GET", path, p + "unpaid-orders")) {
            List<Object> result = new ArrayList<>();
            for (Order order : fastOrders) {
                result.add(orderJson(order, 0));
            }
            return obj("orders", result);
        }
        if (is(method, "POST", path, p + "kds/detail/(\\d+)")) {
            Line line = line(pathId());
            line.ready = b.has("readyQuantity") ? b.get("readyQuantity").getAsInt() : line.quantity - line.voidQuantity;
            bump(0);
            return status(0, "ready " + line.ready);
        }
        if (is(method, "POST", path, p + "change-detail")) {
            return obj("order", changeDetails(b));
        }
        if (is(method, "GET", path, p + "audit/order/(\\d+)")) {
            long id = pathId();
            List<Object> ops = new ArrayList<>();
            Order order = orders.get(id);
            for (Map<String, Object> op : order != null ? order.ops : line(id).order.ops) {
                if (order != null || op.get("order_detail_id").equals(id)) {
                    ops.add(op);
                }
            }
            return obj("operations", ops);
        }
        // ---- cashier
        if (is(method, "GET", path, p + "cashier/param/(\\d+)")) {
            seat(pathId());
            return cashierParam();
        }
        if (is(method, "POST", path, p + "cashier")) {
            return cashier(b, staffId);
        }
        if (is(method, "POST", path, p + "change-bill")) {
            Bill bill = bill(b.get("bill").getAsLong());
            int action = b.getAsJsonObject("action").get("action").getAsInt();
            for (Order order : bill.orders) {
                order.ops.add(obj("order_detail_id", 0L, "action", action, "bill", bill.id));
            }
            bump(0);
            return "bill " + bill.id + " action " + action;
        }
        if (is(method, "GET", path, p + "pending-bills")) {
            List<Object> pending = new ArrayList<>();
            for (Bill bill : bills) {
                if (!bill.closed) {
                    pending.add(obj("name", tableNames(bill), "amount", remaining(bill), "payUrl", "pay/" + bill.id));
                }
            }
            return obj("bills", pending, "service", obj("shop", shop.get("id").getAsLong(), "outOfService", !open));
        }
        // ---- mobile payment
        if (is(method, "POST", path, p + "wxpay/scanpay")) {
            Bill bill = bill(b.get("billId").getAsLong());
            long cents = b.get("amount").getAsLong();
            Map<String, Object> pay = pay(bill, 15, cents / 100.0, "WX" + (nextId++));
            mobilePays.add(pay);
            closeIfPaid(bill);
            bump(11);
            return obj("result_code", "SUCCESS", "bill_id", bill.id, "total_fee", cents, "transaction_id", pay.get("transaction"));
        }
        if (is(method, "POST", path, p + "wxpay/scanpayquery")) {
            Bill bill = bill(Long.parseLong(str(b, "billId")));
            Object transaction = null;
            for (Map<String, Object> pay : bill.payments) {
                transaction = pay.get("type").equals(15) ? pay.get("transaction") : transaction;
            }
            return obj("bill_id", bill.id, "trade_state", bill.closed ? "SUCCESS" : "NOTPAY", "transaction_id", transaction);
        }
        if (is(method, "GET", path, p + "mobile-pay/list")) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> pay : mobilePays) {
                list.add(obj("id", pay.get("bill"), "transaction", pay.get("transaction"), "amount", pay.get("value")));
            }
            return obj("bills", list);
        }
        if (is(method, "POST", path, p + "mobile-pay/refund")) {
            for (Map<String, Object> pay : mobilePays) {
                if (String.valueOf(pay.get("bill")).equals(str(b, "bill")) && pay.get("transaction").equals(str(b, "transaction"))
                        && !pay.containsKey("refunded")) {
                    pay.put("refunded", b.has("reason") ? str(b, "reason") : "");
                    return status(0, "refunded " + pay.get("value"));
                }
            }
            throw notFound("payment " + str(b, "transaction"));
        }
        // ---- members
        if (is(method, "GET", path, p + "member-param")) {
            return obj("promotions", data.getAsJsonArray("member_promotions"));
        }
        if (is(method, "POST", path, p + "member-create")) {
            JsonObject member = b.deepCopy();
            member.addProperty("id", nextId++);
            member.addProperty("balance", 0.0);
            member.add("points", gson.toJsonTree(obj("point", 0, "value", 0.0, "balance", 0)));
            members.put(member.get("id").getAsLong(), member);
            return member;
        }
        if (is(method, "GET", path, p + "search-member")) {
            List<Object> found = new ArrayList<>();
            for (JsonObject member : members.values()) {
                for (Map.Entry<String, JsonElement> e : member.entrySet()) {
                    if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals(q.get("q"))) {
                        found.add(member);
                        break;
                    }
                }
            }
            return obj("members", found, "by", q.get("by"));
        }
        if (is(method, "POST", path, p + "member-charge")) {
            JsonObject member = member(b.get("member_id").getAsLong());
            double charge = num(b, "charge_value"), gift = num(b, "gift_value");
            member.addProperty("balance", member.get("balance").getAsDouble() + charge + gift);
            Map<String, Object> record = obj("sn", "C" + (nextId++), "member_id", member.get("id").getAsLong(), "charge", charge,
                    "gift", gift, "balance", member.get("balance").getAsDouble(), "remark", str(b, "remark"));
            charges.add(record);
            return record;
        }
        if (is(method, "GET", path, p + "member-charge-list")) {
            return obj("charges", charges);
        }
        if (is(method, "POST", path, p + "member-undo-charge")) {
            for (Map<String, Object> record : charges) {
                if (record.get("sn").equals(str(b, "sn")) && !record.containsKey("undone")) {
                    record.put("undone", true);
                    JsonObject member = member((Long) record.get("member_id"));
                    double back = (Double) record.get("charge") + (Double) record.get("gift");
                    member.addProperty("balance", member.get("balance").getAsDouble() - back);
                    return obj("sn", record.get("sn"), "member_id", record.get("member_id"), "charge", record.get("charge"),
                            "gift", record.get("gift"), "balance", member.get("balance").getAsDouble(), "remark", record.get("remark"));
                }
            }
            throw notFound("charge " + str(b, "sn"));
        }
        if (is(method, "POST", path, p + "change-member-password")) {
            JsonObject member = members.get(b.get("member_id").getAsLong());
            boolean ok = member != null && b.has("password") && !str(b, "password").isEmpty();
            if (ok) {
                member.addProperty("password", str(b, "password"));
            }
            return obj("result", ok);
        }
        // ---- sold out
        if (is(method, "POST", path, p + "soldout")) {
            long product = b.get("product").getAsLong();
            if (!products.containsKey(product)) {
                throw notFound("product " + product);
            }
            Map<String, Object> soldout = obj("product_id", product, "count", b.has("count") ? num(b, "count") : 0.0,
                    "longterm", b.get("longterm").getAsBoolean());
            soldouts.put(product, soldout);
            bump(2);
            return soldout;
        }
        if (is(method, "DELETE", path, p + "soldout/(\\d+)")) {
            if (soldouts.remove(pathId()) == null) {
                throw notFound("sold-out product " + m.group(1));
            }
            bump(3);
            return obj("product_id", pathId());
        }
        if (is(method, "GET", path, p + "soldout")) {
            return obj("soldouts", new ArrayList<>(soldouts.values()));
        }
        if (is(method, "GET", path, p + "soldout/print")) {
            return "printed " + soldouts.size() + " sold-out dishes";
        }
        // ---- opening, day end, handover
        if (is(method, "POST", path, p + "shop-open")) {
            if (open) {
                return obj("result", false);
            }
            open = true;
            bump(8);
            return obj("result", true);
        }
        if (is(method, "GET", path, p + "bill-list-for-day-closing")) {
            return obj("bills", closedBills(true));
        }
        if (is(method, "POST", path, p + "shop-close-preview")) {
            return obj("business_day", str(b, "businessDay"), "items", daySummary());
        }
        if (is(method, "POST", path, p + "shop-close")) {
            if (!open) {
                return status(1, "shop is not open");
            }
            List<Object> settled = closedBills(true);
            for (Bill bill : bills) {
                bill.settled = bill.closed;
            }
            settles.add(obj("business_day", str(b, "businessDay"), "end_date", str(b, "endDate"), "bills", settled.size()));
            open = false;
            bump(7);
            return status(0, "settled " + settled.size() + " bills");
        }
        if (is(method, "GET", path, p + "print-dayend")) {
            for (Map<String, Object> settle : settles) {
                if (settle.get("business_day").equals(q.get("day"))) {
                    return obj("result", true);
                }
            }
            return obj("result", false);
        }
        if (is(method, "GET", path, p + "handover-preview")) {
            return obj("items", daySummary());
        }
        if (is(method, "POST", path, p + "handover")) {
            if (!open) {
                return obj("result", false);
            }
            handovers.add(obj("id", nextId++, "staff", staffId, "time", new Date(), "items", daySummary()));
            return obj("result", true);
        }
        if (is(method, "GET", path, p + "handover/all")) {
            return obj("handovers", handovers);
        }
        if (is(method, "GET", path, p + "handover/print/(\\d+)")) {
            for (Map<String, Object> handover : handovers) {
                if (handover.get("id").equals(pathId())) {
                    return obj("result", true);
                }
            }
            return obj("result", false);
        }
        // ---- reports
        if (is(method, "GET", path, p + "report/bills")) {
            return obj("bills", closedBills(false));
        }
        if (is(method, "GET", path, p + "report/bill/(\\d+)")) {
            Bill bill = bill(pathId());
            return obj("orders", ordersJson(bill.orders), "bill_id", bill.id);
        }
        if (is(method, "GET", path, p + "report/goods")) {
            return obj("goods", new ArrayList<>(sales(null).values()));
        }
        if (is(method, "GET", path, p + "report/goods/print")) {
            return obj("result", !sales(null).isEmpty());
        }
        if (is(method, "POST", path, p + "report/goods/print")) {
            return obj("result", !sales(longs(b.getAsJsonArray("subgroups"))).isEmpty());
        }
        // ---- printers and devices
        if (is(method, "POST", path, p + "set-printer")) {
            JsonObject machine = machineBy("id", h.getFirst("sanyi-device-id"));
            long printer = Long.parseLong(str(b, "printer"));
            if (printer(printer) == null) {
                machine.remove("use_printer_id");
            } else {
                machine.addProperty("use_printer_id", printer);
            }
            bump(0);
            return obj("access_code", str(machine, "access_code"), "use_printer_id", printer(printer) == null ? null : printer);
        }
        if (is(method, "POST", path, p + "update-printer")) {
            JsonObject printer = new JsonObject();
            printer.addProperty("id", nextId++);
            printer.addProperty("name", str(b, "name"));
            printer.addProperty("ip", str(b, "ip"));
            printer.addProperty("port", Integer.parseInt(str(b, "port")));
            printer.addProperty("state_id", 1);
            data.getAsJsonArray("printers").add(printer);
            bump(1);
            return printer;
        }
        if (is(method, "POST", path, p + "test-printer")) {
            List<Object> tested = new ArrayList<>();
            for (Long id : longs(b.getAsJsonArray("printers"))) {
                JsonObject printer = printer(id);
                if (printer == null) {
                    throw notFound("printer " + id);
                }
                tested.add(obj("id", id, "name", str(printer, "name"), "state_id", printer.get("state_id").getAsInt()));
            }
            return obj("printers", tested);
        }
        if (is(method, "GET", path, p + "open-drawer")) {
            return obj("result", machineBy("id", h.getFirst("sanyi-device-id")).has("use_printer_id"));
        }
        // ---- invoices
        if (is(method, "POST", path, p + "bill-invoice")) {
            List<Long> bills = new ArrayList<>();
            for (JsonElement invoice : b.getAsJsonArray("invoices")) {
                JsonElement bill = invoice.getAsJsonObject().get("bill_id");
                if (bill == null || !bill(bill.getAsLong()).closed) {
                    return obj("result", false);
                }
                bills.add(bill.getAsLong());
            }
            List<Long> ids = new ArrayList<>();
            for (Long bill : bills) {
                ids.add(nextId);
                invoices.put(nextId++, bill);
            }
            return obj("result", true, "invoices", ids);
        }
        if (is(method, "POST", path, p + "bill-invoice/cancel")) {
            List<Long> ids = longs(b.getAsJsonArray("invoices"));
            if (!invoices.keySet().containsAll(ids)) {
                return obj("result", false);
            }
            invoices.keySet().removeAll(ids);
            return obj("result", true);
        }
        // ---- pre-orders
        if (is(method, "GET", path, p + "preorder/sn/(\\w+)")) {
            try {
                JsonObject preorder = preorder(m.group(1)).deepCopy();
                preorder.add("status", gson.toJsonTree(status(0, "ok").get("status")));
                return preorder;
            } catch (Fail f) {
                return status(1, f.getMessage());
            }
        }
        if (is(method, "GET", path, p + "menu/order/(\\w+)")) {
            return preorder(m.group(1));
        }
        if (is(method, "GET", path, p + "menu/orders")) {
            return obj("orders", data.getAsJsonArray("preorders"));
        }
        throw new Fail(404, "E404", "no such path " + method + " " + path);
    }

    // ------------------------------------------------------------------ state

    private class Order {
        long id;
        Long seat;
        String orderName, remark;
        int personCount;
        long staffId;
        String sn;
        final Date createOn = new Date();
        final List<Line> lines = new ArrayList<>();
        final List<Map<String, Object>> ops = new ArrayList<>();
        Bill bill;
    }

    private class Line {
        long id, goodsId, staffId, tag;
        Order order;
        Long productId;
        String name, remark;
        int type, quantity, voidQuantity, ready;
        double price, weight;
        final List<Line> children = new ArrayList<>();
    }

    private class Bill {
        long id;
        final List<Order> orders = new ArrayList<>();
        final List<Map<String, Object>> payments = new ArrayList<>();
        Long member;
        boolean closed, settled;
        Date closedTime;
    }

    private Order newOrder(Long seat, long staffId) {
        Order order = new Order();
        order.id = nextId++;
        order.seat = seat;
        order.staffId = staffId;
        order.sn = "S" + order.id;
        orders.put(order.id, order);
        return order;
    }

    /** The seat's open order; create opens one when the seat has none. */
    private Order orderOf(long seat, long staffId, boolean create) {
        seat(seat);
        Order order = seatOrders.get(seat);
        if (order == null) {
            if (!create) {
                throw notFound("open order on seat " + seat);
            }
            order = newOrder(seat, staffId);
            seatOrders.put(seat, order);
        }
        return order;
    }

    private List<Line> addLines(Order order, JsonArray details, long staffId) {
        List<Line> added = new ArrayList<>();
        for (JsonElement d : details) {
            Line line = line(order, d.getAsJsonObject(), staffId);
            order.lines.add(line);
            order.ops.add(obj("order_detail_id", line.id, "action", 1));
            added.add(line);
        }
        return added;
    }

    private Line line(Order order, JsonObject d, long staffId) {
        Line line = new Line();
        line.id = nextId++;
        line.order = order;
        line.tag = d.get("tag").getAsLong();
        line.staffId = staffId;
        line.quantity = d.get("quantity").getAsInt();
        line.price = num(d, "price");
        line.weight = num(d, "weight");
        line.remark = d.has("remark") ? str(d, "remark") : null;
        line.goodsId = d.get("goods_id").getAsLong();
        if (d.has("product_id")) {
            JsonObject product = products.get(d.get("product_id").getAsLong());
            if (product == null) {
                throw notFound("product " + d.get("product_id"));
            }
            line.productId = product.get("id").getAsLong();
            line.name = str(product, "name");
            line.type = product.get("product_type").getAsInt();
            line.goodsId = product.get("goods_id").getAsLong();
        }
        lines.put(line.id, line);
        for (JsonElement child : d.getAsJsonArray("children")) {
            line.children.add(line(order, child.getAsJsonObject(), staffId));
        }
        return line;
    }

    private Line line(long id) {
        Line line = lines.get(id);
        if (line == null) {
            throw notFound("order detail " + id);
        }
        return line;
    }

    private JsonObject seat(long id) {
        for (JsonElement seat : data.getAsJsonArray("seats")) {
            if (seat.getAsJsonObject().get("id").getAsLong() == id) {
                return seat.getAsJsonObject();
            }
        }
        throw notFound("seat " + id);
    }

    private JsonObject machineBy(String key, String value) {
        for (JsonElement machine : data.getAsJsonArray("pos_machines")) {
            if (machine.getAsJsonObject().get(key).getAsString().equals(value)) {
                return machine.getAsJsonObject();
            }
        }
        throw notFound("pos machine " + value);
    }

    private JsonObject printer(long id) {
        for (JsonElement printer : data.getAsJsonArray("printers")) {
            if (printer.getAsJsonObject().get("id").getAsLong() == id) {
                return printer.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject member(long id) {
        JsonObject member = members.get(id);
        if (member == null) {
            throw notFound("member " + id);
        }
        return member;
    }

    private Bill bill(long id) {
        for (Bill bill : bills) {
            if (bill.id == id) {
                return bill;
            }
        }
        throw notFound("bill " + id);
    }

    private JsonObject preorder(String sn) {
        for (JsonElement preorder : data.getAsJsonArray("preorders")) {
            if (str(preorder.getAsJsonObject().getAsJsonObject("order"), "sn").equals(sn)) {
                return preorder.getAsJsonObject();
            }
        }
        throw notFound("pre-order " + sn);
    }

    private void checkToken(JsonObject b) {
        String uuid = cloudTokens.get(str(b, "token"));
        if (uuid == null || !uuid.equals(str(b, "uuid"))) {
            throw new Fail(400, "E401", "unknown token " + str(b, "token"));
        }
    }

    private Map<String, Object> shopList() {
        return obj("shops", Collections.singletonList(obj("id", shop.get("id").getAsLong(), "name", str(shop, "name"))));
    }

    /** A version number that grows with every change, and the notification it raised (0: none). */
    private void bump(int notification) {
        version++;
        if (notification != 0) {
            notifications.add(new long[]{version, notification});
        }
        if (socketServer != null) {
            socketServer.pushRealtime(version - 1);
        }
    }

    // ------------------------------------------------------------------ orders and bills

    private Order changeOrder(JsonObject b, long staffId) {
        Order order = orderOf(b.get("seat").getAsLong(), staffId, false);
        JsonObject a = b.getAsJsonObject("action");
        int action = a.has("action") ? a.get("action").getAsInt() : 0;
        if (a.has("person_count")) {
            order.personCount = a.get("person_count").getAsInt();
        } else if (a.has("target")) {
            long target = a.get("target").getAsLong();
            seat(target);
            if (seatOrders.containsKey(target)) {
                throw new Fail(400, "E409", "seat " + target + " is taken");
            }
            seatOrders.remove(order.seat);
            order.seat = target;
            seatOrders.put(target, order);
        } else if (action == 11) {
            for (Line line : order.lines) {
                line.voidQuantity = line.quantity;
            }
        } else if (action == 15) {
            order.remark = str(a, "remark");
        }
        order.ops.add(obj("order_detail_id", 0L, "action", action));
        bump(0);
        return order;
    }

    private Map<String, Object> changeDetails(JsonObject b) {
        List<Line> changed = new ArrayList<>();
        Order target = null;
        for (JsonElement e : b.getAsJsonArray("details")) {
            Line line = line(e.getAsJsonObject().get("order_detail_id").getAsLong());
            JsonObject a = e.getAsJsonObject().getAsJsonObject("action");
            int action = a.get("action").getAsInt();
            if (action == 3) {
                line.price = num(a, "value");
            } else if (action == 10) {
                line.weight = num(a, "value");
            } else if (action == 9) {
                int count = a.has("count") ? a.get("count").getAsInt() : line.quantity - line.voidQuantity;
                if (count > line.quantity - line.voidQuantity) {
                    throw new Fail(400, "E400", "cannot return " + count + " of " + line.name);
                }
                line.voidQuantity += count;
            } else if (action == 4) {
                Order to = orderOf(a.get("target").getAsLong(), line.staffId, true);
                line.order.lines.remove(line);
                line.order = to;
                to.lines.add(line);
            }
            line.order.ops.add(obj("order_detail_id", line.id, "action", action));
            target = line.order;
            changed.add(line);
        }
        bump(0);
        Map<String, Object> order = orderJson(target, 0);
        List<Object> details = new ArrayList<>();
        for (Line line : changed) {
            details.add(lineJson(line, 0));
        }
        order.put("details", details);
        return order;
    }

    private Object cashier(JsonObject b, long staffId) {
        List<Long> seats = longs(b.getAsJsonArray("seats"));
        JsonObject a = b.getAsJsonObject("action");
        int action = a.get("action").getAsInt();
        List<Order> seatOrdersOfBill = new ArrayList<>();
        for (Long seat : seats) {
            seatOrdersOfBill.add(orderOf(seat, staffId, false));
        }
        Bill bill = seatOrdersOfBill.get(0).bill;
        if (bill == null) {
            if (action != 1) {
                throw new Fail(400, "E409", "cashier not begun");
            }
            bill = new Bill();
            bill.id = nextId++;
            bills.add(bill);
            for (Order order : seatOrdersOfBill) {
                order.bill = bill;
                bill.orders.add(order);
            }
        }
        if (action == 1) {
            bump(0);
            return obj("cashier", cashierJson(bill), "param", cashierParam());
        }
        if (action == 9) {
            long id = a.get("payment_id").getAsLong();
            Integer type = a.has("payment_type") ? a.get("payment_type").getAsInt() : null;
            if (!bill.payments.removeIf(pay -> pay.get("id").equals(id) && (type == null || pay.get("type").equals(type)))) {
                throw notFound("payment " + id);
            }
        } else if (action == 13) {
            long id = a.get("payment_id").getAsLong();
            if (!bill.payments.removeIf(pay -> pay.get("id").equals(id) && pay.get("type").equals(12))) {
                throw notFound("promotion payment " + id);
            }
        } else if (action == 16) {
            bill.member = member(a.get("member").getAsLong()).get("id").getAsLong();
        } else if (action == 12) {
            pay(bill, 12, 0, null).put("promotion", a.get("promotion").getAsLong());
        } else if (action == 11) {
            JsonObject member = member(a.get("member").getAsLong());
            double value = num(a, "value");
            if (member.has("password") && !str(member, "password").equals(str(a, "password"))) {
                throw new Fail(400, "E403", "wrong member password");
            }
            if (member.get("balance").getAsDouble() < value) {
                throw new Fail(400, "E402", "balance too low");
            }
            member.addProperty("balance", member.get("balance").getAsDouble() - value);
            pay(bill, 11, value, null);
        } else if (action == 28) {
            if (bill.member == null) {
                throw new Fail(400, "E409", "no member on the bill");
            }
            JsonObject points = member(bill.member).getAsJsonObject("points");
            double value = Math.min(remaining(bill), num(points, "value"));
            pay(bill, 28, value, null);
            addPoints(points, -Math.round(value * 100));
        } else if (a.has("discount_plan")) {
            double rate = find("discount_plans", a.get("discount_plan").getAsLong()).get("rate").getAsDouble();
            pay(bill, action, round(total(bill) * (1 - rate)), null);
        } else if (a.has("count") && a.has("param")) {
            JsonObject voucher = find("vouchers", a.get("param").getAsLong());
            pay(bill, action, a.get("count").getAsInt() * voucher.get("value").getAsDouble(), null);
        } else if (a.has("value")) {
            double change = a.has("change") ? num(a, "change") : 0;
            Map<String, Object> pay = pay(bill, action, num(a, "value") - change, a.has("transaction") ? str(a, "transaction") : null);
            if (action == 15) {
                pay.put("transaction", "TP" + pay.get("id"));
                mobilePays.add(pay);
            }
        } else {
            // an action without a payment (e.g. a pre-bill print) is only recorded
            for (Order order : bill.orders) {
                order.ops.add(obj("order_detail_id", 0L, "action", action, "bill", bill.id));
            }
        }
        closeIfPaid(bill);
        bump(0);
        return cashierJson(bill);
    }

    private Map<String, Object> pay(Bill bill, int type, double value, String transaction) {
        Map<String, Object> pay = obj("id", nextId++, "bill", bill.id, "type", type, "value", round(value), "transaction", transaction);
        bill.payments.add(pay);
        return pay;
    }

    private void closeIfPaid(Bill bill) {
        if (!bill.closed && remaining(bill) <= 0.001 && total(bill) > 0) {
            bill.closed = true;
            bill.closedTime = new Date();
            if (bill.member != null) {
                // a member on a bill earns one point per yuan of the bill's amount when it closes; 100 points are worth 1.00
                addPoints(member(bill.member).getAsJsonObject("points"), (long) total(bill));
            }
            for (Order order : bill.orders) {
                seatOrders.values().remove(order);
            }
        }
    }

    /** point counts the points earned, balance those left to spend, value what the balance is worth. */
    private static void addPoints(JsonObject points, long change) {
        long balance = points.get("balance").getAsLong() + change;
        points.addProperty("point", points.get("point").getAsLong() + Math.max(change, 0));
        points.addProperty("balance", balance);
        points.addProperty("value", balance / 100.0);
    }

    private Map<String, Object> cashierJson(Bill bill) {
        return obj("orders", ordersJson(bill.orders), "bill_id", bill.id, "payments", bill.payments,
                "remaining", remaining(bill), "closed", bill.closed);
    }

    private Map<String, Object> cashierParam() {
        return obj("promotions", data.getAsJsonArray("promotions"), "vouchers", data.getAsJsonArray("vouchers"),
                "discount_plans", data.getAsJsonArray("discount_plans"), "payment_modes", data.getAsJsonArray("payment_modes"));
    }

    private JsonObject find(String list, long id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw notFound(list + " " + id);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private double amount(Line line) {
        double sum = (line.quantity - line.voidQuantity) * line.price * (line.type == 2 ? line.weight : 1);
        for (Line child : line.children) {
            sum += amount(child);
        }
        return sum;
    }

    private double amount(Order order) {
        double sum = 0;
        for (Line line : order.lines) {
            sum += amount(line);
        }
        return round(sum);
    }

    private double total(Bill bill) {
        double sum = 0;
        for (Order order : bill.orders) {
            sum += amount(order);
        }
        return round(sum);
    }

    private double remaining(Bill bill) {
        double paid = 0;
        for (Map<String, Object> pay : bill.payments) {
            paid += (Double) pay.get("value");
        }
        return round(total(bill) - paid);
    }

    private String tableNames(Bill bill) {
        StringBuilder names = new StringBuilder();
        for (Order order : bill.orders) {
            names.append(names.length() == 0 ? "" : ",").append(order.seat == null ? order.orderName : str(seat(order.seat), "table_name"));
        }
        return names.toString();
    }

    private List<Object> closedBills(boolean unsettledOnly) {
        List<Object> closed = new ArrayList<>();
        for (Bill bill : bills) {
            if (bill.closed && !(unsettledOnly && bill.settled)) {
                int persons = 0;
                for (Order order : bill.orders) {
                    persons += order.personCount;
                }
                closed.add(obj("bill_id", bill.id, "sn", "B" + bill.id, "table_name", tableNames(bill), "closed_time", bill.closedTime,
                        "is_merged", bill.orders.size() > 1, "can_reverse", !bill.settled, "amount", total(bill),
                        "person_count", persons, "table_seat_id", bill.orders.get(0).seat));
            }
        }
        return closed;
    }

    private List<Object> daySummary() {
        double amount = 0;
        List<Object> closed = closedBills(true);
        for (Object bill : closed) {
            amount += (Double) ((Map<?, ?>) bill).get("amount");
        }
        return Arrays.asList(obj("name", "bills", "value", closed.size()), obj("name", "amount", "value", round(amount)));
    }

    /** Sold goods of the closed bills, per goods, limited to the subgroups when given. */
    private Map<Long, Map<String, Object>> sales(List<Long> subgroups) {
        Map<Long, Map<String, Object>> goods = new LinkedHashMap<>();
        for (Bill bill : bills) {
            for (Order order : bill.closed ? bill.orders : Collections.<Order>emptyList()) {
                for (Line line : order.lines) {
                    JsonObject product = line.productId == null ? null : products.get(line.productId);
                    if (subgroups != null && (product == null || !subgroups.contains(product.get("subgroup").getAsLong()))) {
                        continue;
                    }
                    Map<String, Object> g = goods.computeIfAbsent(line.goodsId, id -> obj("goods_id", id, "name", line.name, "quantity", 0, "amount", 0.0));
                    g.put("quantity", (Integer) g.get("quantity") + line.quantity - line.voidQuantity);
                    g.put("amount", round((Double) g.get("amount") + amount(line)));
                }
            }
        }
        return goods;
    }

    private Map<String, Object> kdsOrders() {
        List<Object> waiting = new ArrayList<>();
        for (Line line : lines.values()) {
            if (line.ready < line.quantity - line.voidQuantity) {
                waiting.add(lineJson(line, 0));
            }
        }
        return obj("details", waiting);
    }

    private List<Object> ordersJson(List<Order> list) {
        List<Object> result = new ArrayList<>();
        for (Order order : list) {
            result.add(orderJson(order, 0));
        }
        return result;
    }

    /** The lines placed from id batch on carry the tag they were sent with; the others tag 0. */
    private Map<String, Object> orderJson(Order order, long batch) {
        List<Object> details = new ArrayList<>();
        for (Line line : order.lines) {
            details.add(lineJson(line, batch));
        }
        JsonObject staff = staffs.get(order.staffId);
        double paid = 0;
        if (order.bill != null) {
            paid = total(order.bill) - remaining(order.bill);
            for (Order before : order.bill.orders.subList(0, order.bill.orders.indexOf(order))) {
                paid -= Math.min(paid, amount(before));
            }
        }
        double value = Math.max(0, amount(order) - paid);
        return obj("order_id", order.id, "table_id", order.seat, "table_seat_id", order.seat,
                "staff_id", order.staffId, "staff_name", staff == null ? null : str(staff, "name"), "person_count", order.personCount,
                "amount", amount(order), "value", round(value),
                "table_name", order.seat == null ? null : str(seat(order.seat), "table_name"),
                "tag", order.seat == null || !seat(order.seat).has("tag") ? null : str(seat(order.seat), "tag"),
                "order_name", order.orderName, "remark", order.remark, "sn", order.sn, "create_on", order.createOn, "details", details);
    }

    private Map<String, Object> lineJson(Line line, long batch) {
        List<Object> children = new ArrayList<>();
        for (Line child : line.children) {
            children.add(lineJson(child, batch));
        }
        return obj("tag", batch > 0 && line.id >= batch ? line.tag : 0L,
                "order_detail_id", line.id, "product_id", line.productId, "goods_id", line.goodsId, "goods_name", line.name,
                "product_type", line.type, "quantity", line.quantity, "void_quantity", line.voidQuantity, "price", line.price,
                "weight", line.weight, "remark", line.remark, "staff_id", line.staffId, "children", children);
    }

    /**
     * The operation data with the notifications raised after since; a version this stand-in never
     * gave out (below its first) gets none, so a new client is not sent old news.
     */
    private Map<String, Object> operationData(long since) {
        List<Object> raised = new ArrayList<>();
        for (long[] n : notifications) {
            if (n[0] > since && since >= FIRST_VERSION) {
                raised.add(obj("notification_type", (int) n[1], "version", n[0]));
            }
        }
        int customers = 0;
        for (Order order : seatOrders.values()) {
            customers += order.personCount;
        }
        List<Object> machines = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("pos_machines")) {
            JsonObject machine = e.getAsJsonObject();
            JsonObject printer = machine.has("use_printer_id") ? printer(machine.get("use_printer_id").getAsLong()) : null;
            machines.add(obj("access_code", str(machine, "access_code"), "use_printer_id", printer == null ? null : printer.get("id").getAsLong(),
                    "printer_name", printer == null ? null : str(printer, "name")));
        }
        return obj("version", version, "customer_count", customers, "session_token", sessionToken,
                "shop", obj("id", shop.get("id").getAsLong(), "brand_id", shop.get("brand_id").getAsLong(), "name", str(shop, "name"), "salt", str(shop, "salt")),
                "seats", data.getAsJsonArray("seats"), "soldouts", new ArrayList<>(soldouts.values()),
                "shop_printers", data.getAsJsonArray("printers"), "shop_pos_machine", machines, "notifications", raised);
    }

    private static Map<String, Object> status(int code, String message) {
        return obj("status", obj("code", code, "message", message));
    }

    // ------------------------------------------------------------------ websocket and printer

    /** gzip, then base64: what the SDK's DecodeUtil undoes. */
    public static String pack(String text) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void sendPrintJob(Order order, List<Line> added) {
        StringBuilder ticket = new StringBuilder("order " + order.sn + " " + (order.seat == null ? "" : str(seat(order.seat), "table_name")) + "\n");
        for (Line line : added) {
            ticket.append(line.name).append(" x").append(line.quantity).append("\n");
        }
        int id = ++printJobs;
        socketServer.broadcastToAuthed(gson.toJson(obj("action", "print", "tag", "job-" + id,
                "message", obj("id", (long) id, "ip", printHost, "port", printPort, "data", pack(ticket.toString())))));
    }

    private class SocketServer extends WebSocketServer {
        private final Set<WebSocket> authed = ConcurrentHashMap.newKeySet();
        private final Object bound = new Object();
        private int port = -1;

        SocketServer(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
        }

        int bound() throws InterruptedException {
            synchronized (bound) {
                while (port < 0) {
                    bound.wait();
                }
                return port;
            }
        }

        @Override
        public void onStart() {
            synchronized (bound) {
                port = getPort();
                bound.notifyAll();
            }
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            System.out.println("[stand-in] websocket open " + handshake.getResourceDescriptor());
            if (!handshake.getResourceDescriptor().equals("/smartpos/ws/" + shop.get("id").getAsLong())) {
                conn.close(1008, "unknown shop");
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            System.out.println("[stand-in] websocket " + message);
            socketMessages.add(message);
            if (str(JsonParser.parseString(message).getAsJsonObject(), "action").equals("auth")) {
                authed.add(conn);
                synchronized (PosHostStandIn.this) {
                    conn.send(realtime(version));
                }
            }
        }

        void pushRealtime(long since) {
            String message = realtime(since);
            for (WebSocket conn : authed) {
                conn.send(message);
            }
        }

        void broadcastToAuthed(String message) {
            for (WebSocket conn : authed) {
                conn.send(message);
            }
        }

        private String realtime(long since) {
            return gson.toJson(obj("action", "realtime", "message", obj("version", version, "data", pack(gson.toJson(operationData(since))))));
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            authed.remove(conn);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.out.println("[stand-in] websocket error " + ex);
        }
    }

    private void printerLoop() {
        while (!printerSocket.isClosed()) {
            try (Socket client = printerSocket.accept()) {
                byte[] bytes = readAll(client.getInputStream());
                String text = new String(bytes, StandardCharsets.UTF_8);
                System.out.println("[stand-in printer] received " + bytes.length + " bytes: " + text);
                printed.add(text);
            } catch (IOException e) {
                if (!printerSocket.isClosed()) {
                    System.out.println("[stand-in printer] " + e);
                }
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static List<Long> longs(JsonArray array) {
        List<Long> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsLong());
        }
        return list;
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String read(InputStream in) throws IOException {
        return new String(readAll(in), StandardCharsets.UTF_8);
    }
}
