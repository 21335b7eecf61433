/*
 * Checks, without any host, how host order lines, pre-order lines and opened-table tea fees become
 * OrderDetail objects. The helpers give every line weight 1.5, and host lines also get staff id 2.
 * Each assertion therefore shows how productType steers the conversion. Per the asserts, type 4
 * makes a set whose children all go to the set list. Under a plain dish, type 6 goes to
 * ingredients, 7 to cook methods and others to children; type 2 keeps its weight and type 3 is a
 * market line. Host lines come back placed, pre-order lines and tea fees do not.
 */
package com.dallavan.sdk.rules;

import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.common.Converter;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.rest.Rest;
import com.dallavan.sdk.model.scala.addBill.AddBillResult;
import com.dallavan.sdk.model.scala.addBill.OpenTableOrders;
import com.dallavan.sdk.model.scala.addBill.OpenTableTeaFees;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailDetails;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;
import com.dallavan.sdk.model.scala.openTable.OpenTableDetail;
import com.dallavan.sdk.model.scala.preOrder.PreOrderDetail;
import com.dallavan.sdk.utils.OrderUtil;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How host lines, pre-order lines and tea fees become the app's OrderDetails. */
public class ConverterTest {

    /**
     * Every line gets weight 1.5 and staff 2 whatever its type, so a weight of 0 after conversion
     * means the type did not keep it.
     */
    private static AddDetailDetails line(long id, int type, AddDetailDetails... children) {
        AddDetailDetails line = new AddDetailDetails();
        line.orderDetailId = id;
        line.productType = type;
        line.weight = 1.5;
        line.staffId = 2;
        line.children.addAll(Arrays.asList(children));
        return line;
    }

    /**
     * children is replaced with a new mutable list holding the given lines.
     */
    private static PreOrderDetail preOrder(int type, PreOrderDetail... children) {
        PreOrderDetail line = new PreOrderDetail();
        line.productType = type;
        line.weight = 1.5;
        line.children = new ArrayList<>(Arrays.asList(children));
        return line;
    }

    @Test
    public void hostLinesArePlacedAndTheirChildrenSorted() {
        OrderDetail set = OrderUtil.AddDetailDetails2OrderDetail(line(1, 4, line(2, 1), line(3, 6)));
        assertTrue(set.isSet() && set.isPlaced());
        assertEquals(Long.valueOf(1), set.getId());
        assertEquals(2, set.getSetOrderDetailList().size());
        assertTrue(set.getIngredientList().isEmpty());

        // Children of types 6, 7 and 1 land in ingredients, cook methods and children, and their
        // ids 5, 6 and 7 show which went where.
        OrderDetail dish = OrderUtil.AddDetailDetails2OrderDetail(line(4, 1, line(5, 6), line(6, 7), line(7, 1)));
        assertEquals(Long.valueOf(5), dish.getIngredientList().get(0).getId());
        assertEquals(Long.valueOf(6), dish.getPublicCookMethodList().get(0).getId());
        assertEquals(Long.valueOf(7), dish.getChildrenOrderDetailList().get(0).getId());
        // staffId on the host line comes through as auth_staff_id.
        assertEquals(2, dish.getAuth_staff_id());
        // Type 1 is not weighed, so the 1.5 set by line() is reported as 0.
        assertFalse(dish.isWeight());
        assertEquals(0, dish.getWeight(), 0);

        OrderDetail weighed = OrderUtil.AddDetailDetails2OrderDetail(line(8, 2));
        assertTrue(weighed.isWeight());
        assertEquals(1.5, weighed.getWeight(), 0);
        assertTrue(OrderUtil.AddDetailDetails2OrderDetail(line(9, 3)).isMarket());
    }

    @Test
    public void preOrderLinesAreSortedTheSameWay() {
        // A fresh Rest is set before the pre-order conversions, so they run against an empty
        // cache.
        SanyiSDK.rest = new Rest();
        OrderDetail set = Converter.convertPreOrder2OrderDetail(preOrder(4, preOrder(1), preOrder(7)));
        assertEquals(2, set.getSetOrderDetailList().size());
        OrderDetail dish = Converter.convertPreOrder2OrderDetail(preOrder(1, preOrder(6), preOrder(7), preOrder(3)));
        assertEquals(1, dish.getIngredientList().size());
        assertEquals(1, dish.getPublicCookMethodList().size());
        assertTrue(dish.getChildrenOrderDetailList().get(0).isMarket());
        assertFalse(dish.isPlaced());
        assertEquals(1.5, Converter.convertPreOrder2OrderDetail(preOrder(2)).getWeight(), 0);
    }

    /**
     * Builds one opened order with a single tea-fee entry at price 5, with its count set to
     * teaFeeCount.
     */
    private static OpenTableOrders opened(int teaFeeCount) {
        OpenTableTeaFees fee = new OpenTableTeaFees();
        fee.teaFees = new OpenTableTeaFees.OpenTableProduct();
        fee.teaFees.goodsName = "茶位";
        fee.teaFees.price = 5;
        fee.count = teaFeeCount;
        OpenTableOrders orders = new OpenTableOrders();
        orders.order = new AddDetailOrder();
        orders.teaFees = Arrays.asList(fee);
        return orders;
    }

    @Test
    public void teaFeesAreOfferedForASingleOrderOnly() {
        AddBillResult one = new AddBillResult();
        one.orders = Arrays.asList(opened(3));
        // With a single order, its tea fee becomes an unplaced line: count 3 turns into quantity 3
        // and price 5 into current price 5.
        OrderDetail fee = Converter.convertToOpenTableResult(one).get(0).ods.get(0);
        assertEquals(3, fee.getQuantity());
        assertEquals(5, fee.getCurrentPrice(), 0);
        assertFalse(fee.isPlaced());

        AddBillResult two = new AddBillResult();
        two.orders = Arrays.asList(opened(3), opened(2));
        List<OpenTableDetail> details = Converter.convertToOpenTableResult(two);
        // With two orders neither gets a tea-fee line, even though both carry one.
        assertTrue(details.get(0).ods.isEmpty() && details.get(1).ods.isEmpty());
    }
}
