/*
 * Describes each POS agent endpoint as an abstract PosAgentRequest subclass whose constructor
 * passes init an HTTP method, a full URL and the class the reply is parsed into. Most URLs are
 * port_9090_base_url plus a relative path with no leading slash. The four cloud requests use
 * cloudUrl plus a path that does start with a slash. Each URL is concatenated once, inside the
 * constructor, from the static fields as they stand at that moment, so those fields must be
 * assigned before any request is built. A later change reaches only requests constructed
 * afterwards. Constructors that take an argument append it to the path verbatim, without encoding
 * or separators of their own.
 */
package com.dallavan.sdk.core;

import com.dallavan.sdk.model.DaySettleResult;
import com.dallavan.sdk.model.DisplayItems;
import com.dallavan.sdk.model.GetQPayListResult;
import com.dallavan.sdk.model.OperationData;
import com.dallavan.sdk.model.PendingBills;
import com.dallavan.sdk.model.ReprintDailyResult;
import com.dallavan.sdk.model.ResultStatus;
import com.dallavan.sdk.model.ShopPrinter;
import com.dallavan.sdk.model.TestPrintResult;
import com.dallavan.sdk.model.cloud.ApplyResult;
import com.dallavan.sdk.model.cloud.BindShopResult;
import com.dallavan.sdk.model.cloud.ShopList;
import com.dallavan.sdk.model.preorder.PreOrderWithDetails;
import com.dallavan.sdk.model.rest.Rest;
import com.dallavan.sdk.model.scala.CancelSoldoutResult;
import com.dallavan.sdk.model.scala.ChangePwdResult;
import com.dallavan.sdk.model.scala.ClosedBillListResult;
import com.dallavan.sdk.model.scala.DetailOpResult;
import com.dallavan.sdk.model.scala.DetailSalesReport;
import com.dallavan.sdk.model.scala.HandoverListResult;
import com.dallavan.sdk.model.scala.MemberChargeData;
import com.dallavan.sdk.model.scala.RegisterResult;
import com.dallavan.sdk.model.scala.ResultTrue;
import com.dallavan.sdk.model.scala.SetPrinterResult;
import com.dallavan.sdk.model.scala.Soldout;
import com.dallavan.sdk.model.scala.Soldouts;
import com.dallavan.sdk.model.scala.addBill.AddBillResult;
import com.dallavan.sdk.model.scala.addDetail.AddDetailResult;
import com.dallavan.sdk.model.scala.batch.BatchResult;
import com.dallavan.sdk.model.scala.check.BeginCashiersult;
import com.dallavan.sdk.model.scala.check.CashierParamResult;
import com.dallavan.sdk.model.scala.check.CashierResult;
import com.dallavan.sdk.model.scala.check.MembersResult;
import com.dallavan.sdk.model.scala.member.MemberChargeResult;
import com.dallavan.sdk.model.scala.member.MemberCreateResult;
import com.dallavan.sdk.model.scala.member.MemberParamResult;
import com.dallavan.sdk.model.scala.member.UndoChargeResult;
import com.dallavan.sdk.model.scala.openTable.OpenTableResult;
import com.dallavan.sdk.model.scala.preOrder.QueryAllPreOrderResult;
import com.dallavan.sdk.model.scala.preOrder.QueryPreOrderResult;
import com.dallavan.sdk.model.wxswingpay.WxResponse;

public class AgentRequests {
    public static String baseUrl;
    public static String wsUrl;
    /**
     * Prefix for ApplyPosRequest, GetShopListRequest, BindShopRequest and GetXPShopListRequest.
     * Unlike the local prefix it starts with a value, so those four get a non-null host even if
     * nothing assigns it. It should have no trailing slash, because their paths begin with one.
     */
    public static String cloudUrl = "http://test.pos-cloud.example";
    public static String port = "";

    public static String port_9090_url;
    /**
     * Prefix read by every local-agent constructor below. It must end with a path separator, since
     * paths such as "realtime/" or "health" are appended with no slash in front. If it is still
     * null when a constructor runs, Java string concatenation yields a URL that begins with the
     * text "null".
     */
    public static String port_9090_base_url;

    public static String PORT_9090 = ":9090";
    public static String PORT_8080 = "";
    public static boolean isChangedPort = false;


