/*
 * Draggable floating logo view that lives in its own window, moved by writing coordinates into
 * windowParams and passing them to WindowManager.updateViewLayout. Dragging follows the finger,
 * and releasing after a horizontal move snaps the logo to the nearer left or right screen edge. A
 * touch that moves less than 35 px on each axis counts as a tap and toggles the popup through
 * FloatWindowManager. The static location array holds the last known screen position;
 * FloatRefreshTask refreshes it after moves and the tap path reads it. setWindowParams must be
 * called before any drag or moveTo, since both write into those params.
 */
package com.lx.webgamesdk.floatwindow;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

import com.lx.webgamesdk.util.LogUtil;

/**
 * 浮窗
 */
public final class FloatWindow extends LinearLayout {
    
    private Activity activity;
    
    private LinearLayout logoView;
    private float posX;
    private float posY;
    /**
     * Touch point inside the view at ACTION_DOWN; subtracting it from raw coordinates keeps the
     * same grip point under the finger instead of jumping the window's corner to it.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Raw screen coordinates at ACTION_DOWN, used to tell a drag from a tap and to decide whether
     * to snap on release.
     */
    private float downRawX;
    private float downRawY;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    
    /**
     * Cached status bar height in pixels, shared by all instances; 0 means it has not been found
     * yet.
     */
    private static int statusBarHeight = 0;
    
    private int screenWidth;
    
    public static int width;
    public static int height;
    
    private static final String TAG = "FloatWindow";
    
    /**
     * Time of the last popup toggle, used to ignore taps that come within 500 ms of it.
     */
    private long lastCreateTime;
    
    /**
     * Shared by all instances and by FloatRefreshTask; {0, 0} is treated as not yet known.
     */
    static int[] location = new int[2];
    
