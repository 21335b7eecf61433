/*
 * Adds unplaced order lines to a quick order and records the server ids. init reads an optional
 * order name and the caller's OrderDetail list from the request map. It turns each unplaced line
 * into a tagged Detail and keeps those same line objects in sentOrderDetails. doRequest sends the
 * AddFastDetailParams as JSON. On reply, setOrderDetailPlacedStatus matches the returned lines to
 * sentOrderDetails by tag, giving each its id and placed flag. Each returned order is then
 * converted to an OpenTableDetail for the listener. init must run before doRequest, since both the
 * body and the matching depend on the state it builds.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.common.Converter;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.addDetail.AddFastDetailParams;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailDetails;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;
import com.dallavan.sdk.model.scala.addDetail.model.Detail;
import com.dallavan.sdk.model.scala.openTable.OpenTableDetail;
import com.dallavan.sdk.model.scala.openTable.OpenTableResult;
import com.dallavan.sdk.utils.AddDetailUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class _AddFastDetailsRequest extends Request {
    public _AddFastDetailsRequest() {
    }

    public _AddFastDetailsRequest(Map requestMap) {
        super(requestMap);
    }

    @Override
    protected void init() {
        addDetailParams = new AddFastDetailParams();
        // The order name is optional: if getStringValue throws NullPointerException, the exception
        // is swallowed and the name stays null.
        String orderName = null;
        try {
            orderName = this.getStringValue(PARAMS.ORDERNAME);
        } catch (NullPointerException e) {

        }

        // This list must be present; a null value throws at the size() call in the loop.
        unPlacedOrderDetails = (List<OrderDetail>) this.getValue(PARAMS.UNPLACED_ORDERDETAILS);
        List<Detail> details = new ArrayList<Detail>();
        sentOrderDetails = new ArrayList<OrderDetail>();
        // Tags count up from 1000 and only unplaced lines use one. For example, with lines
        // [placed, unplaced, unplaced], the two sent details get tags 1000 and 1001.
        long tag = 1000L;
        for (int i = 0; i < unPlacedOrderDetails.size(); i++) {
            if (unPlacedOrderDetails.get(i).isPlaced()) continue;
            OrderDetail orderDetail = unPlacedOrderDetails.get(i);
            details.add(AddDetailUtil.newDetail(orderDetail, tag++, 1));
            // The same OrderDetail objects are stored, so marking them placed later also updates
            // the entries in the caller's list.
            sentOrderDetails.add(orderDetail);
        }

        addDetailParams.setOrderName(orderName);
        addDetailParams.setDetails(details);

    }

    @Override
    public void doRequest(final IListener listener) {
        final IAddFastDetailListener callback = (IAddFastDetailListener) listener;

        sdk.pushAgentRequest(new AgentRequests.AddFastDetailRequest() {

            @Override
            public void onReceviceResponse(OpenTableResult addDetailResult) {
                // Any exception from matching or converting is caught, for example from a null or
                // empty orders list. It is reported through onFail with its message, which may be
                // null, and onSuccess is not called.
                try {
                    // Marking runs before conversion, so the caller's lines are already updated by
                    // the time the listener is told of success.
                    setOrderDetailPlacedStatus(addDetailResult);

                    List<OpenTableDetail> openTableDetails = new ArrayList<OpenTableDetail>();
                    for (AddDetailOrder order : addDetailResult.orders)
                        openTableDetails.add(Converter.convertOpenTableResult(order));

                    callback.onSuccess(openTableDetails);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onFail(ex.getMessage());
                }
            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }

        }, new Gson().toJson(addDetailParams));
    }

    /**
     * Only the first returned order is used, and only the lines this request sent are matched. A
     * line is marked only when its tag matches and the server gave it an id.
     */
    private void setOrderDetailPlacedStatus(OpenTableResult addDetailResult) {
        // Every returned detail is checked for each sent line. If two returned details carry the
        // same tag, the later one's id is the one kept.
        for (OrderDetail orderDetail : sentOrderDetails)
            for (AddDetailDetails addDetailDetails : addDetailResult.orders.get(0).details) {
                if (!(orderDetail.getTag() == addDetailDetails.tag &&
                        addDetailDetails.orderDetailId != null)) continue;

                orderDetail.setId(addDetailDetails.orderDetailId);
                orderDetail.setPlaced(true);

                // Lines of a set are matched only against the children of the returned detail that
                // matched their parent, using the same tag-and-id rule.
                if (orderDetail.isSet()) {
                    for (OrderDetail detail : orderDetail.getSetOrderDetailList())
                        for (AddDetailDetails addDetailSubDetails : addDetailDetails.children) {
                            if (!(detail.getTag() == addDetailSubDetails.tag &&
                                    addDetailSubDetails.orderDetailId != null)) continue;

                            detail.setId(addDetailSubDetails.orderDetailId);
                            detail.setPlaced(true);
                        }
                }
            }
    }

    public enum PARAMS implements Request.IKey {
        ORDERNAME {
            @Override
            public String getKey() {
                return "orderName";
            }
        },
        ORDERDETAIL {
            @Override
            public String getKey() {
                return "details";
            }
        },

        UNPLACED_ORDERDETAILS {
            @Override
            public String getKey() {
                return "unplaced_orderdetails";
            }
        }
    }

    public interface IAddFastDetailListener extends IListener {
        void onSuccess(List<OpenTableDetail> openTableDetails);
    }

    /**
     * Built by init, then serialized by doRequest.
     */
    public AddFastDetailParams addDetailParams;
    /**
     * The caller's full list, including lines already placed; only the unplaced ones are copied
     * into sentOrderDetails.
     */
    public List<OrderDetail> unPlacedOrderDetails;
    // The lines this request sends; only these are matched against the reply.
    public List<OrderDetail> sentOrderDetails;
}
