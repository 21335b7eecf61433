/*
 * Sends one seat-level change for an order as a Gson-serialized ChangeTableParams, where a single
 * action code and authorizing staff id apply to the given seat. init builds the parameters from
 * the map, including an optional remark. doRequest posts them through
 * AgentRequests.ChangeOrderRequest, the same agent request ChangeTableRequest uses. It reports a
 * fixed success constant, or the failure text, to an ICallBack.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.addDetail.AddDetailResult;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetaiAction;
import com.dallavan.sdk.model.scala.changeTable.ChangeTableParams;

import java.util.Map;

/**
 * 批量修改订单明细, 转台维台，拆台的统一
 *
 */
public class ChangeOrderDetailRequest extends Request {
    
    public enum PARAMS implements Request.IKey {
        SEATID {
            public String getKey() {
                return "seatid";
            }
        },
        AUTHSTAFF {
            public String getKey() {
                return "authStaff";
            }
        },
        ACTION {
            public String getKey() {
                return "action";
            }
        },
        REMARK {
            public String getKey() {
                return "remark";
            }
        }
    }

    public ChangeTableParams changeTableParams;

    public ChangeOrderDetailRequest() {
    }

    public ChangeOrderDetailRequest(Map map) {
        super(map);
    }

    @Override
    protected void init() {
        changeTableParams = new ChangeTableParams();
        long seatId = getLongValue(PARAMS.SEATID);
        long authStaffId = getLongValue(PARAMS.AUTHSTAFF);
        int action = getIntValue(PARAMS.ACTION);
        // A NullPointerException from reading the remark is swallowed, which leaves remark null so
        // the two-argument action without a remark is built below.
        String remark = null;
        try {
            remark = getStringValue(PARAMS.REMARK);
        } catch (NullPointerException e) {
        }
        changeTableParams.setSeat(seatId);
        // Example: seat 12, staff 3, action 2 and no remark give AddDetaiAction(2, 3); the same
        // call with remark "x" uses the three-argument form carrying "x".
        if (remark == null)
            changeTableParams.setAction(new AddDetaiAction(action, authStaffId));
        else
            changeTableParams.setAction(new AddDetaiAction(action, authStaffId, remark));
    }

    @Override
    public void doRequest(IListener listener) {
        final Request.ICallBack callBack = (ICallBack) listener;
        sdk.pushAgentRequest(new AgentRequests.ChangeOrderRequest() {
            @Override
            public void onReceviceResponse(AddDetailResult resp) {
                // The AddDetailResult, even when null, is not inspected; any reply that reaches
                // this method counts as success.
                callBack.onSuccess(IListener.OPERATION_SUCCEED);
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
        }, new Gson().toJson(changeTableParams));
    }
}