    @SuppressWarnings({ "deprecation" })
    public FloatWindow(Activity context) {
        super(context);
        
        try {
            LogUtil.log(TAG, "FloatWindow");
            this.activity = context;
            this.windowManager = FloatWindowManager.getWindowManager(context);
            
            float density = context.getResources().getDisplayMetrics().density;
            // 50 dp rounded to pixels, e.g. density 3.0 gives (int)(150 + 0.5) = 150; the static
            // width and height are overwritten by every construction.
            width = (int) (50f * density + 0.5f);
            height = width;
            
            logoView = new LinearLayout(context);
            logoView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            logoView.setBackgroundResource(context.getResources()
                    .getIdentifier(
                            "lx_floatlogo_n",
                            "drawable",
                            context.getPackageName()));
            addView(logoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchOffsetX = event.getX();
            touchOffsetY = event.getY();
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            posX = event.getRawX();
            posY = event.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            posX = event.getRawX();
            posY = event.getRawY();
            logoView.setBackgroundResource(activity.getResources()
                    .getIdentifier(
                            "lx_floatlogo_n",
                            "drawable",
                            activity.getPackageName()));
            
            // Repositions only once the pointer has left the down point, e.g. down at (300, 400)
            // and move at (300, 400) changes nothing.
            if (posX != downRawX || posY != downRawY) {
                FloatWindowManager.dismissPopupWindow();
                
                updatePosition();
            }
            
            // Each move event posts its own task; 300 ms later it re-reads the window's screen
            // position so location follows the dragged logo.
            new Handler().postDelayed(new FloatRefreshTask(this), 300);
            
            break;
        case MotionEvent.ACTION_UP:
            // Read on each release so the width of the current orientation is used for snapping.
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            try {
                
                // 松手后贴靠到最近的屏幕左右边缘
                if (this.downRawX > posX) {
                    // Example: width 1080, down at x 300, released at 700; 700 > 540 so posX
                    // becomes 1080 and the window x becomes 1080 minus touchOffsetX.
                    if (posX <= screenWidth / 2) {
                        posX = 0f;
                    } else {
                        posX = screenWidth;
                    }
                    
                    updatePosition();
                } else if (this.downRawX < posX) {
                    if (posX <= screenWidth / 2) {
                        posX = 0f;
                    } else {
                        posX = screenWidth;
                    }
                    
                    updatePosition();
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // posX has already been snapped here, so the horizontal change is measured from the
            // raw release point.
            float absX = Math.abs(this.downRawX - event.getRawX());
            // posY is not updated on ACTION_UP, so this is the distance to the last down or move
            // point.
            float absY = Math.abs(this.downRawY - posY);
            
            LogUtil.log(TAG, "absX=" + absX);
            LogUtil.log(TAG, "absY=" + absY);
            
            // 移动距离很小时视为点击
            if (absX < 35 && absY < 35) {
                try {
                    // With no refreshed position yet, the view's current screen position is read
                    // before the popup uses it.
                    if (location[0] == 0 && location[1] == 0) {
                        LogUtil.log(TAG, "初始化浮窗坐标");
                        getLocationOnScreen(location);
                    }
                    LogUtil.log(TAG, "location[0]=" + location[0]);
                    LogUtil.log(TAG, "location[1]=" + location[1]);
                    
                    int x = location[0];
                    int y = location[1];
                    
                    LogUtil.log(TAG, "createPopupWindow");
                    LogUtil.log(TAG, "x=" + x);
                    LogUtil.log(TAG, "y=" + y);
                    
                    // Example: a tap 300 ms after the last toggle is ignored; one 600 ms after
                    // opens or closes the popup again.
                    if (System.currentTimeMillis() - lastCreateTime > 500) {
                        FloatWindowManager.switchPopupWindow(activity,
                                location, logoView);
                        
                        lastCreateTime = System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
            break;
        default:
            break;
        }
        return true;
    }
    
    /**
     * Looks up the internal status_bar_height dimension by reflection and caches the pixel size;
     * on failure it stays 0, so the lookup is retried on the next call.
     */
    private int getStatusBarHeight() {
        try {
            if (statusBarHeight == 0) {
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object o = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = (Integer) field.get(o);
                    statusBarHeight = getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
    
    /**
     * Places the window at x and one pixel above y; needs windowParams from setWindowParams,
     * otherwise it only prints a stack trace.
     */
    public final void moveTo(int x, int y) {
        try {
            windowParams.x = x;
            windowParams.y = y - 1;
            windowManager.updateViewLayout(this, windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Stores the params that updatePosition and moveTo change and pass to updateViewLayout.
     */
    public final void setWindowParams(WindowManager.LayoutParams windowParams) {
        try {
            this.windowParams = windowParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Window origin is the raw pointer minus the grip offset, e.g. pointer (500, 800) with offset
     * (20, 30) gives (480, 770).
     */
    private void updatePosition() {
        try {
            windowParams.x = (int) (posX - touchOffsetX);
            windowParams.y = (int) (posY - touchOffsetY);
            windowManager.updateViewLayout(this, windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Runs the same steps as the tap branch of onTouchEvent: fills location if unset, then toggles
     * the popup with the same 500 ms guard.
     */
    private void showPopup() {
        try {
            if (location[0] == 0 && location[1] == 0) {
                LogUtil.log(TAG, "初始化浮窗坐标");
                getLocationOnScreen(location);
            }
            LogUtil.log(TAG, "location[0]=" + location[0]);
            LogUtil.log(TAG, "location[1]=" + location[1]);
            
            int x = location[0];
            int y = location[1];
            
            LogUtil.log(TAG, "createPopupWindow");
            LogUtil.log(TAG, "x=" + x);
            LogUtil.log(TAG, "y=" + y);
            
            if (System.currentTimeMillis() - lastCreateTime > 500) {
                FloatWindowManager.switchPopupWindow(activity, location,
                        logoView);
                
                lastCreateTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Same snapping as the release branch of onTouchEvent, with the screen width passed in; e.g.
     * width 720, posX 300 <= 360 moves to the left edge.
     */
    private void snapToEdge(int screenWidth) {
        try {
            
            if (this.downRawX > posX) {
                if (posX <= screenWidth / 2) {
                    posX = 0;
                } else {
                    posX = screenWidth;
                }
                
                updatePosition();
            } else if (this.downRawX < posX) {
                if (posX <= screenWidth / 2) {
                    posX = 0;
                } else {
                    posX = screenWidth;
                }
                
                updatePosition();
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
