/*
 * Runs one payment order. onPreExecute shows a progress dialog, and doInBackground asks
 * WebApi.payByAlipay for a signed order on a worker thread. onPostExecute dismisses the dialog;
 * when the reply code is "0" and the payment plugin is installed, it builds the order string and
 * hands it to AlipayClient together with this task's handler. The reply's public key is kept in a
 * field because PayHandler reads it when the payment result arrives, so it must be set before pay
 * is called.
 */
package com.lx.webgamesdk.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.lx.webgamesdk.crypto.AlipayClient;
import com.lx.webgamesdk.crypto.PluginChecker;
import com.lx.webgamesdk.api.WebApi;
import com.lx.webgamesdk.util.LogUtil;

import java.net.URLDecoder;
import java.util.Map;

public class PayTask extends AsyncTask {
	static final String logTag = PayTask.class.getSimpleName();
	Activity activity;
	/**
	 * Handler() binds to the Looper of the constructing thread, so the task must be created on a
	 * thread with a Looper, normally the main thread, for PayHandler to run.
	 */
	private Handler handler = new PayHandler(this);
	/**
	 * Null until onPostExecute reads a successful reply.
	 */
	String alipayPublicKey;
	private ProgressDialog progressDialog;

	private String uid;
	private String fee;
	private String areaId;
	private String areaName;
	private String roleId;
	private String callbackInfo;
	private String notifyUrl;
	
	/**
	 * Only stores the order fields; doInBackground ignores its params and reads these instead.
	 */
	public PayTask(Activity activity, String uid, String fee,
			String areaId, String areaName, String roleId,
			String callbackInfo, String notifyUrl) {
		try {
			LogUtil.log(logTag, "执行异步线程构造方法");
			this.activity = activity;
			
			this.uid = uid;
			this.fee = fee;
			this.areaId = areaId;
			this.areaName = areaName;
			this.roleId = roleId;
			this.callbackInfo = callbackInfo;
			this.notifyUrl = notifyUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same launch steps as the success branch of onPostExecute, with the order and signature
	 * passed in.
	 */
	private void launchAlipay(String signOrderStr, String signStr) {
		try {
			PluginChecker pluginChecker = new PluginChecker(
					activity);

			boolean pluginInstalled = pluginChecker.isInstalled();
			if (!pluginInstalled) {
				LogUtil.log(logTag, "没有安装插件");
			} else {
				LogUtil.log(logTag, "已经安装插件");
				signOrderStr = URLDecoder.decode(signOrderStr, "UTF-8");
				String info = signOrderStr + "&sign=\"" + signStr + "\"&"
						+ getSignType();
				LogUtil.log(logTag, "info=" + info);
				AlipayClient alipayClient = new AlipayClient();
				boolean bRet = alipayClient
						.pay(info, handler, 1, activity);
				LogUtil.log(logTag, "bRet=" + bRet);
			}

		} catch (Exception e) {
			Toast.makeText(activity, "调用支付宝服务失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Same steps as onPostExecute, with the result already typed as a Map.
	 */
	private void handleResult(Map resultMap) {
		super.onPostExecute(resultMap);
		try {
			LogUtil.log(logTag, "异步操作执行结束");
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (null != resultMap) {
				// 返回信息
				String code = (String) resultMap.get("code");
				String message = (String) resultMap.get("message");
				if ("0".equals(code)) {
					String signOrderStr = (String) resultMap.get("content");
					String signStr = (String) resultMap.get("sign");
					alipayPublicKey = (String) resultMap
							.get("alipayPublicKey");

					try {
						PluginChecker pluginChecker = new PluginChecker(
								activity);

						boolean pluginInstalled = pluginChecker.isInstalled();
						if (!pluginInstalled) {
							LogUtil.log(logTag, "没有安装插件");
						} else {
							LogUtil.log(logTag, "已经安装插件");
							signOrderStr = URLDecoder.decode(signOrderStr,
									"UTF-8");
							String info = signOrderStr + "&sign=\"" + signStr
									+ "\"&" + getSignType();
							LogUtil.log(logTag, "info=" + info);
							AlipayClient alipayClient = new AlipayClient();
							boolean bRet = alipayClient
									.pay(info, handler, 1, activity);
							LogUtil.log(logTag, "bRet=" + bRet);
						}

					} catch (Exception e) {
						Toast.makeText(activity,
								"调用支付宝服务失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(activity, "系统异常，请检查网络!",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the request throws, and onPostExecute reports that as the network-error
	 * toast.
	 */
	private Map requestOrder() {
		Map resultMap = null;
		try {
			LogUtil.log(logTag, "执行异步操作中");
			
			resultMap = WebApi.payByAlipay(uid, fee, areaId, areaName, roleId, callbackInfo, notifyUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultMap;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return requestOrder();
	}

	@Override
	protected void onPostExecute(Object result) {
		Map resultMap = (Map) result;
		super.onPostExecute(resultMap);
		try {
			LogUtil.log(logTag, "异步操作执行结束");
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (null != resultMap) {
				// 返回信息
				String code = (String) resultMap.get("code");
				String message = (String) resultMap.get("message");
				// Any code other than "0" shows the server's message; a null map shows the
				// network-error toast.
				if ("0".equals(code)) {
					String signOrderStr = (String) resultMap.get("content");
					String signStr = (String) resultMap.get("sign");
					alipayPublicKey = (String) resultMap
							.get("alipayPublicKey");

					try {
						PluginChecker pluginChecker = new PluginChecker(
								activity);

						boolean pluginInstalled = pluginChecker.isInstalled();
						if (!pluginInstalled) {
							LogUtil.log(logTag, "没有安装插件");
						} else {
							LogUtil.log(logTag, "已经安装插件");
							// The server content is URL-encoded; decoding it before appending
							// gives decoded order + &sign="<sig>"&sign_type="RSA".
							signOrderStr = URLDecoder.decode(signOrderStr,
									"UTF-8");
							String info = signOrderStr + "&sign=\"" + signStr
									+ "\"&" + getSignType();
							LogUtil.log(logTag, "info=" + info);
							AlipayClient alipayClient = new AlipayClient();
							// The what value 1 is the only case PayHandler parses; any other value
							// reaches its failure toast.
							boolean bRet = alipayClient
									.pay(info, handler, 1, activity);
							LogUtil.log(logTag, "bRet=" + bRet);
						}

					} catch (Exception e) {
						Toast.makeText(activity,
								"调用支付宝服务失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(activity, "系统异常，请检查网络!",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		try {
			LogUtil.log(logTag, "开始执行异步线程");
			// Dismisses a dialog left over from an earlier run before showing a new one.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			progressDialog = ProgressDialog.show(activity, null,
					null);
			// The layout id is resolved by name at runtime through getIdentifier, which returns 0
			// when no such layout exists.
			progressDialog
					.setContentView(activity.getResources().getIdentifier(
							"lx_progressbar_dialog", "layout",
							activity.getPackageName()));
			super.onPreExecute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
	}

	private static String getSignType() {
		// Appended after the sign parameter in the order string built for the pay call.
		return "sign_type=\"RSA\"";
	}

	private static void noop() {
	}
}
