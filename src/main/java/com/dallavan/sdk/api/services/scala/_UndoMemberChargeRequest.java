/*
 * Undoes a member charge. The constructor keeps the caller's map. init takes a ready-made
 * UndoChargeParam from the "param" entry, and doRequest sends it, serialized by Gson, as the body
 * of UndoMemberChargeRequest. A non-null UndoChargeResult goes to IUndoChargeListener.onSuccess, a
 * null one to onFail with STATUS_NULL, and an agent failure string goes to onFail.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.member.UndoChargeParam;
import com.dallavan.sdk.model.scala.member.UndoChargeResult;

import java.util.Map;

public class _UndoMemberChargeRequest extends Request {
    /**
     * Set by init and read by doRequest, so init must run before doRequest.
     */
    private UndoChargeParam undoChargeParam;
    public _UndoMemberChargeRequest(Map params) {
        super(params);
    }

    /**
     * The caller puts the whole UndoChargeParam under the single key "param".
     */
    public enum PARAM implements IKey {
        UNDOPARAM {
            @Override
            public String getKey() {
                return "param";
            }
        }
    }

    public interface IUndoChargeListener extends IListener {
        public void onSuccess(UndoChargeResult result);
    }

    @Override
    protected void init() {
        // The entry must be an UndoChargeParam object, not loose fields, or this cast throws
        // ClassCastException.
        undoChargeParam = (UndoChargeParam) getValue(PARAM.UNDOPARAM);
    }

    @Override
    public void doRequest(IListener callback) {
        // Callers must pass an IUndoChargeListener or this cast throws.
        IUndoChargeListener callBack = (IUndoChargeListener) callback;

        // The body is serialized when doRequest runs, so later changes to the param object before
        // this call are included.
        sdk.pushAgentRequest(new AgentRequests.UndoMemberChargeRequest() {
            @Override
            public void onReceviceResponse(UndoChargeResult resp) {
                if (resp != null) {
                    callBack.onSuccess(resp);
                } else {
                    callBack.onFail(IListener.STATUS_NULL);
                }

            }

            @Override
            public void onReceviceFailResponse(String resp) {
                // Base handling first, then the text goes to the listener.
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }

        },new Gson().toJson(undoChargeParam));
    }
}
