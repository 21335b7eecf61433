/*
 * Process-wide singleton that links a point-of-sale client to its backend host. Init builds the
 * endpoint URLs, then creates and starts the PosAgent that sends queued requests, and applies the
 * device registration headers. Staff lookups check access codes against restaurant data held in
 * the static rest field. Updates arrive either over a websocket or from a scheduled task that
 * keeps pushing polling requests; parseOperation handles each response, refreshing shared static
 * data when the version changes and passing notifications to listeners registered by caller name.
 * A separate token-guarded loop keeps asking the cloud for the shop list until it succeeds or is
 * cancelled.
 */
package com.dallavan.sdk.api;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.IPollingListener;
import com.dallavan.sdk.api.inters.ISaveRegisterListener;
import com.dallavan.sdk.api.inters.PushRequestListener;
import com.dallavan.sdk.api.services.cloud._GetShopListRequest;
import com.dallavan.sdk.api.websocket.ConnHelper;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.core.PosAgent;
import com.dallavan.sdk.core.PosAgentRequest;
import com.dallavan.sdk.core.SanyiHttpClient;
import com.dallavan.sdk.model.OperationData;
import com.dallavan.sdk.model.SeatEntity;
import com.dallavan.sdk.model.ShopPrinter;
import com.dallavan.sdk.model.cloud.ShopList;
import com.dallavan.sdk.model.cloud.ShopListParam;
import com.dallavan.sdk.model.rest.ProductRest;
import com.dallavan.sdk.model.rest.Rest;
import com.dallavan.sdk.model.rest.StaffRest;
import com.dallavan.sdk.model.rest.Units;
import com.dallavan.sdk.model.scala.SoldoutResult;
import com.dallavan.sdk.model.scala.check.CashierParamResult;
import com.dallavan.sdk.utils.DecodeWrapper;
import com.dallavan.sdk.utils.GenericHelper;
import com.dallavan.sdk.utils.LoggerWrapper;
import com.dallavan.sdk.utils.LongSparseArray;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class SanyiSDK {

	/**
	 * Holder class: the JVM creates the instance only when getSDK first touches this class, and
	 * class initialization guarantees it is created once.
	 */
	private static class SDKHolder{
		public static SanyiSDK instance = new SanyiSDK();
	}

	private SanyiSDK(){}

	public static SanyiSDK getSDK(){
		return SDKHolder.instance;
	}

	private boolean isInit = false;
	public PosAgent agent;
	private String host;
	/**
	 * Set true by any successful polling response and false after a polling failure; it decides
	 * whether a later failure still notifies listeners.
	 */
	public boolean isHostNetworkWell = true;//用户判断与与后台的连接是否畅通
	
	private LoggerWrapper logger;
	public DecodeWrapper decodeWrapper;
	private ISaveRegisterListener saveRegListener;
	private PushRequestListener pushRequestListener;

	private String sessionToken;
	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	private _GetShopListRequest.IGetShopListListener iGetShopListListener;

	public void setiGetShopListListener(_GetShopListRequest.IGetShopListListener iGetShopListListener) {
		this.iGetShopListListener = iGetShopListListener;
	}

	/**
	 * Loaded once, for the JVM default locale at the time the singleton is built.
	 */
	public ResourceBundle internationBundle = ResourceBundle.getBundle("com.dallavan.sdk.properties.language", Locale.getDefault());

	public void init(HttpClient client, String host, int versioncode, String versionName, int productId, String uuid) {
		this.uuid = uuid;
		this.host = host;
		AgentRequests.baseUrl = "http://"+this.host+"/smartpos/";
		AgentRequests.port_9090_base_url = "http://"+this.host+":9090/smartpos/";
		AgentRequests.port_9090_url = "http://"+this.host+":9090/";
		AgentRequests.wsUrl = "ws://"+this.host+":9090/smartpos/ws/";
		isInit = true;
		agent = new PosAgent(new SanyiHttpClient(client));
		agent.init(versioncode, versionName, productId);
		// Registration may be stored before init; this replays it into the agent now that the
		// agent exists.
		if(registerData != null)
			regHttpHeader(registerData);
		agent.start();
	}
	
	/**
	 * Ignored until init has created the agent.
	 */
	public void initClientInfo(String clientSystemName, String clientSystemVersion){
		if(isInit)
			agent.initClientInfo(clientSystemName, clientSystemVersion);
	}

	/**
	 * Any call after the first initialization returns at once. The registration data is stored
	 * first so that the inner init applies it before the agent starts.
	 */
	public void init(HttpClient client, String host, int versioncode, String versionName, int productId, String uuid, RegisteData registeData) {
		if(isInit)
			return;
		isInit = true;
		registerData = registeData;
		init(client, host, versioncode, versionName, productId, uuid);
	}

	public boolean isInit() {
		return isInit;
	}

	public void initLogger(LoggerWrapper log){
		logger = log;
	}

	public void initDecodeWrapper(DecodeWrapper decodeWrapper) {
		this.decodeWrapper = decodeWrapper;
	}

	public void initRequestListener(PushRequestListener listener){
		pushRequestListener = listener;
	}
	
	/**
	 * Ignored until init has created the agent, so call it after init.
	 */
	public void initRequestCompleteListener(PosAgent.PosAgentRequestListener listener){
		if(isInit)
			agent.setRequsetCompleteListener(listener);
	}

	public void Log(String tag,String info){
		if(logger!=null){
			logger.debug(tag, info);
		}
	}

	public String getHost() {
		return host;
	}

	public void setHost(String h) {
		this.host = h;
		// Rebuilds every URL for the new host, using the 9090 port constant.
		setPort(AgentRequests.PORT_9090);
	}

	/**
	 * The port string is appended right after the host with no separator, so it must carry its own
	 * colon. baseUrl takes no port. The cloud URL is reset to a fixed value on every call.
	 */
	public void setPort(String port){
		AgentRequests.port = port;
		AgentRequests.baseUrl = "http://"+this.host+"/smartpos/";
		AgentRequests.port_9090_base_url = "http://"+this.host+port+"/smartpos/";
		AgentRequests.port_9090_url = "http://"+this.host+port+"/";
		AgentRequests.wsUrl = "ws://"+this.host+port+"/smartpos/ws/";
		AgentRequests.cloudUrl = "http://www.test.dallavan.com";
	}

	public String getBaseUrl() {
		return AgentRequests.baseUrl;
	}
	
	/**
	 * The data is always stored. The agent's device id, name and shop id headers are set only once
	 * init has run; before that, init applies them later.
	 */
	public void regHttpHeader(RegisteData rd) {
		registerData = rd;
		if(isInit){
			agent.setDeviceId(Integer.toString(registerData.getDeviceId()));
			agent.setDeviceName(registerData.getPosName());
			agent.setShopId(Integer.toString(registerData.getShopId()));
		}
	}
	
	/**
	 * Only stores the callback; the no-argument overload passes the current registration data to
	 * it.
	 */
	public void saveRegisterData(ISaveRegisterListener callback) {
		saveRegListener = callback;
	}

	/**
	 * Does nothing if no callback was registered.
	 */
	public void saveRegisterData(){
		if(saveRegListener!=null){
			saveRegListener.save(registerData);
		}
	}

	/**
	 * Ignored until init has created the agent.
	 */
	public void regStaffId(long staffId){
		if(isInit)
			agent.setStaffId(String.valueOf(staffId));
	}
	
	/**
	 * Queues the request with form-style parameters, then reports it to the push listener if one
	 * is set. The other overloads do the same with a string body or with no parameters.
	 */
	public void pushAgentRequest(PosAgentRequest request, List<NameValuePair> params){
		agent.pushRequest(request, params);
		if(pushRequestListener != null)
			pushRequestListener.startRequest(request);
	}

    public void pushAgentRequest(PosAgentRequest request, String params){
        agent.pushRequest(request, params);
        if(pushRequestListener != null)
            pushRequestListener.startRequest(request);
    }
	
	public void pushAgentRequest(PosAgentRequest request) {
		agent.pushRequest(request);
		if(pushRequestListener != null)
			pushRequestListener.startRequest(request);
	}
	
	/*****************上面是跟后台的连接, 下面是各种回调********************/
	private long version = 1;//借用版本号逻辑作来pollingRequest基准
	/**
	 * A single thread, so at most one polling tick runs at a time.
	 */
	private ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
	/**
	 * One listener per caller key; every dispatch loop below walks all of its values.
	 */
	public Map<String, IPollingListener> pollingListener = new HashMap<String, IPollingListener>();

	/********程序单例所需数据************/
	public static LongSparseArray<OperationData.OperationCashierBill> bills = new LongSparseArray<OperationData.OperationCashierBill>(); 
	/**
	 * Static state shared across the app and refreshed by each operation-data update.
	 */
	public static int customerCount = 0;
	public AgentRequests.POSPollingRequest posPolling;
	public AgentRequests.GetShopListRequest shopListRequest;
	public static RegisteData registerData;
	public static StaffRest currentUser;
	public static String uuid;
	public static Rest rest;

	/**
	 * 安装相应的通知接口回调
	 */
	public void installPollingListener(String caller, IPollingListener pl) {
		// Null or empty caller names and null listeners are ignored. A repeat caller replaces its
		// earlier listener, so each caller keeps exactly one.
		if (caller == null || caller.equals("") ||pl == null) {
			return;
		}
		IPollingListener polling = pollingListener.get(caller);
		if (polling == null) {
			pollingListener.put(caller, pl);
		} else {
			pollingListener.remove(caller);
			pollingListener.put(caller, pl);
		}
	}

	/**
	 * 解除注册的通知接口
	 */
	public void removePollingListener(String caller) {
		// Removing an unknown or empty caller is a no-op.
		if (caller == null || caller.equals("")) {
			return;
		}
		IPollingListener polling = pollingListener.get(caller);
		if (polling != null) {
			pollingListener.remove(caller);
		}
	}

	/**
	 * Milliseconds between polling ticks; zero or less means the task uses 2000.
	 */
	private long period;//定时器的间隔时间
	private ScheduledFuture<?> pollingTask;

	/**
	 * Serialises the current cloud token and this device's uuid to JSON with Gson; it reads the
	 * shared token, not the argument of startScanPollingTask.
	 */
	public String getScanParams(){
		ShopListParam param = new ShopListParam(SanyiCloudRequests.token,uuid);
		return new Gson().toJson(param);
	}

	/**
	 * Clearing the token makes any pending shop-list callback drop its result and stop retrying.
	 */
	public void cancelScanPolling(){
		SanyiCloudRequests.token = null;
	}

	/**
	 * Needs setiGetShopListListener first, since results go only to that listener. Each failure
	 * re-enters here, so the request repeats until success or cancellation.
	 */
	public void startScanPollingTask(final String token){
		if(iGetShopListListener==null){
			throw new NullPointerException("iGetShopListListener is null");
		}
		agent.pushRequest(getShopListRequest(token), getScanParams());
	}

	public void setPollingPeriod(long period) {
		this.period = period;
	}

	/**
	 * -1 means no KDS id is added to the polling request.
	 */
	public boolean startPolling() {
		return startPolling(-1);
	}

	/**
	 * Null when no registration has been stored.
	 */
	public static Long getShopId() {
		if (registerData != null) {
			return (long) registerData.getShopId();
		}
		return null;
	}

	/**
	 * Needs currentUser to be set, normally by login.
	 */
	public static long getStaffId() {
		return currentUser.getId();
	}

	public static long getDeviceId() {
		if ( registerData != null) {
			return registerData.getDeviceId();
		}
		// -1 marks that no registration has been stored.
		return -1;// we can't retreive deviceId, something went wrong
	}
	
	/**
	 * Compares the SHA-1 of access code plus shop salt with each staff password, or the raw code
	 * with the staff RFID. The first match wins; an empty staff list returns null.
	 */
	public StaffRest getStaffByAccessCode(String accessCode, boolean saveCurrentStaff) {
		String passwd = GenericHelper.SHA1(accessCode + rest.operationData.shop.salt);
		StaffRest s = null;
		if(rest.staffs.size() == 0)
			return null;
		for (StaffRest staff : rest.staffs) {
			if (staff.getPassword().equals(passwd) ||(staff.getRfid()!=null &&  staff.getRfid().equals(accessCode))) {
				s = staff;
				// Only login records the matched staff as current user and sends their id to the
				// agent.
				if(saveCurrentStaff){
					currentUser = s;
					regStaffId(s.getId());
				}
				break;
			}
		}
		return s;
	}
	
	public boolean login(String accessCode) {
		return getStaffByAccessCode(accessCode,true)!=null;
	}

	public StaffRest getStaff(String accessCode) {
		return getStaffByAccessCode(accessCode,false);
	}
	
    /**
     * Linear scan of the loaded staff list; null when no id matches.
     */
    public StaffRest getStaffById(long id){
        for (StaffRest staff : rest.staffs) {
	    	if(staff.id.longValue() == id){
				return staff;
			}
	    }
		return null;
	}
	
	/**
	 * Needs currentUser to be set; true when its role lists the permission id.
	 */
	public static boolean getCurrentStaffPermissionById(int id){
		for(Long lper: currentUser.role.perms ){
			if(id == lper) return true;
		}
		return false;
	}
	
	/**
	 * False for a null staff; otherwise true when the role's permission list holds the id.
	 */
	public static boolean getPermissionByStaff(StaffRest m, int id){
		if(m!=null)
			for(Long lper: m.role.perms ){
				if(lper == id) return true;
			}
		return false;
	}
	
	/**
	 * Same check as getPermissionByStaff, but against the role's discount ids.
	 */
	public static boolean getDiscountByStaff(StaffRest m, int id){
		if(m!=null)
			for(Long ldis: m.role.discounts ){
				if(ldis == id) return true;
			}
		return false;
	}
	 
	/**
	 * Decided in order: a null staff or promotion is refused, promotion type 10 is always allowed,
	 * and a promotion with no role list is open to all. Otherwise one of its role ids must appear
	 * in the staff role's discount ids.
	 */
	public static boolean hasPromotionPower(StaffRest s , CashierParamResult.Promotion p){ 
		if(s == null || p == null )
			return false; 
		if(p.promotionType == 10)
			return true;  
		if((p.roles == null || p.roles.size()<=0) ) //没有角色限制
			return true;
		else{
			boolean isRolePremissioned = false; 
			for(CashierParamResult.Promotion.Role r: p.roles){
				for(Long l: s.role.discounts){
					if(r.id == l){
						isRolePremissioned = true;
						break;
					}
				}
			}
			return isRolePremissioned;
		}
	}

	/**
	 * Built as the configured API URL, then the registered shop id, then the member query path.
	 */
	public String getMemberQueryRequestUrl() {
		return rest.config.apiUrl + getShopId() + "/member/query";
	}

	/**
	 * With shop "A" and seats whose table names are "T1" and "T2", this gives "A(T1、T2)". An empty
	 * list gives "A()", and seats not found are skipped.
	 */
	public String getOutProductBody(List<Long> seats) {
		String body = rest.operationData.shop.name + "(";
		if(seats.size() != 1) {
			for(int i = 0; i < seats.size(); i++) {
				SeatEntity seat = rest.operationData.getSeat(seats.get(i).longValue());
				if(seat != null) {
					body = body + seat.tableName;
					if(i < seats.size() - 1)
						body = body + "、";
				}
			}
			body = body + ")";
		} else {
			// One seat takes this branch; an unknown seat gives an empty name, as in "A()".
			SeatEntity seat = rest.operationData.getSeat(seats.get(0).longValue());
			body = body + String.format("%s)", seat == null ? "" : seat.tableName);
		}
		return body;
	}

	public String getOutProductDetail(long billId) {
		return "订单号：" + billId;
	}

	/**
	 * Up to 10 pooled connections, HTTP/1.1, UTF-8 element charset, and 20-second connect and read
	 * timeouts.
	 */
	public HttpParams getHttpParams() {
		HttpParams httpParams = new BasicHttpParams();
		ConnManagerParams.setMaxTotalConnections(httpParams, 10);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		httpParams.setParameter("http.protocol.element-charset", "UTF-8");
		HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
		HttpConnectionParams.setSoTimeout(httpParams, 20000);
		return httpParams;
	}

	private boolean startPollingTask(final int kdsid) {
		// Polling needs a device id and a shop id, so without registration this returns false and
		// schedules nothing.
		if(!isInit){
			if(posPolling == null)
				return false;
		}
		if(agent.getDeviceId() == null){
			return false;
		}
		if(getShopId() == null ){
			return false;
		}
		if(period <= 0)
			setPollingPeriod(2000);
		// Config is initialised before the first tick reads it.
		rest.config.initConfig();
		// 再次开始时先停掉上一次的定时任务
		if(pollingTask != null)
			pollingTask.cancel(false);
		// Any earlier task is cancelled without interrupting a running tick before a new one
		// starts. The first tick runs at once, then one every period.
		pollingTask = executorService.scheduleAtFixedRate(new Runnable() {

			@Override
			public void run() {
				// A new polling request is pushed unless a request is still waiting to send and
				// the newest one is itself a polling request, so slow replies don't pile up
				// duplicates.
				if (!agent.hasUnSendRequest() || !(agent.getLastestRequest() instanceof AgentRequests.POSPollingRequest)) {
					agent.pushRequest(getPollingRequest(kdsid));
				}
			}

		}, 0, period, TimeUnit.MILLISECONDS);
		return true;
	}
	
	public boolean startPolling(int kdsid) {
		// Re-applies the registration headers before either update channel starts.
		regHttpHeader(registerData);
		// Websocket refresh needs decodeWrapper set beforehand; if the connection is interrupted,
		// this falls back to timed polling.
		if(rest.config.refreshType != null && rest.config.refreshType.equals("websocket")) {
			if(getSDK().decodeWrapper == null)
				throw new NullPointerException(" SanyiSDK decodeWrapper is null");
			try {
				ConnHelper.getConnInstance();
				return true;
			} catch (InterruptedException e) {
				//websocket连接失败时退回到定时轮询
				e.printStackTrace();
			}
		}
		return startPollingTask(kdsid);
	}

	/**
	 * Tells every listener the link is back and marks the host reachable.
	 */
	public void pollingRequestNormal() { 
		for (IPollingListener polling : pollingListener.values()) {
			if (polling != null)
				polling.net_normal();
		}
		isHostNetworkWell = true;
	}
	
	public void restaurantDownloadComplete() {
		for (IPollingListener polling : pollingListener.values()) {
			if (polling != null)
				polling.RestaurantDataUpdateComplete();
		}
	}

	/**
	 * Tells every listener the link failed and marks the host unreachable.
	 */
	public void pollingRequestFailed() {
		for (IPollingListener polling : pollingListener.values()) {
			if (polling != null)
				polling.onFail(IListener.LINK_FAIL);
		}
		isHostNetworkWell = false;
	}
	
	/**
	 * Null responses are ignored. Otherwise this tells every listener the link is normal, then
	 * does a full data refresh when the server version differs, then passes on KDS orders, then
	 * each notification.
	 */
	public void parseOperation(OperationData resp) {
		if(resp == null) return;
		if(resp.sessionToken != null) {
			setSessionToken(resp.sessionToken);
		}
		for (IPollingListener polling : pollingListener.values()) {
			if (polling != null)
				polling.net_normal();
		}
		isHostNetworkWell = true;
		//版本号不一致，更新全部的数据
		if (resp.version != version) {
			// A response without a customer count leaves the stored version unchanged, so the next
			// poll asks again from the same version.
			if(resp.customerCount!=null){
				version = resp.version;
				updateOperationData(resp);
				for (IPollingListener polling : pollingListener.values()) {
					if (polling != null) {
						polling.OperationDataUpdate();
						polling.UpdateSoldoutDish();
					}
				}
			}
		}
		if(resp.kdsGoodsOrders != null) {
			for (IPollingListener polling : pollingListener.values()) {
				if (polling != null)
					polling.kdsOrderUpdate(resp.kdsGoodsOrders);
			}
		}
		//系统返回的接口方法
		for (OperationData.Notification no : resp.notifications) {
			for (IPollingListener polling : pollingListener.values()) {
				if (polling != null) {
					// Each notification type calls its own handler. Types 10 and 13 or higher, and
					// any other unknown type, go to OtherNotification.
					switch (no.notificationType) {
					case 1:
						polling.RestaurantDataUpdate();
						break;
					case 2:
						polling.SoldOutUpdate(no);
						break;
					case 3:
						polling.ClearSoldOutUpdate(no);
						break;
					case 4:
						polling.ForceUnlockTable(no);
						break;
					case 5:
						polling.VersionUpdate(no);
						break;
					case 6:
						polling.PasswordChanged(no);
						break;
					case 7:
						polling.ShopClosed(no);
						break;
					case 8:
						polling.ShopOpen(no);
						break;
					case 9:
						polling.ShopMaintain(no);
						break;
					case 11:
						polling.WeChatPaySuccessed(no);
						break;
					case 12:
						//排队队列更新
						polling.QueueDataUpdate();
						break;
					default:
						polling.OtherNotification(no);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * The captured token ties this request to one scan session. Responses are dropped once the
	 * shared token is cleared or changed, and a null body is reported as STATUS_NULL.
	 */
	public AgentRequests.GetShopListRequest getShopListRequest( final String token){
		return new AgentRequests.GetShopListRequest() {
			@Override
			public void onReceviceResponse(ShopList resp) {
				if(SanyiCloudRequests.token == null)
					return;
				if(!token.equals(SanyiCloudRequests.token))
					return;
                if(iGetShopListListener == null)
                    return;
                if(resp != null){
                    iGetShopListListener.onSuccess(resp);
                }else{
                    iGetShopListListener.onFail(IListener.STATUS_NULL);
                }
			}

			@Override
			public void onReceviceFailResponse(String resp) {
				super.onReceviceFailResponse(resp);
				if(SanyiCloudRequests.token==null)
					return;
				if(!token.equals(SanyiCloudRequests.token))
					return;
				// Retries at once with the same token, so failures loop until cancelled or
				// replaced.
				startScanPollingTask(token);
			}
		};
	}
	
	public AgentRequests.POSPollingRequest getPollingRequest(int kdsid) {
		// The server is asked for changes since the stored version. With version 5 and kdsid 3 the
		// parameter is "5?kds=3"; with kdsid at 0 or below it is just "5".
		String parameter = Long.toString(version);
		if(kdsid>0) {
			parameter = parameter + "?kds=" + kdsid;
		}
		return new AgentRequests.POSPollingRequest(parameter) {
			@Override
			public void onReceviceResponse(OperationData resp) {
				parseOperation(resp);
			}
			
			@Override
			public void onReceviceFailResponse(String resp) {
				super.onReceviceFailResponse(resp);
				// Only the first failure after a good period notifies listeners; repeats stay
				// silent until a good response resets the flag.
				if(!isHostNetworkWell) return;
				for (IPollingListener polling : pollingListener.values()) {
					if (polling != null)
						polling.onFail(IListener.LINK_FAIL);
				}
				isHostNetworkWell = false;
			}
		};
	}

	public AgentRequests.POSPollingRequest getPollingRequest() {
		return getPollingRequest(-1);
	}
	
	/**
	 * Sends one polling request at once without a KDS id.
	 */
	public void activePollingRequest() {
		pushAgentRequest(getPollingRequest());
	}

	public boolean canLinkToHost() {
		return isHostNetworkWell;
	}

	/**
	 * The operation data is stored before the table groups, combined tables and sold-out flags are
	 * rebuilt, since all three read it.
	 */
	private static void parseOperationData(OperationData op) {
		if(op == null) return;
		customerCount = op.customerCount;
		rest.operationData = op;
		rest.initTableGroups();
		rest.initCombineTables();
		updateSoldoutDish();
	}

	/**
	 * Needs currentUser to be set; it is replaced by the entry in the new list with the same id.
	 */
	public static void updateCurrentUser(List<StaffRest> staffs) {
		for (StaffRest staff : staffs) {
			if (staff.id.equals(currentUser.id)) {
				currentUser = staff;
			}
		}
	}

	/**
	 * Every product in both the category lists and the search lists is first reset to not sold
	 * out. Then every matching sold-out entry is applied, so if several match, the last one wins.
	 */
	private static void updateSoldoutDish() {
		for(Units u : rest.products) {
			for(ProductRest p : u.products) {
				p.setLongterm(false);
				p.setSoldout(false);
				p.setSoldoutCount(0.0);

				for (SoldoutResult m : rest.operationData.soldouts) {
					if (m.productId == p.id) {
						p.setSoldout(true);
						p.setSoldoutCount(m.count);
						p.setLongterm(m.longterm);
					}
				}
			}
		}
		for(Units u : rest.searchProducts) {
			for(ProductRest p : u.products) {
				p.setLongterm(false);
				p.setSoldout(false);
				p.setSoldoutCount(0.0);

				for (SoldoutResult m : rest.operationData.soldouts) {
					if (m.productId == p.id) {
						p.setSoldout(true);
						p.setSoldoutCount(m.count);
						p.setLongterm(m.longterm);
					}
				}
			}
		}
	}

	/**
	 * Synchronized on the class, so two updates can't interleave their writes to the shared rest
	 * data.
	 */
	public static synchronized void updateOperationData(OperationData operationData) {
		parseOperationData(operationData);
	}

	/**
	 * True only when every shop printer has state 1; an empty printer list also gives true.
	 */
	public static boolean getPrinterStatus() {
		for (ShopPrinter printer : rest.operationData.shopPrinters) {
			if (printer.stateId != 1) {
				return false;
			}
		}
		return true;
	}
}
