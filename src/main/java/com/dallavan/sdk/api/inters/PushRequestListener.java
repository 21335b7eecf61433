/*
 * Single callback that is handed a PosAgentRequest to start.
 */
package com.dallavan.sdk.api.inters;

import com.dallavan.sdk.core.PosAgentRequest;

public interface PushRequestListener {
    void startRequest(PosAgentRequest request);
}
