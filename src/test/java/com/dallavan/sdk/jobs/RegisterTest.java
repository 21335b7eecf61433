/*
 * Checks device registration against a polling host; start() skips shop setup, since registering
 * is what is under test. A successful registration must hand one RegisteData object both to the
 * app's save callback and to SanyiSDK.registerData. Requests made afterwards then carry the device
 * id.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.RegisteData;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.inters.IListener;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Registering the device. */
public class RegisterTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
    }

    @Test
    public void registrationGoesToTheAppAndIdentifiesLaterRequests() {
        AtomicReference<RegisteData> saved = new AtomicReference<>();
        // The save callback is installed before register so the saved reference can be compared by
        // identity with the returned data.
        sdk.saveRegisterData(saved::set);
        RegisteData data = register("POS-001").value();
        assertEquals(1, data.getDeviceId());
        assertEquals(1, data.getShopId());
        assertEquals("收银台", data.getPosName());
        assertEquals("s4lt", data.getSalt());
        assertSame(data, saved.get());
        assertSame(data, SanyiSDK.registerData);
        // the host finds the drawer by the device id that now goes with each request
        Result<String> drawer = new Result<>();
        SanyiScalaRequests.openDrawerRequest(callBack(drawer));
        assertEquals(IListener.OPERATION_SUCCEED, drawer.value());
    }

    @Test
    public void unknownAccessCodeFails() {
        // An unknown access code fails with the host's [E404] text, and no registration data is
        // produced.
        assertEquals("[E404],pos machine NOPE not found", register("NOPE").failure());
    }
}
