package com.dallavan.sdk.model;

/**
 * 交班、日结预览的显示项
 */
public class DisplayItems {

    public static class HandoverInformationList {
    }
}
