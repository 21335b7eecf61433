/*
 * Runs a test print for one printer configuration. The constructor keeps the caller's map. init
 * takes the object stored under the key "printers[0]" as a TestPrintParams. doRequest serializes
 * that object with Gson as the body of _TestPrinterRequest. A non-null TestPrintResult goes to
 * onSuccess, a null one to onFail with STATUS_NULL, and an agent failure string goes to onFail.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.TestPrintResult;
import com.dallavan.sdk.model.scala.TestPrintParams;

import java.util.Map;

public class _TestPrintRequest extends Request {
    public _TestPrintRequest(Map params) {
        super(params);
    }

    /**
     * Set by init and read only by doRequest, so init must come first.
     */
    TestPrintParams testPrintParams;

    public interface ITestPrintListener extends IListener {
        public void onSuccess(TestPrintResult result);
    }

    public enum PARAMS implements IKey {

        SHOP_PRINTERS {
            @Override
            public String getKey() {
                // Callers must store the printer settings under exactly this text "printers[0]" as
                // the map key.
                return "printers[0]";
            }
        }

    }

    @Override
    protected void init() {
        // This instance is always overwritten on the next line, so the body comes from the map
        // value alone.
        testPrintParams = new TestPrintParams();
        // The map value must be a TestPrintParams, or this cast throws ClassCastException.
        testPrintParams = (TestPrintParams) getValue(PARAMS.SHOP_PRINTERS);
    }


    @Override
    public void doRequest(IListener callback) {
        // Callers must pass an ITestPrintListener; another type makes this cast throw.
        ITestPrintListener callBack = (ITestPrintListener) callback;
        sdk.pushAgentRequest(new AgentRequests._TestPrinterRequest() {
            @Override
            public void onReceviceResponse(TestPrintResult resp) {
                if (resp != null) {
                    callBack.onSuccess(resp);
                } else {
                    callBack.onFail(IListener.STATUS_NULL);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                // Forwarded after the base handler has seen it.
                callBack.onFail(resp);
            }
        }, new Gson().toJson(testPrintParams));
    }
}
