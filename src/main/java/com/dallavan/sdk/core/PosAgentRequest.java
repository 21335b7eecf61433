/*
 * Models one HTTP call to the agent: init sets the verb, URL and expected result type,
 * getHttpRequest builds the matching Apache request, and the body is turned into either raw text
 * or a Gson-parsed object. After setting a response code, the client converts a success body with
 * convertResponse or an error body into a ResultInfo. onRequestSuccess or onRequestException then
 * hands the outcome to the subclass callbacks. Memory and HTTP timing records pile up in one list
 * until clearMonitorRecords empties it.
 */
package com.dallavan.sdk.core;

import com.dallavan.sdk.gson.GsonFactory;
import com.dallavan.sdk.model.scala.ResultInfo;
import com.dallavan.sdk.utils.DateHelper;
import com.dallavan.sdk.utils.HttpMonitorRecord;
import com.dallavan.sdk.utils.MemoryMonitor;
import com.dallavan.sdk.utils.MemoryMonitorRecord;
import com.dallavan.sdk.utils.SanyiMonitorRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class PosAgentRequest<T> {

	// Returns the parsed error body, which is null after any setResponseCode until a failing body
	// has been converted.
	public ResultInfo getResultInfo() {
		return failResult;
	}

	private String method;
	private String url;
	private Class<T> resultClass;
	private T result;
	private ResultInfo failResult;
	// Zero means success; SanyiHttpClient writes failure codes such as 400 or 601 here.
	private int responseCode = 0;
	private String requestErrorMessage;
	private List<SanyiMonitorRecord> monitorRecoreds = new ArrayList<SanyiMonitorRecord>();

	public String getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void init(String method, String url, Class<T> resultClass) {
		this.method = method;
		this.url = url;
		this.resultClass = resultClass;
	}

	/**
	 * 根据Request返回结果类型转换返回结果
	 */
	void convertResponse(Reader content) throws IOException {
		// True when resultClass is String or any supertype of it, such as Object or CharSequence,
		// so those requests receive the raw body text instead of parsed JSON.
		if (resultClass.isAssignableFrom(String.class)) {
			BufferedReader br = new BufferedReader(content);
			StringBuffer sb = new StringBuffer();
			String s = null;
			try {
				// readLine strips line breaks, so a body "a\nb" is stored as "ab".
				while((s = br.readLine()) != null) {
					sb.append(s);
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
			result = (T) sb.toString();
		} else {
			// Gson reads the stream directly; malformed JSON throws JsonSyntaxException, which
			// SanyiHttpClient maps to code 421.
			result = GsonFactory.getGson().fromJson(content, resultClass);
		}
	}

	void convertResponse(String content) {
		if (resultClass.isAssignableFrom(String.class)) {
			result = (T) content;
		} else {
			result = GsonFactory.getGson().fromJson(content, resultClass);
		}
	}
	
	// Error bodies are always parsed as ResultInfo, whatever T is.
	void converRequestFailResponse(Reader content) {
		failResult = GsonFactory.getGson().fromJson(content, ResultInfo.class);
	}

	void converRequestFailResponse(String content) {
		failResult = GsonFactory.getGson().fromJson(content, ResultInfo.class);
	}
	
	// Passes the text unparsed straight to the failure callback.
	void converFailResponse(String content) {
		onReceviceFailResponse(content);
	}

	/**
	 * 请求成功的回调
	 */
	public void onRequestSuccess() {
		onReceviceResponse(result);
	}

	/**
	 * 请求失败的回调
	 */
	public void onRequestException() {
		// With a parsed error of code 5, message "x" and no extra message this gives "[5],x";
		// without one, code 601 and text "m" give "[601],m", and a null text still leaves
		// "[601],".
		if (failResult != null) {
			String failMessage = "[" + failResult.code + "]" + (failResult.message == null ? "" : "," + failResult.message) + (failResult.extraMessage == null ? "" : "," + failResult.extraMessage);
			onReceviceFailResponse(failMessage);
		} else {
			String failMessage = "[" + responseCode + "]," + (requestErrorMessage == null ? "" : requestErrorMessage);
			onReceviceFailResponse(failMessage);
		}
	}

	public abstract void onReceviceResponse(T response);

	// No-op by default; subclasses override it to see failures.
	public void onReceviceFailResponse(String resp) {

	}

	// The verb is compared case-sensitively and any other value yields null. A new request object
	// is built on every call, so the log methods below create one just to read the host.
	HttpRequestBase getHttpRequest() {
		if (getMethod().equals("GET")) {
			return new HttpGet(url);
		} else if (getMethod().equals("POST")) {
			return new HttpPost(url);
		} else if (getMethod().equals("DELETE")) {
			return new HttpDelete(url);
		} 
		return null;
	}

	public void setRequestErrorMessage(String error) {
		requestErrorMessage = error;
	}

	public int getResponseCode() {
		return responseCode;
	}

	// Every outcome of a send sets its code first, so an error body from an earlier send of the
	// same request is dropped here.
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
		this.failResult = null;
	}

	public void recordMemory() {
		MemoryMonitor.MemoryInfo mi = MemoryMonitor.getMemoryInfo();
		if (mi != null)
			monitorRecoreds.add(new MemoryMonitorRecord(System.currentTimeMillis(), mi.getFreeMemory(), mi.getTotalMemory()));
	}
	
	/**
	 * 记录服务端Http耗时
	 */
	public void recordHttpMonitor(long httpStartTime, long httpEndTime, int duration, String webServerTime) {
		monitorRecoreds.add(new HttpMonitorRecord(System.currentTimeMillis(), httpStartTime, httpEndTime, duration, webServerTime));
	}

	public List<SanyiMonitorRecord>  getMonitorRecords() {
		// Returns the live list, so callers see later additions and clearMonitorRecords empties it
		// for them too.
		return monitorRecoreds;
	}

	public void clearMonitorRecords() {
		monitorRecoreds.clear();
	}
	
	private String getReqestInterface()
	{
		String inters = "";
		// A URL under the port-9090 base is logged with that prefix replaced by "SCALA/"; any
		// other URL logs an empty interface.
		if(url.contains(AgentRequests.port_9090_base_url))
			inters = url.replace(AgentRequests.port_9090_base_url, "SCALA/");
		return inters;
		
	}
	
	public String getReqeustLog()
	{
		return String.format("|Host:%s|Interface:%s|RequestTime:%s|", getHttpRequest().getURI().getHost(),getReqestInterface(),DateHelper.now());
	}

	public String getResponseLog(String response)
	{
		return String.format("|Host:%s|Interface:%s|ResponseTime:%s|Response:%s", getHttpRequest().getURI().getHost(),getReqestInterface(),DateHelper.now(),response);
	}

}
