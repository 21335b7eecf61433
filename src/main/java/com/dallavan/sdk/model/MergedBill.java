/*
 * Holds a merged bill as Gson maps it from JSON: status, staff and time fields, one list per
 * payment method, and the orders with their detail lines. Each payment list holds a nested wrapper
 * type that extends the matching payment model and implements PaymentWrapper, so code that prints
 * or sends payments can walk every list through one interface. The wrappers differ in the fixed
 * type code they return and in which inherited fields they expose for change, receipt, serial
 * number, custom type and voucher type; where a method has no such field they return a constant,
 * an empty string or null. Each wrapper keeps its own row number, which is set from outside.
 */
package com.dallavan.sdk.model;

import com.google.gson.annotations.SerializedName;
import com.dallavan.sdk.utils.DataUtil;

import java.util.Date;
import java.util.List;

public class MergedBill {

    @SerializedName("status")
    public ResultStatus status;

    @SerializedName("bill_staff_id")
    public Long staffId;

    @SerializedName("bill_time")
    public Date billTime;

    @SerializedName("bill_cashier_staff_id")
    public Long cashierStaffId;

    @SerializedName("bill_sn")
    public String billSn;

    @SerializedName("payment_cash")
    public List<PaymentCashWrapper> paymentCash;

    @SerializedName("payment_card")
    public List<PaymentCardWrapper> paymentCard;

    @SerializedName("payment_tenpay")
    public List<PaymentTenpayWrapper> paymentTenpay;

    @SerializedName("payment_debit")
    public List<PaymentDebitWrapper> paymentDebit;

    @SerializedName("payment_waive")
    public List<PaymentWaiveWrapper> paymentWaive;

    @SerializedName("payment_alipay")
    public List<PaymentAlipayWrapper> paymentAlipay;

    @SerializedName("payment_voucher")
    public List<PaymentVoucherWrapper> paymentVoucher;

    /**
     * The field is spelled paymentSotrevalue but is filled from the "payment_storevalue" key, so
     * it holds the PaymentStorevalueWrapper entries.
     */
    @SerializedName("payment_storevalue")
    public List<PaymentStorevalueWrapper> paymentSotrevalue;

    @SerializedName("payment_custom")
    public List<PaymentCustomWrapper> paymentCustom;

    /**
     * Each element pairs one order with its own detail lines, as shown in DetailedOrder below.
     */
    @SerializedName("orders")
    public List<DetailedOrder> orders;

    /**
     * Card payment with type code 2; change is the fixed text "0.0", the receipt is the inherited
     * transcationId, and serial number, custom type and voucher type are all null.
     */
    public static class PaymentCardWrapper extends PaymentCard implements PaymentWrapper {

        /**
         * Row position given by the caller through setRowNo; it stays 0 until then and no code
         * here computes it.
         */
        private int rowNo;

        @Override
        public Long getPaymentId() {
            return id;
        }

        @Override
        public int getPaymentType() {
            return 2;
        }

        @Override
        public String getPaymentAmount() {
            // The inherited value is formatted through the shared DataUtil formatter, so every
            // wrapper renders amounts in the same form.
            return DataUtil.decimalFormatter.format(value);
        }

        @Override
        public String getPaymentChange() {
            // Card payments carry no change field, so the text is hard-coded rather than
            // formatted.
            return "0.0";
        }

        @Override
        public String getPaymentReceipt() {
            return transcationId;
        }

        @Override
        public String getPayMentStaffId() {
            // A null staff id yields null rather than the text "null"; otherwise the id is written
            // as decimal digits.
            return staffId == null ? null : Long.toString(staffId);
        }

        @Override
        public int getRowNo() {
            return rowNo;
        }

        @Override
        public void setRowNo(int rowNo) {
            this.rowNo = rowNo;
        }

        @Override
        public Double getValue() {
            return value;
        }

        @Override
        public String getSn() {
            return null;
        }

        @Override
        public Long getCustomPaymentType() {
            return null;
        }

        @Override
        public Long getVoucherTypeId() {
            return null;
        }
    }

    /**
     * Cash payment with type code 1; it formats the inherited change amount, returns an empty
     * string as its receipt, and null for serial number, custom type and voucher type.
     */
    public static class PaymentCashWrapper extends PaymentCash implements PaymentWrapper {
        private int rowNo;

        @Override
        public Long getPaymentId() {
            return id;
        }


        @Override
        public int getPaymentType() {
            return 1;
        }

        @Override
        public String getPaymentAmount() {
            return DataUtil.decimalFormatter.format(value);
        }

        @Override
        public String getPaymentChange() {
            // Cash is one of three wrappers, with voucher and custom, that format a real change
            // value; the other six return the literal "0.0".
            return DataUtil.decimalFormatter.format(change);
        }

        @Override
        public String getPaymentReceipt() {
            // Cash has no receipt reference, so an empty string is returned, whereas the
            // store-value and custom wrappers return null in the same case.
            return "";
        }

