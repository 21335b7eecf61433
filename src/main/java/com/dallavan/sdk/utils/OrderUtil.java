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
     * 把主机的一道菜转成已下单的 OrderDetail（带主机的 id 和下单时的 tag）。
     * 子项按父菜分类：套餐的子项都是套餐子项，否则配料（6）、做法（7）各入其列表，其余为子菜。
     */
    public static OrderDetail AddDetailDetails2OrderDetail(AddDetailDetails dd) {
        OrderDetail od = new OrderDetail();
        od.setId(dd.orderDetailId);
        od.setTag(dd.tag);
        od.setPlaced(true);
        od.setProductId(dd.productId);
        od.setGoodsId(dd.goodsId);
        od.setName(dd.goodsName);
        od.setQuantity(dd.quantity);
        od.setVoid_quantity(dd.voidQuantity);
        od.setCurrentPrice(dd.price);
        od.setOriginPrice(dd.price);
        od.setRealCurrentPrice(dd.price);
        od.setRealPrice(dd.price);
        od.setRemark(dd.remark);
        od.setAuth_staff_id(dd.staffId);
        switch (dd.productType) {
            case 2:// 称重
                od.setWeight(dd.weight);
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
                break;
        }
        for (AddDetailDetails childDetails : dd.children) {
            OrderDetail child = AddDetailDetails2OrderDetail(childDetails);
            child.setParent(od);
            if (od.isSet()) {
                od.addSetOrder(child);
            } else if (childDetails.productType == 6) {
                od.addIngredient(child);
            } else if (childDetails.productType == 7) {
                od.addPublicCookMethod(child);
            } else {
                od.addChildrenOrderDetail(child);
            }
        }
        return od;
    }

    /**
     * 按点菜记录分组操作记录，组和组内记录都保持主机给出的顺序
     */
    public static DetailOpGroupList convertToDetailOpGroupList(DetailOpResult result) {
        DetailOpGroupList list = new DetailOpGroupList();
        Map<Long, DetailOpGroupList.Group> groups = new LinkedHashMap<>();
        for (DetailOpResult.Operation op : result.operations) {
            DetailOpGroupList.Group group = groups.get(op.orderDetailId);
            if (group == null) {
                group = new DetailOpGroupList.Group();
                group.orderDetailId = op.orderDetailId;
                groups.put(op.orderDetailId, group);
                list.groups.add(group);
            }
            group.operations.add(op);
        }
        return list;
    }
}
