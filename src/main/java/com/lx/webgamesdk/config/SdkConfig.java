package com.lx.webgamesdk.config;

/** SDK 配置: 渠道号与游戏编号, WebApi 读取, WebGameSdkConnect 设置. */
public final class SdkConfig {

	public static String pid;

	public static String gameId;
}
