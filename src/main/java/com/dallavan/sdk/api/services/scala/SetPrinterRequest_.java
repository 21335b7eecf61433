/*
 * Assigns a printer to a machine and mirrors the result into the SDK's cached machine list. init
 * puts the printer id into the JSON params under "printer", and doRequest sends them. On reply,
 * every cached ShopPosMachineDetail whose access code matches the response gets its printer id and
 * name updated from the cached printer table. The ICallBack then gets success, or failure when the
 * reply is null or the request fails.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.ShopPosMachineDetail;
import com.dallavan.sdk.model.ShopPrinter;
import com.dallavan.sdk.model.scala.SetPrinterResult;

import java.util.Map;

public class SetPrinterRequest_ extends Request {


    public static enum PARAMS implements Request.IKey {

        PRINTER_ID() {
            @Override
            public String getKey() {
                return "printer";
            }
        }
    }

    public SetPrinterRequest_(Map map) {
        super(map);
    }

    @Override
    protected void init() {
        // Read as a long and re-added as decimal text under the same "printer" key, so 7 becomes
        // "7".
        long printerId = getLongValue(PARAMS.PRINTER_ID);
        initJsonParams();
        addJsonParam(PARAMS.PRINTER_ID, String.valueOf(printerId));

    }

    @Override
    public void doRequest(final IListener listener) {

        final ICallBack callback = (ICallBack) listener;

        sdk.pushAgentRequest(new AgentRequests.SetPrinterRequest_() {
            @Override
            public void onReceviceResponse(SetPrinterResult resp) {
                if (resp == null) {
                    callback.onFail(IListener.OPERATION_FAILED);
                } else {
                    //根据设置结果更换sdk中缓存的电脑机信息
                    for (ShopPosMachineDetail posMachineDetail : SanyiSDK.rest.operationData.shopPosMachine) {
                        // Both access codes must be non-null before they are compared; every
                        // cached machine with a matching code is updated, not only the first.
                        if (null != posMachineDetail.accessCode && null != resp.access_code && posMachineDetail.accessCode.equals(resp.access_code)) {
                            if (null != resp.use_printer_id) {
                                // The printer id from the reply is looked up in the cached printer
                                // list to get its id and name.
                                ShopPrinter printer = SanyiSDK.rest.operationData.getShopPrinter(resp.use_printer_id);
                                if (null != printer) {
                                    posMachineDetail.usePrinterId = printer.id;
                                    posMachineDetail.printerName = printer.name;
                                } else {
                                    // An id the cache doesn't know is shown as no printer: id -1
                                    // and name "无", the same as when the reply carries no printer
                                    // id.
                                    posMachineDetail.usePrinterId = -1L;
                                    posMachineDetail.printerName = "无";
                                }
                            } else {
                                posMachineDetail.usePrinterId = -1L;
                                posMachineDetail.printerName = "无";
                            }
                        }
                    }


                    // Success is reported whether or not any cached machine matched.
                    callback.onSuccess(IListener.OPERATION_SUCCEED);

                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callback.onFail(resp);
            }
        }, getJsonParams().toString());
    }


}
