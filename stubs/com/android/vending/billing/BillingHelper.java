// Stand-in for the in-app billing service: no store is reached, so every purchase answers unpaid.
package com.android.vending.billing;

import android.app.Activity;

public class BillingHelper {

	public interface PurchaseListener {
		void onPurchaseFinished(String sku, boolean success);
	}

	/** The store would show its payment sheet here; without it the purchase is not made. */
	public void purchase(Activity activity, String sku, PurchaseListener listener) {
		listener.onPurchaseFinished(sku, false);
	}

	/** For a test's own call only: reports the given item as paid. */
	public void reportPaidForTest(String sku, PurchaseListener listener) {
		listener.onPurchaseFinished(sku, true);
	}
}
