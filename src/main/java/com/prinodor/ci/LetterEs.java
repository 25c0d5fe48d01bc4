/*
 * Displays the Spanish letter chart from its layout; nothing else happens.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.os.Bundle;

public class LetterEs extends Activity {
	 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letter_es);
        }
}
