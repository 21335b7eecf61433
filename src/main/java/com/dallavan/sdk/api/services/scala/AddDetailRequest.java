/*
 * Sends the unplaced order lines for one or more table seats and writes the server's ids back onto
 * those OrderDetail objects. init reads the seats, the print flag, the menu order and the
 * candidate lines from the parameter map. It turns each unplaced line into a tagged Detail and
 * keeps the same objects in sentOrderDetails. doRequest sends the params as JSON. On reply it
 * matches tags to mark sent lines, and the children of set lines, as placed, then converts every
 * returned order into an OpenTableDetail for the listener.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.common.Converter;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.addDetail.AddDetailParams;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailDetails;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;
import com.dallavan.sdk.model.scala.addDetail.model.Detail;
import com.dallavan.sdk.model.scala.openTable.OpenTableDetail;
import com.dallavan.sdk.model.scala.openTable.OpenTableResult;
import com.dallavan.sdk.utils.AddDetailUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddDetailRequest extends Request {

    /**
     * sentOrderDetails holds the same objects as this list, so when a reply marks a sent line as
     * placed, the change also shows here.
     */
    public List<OrderDetail> unPlacedOrderDetails;
    // The details this request sends; only these are matched against the reply.
    public List<OrderDetail> sentOrderDetails;
    /**
     * Built in init and serialized with Gson in doRequest, so init must have run before doRequest
     * sends it.
     */
    public AddDetailParams addDetailParams;


    public AddDetailRequest() {
    }

    public AddDetailRequest(Map params) {
        super(params);
    }

    @Override
    protected void init() {
        addDetailParams = new AddDetailParams();
        // The raw cast only requires a List; its elements are not checked here.
        List<Long> tableSeatIds = (List) getValue(PARAMS.TABLESEATID);

        boolean isPrint = getBooleanValue(PARAMS.IS_PRINT);
        unPlacedOrderDetails = (List) getValue(PARAMS.UNPLACED_ORDERDETAILS);
        List<Detail> details = new ArrayList<>();
        sentOrderDetails = new ArrayList<>();
        // Tags passed to newDetail start at 1000 and go up by one for each line sent. With three
        // unplaced lines, the tags are 1000, 1001 and 1002. A line that is already placed is left
        // out of both lists and uses no tag.
        long tag = 1000;
        for (int i = 0; i < unPlacedOrderDetails.size(); i++) {
            if (!unPlacedOrderDetails.get(i).isPlaced()) {
                details.add(AddDetailUtil.
                        newDetail(unPlacedOrderDetails.get(i), tag++, 1));
                sentOrderDetails.add(unPlacedOrderDetails.get(i));
            }
        }
        addDetailParams.setPrint(isPrint);
        addDetailParams.setSeats(tableSeatIds);
        addDetailParams.setDetails(details);

        addDetailParams.menuOrder = (String) getValue(PARAMS.MENU_ORDER);
    }

    @Override
    public void doRequest(IListener listener) {
        final IAddDetailListener callback = (IAddDetailListener) listener;
        sdk.pushAgentRequest(new AgentRequests.AddDetailRequest() {

            @Override
            public void onReceviceResponse(OpenTableResult resp) {
                try {
                    // Only the first returned order is searched. A detail this request sent is
                    // matched to a returned line by tag and counts as placed only when the server
                    // gave it an id.
                    for (OrderDetail od : sentOrderDetails) {
                        for (AddDetailDetails dd : resp.orders.get(0).details) {
                            if (od.getTag() == dd.tag && dd.orderDetailId !=null)
                            {
                                od.setId(dd.orderDetailId);
                                od.setPlaced(true);

                                // A set's children are matched by tag only against the children of
                                // the reply line that matched their parent, and they also need a
                                // server id to count as placed.
                                if (od.isSet()) {
                                    for (OrderDetail setOD: od.getSetOrderDetailList()) {
                                        for (AddDetailDetails setDD: dd.children) {
                                            if (setOD.getTag() == setDD.tag && setDD.orderDetailId !=null) {
                                                setOD.setId(setDD.orderDetailId);
                                                setOD.setPlaced(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                    //将返回的订单转为OpenTableDetail
                    List<OpenTableDetail> openTableDetails = new ArrayList();

                    // Every returned order is converted here, although the matching above reads
                    // only the first.
                    for (AddDetailOrder ado : resp.orders) {
                        openTableDetails.add(Converter.convertOpenTableResult(ado));
                    }

                    callback.onSuccess(openTableDetails);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onFail(ex.getMessage());
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callback.onFail(resp);
            }
        }, new Gson().toJson(addDetailParams));


    }

    /**
     * 常量
     **/
    public enum PARAMS implements Request.IKey {
        TABLESEATID {
            @Override
            public String getKey() {
                return "seats";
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
        },
        IS_PRINT {
            @Override
            public String getKey() {
                return "isPrint";
            }
        },
        MENU_ORDER{
            @Override
            public String getKey() {
                return "menuOrder";
            }
        }
    }

    /**
     * 接口回调
     **/
    public interface IAddDetailListener extends IListener {
        void onSuccess(List<OpenTableDetail> data);
    }
}
