/*
 * Displays the German letter chart from its layout and has no other behavior.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.os.Bundle;

public class LetterDe extends Activity {
	 
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.letter_de);
	        }
	   
}
