/*
 * Returns several dishes in one request. The caller builds the ChangeDetailParams itself and
 * passes it in the map under "ChangeDetailParams". init takes it as it is, and doRequest sends it
 * as JSON in a change-detail request. Every detail of the returned order is converted into the
 * list handed to this class's own nested IHandleDetailListener.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.bean.TableOrderInfo;
import com.dallavan.sdk.api.common.Converter;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.addDetail.AddDetailResult;
import com.dallavan.sdk.model.scala.changeDetail.ChangeDetailParams;
import com.dallavan.sdk.utils.OrderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 批量退菜
 *
 */

public class ReturnDetailsRequest extends Request {
    ChangeDetailParams changeDetailParams;

    public ReturnDetailsRequest() {
    }

    public static enum PARAMS implements Request.IKey {
        CHANGEDETAILPARAMS() {
            @Override
            public String getKey() {
                return "ChangeDetailParams";
            }
        }
    }

    /**
     * Separate from the com.dallavan.sdk.api.inters listener of the same name: this one receives a
     * list of details, and doRequest casts to this nested type, so callers must implement it.
     */
    public static interface IHandleDetailListener extends IListener {
        public void onSuccess(TableOrderInfo orderInfo, List<OrderDetail> details);
    }

    public ReturnDetailsRequest(Map map) {
        super(map);
    }


    @Override
    protected void init() {
        // This is only a cast: the map entry must already be a ChangeDetailParams, and it is what
        // gets serialised.
        changeDetailParams = (ChangeDetailParams) getValue(PARAMS.CHANGEDETAILPARAMS);
    }

    @Override
    public void doRequest(IListener listener) {
        final IHandleDetailListener callBack = (IHandleDetailListener) listener;
        sdk.pushAgentRequest(new AgentRequests.ChangeDetailRequest() {
            @Override
            public void onReceviceResponse(AddDetailResult resp) {
                if (resp != null) {
                    List<OrderDetail> ods = new ArrayList<>();
                    // Every detail of the returned order is converted in list order; an empty
                    // details list gives an empty ods.
                    for (int i = 0; i < resp.order.details.size(); i++) {
                        ods.add(OrderUtil.AddDetailDetails2OrderDetail(resp.order.details.get(i)));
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
