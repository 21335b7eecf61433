package com.dallavan.sdk.utils;

/**
 * 操作字典
 */
public class OperationDictionary {

    /**
     * 进入订单
     */
    public static int OPERATION_ENTER_ORDER = 1;

    /**
     * 锁定
     */
    public static int OPERATION_LOCK = 3;

    /**
     * 开始订单
     */
    public static int OPERATION_START_BILL = 5;

    /**
     * 关闭订单
     */
    public static int OPERATION_BILL_CLOSE = 7;

    /**
     * 开台操作
     */
    public static int OPERATION_OPERATION_DATA = 9;

    /**
     * 进入订单详情
     */
    public static int OPERATION_ORDER_DETAIL = 11;
}
