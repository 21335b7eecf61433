package com.dallavan.sdk.model.scala;

/**
 * 修改密码的结果
 */
public class ChangePwdResult {
}
