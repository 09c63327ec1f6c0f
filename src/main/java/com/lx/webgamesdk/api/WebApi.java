/*
 * Sends the SDK's account, payment, info and logging requests to fixed HTTP endpoints, with one
 * static method per endpoint, each returning the map that the matching ResponseParser method
 * builds from the reply. Every method follows the same sequence: gather inputs from its arguments,
 * SdkConfig and DeviceInfo, log them, draw a fresh 10-character random salt, derive an encryption
 * key from the hash of that salt, encrypt pipe-joined field lists with that key, and post the
 * ciphertexts together with the unencrypted salt through HttpUtil. The class keeps no state of its
 * own beyond TAG, and a null reply or any exception makes a method return null.
 */
package com.lx.webgamesdk.api;

import android.content.Context;

import com.lx.webgamesdk.config.SdkConfig;
import com.lx.webgamesdk.util.crypto.Encryptor;
import com.lx.webgamesdk.util.DeviceInfo;
import com.lx.webgamesdk.util.HashUtil;
import com.lx.webgamesdk.util.HttpUtil;
import com.lx.webgamesdk.util.LogUtil;
import com.lx.webgamesdk.util.RandomUtil;
import com.lx.webgamesdk.util.EncodeUtil;

import java.util.HashMap;
import java.util.Map;

/** 访问 WEB API. */

public class WebApi {

	private static final String TAG = WebApi.class.getSimpleName();