    /**
     * Posts to register/pos and parses the reply as RegisterResult. Like every class here it is
     * abstract, so an instance exists only through a subclass.
     */
    public static abstract class DeviceRegisterRequest_ extends
            PosAgentRequest<RegisterResult> {

        public DeviceRegisterRequest_() {
            super.init("POST", port_9090_base_url
                            + "register/pos",
                    RegisterResult.class);
        }
    }
    
    public static abstract class ReprintDailyDetailRequest extends
            PosAgentRequest<ReprintDailyResult> {
        
        /**
         * appendPath follows "print-dayend" directly with no separator, so the caller supplies any
         * leading "/" or "?". For example, "/5" gives base + "print-dayend/5", while "5" would
         * give "print-dayend5".
         */
        public ReprintDailyDetailRequest(String appendPath) {
            super.init("GET", port_9090_base_url
                            + "print-dayend" + appendPath,
                    ReprintDailyResult.class);
        }
    }

    public static abstract class DownloadRestRequest extends
            PosAgentRequest<Rest> {
        public DownloadRestRequest() {
            super.init("GET", port_9090_base_url
                            + "rest", Rest.class);
        }
    }

    /**
     * Polling request that keeps reusing one object. The constructor points it at realtime/ plus a
     * starting version, and onReceviceResponse repoints it after each reply, so resending the same
     * instance follows the versions the agent returns.
     */
    public static abstract class POSPollingRequest extends
            PosAgentRequest<OperationData> {

        public POSPollingRequest(String appendPath) {
            super.init("GET", port_9090_base_url
                            + "realtime/" + appendPath,
                    OperationData.class);
        }

        // next poll continues from the version just received
        @Override
        public void onReceviceResponse(OperationData resp){
            // Calls init again with resp.version where the constructor used appendPath. Built with
            // "0", it requests realtime/0; a reply whose version is 42 makes the next send request
            // realtime/42. A null resp throws NullPointerException here.
            super.init("GET", port_9090_base_url
                            + "realtime/" + resp.version,
                    OperationData.class);
        }
    }


    /**
     * GET on bill-list-for-day-closing, parsed as DaySettleResult.
     */
    public static abstract class GetClosedBillListForDayRequest extends
            PosAgentRequest<DaySettleResult> {
        public GetClosedBillListForDayRequest() {
            super.init("GET", port_9090_base_url
                            + "bill-list-for-day-closing",
                    DaySettleResult.class);
        }
    }

    /**
     * Three requests share the shop-close prefix. This one posts to shop-close-preview and parses
     * a HandoverInformationList for display. DailyStatPostRequest and ShopCloseRequest post to
     * shop-close and shop-close-now and get back only a ResultStatus_.
     */
    public static abstract class DailyStatPreviewPostRequest extends
            PosAgentRequest<DisplayItems.HandoverInformationList> {
        public DailyStatPreviewPostRequest() {
            super.init("POST", port_9090_base_url
                            + "shop-close-preview",
                    DisplayItems.HandoverInformationList.class);
        }
    }

    public static abstract class DailyStatPostRequest extends
            PosAgentRequest<ResultStatus.ResultStatus_> {

        public DailyStatPostRequest() {
            super.init("POST", port_9090_base_url
                            + "shop-close",
                    ResultStatus.ResultStatus_.class);

        }
    }

    public static abstract class ShopCloseRequest extends
            PosAgentRequest<ResultStatus.ResultStatus_> {

        public ShopCloseRequest() {
            super.init("POST", port_9090_base_url
                            + "shop-close-now",
                    ResultStatus.ResultStatus_.class);

        }
    }

    /**
     * Posts to add-order and parses AddBillResult; the path, not the class name, fixes which
     * endpoint is hit.
     */
    public static abstract class AddBillRequest extends
            PosAgentRequest<AddBillResult> {
        public AddBillRequest() {
            super.init("POST", port_9090_base_url
                            + "add-order",
                    AddBillResult.class);
        }
    }

    /**
     * Parses the reply as a plain String rather than a model class. QPayQRCodeGetRequest,
     * PrintSoldoutListRequest and UnBatchTableRequest_ do the same.
     */
    public static abstract class ChangeBillRequest extends
            PosAgentRequest<String> {
        public ChangeBillRequest() {
            super.init("POST", port_9090_base_url
                            + "change-bill",
                    String.class);
        }
    }

