/*
 * Adds a pay button and a result line to the pay layout's root at run time. A tap starts the
 * PayPal checkout and then reads the three static fields at once, so the line shows their values
 * at that moment; a field that has not been set yet prints as null.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paypal.android.MEP.PayPal;

/**
 * Sponsoring: the pay button runs a PayPal checkout with a ResultDelegate, which writes the
 * result fields shown below the button.
 */
public class SimpleDemo extends Activity {
	/**
	 * These fields are static so that code outside this activity instance can set them between
	 * taps.
	 */
	public static String resultTitle;
	public static String resultInfo;
	public static String resultExtra;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		LinearLayout root = (LinearLayout) findViewById(R.id.root);
		Button btnPay = new Button(this);
		btnPay.setText("PayPal 赞助");
		final TextView txtResult = new TextView(this);
		root.addView(btnPay);
		root.addView(txtResult);
		btnPay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PayPal.checkout("1.00", "sponsor@mail.example", new ResultDelegate());
				txtResult.setText(resultTitle + "\n" + resultInfo + "\n" + resultExtra);
			}
		});
	}
}
