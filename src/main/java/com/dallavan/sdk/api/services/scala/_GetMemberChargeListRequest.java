/*
 * Fetches the member charge list through the agent's GetMemberChargeListRequest, with no
 * parameters. A non-null MemberChargeData goes to the listener, a null reply fails with
 * STATUS_NULL, and failure text is passed through.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.MemberChargeData;

/**
 * No constructor is declared, so only the implicit no-argument one exists.
 */
public class _GetMemberChargeListRequest extends Request {

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener listener) {
        // The listener must implement IGetMemberChargeListListener, or the cast throws.
        final IGetMemberChargeListListener callBack = (IGetMemberChargeListListener) listener;

        // No request body is passed.
        sdk.pushAgentRequest(new AgentRequests.GetMemberChargeListRequest() {
            @Override
            public void onReceviceResponse(MemberChargeData resultData) {
                if (resultData != null) {
                    callBack.onSuccess(resultData);
                } else {
                    callBack.onFail(IListener.STATUS_NULL);
                }
            }

            @Override
            public void onReceviceFailResponse(String str) {
                super.onReceviceFailResponse(str);
                callBack.onFail(str);
            }
        });
    }

    public interface IGetMemberChargeListListener extends IListener {
        void onSuccess(MemberChargeData result);
    }
}
