package com.dallavan.sdk.model.scala;

/**
 * 估清的结果
 */
public class Soldout {
}
