/*
 * Receives login results; LoginTask reports success with code "0".
 */
package com.lx.webgamesdk.callback;

/** 登录结果回调. */
public interface LoginCallback {

	void callback(String code, String uid, String timestamp, String sign);
}
