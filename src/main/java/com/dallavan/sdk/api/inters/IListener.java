/*
 * Base failure callback plus shared status messages; the localized strings are read from the SDK's
 * resource bundle once, when the interface is initialised, so the SDK must be ready by then.
 */
package com.dallavan.sdk.api.inters;

import com.dallavan.sdk.api.SanyiSDK;

public interface IListener {

    String OPERATION_SUCCEED = SanyiSDK.getSDK().internationBundle.getString("operation_succeeded");

    String OPERATION_FAILED = SanyiSDK.getSDK().internationBundle.getString("operation_failed");

    String ILLEGAL_PARANETERS = SanyiSDK.getSDK().internationBundle.getString("illegal_parameters");

    String LINK_FAIL = SanyiSDK.getSDK().internationBundle.getString("request_failed");

    String LINK_TIMEOUT = SanyiSDK.getSDK().internationBundle.getString("request_time_out");

    String STATUS_NULL = SanyiSDK.getSDK().internationBundle.getString("responsed_null");

    /**
     * A fixed literal, not read from the bundle.
     */
    String STATUS_NOT_FIND = "没有找到资源";

    int SUCCESS = 0;

    int FAIL = 1;

    void onFail(String msg);

}
