/*
 * Gson model of live operation data: a version, counts, a session token, the shop, lists of seats,
 * soldouts, printers, POS machines and notifications, and kitchen orders. getSeat and
 * getShopPrinter find one entry by id with a linear scan and return null when nothing matches.
 */
package com.dallavan.sdk.model;

import com.dallavan.sdk.model.rest.KdsOrders;
import com.dallavan.sdk.model.scala.SoldoutResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营数据：拉单或 websocket 推送的实时数据，版本号变化时整体替换。
 */
public class OperationData {

    @SerializedName("version")
    public Long version;

    @SerializedName("customer_count")
    public Integer customerCount;

    @SerializedName("session_token")
    public String sessionToken;

    @SerializedName("shop")
    public Shop shop;

    /**
     * The lists start empty, so code that iterates them works when a key is absent from the JSON.
     */
    @SerializedName("seats")
    public List<SeatEntity> seats = new ArrayList<>();

    @SerializedName("soldouts")
    public List<SoldoutResult> soldouts = new ArrayList<>();

    @SerializedName("shop_printers")
    public List<ShopPrinter> shopPrinters = new ArrayList<>();

    @SerializedName("shop_pos_machine")
    public List<ShopPosMachineDetail> shopPosMachine = new ArrayList<>();

    @SerializedName("notifications")
    public List<Notification> notifications = new ArrayList<>();

    @SerializedName("kds_goods_orders")
    public KdsOrders kdsGoodsOrders;

    /**
     * 按 id 查座位，找不到时返回 null
     */
    public SeatEntity getSeat(long id) {
        // Compares primitive ids; when two seats share an id, the first in list order wins.
        for (SeatEntity seat : seats) {
            if (seat.id == id) {
                return seat;
            }
        }
        return null;
    }

    /**
     * 按 id 查打印机，找不到时返回 null
     */
    public ShopPrinter getShopPrinter(Long id) {
        for (ShopPrinter printer : shopPrinters) {
            // Calls equals on the argument, so a null id throws NullPointerException, and a
            // printer whose own id is null never matches.
            if (id.equals(printer.id)) {
                return printer;
            }
        }
        return null;
    }

    public static class Shop {

        @SerializedName("id")
        public long id;

        @SerializedName("brand_id")
        public long brandId;

        @SerializedName("name")
        public String name;

        @SerializedName("salt")
        public String salt;
    }

    /**
     * 系统通知，notificationType 决定回调哪个 IPollingListener 方法
     */
    public static class Notification {

        @SerializedName("notification_type")
        public int notificationType;
    }

    public static class OperationCashierBill {
    }
}
