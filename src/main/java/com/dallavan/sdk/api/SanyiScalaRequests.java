/*
 * Exposes the cashier-side SDK calls as static methods. Each method builds the request's
 * parameters, wraps them in one request object and hands the caller's callback to that object's
 * doRequest. Most methods follow one pattern: ParamsBuilder.getBuilder() collects key/value pairs
 * under keys defined by the target request class, getParams() yields the map, and the request is
 * constructed from it. A few requests take their arguments straight in the constructor, or take
 * none at all. Many operations share one request class and differ only by an integer action code,
 * notably the cashier, table, bill and order-level calls. The class keeps no state of its own and
 * only reads SanyiSDK (shop id, device id, current user) and resets the static flag
 * AgentRequests.isChangedPort.
 */
package com.dallavan.sdk.api;

import com.dallavan.sdk.api.builder.ParamsBuilder;
import com.dallavan.sdk.api.inters.IBatchHandleDetailListener;
import com.dallavan.sdk.api.inters.IHandleDetailListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.api.services.scala.AddDetailRequest;
import com.dallavan.sdk.api.services.scala.BatchTableRequest;
import com.dallavan.sdk.api.services.scala.BeginCashierRequest;
import com.dallavan.sdk.api.services.scala.CancelSoldoutRequest;
import com.dallavan.sdk.api.services.scala.CashierRequest;
import com.dallavan.sdk.api.services.scala.ChangeDetailPriceRequest;
import com.dallavan.sdk.api.services.scala.ChangeDetailRequest;
import com.dallavan.sdk.api.services.scala.ChangeOrderDetailRequest;
import com.dallavan.sdk.api.services.scala.ChangePasswordRequest;
import com.dallavan.sdk.api.services.scala.ChangeTableRequest;
import com.dallavan.sdk.api.services.scala.ChangebillRequest;
import com.dallavan.sdk.api.services.scala.ConnectHostRequest;
import com.dallavan.sdk.api.services.scala.DaySettleBillListRequest;
import com.dallavan.sdk.api.services.scala.DaySettlePreviewRequest;
import com.dallavan.sdk.api.services.scala.DaySettleRequest;
import com.dallavan.sdk.api.services.scala.DownloadRestDataRequest;
import com.dallavan.sdk.api.services.scala.GetClosedBillDetailRequest;
import com.dallavan.sdk.api.services.scala.GetClosedBillListRequest;
import com.dallavan.sdk.api.services.scala.GetDetailOperationRequest;
import com.dallavan.sdk.api.services.scala.GetOperationDataRequest;
import com.dallavan.sdk.api.services.scala.GetPreOrderRequest;
import com.dallavan.sdk.api.services.scala.GetQPayListRequest;
import com.dallavan.sdk.api.services.scala.GetQPayQRCodeRequest;
import com.dallavan.sdk.api.services.scala.GetSoldoutListRequest;
import com.dallavan.sdk.api.services.scala.KDSOrderReadyRequest;
import com.dallavan.sdk.api.services.scala.MemberChargeRequest;
import com.dallavan.sdk.api.services.scala.MemberCreateRequest;
import com.dallavan.sdk.api.services.scala.MemberQueryRequest;
import com.dallavan.sdk.api.services.scala.MemerParamRequest;
import com.dallavan.sdk.api.services.scala.NewBillRequest;
import com.dallavan.sdk.api.services.scala.OpenTablesRequest;
import com.dallavan.sdk.api.services.scala.PrintSalesStatisticsRequest;
import com.dallavan.sdk.api.services.scala.PrintSoldoutListRequest;
import com.dallavan.sdk.api.services.scala.QueryAllPreOrderRequest;
import com.dallavan.sdk.api.services.scala.QueryCashierParamRequest;
import com.dallavan.sdk.api.services.scala.QueryPreOrderRequest;
import com.dallavan.sdk.api.services.scala.RefundQPayRequest;
import com.dallavan.sdk.api.services.scala.ReprintDailyDetailRequest;
import com.dallavan.sdk.api.services.scala.ReturnAllDetailRequest;
import com.dallavan.sdk.api.services.scala.ReturnDetailRequest;
import com.dallavan.sdk.api.services.scala.ReturnDetailsRequest;
import com.dallavan.sdk.api.services.scala.SetPrinterRequest_;
import com.dallavan.sdk.api.services.scala.SharePrinterRequest_;
import com.dallavan.sdk.api.services.scala.SoldoutDetailRequest;
import com.dallavan.sdk.api.services.scala.TurnDetailRequest;
import com.dallavan.sdk.api.services.scala.UnBatchTableRequest;
import com.dallavan.sdk.api.services.scala.UnLockTableRequest_;
import com.dallavan.sdk.api.services.scala.WxScanPayQueryRequest;
import com.dallavan.sdk.api.services.scala.WxScanPayRequest;
import com.dallavan.sdk.api.services.scala._AbandomBillInvoiceRequest;
import com.dallavan.sdk.api.services.scala._AddBillInvoiceRequest;
import com.dallavan.sdk.api.services.scala._AddFastDetailsRequest;
import com.dallavan.sdk.api.services.scala._CancelFastDetailRequest;
import com.dallavan.sdk.api.services.scala._DeviceRegisterRequest;
import com.dallavan.sdk.api.services.scala._GetDetailSalesReportRequest;
import com.dallavan.sdk.api.services.scala._GetMemberChargeListRequest;
import com.dallavan.sdk.api.services.scala._GetUnpaidOrdersRequest;
import com.dallavan.sdk.api.services.scala._HandOverRequest;
import com.dallavan.sdk.api.services.scala._HandoverDetailRequest;
import com.dallavan.sdk.api.services.scala._HandoverPreviewRequest;
import com.dallavan.sdk.api.services.scala._OpenDrawerRequest;
import com.dallavan.sdk.api.services.scala._PendingBillsRequest;
import com.dallavan.sdk.api.services.scala._PrintHandoverRequest;
import com.dallavan.sdk.api.services.scala._SetMemberPsdRequest;
import com.dallavan.sdk.api.services.scala._ShopOpenRequest;
import com.dallavan.sdk.api.services.scala._TestPrintRequest;
import com.dallavan.sdk.api.services.scala._UndoMemberChargeRequest;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.Invoice;
import com.dallavan.sdk.model.scala.TestPrintParams;
import com.dallavan.sdk.model.scala.UnLockTableParams;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetaiAction;
import com.dallavan.sdk.model.scala.batch.BatchParams;
import com.dallavan.sdk.model.scala.changeBill.ChangeBillAction;
import com.dallavan.sdk.model.scala.changeBill.ChangeBillParams;
import com.dallavan.sdk.model.scala.changeDetail.ChangeDetailAction;
import com.dallavan.sdk.model.scala.changeDetail.ChangeDetailParams;
import com.dallavan.sdk.model.scala.changeTable.ChangeTableAction;
import com.dallavan.sdk.model.scala.changeTable.ChangeTableParams;
import com.dallavan.sdk.model.scala.check.CashierAction;
import com.dallavan.sdk.model.scala.check.CashierParams;
import com.dallavan.sdk.model.scala.member.MemberChargeParam;
import com.dallavan.sdk.model.scala.member.MemberCreateParam;
import com.dallavan.sdk.model.scala.member.UndoChargeParam;
import com.dallavan.sdk.utils.ConstantsUtil;
import com.dallavan.sdk.utils.DateHelper;

