package com.lx.webgamesdk.b;

/**
 * 【接口】地址
 */
public final class ApiUrls {

  /** 服务基础URL */
  private static String BASE_URL = "http://api.example/";

  /** 接口(用户-登录) */
  private static String LOGIN_URL = BASE_URL + "user/login.do";

  /** 接口(用户-注册) */
  private static String REGISTER_URL = BASE_URL + "user/register.do";

  /** 接口(信息-联系方式) */
  private static String CONTACT_URL = BASE_URL + "info/contact.do";

  /** 接口(信息-支付信息) */
  private static String PAY_INFO_URL = BASE_URL + "info/payinfo.do";

  /** 接口(用户管理-发送验证码) */
  private static String SEND_SMS_URL = BASE_URL + "usermanager/sendyzm.do";

  /** 接口(用户管理-重置) */
  private static String RESET_URL = BASE_URL + "usermanager/reset.do";

  /** 接口(用户管理-重置密码) */
  private static String RESETPWD_URL = BASE_URL + "usermanager/resetpwd.do";

  /** 接口(用户-修改密码) */
  private static String CHANGEPWD_URL = BASE_URL + "user/changpwd.do";

  /** 接口(支付-支付宝支付) */
  private static String ALIPAY_PAY_URL = BASE_URL + "alipay/pay.do";

  /** 接口(支付-ChinaPay) */
  private static String CHINAPAY_PAY_URL = BASE_URL + "chinapay/pay.do";

  /** 接口(日志记录-上报日志) */
  private static String LOG_URL = BASE_URL + "log/log.do";

  /** 接口(支付-szfpay) */
  private static String SZFPAY_PAY_URL = BASE_URL + "szfpay/pay.do";

}
