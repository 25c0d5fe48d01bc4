/*
 * Fills two spinners from the same language list, preselected to positions 1 and 0. On Next it
 * writes both positions and their codes to the YaYa preferences, marks setup as finished, starts
 * Guide, and finishes itself so Back does not return here.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

/**
 * First-run screen: picks the mother tongue and the language to learn, stores them in the "YaYa"
 * preferences under the keys the other screens read, then opens Guide.
 */
public class SetupLanguage extends Activity {
	/**
	 * A spinner position indexes this array directly, so it must keep the order and length of the
	 * R.array.language entries; position 1, for example, stores zh.
	 */
	private String[] sLanguage = new String[] { "en", "zh", "ko", "ja", "fr", "de", "es", "ru", "ar" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup_language);

		final Spinner spnLanguage = (Spinner) findViewById(R.id.spnLanguage);
		final Spinner spnLanguage2 = (Spinner) findViewById(R.id.spnLanguage2);
		ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.language,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnLanguage.setAdapter(adapter);
		spnLanguage2.setAdapter(adapter);
		// the defaults the other screens assume: mother tongue 汉语, learning English
		spnLanguage.setSelection(1);
		spnLanguage2.setSelection(0);

		Button btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int iMother = spnLanguage.getSelectedItemPosition();
				int iLanguage2 = spnLanguage2.getSelectedItemPosition();
				SharedPreferences.Editor editor = getSharedPreferences("YaYa", MODE_PRIVATE).edit();
				// Both the position and the code are stored: Yasp and Yazi use the Id positions as
				// column and array indexes, while ListActivity uses the Language2 code in a folder
				// path.
				editor.putInt("LanguageMotherId", iMother);
				editor.putString("LanguageMother", sLanguage[iMother]);
				editor.putInt("Language2Id", iLanguage2);
				editor.putString("Language2", sLanguage[iLanguage2]);
				editor.putInt("SetupFinished", 1);
				// commit writes synchronously, so Guide and the screens after it read the new
				// values.
				editor.commit();
				startActivity(new Intent(SetupLanguage.this, Guide.class));
				finish();
			}
		});
	}
}
