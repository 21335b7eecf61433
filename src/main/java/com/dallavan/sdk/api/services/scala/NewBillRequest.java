/*
 * Opens a new bill on one or more tables. init turns the table id list and person count from the
 * params map into an AddBillParams holding one AddBillOrder per table. doRequest posts that object
 * as JSON. Converter turns the AddBillResult into a list of OpenTableDetail for an
 * INewBillRequestListener, the same payload type that OpenTablesRequest delivers.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.common.Converter;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.addBill.AddBillOrder;
import com.dallavan.sdk.model.scala.addBill.AddBillParams;
import com.dallavan.sdk.model.scala.addBill.AddBillResult;
import com.dallavan.sdk.model.scala.openTable.OpenTableDetail;

import java.util.List;
import java.util.Map;

public class NewBillRequest extends Request {
    /**
     * This field is built by init and serialized by doRequest, so init must have run before the
     * request is sent.
     */
    public AddBillParams addBillParams;

    public NewBillRequest() {
    }

    @Override
    protected void init() {
        addBillParams = new AddBillParams();
        int personCount = getIntValue(PARAMS.PERSONCOUNT);
        // The seat list is read from the "seat" key and must hold Long table ids.
        List<Long> tables = (List<Long>) getValue(PARAMS.TABLES);
        for (Long tableId : tables) {
            AddBillOrder addBillOrder = new AddBillOrder();
            addBillOrder.setSeatID(tableId);
            // With several tables the head count is not split, and each order gets -1 instead.
            // Tables [5, 6] with 4 guests give two orders of -1, while table [5] alone gets 4.
            if (tables.size() > 1) {
                addBillOrder.setPersonCount(-1);
            } else {
                addBillOrder.setPersonCount(personCount);
            }
            // Orders are added in the same order as the table list.
            addBillParams.addOrders(addBillOrder);
        }
    }

    public NewBillRequest(Map<IKey, Object> params) {
        super(params);
    }

    @Override
    public void doRequest(IListener listener) {
        final INewBillRequestListener callback = (INewBillRequestListener) listener;
        sdk.pushAgentRequest(new AgentRequests.AddBillRequest() {
            @Override
            public void onReceviceResponse(AddBillResult addBillResult) {
                callback.onSuccess(Converter.convertToOpenTableResult(addBillResult));
            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }
        }, new Gson().toJson(addBillParams));
    }

    public enum PARAMS implements IKey {
        ORDERS {
            @Override
            public String getKey() {
                return "orders";
            }
        },
        TABLES {
            @Override
            public String getKey() {
                return "seat";
            }
        },
        PERSONCOUNT {
            @Override
            public String getKey() {
                return "personcount";
            }
        }
    }

    public interface INewBillRequestListener extends IListener {
        void onSuccess(List<OpenTableDetail> openTableDetailList);
    }
}
