// Stand-in for the UnionPay payment app (outside billing code): it takes an order's tn and answers
// the pay result to the caller as the intent extra "pay_result" (success, fail or cancel).
package standin.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Answers "cancel" (unpaid) unless a test's own call sets another answer for the next order. */
public class UnionPayActivity extends Activity {

	private static String nextAnswer = "cancel";

	/** Sets the answer for the next order only ("success", "fail" or "cancel"). */
	public static void answerNext(String answer) {
		nextAnswer = answer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String tn = getIntent().getStringExtra("tn");
		// no order number: nothing to pay
		String answer = tn == null || tn.isEmpty() ? "fail" : nextAnswer;
		nextAnswer = "cancel";
		setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
		finish();
	}
}