    /**
     * AddDetailRequest, AddFastDetailRequest, OpenTableRequest and GetUnpaidOrdersRequest all
     * parse OpenTableResult. They differ only in path and method, so a handler keyed on result
     * type cannot tell them apart.
     */
    public static abstract class AddDetailRequest extends
            PosAgentRequest<OpenTableResult> {
        public AddDetailRequest() {
            super.init("POST", port_9090_base_url
                            + "add-detail",
                    OpenTableResult.class);
        }
    }

    public static abstract class AddFastDetailRequest extends
            PosAgentRequest<OpenTableResult> {
        /**
         * Posts to fastfood. CancelFastDetailRequest addresses the same resource with DELETE on
         * fastfood/ plus a path segment.
         */
        public AddFastDetailRequest() {

            super.init("POST", port_9090_base_url
                            + "fastfood",
                    OpenTableResult.class);
        }
    }

    public static abstract class WxSwingPayRequest extends
            PosAgentRequest<WxResponse> {
        public WxSwingPayRequest() {

            super.init("POST", port_9090_base_url
                            + "wxpay/scanpay",
                    WxResponse.class);
        }
    }

    /**
     * Posts to wxpay/scanpayquery and shares WxResponse with WxSwingPayRequest, which posts to
     * wxpay/scanpay. Callers tell the two replies apart by which request they sent, not by type.
     */
    public static abstract class WxSwingPayQueryRequest extends
            PosAgentRequest<WxResponse> {
        public WxSwingPayQueryRequest() {

            super.init("POST", port_9090_base_url
                            + "wxpay/scanpayquery",
                    WxResponse.class);
        }
    }

    /**
     * GET on staff/aide-qrcode; the reply is kept as a raw String.
     */
    public static abstract class QPayQRCodeGetRequest extends
            PosAgentRequest<String> {
        public QPayQRCodeGetRequest() {

            super.init("GET", port_9090_base_url
                            + "staff/aide-qrcode",
                    String.class);
        }
    }

    public static abstract class CancelFastDetailRequest extends
            PosAgentRequest<ResultStatus.ResultStatus_> {
        /**
         * appendPath follows "fastfood/" directly. An empty string leaves the DELETE aimed at
         * fastfood/ itself.
         */
        public CancelFastDetailRequest(String appendPath) {

            super.init("DELETE", port_9090_base_url
                            + "fastfood/" + appendPath,
                    ResultStatus.ResultStatus_.class);
        }
    }

    /**
     * Posts to begin-order and parses OpenTableResult.
     */
    public static abstract class OpenTableRequest extends
            PosAgentRequest<OpenTableResult> {
        public OpenTableRequest() {
            super.init("POST", port_9090_base_url
                            + "begin-order",
                    OpenTableResult.class);
        }
    }

    /**
     * Uses GET rather than POST, yet parses the same OpenTableResult as the order-creating
     * requests above.
     */
    public static abstract class GetUnpaidOrdersRequest extends
            PosAgentRequest<OpenTableResult> {
        public GetUnpaidOrdersRequest() {
            super.init("GET", port_9090_base_url
                            + "unpaid-orders",
                    OpenTableResult.class);
        }
    }

    /**
     * ChangeDetailRequest and ChangeOrderRequest post to change-detail and change-order
     * respectively. Both parse AddDetailResult.
     */
    public static abstract class ChangeDetailRequest extends
            PosAgentRequest<AddDetailResult> {
        public ChangeDetailRequest() {
            super.init("POST", port_9090_base_url
                            + "change-detail",
                    AddDetailResult.class);
        }
    }

    public static abstract class KDSPostRequest extends
            PosAgentRequest<ResultStatus.ResultStatus_> {
        /**
         * The long id is turned into decimal digits by string concatenation, so 17 gives
         * kds/detail/17 and -3 gives kds/detail/-3.
         */
        public KDSPostRequest(long id) {
            super.init("POST", port_9090_base_url
                            + "kds/detail/" + id,
                    ResultStatus.ResultStatus_.class);

        }
    }

