/*
 * Describes one shop queue with its name, size range, state and creation time.
 */
package com.dallavan.sdk.model;

import java.util.Date;

public class ShopQueue {
    public Long id;
    public int shop;
    public String name;
    public long minSize;
    public long maxSize;
    public int state;
    public Date createon;
}
