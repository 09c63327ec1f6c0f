/*
 * Fills the payment-category grid once the category load reports back, reading the shared
 * PayData.payCategoryList. Message 0 lays up to eight categories over two rows of four tiles.
 * Message 1 shows the retry text and button and hides both rows. In both cases the ProgressDialog
 * carried in message.obj is dismissed. Each tile's clickable child gets its category id as a tag,
 * which PayCategoryClickListener reads to choose the payment path.
 */
package com.lx.webgamesdk.activity.pay;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.webgamesdk.b.PayData;

import java.util.List;
import java.util.Map;

/**
 * 
 * 支付类型列表加载结果处理类
 */
final class PayCategoryHandler extends Handler{
	private PayCategoryActivity activity;
	private ProgressDialog progressDialog;
	
	PayCategoryHandler(PayCategoryActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		try {
			// A message whose obj is not a ProgressDialog throws ClassCastException here, and the
			// catch skips the whole update.
			progressDialog = (ProgressDialog)message.obj;
			switch (message.what) {
				// 加载成功
				case 0:
					List<Map<String, Object>> categoryList = PayData.payCategoryList;
					// A null or empty list still falls through to dismiss the dialog, but it
					// leaves the retry views and rows as they were.
					if(null != categoryList && categoryList.size() > 0){
						activity.refreshMessageText.setVisibility(View.GONE);
						activity.refreshButton.setVisibility(View.GONE);
						activity.category1Layout.setVisibility(View.VISIBLE);
						
						// Each tile is a LinearLayout. Its child 0 is a FrameLayout holding the
						// icon ImageView and a recommend badge, and its child 1 is the name
						// TextView. The icon drawable is looked up by name from the id, so id "5"
						// gives lx_paycategory_05.
						for(int i = 0; i < categoryList.size() && i < 4;i++){
							String id = (String)categoryList.get(i).get("id");
							String categoryName = (String)categoryList.get(i).get("paytype");
							String isRecommend = (String)categoryList.get(i).get("recommend");
							activity.category1Layout.getChildAt(i).setVisibility(View.VISIBLE);
							((LinearLayout)activity.category1Layout.getChildAt(i)).getChildAt(0).setTag(id);
							((ImageView)((FrameLayout)((LinearLayout)activity.category1Layout.getChildAt(i)).getChildAt(0)).getChildAt(0)).setImageResource(activity
									.getResources().getIdentifier("lx_paycategory_0" + id, "drawable", activity.getPackageName()));
							// The badge is shown only when recommend is "0" and is never hidden
							// here. Tiles past the list size are not touched, so they keep the
							// visibility the layout gave them.
							if("0".equals(isRecommend))((FrameLayout)((LinearLayout)activity.category1Layout.getChildAt(i)).getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
							((TextView)((LinearLayout)activity.category1Layout.getChildAt(i)).getChildAt(1)).setText(categoryName);
						}
						
						if(categoryList.size() > 4){
							activity.category2Layout.setVisibility(View.VISIBLE);
							
							for(int y = 4; y < categoryList.size() && y < 8;y++){
								String id = (String)categoryList.get(y).get("id");
								String categoryName = (String)categoryList.get(y).get("paytype");
								String isRecommend = (String)categoryList.get(y).get("recommend");
								// List entries 4 to 7 map to row-two children 0 to 3. For example,
								// with six categories, entries 4 and 5 fill children 0 and 1.
								activity.category2Layout.getChildAt(y - 4).setVisibility(View.VISIBLE);
								((LinearLayout)activity.category2Layout.getChildAt(y - 4)).getChildAt(0).setTag(id);
								((ImageView)((FrameLayout)((LinearLayout)activity.category2Layout.getChildAt(y - 4)).getChildAt(0)).getChildAt(0)).setImageResource(activity
										.getResources().getIdentifier("lx_paycategory_0" + id, "drawable", activity.getPackageName()));
								if("0".equals(isRecommend))((FrameLayout)((LinearLayout)activity.category2Layout.getChildAt(y - 4)).getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
								((TextView)((LinearLayout)activity.category2Layout.getChildAt(y - 4)).getChildAt(1)).setText(categoryName);
							}
						}
					}
					
					// The handler clears its own reference after dismissing. The next message
					// supplies the dialog again.
					if(null != progressDialog){
						progressDialog.dismiss();
						progressDialog = null;
					}
					break;
				// 加载失败
				case 1:
					// Both category rows are hidden, so only the retry message and button are left
					// for the user.
					activity.refreshMessageText.setVisibility(View.VISIBLE);
					activity.refreshButton.setVisibility(View.VISIBLE);
					activity.category1Layout.setVisibility(View.GONE);
					activity.category2Layout.setVisibility(View.GONE);

					if(null != progressDialog){
						progressDialog.dismiss();
						progressDialog = null;
					}
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
