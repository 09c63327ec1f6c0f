/*
 * Builds the popup menu shown beside the float logo: a horizontal row holding "账号" and "隐藏"
 * buttons inflated from lx_popup_button, framed by two images inside the lx_popup_window container
 * of the lx_popup layout. show picks left- or right-side images from the logo's screen x, wraps
 * the content in a non-focusable PopupWindow and hooks Back to dismiss it. PopupClickListener and
 * PopupKeyListener act on this builder's package-private fields, so those fields are set here
 * before the listeners can fire.
 */
package com.lx.webgamesdk.floatwindow;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.webgamesdk.util.LogUtil;
import com.lx.webgamesdk.util.ScreenUtils;

public class PopupMenuBuilder {
    
    private static final String TAG = PopupMenuBuilder.class.getSimpleName();
    
    /**
     * Set by the constructor; the click listener uses it to start activities and remove the logo,
     * while show uses its own context argument.
     */
    Activity activity;
    
    /**
     * Last window created by show; PopupKeyListener dismisses whatever this holds.
     */
    PopupWindow popupWindow = null;
    
    private static int instanceCount = 0;
    
    /**
     * Static, so every buildButtonLayout call overwrites it for all instances.
     */
    public static int sizePercent = 80;
    
    /**
     * Set by buildButtonLayout; PopupClickListener compares the clicked view against these.
     */
    TextView accountButton;
    TextView hideButton;
    
    /**
     * A single listener serves both buttons and tells them apart by view.
     */
    private View.OnClickListener clickListener = new PopupClickListener(this);
    
    public PopupMenuBuilder(Activity activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @SuppressWarnings("deprecation")
    private LinearLayout buildButtonLayout(final Activity activity) {
        // Stays null only if creating the LinearLayout fails; a later failure returns the partly
        // built row.
        LinearLayout btnLayout = null;
        try {
            btnLayout = new LinearLayout(activity);
            btnLayout.setOrientation(LinearLayout.HORIZONTAL);
            
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            
            DisplayMetrics dp = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dp);
            int screenHeight = dp.heightPixels;
            
            LogUtil.log(TAG, "判断是否为竖屏=" + ScreenUtils.isPortrait(activity));
            
            if (ScreenUtils.isPortrait(activity)) {
                // Screen height relative to 1280 in portrait or 720 in landscape, truncated; e.g.
                // portrait height 1920 gives 150, landscape 720 gives 100.
                sizePercent = (int) (screenHeight / 1280.0d * 100.0d);
            } else {
                sizePercent = (int) (screenHeight / 720.0d * 100.0d);
            }
            
            ViewGroup.LayoutParams btnParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            
            // With a null root, inflate returns the layout's root view itself, so lx_popup_button
            // must have a TextView as its root for this cast to succeed.
            accountButton = (TextView) (LayoutInflater.from(activity)
                    .inflate(
                            activity.getResources()
                                    .getIdentifier(
                                            "lx_popup_button",
                                            "layout",
                                            activity.getPackageName()), null));
            // A second inflation yields a separate TextView, so each button has its own view and
            // text.
            hideButton = (TextView) (LayoutInflater.from(activity)
                    .inflate(
                            activity.getResources()
                                    .getIdentifier(
                                            "lx_popup_button",
                                            "layout",
                                            activity.getPackageName()), null));
            
            accountButton.setText("账号");
            hideButton.setText("隐藏");
            
            accountButton.setOnClickListener(clickListener);
            hideButton.setOnClickListener(clickListener);
            
            btnLayout.addView(accountButton, btnParams);
            btnLayout.addView(hideButton, btnParams);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return btnLayout;
    }
    
    /**
     * Builds and configures the popup for a logo at the given screen location; location[0] decides
     * which side's images are used.
     */
    public final PopupWindow show(Activity context, int[] location) {
        try {
            LinearLayout btnLayout = buildButtonLayout(context);
            
            @SuppressWarnings("deprecation")
            View contentView = LayoutInflater.from(context)
                    .inflate(context.getResources().getIdentifier(
                                    "lx_popup",
                                    "layout",
                                    context.getPackageName()), null);
            
            LinearLayout popupLayout = (LinearLayout) contentView
                    .findViewById(context
                            .getResources()
                            .getIdentifier(
                                    "lx_popup_window",
                                    "id", context.getPackageName()));
            
            Display display = FloatWindowManager.getWindowManager(context).getDefaultDisplay();
            
            // Full display width in pixels, used to split the screen into halves.
            int maxX = display.getWidth();
            
            
            ViewGroup.LayoutParams headerParams = new ViewGroup.LayoutParams(10,ViewGroup.LayoutParams.MATCH_PARENT);
            
            ViewGroup.LayoutParams footerParams = new ViewGroup.LayoutParams(3,ViewGroup.LayoutParams.MATCH_PARENT);
            
            ImageView img1 = new ImageView(context);
            ImageView img2 = new ImageView(context);
            
            // 浮窗在屏幕右半边时使用右侧背景
            if (location[0] - maxX / 2 > 0) {
                img1.setBackgroundResource(context.getResources()
                        .getIdentifier("lx_popup_footer_r",
                                "drawable",
                                context.getPackageName()));
                img2.setBackgroundResource(context.getResources()
                        .getIdentifier("lx_popup_header_r",
                                "drawable",
                                context.getPackageName()));
                // Right side: the 3 px footer image comes first and the 10 px header last, so the
                // wider header sits on the side nearer the logo at the right edge.
                popupLayout.addView(img1, footerParams);
                popupLayout.addView(btnLayout);
                popupLayout.addView(img2, headerParams);
            } else {
                img1.setBackgroundResource(context.getResources()
                        .getIdentifier("lx_popup_header_l",
                                "drawable",
                                context.getPackageName()));
                img2.setBackgroundResource(context.getResources()
                        .getIdentifier("lx_popup_footer_l",
                                "drawable",
                                context.getPackageName()));
                // Left side: the 10 px header comes first, next to a logo snapped to the left
                // edge, and the 3 px footer last.
                popupLayout.addView(img1, headerParams);
                popupLayout.addView(btnLayout);
                popupLayout.addView(img2, footerParams);
            }
            
            // Only logged; neither value is used to size the window.
            int measuredWidth = popupLayout.getMeasuredWidth();
            int width = popupLayout.getWidth();
            
            LogUtil.log(TAG, "measuredWidth=" + measuredWidth);
            LogUtil.log(TAG, "width=" + width);
            
            // Sized to wrap the inflated content, which now contains the image and button row.
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            
            // The window takes no focus and does not receive touches outside it.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            
            // The content view itself is made focusable so its key listener can receive Back and
            // dismiss the popup.
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            contentView.setOnKeyListener(new PopupKeyListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the field, which is null or an earlier window if creation failed; nothing here
        // shows the new window on screen.
        return popupWindow;
    }
}
