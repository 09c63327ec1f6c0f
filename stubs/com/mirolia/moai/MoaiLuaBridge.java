// Stand-in for the Moai engine's MoaiLuaBridge: hands a string to a Lua callback of the game.
// Here it records and prints each call, as the Lua side would receive it.
package com.mirolia.moai;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MoaiLuaBridge {

	/** 收到的回调, 每项为 "callbackId:value". */
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	public static void callLuaFunctionWithString(int callbackId, String value) {
		calls.add(callbackId + ":" + value);
		System.out.println("Lua callback " + callbackId + " <- " + value);
	}
}
