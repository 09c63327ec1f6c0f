/*
 * Bridges a Lua game layer to the WebGameSdkConnect login, payment and float-window service,
 * returning results through integer Lua callback handles via MoaiLuaBridge. All state is static:
 * onCreate must run first to store the Activity, and login stores the channel name and the
 * callback handles that loginListener later reads. A successful login sets g_uid, which gates
 * payment, the float window in onPause and onResume, and the SDK exit in onPreExit. Only channel
 * "JadeGreatLianXu" reaches the SDK, while "sdkwithnologin" gets a fixed auth URL and account id;
 * onDestroy clears the uid, Activity and dialog.
 */
package com.mirolia.moai;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.lx.webgamesdk.callback.LoginCallback;
import com.lx.webgamesdk.external.WebGameSdkConnect;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MoaiCommonSdk {
	
	static Activity  sActivity = null;
	static String sChannelName = null;
	static String sOrderId = null;
	/**
	 * Lua callback handles stored by login; -1 means none has been registered yet.
	 */
	static int sOnLoginCommon = -1;
	static int sOnLoginSdkSuccess = -1;
	static int sOnLoginSdkFailed = -1;
	private  static int sOnPaymentSuccess= -1;
	private  static int sOnPaymentFailed= -1;
	private  static boolean sInited = true;
	private static ProgressDialog sProgressDialog = null;
	
	/**
	 * Fixed product and game ids passed to both the SDK login and payQuota, plus the notify URL
	 * handed to each payment.
	 */
	public class PayConfig{

		public static final int lx_pid     = 24;					   
		public static final int lx_gameid  = 4;

		public static final String notifyurl   = "http://pay-backend.example/Module/Extend/sdkpay/LXNotify.ashx";
		public static final int DebugMode  = 0;
	}
	
	/**
	 * Created lazily with sActivity on the first show, so it stays bound to that Activity until
	 * onDestroy sets it to null.
	 */
	private static ProgressDialog mProgressDialog = null;
	public static void showProgressDialog()
	{
		
		if(mProgressDialog == null)
		{
			mProgressDialog = new ProgressDialog(sActivity); 
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		
		// Showing only when hidden makes repeated calls harmless.
		if(!mProgressDialog.isShowing())
		{
			mProgressDialog.show();
		}
		
	}
	
	public static void dismissProgressDialog()
	{
		if(mProgressDialog != null)
		{
			if(mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
		}
	}
	
	private static boolean isAppForeground = true;
	
	/**
	 * Looks for a running process named like the app package with foreground importance; a null
	 * process list counts as background.
	 */
	private static boolean isAppOnForeground() {  
		  ActivityManager activityManager = (ActivityManager) sActivity.getApplicationContext().  
		          getSystemService(Context.ACTIVITY_SERVICE);  
		  String packageName = sActivity.getApplicationContext().getPackageName();  
		  List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();  
		  if (appProcesses == null)  
		      return false;  
		  for (RunningAppProcessInfo appProcess : appProcesses) {  
		      // The name of the process that this object is associated with.  
		      if (appProcess.processName.equals(packageName)  
		              && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {  
		          return true;  
		      }  
		  }  
		  return false;  
	} 
	
	public static void checkSdkLoginExist(String channelName,int  callBack){
		// Matching is case-insensitive, and for any other channel the callback is never invoked.
		if((channelName.equalsIgnoreCase("JadeGreatLianXu"))){
			MoaiLuaBridge.callLuaFunctionWithString(callBack,"true");
		}
	}
	
	public static void checkSdkChargeExist(String channelName,int  callBack){
		if((channelName.equalsIgnoreCase("JadeGreatLianXu"))){
			MoaiLuaBridge.callLuaFunctionWithString(callBack,"true");
		}
	}
	
	public static void getSdkChargeUrl(String channelName,int onUrl){
		// Returns the same order URL whatever the channel.
		MoaiLuaBridge.callLuaFunctionWithString(onUrl,"http://game-server.example:8083/normal/pay_order");
	}
	
	private static void initTTWAppSDK() {
		
	}
	
	/**
	 * Must run before the other calls, since every SDK call and the dialog use the Activity stored
	 * here.
	 */
	public static void onCreate(Activity activity){
		
		// Moai SDK init
		sActivity = activity;
		
		initTTWAppSDK();
	}
	
	public static void onPause(){
		// The float window is only touched while a login uid is held.
		if(g_uid!=null){
			WebGameSdkConnect.getInstance().closeFloatWindow(sActivity);
		}
	}
	
	public static void onResume(){
		if(g_uid!=null){
			Log.v("DevTag", "Resume显示悬浮图标");
			WebGameSdkConnect.getInstance().showFloatWindow(sActivity);
		}
	}
	
	/**
	 * For the SDK channel it closes the float window and ends the SDK session when logged in, then
	 * calls onfinish with true; every path returns false.
	 */
	public static boolean onPreExit(Activity activity,final  Moai.OnFinishHandler onfinish){
		if(sChannelName==null||sActivity==null){
			return false;
		}
		if (sChannelName.equalsIgnoreCase("JadeGreatLianXu")) {			
			if(g_uid != null){
				WebGameSdkConnect.getInstance().closeFloatWindow(sActivity);
				WebGameSdkConnect.getInstance().exit(sActivity.getApplicationContext(),g_uid);
			}
			onfinish.callback(true);
			return false;
		}
		return false;
	}
	
	public static void onDestroy(){
		Log.v("myTag", "进入onDestroy");
		g_uid=null;
		// The dialog is dismissed before its reference is dropped, so one that is showing gets
		// closed.
		dismissProgressDialog();
		mProgressDialog=null;
		sActivity=null;
		sInited=false;
	}
	
	/**
	 * Posts the fields as a JSON body and, on HTTP 200, treats the plain-text reply as the uid
	 * unless it is "fail"; any other status or exception goes to the failure callback. The request
	 * runs synchronously on the calling thread.
	 */
	protected static void getServiceUidByToken(String username,String  logintime,String  sign){
		String url = "http://pay-backend.example/Module/Extend/sdkpay/TiantianWanGetUid.ashx?";
		HttpPost httpRequest = new HttpPost(url);  
		JSONObject param=new JSONObject();
		try {
			param.put("result", "success");
			param.put("username", username);
			param.put("logintime", logintime);
			param.put("sign", sign);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}
		
	    try {
			StringEntity se=new StringEntity(param.toString());
			httpRequest.setEntity(se);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return;
		}
	      
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {	
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				if(strResult.equals("fail"))// 未找到用户
				{
					String msg = "未找到用户uid！";
					MoaiLuaBridge.callLuaFunctionWithString(
							sOnLoginSdkFailed, msg);
				}else
				{
					// Builds {"uid","token","channel"} by joining strings, with the reply text
					// inserted as is and sign used as the token.
					String JsonStr = "{\"uid\":\"" + strResult + "\",\"token\":\""
							+ sign + "\",\"channel\":\"" + sChannelName + "\"}";
					MoaiLuaBridge.callLuaFunctionWithString(sOnLoginSdkSuccess,
							JsonStr);
				}
			} else {
				String msg = "服务器返回：" + httpResponse.getStatusLine().getStatusCode()
						+ "!";
				MoaiLuaBridge.callLuaFunctionWithString(sOnLoginSdkFailed, msg);
			}
		} catch (Exception e) {
			String msg = "异常！";
			MoaiLuaBridge.callLuaFunctionWithString(sOnLoginSdkFailed, msg);
		} finally {
			// Runs on every outcome, so each call works with a fresh client.
			client.getConnectionManager().shutdown();
		}
	}
	
	protected static void ABSDDStartPay(float price, String orderID){
	
	}
	
	/**
	 * Set by loginListener on code "0" and cleared by a later failed login or by onDestroy; null
	 * means not logged in.
	 */
	private static String g_uid = null;
	protected static void StartPay(float price, String orderID){

		// Without a login uid nothing happens and no payment callback fires.
		if(g_uid!=null){
				// The cast truncates toward zero, so a price of 6.99 is sent as 6.
				int amount = (int)price;
				String serverId = "1";
				String serverName = "测试服";
				String roleId = "roleId";
				// The game's order id is passed to the SDK as callbackInfo.
				String callbackInfo=orderID;
				String notifyurl = PayConfig.notifyurl;

				WebGameSdkConnect.getInstance().payQuota(sActivity,PayConfig.lx_pid, PayConfig.lx_gameid, g_uid, serverId, serverName,roleId, callbackInfo, notifyurl, amount);
		}
	}
	
	/**
	 * Code "0" stores the uid, sends {"uid","token","channel"} to the success callback and shows
	 * the float window. Any other code closes the window and drops a held uid; that case, like an
	 * empty or null uid, goes to the failure callback.
	 */
	private static LoginCallback loginListener = new LoginCallback() {
		@Override
		public void callback(String code, String uid, String timestamp,
				String sign) {
			Log.v("DevTag", "登陆 结果 code=" + code + "，g_uid=" + uid + "，timestamp=" + timestamp);
			System.out.println("code=" + code);
			System.out.println("g_uid=" + uid);
			System.out.println("timestamp=" + timestamp);
			
			if(code.equals("0")){
				g_uid = uid;
			}
			else
			{
				if(g_uid!=null)
				{
					WebGameSdkConnect.getInstance().closeFloatWindow(sActivity);
					g_uid = null;
					
				}
			}
				
			if(g_uid != null && !"".equals(g_uid) && code.equals("0")){
				String JsonStr = "{\"uid\":\""+g_uid+"\",\"token\":\""+sign+"\",\"channel\":\""+sChannelName+"\"}";
				MoaiLuaBridge.callLuaFunctionWithString(sOnLoginSdkSuccess, JsonStr);
				
				Log.v("DevTag", "登陆成功显示--》显示 浮标");
				WebGameSdkConnect.getInstance().showFloatWindow(sActivity);
			}else{
				MoaiLuaBridge.callLuaFunctionWithString(sOnLoginSdkFailed, "登陆失败！");
			}
		}
	};
	
	public static void StartLogin()
	{
		// If onCreate has not stored an Activity, nothing starts and no Lua callback fires.
		if(sActivity != null)
		{
			Log.v("DevTag", "调用登陆 ");
			WebGameSdkConnect.getInstance().login(sActivity, PayConfig.lx_pid, PayConfig.lx_gameid, loginListener);
		}
	}
	

	/**
	 * Stores the channel for later calls. "sdkwithnologin" gets a URL and a fixed account id at
	 * once, "JadeGreatLianXu" stores the callbacks and starts the SDK login, and any other channel
	 * gets no callback.
	 */
	public static void login(String channelName,int onSetUrl,int onLoginCommon,int onLoginSdkSuccess,int onLoginSdkFailed){
		sChannelName=channelName;
		if(channelName.equalsIgnoreCase("sdkwithnologin")){
			MoaiLuaBridge.callLuaFunctionWithString(onSetUrl,"http://game-server.example:8083/sdk/yuzhuo/auth");
			MoaiLuaBridge.callLuaFunctionWithString(onLoginCommon,"{\"account_id\":\"0\"}");
		}
		else if (channelName.equalsIgnoreCase("JadeGreatLianXu")) {
			MoaiLuaBridge.callLuaFunctionWithString(onSetUrl,"http://game-server.example:8083/sdk/yuzhuo/sdk_auth");
			sOnLoginCommon=onLoginCommon;
			sOnLoginSdkSuccess=onLoginSdkSuccess;
			sOnLoginSdkFailed=onLoginSdkFailed;
			StartLogin();
		}
	}
	
	private static float sPrice = 0.0f;
	
	public static void charge(float price,String orderID,String productInfo,String userID,String userInfo,
			int onPaymentSuccess,int onPaymentFailed){
		// Payment handles and order data are stored before the channel check, even when no payment
		// starts.
		sOnPaymentSuccess=onPaymentSuccess;
		sOnPaymentFailed=onPaymentFailed;
		sOrderId=orderID;
		sPrice = price;
		// sChannelName is set only by login, so charge must come after a login call; before that
		// this line throws NullPointerException.
		if(sChannelName.equalsIgnoreCase("JadeGreatLianXu")){
			StartPay(price,orderID);
		}
	}

}
