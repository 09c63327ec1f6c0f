// Stand-in for the Moai engine's Moai class: only its OnFinishHandler, which the engine passes
// to the SDK bridge when the game is about to exit.
package com.mirolia.moai;

public class Moai {

	/** 退出前的处理完成后回调. */
	public interface OnFinishHandler {
		void callback(boolean result);
	}
}
