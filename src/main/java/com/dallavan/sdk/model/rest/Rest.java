/*
 * Restaurant data as parsed from JSON, plus three derived views that initRestData builds from it:
 * searchProducts, one group holding every product, and tableGroups and combineTables, which map a
 * key to the seats sharing it. The derived views are rebuilt only when initRestData or the init
 * methods run, so they must be called after the raw fields are set and again whenever those fields
 * change. getProductById searches the raw products, not the derived list.
 */
package com.dallavan.sdk.model.rest;

import com.dallavan.sdk.model.OperationData;
import com.dallavan.sdk.model.SeatEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * 餐厅数据：配置、经营数据、商品和员工，以及由它们得出的分组数据。
 */
public class Rest {

    @SerializedName("config")
    public Config config;

    @SerializedName("operation_data")
    public OperationData operationData;

    @SerializedName("products")
    public List<Units> products = new ArrayList<>();

    /**
     * 搜索用的商品：全部商品合成一组，由 initRestData 生成
     */
    public List<Units> searchProducts = new ArrayList<>();

    @SerializedName("staffs")
    public List<StaffRest> staffs = new ArrayList<>();

    /**
     * 按餐台分组名分组的座位
     */
    public Map<String, List<SeatEntity>> tableGroups = new LinkedHashMap<>();

    /**
     * 按并台标记分组的座位
     */
    public Map<String, List<SeatEntity>> combineTables = new LinkedHashMap<>();

    public void initRestData() {
        // A JSON null would leave products null; replacing it lets the loop below and
        // getProductById iterate it.
        if (products == null) {
            products = new ArrayList<>();
        }
        // Flattens the groups in order: groups [A, B] and [C] give one group [A, B, C], and no
        // groups give one empty group, so searchProducts.get(0) still works.
        Units all = new Units();
        for (Units u : products) {
            all.products.addAll(u.products);
        }
        // A fresh list replaces the old one, so repeated calls never add extra groups.
        searchProducts = new ArrayList<>();
        searchProducts.add(all);
        // Without operation data the seat maps keep their previous contents, because groupSeats
        // reads operationData.seats.
        if (operationData != null) {
            initTableGroups();
            initCombineTables();
        }
    }

    public void initTableGroups() {
        tableGroups = groupSeats(seat -> seat.groupName);
    }

    public void initCombineTables() {
        combineTables = groupSeats(seat -> seat.tag);
    }

    /**
     * LinkedHashMap keeps keys in the order first seen, and each list keeps seat order: s1 in
     * Hall, s2 with no group and s3 in Hall give {Hall=[s1, s3]}. operationData must not be null
     * when this runs.
     */
    private Map<String, List<SeatEntity>> groupSeats(Function<SeatEntity, String> key) {
        Map<String, List<SeatEntity>> groups = new LinkedHashMap<>();
        for (SeatEntity seat : operationData.seats) {
            String k = key.apply(seat);
            // A seat whose key is null belongs to no group and is left out.
            if (k != null) {
                groups.computeIfAbsent(k, x -> new ArrayList<>()).add(seat);
            }
        }
        return groups;
    }

    /**
     * 按 id 查商品，找不到或 id 为 null 时返回 null
     */
    public ProductRest getProductById(Long id) {
        // Checked first because the comparison below unboxes id, which would throw on null.
        if (id == null) {
            return null;
        }
        for (Units u : products) {
            for (ProductRest p : u.products) {
                // A long is compared with an unboxed Long, so ids match by value rather than by
                // object identity; the first match across the groups is returned.
                if (p.id == id) {
                    return p;
                }
            }
        }
        return null;
    }

    public static class Config {

        @SerializedName("refresh_type")
        public String refreshType;

        @SerializedName("mode")
        public String mode;

        @SerializedName("api_url")
        public String apiUrl;

        @SerializedName("web_url")
        public String webUrl;

        /**
         * getMemberQueryRequestUrl 把门店 id 直接接在 apiUrl 后面，所以 apiUrl 要以 / 结尾
         */
        public void initConfig() {
            // Adds a slash only when one is missing: a/b becomes a/b/, while a value that already
            // ends in / or a null value is left unchanged, so repeated calls change nothing.
            if (apiUrl != null && !apiUrl.endsWith("/")) {
                apiUrl = apiUrl + "/";
            }
        }
    }
}