    /**
     * RefundQPayRequest posts to mobile-pay/refund and gets a ResultStatus_. GetQPayListRequest
     * reads mobile-pay/list into GetQPayListResult.
     */
    public static abstract class RefundQPayRequest extends
            PosAgentRequest<ResultStatus.ResultStatus_> {
        public RefundQPayRequest() {
            super.init("POST", port_9090_base_url
                            + "mobile-pay/refund",
                    ResultStatus.ResultStatus_.class);

        }
    }

    public static abstract class GetQPayListRequest extends
            PosAgentRequest<GetQPayListResult> {
        public GetQPayListRequest() {
            super.init("GET", port_9090_base_url
                            + "mobile-pay/list",
                    GetQPayListResult.class);

        }
    }

    public static abstract class ChangeOrderRequest extends
            PosAgentRequest<AddDetailResult> {
        public ChangeOrderRequest() {
            super.init("POST", port_9090_base_url
                            + "change-order",
                    AddDetailResult.class);
        }
    }

    /**
     * GET on realtime with no version segment, unlike POSPollingRequest. It does not override
     * onReceviceResponse, so its URL stays the same after every reply.
     */
    public static abstract class OperacationRequest extends
            PosAgentRequest<OperationData> {
        public OperacationRequest() {
            super.init("GET", port_9090_base_url
                            + "realtime",
                    OperationData.class);

        }
    }

    /**
     * CashRequest and BeginCashRequest post to the same cashier URL. They parse the reply into
     * different classes, CashierResult here and BeginCashiersult there, so the class chosen
     * decides how that one endpoint's reply is read.
     */
    public static abstract class CashRequest extends
            PosAgentRequest<CashierResult> {
        public CashRequest() {
            super.init("POST", port_9090_base_url
                            + "cashier",
                    CashierResult.class);
        }
    }

    public static abstract class BeginCashRequest extends
            PosAgentRequest<BeginCashiersult> {
        public BeginCashRequest() {
            super.init("POST", port_9090_base_url
                            + "cashier",
                    BeginCashiersult.class);
        }
    }

    public static abstract class GetPreOrderRequest extends
            PosAgentRequest<PreOrderWithDetails> {

        /**
         * appendPath is appended after preorder/sn/ and the reply is parsed as
         * PreOrderWithDetails. QueryPreOrderRequest reaches menu/order/ plus a value and parses
         * QueryPreOrderResult instead.
         */
        public GetPreOrderRequest(String appendPath) {
            super.init("GET", port_9090_base_url
                            + "preorder/sn/" + appendPath,
                    PreOrderWithDetails.class);

        }

    }

    /**
     * GET on health, parsed as a ResultStatus_.
     */
    public static abstract class CheckAgentRequest_ extends
            PosAgentRequest<ResultStatus.ResultStatus_> {
        public CheckAgentRequest_() {
            super.init("GET", port_9090_base_url
                            + "health",
                    ResultStatus.ResultStatus_.class);
        }
    }

    public static abstract class CashierParamRequest extends
            PosAgentRequest<CashierParamResult> {
        /**
         * GET on cashier/param/ plus appendPath, parsed as CashierParamResult. An empty appendPath
         * leaves the URL ending in a slash.
         */
        public CashierParamRequest(String appendPath) {
            super.init("GET", port_9090_base_url
                            + "cashier/param/" + appendPath,
                    CashierParamResult.class);
        }
    }

    /**
     * Posts to handover and parses ReprintDailyResult, the same type as ReprintDailyDetailRequest.
     * _HandoverPreviewRequest reads handover-preview with GET into a HandoverInformationList.
     */
    public static abstract class _HandoverRequest extends
            PosAgentRequest<ReprintDailyResult> {
        public _HandoverRequest() {
            super.init("POST", port_9090_base_url
                            + "handover",
                    ReprintDailyResult.class);
        }
    }

    public static abstract class _HandoverPreviewRequest extends
            PosAgentRequest<DisplayItems.HandoverInformationList> {
        public _HandoverPreviewRequest() {
            super.init("GET", port_9090_base_url + "handover-preview",
                    DisplayItems.HandoverInformationList.class);
        }
    }

    public static abstract class _MemberParamRequest extends
            PosAgentRequest<MemberParamResult> {
        /**
         * GET on member-param, parsed as MemberParamResult.
         */
        public _MemberParamRequest() {
            super.init("GET", port_9090_base_url
                            + "member-param",
                    MemberParamResult.class);
        }
    }

