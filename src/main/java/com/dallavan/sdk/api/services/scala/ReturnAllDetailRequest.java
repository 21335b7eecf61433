/*
 * Returns every dish on a seat's order. init reads the seat, authorising staff, reason id and
 * remark from the map and packs them into a ChangeTableParams with a fixed action code. doRequest
 * serialises that object with Gson and pushes it as a change-order request, and the outcome goes
 * to an ICallBack. changeTableParams is built only in init, so init must have run before
 * doRequest.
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
 * 全部退菜 请求封装
 *
 */

public class ReturnAllDetailRequest extends Request {
    /**
     * Public request body, built by init and serialised by doRequest.
     */
    public ChangeTableParams changeTableParams;

    public ReturnAllDetailRequest() {
    }

    public static enum PARAMS implements Request.IKey {
        SEATID() {
            @Override
            public String getKey() {
                return "seatid";
            }
        },
        AUTHSTAFF(){
            @Override
            public String getKey() {
                return "authStaff";
            }
        },
        REASON(){
            @Override
            public String getKey() {
                return "reason";
            }
        },
        REMARK(){
            @Override
            public String getKey() {
                return "remark";
            }
        }
    }

    public ReturnAllDetailRequest(Map map) {
        super(map);
    }

    @Override
    protected void init() {
        changeTableParams = new ChangeTableParams();
        // All four values come from the constructor's map by the PARAMS keys; the seat, staff and
        // reason are read as longs.
        long seatid = getLongValue(PARAMS.SEATID);
        long authStaff = getLongValue(PARAMS.AUTHSTAFF);
        long reason = getLongValue(PARAMS.REASON);
        String remark = getStringValue(PARAMS.REMARK);

        changeTableParams.setSeat(seatid);
        // The first argument 11 is a fixed action code passed through unchanged; the reason here
        // is an id, while remark is free text.
        changeTableParams.setAction(new AddDetaiAction(11, authStaff,reason,remark));
    }

    @Override
    public void doRequest(final IListener listener) {
        final ICallBack callBack = (ICallBack) listener;
        sdk.pushAgentRequest(new AgentRequests.ChangeOrderRequest() {
            @Override
            public void onReceviceResponse(AddDetailResult resp) {
                    // The AddDetailResult body is ignored; any parsed reply counts as
                    // OPERATION_SUCCEED.
                    callBack.onSuccess(IListener.OPERATION_SUCCEED);
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                // A null failure text is replaced with STATUS_NULL, so onFail always gets a
                // non-null string.
                if(resp != null){
                    callBack.onFail(resp);
                }else{
                    callBack.onFail(IListener.STATUS_NULL);
                }
            }
        }, new Gson().toJson(changeTableParams));

    }
}
