/*
 * Checks the host health request made through the public connect call. A success delivers the
 * message and then asks for a file upload. A failed check on the configured host is retried once
 * on a different base URL. The setup goes through the six-argument init and then initClientInfo,
 * so that path is what these tests cover.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.ClientConfig;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.services.scala.ConnectHostRequest;
import com.dallavan.sdk.core.AgentRequests;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Setting up and reaching the host. */
public class ConnectHostTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        // the public six-argument init alone readies the SDK for the listener and the client info
        startHost("polling", () -> sdk.init(new DefaultHttpClient(sdk.getHttpParams()), "127.0.0.1", 1, "1.0",
                ClientConfig.CLIENT_SMARTPOS_FOR_WINDOWS, "test-device"));
        sdk.initClientInfo("TestOS", "1.0");
    }

    /**
     * Records the message in a Result, while the upload callback only sets the given flag.
     */
    private static Result<String> connect(AtomicBoolean uploaded) {
        Result<String> result = new Result<>();
        SanyiScalaRequests.connectHostRequest(new ConnectHostRequest.UploadFileListener() {
            public void onSuccess(String message) { result.ok(message); }
            public void uploadFile() { uploaded.set(true); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result;
    }

    @Test
    public void healthCheckReachesTheHost() throws Exception {
        AtomicBoolean uploaded = new AtomicBoolean();
        assertEquals("ok", connect(uploaded).value());
        // uploadFile may arrive after onSuccess, so the flag is polled rather than read at once.
        waitFor("uploadFile after onSuccess", uploaded::get);
    }

    @Test
    public void failedCheckSwitchesThePortAndTriesOnceMore() {
        // HOST:9090 can't be reached; the second try goes to HOST without a port
        sdk.setHost("127.0.0.1:" + host.httpPort);
        long checks = count("/health");
        assertEquals("ok", connect(new AtomicBoolean()).value());
        // The health count rises by exactly one, so only the portless retry reached the host, and
        // the saved base URL now points there.
        assertEquals(checks + 1, count("/health"));
        assertEquals("http://127.0.0.1:" + host.httpPort + "/smartpos/", AgentRequests.port_9090_base_url);

        // Port 1 fails on both tries, so code 601 reaches onFail. The host and base URL are then
        // restored for the other tests.
        sdk.setHost("127.0.0.1:1");
        assertTrue(connect(new AtomicBoolean()).failure().startsWith("[601],"));
        sdk.setHost("127.0.0.1");
        pointAtHost(host.httpPort);
    }
}
