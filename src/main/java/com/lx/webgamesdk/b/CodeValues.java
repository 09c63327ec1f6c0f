/*
 * Holds the return-code strings "0", "1" and "2" as private static fields.
 */
package com.lx.webgamesdk.b;

public final class CodeValues {

  /** 返回码<br />0 */
  private static String CODE_0 = "0";

  /** 返回码<br />1 */
  private static String CODE_1 = "1";

  /** 返回码<br />2 */
  private static String CODE_2 = "2";

}