    public static abstract class _MemberCreateRequest extends
            PosAgentRequest<MemberCreateResult> {
        public _MemberCreateRequest() {
            super.init("POST", port_9090_base_url
                            + "member-create",
                    MemberCreateResult.class);
        }
    }

    public static abstract class _MemberQueryRequest extends
            PosAgentRequest<MembersResult> {
        /**
         * appendPath is placed raw after "search-member?q=". For example, "138" gives
         * search-member?q=138, and any value containing spaces, "&" or "#" must already be
         * URL-encoded by the caller.
         */
        public _MemberQueryRequest(String appendPath) {
            super.init("GET", port_9090_base_url
                            + "search-member?q=" + appendPath,
                    MembersResult.class);
        }
    }

    public static abstract class _MemberChargeRequest extends
            PosAgentRequest<MemberChargeResult> {
        /**
         * Posts to member-charge and parses MemberChargeResult. UndoMemberChargeRequest and
         * GetMemberChargeListRequest further down use member-undo-charge and member-charge-list.
         */
        public _MemberChargeRequest() {
            super.init("POST", port_9090_base_url
                            + "member-charge",
                    MemberChargeResult.class);
        }
    }

    public static abstract class SoldOutDishRequest extends
            PosAgentRequest<Soldout> {
        /**
         * Four requests share the soldout prefix. POST on soldout parses one Soldout, GET on
         * soldout parses Soldouts, GET on soldout/print returns a String, and DELETE on soldout/
         * plus a segment parses CancelSoldoutResult.
         */
        public SoldOutDishRequest() {
            super.init("POST", port_9090_base_url
                            + "soldout",
                    Soldout.class);
        }
    }

    public static abstract class CancelSoldOutDishRequest extends
            PosAgentRequest<CancelSoldoutResult> {
        public CancelSoldOutDishRequest(String appendPath) {
            super.init("DELETE", port_9090_base_url
                            + "soldout/" + appendPath,
                    CancelSoldoutResult.class);
        }
    }

    public static abstract class PrintSoldoutListRequest extends
            PosAgentRequest<String> {
        public PrintSoldoutListRequest() {
            super.init("GET",port_9090_base_url + "soldout/print", String.class);
        }
    }

    public static abstract class GetSoldoutListRequest extends
            PosAgentRequest<Soldouts> {
        public GetSoldoutListRequest() {
            super.init("GET",
                    port_9090_base_url + "soldout", Soldouts.class);
        }
    }

    public static abstract class GetClosedBillsRequest extends
            PosAgentRequest<ClosedBillListResult> {
        /**
         * GET on report/bills, parsed as ClosedBillListResult.
         */
        public GetClosedBillsRequest() {
            super.init("GET",
                    port_9090_base_url + "report/bills", ClosedBillListResult.class);
        }
    }

    public static abstract class GetClosedBillDetailRequest extends
            PosAgentRequest<CashierResult> {
        /**
         * appendPath follows report/bill/. The detail is parsed as CashierResult, the same class
         * CashRequest uses.
         */
        public GetClosedBillDetailRequest(String appendPath) {
            super.init("GET",
                    port_9090_base_url + "report/bill/" + appendPath, CashierResult.class);
        }
    }

    public static abstract class SetMemberPsdRequest extends
            PosAgentRequest<ResultTrue> {
        /**
         * Posts to change-member-password and parses ResultTrue. ChangePwdRequest_ posts to
         * change-password and parses its own ChangePwdResult.
         */
        public SetMemberPsdRequest() {
            super.init("POST",
                    port_9090_base_url + "change-member-password", ResultTrue.class);
        }
    }

    public static abstract class ChangePwdRequest_ extends
            PosAgentRequest<ChangePwdResult> {
        public ChangePwdRequest_() {
            super.init("POST", port_9090_base_url
                            + "change-password",
                    ChangePwdResult.class);
        }
    }

    public static abstract class SetPrinterRequest_ extends
            PosAgentRequest<SetPrinterResult> {
        /**
         * Posts to set-printer and parses SetPrinterResult. SharePrinterRequest_ posts to
         * update-printer and parses a ShopPrinter.
         */
        public SetPrinterRequest_() {
            super.init("POST", port_9090_base_url
                            + "set-printer",
                    SetPrinterResult.class);
        }
    }

