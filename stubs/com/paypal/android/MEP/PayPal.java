/*
 * Stand-in for PayPal's checkout, a billing service that is not rebuilt here. A checkout answers
 * unpaid: the payment is reported cancelled. Only a test's own call (payNextCheckout or
 * failNextCheckout) makes the next checkout succeed or fail.
 */
package com.paypal.android.MEP;

import java.util.UUID;

public final class PayPal {
	private static boolean payNext;
	private static String[] failNext;

	private PayPal() {
	}

	/** For tests only: the next checkout succeeds. */
	public static void payNextCheckout() {
		payNext = true;
	}

	/** For tests only: the next checkout fails with this error. */
	public static void failNextCheckout(String errorID, String errorMessage) {
		failNext = new String[] { errorID, errorMessage };
	}

	/**
	 * The delegate is called before checkout returns, on the caller's thread; PayPal's library
	 * instead shows its own payment screens first.
	 */
	public static void checkout(String amount, String recipient, PayPalResultDelegate delegate) {
		String payKey = "AP-" + UUID.randomUUID();
		if (payNext) {
			delegate.onPaymentSucceeded(payKey, "COMPLETED");
		} else if (failNext != null) {
			delegate.onPaymentFailed("ERROR", UUID.randomUUID().toString(), payKey, failNext[0], failNext[1]);
		} else {
			delegate.onPaymentCanceled("CANCELED");
		}
		payNext = false;
		failNext = null;
	}
}
