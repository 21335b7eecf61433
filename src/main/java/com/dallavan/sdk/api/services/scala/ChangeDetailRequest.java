/*
 * Builds a batch change on existing order details and sends it to the agent as JSON. init reads a
 * list of OrderDetail objects and an action id from the request map. It turns each detail into a
 * ChangeDetailAction and chooses which staff id authorizes it. doRequest serializes the collected
 * ChangeDetailParams with Gson. On a reply, it converts the returned order and its details back
 * into SDK models and hands both to an IBatchHandleDetailListener, so the listener passed in must
 * be of that type.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.SanyiSDK;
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
 * 修改明细
 *
 */

public class ChangeDetailRequest extends Request {
    
    public enum PARAMS implements Request.IKey {
        ORDERDETAILIDS {
            public String getKey() {
                return "orderDetails";
            }
        },
        ACTION {
            public String getKey() {
                return "action";
            }
        }
    }

    /**
     * Built only in init; doRequest serializes this object as the request body.
     */
    public ChangeDetailParams changeDetailParams;

    public ChangeDetailRequest() {
    }

    public ChangeDetailRequest(Map map) {
        super(map);
    }

    @Override
    protected void init() {
        changeDetailParams = new ChangeDetailParams();
        // The value under the key "orderDetails" must be a List<OrderDetail>, since the cast is
        // unchecked; an empty list produces a body with no detail actions.
        List<OrderDetail> orderDetails = (List<OrderDetail>) getValue(PARAMS.ORDERDETAILIDS);
        int actionId = getIntValue(PARAMS.ACTION);
        for (OrderDetail orderDetail : orderDetails) {
            long authstaffid;
            authstaffid = orderDetail.getAuth_staff_id();
            // 这些操作以当前员工作为授权人
            switch (actionId){
                case 5:
                case 7:
                case 8:
                case 12:
                    authstaffid = SanyiSDK.getStaffId();
                    break;
                default:
                    break;
            }
            ChangeDetailAction action = new ChangeDetailAction(orderDetail.getId(), new AddDetaiAction(actionId, authstaffid));
            changeDetailParams.details.add(action);
        }
    }

    @Override
    public void doRequest(final IListener listener) {
        final IBatchHandleDetailListener callBack = (IBatchHandleDetailListener) listener;
        sdk.pushAgentRequest(new AgentRequests.ChangeDetailRequest() {
            @Override
            public void onReceviceResponse(AddDetailResult resp) {
                if (resp != null) {
                    List<OrderDetail> ods = new ArrayList<OrderDetail>();
                    // Details are converted one by one in the order the reply lists them, so the
                    // list given to onSuccess follows the order's detail sequence.
                    for (AddDetailDetails details : resp.order.details) {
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
                if (resp != null) {
                    callBack.onFail(resp);
                } else {
                    callBack.onFail(IListener.STATUS_NULL);
                }
            }
        }, new Gson().toJson(changeDetailParams));
    }
}
