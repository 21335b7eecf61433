/*
 * Plain holder with no JSON names: each Group pairs one order-detail id with its Operation
 * entries, and both lists start empty.
 */
package com.dallavan.sdk.model.scala;

import java.util.ArrayList;
import java.util.List;

/**
 * 按点菜记录分组的操作记录，组的顺序是记录第一次出现的顺序
 */
public class DetailOpGroupList {

    public List<Group> groups = new ArrayList<>();

    public static class Group {

        public long orderDetailId;

        public List<DetailOpResult.Operation> operations = new ArrayList<>();
    }
}
