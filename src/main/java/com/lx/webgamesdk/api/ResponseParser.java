/*
 * Turns a JSON response body into a map of strings. Every parser keeps code and message plus the
 * fields it names, with optString giving an empty string for absent keys; the list parsers also
 * convert one array of objects into a list of string maps. A body that is not a JSON object yields
 * null.
 */
package com.lx.webgamesdk.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 解析 WEB API 的 JSON 返回结果; 不是 JSON 时返回 null. */
public final class ResponseParser {

	/** 取 code、message 和给出的字段(字符串). */
	private static Map<String, Object> parse(String body, String... keys) {
		try {
			JSONObject json = new JSONObject(body);
			Map<String, Object> map = new HashMap<String, Object>();
			// code is kept as text, so a numeric 0 in the JSON becomes "0".
			map.put("code", json.optString("code"));
			map.put("message", json.optString("message"));
			for (String key : keys) {
				map.put(key, json.optString(key));
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 再取一个对象数组, 每项为字符串 Map. */
	private static Map<String, Object> parseList(String body, String listKey, String... keys) {
		// The body is parsed twice: once by parse for the flat fields, once here for the array.
		Map<String, Object> map = parse(body, keys);
		if (map != null) {
			try {
				List<Map<String, String>> list = new ArrayList<Map<String, String>>();
				JSONArray array = new JSONObject(body).optJSONArray(listKey);
				// A missing or non-array listKey gives an empty list; an element that is not an
				// object throws and makes the whole result null.
				for (int i = 0; array != null && i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					Map<String, String> entry = new HashMap<String, String>();
					for (Iterator<String> it = item.keys(); it.hasNext();) {
						String key = it.next();
						// Every value is stored in string form, e.g. {"number": 123} gives "123".
						entry.put(key, item.optString(key));
					}
					list.add(entry);
				}
				map.put(listKey, list);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		return map;
	}

	/** 登录. */
	public static Map parseLogin(String body) {
		return parse(body, "uid", "timestamp", "sign");
	}

	/** 注册. */
	public static Map parseRegister(String body) {
		return parse(body, "uid", "timestamp", "sign");
	}

	/** 修改密码. */
	public static Map parseChangePassword(String body) {
		return parse(body);
	}

	/** 获取验证码. */
	public static Map parseSendCode(String body) {
		return parse(body, "skey");
	}

	/** 验证码校验. */
	public static Map parseReset(String body) {
		return parse(body);
	}

	/** 重置密码. */
	public static Map parseResetPassword(String body) {
		return parse(body);
	}

	/** 联系方式. */
	public static Map parseContact(String body) {
		return parseList(body, "connectinfoList");
	}

	/** 支付方式. */
	public static Map parsePayInfo(String body) {
		return parseList(body, "payinfolist", "prompt");
	}

	/** 支付宝订单. */
	public static Map parseAlipay(String body) {
		return parse(body, "content", "sign", "alipayPublicKey");
	}

	/** ChinaPay 订单. */
	public static Map parseChinaPay(String body) {
		return parse(body, "tn");
	}

	/** 卡支付. */
	public static Map parseCardPay(String body) {
		return parse(body);
	}

	/** 统计信息. */
	public static Map parseLog(String body) {
		return parse(body);
	}
}
