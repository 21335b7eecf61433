/*
 * Describes one cashier voucher by id, name, a boxed face value that may be null, remark and
 * count.
 */
package com.dallavan.sdk.model.scala.check;

public class CashierVoucher {

    /**
     * id
     */
    public long id;

    /**
     * 名称
     */
    public String name;

    /**
     * 面值
     */
    public Double value;

    /**
     * 备注
     */
    public String remark;

    /**
     * 数量
     */
    public int count;

}
