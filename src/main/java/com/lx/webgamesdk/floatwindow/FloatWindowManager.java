/*
 * Shows a floating logo window over the app through the WindowManager and toggles a popup menu
 * beside it when the logo is clicked. All state is static (the logo view, its layout params, the
 * cached WindowManager, the current popup and the last click time), so there is one logo at a
 * time. createLogoWindow must run first, since showPopupWindow reads logoView's width;
 * switchPopupWindow then builds the popup on the first accepted click and shows or dismisses it on
 * later ones, and removeLogoWindow removes the logo and dismisses the popup.
 */
package com.lx.webgamesdk.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lx.webgamesdk.util.LogUtil;

/** 浮动面板管理器. */

public final class FloatWindowManager {

	/**
	 * Not reset by removeLogoWindow, so a recreated logo reuses these params, including any x and
	 * y written into them since, instead of the defaults.
	 */
	public static WindowManager.LayoutParams logoLayoutParams;

	private static final String TAG = FloatWindowManager.class.getSimpleName();

	static FloatWindow logoView;

	private static WindowManager windowManager;

	private static Object lock = new Object();

	private static PopupWindow popupWindow = null;

	/**
	 * Initialised at class load, so a click within 500 ms of loading is ignored by the debounce in
	 * switchPopupWindow.
	 */
	private static long lastClickTime = System.currentTimeMillis();

