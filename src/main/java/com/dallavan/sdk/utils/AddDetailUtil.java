/*
 * Turns a local OrderDetail tree into the Detail tree sent to the host. It recurses through every
 * kind of sub-item and writes each node's tag back onto its OrderDetail.
 */
package com.dallavan.sdk.utils;

import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.addDetail.model.Detail;

import java.util.ArrayList;
import java.util.List;

/**
 * 把本地点的菜转成发给主机的 Detail
 */
public class AddDetailUtil {

    /**
     * 生成 od 的 Detail，并把 tag 同时记在 od 上，主机回复的明细带回同一个 tag，
     * 下单请求据此把主机的 id 对回本地的菜。子项（套餐子项、配料、做法、其他子菜）
     * 依次用 childTag、childTag + 1 … 作 tag，同样记在各自的 OrderDetail 上。
     */
    public static Detail newDetail(OrderDetail od, long tag, int childTag) {
        // Written onto od before anything else, so the caller's object is changed as well as the
        // new Detail being returned.
        od.setTag(tag);
        Detail detail = new Detail();
        detail.tag = tag;
        detail.productId = od.getProductId();
        detail.goodsId = od.getGoodsId();
        detail.quantity = od.getQuantity();
        detail.price = od.getCurrentPrice();
        detail.weight = od.getWeight();
        detail.remark = od.getRemark();

        // This order fixes the tags: set items first, then ingredients, cooking methods and other
        // children. For example, childTag 10 with two set items and one ingredient gives tags 10,
        // 11 and 12.
        List<OrderDetail> children = new ArrayList<>(od.getSetOrderDetailList());
        children.addAll(od.getIngredientList());
        children.addAll(od.getPublicCookMethodList());
        children.addAll(od.getChildrenOrderDetailList());
        long next = childTag;
        for (OrderDetail child : children) {
            // Each child's own children restart at tag 1, so a tag is unique only among siblings.
            detail.children.add(newDetail(child, next++, 1));
        }
        return detail;
    }
}
