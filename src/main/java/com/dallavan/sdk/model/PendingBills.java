/*
 * Holds unpaid bills, each with a name, amount, pay URL and expiry, plus the shop's service state
 * and remark.
 */
package com.dallavan.sdk.model;

import java.util.Date;
import java.util.List;

public class PendingBills {

    public List<Bills> bills;
    public Service service;

    public class Bills {
        public String name;
        public Double amount;
        public String payUrl;
        public Date expireon;
    }

    public class Service {
        public long shop;
        public boolean outOfService;
        public String remark;
    }
}
