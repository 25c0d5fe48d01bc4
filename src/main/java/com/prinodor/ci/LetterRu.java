/*
 * Shows the letter_ru layout as a fixed screen; onCreate sets it after the base setup and does
 * nothing else.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.os.Bundle;

/**
 * Static Russian letter screen; it only shows the letter_ru layout.
 */
public class LetterRu extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letter_ru);
	}
}
