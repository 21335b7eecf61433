/*
 * Moves ordered dishes to another seat. init turns each OrderDetail in the map's list into a
 * ChangeDetailAction carrying a fixed action code, the detail's authorising staff and the target
 * seat. doRequest sends the collected ChangeDetailParams as JSON. The updated order and all of its
 * converted details reach an IBatchHandleDetailListener.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.common.Converter;
import com.dallavan.sdk.api.inters.IBatchHandleDetailListener;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.addDetail.AddDetailResult;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetaiAction;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailDetails;
import com.dallavan.sdk.model.scala.changeDetail.ChangeDetailAction;
import com.dallavan.sdk.model.scala.changeDetail.ChangeDetailParams;
import com.dallavan.sdk.utils.OrderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 转台请求封装
 *
 */

public class TurnDetailRequest extends Request {
    /**
     * Package-private request body, filled with one action per moved detail by init.
     */
    ChangeDetailParams changeDetailParams;

    public TurnDetailRequest() {
    }

    public static enum PARAMS implements Request.IKey {
        ORDERDETAILIDS() {
            @Override
            public String getKey() {
                return "orderDetails";
            }
        },
        SEATID() {
            @Override
            public String getKey() {
                return "seatId";
            }
        }
    }

    public TurnDetailRequest(Map map) {
        super(map);
    }


    @Override
    protected void init() {
        changeDetailParams = new ChangeDetailParams();
        // Unchecked cast: the "orderDetails" entry must be a List of OrderDetail, and it must be
        // present because it is iterated directly.
        List<OrderDetail> orderDetails = (List<OrderDetail>) getValue(PARAMS.ORDERDETAILIDS);
        long seatid = getLongValue(PARAMS.SEATID);
        // One action per detail, in list order: three details give three actions, all pointing to
        // the same seatid, and an empty list sends no actions. 4 is a fixed action code passed
        // through unchanged.
        for (OrderDetail orderDetail : orderDetails) {
            changeDetailParams.details.add(new ChangeDetailAction(orderDetail.getId(), new AddDetaiAction(4, orderDetail.getAuth_staff_id(), seatid)));
        }
    }

    @Override
    public void doRequest(IListener listener) {
        final IBatchHandleDetailListener callBack = (IBatchHandleDetailListener) listener;
        sdk.pushAgentRequest(new AgentRequests.ChangeDetailRequest() {

            @Override
            public void onReceviceResponse(AddDetailResult resp) {
                if (resp != null) {
                    List<OrderDetail> ods = new ArrayList<>();
                    // All details of the returned order are converted, not only the moved ones,
                    // and passed alongside the converted order.
                    for (AddDetailDetails details:resp.order.details) {
                        ods.add(OrderUtil.AddDetailDetails2OrderDetail(details));
                    }
                    callBack.onSuccess(Converter.convertToTableOrderInfo(resp.order), ods);
                } else {
                    callBack.onFail(IListener.STATUS_NULL);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }
        }, new Gson().toJson(changeDetailParams));
    }
}
