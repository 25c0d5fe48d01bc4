/*
 * Shows the letter_en layout as a fixed screen; onCreate sets it after the base setup and does
 * nothing else.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.os.Bundle;

/**
 * Static English letter screen; it only shows the letter_en layout.
 */
public class LetterEn extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letter_en);
	}
}
