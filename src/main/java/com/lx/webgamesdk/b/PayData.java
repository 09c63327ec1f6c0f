package com.lx.webgamesdk.b;

import java.util.List;
import java.util.Map;

/**
 * 【支付】数据
 */
public final class PayData {

  /** 联系方式查询结果 */
  public static Map<String, Object> connectInfo;

  /** 支付类型列表 */
  public static List<Map<String, Object>> payCategoryList;

  /** 支付提示信息 */
  public static String promptMessage;

}