	/**
	 * 联系我们.
	 */
	public static Map fetchContactInfo() {
		try {
			// pid and gameId are read from SdkConfig at call time, so each request carries
			// whatever values are set at that moment; a null value is concatenated as the literal
			// text null rather than failing.
			String pid = SdkConfig.pid;
			String gameId = SdkConfig.gameId;
			String url = "http://gameapi.example/" + "info/contact.do";
			LogUtil.log(TAG, "pid=" + pid);
			LogUtil.log(TAG, "gameId=" + gameId);
			LogUtil.log(TAG, "url=" + url);
			// 加盐
			String sKey = RandomUtil.randomString(10);
			// 加密
			String enKey = EncodeUtil.encode(HashUtil.hash(sKey));
			// The identifiers are joined with | so they can be split by position, e.g. pid 1001
			// and gameId 7 give 1001|7 before encryption; a | inside either value would shift the
			// fields after it.
			String gameInfo = Encryptor.encrypt(pid + "|" + gameId, enKey);
			Map<String, String> params = new HashMap<String, String>();
			params.put("l", gameInfo);
			// The salt goes out unencrypted and is the only input to enKey, so it is what pairs
			// this request's ciphertexts with the key they were encrypted under.
			params.put("s", sKey);
			// A null result falls through to the final return null, as does any exception thrown
			// while hashing, encrypting, requesting or parsing.
			String result = HttpUtil.request(url, params);
			if (result != null) {
				// 解析返回结果
				return ResponseParser.parseContact(result);
			}
		} catch (Exception e) {
			// Failures are only printed, so a caller cannot tell a network error from an
			// encryption or parsing error, since both end in null.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 登录.
	 * 
	 * @param context
	 *            应用程序上下文.
	 * @param name
	 *            用户名
	 * @param pwd
	 *            密码
	 * @return 登陆结果
	 */
	public static Map login(Context context, String name, String pwd) {
		try {
			// The device's mobile number is read through the Context and sent as the second user
			// field, between name and password.
			String mobile = DeviceInfo.getMobile(context);
			String pid = SdkConfig.pid;
			String gameId = SdkConfig.gameId;
			String url = "http://gameapi.example/" + "user/login.do";
			LogUtil.log(TAG, "name=" + name);
			LogUtil.log(TAG, "mobile=" + mobile);
			// Only the password is masked in the log; the other inputs are written in full.
			LogUtil.log(TAG, "password=***");
			LogUtil.log(TAG, "pid=" + pid);
			LogUtil.log(TAG, "gameId=" + gameId);
			LogUtil.log(TAG, "url=" + url);
			// 加盐
			String sKey = RandomUtil.randomString(10);
			// 加密
			String enKey = EncodeUtil.encode(HashUtil.hash(sKey));
			// userInfo and gameInfo are encrypted with the same enKey from this call's salt, so
			// both belong with that one s value and cannot be mixed with another request's.
			String userInfo = Encryptor.encrypt(name + "|" + mobile + "|" + pwd, enKey);
			String gameInfo = Encryptor.encrypt(pid + "|" + gameId, enKey);
			Map<String, String> params = new HashMap<String, String>();
			params.put("u", userInfo);
			params.put("l", gameInfo);
			params.put("s", sKey);
			String result = HttpUtil.request(url, params);
			if (result != null) {
				// 解析返回结果
				return ResponseParser.parseLogin(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 重置密码.
	 * 
	 * @param name
	 *            用户名
	 * @param pwd
	 *            密码
	 * @return 重置结果
	 */
	public static Map resetPassword(String name, String pwd) {
		// Unlike login, no device or SdkConfig data is read here; the whole payload is name|pwd
		// under u with the salt under s.
		try {
			String url = "http://gameapi.example/"
					+ "usermanager/resetpwd.do";
			LogUtil.log(TAG, "name=" + name);
			LogUtil.log(TAG, "password=***");
			LogUtil.log(TAG, "url=" + url);
			// 加盐
			String sKey = RandomUtil.randomString(10);
			// 加密
			String enKey = EncodeUtil.encode(HashUtil.hash(sKey));
			String userInfo = Encryptor.encrypt(name + "|" + pwd, enKey);
			Map<String, String> params = new HashMap<String, String>();
			params.put("u", userInfo);
			params.put("s", sKey);
			String result = HttpUtil.request(url, params);
			if (result != null) {
				// 解析返回结果
				return ResponseParser.parseResetPassword(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取验证码.
	 * 
	 * @param name
	 *            用户名
	 * @param mobile
	 *            手机号码
	 * @param sendType
	 *            短信发送类型
	 * @return 获取验证码结果
	 */
	public static Map sendVerificationCode(String name, String mobile,
			String sendType) {
		try {
			String url = "http://gameapi.example/"
					+ "usermanager/sendyzm.do";
			LogUtil.log(TAG, "name=" + name);
			LogUtil.log(TAG, "phone=" + mobile);
			LogUtil.log(TAG, "type=" + sendType);
			LogUtil.log(TAG, "url=" + url);
			// 加盐
			String sKey = RandomUtil.randomString(10);
			// 加密
			String enKey = EncodeUtil.encode(HashUtil.hash(sKey));
			// sendType travels as the third field after name and mobile; e.g. name alice, mobile
			// 555 and type 1 yield alice|555|1 before encryption.
			String userInfo = Encryptor.encrypt(name + "|" + mobile + "|" + sendType, enKey);
			Map<String, String> params = new HashMap<String, String>();
			params.put("u", userInfo);
			params.put("s", sKey);
			String result = HttpUtil.request(url, params);
			if (result != null) {
				// 解析返回结果
				return ResponseParser.parseSendCode(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 重置密码(忘记密码)
	 * 
	 * @param name
	 *            用户名
	 * @param mobile
	 *            手机号码
	 * @param code
	 * @param securityCodeKey
	 * @param type
	 * @return 重置结果
	 */
	public static Map resetWithKey(String name, String mobile, String code,
			String securityCodeKey, String type) {
		try {
			String url = "http://gameapi.example/usermanager/reset.do";
			LogUtil.log(TAG, "name=" + name);
			LogUtil.log(TAG, "phone=" + mobile);
			LogUtil.log(TAG, "key=" + code);
			LogUtil.log(TAG, "skey=" + securityCodeKey);
			LogUtil.log(TAG, "type=" + type);
			LogUtil.log(TAG, "url=" + url);
			// 加盐
			String sKey = RandomUtil.randomString(10);
			// 加密
			String enKey = EncodeUtil.encode(HashUtil.hash(sKey));
			// Five positional fields go out in the order name, mobile, code, securityCodeKey,
			// type; a null argument is encrypted as the literal text null.
			String userInfo = Encryptor.encrypt(name + "|" + mobile + "|" + code + "|" + securityCodeKey + "|" + type, enKey);
			Map<String, String> params = new HashMap<String, String>();
			params.put("u", userInfo);
			params.put("s", sKey);
			String result = HttpUtil.request(url, params);
			if (result != null) {
				// 解析返回结果
				return ResponseParser.parseReset(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 支付宝方式.
	 * 
	 * @param uid
	 *            用户id.
	 * @param fee
	 *            充值金额（元）.
	 * @param areaId
	 *            区服编号.
	 * @param areaName
	 *            区服名字.
	 * @param roleId
	 *            角色id.
	 * @param callbackInfo
	 *            回调信息.
	 * @param notifyUrl
	 *            通知地址.
	 * @return 支付结果.
	 */
	public static Map payByAlipay(String uid, String fee, String areaId,
			String areaName, String roleId, String callbackInfo, String notifyUrl) {
		try {
			String pid = SdkConfig.pid;
			String gameId = SdkConfig.gameId;
			// The amount is built by appending text, not by arithmetic: fee "5" becomes "500", and
			// this string is what gets logged and encrypted.
			String amount = fee + "00";// 乘以100将单位换算成分
			String url = "http://gameapi.example/" + "alipay/pay.do";
			LogUtil.log(TAG, "uid=" + uid);
			LogUtil.log(TAG, "fee=" + amount);
			LogUtil.log(TAG, "areaId=" + areaId);
			LogUtil.log(TAG, "areaName=" + areaName);
			LogUtil.log(TAG, "roleId=" + roleId);
			LogUtil.log(TAG, "callbackInfo=" + callbackInfo);
			LogUtil.log(TAG, "notifyUrl=" + notifyUrl);
			LogUtil.log(TAG, "url=" + url);
			// 加盐
			String sKey = RandomUtil.randomString(10);
			// 加密
			String enKey = EncodeUtil.encode(HashUtil.hash(sKey));
			// Seven positional fields in the order uid, amount, areaId, areaName, roleId,
			// callbackInfo, notifyUrl; the card and ChinaPay payloads start with the same seven in
			// the same order.
			String payInfo = Encryptor.encrypt(uid + "|" + amount + "|" + areaId + "|"
							+ areaName + "|" + roleId + "|" + callbackInfo + "|" + notifyUrl,
									enKey);
			String gameInfo = Encryptor.encrypt(pid + "|" + gameId, enKey);
			Map<String, String> params = new HashMap<String, String>();
			// Payment details go under p and the game identity under l, both encrypted with this
			// call's enKey and sent with its salt.
			params.put("p", payInfo);
			params.put("l", gameInfo);
			params.put("s", sKey);
			String result = HttpUtil.request(url, params);
			if (result != null) {
				// 解析返回结果
				return ResponseParser.parseAlipay(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 卡支付.
	 * 
	 * @param uid
	 *            用户id.
	 * @param fee
	 *            充值金额（元）.
	 * @param areaId
	 *            区服编号.
	 * @param areaName
	 *            区服名字.
	 * @param roleId
	 *            角色id.
	 * @param callbackInfo
	 *            回调信息.
	 * @param notifyUrl
	 *            通知地址.
	 * @param cardType
	 *            卡类型.
	 * @param cardSN
	 *            卡序列号.
	 * @param cardPassword
	 *            卡密码.
	 * @return 支付结果
	 */
	public static Map payByCard(String uid, String fee, String areaId,
			String areaName, String roleId, String callbackInfo, String notifyUrl,
			String cardType, String cardSN, String cardPassword) {
		try {
			String pid = SdkConfig.pid;
			String gameId = SdkConfig.gameId;
			// Same yuan-to-fen string append as the other payment methods, so fee "30" is sent as
			// "3000".
			String amount = fee + "00";// 乘以100将单位换算成分
			String url = "http://gameapi.example/" + "szfpay/pay.do";
			LogUtil.log(TAG, "uid=" + uid);
			LogUtil.log(TAG, "fee=" + amount);
			LogUtil.log(TAG, "areaId=" + areaId);
			LogUtil.log(TAG, "areaName=" + areaName);
			LogUtil.log(TAG, "roleId=" + roleId);
			LogUtil.log(TAG, "callbackInfo=" + callbackInfo);
			LogUtil.log(TAG, "notifyUrl=" + notifyUrl);
			LogUtil.log(TAG, "cardtype=" + cardType);
			LogUtil.log(TAG, "cardsn=" + cardSN);
			LogUtil.log(TAG, "cardpwd=***");
			LogUtil.log(TAG, "url=" + url);
			// 加盐
			String sKey = RandomUtil.randomString(10);
			// 加密
			String enKey = EncodeUtil.encode(HashUtil.hash(sKey));
			// Extends the seven common payment fields with cardType, cardSN and cardPassword as
			// fields eight to ten.
			String payInfo = Encryptor.encrypt(uid + "|" + amount + "|" + areaId + "|"
							+ areaName + "|" + roleId + "|" + callbackInfo + "|" + notifyUrl
									+ "|" + cardType + "|" + cardSN + "|" + cardPassword, enKey);
			String gameInfo = Encryptor.encrypt(pid + "|" + gameId, enKey);
			Map<String, String> params = new HashMap<String, String>();
			params.put("p", payInfo);
			params.put("l", gameInfo);
			params.put("s", sKey);
			String result = HttpUtil.request(url, params);
			if (result != null) {
				// 解析返回结果
				return ResponseParser.parseCardPay(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取支付信息.
	 */
	public static Map fetchPayInfo() {
		try {
			String pid = SdkConfig.pid;
			String gameId = SdkConfig.gameId;
			// Same request shape as fetchContactInfo; only the endpoint and the parser differ.
			String url = "http://gameapi.example/" + "info/payinfo.do";
			LogUtil.log(TAG, "pid=" + pid);
			LogUtil.log(TAG, "gameId=" + gameId);
			LogUtil.log(TAG, "url=" + url);
			// 加盐
			String sKey = RandomUtil.randomString(10);
			// 加密
			String enKey = EncodeUtil.encode(HashUtil.hash(sKey));
			String gameInfo = Encryptor.encrypt(pid + "|" + gameId, enKey);
			Map<String, String> params = new HashMap<String, String>();
			params.put("l", gameInfo);
			params.put("s", sKey);
			String result = HttpUtil.request(url, params);
			if (result != null) {
				// 解析返回结果
				return ResponseParser.parsePayInfo(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 注册.
	 * 
	 * @param context
	 *            应用上下文
	 * @param name
	 *            用户名.
	 * @param pwd
	 *            密码.
	 * @return 注册结果.
	 */
	public static Map register(Context context, String name, String pwd) {
		try {
			String mobile = DeviceInfo.getMobile(context);
			String pid = SdkConfig.pid;
			String gameId = SdkConfig.gameId;
			// Sends the same name|mobile|pwd user fields and game identity as login; only the
			// endpoint and parseRegister differ.
			String url = "http://gameapi.example/" + "user/register.do";
			LogUtil.log(TAG, "name=" + name);
			LogUtil.log(TAG, "mobile=" + mobile);
			LogUtil.log(TAG, "password=***");
			LogUtil.log(TAG, "pid=" + pid);
			LogUtil.log(TAG, "gameId=" + gameId);
			LogUtil.log(TAG, "url=" + url);
			// 加盐
			String sKey = RandomUtil.randomString(10);
			// 加密
			String enKey = EncodeUtil.encode(HashUtil.hash(sKey));
			String userInfo = Encryptor.encrypt(name + "|" + mobile + "|" + pwd, enKey);
			String gameInfo = Encryptor.encrypt(pid + "|" + gameId, enKey);
			Map<String, String> params = new HashMap<String, String>();
			params.put("u", userInfo);
			params.put("l", gameInfo);
			params.put("s", sKey);
			String result = HttpUtil.request(url, params);
			if (result != null) {
				// 解析返回结果
				return ResponseParser.parseRegister(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 修改密码
	 * 
	 * @param name
	 *            用户名
	 * @param pwd
	 *            密码
	 * @return 修改结果
	 */
	public static Map changePassword(String name, String pwd) {
		try {
			String url = "http://gameapi.example/" + "user/changpwd.do";
			LogUtil.log(TAG, "name=" + name);
			LogUtil.log(TAG, "password=***");
			LogUtil.log(TAG, "url=" + url);
			// 加盐
			String sKey = RandomUtil.randomString(10);
			// 加密
			String enKey = EncodeUtil.encode(HashUtil.hash(sKey));
			// Same name|pwd payload as resetPassword, sent to a different endpoint and parsed by
			// parseChangePassword.
			String userInfo = Encryptor.encrypt(name + "|" + pwd, enKey);
			Map<String, String> params = new HashMap<String, String>();
			params.put("u", userInfo);
			params.put("s", sKey);
			String result = HttpUtil.request(url, params);
			if (result != null) {
				// 解析返回结果
				return ResponseParser.parseChangePassword(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * ChinaPay 支付
	 * 
	 * @param uid
	 *            用户id.
	 * @param fee
	 *            充值金额（元）.
	 * @param areaId
	 *            区服编号.
	 * @param areaName
	 *            区服名字.
	 * @param roleId
	 *            角色id.
	 * @param callbackInfo
	 *            回调信息.
	 * @param notifyUrl
	 *            通知地址.
	 * @return 支付结果.
	 */
	public static Map payByChinaPay(String uid, String fee, String areaId,
			String areaName, String roleId, String callbackInfo, String notifyUrl) {
		try {
			String pid = SdkConfig.pid;
			String gameId = SdkConfig.gameId;
			String amount = fee + "00";// 乘以100将单位换算成分
			String url = "http://gameapi.example/chinapay/pay.do";
			LogUtil.log(TAG, "uid=" + uid);
			LogUtil.log(TAG, "fee=" + amount);
			LogUtil.log(TAG, "areaId=" + areaId);
			LogUtil.log(TAG, "areaName=" + areaName);
			LogUtil.log(TAG, "roleId=" + roleId);
			LogUtil.log(TAG, "callbackInfo=" + callbackInfo);
			LogUtil.log(TAG, "notifyUrl=" + notifyUrl);
			LogUtil.log(TAG, "url=" + url);
			// 加盐
			String sKey = RandomUtil.randomString(10);
			// 加密
			String enKey = EncodeUtil.encode(HashUtil.hash(sKey));
			// Identical payload layout to payByAlipay; only the endpoint and the parser differ.
			String payInfo = Encryptor.encrypt(uid + "|" + amount + "|" + areaId + "|" + areaName + "|" + roleId + "|"
							+ callbackInfo + "|" + notifyUrl, enKey);
			String gameInfo = Encryptor.encrypt(pid + "|" + gameId, enKey);
			Map<String, String> params = new HashMap<String, String>();
			params.put("p", payInfo);
			params.put("l", gameInfo);
			params.put("s", sKey);
			String result = HttpUtil.request(url, params);
			if (result != null) {
				// 解析返回结果
				return ResponseParser.parseChinaPay(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 统计信息.
	 * 
	 * @param context
	 *            应用上下文
	 * @param uid
	 *            用户ID
	 * @param type
	 *            类型
	 * @return 上传结果
	 */
	public static Map uploadLog(Context context, String uid, String type) {
		try {
			String pid = SdkConfig.pid;
			String gameId = SdkConfig.gameId;
			// Reads the number through getMobileForLog, not the getMobile used by login and
			// register.
			String mobile = DeviceInfo.getMobileForLog(context);
			String op = DeviceInfo.getOperator(context);
			String net = DeviceInfo.getNetworkType(context);
			String sysversion = DeviceInfo.getSystemVersion();
			String url = "http://gameapi.example/" + "log/log.do";
			LogUtil.log(TAG, "uid=" + uid);
			LogUtil.log(TAG, "type=" + type);
			LogUtil.log(TAG, "mobile=" + mobile);
			LogUtil.log(TAG, "operators=" + op);
			LogUtil.log(TAG, "net=" + net);
			LogUtil.log(TAG, "sysversion=" + sysversion);
			LogUtil.log(TAG, "pid=" + pid);
			LogUtil.log(TAG, "gameId=" + gameId);
			LogUtil.log(TAG, "url=" + url);
			// 加盐
			String sKey = RandomUtil.randomString(10);
			// 加密
			String enKey = EncodeUtil.encode(HashUtil.hash(sKey));
			// Field order here is its own: uid|pid|mobile|op|net|sysversion|type|gameId, with pid
			// second and gameId last, and no separate game-identity parameter is sent.
			String log = Encryptor.encrypt(uid + "|" + pid + "|" + mobile + "|" + op + "|"
					+ net + "|" + sysversion + "|" + type + "|" + gameId, enKey);
			Map<String, String> params = new HashMap<String, String>();
			// The whole record goes under the single log parameter, next to the salt under s.
			params.put("log", log);
			params.put("s", sKey);
			String result = HttpUtil.request(url, params);
			if (result != null) {
				// 解析返回结果
				return ResponseParser.parseLog(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
