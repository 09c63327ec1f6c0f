package com.lx.webgamesdk.b;

/**
 * 【提示】信息
 */
public final class Messages {

  /** 提示信息<br />系统异常，请检查网络! */
  private static String SYSTEM_ERROR = "系统异常，请检查网络!";

  /** 提示信息<br />账号为6到20位数字或字母 */
  private static String ACCOUNT_RULE_6to20 = "账号为6到20位数字或字母";

  /** 提示信息<br />账号为6到20位数字或字母,且至少包含1位字母 */
  private static String ACCOUNT_RULE_WITH_LETTER = "账号为6到20位数字或字母,且至少包含1位字母";

  /** 提示信息<br />密码为6到20位数字或字母 */
  private static String PASSWORD_RULE = "密码为6到20位数字或字母";

  /** 提示信息<br />请同意服务协议 */
  private static String AGREE_REQUIRED = "请同意“示例网络服务协议”";

  /** 提示信息<br />手机号码为11位数字 */
  private static String PHONE_RULE = "手机号码为11位数字";

  /** 提示信息<br />短信验证码为6位数字 */
  private static String SMS_CODE_RULE = "短信验证码为6位数字";

  /** 提示信息<br />请输入金额 */
  private static String INPUT_AMOUNT = "请输入金额";

  /** 提示信息<br />支付成功,1-10分钟到账，如有问题请联系客服. */
  private static String PAY_SUCCESS = "支付成功,1-10分钟到账，如有问题请联系客服.";

  /** 提示信息<br />支付失败,如有问题请联系客服. */
  private static String PAY_FAILED = "支付失败,如有问题请联系客服.";

  /** 提示信息<br />支付取消,如有问题请联系客服. */
  private static String PAY_CANCELLED = "支付取消,如有问题请联系客服.";

  /** 提示信息<br />请输入充值卡号码. */
  private static String INPUT_CARD_NUMBER = "请输入充值卡号码.";

  /** 提示信息<br />请输入充值卡密码. */
  private static String INPUT_CARD_PASSWORD = "请输入充值卡密码.";

}
