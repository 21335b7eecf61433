/*
 * Holds a list of seat ids, empty by default, and a tag string.
 */
package com.dallavan.sdk.model.scala.batch;

import java.util.ArrayList;
import java.util.List;

public class BatchResult {

    /**
     * 座位
     */
    public List<Long> seats = new ArrayList<>();

    /**
     * 标记
     */
    public String tag;
}
