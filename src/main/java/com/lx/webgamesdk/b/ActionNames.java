package com.lx.webgamesdk.b;

/**
 * 【动作】名称<br />(ActionName)
 */
public final class ActionNames {

  /** 动作名称<br />注册 */
  private static String REGISTER = "注册";

  /** 动作名称<br />登录 */
  private static String LOGIN = "登录";

  /** 动作名称<br />激活 */
  private static String ACTIVATE = "激活";

  /** 动作名称<br />退出 */
  private static String LOGOUT = "退出";

}
