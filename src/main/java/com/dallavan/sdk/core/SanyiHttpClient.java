/*
 * Runs queued agent requests one at a time: pushRequest wraps a request and its optional form or
 * JSON body onto a blocking queue, and doRequest, looping on a worker thread, takes each one, adds
 * device and session headers, executes it with the shared HttpClient and maps every outcome to a
 * response code on the request. Each handled request gets its memory recorded, is stored in
 * finishTasks under its identity hash code, and that code is passed to the listener. The listener
 * then fetches the request with takeFinishedRequest. stop only ends the loop between requests.
 */
package com.dallavan.sdk.core;

import com.google.gson.JsonSyntaxException;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.utils.CheckHeaderUtil;
import com.dallavan.sdk.utils.ConstantsUtil;
import com.dallavan.sdk.utils.NetUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.ConnectionClosedException;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class SanyiHttpClient {
	/**
	 * Last pushed request; read and written only inside synchronized methods.
	 */
	private PosAgentRequest lasestRequest;
	
	private String deviceId;
	
	private String staffId;
	
	private String deviceName;
	
	private String shopId;
	
	private String versionName;
	
	private String clientSystemName;
	
	private String clientSystemVersion;
	
	private HttpClient client;

	/**
	 * Written by the worker and drained from other threads, hence the synchronized map; keys come
	 * from System.identityHashCode of the request.
	 */
	private Map<Integer, PosAgentRequest> finishTasks = Collections.synchronizedMap(new HashMap<Integer, PosAgentRequest>());

	/**
	 * LinkedBlockingQueue with no capacity given is bounded only by Integer.MAX_VALUE, so put
	 * effectively never waits.
	 */
	private BlockingQueue<POSAgentRequestWrapper> tasks = new LinkedBlockingQueue<POSAgentRequestWrapper>();

	/**
	 * volatile so a stop or restart from another thread is seen by the worker loop.
	 */
	private volatile boolean stoped = false;

	Map<String, String> timeMap=new HashMap<String, String>();
	
	public interface RequestCompleteListener {
		void onRequestCompletee(int requestId); 
	}
	
	/**
	 * Resolved at construction and looked up again in setRequestHeaders while still null.
	 */
	private String local_ip = null;

	public SanyiHttpClient(HttpClient client) {
		super();
		this.client = client;
		local_ip = NetUtil.getLocalIpAddress();
	}
	
	public void init(String deviceId, String staffId, String deviceName, String shopId) {
		this.deviceId = deviceId;
		this.staffId = staffId;
		this.deviceName = deviceName;
		this.shopId = shopId;
	}
	
	public void initClientInfo(String clientSystemName, String clientSystemVersion) {
		this.clientSystemName = clientSystemName;
		this.clientSystemVersion = clientSystemVersion;
	}
	
	private int currentVersionCode;
	
	public void setCurrentVersionCode(int versioncode, String versionName) {
		this.currentVersionCode = versioncode;
		this.versionName=versionName;
	}
	
	private int productCode;
	
	public void setProductCode(int productCode){
		this.productCode = productCode;
	}

	public void doRequest(RequestCompleteListener listener) {
		// The flag is checked only before take, which blocks on an empty queue, so stop takes
		// effect once the next queued request has been handled.
		while(!stoped) {
			try {
				POSAgentRequestWrapper req = tasks.take();
				PosAgentRequest request = req.request;
				HttpRequestBase httpRequest = request.getHttpRequest();

				// Any wrapper constructed with a body, including the form-encoded one, gets this
				// JSON content type.
				if (req.params != null)
					httpRequest.addHeader("Content-Type", "application/json");
        
				HttpResponse response = null;
				String tag = "";
				String tag_request = "";
				String tag_response = "";

				if (httpRequest != null) {
					setRequestHeaders(httpRequest);

					try {

						tag_request += "[请求]" + request.getReqeustLog();
						if ("GET".equals(request.getMethod())) {
							// The trimmed URL is stored back, but the HttpGet was already built
							// from the untrimmed one, so the trim reaches only later
							// getHttpRequest calls such as the response log.
							String url=request.getUrl();
							url=url.trim();
							request.setUrl(url);
							HttpGet get=(HttpGet) httpRequest;
							// These request types get 60-second connect and read timeouts (60*1000
							// ms); other GETs keep the client defaults.
							if(request instanceof AgentRequests._MemberParamRequest
									|| request instanceof AgentRequests._MemberQueryRequest
									|| request instanceof AgentRequests.ReprintDailyDetailRequest
									|| request instanceof AgentRequests.CashierParamRequest
									|| request instanceof AgentRequests.GetXPShopListRequest
							   ){
								get.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60*1000);
								get.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60*1000);
							}
							// Polling uses 5-second connect and read timeouts.
							if(request instanceof AgentRequests.POSPollingRequest)
							{
								get.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5*1000);
								get.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5*1000);
							}
							response = client.execute(get);
						} else if ("POST".equals(request.getMethod())) {
							HttpPost post=(HttpPost) httpRequest;
							post.setEntity(req.params);
							if(request instanceof AgentRequests.ChangePwdRequest_
									|| request instanceof AgentRequests.DeviceRegisterRequest_
									|| request instanceof AgentRequests.SetPrinterRequest_
									|| request instanceof AgentRequests.SharePrinterRequest_
									|| request instanceof AgentRequests.ShopOpenRequest_
									|| request instanceof AgentRequests.SetMemberPsdRequest
									|| request instanceof AgentRequests.ApplyPosRequest
									|| request instanceof AgentRequests.GetShopListRequest
									|| request instanceof AgentRequests.BindShopRequest
									|| request instanceof AgentRequests.WxSwingPayRequest
									|| request instanceof AgentRequests.WxSwingPayQueryRequest
									|| request instanceof AgentRequests.CashRequest
									|| request instanceof AgentRequests.BeginCashRequest
									|| request instanceof AgentRequests._MemberChargeRequest
									|| request instanceof AgentRequests._MemberCreateRequest) {
								post.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60*1000);
								post.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60*1000);
							}
							response = client.execute(httpRequest);
						}else if("DELETE".equals(request.getMethod())){
							response=client.execute(httpRequest);
						}
						//切换sessionToken
						if(request instanceof AgentRequests.POSPollingRequest)
						{
							// Polling responses can carry a new session token; setRequestHeaders
							// sends it on every later request.
							Header header = response.getFirstHeader("sanyi-session-token");
							if((header != null) )
								SanyiSDK.getSDK().setSessionToken(header.getValue());
						}
					} catch (Exception e) {
						// IO异常包括http连接不通、连接不可达等等
						request.setResponseCode(601);
						// Any exception from execute, timeouts included, ends up here as 601 and
						// the request is finished at once, skipping the response handling below.
						request.setRequestErrorMessage(SanyiSDK.getSDK().internationBundle.getString("connect_failed"));
						tag = "[ERROR]";
						tag_response += "[失败]" + request.getResponseLog("请求失败");
						SanyiSDK.getSDK().Log(tag,tag_request);
						SanyiSDK.getSDK().Log(tag,tag_response);

						int hashCode = System.identityHashCode(request);
						//记录内存
						request.recordMemory();
						finishTasks.put(hashCode, request);
						listener.onRequestCompletee(hashCode);
						continue;
					}
				} else {
					// Code 600 with a null response falls through to the shared logging and finish
					// steps.
					request.setResponseCode(600);
					request.setRequestErrorMessage("http request is null");
					tag = "[EXCEPTION]";
					tag_response += "[异常]" + request.getResponseLog("http request is null");
				}

				if (null != response) {
					Reader resultReader = null;
					String responseText = null;
					
					try {
						Header[] headers = response.getAllHeaders();
						
						// A response without the expected agent headers is rejected as 417;
						// consuming the entity releases the connection before the request is
						// finished early.
						if (!CheckHeaderUtil.checkIsSanyiAgent(headers)) {
							EntityUtils.consumeQuietly(response.getEntity());
							request.setResponseCode(417);
							request.setRequestErrorMessage(CheckHeaderUtil.ERROR_AGENT);
							tag = "[ERROR]";
							tag_response += "[失败]" + request.getResponseLog(CheckHeaderUtil.ERROR_AGENT)+request.getUrl();
							SanyiSDK.getSDK().Log(tag,tag_request);
							SanyiSDK.getSDK().Log(tag,tag_response);
							
							int hashCode = System.identityHashCode(request);
							//记录内存
							request.recordMemory();
							finishTasks.put(hashCode, request);
							listener.onRequestCompletee(hashCode);
							continue;
						}
						
						// Debug mode reads the whole body into a string so a failing body can be
						// logged; otherwise the stream goes straight to Gson. A success logs "..."
						// instead of the body.
						if(ConstantsUtil.isDebug){
							responseText = readResponse(response);
							if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
								request.setResponseCode(0);
								request.convertResponse(responseText);
								tag = "[INFO]";
								tag_response += "[成功]" + request.getResponseLog("...");
							} else {
								// Only status 200 counts as success; for example a 500 with a JSON
								// error body becomes code 400 plus a parsed ResultInfo.
								// setResponseCode must come before the conversion because it
								// clears any earlier error body.
								request.setResponseCode(400);
								request.converRequestFailResponse(responseText);
								tag = "[ERROR]";
								tag_response += "[失败]" + request.getResponseLog(responseText);
							}
						}else{
							if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
								resultReader = new InputStreamReader(response.getEntity().getContent(), "utf-8");
								request.setResponseCode(0);
								request.convertResponse(resultReader);
							} else {
								request.setResponseCode(400);
								resultReader = new InputStreamReader(response.getEntity().getContent(), "utf-8");
								request.converRequestFailResponse(resultReader);
							}
						}

					} catch (ClientProtocolException e) {
						e.printStackTrace();
						request.setResponseCode(400);
						request.setRequestErrorMessage(SanyiSDK.getSDK().internationBundle.getString("request_failed"));
						tag = "[EXCEPTION]";
						tag_response += "[异常]" + request.getResponseLog(e.getMessage());
					}catch(SocketTimeoutException e){
						e.printStackTrace();
						request.setResponseCode(4080);
						request.setRequestErrorMessage(SanyiSDK.getSDK().internationBundle.getString("received_time_out"));
						tag = "[TIMEOUT]";
						tag_response += "[异常]" + request.getResponseLog(e.getMessage());
					}catch(ConnectTimeoutException e){
						e.printStackTrace();
						request.setResponseCode(4081);
						request.setRequestErrorMessage(SanyiSDK.getSDK().internationBundle.getString("request_time_out"));
						tag = "[TIMEOUT]";
						tag_response += "[异常]" + request.getResponseLog(e.getMessage());
					} catch (ConnectionClosedException e) {
						e.printStackTrace();
						request.setResponseCode(419);
						request.setRequestErrorMessage(SanyiSDK.getSDK().internationBundle.getString("request_closed"));
						tag = "[EXCEPTION]";
						tag_response += "[异常]" + request.getResponseLog(e.getMessage());
					} catch (IOException e) {
						e.printStackTrace();
						request.setResponseCode(420);
						request.setRequestErrorMessage(SanyiSDK.getSDK().internationBundle.getString("io_exception"));
						tag = "[EXCEPTION]";
						tag_response += "[异常]" + request.getResponseLog(e.getMessage());
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
						// Outside debug mode the body was streamed to Gson, so responseText is
						// still null here.
						System.out.println(responseText);
						EntityUtils.consumeQuietly(response.getEntity());
						request.setResponseCode(421);
						request.setRequestErrorMessage(SanyiSDK.getSDK().internationBundle.getString("illegal_json_data"));
						tag = "[EXCEPTION]";
						tag_response += "[异常]" + request.getResponseLog(e.getMessage());
					} catch (IllegalStateException e) {
						e.printStackTrace();
						request.setResponseCode(422);
						request.setRequestErrorMessage(SanyiSDK.getSDK().internationBundle.getString("request_state_invalid"));
						tag = "[EXCEPTION]";
						tag_response += "[异常]" + request.getResponseLog(e.getMessage());
					}catch(IllegalArgumentException e){
						e.printStackTrace();
						request.setResponseCode(423);
						request.setRequestErrorMessage(SanyiSDK.getSDK().internationBundle.getString("request_parameter_illegal"));
						tag = "[EXCEPTION]";
						tag_response += "[异常]" + request.getResponseLog(e.getMessage());
					} 
				}
				// Successful polls are not logged; every other outcome, failed polls included, is.
				if("[INFO]".equals(tag) && request instanceof AgentRequests.POSPollingRequest){
					// 请求成功的拉单记录，不记录日志
				}else{
				SanyiSDK.getSDK().Log(tag,tag_request);
				SanyiSDK.getSDK().Log(tag,tag_response);
				}

				// Every outcome that did not finish early reaches this step, so each request is
				// put in finishTasks and announced exactly once.
				int hashCode = System.identityHashCode(request);
				//记录内存
				request.recordMemory();
				finishTasks.put(hashCode, request);
				listener.onRequestCompletee(hashCode);
			} catch (InterruptedException e) {
				// An interrupt while waiting in take is only printed, and the loop keeps running
				// unless stop was called.
				e.printStackTrace();
			}
		}
	}

	//填充请求头
	public void setRequestHeaders(HttpRequestBase httpRequest) {
		if (deviceId != null)
			httpRequest.addHeader("sanyi-device-id", deviceId);

		if (staffId != null)
			httpRequest.addHeader("sanyi-staff-id", staffId);

		if (shopId != null) 
			httpRequest.addHeader("sanyi-shop-id", shopId);
		
		if (deviceName != null)
			httpRequest.addHeader("sanyi-device-name", deviceName);
		
		if(versionName != null)
			httpRequest.addHeader("sanyi-version-name", versionName);
		
		if(clientSystemName != null)
			httpRequest.addHeader("sanyi-os-type", clientSystemName);
		
		if (clientSystemVersion != null)
			httpRequest.addHeader("sanyi-os-version", clientSystemVersion);
		
		if(local_ip == null) {
			local_ip = NetUtil.getLocalIpAddress();
		}
		
		httpRequest.addHeader("sanyi-client-ip", local_ip);
		
		httpRequest.addHeader("sanyi-version-code", String.valueOf(currentVersionCode));
		
		httpRequest.addHeader("sanyi-product-code", String.valueOf(productCode));

		//加入区域，语言和编码
		Locale locale = Locale.getDefault();
		// zh with country CN sends zh-CN; any other Chinese locale, such as zh_TW, zh_HK or plain
		// zh, sends zh-TW; every other language sends en-US.
		if (locale.getLanguage().equalsIgnoreCase("zh")) {
			if (locale.getCountry().equalsIgnoreCase("CN")) {
				httpRequest.addHeader("Accept-Language", "zh-CN");
			} else {
				httpRequest.addHeader("Accept-Language", "zh-TW");
			}
		} else
			httpRequest.addHeader("Accept-Language", "en-US");

		//每次请求都带上sessionToken
		if(SanyiSDK.getSDK().getSessionToken() != null){
			httpRequest.addHeader("sanyi-session-token", SanyiSDK.getSDK().getSessionToken());
		}

	}

	//从响应头读取服务端耗时并记录
	public void recordServerTime(PosAgentRequest request, HttpResponse response) {
		// Missing or non-numeric headers come through as -1, and the duration is narrowed to int.
		long httpStartTime = retriverLongValueFromHeader(response, "Sanyi-Request-Handle-Start-Time");
		long httpEndTime = retriverLongValueFromHeader(response, "Sanyi-Request-Handle-End-Time");
		long duration = retriverLongValueFromHeader(response, "Sanyi-Request-Duration-Time");
		String webServerTime = retriverStringValueFromHeader(response, "X-WebServer-Time");
		request.recordHttpMonitor(httpStartTime, httpEndTime, (int) duration, webServerTime);
	}

	/**
	 * params stays null when the request has no body, and then doRequest adds no content type.
	 */
	private static class POSAgentRequestWrapper {
		PosAgentRequest request;
		StringEntity params;

		public POSAgentRequestWrapper(PosAgentRequest request) {
			super();
			this.request = request;
		}

		public POSAgentRequestWrapper(PosAgentRequest request, List<NameValuePair> params) {
			this(request);
			try {
				// Encodes the pairs as name=value&... in UTF-8; if encoding fails, params stays
				// null and the request goes out without a body.
				this.params = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		public POSAgentRequestWrapper(PosAgentRequest request, String params) {
			this(request);
			try {
				this.params = new StringEntity(params,  HTTP.UTF_8);
			} catch (UnsupportedCharsetException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Memory is recorded here on enqueue and again when the request finishes, giving a before and
	 * after pair. If put is interrupted, the request is not queued and lasestRequest is left
	 * unchanged.
	 */
	public synchronized void pushRequest(PosAgentRequest request, List<NameValuePair> params) {
		try {
			//记录内存
			request.recordMemory();
			tasks.put(new POSAgentRequestWrapper(request, params));
			lasestRequest = request;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public synchronized void pushRequest(PosAgentRequest request) {
		try {
			//记录内存
			request.recordMemory();
			tasks.put(new POSAgentRequestWrapper(request));
			lasestRequest = request;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public synchronized void pushRequest(PosAgentRequest request, String params) {
		try {
			//记录内存
			request.recordMemory();
			tasks.put(new POSAgentRequestWrapper(request, params));
			lasestRequest = request;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public synchronized PosAgentRequest getLastestRequest() {
		return lasestRequest;
	}

	/**
	 * Counts only queued requests; the one the worker is executing has already left the queue.
	 */
	public boolean hasUnSendRequest() {
		return !tasks.isEmpty();
	}
	
	public void stop() {
		this.stoped = true;
	}
	
	public boolean isStoped() {
		return stoped;
	}
	
	public void restart() {
		this.stoped = false;
	}

	public synchronized PosAgentRequest takeFinishedRequest(Integer requestId) {
		// Removing the entry means each id can be collected once; an unknown or already taken id
		// returns null.
		return finishTasks.remove(requestId);
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getStaffId() {
		return staffId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getShopId() {
		return shopId;
	}

	public int getCurrentVersionCode() {
		return currentVersionCode;
	}
	
	public String getVersionInfo(){
		// For example, name "1.2" and code 35 give "1.2.35"; an unset name gives "null.35".
		return this.versionName+"."+this.currentVersionCode;
	}

	public int getProductCode(){
		return productCode;
	}
	
	private String readResponse(HttpResponse response) throws IOException {
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(response.getEntity().getContent(), "utf-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			// Lines are joined without separators, matching the String branch of
			// PosAgentRequest.convertResponse.
			while((line = reader.readLine()) != null) {
				sb.append(line);
			}

			return sb.toString();
		}catch(IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Parses only the first header with that name; an absent header or a value such as "12ms"
	 * gives -1.
	 */
	public long retriverLongValueFromHeader(HttpResponse response, String headerName) {
		long value = -1;
		Header[] headers;
		if ((headers = response.getHeaders(headerName)) != null) {
			if (headers.length > 0) {
				try {
					value = Long.parseLong(headers[0].getValue());
				} catch (NumberFormatException e) {
					value = -1;
				}
			}
		}
		return value;
	}
	
	public String retriverStringValueFromHeader(HttpResponse response, String headerName) {
		Header[] headers;
		if ((headers = response.getHeaders(headerName)) != null) {
			if (headers.length > 0) {
				// Returns the first value only, or null when the header is absent.
				return headers[0].getValue();
			}
		}
		return null;
	}
}
