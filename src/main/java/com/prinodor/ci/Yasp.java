/*
 * Copies the bundled database if needed and opens it by file name. It reads every Sentence row
 * whose type equals the Type extra and shows each row as a list item: the learned-language text as
 * the title and the mother-tongue text below it. The rows are copied into maps first, so the
 * cursor and database are closed before the adapter is set.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sentences of one category (extra "Type", the category's Chinese name) from table Sentence,
 * whose columns after type follow the language ids (en, zh, ko, ja, fr, de, es, ru, ar).
 */
public class Yasp extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yasp);
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			// Without the copied file the query below cannot run, so the activity stops here with
			// an Error.
			throw new Error("Unable to create database");
		}
		SQLiteDatabase db = openOrCreateDatabase("YaCi_En.db", MODE_PRIVATE, null);
		SharedPreferences sp = getSharedPreferences("YaYa", MODE_PRIVATE);
		int iLanguage2Id = sp.getInt("Language2Id", 0);
		int iLanguageMotherId = sp.getInt("LanguageMotherId", 0);

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Cursor cur = db.rawQuery("select * from Sentence where type=?", new String[] { getIntent().getStringExtra("Type") });
		while (cur.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("img", R.drawable.talk);
			// Column 0 is type, so language id n sits in column 1 + n; Language2Id 0 reads column
			// 1 and LanguageMotherId 1 reads column 2.
			map.put("title", cur.getString(1 + iLanguage2Id));
			map.put("info", cur.getString(1 + iLanguageMotherId));
			list.add(map);
		}
		cur.close();
		db.close();

		ListView lstSentence = (ListView) findViewById(R.id.lstSentence);
		lstSentence.setAdapter(new SimpleAdapter(this, list, R.layout.yake_vlist,
				new String[] { "img", "title", "info" }, new int[] { R.id.img, R.id.title, R.id.info }));
	}
}
