/*
 * Exercises network printing over the websocket link. start() connects, installs a listener and
 * blocks until the first OperationDataUpdate, so the test begins with a live socket. The test
 * places a kitchen order and follows the ticket to the host's printer port. It then checks the
 * print result the SDK sends back on the socket. Last, it verifies that jobs queued on
 * PrintThreadExecutor.pool while the pool is busy still print in the order they were submitted.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.model.socket.PrintMessage;
import com.dallavan.sdk.model.socket.SocketPrintMessage;
import com.dallavan.sdk.print.PrintThreadExecutor;
import com.dallavan.sdk.utils.DecodeUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.PosHostStandIn;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Network printing for the host. */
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
        // The printed ticket is passed as the assertion message, so a failure shows what actually
        // reached the printer.
        assertTrue(host.printed.get(0), host.printed.get(0).contains("A2\n宫保鸡丁 x1"));
        waitFor("the print result", () -> host.socketMessages.stream().anyMatch(m -> m.contains("\"action\":\"print\"")));
        // The result is the first socket message whose action is print: its tag job-1 and message
        // id 1 identify the kitchen job, and state must equal PrintResult.SUCCESSED.
        JsonObject result = JsonParser.parseString(host.socketMessages.stream()
                .filter(m -> m.contains("\"action\":\"print\"")).findFirst().get()).getAsJsonObject();
        assertEquals("job-1", result.get("tag").getAsString());
        assertEquals(1, result.getAsJsonObject("message").get("id").getAsLong());
        assertEquals(PrintMessage.PrintResult.SUCCESSED, result.getAsJsonObject("message").get("state").getAsInt());

        // two jobs for the same printer arrive while the print thread is still busy
        CountDownLatch busy = new CountDownLatch(1);
        // This task parks the pool on the latch until busy.countDown(), so both printSocket calls
        // below are queued behind it; an interrupt becomes an AssertionError rather than ending
        // the wait silently.
        PrintThreadExecutor.pool.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        for (long id = 101; id <= 102; id++) {
            SocketPrintMessage message = new SocketPrintMessage();
            message.id = id;
            message.ip = "127.0.0.1";
            message.port = host.printerPort;
            // Each ticket carries its own text, so the printer side records it as ticket 101 or
            // ticket 102 and the order can be compared.
            message.data = PosHostStandIn.pack("ticket " + id);
            PrintThreadExecutor.printSocket(message, "job-" + id);
        }
        busy.countDown();
        // printed already holds the kitchen ticket at index 0, so a size of 3 means both jobs ran,
        // and subList(1, 3) checks they printed in submission order.
        waitFor("both tickets", () -> host.printed.size() == 3);
        assertEquals(Arrays.asList("ticket 101", "ticket 102"), host.printed.subList(1, 3));
    }
}