        @Override
        public String getPayMentStaffId() {
            return staffId == null ? null : Long.toString(staffId);
        }

        @Override
        public int getRowNo() {
            return rowNo;
        }

        @Override
        public void setRowNo(int rowNo) {
            this.rowNo = rowNo;
        }

        @Override
        public Double getValue() {
            return value;
        }

        @Override
        public String getSn() {
            return null;
        }

        @Override
        public Long getCustomPaymentType() {
            return null;
        }

        @Override
        public Long getVoucherTypeId() {
            return null;
        }
    }

    /**
     * Tenpay payment with type code 5; like the card wrapper it uses the inherited transcationId
     * as its receipt and returns "0.0" as change.
     */
    public static class PaymentTenpayWrapper extends PaymentTenpay implements PaymentWrapper {

        private int rowNo;

        @Override
        public Long getPaymentId() {
            return id;
        }

        @Override
        public int getPaymentType() {
            return 5;
        }

        @Override
        public String getPaymentAmount() {
            return DataUtil.decimalFormatter.format(value);
        }

        @Override
        public String getPaymentChange() {
            return "0.0";
        }

        @Override
        public String getPaymentReceipt() {
            return transcationId;
        }

        @Override
        public String getPayMentStaffId() {
            return staffId == null ? null : Long.toString(staffId);
        }

        @Override
        public int getRowNo() {
            return rowNo;
        }

        @Override
        public void setRowNo(int rowNo) {
            this.rowNo = rowNo;
        }

        @Override
        public Double getValue() {
            return value;
        }

        @Override
        public String getSn() {
            return null;
        }

        @Override
        public Long getCustomPaymentType() {
            return null;
        }

        @Override
        public Long getVoucherTypeId() {
            return null;
        }
    }

    /**
     * Debit payment with type code 9; it returns "0.0" as change, an empty receipt, and null for
     * serial number, custom type and voucher type.
     */
    public static class PaymentDebitWrapper extends PaymentDebit implements PaymentWrapper {

        private int rowNo;

        @Override
        public Long getPaymentId() {
            return id;
        }

        @Override
        public int getPaymentType() {
            return 9;
        }

        @Override
        public String getPaymentAmount() {
            return DataUtil.decimalFormatter.format(value);
        }

        @Override
        public String getPaymentChange() {
            return "0.0";
        }

        @Override
        public String getPaymentReceipt() {
            return "";
        }

        @Override
        public String getPayMentStaffId() {
            return staffId == null ? null : Long.toString(staffId);
        }

        @Override
        public int getRowNo() {
            return rowNo;
        }

        @Override
        public void setRowNo(int rowNo) {
            this.rowNo = rowNo;
        }

        @Override
        public Double getValue() {
            return value;
        }

        @Override
        public String getSn() {
            return null;
        }

        @Override
        public Long getCustomPaymentType() {
            return null;
        }

        @Override
        public Long getVoucherTypeId() {
            return null;
        }
    }

    /**
     * Waived amount with type code 8; it is reported like any other payment, with "0.0" change and
     * an empty receipt.
     */
    public static class PaymentWaiveWrapper extends PaymentWaive implements PaymentWrapper {

        private int rowNo;

        @Override
        public Long getPaymentId() {
            return id;
        }

        @Override
        public int getPaymentType() {
            return 8;
        }

        @Override
        public String getPaymentAmount() {
            return DataUtil.decimalFormatter.format(value);
        }

        @Override
        public String getPaymentChange() {
            return "0.0";
        }

        @Override
        public String getPaymentReceipt() {
            return "";
        }

        @Override
        public String getPayMentStaffId() {
            return staffId == null ? null : Long.toString(staffId);
        }

        @Override
        public int getRowNo() {
            return rowNo;
        }

        @Override
        public void setRowNo(int rowNo) {
            this.rowNo = rowNo;
        }

        @Override
        public Double getValue() {
            return value;
        }

        @Override
        public String getSn() {
            return null;
        }

        @Override
        public Long getCustomPaymentType() {
            return null;
        }

        @Override
        public Long getVoucherTypeId() {
            return null;
        }
    }

    /**
     * Alipay payment with type code 4; it returns "0.0" as change and an empty receipt, and
     * exposes no transaction id through getPaymentReceipt.
     */
    public static class PaymentAlipayWrapper extends PaymentAlipay implements PaymentWrapper {

        private int rowNo;

        @Override
        public Long getPaymentId() {
            return id;
        }


        @Override
        public int getPaymentType() {
            return 4;
        }

        @Override
        public String getPaymentAmount() {
            return DataUtil.decimalFormatter.format(value);
        }

        @Override
        public String getPaymentChange() {
            return "0.0";
        }

        @Override
        public String getPaymentReceipt() {
            return "";
        }

