/*
 * Checks that the agent host answers and, if the call fails, switches the SDK to
 * AgentRequests.PORT_8080 once and repeats the check. A status code of 0 means the host is
 * reachable: the listener gets the status message and then its uploadFile callback, in that order.
 * The retry state lives in the static AgentRequests.isChangedPort flag, so every instance shares
 * it. Once the flag is set, a further failure goes straight to onFail.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.ResultStatus;

/**
 * 测试网络连通性，如果连接失败会尝试切换端口再次连接
 *
 */
public class ConnectHostRequest extends Request {

    @Override
    protected void init() {
    }

    @Override
    public void doRequest(IListener listener) {
        final UploadFileListener callback = (UploadFileListener) listener;
        sdk.pushAgentRequest(new AgentRequests.CheckAgentRequest_() {
            @Override
            public void onReceviceResponse(ResultStatus.ResultStatus_ resp) {
                // A missing reply or status block is reported as STATUS_NULL; a non-zero code is
                // reported the same way, and the server message is dropped.
                if (resp == null || resp.status == null) {
                    callback.onFail(IListener.STATUS_NULL);
                } else {
                    if (resp.status.code.intValue() == 0) {//网路正常
                        callback.onSuccess(resp.status.message);//连接成功
                        callback.uploadFile();
                    } else {
                        callback.onFail(IListener.STATUS_NULL);
                    }
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                // Example: on a first failure with the flag false, the port is changed, the flag
                // is flipped and a new check runs with the same listener. If that check also
                // fails, the flag is true and the failure text reaches onFail, so there is at most
                // one retry while the flag stays set.
                if (!AgentRequests.isChangedPort) {
                    SanyiSDK.getSDK().setPort(AgentRequests.PORT_8080);
                    AgentRequests.isChangedPort = true;
                    new ConnectHostRequest().doRequest(listener);
                } else {
                    callback.onFail(resp);
                }
            }
        });
    }

    public interface UploadFileListener extends IListener {
        void onSuccess(String message);

        void uploadFile();
    }
}