    public static abstract class SharePrinterRequest_ extends
            PosAgentRequest<ShopPrinter> {
        public SharePrinterRequest_() {
            super.init("POST", port_9090_base_url
                            + "update-printer", ShopPrinter.class);
        }
    }

    public static abstract class GetDetailOperationRequest extends
            PosAgentRequest<DetailOpResult> {
        /**
         * GET on audit/order/ plus appendPath, parsed as DetailOpResult.
         */
        public GetDetailOperationRequest(String appendPath) {
            super.init("GET", port_9090_base_url
                            + "audit/order/" + appendPath,
                    DetailOpResult.class);
        }
    }

    public static abstract class ShopOpenRequest_ extends
            PosAgentRequest<ResultTrue> {
        /**
         * Posts to shop-open and parses ResultTrue.
         */
        public ShopOpenRequest_() {
            super.init("POST", port_9090_base_url
                            + "shop-open",
                    ResultTrue.class);
        }
    }

    public static abstract class LeaveSeatRequest extends
            PosAgentRequest<ResultTrue> {
        /**
         * Posts to leave-seat and parses ResultTrue.
         */
        public LeaveSeatRequest() {
            super.init("POST", port_9090_base_url
                            + "leave-seat", ResultTrue.class);
        }
    }

    /** 批台 */
    public static abstract class BatchTableRequest_ extends PosAgentRequest<BatchResult>{
        /**
         * Posts to batch/group and parses BatchResult. UnBatchTableRequest_ posts to
         * batch/undogroup and gets only a String back.
         */
        public BatchTableRequest_() {
            super.init("POST", port_9090_base_url
                            + "batch/group",
                    BatchResult.class);
        }
    }

    public static abstract class UnBatchTableRequest_ extends PosAgentRequest<String>{
        public UnBatchTableRequest_() {
            super.init("POST", port_9090_base_url
                            + "batch/undogroup",
                    String.class);
        }
    }

    public static abstract class _TestPrinterRequest extends PosAgentRequest<TestPrintResult> {
        /**
         * Posts to test-printer and parses TestPrintResult.
         */
        public _TestPrinterRequest() {
            super.init("POST", port_9090_base_url
                            + "test-printer",
                    TestPrintResult.class);
        }
    }

    public static abstract class _OpenDrawerRequest extends PosAgentRequest<ResultTrue> {
        /**
         * Uses GET, not POST, on open-drawer and parses ResultTrue.
         */
        public _OpenDrawerRequest() {
            super.init("GET", port_9090_base_url
                            + "open-drawer",
                    ResultTrue.class);
        }
    }

    public static abstract class PrintSalesStatistics extends PosAgentRequest<ResultTrue> {
        /**
         * PrintSalesStatistics and PrintSalesStatisticsWithParam share the URL report/goods/print.
         * The HTTP method alone, GET here and POST in the other, separates them, so parameters are
         * only carried by the POST variant's body.
         */
        public PrintSalesStatistics() {
            super.init("GET", port_9090_base_url
                            + "report/goods/print",
                    ResultTrue.class);
        }
    }

    public static abstract class PrintSalesStatisticsWithParam extends PosAgentRequest<ResultTrue> {
        public PrintSalesStatisticsWithParam() {
            super.init("POST", port_9090_base_url
                            + "report/goods/print",
                    ResultTrue.class);
        }
    }
    public static abstract class ApplyPosRequest extends PosAgentRequest<ApplyResult>{
        /**
         * Cloud request: posts to cloudUrl + "/api/pos/apply-pos" and parses ApplyResult. It uses
         * cloudUrl's value at construction, so it does not depend on port_9090_base_url.
         */
        public ApplyPosRequest(){
            super.init("POST", cloudUrl
                    +"/api/pos/apply-pos",ApplyResult.class);
        }
    }

    public static abstract class GetShopListRequest extends PosAgentRequest<ShopList>{
        /**
         * Posts to the cloud shop-list path. GetXPShopListRequest uses GET on xp-shop-list and
         * parses the same ShopList class.
         */
        public GetShopListRequest(){
            super.init("POST", cloudUrl
                    +"/api/pos/shop-list",ShopList.class);
        }
    }

    public static abstract class BindShopRequest extends PosAgentRequest<BindShopResult>{
        /**
         * Posts to cloudUrl + "/api/pos/bind-shop" and parses BindShopResult.
         */
        public BindShopRequest(){
            super.init("POST",cloudUrl
                    +"/api/pos/bind-shop",BindShopResult.class);
        }
    }

