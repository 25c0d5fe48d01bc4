/*
 * Shows the letter_zh layout as a fixed screen; onCreate sets it after the base setup and does
 * nothing else.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.os.Bundle;

/**
 * Static Chinese letter screen; it only shows the letter_zh layout.
 */
public class LetterZh extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letter_zh);
	}
}
