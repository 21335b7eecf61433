/*
 * Carries the boolean outcome of a daily reprint request.
 */
package com.dallavan.sdk.model;

public class ReprintDailyResult {
    public boolean result;
}
