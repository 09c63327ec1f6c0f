/*
 * On Back, dismisses the builder's current popup window; any other key is ignored.
 */
package com.lx.webgamesdk.floatwindow;

import android.view.KeyEvent;
import android.view.View;

/**
 * 按键监听
 */
final class PopupKeyListener implements View.OnKeyListener {
    private PopupMenuBuilder owner;
    
    PopupKeyListener(PopupMenuBuilder owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.popupWindow.dismiss();
        }
        // Returns false so the key event keeps propagating to other handlers.
        return false;
    }
}
