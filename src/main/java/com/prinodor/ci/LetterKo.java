/*
 * Shows the letter_ko layout as a fixed screen; onCreate sets it after the base setup and nothing
 * else.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.os.Bundle;

/**
 * Static Korean letter screen; it only shows the letter_ko layout.
 */
public class LetterKo extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letter_ko);
	}
}
