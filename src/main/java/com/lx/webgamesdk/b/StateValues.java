/*
 * Holds the result-field values "0", "1" and "2" as private static strings.
 */
package com.lx.webgamesdk.b;

public final class StateValues {

  /** 结果字段值<br />0 */
  private static String STATE_0 = "0";

  /** 结果字段值<br />1 */
  private static String STATE_1 = "1";

  /** 结果字段值<br />2 */
  private static String STATE_2 = "2";

}