        @Override
        public String getPayMentStaffId() {
            return staffId == null ? null : Long.toString(staffId);
        }

        @Override
        public int getRowNo() {
            return rowNo;
        }

        @Override
        public void setRowNo(int rowNo) {
            this.rowNo = rowNo;
        }

        @Override
        public Double getValue() {
            return value;
        }

        @Override
        public String getSn() {
            return null;
        }

        @Override
        public Long getCustomPaymentType() {
            return null;
        }

        @Override
        public Long getVoucherTypeId() {
            return null;
        }
    }

    /**
     * Stored-value payment with type code 3; change is "0.0" and the receipt is null, so callers
     * that join receipts must allow null here as well as empty strings.
     */
    public static class PaymentStorevalueWrapper extends PaymentStorevalue implements PaymentWrapper {

        private int rowNo;

        @Override
        public Long getPaymentId() {
            return id;
        }

        @Override
        public String getPayMentStaffId() {
            return staffId == null ? null : Long.toString(staffId);
        }

        @Override
        public int getPaymentType() {
            return 3;
        }

        @Override
        public String getPaymentAmount() {
            return DataUtil.decimalFormatter.format(value);
        }

        @Override
        public String getPaymentChange() {
            return "0.0";
        }

        @Override
        public String getPaymentReceipt() {
            // Null, not an empty string, is returned, so a caller that calls methods on the
            // receipt without a check would fail for this payment type.
            return null;
        }

        @Override
        public int getRowNo() {
            return rowNo;
        }

        @Override
        public void setRowNo(int rowNo) {
            this.rowNo = rowNo;
        }

        @Override
        public Double getValue() {
            return value;
        }

        @Override
        public String getSn() {
            return null;
        }

        @Override
        public Long getCustomPaymentType() {
            return null;
        }

        @Override
        public Long getVoucherTypeId() {
            return null;
        }
    }

    /**
     * Voucher payment with type code 6; it formats the inherited change and is the only wrapper
     * that returns a serial number and a voucher type id, both taken from inherited fields.
     */
    public static class PaymentVoucherWrapper extends PaymentVoucher implements PaymentWrapper {
        private int rowNo;

        @Override
        public Long getPaymentId() {
            return id;
        }

        @Override
        public int getPaymentType() {
            return 6;
        }

        @Override
        public String getPaymentAmount() {
            return DataUtil.decimalFormatter.format(value);
        }

        @Override
        public String getPaymentChange() {
            return DataUtil.decimalFormatter.format(change);
        }

        @Override
        public String getPaymentReceipt() {
            return "";
        }

        @Override
        public String getPayMentStaffId() {
            return staffId == null ? null : Long.toString(staffId);
        }

        @Override
        public int getRowNo() {
            return rowNo;
        }

        @Override
        public void setRowNo(int rowNo) {
            this.rowNo = rowNo;
        }

        @Override
        public Double getValue() {
            return value;
        }

        @Override
        public String getSn() {
            // Only this wrapper returns the inherited sn; all other wrappers return null here.
            return sn;
        }

        @Override
        public Long getCustomPaymentType() {
            return null;
        }

        @Override
        public Long getVoucherTypeId() {
            // Only this wrapper exposes voucherTypeId; the rest return null.
            return voucherTypeId;
        }
    }

    /**
     * Custom payment with type code 14; it formats the inherited change, returns null as its
     * receipt, and is the only wrapper that exposes a custom payment type, taken from
     * customTypeId.
     */
    public static class PaymentCustomWrapper extends PaymentCustom implements PaymentWrapper {

        private int rowNo;

        @Override
        public Long getPaymentId() {
            return id;
        }

        @Override
        public String getPayMentStaffId() {
            return staffId == null ? null : Long.toString(staffId);
        }

        @Override
        public int getPaymentType() {
            return 14;
        }

        @Override
        public String getPaymentAmount() {
            return DataUtil.decimalFormatter.format(value);
        }

        @Override
        public String getPaymentChange() {

            return DataUtil.decimalFormatter.format(change);
        }

        @Override
        public String getPaymentReceipt() {
            return null;
        }


        @Override
        public int getRowNo() {
            return rowNo;
        }

        @Override
        public void setRowNo(int rowNo) {
            this.rowNo = rowNo;
        }

        @Override
        public Double getValue() {
            return value;
        }

        @Override
        public String getSn() {
            return null;
        }

        @Override
        public Long getCustomPaymentType() {
            // The custom type id comes from the inherited customTypeId field and may itself be
            // null.
            return customTypeId;
        }

        @Override
        public Long getVoucherTypeId() {
            return null;
        }
    }

    /**
     * Pairs one order with the detail lines listed under it in each element of "orders".
     */
    public static class DetailedOrder {
        @SerializedName("order")
        public MergedCashierOrder order;

        @SerializedName("order_detail")
        public List<MergedCashierOrderDetail> orderDetails;
    }
}
