/*
 * Maps server results for opened tables, added bills and pre-orders into the SDK's TableOrderInfo
 * and OrderDetail types. Every method is static and builds new objects, and most copy header
 * fields one to one from an AddDetailOrder. The open-table path pairs each order's info with
 * detail lines, taken either from tea fees through convertToTeafee and convertToOrderDetail, or
 * from the order's own details through OrderUtil. Pre-order conversion recurses through child
 * lines and reads the SDK's product cache to set the mixed flag.
 */
package com.dallavan.sdk.api.common;

import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.bean.TableOrderInfo;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.rest.ProductRest;
import com.dallavan.sdk.model.scala.addBill.AddBillResult;
import com.dallavan.sdk.model.scala.addBill.OpenTableOrders;
import com.dallavan.sdk.model.scala.addBill.OpenTableTeaFees;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailDetails;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;
import com.dallavan.sdk.model.scala.openTable.OpenTableDetail;
import com.dallavan.sdk.model.scala.openTable.OpenTableResult;
import com.dallavan.sdk.model.scala.preOrder.PreOrderDetail;
import com.dallavan.sdk.utils.OrderUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Converter {

    /**
     * Copies one order's header fields; unlike the AddBillResult and OpenTableResult variants, it
     * also copies orderName and remark.
     */
    public static TableOrderInfo convertToTableOrderInfo(AddDetailOrder order) {
        TableOrderInfo info = new TableOrderInfo();
        info.setOrderId(order.orderId);
        info.setTableId(order.tableId);
        info.setTableSeatId(order.tableSeatId);
        info.setOpenStaffId(order.staffId);
        info.setOpenStaffName(order.staffName);
        info.setPersonCount(order.personCount);
        info.setAmount(order.amount);
        info.setValue(order.value);
        info.setTableName(order.tableName);
        info.setTag(order.tag);
        info.setOrderName(order.orderName);
        info.setRemark(order.remark);
        info.setSn(order.sn);
        info.setCreateTime(order.createOn);
        return info;
    }

    /**
     * Reads only the first order, so result.orders must hold at least one entry or get(0) throws
     * IndexOutOfBoundsException; orderName and remark stay unset.
     */
    public static TableOrderInfo convertToTableOrderInfo(AddBillResult result) {
        AddDetailOrder order = result.orders.get(0).order;
        TableOrderInfo info = new TableOrderInfo();
        info.setOrderId(order.orderId);
        info.setTableId(order.tableId);
        info.setTableSeatId(order.tableSeatId);
        info.setOpenStaffId(order.staffId);
        info.setOpenStaffName(order.staffName);
        info.setPersonCount(order.personCount);
        info.setAmount(order.amount);
        info.setValue(order.value);
        info.setTableName(order.tableName);
        info.setTag(order.tag);
        info.setSn(order.sn);
        info.setCreateTime(order.createOn);
        return info;
    }

    /**
     * Converts every order in list order with the same fields as the single-order variant, so an
     * empty orders list yields an empty list.
     */
    public static List<TableOrderInfo> convertToTableOrderInfoList(AddBillResult result) {
        List<TableOrderInfo> infos = new ArrayList<>();
        for (OpenTableOrders openTableOrders : result.orders) {
            AddDetailOrder order = openTableOrders.order;
            TableOrderInfo info = new TableOrderInfo();
            info.setOrderId(order.orderId);
            info.setTableId(order.tableId);
            info.setTableSeatId(order.tableSeatId);
            info.setOpenStaffId(order.staffId);
            info.setOpenStaffName(order.staffName);
            info.setPersonCount(order.personCount);
            info.setAmount(order.amount);
            info.setValue(order.value);
            info.setTableName(order.tableName);
            info.setTag(order.tag);
            info.setSn(order.sn);
            info.setCreateTime(order.createOn);
            infos.add(info);
        }
        return infos;
    }

    /**
     * Builds one OpenTableDetail per order, with info from the fuller
     * convertToTableOrderInfo(AddDetailOrder) mapping.
     */
    public static List<OpenTableDetail> convertToOpenTableResult(
            AddBillResult result) {
        List<OpenTableDetail> openTableDetails = new ArrayList<OpenTableDetail>();
        // 只有单个订单时才解析茶位费
        boolean isPraseTeafee = result.orders.size() == 1;
        for (OpenTableOrders openTableOrders : result.orders) {
            OpenTableDetail openTableDetail = new OpenTableDetail();
            openTableDetail.info = convertToTableOrderInfo(openTableOrders.order);
            // For a result with two orders the flag is false, so each entry gets a fresh empty
            // list and its tea fees are not returned.
            if (isPraseTeafee) {
                openTableDetail.ods = convertToTeafee(openTableOrders.teaFees);
            } else {
                openTableDetail.ods = new ArrayList<OrderDetail>();
            }
            openTableDetails.add(openTableDetail);
        }
        return openTableDetails;
    }

    /**
     * Same field mapping as the AddBillResult list variant, but the orders come straight from
     * OpenTableResult.orders instead of being wrapped in OpenTableOrders.
     */
    public static List<TableOrderInfo> convertToTableOrderInfoList(OpenTableResult result) {
        List<TableOrderInfo> infos = new ArrayList<>();
        for (AddDetailOrder order : result.orders) {
            TableOrderInfo info = new TableOrderInfo();
            info.setOrderId(order.orderId);
            info.setTableId(order.tableId);
            info.setTableSeatId(order.tableSeatId);
            info.setOpenStaffId(order.staffId);
            info.setOpenStaffName(order.staffName);
            info.setPersonCount(order.personCount);
            info.setAmount(order.amount);
            info.setValue(order.value);
            info.setTableName(order.tableName);
            info.setTag(order.tag);
            info.setSn(order.sn);
            info.setCreateTime(order.createOn);
            infos.add(info);
        }
        return infos;
    }

    /**
     * Turns each of the order's detail lines into an OrderDetail through OrderUtil, keeping their
     * order; order.details must not be null.
     */
    public static OpenTableDetail convertOpenTableResult(AddDetailOrder order) {
        OpenTableDetail openTableDetail = new OpenTableDetail();
        List<OrderDetail> ods = new ArrayList<OrderDetail>();
        for (AddDetailDetails details : order.details) {
            ods.add(OrderUtil.AddDetailDetails2OrderDetail(details));
        }
        openTableDetail.info = convertToTableOrderInfo(order);
        openTableDetail.ods = ods;
        return openTableDetail;
    }

    /**
     * A null tea-fee list yields an empty list; otherwise each entry becomes one line carrying its
     * own count.
     */
    public static List<OrderDetail> convertToTeafee(List<OpenTableTeaFees> teafees) {
        List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();
        if (teafees != null) {
            for (OpenTableTeaFees teafee : teafees) {
                orderDetails.add(convertToOrderDetail(teafee.teaFees, teafee.count));
            }
        }
        return orderDetails;
    }

    /**
     * Builds a plain, unplaced line: every boolean flag false, no voided quantity or reminders,
     * and the one product price used as both current and origin price.
     */
    public static OrderDetail convertToOrderDetail(OpenTableTeaFees.OpenTableProduct teafee,
            int count) {
        OrderDetail od = new OrderDetail();
        od.setProductId(teafee.productId);
        od.setGoodsId(teafee.goodsId);
        od.setFree(false);
        od.setCooking(false);
        od.setQuantity(count);
        od.setVoid_quantity(0);
        od.setCurrentPrice(teafee.price);
        od.setOriginPrice(teafee.price);
        od.setIngredient(false);
        od.setIsSpecial(false);
        od.setIsWeight(false);
        od.setName(teafee.goodsName);
        od.setNumber_of_reminding(0);

        od.setPlaced(false);
        return od;
    }

    /**
     * Converts a pre-order line and, recursively, its children into an OrderDetail tree; the
     * single price fills all four price fields.
     */
    public static OrderDetail convertPreOrder2OrderDetail(PreOrderDetail preOrder) {
        OrderDetail od = new OrderDetail();
        if (preOrder.product != null) {
            od.setProductId(preOrder.product);
        }
        od.setGoodsId(preOrder.goods);
        od.setQuantity(preOrder.quantity);
        od.setCurrentPrice(preOrder.price);
        od.setOriginPrice(preOrder.price);
        od.setRealCurrentPrice(preOrder.price);
        od.setRealPrice(preOrder.price);
        od.setName(preOrder.goodsName);
        od.setNumber_of_reminding(0);
        od.setUnitName(preOrder.unitTypeName);
        od.setRemark(preOrder.remark);
        OrderUtil.setProductType(od, preOrder.productType, preOrder.weight);
        // Looks up the product in the SDK's rest cache by the id just set; a product whose mixed
        // field is non-null marks the line mixed, and a product not found leaves it unmixed.
        ProductRest product = SanyiSDK.getSDK().rest.getProductById(od.getProductId());
        if (product != null) {
            od.setMixed(product.mixed != null);
        } else {
            od.setMixed(false);
        }

        // Each child goes through this same method, so deeper levels are handled too, then is
        // linked both ways: setParent on the child and OrderUtil.addChild on the parent with the
        // child's own productType.
        if (preOrder.children != null && preOrder.children.size() > 0) {
            for (int i = 0; i < preOrder.children.size(); i++) {
                PreOrderDetail preOrderDetail = preOrder.children.get(i);
                OrderDetail orderDetail = convertPreOrder2OrderDetail(preOrderDetail);
                orderDetail.setParent(od);
                OrderUtil.addChild(od, orderDetail, preOrderDetail.productType);
            }
        }
        return od;
    }

}
