/*
 * Single callback handing a RegisteData to the implementer's save method.
 */
package com.dallavan.sdk.api.inters;

import com.dallavan.sdk.api.RegisteData;

public interface ISaveRegisterListener {
	void save(RegisteData data);
}
