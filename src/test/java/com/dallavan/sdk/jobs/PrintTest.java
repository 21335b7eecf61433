package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.utils.DecodeUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 8: network printing for the host. */
public class PrintTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("websocket");
        setUpShop();
        sdk.initDecodeWrapper(new DecodeUtil());
        Recorder recorder = new Recorder();
        sdk.installPollingListener("test", recorder);
        sdk.startPolling();
        waitFor("the websocket", () -> recorder.got("OperationDataUpdate"));
    }

    @Test
    public void kitchenTicketReachesThePrinterAndTheResultGoesBack() throws Exception {
        openTable(2L);
        add(true, 2, dish(101, 1));
        waitFor("the printer", () -> !host.printed.isEmpty());
        assertTrue(host.printed.get(0), host.printed.get(0).contains("A2\n宫保鸡丁 x1"));
        waitFor("the print result", () -> host.socketMessages.stream().anyMatch(m -> m.contains("\"action\":\"print\"")));
        JsonObject result = JsonParser.parseString(host.socketMessages.stream()
                .filter(m -> m.contains("\"action\":\"print\"")).findFirst().get()).getAsJsonObject();
        assertEquals("job-1", result.get("tag").getAsString());
        assertEquals(1, result.getAsJsonObject("message").get("id").getAsLong());
        assertEquals(1, result.getAsJsonObject("message").get("state").getAsInt());
    }
}
