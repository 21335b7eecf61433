/*
 * Applies one action code with a numeric value to a single order line and returns the updated
 * order and line. init reads the OrderDetail, the value and the action code from the map. It adds
 * one ChangeDetailAction to the params, keyed by the line's id and carrying the line's auth staff
 * id. doRequest posts the params as JSON. A non-null reply gives the listener the returned order
 * as table-order info and the first returned detail as an OrderDetail.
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

/**菜品操作**/
public class ChangeDetailPriceRequest extends Request{


    public ChangeDetailPriceRequest() {
    }

    public ChangeDetailPriceRequest(Map params) {
        super(params);
    }

    @Override
    protected void init() {
        changeDetailParams = new ChangeDetailParams();

        OrderDetail detail = (OrderDetail) getValue(PARAMS.ORDERDETAILID);
        Double value = getDoubleValue(PARAMS.PARAM);
        int action = getIntValue(PARAMS.ACTION);
        // The id sent is the line's id from getId, which AddDetailRequest sets from the server
        // reply when the line is placed.
        changeDetailParams.details.add(
                new ChangeDetailAction(detail.getId(),
                        new AddDetaiAction(action, detail.getAuth_staff_id(), value)//操作项，操作人员编号，操作值
                ));
    }

    @Override
    public void doRequest(IListener listener) {
        final IHandleDetailListener callBack = (IHandleDetailListener) listener;
        sdk.pushAgentRequest(new AgentRequests.ChangeDetailRequest() {
            @Override
            public void onReceviceResponse(AddDetailResult resp) {
                if(resp != null) {
                    // The whole returned order goes to convertToTableOrderInfo, but only its first
                    // detail becomes the OrderDetail given to the listener.
                    callBack.onSuccess(Converter.convertToTableOrderInfo(resp.order),OrderUtil.AddDetailDetails2OrderDetail(resp.order.details.get(0)));
                }
                else {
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


    /**
     * Declared below the methods, but like the other requests' params it is filled in init and
     * serialized in doRequest.
     */
    ChangeDetailParams changeDetailParams;

    /**
     * 常量
     **/
    public enum PARAMS implements IKey {
        //菜品详情
        ORDERDETAILID {
            @Override
            public String getKey() {
                return "orderDetail";
            }
        },
        //操作值
        PARAM {
            @Override
            public String getKey() {
                return "param";
            }
        },
        //操作方法
        ACTION {
            @Override
            public String getKey() {
                return "action";
            }
        }
    }
}
