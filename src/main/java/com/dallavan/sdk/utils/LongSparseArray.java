package com.dallavan.sdk.utils;

import java.util.TreeMap;

/**
 * 以 long 为键、按键排序的映射
 */
public class LongSparseArray<E> extends TreeMap<Long, E> {
}
