// Stand-in for the Alipay app (outside billing code): it takes a signed order (intent extra "order")
// and answers through the caller's Messenger (extra "messenger") with a Message whose what is the
// extra "what" and whose obj is "resultStatus={...};memo={...};result={...}".
package standin.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

/** Answers 6001 (unpaid) unless a test's own call has the next order paid. */
public class AlipayActivity extends Activity {

	private static boolean payNext;

	/** Has the next order only paid: answers 9000 with the order as result. */
	public static void payNext() {
		payNext = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String order = getIntent().getStringExtra("order");
		String answer = payNext ? "resultStatus={9000};memo={};result={" + order + "}"
				: "resultStatus={6001};memo={用户中途取消};result={}";
		payNext = false;
		try {
			Messenger messenger = getIntent().getParcelableExtra("messenger");
			messenger.send(Message.obtain(null, getIntent().getIntExtra("what", 0), answer));
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}
}
