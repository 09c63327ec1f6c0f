/*
 * When run, it writes the float window's current on-screen position into the static location array
 * that FloatWindow's tap path reads.
 */
package com.lx.webgamesdk.floatwindow;

import com.lx.webgamesdk.util.LogUtil;

final class FloatRefreshTask implements Runnable {
    private FloatWindow floatWindow;
    
    FloatRefreshTask(FloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }
    
    @Override
    public final void run() {
        LogUtil.log("FloatWindow", "获取浮窗的最新位置，并刷新之前保存的数据");
        floatWindow.getLocationOnScreen(FloatWindow.location);
    }
}
