/*
 * Handles clicks on the popup's two buttons, telling them apart by comparing the clicked view with
 * the builder's accountButton and hideButton.
 */
package com.lx.webgamesdk.floatwindow;

import android.content.Intent;
import android.view.View;

import com.lx.webgamesdk.activity.account.AccountCenterActivity;

/**
 * 点击事件
 */
final class PopupClickListener implements View.OnClickListener {
    private PopupMenuBuilder owner;
    
    PopupClickListener(PopupMenuBuilder owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        try {
            // The account button opens AccountCenterActivity from the builder's activity and then
            // removes the logo window; the hide button only removes it.
            if (v.equals(owner.accountButton)) {
                
                Intent intent = new Intent(owner.activity, AccountCenterActivity.class);
                owner.activity.startActivity(intent);
                
                FloatWindowManager.removeLogoWindow(owner.activity);
            } else if (v.equals(owner.hideButton)) {
                
                FloatWindowManager.removeLogoWindow(owner.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
