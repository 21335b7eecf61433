/*
 * Abstract base for searchable items; each subclass supplies its pinyin codes and holds a pinyin
 * string.
 */
package com.dallavan.sdk.able;

public abstract class ISearchAble {
	public String pinyin;

	public abstract String getPinyinCodes();
}
