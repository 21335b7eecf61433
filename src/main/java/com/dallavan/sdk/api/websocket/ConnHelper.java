/*
 * Keeps one shared WebSocket client for the current shop, and all its state is static and shared
 * by the client's callbacks. getConnInstance builds a new client only when none exists. On open,
 * it cancels any echo timer, switches SDK polling to normal, sends the auth message and starts a
 * 5-second echo. Incoming "realtime" messages are decoded into operations for the SDK, and "print"
 * messages go to the print executor. On close, it stops the echo, marks polling as failed and
 * calls reConnection, which may drop the client and build a new one.
 */
package com.dallavan.sdk.api.websocket;

import com.google.gson.Gson;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.OperationData;
import com.dallavan.sdk.model.socket.AuCMessage;
import com.dallavan.sdk.model.socket.RealtimeMessage;
import com.dallavan.sdk.model.socket.SocketPrintMessage;
import com.dallavan.sdk.print.PrintThreadExecutor;
import com.dallavan.sdk.utils.JsonUtil;
import com.dallavan.sdk.utils.NetUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnHelper {

	/**
	 * The single client; reConnection sets it to null so that the next getConnInstance call
	 * creates a fresh one.
	 */
	public static WebSocketClient connection = null;
	public static URI uri;
	/**
	 * Echo timer, cancelled and nulled on both open and close so at most one echo task is
	 * scheduled.
	 */
	private static Timer timer;

	public static WebSocketClient getConnInstance() throws InterruptedException {
		try {
			// The URI is rebuilt on every call, even when the existing connection is returned. If
			// the URI cannot be built, uri keeps its previous value, which is null on the first
			// call.
			uri = new URI(AgentRequests.wsUrl + SanyiSDK.getShopId());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		if (connection == null) {
			
			connection = new WebSocketClient(uri) {
				
				@Override
				public void onOpen(ServerHandshake serverHandshake) {
					// Cancels any earlier echo timer so a reopened connection does not end up with
					// two echo tasks.
					if(timer!=null){
						timer.cancel();
						timer=null;
					}

					// Polling is switched to normal first; then auth is sent, and only after that
					// does the echo start, so auth is the first message on the socket.
					SanyiSDK.getSDK().pollingRequestNormal();
					connection.send(getAucMessage());
					startEcho();
				}
				
				@Override
				public void onMessage(String s) {
					try {
						JSONObject json = new JSONObject(s);
						// JSONObject.get throws JSONException when "action" is missing; that is
						// caught below and the message is dropped.
						if (json.get("action").equals("realtime")) {
							if (SanyiSDK.getSDK().decodeWrapper != null) {
								RealtimeMessage message = JsonUtil.fromJson(json.getJSONObject("message").toString(), RealtimeMessage.class);
								// message.data goes through decodeWrapper, the result is turned
								// into a String, and that text is parsed as OperationData.
								OperationData oData = JsonUtil.fromJson(new String(SanyiSDK.getSDK().decodeWrapper.decodeMessage(message.data)), OperationData.class);
								// The session token is replaced only when the operation carries
								// one; otherwise the current token stays.
								if(oData.sessionToken != null) {
									SanyiSDK.getSDK().setSessionToken(oData.sessionToken);
								}
								SanyiSDK.getSDK().parseOperation(oData);
							}
							else
								throw new NullPointerException(" sanyiSDK decodeWrapper is null");

						}
						// This check is separate from the realtime check, but "action" has a
						// single value, so a message takes at most one branch.
						if (json.get("action").equals("print")) {
							SocketPrintMessage message = JsonUtil.fromJson(json.getJSONObject("message").toString(), SocketPrintMessage.class);
							// getString throws JSONException if "tag" is absent, and the print is
							// then skipped.
							PrintThreadExecutor.printSocket(message, json.getString("tag"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onError(Exception ex) {
				}
				
				@Override
				public void onClose(int code, String reason, boolean remote) {
					// The echo stops while the socket is down, so no sends are attempted on the
					// closed client.
					if(timer!=null){
						timer.cancel();
						timer=null;
					}

					// Polling is marked as failed before reConnection starts, which blocks for 5
					// seconds.
					SanyiSDK.getSDK().pollingRequestFailed();
					reConnection();
				}

			};
			connection.connect();
		}

		return connection;
	}
	/**
	 * Builds the auth JSON with action "auth" and a message holding the device id as text, the
	 * agent version and product code, and the local IP address.
	 */
	public static String getAucMessage() {
		AuCMessage auc = new AuCMessage();
		auc.setAction("auth");
		AuCMessage.Message msg = new AuCMessage.Message();
		// The numeric device id is sent as a string, for example 7 becomes "7".
		msg.setPos(Integer.toString(SanyiSDK.registerData.getDeviceId()));
		msg.setVersion(SanyiSDK.getSDK().agent.getVersionInfo());
		msg.setVerSionType(SanyiSDK.getSDK().agent.getProductCode());
		msg.setIp(NetUtil.getLocalIpAddress());
		auc.setMessage(msg);
		return new Gson().toJson(auc);
	}

	/**
	 * Schedules an echo every 5 seconds, starting at once, on a new Timer stored in timer. It
	 * sends only while isHostNetworkWell is true.
	 */
	private static void startEcho(){
		final AuCMessage auc=new AuCMessage();
		auc.setAction("echo");
		TimerTask task = new TimerTask(){
			@Override
			public void run(){
				if(SanyiSDK.getSDK().isHostNetworkWell)
					connection.send(JsonUtil.toJson(auc));
			}
		};
		timer = new Timer();
		// A delay of 0 and a period of 5*1000 = 5000 ms, so the first echo goes out right after
		// auth.
		timer.schedule(task,0,5*1000);
	}
	/**
	 * Synchronized on the class so only one reconnect sequence runs at a time. It sleeps 5 seconds
	 * on the calling thread before checking the network flag.
	 */
	private synchronized static void reConnection() {
		try {
			Thread.sleep(5*1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// A new client is built only when isHostNetworkWell is false. When it is true, connection
		// still holds the closed client, and getConnInstance keeps returning it.
		if(!SanyiSDK.getSDK().isHostNetworkWell) {
			connection = null;
			try {
				getConnInstance();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
