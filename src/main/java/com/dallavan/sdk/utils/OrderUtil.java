/*
 * Converts host order data into local OrderDetail trees and groups dish operations by dish.
 * AddDetailDetails2OrderDetail copies one host dish and lets setProductType set its type flags. It
 * then recurses into the children, and addChild decides which of the parent's lists each child
 * joins. convertToDetailOpGroupList works on its own and only regroups operation records.
 */
package com.dallavan.sdk.utils;

import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.DetailOpGroupList;
import com.dallavan.sdk.model.scala.DetailOpResult;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailDetails;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 主机订单数据到本地点菜记录的转换
 */
public class OrderUtil {

    /**
     * 把主机的一道菜转成已下单的 OrderDetail（带主机的 id 和下单时的 tag），子项按 addChild 分类。
     */
    public static OrderDetail AddDetailDetails2OrderDetail(AddDetailDetails dd) {
        OrderDetail od = new OrderDetail();
        od.setId(dd.orderDetailId);
        od.setTag(dd.tag);
        // Marked placed because the data comes from a host order.
        od.setPlaced(true);
        od.setProductId(dd.productId);
        od.setGoodsId(dd.goodsId);
        od.setName(dd.goodsName);
        od.setQuantity(dd.quantity);
        od.setVoid_quantity(dd.voidQuantity);
        // The host's single price fills all four price fields, so current, origin and real prices
        // start out equal.
        od.setCurrentPrice(dd.price);
        od.setOriginPrice(dd.price);
        od.setRealCurrentPrice(dd.price);
        od.setRealPrice(dd.price);
        od.setRemark(dd.remark);
        od.setAuth_staff_id(dd.staffId);
        // Must run before the child loop, because addChild checks od.isSet(), which only case 4
        // turns on. Weight is copied only for type 2.
        setProductType(od, dd.productType, dd.weight);
        for (AddDetailDetails childDetails : dd.children) {
            // Recursion converts the child's whole subtree first, so grandchildren are already
            // filed under the child before the child joins od.
            OrderDetail child = AddDetailDetails2OrderDetail(childDetails);
            child.setParent(od);
            addChild(od, child, childDetails.productType);
        }
        return od;
    }

    /**
     * 按商品类型设置 od 的标记
     */
    public static void setProductType(OrderDetail od, int productType, double weight) {
        // Type 1, type 5 and any unlisted value set no flag. For example, type 2 with weight 0.35
        // sets weight 0.35 and the weight flag.
        switch (productType) {
            case 1:// 普通
                break;
            case 2:// 称重
                od.setWeight(weight);
                od.setIsWeight(true);
                break;
            case 3:// 时价
                od.setMarket(true);
                break;
            case 4:// 套餐
                od.setSet(true);
                break;
            case 6:// 配料菜
                od.setIngredient(true);
                break;
            case 7:// 加做法
                od.setCooking(true);
                break;
            default:
                //noop
                break;
        }
    }

    /**
     * 按子项的类型把它加入 od 的对应列表
     */
    public static void addChild(OrderDetail od, OrderDetail child, int childType) {
        // A set parent takes every child as a set item, whatever the child's type, so a type 6
        // child of a set never reaches the ingredient list.
        if (od.isSet()) {
            od.addSetOrder(child);
        } else {
            switch (childType) {
                case 6:// 配料菜
                    od.addIngredient(child);
                    break;
                case 7:// 加做法
                    od.addPublicCookMethod(child);
                    break;
                // Any type other than 6 or 7, including 4, goes to the general children list.
                default:
                    od.addChildrenOrderDetail(child);
                    break;
            }
        }
    }

    /**
     * 按点菜记录分组操作记录，组和组内记录都保持主机给出的顺序
     */
    public static DetailOpGroupList convertToDetailOpGroupList(DetailOpResult result) {
        DetailOpGroupList list = new DetailOpGroupList();
        // The LinkedHashMap is only for lookup. list.groups receives each group once, at creation,
        // which keeps groups in first-seen order.
        Map<Long, DetailOpGroupList.Group> groups = new LinkedHashMap<>();
        for (DetailOpResult.Operation op : result.operations) {
            DetailOpGroupList.Group group = groups.get(op.orderDetailId);
            if (group == null) {
                group = new DetailOpGroupList.Group();
                group.orderDetailId = op.orderDetailId;
                groups.put(op.orderDetailId, group);
                list.groups.add(group);
            }
            // For example, operations for dishes A, B, A give group A holding the first and third
            // operations and group B holding the second.
            group.operations.add(op);
        }
        return list;
    }
}
