/*
 * Describes one cashier payment method by id, name, remark, boxed payment type and a numeric
 * value.
 */
package com.dallavan.sdk.model.scala.check;

public class CashierPaymentMode {

    /**
     * id
     */
    public long id;

    /**
     * 支付方式
     */
    public String name;

    /**
     * 备注
     */
    public String remark;

    /**
     * 支付类型
     */
    public Integer paymentType;

    public double value;
}
