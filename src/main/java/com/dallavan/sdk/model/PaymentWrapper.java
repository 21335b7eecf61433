/*
 * Gives one view over payments of any method: ids, type code, formatted amount and change,
 * receipt, row number, and method-specific extras.
 */
package com.dallavan.sdk.model;

public interface PaymentWrapper {

    Long getPaymentId();

    String getPayMentStaffId();

    int getPaymentType();

    String getPaymentAmount();

    String getPaymentChange();

    String getPaymentReceipt();

    int getRowNo();

    void setRowNo(int rowNo);

    Double getValue();

    String getSn();

    Long getCustomPaymentType();

    Long getVoucherTypeId();
}
