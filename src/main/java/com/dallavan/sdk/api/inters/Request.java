/*
 * Abstract base for SDK requests: input values sit in a map keyed by IKey, and subclasses build
 * from them either a NameValuePair list or a JSON object with the protected add methods, then
 * implement doRequest. Typed getters fall back on missing keys, and BASE_PARAMS reads shop, device
 * and staff ids from the SDK.
 */
package com.dallavan.sdk.api.inters;

import com.dallavan.sdk.api.SanyiSDK;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused","rawtypes"})
public abstract class Request {

	public static final String DEFAULT_VALUE = "-1";

	private Map valueMap;
	
	private List<NameValuePair> mParams;
	
	private JSONObject jsonParams;
	
	protected SanyiSDK sdk;
	
	protected abstract void init();
	
	public abstract void doRequest(IListener listener);
	
	// init() runs inside the constructor, before any subclass field initialisers, so it must not
	// rely on them; valueMap is already set when it runs.
	public Request(Map map) {
		sdk = SanyiSDK.getSDK();
		valueMap = map;
		init();
	}
	
	// This constructor never calls init() and leaves valueMap null, so the getValue family throws.
	public Request() {
		sdk = SanyiSDK.getSDK();
	}

	public Object getValue(IKey key) {
		return valueMap.get(key);
	}
	
	// Parses the string form: Integer 5 gives 5, a missing key gives DEFAULT_VALUE's -1, and a
	// Double 5.0 reads as "5.0", so parseInt throws NumberFormatException.
	public int getIntValue(IKey key) {
		Object value = getValue(key);
		return Integer.parseInt(value != null ? value.toString() : DEFAULT_VALUE);
	}

	public long getLongValue(IKey key) {
		Object value = getValue(key);
		return Long.parseLong(value != null ? value.toString() : DEFAULT_VALUE);
	}

	// A missing key gives 0.0 here, not -1.
	public double getDoubleValue(IKey key) {
		Object value = getValue(key);
		return Double.parseDouble(value != null ? value.toString() : "0");
	}

	// Needs a non-null value, as toString is called unchecked; any text but "true", ignoring case,
	// gives false.
	public boolean getBooleanValue(IKey key) {
		Object value = getValue(key);
		return Boolean.parseBoolean(value.toString());
	}
	
	public String getStringValue(IKey key) {
		Object value = getValue(key);
		return value.toString();
	}
	
	public void addParam(IKey key, String value) {
		addParam(key.getKey(), value);
	}
	
	public void addBaseParam(BASE_PARAMS base_params) {
		addParam(base_params.getKey(), String.valueOf(base_params.getValue()));	
	}
	
	// Must run before addParam, which writes straight into mParams; a repeat call empties the same
	// list.
	protected void initParams() {
		if (mParams == null) {
			mParams = new ArrayList<NameValuePair>();
		} else {
			mParams.clear();
		}
	}
	
	// Must run before the JSON add methods; on reuse it removes keys from the same object, so a
	// reference from getJsonParams stays current.
	protected void initJsonParams() {
		if (jsonParams == null) {
			jsonParams = new JSONObject();
		} else {
			Iterator keys = jsonParams.keys();
			while(keys.hasNext()) {
				jsonParams.remove(keys.next().toString());
			}
		}
	}
	
	public List<NameValuePair> getParams() {
		return mParams;
	}
	
	public JSONObject getJsonParams() {
		return jsonParams;
	}
	
	protected void addParam(String key, String value) {
		mParams.add(new BasicNameValuePair(key, value));
	}
	
	protected void addJsonParam(IKey key, Object value) {
		addJsonParam(key.getKey(), value);
	}
	
	// Takes the value from the input map; a null value adds nothing, since the JSON put removes
	// the key on null.
	protected void addJsonParam(IKey key) {
		addJsonParam(key, getValue(key));
	}
	
	protected void addBaseJsonParam(BASE_PARAMS base_params) {
		addJsonParam(base_params, base_params.getValue());
	}
	
	protected void addJsonArray(IKey key, JSONArray value) {
		try {
			jsonParams.put(key.getKey(), value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	protected void addJsonObject(IKey key, JSONObject value) {
		try {
			jsonParams.put(key.getKey(), value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// A put the JSON library rejects, such as a non-finite number, is only printed and the
	// parameter is dropped.
	protected void addJsonParam(String key, Object value) {
		try {
			jsonParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// Values are read from the SDK on every getValue call, not cached.
	public static enum BASE_PARAMS implements IKey {

		SHOP_ID{
			@Override
			public long getValue() {
				return SanyiSDK.getSDK().getShopId();
			}

			@Override
			public String getKey() {
				return "shop_id";
			}
		},
		DEVICE_ID{
			@Override
			public long getValue() {
				return SanyiSDK.getSDK().getDeviceId();
			}

			@Override
			public String getKey() {
				return "device_id";
			}
		},
		STAFF_ID{
			@Override
			public long getValue() {
				return SanyiSDK.getSDK().getStaffId();
			}

			@Override
			public String getKey() {
				return "staff_id";
			}
		};

		public abstract long getValue();
	}
	
	public static interface IKey {
		String getKey();
	}
	
	// Receives the raw response JSON string on success; failures use inherited onFail.
	public static abstract class ICallBack implements IListener {
		public abstract void onSuccess(String json);
	}
	
}
