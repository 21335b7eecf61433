/*
 * Checks how request failures reach listeners. It covers an error body from the host, a port with
 * nothing listening, a server that sends no Request-Time header, and one request object pushed
 * twice. The base URL is repointed between cases, and the host is stopped in the last one, so the
 * steps run in a fixed order and nothing can follow them on this host.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.CancelSoldoutResult;
import com.sun.net.httpserver.HttpServer;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/** Failures reach the app through onFail. */
public class FailureTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
    }

    @Test
    public void errorBodyUnreachableHostAndForeignServerAreReported() throws Exception {
        assertEquals("[E404],sold-out product 555 not found", call(l -> SanyiScalaRequests.cancelSoldoutDishRequest(555, l)).failure());

        int closed;
        // Binding to port 0 picks a free port, and closing the socket leaves it free, so
        // connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        pointAtHost(closed);
        assertEquals("[601],连接主机失败", call(SanyiScalaRequests::shopOpenRequest).failure());

        // a server that is not the host: no Request-Time header
        HttpServer foreign = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        foreign.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        foreign.start();
        pointAtHost(foreign.getAddress().getPort());
        assertEquals("[417],不是主机返回的数据", call(SanyiScalaRequests::shopOpenRequest).failure());
        foreign.stop(0);
        // the 417 reply freed its connection, so the same HttpClient works again
        pointAtHost(host.httpPort);
        // This succeeds only if the client recovered from the foreign server's reply.
        refreshOperationData();

        // a request sent again reports its new failure, not the error body of its first send
        List<String> failures = new CopyOnWriteArrayList<>();
        AgentRequests.CancelSoldOutDishRequest request = new AgentRequests.CancelSoldOutDishRequest("555") {
            public void onReceviceResponse(CancelSoldoutResult resp) { }
            public void onReceviceFailResponse(String resp) { failures.add(resp); }
        };
        sdk.pushAgentRequest(request);
        waitFor("the error body", () -> failures.size() == 1);
        // With the host stopped, sending the same request object again must produce a fresh 601
        // failure.
        host.stop();
        sdk.pushAgentRequest(request);
        waitFor("the second failure", () -> failures.size() == 2);
        assertEquals("[601],连接主机失败", failures.get(1));
    }
}
