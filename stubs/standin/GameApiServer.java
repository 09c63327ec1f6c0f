/*
 * Stand-in for two outside servers that can't be had here:
 * - the SDK platform's web API at http://gameapi.example/ (accounts, SMS codes, contacts, pay
 *   categories, Alipay / ChinaPay / card-pay orders, logs), the twelve paths WebApi posts to;
 * - the game's pay backend, path Module/Extend/sdkpay/TiantianWanGetUid.ashx on
 *   http://pay-backend.example/, which MoaiCommonSdk asks for an account's uid.
 * A hosts file (stubs/hosts, -Djdk.net.hosts.file) points both host names at 127.0.0.1, where this
 * listens on port 80. State is kept in memory; contacts and pay categories come from
 * gameapi-data.json next to this file.
 */
package standin;

import com.lx.webgamesdk.util.EncodeUtil;
import com.lx.webgamesdk.util.HashUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class GameApiServer {

	private static final String PAY_BACKEND_PATH = "Module/Extend/sdkpay/TiantianWanGetUid.ashx";

	private static final SecureRandom RANDOM = new SecureRandom();

	/** Mixed into the login sign. */
	private static final String SECRET = new BigInteger(64, RANDOM).toString(16);

	private static HttpServer server;

	private static KeyPair keyPair;

	private static JSONObject data;

	/** name -> {uid, password, phone} */
	private static final Map<String, String[]> accounts = new HashMap<>();

	/** name -> the login signs issued to it */
	private static final Map<String, List<String>> signs = new HashMap<>();

	/** name -> {code, skey} */
	private static final Map<String, String[]> codes = new HashMap<>();

	private static final List<String> requests = new ArrayList<>();

	private static final Map<String, String[]> lastFields = new HashMap<>();

	private static boolean cardPayPaid;

	private static long nextUid = 10001;

	private static long nextOrder = 1;

	/** Starts the server on 127.0.0.1:80 unless it is running. */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			if (data == null) {
				data = new JSONObject(new String(GameApiServer.class.getResourceAsStream("gameapi-data.json")
						.readAllBytes(), StandardCharsets.UTF_8));
			}
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(2048);
			keyPair = generator.generateKeyPair();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", GameApiServer::handle);
			server.start();
		} catch (Exception e) {
			throw new RuntimeException("GameApiServer can't start", e);
		}
	}

	/** Stops the server and frees the port. */
	public static void stop() {
		HttpServer running;
		synchronized (GameApiServer.class) {
			running = server;
			server = null;
		}
		if (running != null) {
			running.stop(0);
		}
	}

	/** Forgets accounts, codes, recorded requests and the card-pay setting. */
	public static synchronized void reset() {
		accounts.clear();
		signs.clear();
		codes.clear();
		requests.clear();
		lastFields.clear();
		cardPayPaid = false;
	}

	/** Paths received, in order, e.g. "user/login.do". */
	public static synchronized List<String> requests() {
		return new ArrayList<>(requests);
	}

	/** Decrypted fields of the last request to the path (from u, else p, else log, else l), or null. */
	public static synchronized String[] lastFields(String path) {
		return lastFields.get(path);
	}

	/** The last SMS code made for the name, or null. */
	public static synchronized String smsCode(String name) {
		String[] sent = codes.get(name);
		return sent == null ? null : sent[0];
	}

	/** Whether card pay (szfpay/pay.do) charges the card. */
	public static synchronized void setCardPayPaid(boolean paid) {
		cardPayPaid = paid;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String type = "application/json; charset=UTF-8";
		String answer;
		synchronized (GameApiServer.class) {
			requests.add(path);
			try {
				if (PAY_BACKEND_PATH.equals(path)) {
					type = "text/plain; charset=UTF-8";
					// the uid, only for a login sign that was issued to the username
					JSONObject request = new JSONObject(body);
					String name = request.optString("username");
					answer = signs.getOrDefault(name, List.of()).contains(request.optString("sign"))
							? accounts.get(name)[0] : "fail";
				} else {
					answer = answer(path, decryptForm(path, body));
				}
			} catch (Exception e) {
				e.printStackTrace();
				answer = "{\"code\":\"9\",\"message\":\"请求无法处理\"}";
			}
		}
		int status = answer == null ? 404 : 200;
		byte[] bytes = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** The form's encrypted parameters, decrypted with the key made from its salt "s" and split at "|". */
	private static Map<String, String[]> decryptForm(String path, String body) throws Exception {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		byte[] key = Base64.getDecoder().decode(EncodeUtil.encode(HashUtil.hash(form.get("s"))));
		Map<String, String[]> fields = new HashMap<>();
		// later names win in lastFields: u, else p, else log, else l
		for (String name : new String[] { "l", "log", "p", "u" }) {
			if (form.containsKey(name)) {
				String[] split = decrypt(form.get(name), key).split("\\|", -1);
				fields.put(name, split);
				lastFields.put(path, split);
			}
		}
		return fields;
	}

	/** Reverses Encryptor.encrypt: URL-safe Base64 of a 16-byte IV followed by AES/CBC cipher text. */
	private static String decrypt(String text, byte[] key) throws Exception {
		byte[] data = Base64.getUrlDecoder().decode(text);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
		return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
	}

	private static String answer(String path, Map<String, String[]> fields) throws Exception {
		String[] u = fields.get("u");
		String[] p = fields.get("p");
		String[] account = u == null ? null : accounts.get(u[0]);
		switch (path) {
			case "user/register.do":
				// name|mobile|password
				if (account != null) {
					return json("1", "用户名已存在").toString();
				}
				accounts.put(u[0], new String[] { String.valueOf(nextUid++), u[2], u[1] });
				return session(json("0", "注册成功"), u[0]);
			case "user/login.do":
				// name|mobile|password
				if (account == null) {
					return json("1", "用户名不存在").toString();
				}
				if (!account[1].equals(u[2])) {
					return json("2", "密码错误").toString();
				}
				return session(json("0", "登录成功"), u[0]);
			case "user/changpwd.do":
			case "usermanager/resetpwd.do":
				// name|password
				if (account == null) {
					return json("1", "用户名不存在").toString();
				}
				account[1] = u[1];
				return json("0", "密码修改成功").toString();
			case "usermanager/sendyzm.do":
				// name|mobile|type
				if (account == null) {
					return json("1", "用户名不存在").toString();
				}
				if (account[2].isEmpty() || !account[2].equals(u[1])) {
					return json("3", "手机号码与账号不符").toString();
				}
				String code = String.format("%06d", RANDOM.nextInt(1000000));
				String skey = new BigInteger(64, RANDOM).toString(16);
				codes.put(u[0], new String[] { code, skey });
				System.out.println("GameApiServer: SMS code for " + u[0] + " (" + u[1] + "): " + code);
				return json("0", "验证码已发送").put("skey", skey).toString();
			case "usermanager/reset.do":
				// name|mobile|code|skey|type
				String[] sent = codes.get(u[0]);
				if (sent == null || !sent[0].equals(u[2]) || !sent[1].equals(u[3])) {
					return json("4", "验证码错误").toString();
				}
				return json("0", "验证成功").toString();
			case "info/contact.do":
				return json("0", "成功").put("connectinfoList", data.getJSONArray("contacts")).toString();
			case "info/payinfo.do":
				return json("0", "成功").put("payinfolist", data.getJSONArray("payinfo"))
						.put("prompt", data.getString("prompt")).toString();
			case "alipay/pay.do":
				// p: uid|amount(fen)|areaId|areaName|roleId|callbackInfo|notifyUrl, l: pid|gameId
				String content = "partner=\"" + fields.get("l")[0] + "\"&out_trade_no=\"" + orderNo()
						+ "\"&subject=\"游戏充值\"&body=\"" + p[5] + "\"&total_fee=\""
						+ new BigDecimal(p[1]).movePointLeft(2).toPlainString() + "\"&notify_url=\"" + p[6] + "\"";
				Signature signature = Signature.getInstance("SHA1WithRSA");
				signature.initSign(keyPair.getPrivate());
				signature.update(content.getBytes(StandardCharsets.UTF_8));
				return json("0", "下单成功").put("content", URLEncoder.encode(content, "UTF-8"))
						.put("sign", Base64.getEncoder().encodeToString(signature.sign()))
						.put("alipayPublicKey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()))
						.toString();
			case "chinapay/pay.do":
				return json("0", "下单成功").put("tn", orderNo().substring(2)).toString();
			case "szfpay/pay.do":
				return cardPayPaid ? json("0", "充值成功").toString()
						: json("5", "充值卡未扣款，请核对卡号和密码").toString();
			case "log/log.do":
				return json("0", "成功").toString();
			default:
				return null;
		}
	}

	private static JSONObject json(String code, String message) throws Exception {
		return new JSONObject().put("code", code).put("message", message);
	}

	/** Adds the account's uid, timestamp and the sign made over them, and records the sign as issued to the name. */
	private static String session(JSONObject answer, String name) throws Exception {
		String uid = accounts.get(name)[0];
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		String sign = String.format("%064x", new BigInteger(1, HashUtil.hash(uid + "|" + timestamp + "|"
				+ SECRET)));
		signs.computeIfAbsent(name, key -> new ArrayList<>()).add(sign);
		return answer.put("uid", uid).put("timestamp", timestamp).put("sign", sign).toString();
	}

	private static String orderNo() {
		return "LX" + System.currentTimeMillis() + String.format("%04d", nextOrder++);
	}
}
