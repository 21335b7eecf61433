package com.dallavan.sdk.model.scala;

/**
 * 估清列表
 */
public class Soldouts {
}