import java.util.Date;
import java.util.List;

/**
 * 收银端各业务接口的请求入口
 */
public class SanyiScalaRequests {

    /**
     * 获取拉卡拉二维码
     * @param listener
     */
    public static void getQPayQRCodeRequest(Request.ICallBack listener){
        // Takes no parameters; the request object is built empty and the generic callback receives
        // the outcome.
        new GetQPayQRCodeRequest().doRequest(listener);
    }




    /**
     * 获取在线单
     * @param orderSn 订单编号
     * @param listener
     */
    public static void getPreOrderRequest(String orderSn, GetPreOrderRequest.IGetPreOrderListener listener){
        // Builds a one-entry parameter map holding the order's serial number under the request's
        // PREORDER_SN key.
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(GetPreOrderRequest.PARAMS.PREORDER_SN,orderSn);
        // queryPreOrderRequest below passes a serial number straight to its constructor instead;
        // this call goes through the builder map.
        new GetPreOrderRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 获取拉卡拉支付列表
     * @param listener
     */
    public static void getQPayListRequest(GetQPayListRequest.IGetQPayListListener listener){
        new GetQPayListRequest().doRequest(listener);
    }
    /**
     * 拉卡拉退款
     * @param id 支付记录id
     * @param trans 交易号
     * @param reason 退款原因
     */
    public static void refundQPay(long id, String trans, String reason, Request.ICallBack listener) {
        // Unlike most calls here, the record id, transaction number and reason go straight into
        // the request's constructor instead of through ParamsBuilder.
        new RefundQPayRequest(id, trans, reason).doRequest(listener);

    }


    /**
     * 开单
     * @param seats 要开单的座位号列表
     * @param personCount 要开的单子人数
     * @param listener
     */
    public static void addBillRequest(List<Long> seats, int personCount, NewBillRequest.INewBillRequestListener listener) {
        // The seat list and the head count are put into the map as given; nothing here checks for
        // an empty seat list or a non-positive count, so those cases are left to the request or
        // the server.
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(NewBillRequest.PARAMS.TABLES, seats);
        builder.addPair(NewBillRequest.PARAMS.PERSONCOUNT, personCount);
        new NewBillRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 锁台
     * @param seats 要锁的座位号
     * @param listener
     */
    public static void openTableRequest(List<Long> seats, OpenTablesRequest.OnOpenTableListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The seat list is stored under TABLESEATIDS; the listener type is the same one
        // getFastUnpaidOrdersRequest uses, so a single handler can serve both.
        builder.addPair(OpenTablesRequest.PARAMS.TABLESEATIDS,seats);
        new OpenTablesRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 加菜拍单
     * @param is_print 是否打印制菜单
     * @param seats 加菜的座位
     * @param details 要加的菜
     */
    public static void AddDetailsRequest(boolean is_print, List<Long> seats, List<OrderDetail> details, AddDetailRequest.IAddDetailListener listener) {
        // Convenience overload that delegates with a null order number, so the MENU_ORDER entry is
        // still added but carries null.
        AddDetailsRequest(is_print, seats, null, details, listener);
    }
    /**
     * Accepts a null orderSn, which the shorter overload always passes; every parameter, including
     * that null, is added to the map before the request is built.
     */
    public static void AddDetailsRequest(boolean is_print, List<Long> seats, String orderSn, List<OrderDetail> details, AddDetailRequest.IAddDetailListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(AddDetailRequest.PARAMS.TABLESEATID,seats);
        builder.addPair(AddDetailRequest.PARAMS.IS_PRINT,is_print);
        builder.addPair(AddDetailRequest.PARAMS.MENU_ORDER,orderSn);
        // The OrderDetail objects themselves are put in the map under UNPLACED_ORDERDETAILS, not a
        // list of their ids.
        builder.addPair(AddDetailRequest.PARAMS.UNPLACED_ORDERDETAILS,details);
        new AddDetailRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 快餐加菜
     * @param tableName 加菜的座位
     * @param orderDetailList 要加的菜
     */
    public static void AddFastDetailsRequest(String tableName, List<OrderDetail> orderDetailList, _AddFastDetailsRequest.IAddFastDetailListener listener) {
        // Fast-food adds are keyed by an order name string rather than seat ids, and use their own
        // request class and listener type.
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(_AddFastDetailsRequest.PARAMS.ORDERNAME,tableName);
        builder.addPair(_AddFastDetailsRequest.PARAMS.UNPLACED_ORDERDETAILS,orderDetailList);
        new _AddFastDetailsRequest(builder.getParams()).doRequest(listener);
    }
    public static void KDSOrderReadyRequest(long id,int num, Request.ICallBack listener){
        // Id and count go directly to the request constructor; no parameter map is built.
        new KDSOrderReadyRequest(id,num).doRequest(listener);
    }

    /**
     * 取消快餐
     * @param order 订单号
     */
    public static void cancelFastOrderRequest(long order, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The order id is a long placed under the request's ORDERID key.
        builder.addPair(_CancelFastDetailRequest.PARAMS.ORDERID,order);
        new _CancelFastDetailRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 修改/催单
     * @param details 点菜记录列表
     * @param action 改单的动作
     * @param listener
     */
    public static void changeDishRequest(List<OrderDetail> details, int action, IBatchHandleDetailListener listener) {
        // The whole OrderDetail list is stored under ORDERDETAILIDS, so turning dishes into ids
        // happens inside ChangeDetailRequest; the action integer is forwarded unchecked.
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(ChangeDetailRequest.PARAMS.ORDERDETAILIDS, details);
        builder.addPair(ChangeDetailRequest.PARAMS.ACTION, action);
        new ChangeDetailRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 改价
     * @param detail 点单记录
     * @param value 修改后的价格
     * @param listener
     */
    public static void changeDishPriceRequest(OrderDetail detail, double value, IHandleDetailListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // Action code 3 is fixed here, so this method and changeDishWeightRequest differ only in
        // that code; changeDishPriceAWeightReqeust accepts any code for the same request class.
        builder.addPair(ChangeDetailPriceRequest.PARAMS.ACTION, 3);
        builder.addPair(ChangeDetailPriceRequest.PARAMS.ORDERDETAILID, detail);
        builder.addPair(ChangeDetailPriceRequest.PARAMS.PARAM, value);
        new ChangeDetailPriceRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 计量菜按斤修改
     *
     * @param detail
     * @param value
     * @param listener
     */
    public static void changeDishWeightRequest(OrderDetail detail, double value, IHandleDetailListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // Fixed action code 10, the by-weight code named in the javadoc of
        // changeDishPriceAWeightReqeust; the new weight travels in PARAM just as the price does in
        // changeDishPriceRequest.
        builder.addPair(ChangeDetailPriceRequest.PARAMS.ACTION, 10);
        builder.addPair(ChangeDetailPriceRequest.PARAMS.ORDERDETAILID, detail);
        builder.addPair(ChangeDetailPriceRequest.PARAMS.PARAM, value);
        new ChangeDetailPriceRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 按斤/时价修改
     * @param detail 要修改的点菜记录
     * @param action 修改的动作，如按斤(10)
     * @param value 修改为多少
     * @param listener
     */
    public static void changeDishPriceAWeightReqeust(OrderDetail detail, int action, double value, IHandleDetailListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // General form of the two methods above: the caller picks the action, so passing 3 or 10
        // builds exactly the same map they do.
        builder.addPair(ChangeDetailPriceRequest.PARAMS.ACTION, action);
        builder.addPair(ChangeDetailPriceRequest.PARAMS.ORDERDETAILID, detail);
        builder.addPair(ChangeDetailPriceRequest.PARAMS.PARAM, value);
        new ChangeDetailPriceRequest(builder.getParams()).doRequest(listener);
    }



    /**
     * 转菜
     * @param details 要转的菜
     * @param target 转到的座位
     * @param listener
     */
    public static void turnDishRequest(List<OrderDetail> details, long target, IBatchHandleDetailListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The target seat id is sent alongside the full dish list, so every listed dish goes to
        // that one seat.
        builder.addPair(TurnDetailRequest.PARAMS.ORDERDETAILIDS, details);
        builder.addPair(TurnDetailRequest.PARAMS.SEATID, target);
        new TurnDetailRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 退菜
     * @param detail 点菜记录
     * @param count 退几份
     * @param reson 原因id
     * @param listener
     */
    public static void returnDishRequest(OrderDetail detail, int count, long reson, String remark,IHandleDetailListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // Handles one dish at a time: count, reason id and remark are sent as given, with no check
        // here that count stays within the dish's quantity.
        builder.addPair(ReturnDetailRequest.PARAMS.ORDERDETAILID, detail);
        builder.addPair(ReturnDetailRequest.PARAMS.COUNT, count);
        builder.addPair(ReturnDetailRequest.PARAMS.RESONID, reson);
        builder.addPair(ReturnDetailRequest.PARAMS.REMARK, remark);
        new ReturnDetailRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 多个退菜
     */
    public static void returnDishsRequest(List<OrderDetail> details, long reson, String remark,ReturnDetailsRequest.IHandleDetailListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // Unlike returnDishRequest, this builds a ChangeDetailParams object and fills its details
        // list with one ChangeDetailAction per dish, then puts that single object in the map.
        ChangeDetailParams changeDetailParams = new ChangeDetailParams();
        // details must be non-null because size() is called on it; an empty list yields an empty
        // details list that is still sent.
        for(int i=0;i<details.size();i++){
            OrderDetail orderDetail = details.get(i);
            // Each dish is returned in full: action 9 with the dish's own authorising staff id and
            // quantity minus void quantity, e.g. quantity 3 with 1 already voided returns 2. The
            // same reason id and remark apply to every dish.
            ChangeDetailAction changeDetailAction = new ChangeDetailAction(orderDetail.getId(),new AddDetaiAction(9,orderDetail.getAuth_staff_id(),orderDetail.getQuantity()-orderDetail.getVoid_quantity(),reson,remark));
            changeDetailParams.details.add(changeDetailAction);
        }
        // All per-dish actions travel inside the one CHANGEDETAILPARAMS entry, so one
        // ReturnDetailsRequest is sent rather than one request per dish.
        builder.addPair(ReturnDetailsRequest.PARAMS.CHANGEDETAILPARAMS, changeDetailParams);
        new ReturnDetailsRequest(builder.getParams()).doRequest(listener);
    }


    /**
     * 全退
     */
    public static void returnAllDishRequest(long seatId, long staffId, long reason, String remark, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The whole-order return is addressed by seat, not by dish; staff, reason and remark are
        // forwarded unchanged to ReturnAllDetailRequest.
        builder.addPair(ReturnAllDetailRequest.PARAMS.SEATID, seatId);
        builder.addPair(ReturnAllDetailRequest.PARAMS.AUTHSTAFF, staffId);
        builder.addPair(ReturnAllDetailRequest.PARAMS.REASON, reason);
        builder.addPair(ReturnAllDetailRequest.PARAMS.REMARK, remark);
        new ReturnAllDetailRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 催菜（全单）
     */
    public static void remindAllDishRequest(long seatId, long staffId, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // remindAllDishRequest, reprintOrderRequest, cancelPreprintRequest and
        // addOrderRemarkRequest all send seat and staff to ChangeOrderDetailRequest and differ by
        // a fixed action code: 12 here, then 13, 14 and 15.
        builder.addPair(ChangeOrderDetailRequest.PARAMS.SEATID, seatId);
        builder.addPair(ChangeOrderDetailRequest.PARAMS.AUTHSTAFF, staffId);
        builder.addPair(ChangeOrderDetailRequest.PARAMS.ACTION, 12);
        new ChangeOrderDetailRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 重印（全单）
     */
    public static void reprintOrderRequest(long seatId, long staffId, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(ChangeOrderDetailRequest.PARAMS.SEATID, seatId);
        builder.addPair(ChangeOrderDetailRequest.PARAMS.AUTHSTAFF, staffId);
        // Same map as remindAllDishRequest apart from action 13.
        builder.addPair(ChangeOrderDetailRequest.PARAMS.ACTION, 13);
        new ChangeOrderDetailRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 取消前打（全单）
     */
    public static void cancelPreprintRequest(long seatId, long staffId, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(ChangeOrderDetailRequest.PARAMS.SEATID, seatId);
        builder.addPair(ChangeOrderDetailRequest.PARAMS.AUTHSTAFF, staffId);
        // Same map again with action 14.
        builder.addPair(ChangeOrderDetailRequest.PARAMS.ACTION, 14);
        new ChangeOrderDetailRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 查询经营数据
     * @param listener
     */
    public static void getOperationDataRequest(GetOperationDataRequest.IOperationDataListener listener) {
        new GetOperationDataRequest().doRequest(listener);
    }
    /**
     * 扫码支付
     *
     * @param authcode 微信Code
     * @param billId 账单id
     * @param amount 支付金额
     * @param clientIp 当前手机Ip地址
     * @param seatIds 座位列表
     * @param listener
     */
    public static void wxScanPayRequest(String authcode, long billId, double amount, String clientIp, List<Long> seatIds, WxScanPayRequest.IWxScanPayListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The shop id and device id are read from SanyiSDK at call time rather than passed in by
        // the caller.
        builder.addPair(WxScanPayRequest.PARAMS.SHOPID, SanyiSDK.getShopId());
        builder.addPair(WxScanPayRequest.PARAMS.AUTHCODE, authcode);

        builder.addPair(WxScanPayRequest.PARAMS.BILLID, billId);
        // The amount is sent in cents, rounded: 0.29 becomes 29.
        builder.addPair(WxScanPayRequest.PARAMS.AMOUNT, Math.round(amount*100));
        builder.addPair(WxScanPayRequest.PARAMS.CLIENTIP, clientIp);
        // The body text is derived by the SDK instance from the seat list and the detail text from
        // the bill id; seatIds is used only for this.
        builder.addPair(WxScanPayRequest.PARAMS.BODY, SanyiSDK.getSDK().getOutProductBody(seatIds));
        builder.addPair(WxScanPayRequest.PARAMS.DETAIL, SanyiSDK.getSDK().getOutProductDetail(billId));
        // The same fixed attach string is sent with every payment.
        builder.addPair(WxScanPayRequest.PARAMS.ATTACH, "sanyisttach");
        builder.addPair(WxScanPayRequest.PARAMS.DEVICENO, SanyiSDK.getDeviceId());
        // GOODSTAG is added with an explicit null value rather than left out of the map.
        builder.addPair(WxScanPayRequest.PARAMS.GOODSTAG, null);
        new WxScanPayRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 查询微信扫码支付状态
     *
     * @param billId 账单id
     * @param clientIp 当前手机ip
     * @param listener
     */
    public static void wxScanPayQueryRequest(long billId, String clientIp, WxScanPayQueryRequest.IWxScanPayQueryListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The bill id is converted to a String here, whereas wxScanPayRequest puts it in as a
        // long, so the two payment calls send the same id in different types.
        builder.addPair(WxScanPayQueryRequest.PARAMS.BILLID, String.valueOf(billId));
        builder.addPair(WxScanPayQueryRequest.PARAMS.CLIENTIP, clientIp);
        new WxScanPayQueryRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 以给定的结账动作发起结账请求
     * @param seats
     * @param action
     * @param listener
     */
    public static void CashierHandleRequest(List<Long> seats, CashierAction action, CashierRequest.ICashierRequestListener listener) {
        // Wraps the seats and the action in one CashierParams object sent under a single
        // CASHIERPARAMS key; every public cashier helper below except BeginCashierHandleRequest
        // funnels through here.
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        CashierParams params = new CashierParams();
        params.setSeats(seats);
        params.setAction(action);
        builder.addPair(CashierRequest.PARAMS.CASHIERPARAMS,params);
        // The listener receives the outcome of every cashier action routed through this method,
        // whatever its code.
        new CashierRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 按动作编号发起结账请求
     * 1（开始结账）不能用这个方法，需调用 BeginCashierHandleRequest
     * @param action
     * @param seats
     * @param authStaffId
     * @param listener
     */
    public static void CashierHandleRequest(int action, List<Long> seats, long authStaffId, CashierRequest.ICashierRequestListener listener) {
        // Action 1 is refused: the listener's onFail is called and the method returns before any
        // request is built, so the listener must be non-null on this path.
        if(action == 1) {
            listener.onFail("此方法不能用于开始结账");
            return;
        }
        // Any other action number, including one no helper uses, is wrapped with the staff id and
        // sent unchecked.
        CashierHandleRequest(seats,new CashierAction(action, authStaffId),listener);
    }

    /**
     * Fixed action 15 carrying the auth code and the amount; the amount stays a double here, with
     * no cents conversion as in wxScanPayRequest.
     */
    public static void CashierTenPayRequest(List<Long> seats, long authStaffId, String authCode, double value, CashierRequest.ICashierRequestListener listener) {
       CashierHandleRequest(seats,new CashierAction(15, authStaffId,authCode, value),listener);
    }

    /**
     * 开始结账
     * @param tableSeatIds
     * @param action
     * @param listener
     */
    private static void BeginCashierHandleRequest(List<Long> tableSeatIds, CashierAction action, BeginCashierRequest.IBeginCashierRequestListener listener) {
        // Private: builds the same CashierParams shape as CashierHandleRequest but sends it
        // through BeginCashierRequest, whose listener type differs from the other cashier calls.
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        CashierParams params = new CashierParams();
        params.setSeats(tableSeatIds);
        params.setAction(action);
        builder.addPair(BeginCashierRequest.PARAMS.CASHIERPARAMS,params);
        new BeginCashierRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * Public entry for starting checkout; it always uses action 1, the one that
     * CashierHandleRequest(int, ...) refuses.
     */
    public static void BeginCashierHandleRequest(List<Long> tableSeatIds, long authStaffId, BeginCashierRequest.IBeginCashierRequestListener listener) {
        BeginCashierHandleRequest(tableSeatIds,new CashierAction(1, authStaffId),listener);
    }
    /**
     * 优惠券相关的结账动作
     */
    public static void CashierVoucherRequest(int action, List<Long> tableSeatIds, long authStaffId, int count, long param, CashierRequest.ICashierRequestListener listener) {
        // The action code, count and param are passed through unchanged, so which voucher
        // operation is sent depends entirely on the caller's action number.
        CashierHandleRequest(tableSeatIds,new CashierAction(action, authStaffId, count, param),listener);
    }
    public static void CashierDiscountRequest(int action, List<Long> tableSeatIds, long authStaffId, long discountPlanId, CashierRequest.ICashierRequestListener listener) {
        // Same pattern as the voucher call, with a discount plan id in place of count and param.
        CashierHandleRequest(tableSeatIds,new CashierAction(action, authStaffId, discountPlanId),listener);
    }

    /**
     * 加入活动
     * @param tableSeatIds 座位列表
     * @param promotionId 活动id
     * @param memberId 会员id
     * @param authStaffId 员工id
     */
    public static void CashierPromotionRequest(List<Long> tableSeatIds, long promotionId, long memberId, long authStaffId, CashierRequest.ICashierRequestListener listener) {
        // No action number is given; the CashierAction constructor picked by these three long
        // arguments decides what is sent, and since all three are longs, swapping them still
        // compiles but sends the wrong ids.
        CashierHandleRequest(tableSeatIds,new CashierAction(promotionId, memberId, authStaffId),listener);
    }

    public static void CashierUndoPromotionRequest(List<Long> seats, long promotion_payment_id, long authStaffId, CashierRequest.ICashierRequestListener listener) {
        // Two long arguments select a different CashierAction constructor from the three-long
        // promotion call; again no explicit action number appears here.
        CashierHandleRequest(seats,new CashierAction(promotion_payment_id, authStaffId),listener);
    }

    /**
     * 撤销结账
     * @param seats
     * @param authStaffId
     * @param paymentType
     * @param paymentId
     * @param listener
     */
    public static void CashierCancelRequest(List<Long> seats, long authStaffId, Integer paymentType, long paymentId, CashierRequest.ICashierRequestListener listener) {
        // Fixed action 9; paymentType is a boxed Integer and may be null, which is passed into
        // CashierAction as is.
        CashierHandleRequest(seats,new CashierAction(9, authStaffId, paymentType, paymentId),listener);
    }

    public static void CashierExpenseRequest(int action, List<Long> seats, long authStaffId, double value, Double change, String transaction, CashierRequest.ICashierRequestListener listener) {
        // change is a boxed Double and transaction a String, both forwarded as given; the caller
        // supplies the action number.
        CashierHandleRequest(seats,new CashierAction(action, authStaffId, value, change, transaction),listener);
    }
    public static void CashierUseStoreRequest(List<Long> seats, long staffId, long memberId, double amount, String password, CashierRequest.ICashierRequestListener listener) {
        // The (long, long, double, String) argument shape picks the CashierAction constructor; no
        // explicit action number is passed.
        CashierHandleRequest(seats,new CashierAction(staffId, memberId, amount, password),listener);
    }
    public static void CashierUsePointRequest(List<Long> seats, String password,CashierRequest.ICashierRequestListener listener) {
        // Action 28 is sent under the id of SanyiSDK.currentUser, so a current user must be set
        // before this call; the password is assigned to the action's field after construction
        // rather than through a constructor.
        CashierAction action = new CashierAction(28,SanyiSDK.currentUser.id);
        action.password = password;
        CashierHandleRequest(seats,action,listener);
    }
    /**
     * 该方法用于自定义支付方式（动作 17）
     */
    public static void CashierCustomRequest(List<Long> tableSeatIds, long authStaffId, double value, long paymentMode, CashierRequest.ICashierRequestListener listener) {
        // Fixed action 17 with the amount and the payment mode id.
        CashierHandleRequest(tableSeatIds,new CashierAction(17, authStaffId, value, paymentMode),listener);
    }


    /**
     * 添加会员
     * @param tableSeatIds
     * @param member
     * @param listener
     */
    public static void CashierUserMember(List<Long> tableSeatIds, long member, CashierRequest.ICashierRequestListener listener) {
        // A single long selects the member constructor of CashierAction; no staff id or action
        // number is passed.
        CashierHandleRequest(tableSeatIds,new CashierAction(member),listener);
    }

    /**
     * 带目标座位的餐桌操作
     * @param seat
     * @param staffId
     * @param targetSeat
     */
    public static void ChangeTableRequest(int action, long seat, long staffId, long targetSeat, Request.ICallBack listener) {
        // The two ChangeTableRequest overloads build identical params and differ only in whether
        // ChangeTableAction also receives a target seat.
        ChangeTableParams<ChangeTableAction> params = new ChangeTableParams<>();
        params.setSeat(seat);
        params.setAction(new ChangeTableAction(action,targetSeat,staffId));
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(ChangeTableRequest.PARAMS.PARAMS,params);
        new ChangeTableRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 餐桌操作
     * @param seat
     * @param staffId
     *
     */
    public static void ChangeTableRequest(int action, long seat, long staffId, Request.ICallBack listener) {
        ChangeTableParams<ChangeTableAction> params = new ChangeTableParams<>();
        params.setSeat(seat);
        // ChangeTableAction(int, long) here takes the action then the staff id;
        // changePersonCountRequest calls the (long, int) form with staff id then head count, so
        // argument order picks the constructor.
        params.setAction(new ChangeTableAction(action,staffId));
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(ChangeTableRequest.PARAMS.PARAMS,params);
        new ChangeTableRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 账单操作
     * @param action
     * @param billId
     * @param staffId
     * @param listener
     */
    public static void ChangeBillRequest(int action, long billId, long staffId, Request.ICallBack listener) {
        // Bill-level counterpart of ChangeTableRequest, addressed by bill id and sent through
        // ChangebillRequest.
        ChangeBillParams params = new ChangeBillParams();
        params.setBill(billId);
        params.setAction(new ChangeBillAction(action,staffId));
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(ChangebillRequest.PARAMS.PARAMS,params);
        new ChangebillRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 获取座位的结账参数
     * @param seatId 座位id
     * @param listener 回调
     */
    public static void queryCashierParamRequest(long seatId, QueryCashierParamRequest.ICashierParamListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // Only the seat id is sent.
        builder.addPair(QueryCashierParamRequest.PARAMS.SEAT,seatId);
        new QueryCashierParamRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 修改人数
     * @param seat
     * @param staffId
     * @param peopleCount
     */
    public static void changePersonCountRequest(long seat, long staffId, int peopleCount, Request.ICallBack listener) {
        ChangeTableParams<ChangeTableAction> params = new ChangeTableParams<>();
        params.setSeat(seat);
        // Staff id first, then head count: this (long, int) order selects a different
        // ChangeTableAction constructor from the action-based ones above, and no action number is
        // passed.
        params.setAction(new ChangeTableAction(staffId,peopleCount));
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(ChangeTableRequest.PARAMS.PARAMS,params);
        new ChangeTableRequest(builder.getParams()).doRequest(listener);
    }



    /**
     * 重印日单
     * @param day 重印的日期
     */
    public static void reprintDailyDetailRequest(Date day, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The date is formatted into a string with the shared DateHelper.dateFormater before it is
        // added, so the request only sees that formatted text.
        builder.addPair(ReprintDailyDetailRequest.PARAMS.DAILY_TIME, DateHelper.dateFormater.format(day));
        new ReprintDailyDetailRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 会员查询
     * @param q 查询内容
     * @param type 查询类型
     * @param listener 回调
     */
    public static void memberQueryRequest(String q, ConstantsUtil.Member type, MemberQueryRequest.IMemberQueryListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(MemberQueryRequest.PARAMS.Q, q);
        // The query type is sent as the enum's toString result, so type must be non-null.
        builder.addPair(MemberQueryRequest.PARAMS.QUERY_TYPE, type.toString());
        new MemberQueryRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 会员充值
     * @param chargeParam 充值参数
     * @param listener 回调
     */
    public static void memberChargeRequest(MemberChargeParam chargeParam, MemberChargeRequest.IMemberChargeListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The whole charge parameter object is put in the map under MEMBER rather than being split
        // into separate keys.
        builder.addPair(MemberChargeRequest.PARAMS.MEMBER, chargeParam);
        new MemberChargeRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 会员创建
     * @param param 创建参数
     * @param listener 回调
     */
    public static void memberCreateRequest(MemberCreateParam param, MemberCreateRequest.IMemberCreateListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The creation parameter object goes in whole under the request's CATEATMEMBER key.
        builder.addPair(MemberCreateRequest.PARAMS.CATEATMEMBER, param);
        new MemberCreateRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 查询会员充值参数
     * @param listener 回调
     */
    public static void memberParamRequest(MemerParamRequest.IMemberParamListener listener) {
        new MemerParamRequest().doRequest(listener);
    }

    /**
     * 交班预览
     * @param listener 回调
     */
    public static void handOverPreviewRequest(_HandoverPreviewRequest.IHandOverPreviewListener listener) {
        new _HandoverPreviewRequest().doRequest(listener);
    }
    /**
     * 交班
     * @param listener 回调
     */
    public static void handOverRequest(Request.ICallBack listener) {
        new _HandOverRequest().doRequest(listener);
    }
    /**
     * 餐厅数据下载
     * @param listener 回调
     */
    public static void downloadRestRequest(DownloadRestDataRequest.IRestDataListener listener) {
        new DownloadRestDataRequest().doRequest(listener);
    }

    /**
     * 商品估清
     * @param productId 为商品的 id
     * @param count 估清数量
     * @param listener 回调
     */
    public static void soldoutDishRequest(long productId, Double count, boolean longterm, SoldoutDetailRequest.ISoldoutListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // count is a boxed Double and longterm a flag; both go in as given, so a null count
        // reaches the request unchanged.
        builder.addPair(SoldoutDetailRequest.PARAMS.PRODUCT, productId);
        builder.addPair(SoldoutDetailRequest.PARAMS.COUNT, count);
        builder.addPair(SoldoutDetailRequest.PARAMS.LONGTERM, longterm);
        new SoldoutDetailRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 取消商品估清
     * @param productId 商品的 id
     * @param listener 回调
     */
    public static void cancelSoldoutDishRequest(long productId, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // Only the product id is needed to lift a sold-out mark.
        builder.addPair(CancelSoldoutRequest.PARAMS.PRODUCT, productId);
        new CancelSoldoutRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 查询估清列表
     * @param listener 回调
     */
    public static void getSoldoutListRequest(GetSoldoutListRequest.IGetSoldoutListListener listener) {
        new GetSoldoutListRequest().doRequest(listener);
    }
    /**
     * 打印估清列表
     * @param listener 回调
     */
    public static void printSoldoutListRequest(Request.ICallBack listener) {
        new PrintSoldoutListRequest().doRequest(listener);
    }

    /**
     * 终端注册
     * @param access_code 接入码
     * @param listener 回调
     */
    public static void deviceRegisterRequest(String access_code, _DeviceRegisterRequest.IRegisterListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The access code is the only parameter.
        builder.addPair(_DeviceRegisterRequest.PARAMS.ACCESS_CODE, access_code);
        new _DeviceRegisterRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 日结账单列表
     * @param listener 回调
     */
    public static void daySettleListRequest(DaySettleBillListRequest.IGetClosedBillListsListener listener) {
        new DaySettleBillListRequest().doRequest(listener);
    }

    /**
     * 日结
     * @param listener 回调
     */
    public static void daySettleRequest(String endDay,String businessDay, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // Both dates are plain strings added without parsing or format checks;
        // daySettlePreviewRequest sends the same two keys to its own request class.
        builder.addPair(DaySettleRequest.PARAMS.END_DATE, endDay);
        builder.addPair(DaySettleRequest.PARAMS.BUSSINESS_DATE, businessDay);
        new DaySettleRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 日结预览
     * @param listener 回调
     */
    public static void daySettlePreviewRequest(String endDay,String businessDay, DaySettlePreviewRequest.IDaySettlePreviewListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // Same two keys as daySettleRequest, sent to the preview request with its own listener
        // type.
        builder.addPair(DaySettlePreviewRequest.PARAMS.END_DATE, endDay);
        builder.addPair(DaySettlePreviewRequest.PARAMS.BUSSINESS_DATE, businessDay);
        new DaySettlePreviewRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 查询已结账单列表
     * @param listener 回调
     */
    public static void getClosedBillsRequest(GetClosedBillListRequest.IGetClosedBillsListener listener) {

        new GetClosedBillListRequest().doRequest(listener);

    }
    /**
     * 查询已结账单详情
     * @param billId
     * @param listener 回调
     */
    public static void getClosedBillDetailRequest(long billId, GetClosedBillDetailRequest.IGetClosedBillDetailListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The bill id goes under BILL_ID as a long.
        builder.addPair(GetClosedBillDetailRequest.PARAMS.BILL_ID, billId);
        new GetClosedBillDetailRequest(builder.getParams()).doRequest(listener);
    }
    /**
     * 与服务器连接
     *
     * @param listener 回调
     */
    public static void connectHostRequest(ConnectHostRequest.UploadFileListener listener) {
        // Resets the shared static AgentRequests.isChangedPort to false before each connection
        // attempt, before the request is even built.
        AgentRequests.isChangedPort = false;
        new ConnectHostRequest().doRequest(listener);
    }

    /**
     * 修改密码
     * @param old_pwd 旧密码
     * @param new_pwd 新密码
     * @param listener 回调
     */
    public static void changePasswordRequest(String old_pwd, String new_pwd, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The old and new passwords are sent as given; no comparison or validation happens here.
        builder.addPair(ChangePasswordRequest.PARAMS.OLD_PASSWORD, old_pwd);
        builder.addPair(ChangePasswordRequest.PARAMS.NEW_PASSWORD, new_pwd);
        new ChangePasswordRequest(builder.getParams()).doRequest(listener);
    }

    /**
     * 设置打印机
     *
     * @param printer_id 打印机 id
     * @param listener 回调
     */
    public static void setPrinterRequest(Long printer_id, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // printer_id is a boxed Long and may be null; it is added as is.
        builder.addPair(SetPrinterRequest_.PARAMS.PRINTER_ID,printer_id);
        new SetPrinterRequest_(builder.getParams()).doRequest(listener);
    }

    public static void sharePrinterRequest(String printName, String ip, SharePrinterRequest_.ISharePrintListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The printer name and IP address are both sent as plain strings.
        builder.addPair(SharePrinterRequest_.PARAMS.NAME,printName);
        builder.addPair(SharePrinterRequest_.PARAMS.IP,ip);
        new SharePrinterRequest_(builder.getParams()).doRequest(listener);
    }

    public static void getDetailOpRequest(long orderDetailId, GetDetailOperationRequest.IGetDetailOpLogListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The order-detail id is stored under the request's ORDERID key.
        builder.addPair(GetDetailOperationRequest.PARAMS.ORDERID,orderDetailId);
        new GetDetailOperationRequest(builder.getParams()).doRequest(listener);
    }

    public static void shopOpenRequest(Request.ICallBack callBack) {
        // No parameters; the callback is the only argument.
        new _ShopOpenRequest().doRequest(callBack);
    }

    public static void unLockTableRequest(List<Long> seats, boolean force, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The seats and the force flag are wrapped together in one UnLockTableParams object.
        UnLockTableParams params = new UnLockTableParams();
        params.setSeats(seats);
        params.setForce(force);
        builder.addPair(UnLockTableRequest_.PARAMS.UNLOCKTABLEPARAMS,params);

        new UnLockTableRequest_(builder.getParams()).doRequest(listener);
    }

    public static void batchTableRequest(List<Long> seats, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // batchTableRequest and unBatchTableRequest build the same BatchParams from the seat list
        // and differ only in the request class.
        BatchParams params = new BatchParams();
        params.setSeats(seats);
        builder.addPair(BatchTableRequest.PARAMS.SEATS, params);
        new BatchTableRequest(builder.getParams()).doRequest(listener);
    }

    public static void unBatchTableRequest(List<Long> seats, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        BatchParams params = new BatchParams();
        params.setSeats(seats);
        builder.addPair(UnBatchTableRequest.PARAMS.SEATS, params);
        new UnBatchTableRequest(builder.getParams()).doRequest(listener);
    }
    public static void testPrinterRequest(List<Long> printerIds, _TestPrintRequest.ITestPrintListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // Printer ids are wrapped in TestPrintParams and sent under SHOP_PRINTERS.
        TestPrintParams params = new TestPrintParams();
        params.setPrinters(printerIds);
        builder.addPair(_TestPrintRequest.PARAMS.SHOP_PRINTERS,params);
        new _TestPrintRequest(builder.getParams()).doRequest(listener);
    }

    public static void openDrawerRequest(Request.ICallBack listener) {
        new _OpenDrawerRequest().doRequest(listener);
    }

    public static void printSalesStatisticsRequest(Request.ICallBack listener) {
        // The no-argument form passes null subgroups to the other overload.
        printSalesStatisticsRequest(null,listener);
    }
    public static void printSalesStatisticsRequest(List<Long> subgroups, Request.ICallBack listener) {
        // Subgroups go straight to the request constructor instead of through a builder map.
        new PrintSalesStatisticsRequest(subgroups).doRequest(listener);
    }

    public static void setMemberPasswordRequest(Long memberId, String password, Request.ICallBack listener) {
        // memberId is a boxed Long and may be null; both values are added as given.
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(_SetMemberPsdRequest.PARAMS.PASSWORD,password);
        builder.addPair(_SetMemberPsdRequest.PARAMS.MEMBER_ID,memberId);
        new _SetMemberPsdRequest(builder.getParams()).doRequest(listener);
    }

    public static void getHandoverDetailRequest(_HandoverDetailRequest.IGetHandoverDetail listener) {
        new _HandoverDetailRequest().doRequest(listener);
    }

    public static void pendBillsRequest(_PendingBillsRequest.IPendingBillsListener listener) {
        new _PendingBillsRequest().doRequest(listener);
    }


    /**
     * Order-level remark: action 15 on ChangeOrderDetailRequest, the only one of those order-level
     * calls that also sends REMARK.
     */
    public static void addOrderRemarkRequest(long seat, long staffId, String remark,  Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        builder.addPair(ChangeOrderDetailRequest.PARAMS.SEATID, seat);
        builder.addPair(ChangeOrderDetailRequest.PARAMS.AUTHSTAFF, staffId);
        builder.addPair(ChangeOrderDetailRequest.PARAMS.REMARK, remark);
        builder.addPair(ChangeOrderDetailRequest.PARAMS.ACTION, 15);
        new ChangeOrderDetailRequest(builder.getParams()).doRequest(listener);
    }

    public static void getMemberChargeListRequest(_GetMemberChargeListRequest.IGetMemberChargeListListener listener) {
        new _GetMemberChargeListRequest().doRequest(listener);
    }

    public static void undoMemberChargeRequest(UndoChargeParam param, _UndoMemberChargeRequest.IUndoChargeListener listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The undo parameter object is added under this request's PARAM.UNDOPARAM key, a PARAM
        // holder rather than the PARAMS used elsewhere.
        builder.addPair(_UndoMemberChargeRequest.PARAM.UNDOPARAM,param);
        new _UndoMemberChargeRequest(builder.getParams()).doRequest(listener);
    }

    public static void getFastUnpaidOrdersRequest(OpenTablesRequest.OnOpenTableListener listener) {
        // Uses the OpenTablesRequest listener type, so results arrive through the same callback
        // interface as openTableRequest.
        new _GetUnpaidOrdersRequest().doRequest(listener);
    }

    public static void printHandoverRequest(long id, Request.ICallBack listener) {
        ParamsBuilder builder = ParamsBuilder.getBuilder();
        // The handover id is the only parameter, under HANDOVER_ID.
        builder.addPair(_PrintHandoverRequest.PARAMS.HANDOVER_ID,id);
        new _PrintHandoverRequest(builder.getParams()).doRequest(listener);
    }

    public static void getDetailSalesRequest(_GetDetailSalesReportRequest.IGetDetailSalesListener listener) {
        new _GetDetailSalesReportRequest().doRequest(listener);
    }

    public static void addBillInvoiceRequest(List<Invoice> invoices, Request.ICallBack listener) {
        // The invoice list is passed directly to the request constructor.
        new _AddBillInvoiceRequest(invoices).doRequest(listener);
    }

    public static void abandomBillInvoiceRequest(List<Long> invoiceIds, Request.ICallBack listener) {
        // The invoice ids are passed directly to the request constructor.
        new _AbandomBillInvoiceRequest(invoiceIds).doRequest(listener);
    }

    public static void queryPreOrderRequest(String sn, QueryPreOrderRequest.IQueryPreOrderListener listener) {
        // The serial number goes directly to the constructor, unlike getPreOrderRequest, which
        // uses a ParamsBuilder map.
        new QueryPreOrderRequest(sn).doRequest(listener);
    }

    public static void queryAllPreOrderRequest(QueryAllPreOrderRequest.IQueryAllPreOrderListener listener) {
        new QueryAllPreOrderRequest().doRequest(listener);
    }
}
