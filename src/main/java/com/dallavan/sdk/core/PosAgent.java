/*
 * Runs a SanyiHttpClient on its own thread. run hands the client's doRequest a completion
 * callback, and every other public method except setRequsetCompleteListener forwards its arguments
 * or result to that client unchanged. When a request finishes, the callback takes it out of the
 * client by id and gives it to the listener, so the listener must be set before start.
 */
package com.dallavan.sdk.core;

import java.util.List;

import org.apache.http.NameValuePair;

public class PosAgent extends Thread {
    SanyiHttpClient sanyiClient;

    public PosAgent(SanyiHttpClient client) {
        this.sanyiClient = client;
    }

    /**
     * Version code and name go to the client in a single call; the product code set next is what
     * getProductCode later reads back.
     */
    public void init(int versioncode, String versionName, int productcode) {
        this.sanyiClient.setCurrentVersionCode(versioncode, versionName);
        this.sanyiClient.setProductCode(productcode);
    }

    public void initClientInfo(String clientSystemName,
                               String clientSystemVersion) {
        this.sanyiClient.initClientInfo(clientSystemName, clientSystemVersion);
    }

    public interface PosAgentRequestListener {
        public void requestComplete(PosAgentRequest request);
    }

    /**
     * Read only inside the completion callback, at the moment a request finishes. If it is still
     * null then, calling requestComplete throws NullPointerException.
     */
    PosAgentRequestListener listener;

    public void setRequsetCompleteListener(PosAgentRequestListener listener) {
        this.listener = listener;
    }


    public void pushRequest(PosAgentRequest request, List<NameValuePair> params) {
        this.sanyiClient.pushRequest(request, params);
    }

    public void pushRequest(PosAgentRequest request) {
        this.sanyiClient.pushRequest(request);
    }

    public void pushRequest(PosAgentRequest request, String params) {
        this.sanyiClient.pushRequest(request, params);
    }

    public boolean hasUnSendRequest() {
        return this.sanyiClient.hasUnSendRequest();
    }

    public PosAgentRequest getLastestRequest() {
        return this.sanyiClient.getLastestRequest();
    }

    public void Stop() {
        this.sanyiClient.stop();
    }

    public boolean isStoped() {
        return this.sanyiClient.isStoped();
    }

    public void setDeviceId(String deviceId) {
        this.sanyiClient.setDeviceId(deviceId);
    }

    public void setStaffId(String staffId) {
        this.sanyiClient.setStaffId(staffId);
    }

    public void setDeviceName(String deviceName) {
        this.sanyiClient.setDeviceName(deviceName);
    }

    public void setShopId(String shopId) {
        this.sanyiClient.setShopId(shopId);
    }

    public String getDeviceId() {
        return this.sanyiClient.getDeviceId();
    }

    public String getVersionInfo() {
        return this.sanyiClient.getVersionInfo();
    }

    public int getProductCode() {
        return this.sanyiClient.getProductCode();
    }

    public String getStaffId() {
        return this.sanyiClient.getStaffId();
    }

    public String getDeviceName() {
        return this.sanyiClient.getDeviceName();
    }

    public String getShopId() {
        return this.sanyiClient.getShopId();
    }


    @Override
    public void run() {
        // Everything doRequest does runs within this thread's run. Each completion id it reports
        // is exchanged for its PosAgentRequest through takeFinishedRequest before the listener
        // sees it.
        this.sanyiClient.doRequest(new SanyiHttpClient.RequestCompleteListener() {

            @Override
            public void onRequestCompletee(int completedRequestId) {
                listener.requestComplete(sanyiClient
                        .takeFinishedRequest(completedRequestId));
            }
        });
    }
}