	/**
	 * 创建PopupWindow.
	 */
	private static PopupWindow createPopupWindow(Activity context,
			final int[] location) {
		// On an exception the static field keeps its previous value; when called from
		// switchPopupWindow that is null, so the following showPopupWindow throws on
		// getContentView and its own catch shows nothing.
		try {
			PopupMenuBuilder popupBuilder = new PopupMenuBuilder(context);
			popupWindow = popupBuilder.show(context, location);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return popupWindow;
	}

	/** 隐藏面板Logo下方的PopupWindow. */
	public static void dismissPopupWindow() {
		try {
			if (popupWindow != null) {
				popupWindow.dismiss();
				// Clearing the field makes the next switchPopupWindow build a new popup instead of
				// reusing this one.
				popupWindow = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示浮动图标.
	 * 
	 * @param context
	 *            应用程序上下文
	 */
	public static void createLogoWindow(Activity context) {
		try {
			LogUtil.log(TAG, "createLogoWindow");
			WindowManager windowManager = getWindowManager(context
					.getApplicationContext());
			int screenWidth = windowManager.getDefaultDisplay().getWidth();
			int screenHeight = windowManager.getDefaultDisplay().getHeight();
			if (logoView == null) {
				logoView = new FloatWindow(context);
				if (logoLayoutParams == null) {
					logoLayoutParams = new WindowManager.LayoutParams();
					// TYPE_PHONE makes the logo a system-level overlay, and the two flags keep it
					// from taking focus while letting touches outside it reach the windows behind.
					logoLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
					logoLayoutParams.format = PixelFormat.RGBA_8888;
					logoLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
							| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
					logoLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
					logoLayoutParams.width = FloatWindow.width;
					logoLayoutParams.height = FloatWindow.height;
					// x starts at the full screen width (the right edge) and y at mid-height, e.g.
					// 960 on a 1920-pixel-high screen.
					logoLayoutParams.x = screenWidth;
					logoLayoutParams.y = screenHeight / 2;
				}
				logoView.setWindowParams(logoLayoutParams);
				windowManager.addView(logoView, logoLayoutParams);
			}
			// new Handler() binds to the calling thread's Looper, so this must run on a thread
			// that has one; the task fires 500 ms later even when the logo already existed.
			Handler handler = new Handler();
			handler.postDelayed(new LogoPositionTask(context), 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 切换面板Logo下方的PopupWindow,若没有，则创建之.
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param location
	 *            Logo坐标
	 * @param layoutLogo
	 *            Logo容器
	 */
	public static void switchPopupWindow(final Activity context,
			final int[] location, final LinearLayout layoutLogo) {
		try {
			long nowTime = System.currentTimeMillis();
			// Debounce: clicks no more than 500 ms after the last accepted one are ignored and do
			// not update lastClickTime, e.g. clicks at 0, 300 and 600 ms accept the first and
			// third.
			if (nowTime - lastClickTime > 500) {
				lastClickTime = nowTime;
				LogUtil.log(TAG, "switchPopupWindow");
				if (popupWindow != null) {
					if (popupWindow.isShowing()) {
						layoutLogo
								.setBackgroundResource(context
										.getResources()
										.getIdentifier("lx_floatlogo_n",
												"drawable",
												context.getPackageName()));
						synchronized (lock) {
							if (popupWindow != null) {
								// Dismissing keeps the object in popupWindow, so the next click
								// takes the else branch and shows the same window again.
								popupWindow.dismiss();
							}
						}
					} else {
						layoutLogo
								.setBackgroundResource(context
										.getResources()
										.getIdentifier("lx_floatlogo_p",
												"drawable",
												context.getPackageName()));
						showPopupWindow(context, location);
					}
				} else {
					layoutLogo.setBackgroundResource(context.getResources()
							.getIdentifier("lx_floatlogo_p", "drawable",
									context.getPackageName()));
					// First click: the logo switches to the pressed drawable, then the popup is
					// built and shown at once.
					popupWindow = createPopupWindow(context, location);
					showPopupWindow(context, location);
				}
			} else {
				LogUtil.log(TAG, "点击太频繁，改点击无效");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 移除浮动图标.
	 * 
	 * @param context
	 *            应用程序上下文
	 */
	public static void removeLogoWindow(Context context) {
		try {
			if (logoView != null) {
				WindowManager windowManager = getWindowManager(context
						.getApplicationContext());
				windowManager.removeView(logoView);
				logoView = null;
				dismissPopupWindow();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 显示面板Logo下方的PopupWindow. */
	private static void showPopupWindow(Context context, int[] location) {
		try {
			int x = location[0];
			int y = location[1];
			LogUtil.logDetail(TAG, "float图片的X坐标：" + x);
			LogUtil.logDetail(TAG, "float图片的Y坐标：" + y);
			WindowManager wm = getWindowManager(context);
			int screenWidth = wm.getDefaultDisplay().getWidth();
			LogUtil.log(TAG, "screenWidth=" + screenWidth);
			int yOffset = (PopupMenuBuilder.sizePercent - FloatWindow.width) / 2;
			final int popupWindowY = location[1] - yOffset;
			View popupView = popupWindow.getContentView();
			// A logo left of screen centre puts the popup just right of the logo's width;
			// otherwise it goes left of the logo. With a 1080-pixel screen, x 100 gives 100 - 540
			// < 0, so the right-hand placement is used.
			if (x - screenWidth / 2 < 0) {
				final int popupWindowXR = FloatWindow.width + 10;
				popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY,
						popupWindowXR, popupWindowY);
				LogUtil.logDetail(TAG, "PopupWindow 的X坐标：" + popupWindowXR);
			} else {
				// e.g. logo x 900 and a view width of 60 give 900 - 120 - 20 = 760.
				final int popupWindowXL = location[0] - logoView.getWidth() * 2
						- 20;
				popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY,
						popupWindowXL, popupWindowY);
				LogUtil.logDetail(TAG, "PopupWindow 的X坐标：" + popupWindowXL);
			}
			LogUtil.logDetail(TAG, "PopupWindow 的Y坐标：" + popupWindowY);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取窗体管理器，单例.
	 * 
	 * @param context
	 *            应用程序上下文
	 * @return 窗体管理器
	 */
	public static WindowManager getWindowManager(Context context) {
		try {
			// Only the first context passed is used; later calls return the cached manager whether
			// they pass an application or an activity context.
			if (windowManager == null) {
				windowManager = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return windowManager;
	}
}
