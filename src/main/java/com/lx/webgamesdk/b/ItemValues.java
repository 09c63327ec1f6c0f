/*
 * Holds the one-character strings "1" through "4" as private static fields.
 */
package com.lx.webgamesdk.b;

public final class ItemValues {

  /** 字符1 */
  private static String ITEM_1 = "1";

  /** 字符2 */
  private static String ITEM_2 = "2";

  /** 字符3 */
  private static String ITEM_3 = "3";

  /** 字符4 */
  private static String ITEM_4 = "4";

}
