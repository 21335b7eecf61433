/*
 * Returns a quantity of one ordered dish. init reads the OrderDetail, count, reason id and remark
 * from the map and wraps them in a single ChangeDetailAction inside ChangeDetailParams. doRequest
 * sends that as JSON in a change-detail request. On success, the updated order and its first
 * detail line are converted and passed to an IHandleDetailListener, which the caller must supply
 * because the listener is cast to that type.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.common.Converter;
import com.dallavan.sdk.api.inters.IHandleDetailListener;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.addDetail.AddDetailResult;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetaiAction;
import com.dallavan.sdk.model.scala.changeDetail.ChangeDetailAction;
import com.dallavan.sdk.model.scala.changeDetail.ChangeDetailParams;
import com.dallavan.sdk.utils.OrderUtil;

import java.util.Map;

/**
 * 退菜请求封装
 *
 */

public class ReturnDetailRequest extends Request {
    /**
     * Package-private request body, holding exactly one action added by init.
     */
    ChangeDetailParams changeDetailParams;

    public ReturnDetailRequest() {
    }

    public static enum PARAMS implements Request.IKey {
        ORDERDETAILID() {
            @Override
            public String getKey() {
                return "orderDetail";
            }
        },
        COUNT() {
            @Override
            public String getKey() {
                return "count";
            }
        },
        RESONID() {
            @Override
            public String getKey() {
                return "resonId";
            }
        },
        REMARK(){
            @Override
            public String getKey() {
                return "remark";
            }
        }
    }

    public ReturnDetailRequest(Map map) {
        super(map);
    }


    @Override
    protected void init() {
        changeDetailParams = new ChangeDetailParams();
        // The "orderDetail" entry carries a whole OrderDetail object, not an id, and it must be
        // present because its id and staff id are read below.
        OrderDetail orderDetail = (OrderDetail) getValue(PARAMS.ORDERDETAILID);
        int count = getIntValue(PARAMS.COUNT);
        long resonId = getLongValue(PARAMS.RESONID);
        String remark =getStringValue(PARAMS.REMARK);

        // The action targets the detail's own id and reuses its authorising staff id. 9 is a fixed
        // action code, and count and resonId are passed as given.
        ChangeDetailAction action = new ChangeDetailAction(orderDetail.getId(), new AddDetaiAction(9, orderDetail.getAuth_staff_id(), count, resonId,remark));
        changeDetailParams.details.add(action);

    }

    @Override
    public void doRequest(IListener listener) {
        final IHandleDetailListener callBack = (IHandleDetailListener) listener;
        sdk.pushAgentRequest(new AgentRequests.ChangeDetailRequest() {
            @Override
            public void onReceviceResponse(AddDetailResult resp) {
                if (resp != null) {
                    // Only details.get(0) of the returned order is converted and passed as the
                    // changed line, so the reply must contain at least one detail.
                    callBack.onSuccess(Converter.convertToTableOrderInfo(resp.order), OrderUtil.AddDetailDetails2OrderDetail(resp.order.details.get(0)));
                } else {
                    // A null reply is reported as STATUS_NULL instead of calling onSuccess.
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
