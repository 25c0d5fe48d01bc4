/*
 * Sends the text typed in txtWord as plain text. Each tap builds a fresh ACTION_SEND intent with
 * the current text as EXTRA_TEXT and wraps it in a chooser, so the user picks the receiving app
 * every time.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Hands the (editable) share text to another app through an ACTION_SEND chooser.
 */
public class Share extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		final EditText txtWord = (EditText) findViewById(R.id.txtWord);
		Button btnShare = (Button) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, txtWord.getText().toString());
				startActivity(Intent.createChooser(intent, "分享"));
			}
		});
	}
}
