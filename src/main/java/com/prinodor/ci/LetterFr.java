/*
 * Displays a letter chart by setting the letter_en layout resource and has no other behavior.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.os.Bundle;

public class LetterFr extends Activity {
	 
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.letter_en);
	        }
	}