    public  static abstract class GetXPShopListRequest extends PosAgentRequest<ShopList>{
        public GetXPShopListRequest(){
            super.init("GET",cloudUrl
                    + "/api/pos/xp-shop-list",ShopList.class);
        }
    }

    public static abstract class GetHandOverDetailRequest extends PosAgentRequest<HandoverListResult> {
        /**
         * GET on handover/all, parsed as HandoverListResult.
         */
        public GetHandOverDetailRequest() {
            super.init("GET",port_9090_base_url
                    + "handover/all",HandoverListResult.class);
        }
    }

    public static abstract class PrintHandOverDetailRequest extends PosAgentRequest<ResultTrue> {
        /**
         * handoverId follows handover/print/ directly. A null handoverId produces
         * handover/print/null by string concatenation.
         */
        public PrintHandOverDetailRequest(String handoverId) {
            super.init("GET",port_9090_base_url
                    + "handover/print/"+handoverId,ResultTrue.class);
        }
    }

    public static abstract class PendingdBillsRequest extends PosAgentRequest<PendingBills> {
        /**
         * GET on pending-bills, parsed as PendingBills.
         */
        public PendingdBillsRequest() {
            super.init("GET",port_9090_base_url
                    + "pending-bills",PendingBills.class);
        }
    }

    public static abstract class OrderRemarkRequest extends PosAgentRequest<ResultTrue> {
        /**
         * Posts to smartpos/order-remark, the one local path here under a smartpos/ segment, and
         * parses ResultTrue.
         */
        public OrderRemarkRequest() {
            super.init("POST",port_9090_base_url
                    + "smartpos/order-remark",ResultTrue.class);
        }
    }

    public static abstract class GetMemberChargeListRequest extends PosAgentRequest<MemberChargeData> {
        public GetMemberChargeListRequest() {
            super.init("GET",port_9090_base_url
                    + "member-charge-list", MemberChargeData.class);
        }
    }

    public static abstract class UndoMemberChargeRequest extends PosAgentRequest<UndoChargeResult> {
        /**
         * Posts to member-undo-charge and parses UndoChargeResult.
         */
        public UndoMemberChargeRequest() {
            super.init("POST",port_9090_base_url
                    + "member-undo-charge", UndoChargeResult.class);
        }
    }

    public static abstract class GetDetailSalesReportRequest extends PosAgentRequest<DetailSalesReport> {
        /**
         * GET on report/goods, parsed as DetailSalesReport. Adding /print to the same path is what
         * PrintSalesStatistics uses.
         */
        public GetDetailSalesReportRequest() {
            super.init("GET",port_9090_base_url
                    + "report/goods", DetailSalesReport.class);
        }
    }


    public static abstract class AddBillInvoiceRequest extends PosAgentRequest<ResultTrue> {
        /**
         * AddBillInvoiceRequest posts to bill-invoice and AbandomBillInvoiceRequest posts to
         * bill-invoice/cancel. Both parse only ResultTrue.
         */
        public AddBillInvoiceRequest() {
            super.init("POST",port_9090_base_url
                    + "bill-invoice", ResultTrue.class);
        }
    }

    public static abstract class AbandomBillInvoiceRequest extends PosAgentRequest<ResultTrue> {
        public AbandomBillInvoiceRequest() {
            super.init("POST",port_9090_base_url
                    + "bill-invoice/cancel", ResultTrue.class);
        }
    }

    public static abstract class QueryPreOrderRequest extends PosAgentRequest<QueryPreOrderResult> {
        /**
         * sn is appended after menu/order/ to fetch one pre-order. QueryAllPreOrderRequest reads
         * the whole list from menu/orders.
         */
        public QueryPreOrderRequest(String sn) {
            super.init("GET",port_9090_base_url
                    + "menu/order/"+ sn, QueryPreOrderResult.class);
        }
    }

    public static abstract class QueryAllPreOrderRequest extends PosAgentRequest<QueryAllPreOrderResult> {
        public QueryAllPreOrderRequest() {
            super.init("GET",port_9090_base_url
                    + "menu/orders", QueryAllPreOrderResult.class);
        }
    }
}
