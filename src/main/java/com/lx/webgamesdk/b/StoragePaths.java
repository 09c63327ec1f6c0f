package com.lx.webgamesdk.b;

import android.os.Environment;

import java.io.File;

/**
 * 【存储】路径
 */
public final class StoragePaths {

  /** 存储路径<br />lx_webgamesdk */
  private static String DIR = Environment.getExternalStorageDirectory()
      + File.separator + "lx_webgamesdk" + File.separator;

  /** 存储路径<br />用户信息 */
  public static String USER_PROPERTIES = DIR + "user.properties";

}
