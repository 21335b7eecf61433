/*
 * Mutable record of one ordered item: product and goods ids, name, unit and remark, counts and
 * weight, four prices, flags and an optional parent. Child records for set parts, ingredients,
 * cooking methods and general children each sit in a separate list that its add method appends to.
 */
package com.dallavan.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 点菜记录：本地点的菜（placed 为 false）或主机已下单的菜（带主机的 id）。
 * 套餐的子项、配料和做法各在自己的列表中。
 */
public class OrderDetail {

    /**
     * Boxed, so null means no id has been set; the example's dish helper leaves it null.
     */
    private Long id;
    private long tag;
    private boolean placed;
    private long auth_staff_id;
    /**
     * productId is boxed and may be null, while goodsId is a primitive that reads 0 when never
     * set.
     */
    private Long productId;
    private long goodsId;
    private String name;
    private String unitName;
    private String remark;
    /**
     * Setters store values exactly as given with no range check, so zero or negative quantities
     * and void quantities are kept.
     */
    private int quantity;
    private int void_quantity;
    private double weight;
    /**
     * The four price fields are independent doubles; nothing in this class derives one from
     * another, so each must be set on its own.
     */
    private double currentPrice;
    private double originPrice;
    private double realCurrentPrice;
    private double realPrice;
    private int number_of_reminding;
    private boolean free;
    private boolean isSpecial;
    private boolean isWeight;
    private boolean market;
    private boolean set;
    private boolean ingredient;
    private boolean cooking;
    private boolean mixed;
    /**
     * Filled only through setParent; adding this record to another record's child lists does not
     * set it.
     */
    private OrderDetail parent;
    /**
     * The four child lists start empty and are never reassigned, so their getters never return
     * null and hand out the live lists, which callers can change directly.
     */
    private List<OrderDetail> setOrderDetailList = new ArrayList<>();
    private List<OrderDetail> ingredientList = new ArrayList<>();
    private List<OrderDetail> publicCookMethodList = new ArrayList<>();
    private List<OrderDetail> childrenOrderDetailList = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public boolean isPlaced() {
        return placed;
    }

    public void setPlaced(boolean placed) {
        this.placed = placed;
    }

    public long getAuth_staff_id() {
        return auth_staff_id;
    }

    public void setAuth_staff_id(long auth_staff_id) {
        this.auth_staff_id = auth_staff_id;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getVoid_quantity() {
        return void_quantity;
    }

    public void setVoid_quantity(int void_quantity) {
        this.void_quantity = void_quantity;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public void setRealCurrentPrice(double realCurrentPrice) {
        this.realCurrentPrice = realCurrentPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public void setNumber_of_reminding(int number_of_reminding) {
        this.number_of_reminding = number_of_reminding;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setIsSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    public boolean isWeight() {
        return isWeight;
    }

    public void setIsWeight(boolean isWeight) {
        this.isWeight = isWeight;
    }

    public boolean isMarket() {
        return market;
    }

    public void setMarket(boolean market) {
        this.market = market;
    }

    public boolean isSet() {
        return set;
    }

    public void setSet(boolean set) {
        this.set = set;
    }

    public void setIngredient(boolean ingredient) {
        this.ingredient = ingredient;
    }

    public void setCooking(boolean cooking) {
        this.cooking = cooking;
    }

    public void setMixed(boolean mixed) {
        this.mixed = mixed;
    }

    public void setParent(OrderDetail parent) {
        this.parent = parent;
    }

    public List<OrderDetail> getSetOrderDetailList() {
        return setOrderDetailList;
    }

    /**
     * Appends with no checks: the same record can be added twice, and its parent field is left
     * untouched.
     */
    public void addSetOrder(OrderDetail od) {
        setOrderDetailList.add(od);
    }

    public List<OrderDetail> getIngredientList() {
        return ingredientList;
    }

    public void addIngredient(OrderDetail od) {
        ingredientList.add(od);
    }

    public List<OrderDetail> getPublicCookMethodList() {
        return publicCookMethodList;
    }

    public void addPublicCookMethod(OrderDetail od) {
        publicCookMethodList.add(od);
    }

    public List<OrderDetail> getChildrenOrderDetailList() {
        return childrenOrderDetailList;
    }

    public void addChildrenOrderDetail(OrderDetail od) {
        childrenOrderDetailList.add(od);
    }
}
