/*
 * Shows a local grammar page in a WebView, chosen by the saved document number and second language
 * read from the "YaYa" preferences. It uses the same layout and keys as the document screen, but
 * also has a Chinese branch for id 1 and adds no 0 before the number; ids 0, 5 and 8 fall back to
 * English.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

public class YaGrammar extends Activity {
	private int iDocId;
	private int iLanguage2Id;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yadoc);

		WebView webDoc = (WebView) findViewById(R.id.webDoc);
	    SharedPreferences mSp = getSharedPreferences("YaYa", MODE_PRIVATE);
	    // Read from preferences, not the intent, so it is 0 when nothing has been saved.
	    iDocId = mSp.getInt("DocId", 0);
	    iLanguage2Id = mSp.getInt("Language2Id", 0);

	    if (iLanguage2Id == 2){//the second language is Korean
			webDoc.loadUrl("file:///mnt/sdcard/app/YaYa/doc/grammar_ko" + iDocId + ".htm");
		}else if (iLanguage2Id == 3){//the second language is Japanese
			webDoc.loadUrl("file:///mnt/sdcard/app/YaYa/doc/grammar_ja" + iDocId + ".htm");
		}else if (iLanguage2Id == 1){//the second language is Chinese
			webDoc.loadUrl("file:///mnt/sdcard/app/YaYa/doc/grammar_zh" + iDocId + ".htm");
		}else if (iLanguage2Id == 4){//the second language is French
			webDoc.loadUrl("file:///mnt/sdcard/app/YaYa/doc/grammar_fr" + iDocId + ".htm");
		}else if (iLanguage2Id == 6){//the second language is Spanish
			webDoc.loadUrl("file:///mnt/sdcard/app/YaYa/doc/grammar_es" + iDocId + ".htm");
		}else if (iLanguage2Id == 7){//the second language is Russian
			webDoc.loadUrl("file:///mnt/sdcard/app/YaYa/doc/grammar_ru" + iDocId + ".htm");
		}else{
			// Example: Language2Id 1 with DocId 2 loads grammar_zh2.htm, while Language2Id 8 with
			// the same number loads grammar_en2.htm.
			webDoc.loadUrl("file:///mnt/sdcard/app/YaYa/doc/grammar_en" + iDocId + ".htm");
		}
	}
}
