/*
 * Collects request values in a fresh HashMap per getBuilder call, keyed by Request.IKey as
 * Request.getValue looks them up; addPair chains, and a repeated key overwrites.
 */
package com.dallavan.sdk.api.builder;

import com.dallavan.sdk.api.inters.Request;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder {

	private Map<Object, Object> mParams;
	private ParamsBuilder() {
		mParams = new HashMap<>();
	}

	public static ParamsBuilder getBuilder() {
		return new ParamsBuilder();
	}

	public ParamsBuilder addPair(Request.IKey key, Object value) {
		mParams.put(key, value);
		return this;
	}

	public Map getParams() {
		return mParams;
	}

}
