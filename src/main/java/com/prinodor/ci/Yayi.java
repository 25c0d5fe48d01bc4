/*
 * Runs a translator screen with a source text box, two language spinners and buttons that
 * translate, swap languages and speak either text; the box can be filled from an on-screen
 * keyboard, by voice or by typing. The spinner positions held in iSrc and iDest index three
 * parallel tables of language codes. Choosing a source language also relabels the 32 keyboard keys
 * and resets shift. Translating first looks the text up in a bundled SQLite dictionary for English
 * or Japanese into Chinese, and otherwise queries a web translation service on a worker thread.
 * Both spinner choices persist in the "YaYa" preferences, and the speech engine made in onCreate
 * is shut down in onDestroy.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class Yayi extends Activity implements OnClickListener, OnInitListener {

	public final String DATABASE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Name of the dictionary database that onCreate opens from app-private storage after the
	 * helper has prepared it.
	 */
	public final String DATABASE_FILENAME = "YaCi_En.db";
	public SQLiteDatabase db;

	/**
	 * Loaded from the "VoiceMode" preference in onCreate; sayText overwrites it with 1 before
	 * choosing how to speak.
	 */
	public int iVoiceMode;

	private TextToSpeech mTts;

	private ImageButton btnVoice;
	private ImageButton btnReadSrc;
	private ImageButton btnReadDest;
	private Button btnTranslate;
	//red for shift key
	Button btnShift;
	/**
	 * True while the letter keys show capitals. Each shift press picks the label set from the
	 * current value and then flips it, and choosing a source language resets it to false.
	 */
	public boolean bShift = false;
	
	//for Yaci.
	Button btnBackSpace;
	Button btnSpace;	
	Button btnLanguage;
	/**
	 * Has 40 slots, but only indices 0 to 31 are looked up and given the key listener: 0–11 form
	 * the top row, 12–22 the middle row and 23–31 the bottom row. Slots 32 and up stay null.
	 */
	final Button[] btn=new Button[40];

	private Button btnSwap;
	private TextView txtSrc;
	private TextView txtDest;
	private Spinner spnSrc;
	private Spinner spnDest;

	/**
	 * Spinner positions of the source and target languages, used as indices into sLanguage,
	 * sLanguage1 and sLanguageRec. In those tables index 0 holds zh and index 1 holds en, which
	 * matches the defaults read from preferences in onCreate.
	 */
	private int iSrc=0;
	private int iDest=0;

	// Currently supported languages for Microsoft Translation Services Azure AJAX
	private String[] sLanguage = new String[] { "zh-CHS", "en", "ja", "ko","ru",
			   "fr", "pt", "es", "nl", "de",
			   "tr", "ar", "el", "he","hi",
			   "hu", "id", "it", "lv", "lt",
			   "no", "pl", "ro", "sk", "sl",
			   "sv", "th", "uk", "vi", "bg",
			   "ca", "cs", "da", "et", "fi",
			   "ht" };
	/**
	 * Two-letter codes in the same order as sLanguage, passed to sayText as the speech language;
	 * index 0 is "zh" here where sLanguage has "zh-CHS".
	 */
	private String[] sLanguage1 = new String[] { "zh", "en", "ja", "ko","ru",
			   "fr", "pt", "es", "nl", "de",
			   "tr", "ar", "el", "he","hi",
			   "hu", "id", "it", "lv", "lt",
			   "no", "pl", "ro", "sk", "sl",
			   "sv", "th", "uk", "vi", "bg",
			   "ca", "cs", "da", "et", "fi",
			   "ht" };

	/**
	 * Locale tags in the same order again, handed to the speech recognizer; for example, position
	 * 4 yields "ru-RU" here and "ru" in the other two tables.
	 */
	private String[] sLanguageRec = new String[] { "zh-CN", "en-US", "ja-JP", "ko-KR","ru-RU",
			   "fr-FR", "pt-PT", "es-ES", "nl-NL", "de-DE",
			   "tr-TR", "ar-SA", "el-GR", "he-IL","hi-IN",
			   "hu-HU", "id-ID", "it-IT", "lv-LV", "lt-LT",
			   "no-NO", "pl-PL", "ro-RO", "sk-SK", "sl-SI",
			   "sv-SE", "th-TH", "uk-UA", "vi-VN", "bg-BG",
			   "ca-ES", "cs-CZ", "da-DK", "et-EE", "fi-FI",
			   "ht-HT" };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yayi);

		// The helper must prepare the database before it is opened below. An IOException becomes
		// an Error that propagates out of onCreate rather than letting the screen run without a
		// dictionary.
		DataBaseHelper myDbHelper = new DataBaseHelper(this);

		try {

			myDbHelper.createDataBase();

		} catch (IOException ioe) {

			throw new Error("Unable to create database");

		}

		// Opens the prepared file by name from the app's private database storage; the handle
		// stays in db for the translate button's lookups.
		db = openOrCreateDatabase(DATABASE_FILENAME, MODE_PRIVATE, null);
		

		// Passing this as the listener makes onInit receive the engine's status, which is ignored;
		// sayText uses the engine only in its default branch.
		mTts = new TextToSpeech(this, this);

		btnVoice = (ImageButton) findViewById(R.id.btnVoice);
		btnReadSrc = (ImageButton) findViewById(R.id.btnReadSrc);
		btnReadDest = (ImageButton) findViewById(R.id.btnReadDest);

		btnTranslate = (Button) findViewById(R.id.btnTranslate);
		
		btnShift = (Button) findViewById(R.id.btnShift);
		btnBackSpace = (Button) findViewById(R.id.btnBackSpace);
		btnSpace = (Button) findViewById(R.id.btnSpace);
		btnLanguage = (Button) findViewById(R.id.btnLanguage);
		
		btn[0] = (Button) findViewById(R.id.btn21);
		btn[1] = (Button) findViewById(R.id.btn22);
		btn[2] = (Button) findViewById(R.id.btn23);
		btn[3] = (Button) findViewById(R.id.btn24);
		btn[4] = (Button) findViewById(R.id.btn25);
		btn[5] = (Button) findViewById(R.id.btn26);
		btn[6] = (Button) findViewById(R.id.btn27);
		btn[7] = (Button) findViewById(R.id.btn28);
		btn[8] = (Button) findViewById(R.id.btn29);
		btn[9] = (Button) findViewById(R.id.btn2A);
		btn[10] = (Button) findViewById(R.id.btn2B);
		btn[11] = (Button) findViewById(R.id.btn2C);		
		btn[12] = (Button) findViewById(R.id.btn31);
		btn[13] = (Button) findViewById(R.id.btn32);
		btn[14] = (Button) findViewById(R.id.btn33);
		btn[15] = (Button) findViewById(R.id.btn34);
		btn[16] = (Button) findViewById(R.id.btn35);
		btn[17] = (Button) findViewById(R.id.btn36);
		btn[18] = (Button) findViewById(R.id.btn37);
		btn[19] = (Button) findViewById(R.id.btn38);
		btn[20] = (Button) findViewById(R.id.btn39);
		btn[21] = (Button) findViewById(R.id.btn3A);
		btn[22] = (Button) findViewById(R.id.btn3B);
		btn[23] = (Button) findViewById(R.id.btn41);
		btn[24] = (Button) findViewById(R.id.btn42);
		btn[25] = (Button) findViewById(R.id.btn43);
		btn[26] = (Button) findViewById(R.id.btn44);
		btn[27] = (Button) findViewById(R.id.btn45);
		btn[28] = (Button) findViewById(R.id.btn46);
		btn[29] = (Button) findViewById(R.id.btn47);
		btn[30] = (Button) findViewById(R.id.btn48);
		btn[31] = (Button) findViewById(R.id.btn49);
		
		btnSwap = (Button) findViewById(R.id.btnSwap);
		txtSrc = (TextView) findViewById(R.id.txtSrc);
		txtDest = (TextView) findViewById(R.id.txtDest);

		
		SharedPreferences sharedPreferences = getSharedPreferences(
				"YaYa", MODE_PRIVATE);

		// Missing preferences fall back to source position 1 and target position 0, that is en
		// into zh in the language tables.
		iSrc = sharedPreferences.getInt("SourceLanguage", 1);
		iVoiceMode = sharedPreferences.getInt("VoiceMode", 0);
		spnSrc = (Spinner) findViewById(R.id.spnSrc);
		// Both spinners list the same languageAll resource, so a position means the same language
		// on either side and the swap button can exchange positions directly.
		ArrayAdapter<?> adapterSrc = ArrayAdapter.createFromResource(this,
				R.array.languageAll, android.R.layout.simple_spinner_item);
		adapterSrc
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnSrc.setAdapter(adapterSrc);
		spnSrc.setSelection(iSrc);

		iDest = sharedPreferences.getInt("TargetLanguage", 0);
		spnDest = (Spinner) findViewById(R.id.spnDest);
		ArrayAdapter<?> adapterDest = ArrayAdapter.createFromResource(this,
				R.array.languageAll, android.R.layout.simple_spinner_item);
		adapterDest
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnDest.setAdapter(adapterDest);
		spnDest.setSelection(iDest);

		// Check to see if a recognition activity is present
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		// Voice input is offered only when some activity handles ACTION_RECOGNIZE_SPEECH; with
		// none, the button is disabled.
		if (activities.size() != 0) {
			btnVoice.setOnClickListener(this);
		} else {
			btnVoice.setEnabled(false);
		}

		// Tapping the source box toggles the soft keyboard, but only while the input method
		// manager reports itself active.
		txtSrc.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});		

		
		// Shared by all 32 letter keys, this listener appends the pressed key's current label, so
		// after a shift press the capital is inserted.
		OnClickListener btn_listener = new OnClickListener() {
		    public void onClick(View v) {
		       Button b = (Button) v;
		       txtSrc.setText(txtSrc.getText() + b.getText().toString());
		       
		   	  // setText moves the caret away from the end, so it is put back after the last
		   	  // character; the check skips text that is not Spannable.
		   	  CharSequence etext = txtSrc.getText();
			  if (etext instanceof Spannable) {
			  	Selection.setSelection((Spannable) etext, etext.length()); 
			  }
		    }
		};
		
		// Appends one space and, like the key listener, leaves the caret at the end.
		btnSpace.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	txtSrc.setText(txtSrc.getText().toString() + " ");
		    	
			   	 CharSequence etext = txtSrc.getText();
				  if (etext instanceof Spannable) {
				  	Selection.setSelection((Spannable) etext, etext.length()); 
				  }		    	
		    }
		});
		
		btnBackSpace.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	// Empty text is left alone, so substring never gets a negative end; otherwise the
		    	// last character is dropped, e.g. "cat" becomes "ca".
		    	if (txtSrc.getText().toString().length()>0)
		    	{
		    		txtSrc.setText(txtSrc.getText()
		    			.toString().substring(0, txtSrc.getText().toString().length() - 1));

			   	 CharSequence etext = txtSrc.getText();
				  if (etext instanceof Spannable) {
				  	Selection.setSelection((Spannable) etext, etext.length()); 
				  }
		    	}
		    	}
		});
		
		
		// Toggles the letter keys between lower and upper case for the layout of the current
		// source position.
		btnShift.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	// bShift still holds the state before this press. True means capitals are showing,
		    	// so lower case is restored in black; false means capitals are applied in red.
		    	if (bShift)
		    	{
		    		btnShift.setTextColor(Color.parseColor("#000000"));	    		
		    		// Only keys that carry letters in the layout for iSrc are relabelled.
		    		// Positions 1, 4 and 5 have their own sets, and any other source gets the same
		    		// qwerty set as 1. Keys hidden by the source spinner keep their labels.
		    		switch (iSrc) {
		    		case 1:
		    	    	btn[0].setText("q");
		    	    	btn[1].setText("w");
		    	    	btn[2].setText("e");
		    	    	btn[3].setText("r");
		    	    	btn[4].setText("t");
		    	    	btn[5].setText("y");
		    	    	btn[6].setText("u");		    	    	
		    	    	btn[7].setText("i");
		    	    	btn[8].setText("o");
		    	    	btn[9].setText("p");
		    	    	
		    	    	btn[12].setText("a");
		    	    	btn[13].setText("s");
		    	    	btn[14].setText("d");
		    	    	btn[15].setText("f");
		    	    	btn[16].setText("g");
		    	    	btn[17].setText("h");
		    	    	btn[18].setText("j");
		    	    	btn[19].setText("k");
		    	    	btn[20].setText("l");
		    	    	
		    	    	btn[23].setText("z");
		    	    	btn[24].setText("x");
		    	    	btn[25].setText("c");
		    	    	btn[26].setText("v");
		    	    	btn[27].setText("b");
		    	    	btn[28].setText("n");
		    	    	btn[29].setText("m");

		    			break;
		    		case 4:
			    				
		    	    	btn[0].setText("й");
		    	    	btn[1].setText("ц");
		    	    	btn[2].setText("у");
		    	    	btn[3].setText("к");
		    	    	btn[4].setText("е");
		    	    	btn[5].setText("н");
		    	    	btn[6].setText("г");
		    	    	btn[7].setText("ш");
		    	    	btn[8].setText("щ");
		    	    	btn[9].setText("з");
		    	    	btn[10].setText("х");
		    	    	btn[11].setText("ъ");
		    	    	
		    	    	btn[12].setText("ф");
		    	    	btn[13].setText("ы");
		    	    	btn[14].setText("в");
		    	    	btn[15].setText("а");
		    	    	btn[16].setText("п");
		    	    	btn[17].setText("р");
		    	    	btn[18].setText("о");
		    	    	btn[19].setText("л");
		    	    	btn[20].setText("д");
		    	    	btn[21].setText("ж");
		    	    	btn[22].setText("э");
		    	    	
		    	    	btn[23].setText("я");
		    	    	btn[24].setText("ч");
		    	    	btn[25].setText("с");
		    	    	btn[26].setText("м");
		    	    	btn[27].setText("и");
		    	    	btn[28].setText("т");
		    	    	btn[29].setText("ь");
		    	    	btn[30].setText("б");
		    	    	btn[31].setText("ю");
		    			break;
		    		case 5:
		    			btn[0].setText("a");
		    	    	btn[1].setText("z");
		    	    	btn[2].setText("e");
		    	    	btn[3].setText("r");
		    	    	btn[4].setText("t");
		    	    	btn[5].setText("y");
		    	    	btn[6].setText("u");		    	    	
		    	    	btn[7].setText("i");
		    	    	btn[8].setText("o");
		    	    	btn[9].setText("p");
		    	    	btn[10].setText("^");
		    	    	btn[11].setText("¨");
		    	    	
		    	    	btn[12].setText("q");
		    	    	btn[13].setText("s");
		    	    	btn[14].setText("d");
		    	    	btn[15].setText("f");
		    	    	btn[16].setText("g");
		    	    	btn[17].setText("h");
		    	    	btn[18].setText("j");
		    	    	btn[19].setText("k");
		    	    	btn[20].setText("l");
		    	    	btn[21].setText("m");
		    	    	
 
		    	    	btn[23].setText("w");
		    	    	btn[24].setText("x");
		    	    	btn[25].setText("c");
		    	    	btn[26].setText("v");
		    	    	btn[27].setText("b");
		    	    	btn[28].setText("n");
		    	    	// In this layout, slot 29 gets ¨ back and slot 30 an empty label when shift is released.
		    	    	btn[29].setText("¨");
		    	    	btn[30].setText("");
		    			break;
		    		default:
		    	    	btn[0].setText("q");
		    	    	btn[1].setText("w");
		    	    	btn[2].setText("e");
		    	    	btn[3].setText("r");
		    	    	btn[4].setText("t");
		    	    	btn[5].setText("y");
		    	    	btn[6].setText("u");		    	    	
		    	    	btn[7].setText("i");
		    	    	btn[8].setText("o");
		    	    	btn[9].setText("p");
		    	    	
		    	    	btn[12].setText("a");
		    	    	btn[13].setText("s");
		    	    	btn[14].setText("d");
		    	    	btn[15].setText("f");
		    	    	btn[16].setText("g");
		    	    	btn[17].setText("h");
		    	    	btn[18].setText("j");
		    	    	btn[19].setText("k");
		    	    	btn[20].setText("l");
		    	    	
		    	    	btn[23].setText("z");
		    	    	btn[24].setText("x");
		    	    	btn[25].setText("c");
		    	    	btn[26].setText("v");
		    	    	btn[27].setText("b");
		    	    	btn[28].setText("n");
		    	    	btn[29].setText("m");
		    			break;
		    		
		    		}
		    			    		
		    	}
		    	else
		    	{
		    		// Mirrors the branch above with upper-case labels. In the position-5 set, keys
		    		// 10 and 11 keep their symbols and key 29 keeps whatever label it had.
		    		btnShift.setTextColor(Color.parseColor("#ff0000"));
		    		switch (iSrc) {
		    		case 1:
		    			btn[0].setText("Q");
		    	    	btn[1].setText("W");
		    	    	btn[2].setText("E");
		    	    	btn[3].setText("R");
		    	    	btn[4].setText("T");
		    	    	btn[5].setText("Y");
		    	    	btn[6].setText("U");		    	    	
		    	    	btn[7].setText("I");
		    	    	btn[8].setText("O");
		    	    	btn[9].setText("P");
		    	    	
		    	    	btn[12].setText("A");
		    	    	btn[13].setText("S");
		    	    	btn[14].setText("D");
		    	    	btn[15].setText("F");
		    	    	btn[16].setText("G");
		    	    	btn[17].setText("H");
		    	    	btn[18].setText("J");
		    	    	btn[19].setText("K");
		    	    	btn[20].setText("L");
		    	    	
		    	    	btn[23].setText("Z");
		    	    	btn[24].setText("X");
		    	    	btn[25].setText("C");
		    	    	btn[26].setText("V");
		    	    	btn[27].setText("B");
		    	    	btn[28].setText("N");
		    	    	btn[29].setText("M");
		    			
		    			break;
		    		case 4:
		    			btn[0].setText("Й");
		    	    	btn[1].setText("Ц");
		    	    	btn[2].setText("У");
		    	    	btn[3].setText("К");
		    	    	btn[4].setText("Е");
		    	    	btn[5].setText("Н");
		    	    	btn[6].setText("Г");
		    	    	btn[7].setText("Ш");
		    	    	btn[8].setText("Щ");
		    	    	btn[9].setText("З");
		    	    	btn[10].setText("Х");
		    	    	btn[11].setText("Ъ");
		    	    	
		    	    	btn[12].setText("Ф");
		    	    	btn[13].setText("Ы");
		    	    	btn[14].setText("В");
		    	    	btn[15].setText("А");
		    	    	btn[16].setText("П");
		    	    	btn[17].setText("Р");
		    	    	btn[18].setText("О");
		    	    	btn[19].setText("Л");
		    	    	btn[20].setText("Д");
		    	    	btn[21].setText("Ж");
		    	    	btn[22].setText("Э");
		    	    	
		    	    	btn[23].setText("Я");
		    	    	btn[24].setText("Ч");
		    	    	btn[25].setText("С");
		    	    	btn[26].setText("М");
		    	    	btn[27].setText("И");
		    	    	btn[28].setText("Т");
		    	    	btn[29].setText("Ь");
		    	    	btn[30].setText("Б");
		    	    	btn[31].setText("Ю");
		    			
		    			break;
		    		case 5:
		    			btn[0].setText("A");
		    	    	btn[1].setText("Z");
		    	    	btn[2].setText("E");
		    	    	btn[3].setText("R");
		    	    	btn[4].setText("T");
		    	    	btn[5].setText("Y");
		    	    	btn[6].setText("U");		    	    	
		    	    	btn[7].setText("I");
		    	    	btn[8].setText("O");
		    	    	btn[9].setText("P");
		    	    	btn[10].setText("^");
		    	    	btn[11].setText("¨");
		    	    	
		    	    	btn[12].setText("Q");
		    	    	btn[13].setText("S");
		    	    	btn[14].setText("D");
		    	    	btn[15].setText("F");
		    	    	btn[16].setText("G");
		    	    	btn[17].setText("H");
		    	    	btn[18].setText("J");
		    	    	btn[19].setText("K");
		    	    	btn[20].setText("L");
		    	    	btn[21].setText("M");
		    	    	
		    	    	
		    	    	btn[23].setText("W");
		    	    	btn[24].setText("X");
		    	    	btn[25].setText("C");
		    	    	btn[26].setText("V");
		    	    	btn[27].setText("B");
		    	    	btn[28].setText("N");
		    			break;
		    		default:
		    			btn[0].setText("Q");
		    	    	btn[1].setText("W");
		    	    	btn[2].setText("E");
		    	    	btn[3].setText("R");
		    	    	btn[4].setText("T");
		    	    	btn[5].setText("Y");
		    	    	btn[6].setText("U");		    	    	
		    	    	btn[7].setText("I");
		    	    	btn[8].setText("O");
		    	    	btn[9].setText("P");
		    	    	
		    	    	btn[12].setText("A");
		    	    	btn[13].setText("S");
		    	    	btn[14].setText("D");
		    	    	btn[15].setText("F");
		    	    	btn[16].setText("G");
		    	    	btn[17].setText("H");
		    	    	btn[18].setText("J");
		    	    	btn[19].setText("K");
		    	    	btn[20].setText("L");
		    	    	
		    	    	btn[23].setText("Z");
		    	    	btn[24].setText("X");
		    	    	btn[25].setText("C");
		    	    	btn[26].setText("V");
		    	    	btn[27].setText("B");
		    	    	btn[28].setText("N");
		    	    	btn[29].setText("M");
		    			break;
		    		
		    		}
		    	}
		    	// Flipped only after relabelling, because both branches read the old value.
		    	bShift = !bShift;
		    }
		});
		
    	// Wires indices 0 to 31, the same range filled from the layout above; the loop must not
    	// reach the null slots from 32 on.
    	for (int i=0;i<32;i++)
    	{
    		btn[i].setOnClickListener(btn_listener);
    	}
		
		btnReadSrc.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Speaks the source text with the code for the source position, e.g. iSrc 5 gives
				// "fr".
				sayText(String.valueOf(txtSrc.getText()), sLanguage1[iSrc]);

			}

		});

		btnReadDest.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Speaks the target text with the code for the target position, e.g. iDest 0 gives
				// "zh".
				sayText(String.valueOf(txtDest.getText()), sLanguage1[iDest]);

			}

		});

		btnVoice.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The box is cleared first because onActivityResult appends the heard phrase to
				// whatever it holds and then translates the whole text.
				txtSrc.setText("");
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				// The recognizer language follows the source spinner's position, e.g. position 0
				// requests "zh-CN". REQUEST_CODE lets onActivityResult recognise this result.
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,sLanguageRec[(int) spnSrc.getSelectedItemId()]);
			           
					intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说话");
				startActivityForResult(intent, REQUEST_CODE);
			}
		});

		// Swap source and target languages
	    btnSwap.setOnClickListener(new Button.OnClickListener(){  
	        public void onClick(View v)  
	        {
	        	// Only the spinner positions are exchanged. iSrc, iDest, the stored preferences
	        	// and the keyboard labels follow through the two item-selected listeners below.
	        	int iSwap=(int) spnSrc.getSelectedItemId();
	        	
				spnSrc.setSelection((int) spnDest.getSelectedItemId());
				spnDest.setSelection(iSwap);
				
				

	        }  
	    }  );

		btnTranslate.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Positions are read from the spinners at tap time rather than from iSrc and
				// iDest.
				int iSrcLanguageId = (int) spnSrc.getSelectedItemId();
				int iDestLanguageId = (int) spnDest.getSelectedItemId();
				
				// The lookup matches the whole source text exactly as typed. The eighth column
				// (index 7) of the first matching row becomes the translation, and the method
				// returns without any network call. With no match, the cursor is closed and the
				// code falls through to the next check and then to the web request.
				if ((iSrcLanguageId == 1) && (iDestLanguageId == 0)) // If en-cn, query SQLite Db
				{
					Cursor cur = db.rawQuery("select * from EnCn where en=?", new String[] { String.valueOf(txtSrc.getText()) });
					if (cur.getCount() > 0){ 
					  cur.moveToFirst();
					  txtDest.setText(cur.getString(7));
					  cur.close();
					  return;
					}
					cur.close();
				}
				
				// Position 2 into position 0 uses table JpCn the same way: its key column is also
				// named en, and the result again comes from column index 7.
				if ((iSrcLanguageId == 2) && (iDestLanguageId == 0)) // If jp-cn, query SQLite Db
				{
					Cursor cur = db.rawQuery("select * from JpCn where en=?", new String[] { String.valueOf(txtSrc.getText()) });
					if (cur.getCount() > 0){ 
					  cur.moveToFirst();
					  txtDest.setText(cur.getString(7));
					  cur.close();
					  return;
					}
					cur.close();
				}				
				
				// The text is percent-encoded with Uri.encode, and the codes come from sLanguage
				// at the spinner positions; e.g. positions 1 and 0 give from=en and to=zh-CHS.
				String sTranslatorURL = "http://api.microsofttranslator.com/V2/Ajax.svc/Translate?"
						+ "oncomplete=bingTranslateCallbak"
						+ "&appId=YOUR_APP_ID"
						+ "&text=" + Uri.encode(txtSrc.getText().toString())
						+ "&from="
						+ sLanguage[(int) spnSrc.getSelectedItemId()]
						+ "&to="
						+ sLanguage[(int) spnDest.getSelectedItemId()];

				// Turns any spaces and line breaks still left in the assembled URL into %20.
				sTranslatorURL = sTranslatorURL.replaceAll(" ", "%20");
				sTranslatorURL = sTranslatorURL.replaceAll("\n", "%20");

				// The reply is fetched on a thread of its own and shown on the screen's thread.
				final String sURL = sTranslatorURL;
				new Thread(new Runnable() { public void run() {
				try {
					// Use utf-8 for all OS.
					final String sReply = NetTool.getHtml(sURL, "UTF_8");
					runOnUiThread(new Runnable() { public void run() {
					String sSearchRET = sReply;
					// The reply is accepted only when it contains the callback name given in the
					// request. The translation is then cut out by dropping 23 leading and 3
					// trailing characters.
					if (sSearchRET.indexOf("bingTranslateCallbak") > 0) {
						sSearchRET = sSearchRET.substring(23,
								sSearchRET.length() - 3);
						sSearchRET = sSearchRET.replaceAll("u000a", "");
						txtDest.setText(sSearchRET.replace("\\", ""));
						
						// The new translation is spoken straight away with the code for the target
						// position.
						sayText(String.valueOf(txtDest.getText()), sLanguage1[iDest]);

					} else
						txtDest.setText("网络翻译服务器故障");
					}});
				} catch (Exception e) {
					// A failed request is only logged, and the target box keeps its previous text.
					e.printStackTrace();
				}
				}}).start();

			}
		});

		spnSrc.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				// Stores the new position in iSrc and commits it to the preferences, so later
				// relabelling, speech and the next launch use it.
				iSrc = (int) spnSrc.getSelectedItemId();
				
				SharedPreferences sharedPreferences = getSharedPreferences(
						"YaYa", MODE_PRIVATE);
		        SharedPreferences.Editor editor = sharedPreferences.edit(); 
		        editor.putInt("SourceLanguage", iSrc); 
		        editor.commit();
		        // A new layout always starts in lower case, so the shift state and its black label
		        // are reset here rather than carried over from the old language.
		        bShift = false;
		        btnShift.setTextColor(Color.parseColor("#000000"));
		        
		        // Each case sets the language tag, the key labels and which of keys 10, 11, 21,
		        // 22, 30 and 31 are shown, and also key 29 for Russian and French. English shows
		        // 26 keys, Russian all 32 and French 28.
		        switch (iSrc) {
		        case 1:
		        	btnLanguage.setText("En");
		        	btn[0].setText("q");
		        	btn[1].setText("w");
		        	btn[2].setText("e");
		        	btn[3].setText("r");
		        	btn[4].setText("t");
		        	btn[5].setText("y");
		        	btn[6].setText("u");		    	    	
		        	btn[7].setText("i");
		        	btn[8].setText("o");
		        	btn[9].setText("p");
		        	
		        	btn[10].setVisibility(View.INVISIBLE);
		        	btn[11].setVisibility(View.INVISIBLE);
		        	
		        	btn[12].setText("a");
		        	btn[13].setText("s");
		        	btn[14].setText("d");
		        	btn[15].setText("f");
		        	btn[16].setText("g");
		        	btn[17].setText("h");
		        	btn[18].setText("j");
		        	btn[19].setText("k");
		        	btn[20].setText("l");
		        	btn[21].setVisibility(View.INVISIBLE);
		        	btn[22].setVisibility(View.INVISIBLE);
		        	
		        	btn[23].setText("z");
		        	btn[24].setText("x");
		        	btn[25].setText("c");
		        	btn[26].setText("v");
		        	btn[27].setText("b");
		        	btn[28].setText("n");
		        	btn[29].setText("m");
		        	btn[30].setVisibility(View.INVISIBLE);
		        	btn[31].setVisibility(View.INVISIBLE);    	    	
		        	
		        	break;
		        case 4:
		        	btnLanguage.setText("Ru");
		        	// Russian uses every key, so all keys that the other layouts hide are made
		        	// visible again before labelling.
		        	btn[10].setVisibility(View.VISIBLE);
		        	btn[11].setVisibility(View.VISIBLE);		        	
		        	btn[21].setVisibility(View.VISIBLE);
		        	btn[22].setVisibility(View.VISIBLE);
		        	btn[29].setVisibility(View.VISIBLE);
		        	btn[30].setVisibility(View.VISIBLE);
		        	btn[31].setVisibility(View.VISIBLE);
			    				
	    	    	btn[0].setText("й");
	    	    	btn[1].setText("ц");
	    	    	btn[2].setText("у");
	    	    	btn[3].setText("к");
	    	    	btn[4].setText("е");
	    	    	btn[5].setText("н");
	    	    	btn[6].setText("г");
	    	    	btn[7].setText("ш");
	    	    	btn[8].setText("щ");
	    	    	btn[9].setText("з");
	    	    	btn[10].setText("х");
	    	    	btn[11].setText("ъ");
	    	    	
	    	    	btn[12].setText("ф");
	    	    	btn[13].setText("ы");
	    	    	btn[14].setText("в");
	    	    	btn[15].setText("а");
	    	    	btn[16].setText("п");
	    	    	btn[17].setText("р");
	    	    	btn[18].setText("о");
	    	    	btn[19].setText("л");
	    	    	btn[20].setText("д");
	    	    	btn[21].setText("ж");
	    	    	btn[22].setText("э");
	    	    	
	    	    	btn[23].setText("я");
	    	    	btn[24].setText("ч");
	    	    	btn[25].setText("с");
	    	    	btn[26].setText("м");
	    	    	btn[27].setText("и");
	    	    	btn[28].setText("т");
	    	    	btn[29].setText("ь");
	    	    	btn[30].setText("б");
	    	    	btn[31].setText("ю");
		        	
		        	break;
		        case 5:
		        	btnLanguage.setText("Fr");
		        	// French hides keys 11, 22, 30 and 31 and uses key 10 for ^ and key 29 for ¨.
		        	btn[10].setVisibility(View.VISIBLE);
		        	btn[11].setVisibility(View.INVISIBLE);		        	
		        	btn[21].setVisibility(View.VISIBLE);
		        	btn[22].setVisibility(View.INVISIBLE);
		        	btn[29].setVisibility(View.VISIBLE);
		        	btn[30].setVisibility(View.INVISIBLE);
		        	btn[31].setVisibility(View.INVISIBLE);
		        	
		    			btn[0].setText("a");
		    	    	btn[1].setText("z");
		    	    	btn[2].setText("e");
		    	    	btn[3].setText("r");
		    	    	btn[4].setText("t");
		    	    	btn[5].setText("y");
		    	    	btn[6].setText("u");		    	    	
		    	    	btn[7].setText("i");
		    	    	btn[8].setText("o");
		    	    	btn[9].setText("p");
		    	    	btn[10].setText("^");

		    	    	btn[12].setText("q");
		    	    	btn[13].setText("s");
		    	    	btn[14].setText("d");
		    	    	btn[15].setText("f");
		    	    	btn[16].setText("g");
		    	    	btn[17].setText("h");
		    	    	btn[18].setText("j");
		    	    	btn[19].setText("k");
		    	    	btn[20].setText("l");
		    	    	btn[21].setText("m");

		    	    	
		    	    	btn[23].setText("w");
		    	    	btn[24].setText("x");
		    	    	btn[25].setText("c");
		    	    	btn[26].setText("v");
		    	    	btn[27].setText("b");
		    	    	btn[28].setText("n");
		    	    	btn[29].setText("¨");
		        	
		        	break;
		        default:
		        	// Any position other than 1, 4 or 5 gets the English tag and qwerty layout.
		        	btnLanguage.setText("En");
		        	btn[0].setText("q");
		        	btn[1].setText("w");
		        	btn[2].setText("e");
		        	btn[3].setText("r");
		        	btn[4].setText("t");
		        	btn[5].setText("y");
		        	btn[6].setText("u");		    	    	
		        	btn[7].setText("i");
		        	btn[8].setText("o");
		        	btn[9].setText("p");
		        	
		        	btn[10].setVisibility(View.INVISIBLE);
		        	btn[11].setVisibility(View.INVISIBLE);
		        	
		        	btn[12].setText("a");
		        	btn[13].setText("s");
		        	btn[14].setText("d");
		        	btn[15].setText("f");
		        	btn[16].setText("g");
		        	btn[17].setText("h");
		        	btn[18].setText("j");
		        	btn[19].setText("k");
		        	btn[20].setText("l");
		        	btn[21].setVisibility(View.INVISIBLE);
		        	btn[22].setVisibility(View.INVISIBLE);
		        	
		        	btn[23].setText("z");
		        	btn[24].setText("x");
		        	btn[25].setText("c");
		        	btn[26].setText("v");
		        	btn[27].setText("b");
		        	btn[28].setText("n");
		        	btn[29].setText("m");
		        	btn[30].setVisibility(View.INVISIBLE);
		        	btn[31].setVisibility(View.INVISIBLE);    	    	
		        	
		        	break;
		        }
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

		spnDest.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				// Only the target position is stored; the keyboard does not depend on it.
				iDest = (int) spnDest.getSelectedItemId();

				SharedPreferences sharedPreferences = getSharedPreferences(
						"YaYa", MODE_PRIVATE);
		        SharedPreferences.Editor editor = sharedPreferences.edit(); 
		        editor.putInt("TargetLanguage", iDest); 
		        editor.commit();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	/**
	 * Speaks Text in the given two-letter code. iVoiceMode selects between streaming from a URL,
	 * playing a local recording and using the device speech engine.
	 */
	private void sayText(String Text, String Language) {

		// Set on every call before the switch, so the branch taken is case 1.
		iVoiceMode = 1;
		
		switch (iVoiceMode) {
		case 1:
			// A fresh player is made for each call and its completion listener releases it, so
			// overlapping calls each play and clean up separately.
			MediaPlayer mp = new MediaPlayer();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) { player.release(); }
			});
			try {
				// The text is form-encoded into the query; e.g. Language "en" and Text "good day"
				// give tl=en&q=good+day.
				mp.setDataSource(this, Uri.parse(
						"http://translate.google.com/translate_tts?ie=UTF-8&tl=" + Language + "&q="
                                + URLEncoder.encode(Text, "UTF-8")));
				// prepare() is synchronous and blocks until the stream is ready. The player is
				// released when the sound ends or fails.
				mp.prepare();
				mp.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				mp.release();
			} catch (SecurityException e) {
				e.printStackTrace();
				mp.release();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				mp.release();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				mp.release();
			} catch (IOException e) {
				e.printStackTrace();
				mp.release();
			}
			break;
		case 2:
			MediaPlayer mp2 = new MediaPlayer();
			try {
				// The path uses the first character of the text as a folder; e.g. "apple" gives
				// /sdcard/app/YaYa/voice/en/us0/a/apple_us0.mp3. Language is not used in this
				// branch.
				mp2.setDataSource("/sdcard/app/YaYa/voice/en/us0/" + Text.substring(0, 1) +"/" + Text + "_us0.mp3");
				mp2.prepare();
				mp2.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		default:
			// Only "en", "fr" and "es" are spoken by the engine; any other code produces no sound
			// in this branch.
			if (Language.equals("en")) {
				mTts.setLanguage(Locale.US);
				mTts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
			}
			
			if (Language.equals("fr")) {
				mTts.setLanguage(Locale.FRENCH);
				mTts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
			}
			
			if (Language.equals("es")) {
				// Spanish is built from a three-letter language and country pair rather than a
				// predefined Locale constant.
				mTts.setLanguage(new Locale("spa", "ESP"));
				mTts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
			}
			break;

		}
	}

	/**
	 * Sent with the recognition intent and checked in onActivityResult; a different request code
	 * or a cancelled result skips translation.
	 */
	private static final int REQUEST_CODE = 760114;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			List<String> thingsYouSaid = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Only the first recognition candidate is used. It is appended with a line break,
			// which becomes %20 in the URL below.
			txtSrc.setText(txtSrc.getText() + thingsYouSaid.get(0) + "\n");

			// This request goes to a different endpoint with its own credential parameters and
			// lists the target code before the source. It runs directly in this callback, so the
			// reply is handled before the method returns.
			String sTranslatorURL = "https://api.datamarket.azure.com/Bing/MicrosoftTranslator/v1/Translate?AppId=YOUR_APP_ID"
					+ "&Pwd=YOUR_PASSWORD"
					+ "&Text="
					+ Uri.encode(txtSrc.getText().toString())
					+ "&To="
					+ sLanguage[(int) spnDest.getSelectedItemId()]
					+ "&From="
					+ sLanguage[(int) spnSrc.getSelectedItemId()];

			sTranslatorURL = sTranslatorURL.replaceAll(" ", "%20");
			sTranslatorURL = sTranslatorURL.replaceAll("\n", "%20");

			try {
				// Use utf-8 for all OS.
				String sSearchRET = NetTool.getHtml(sTranslatorURL, "UTF_8");
				// The translation is the text between the opening and closing TranslatedTerm tags;
				// 20 is the length of "<tra:TranslatedTerm>", so the cut starts right after it.
				if (sSearchRET.indexOf("<tra:TranslatedTerm>") > 0) {
					sSearchRET = sSearchRET.substring(
							sSearchRET.indexOf("<tra:TranslatedTerm>") + 20,
							sSearchRET.indexOf("</tra:TranslatedTerm>"));
					txtDest.setText(sSearchRET);
					
					sayText(String.valueOf(txtDest.getText()), sLanguage1[iDest]);
					
				} else
					txtDest.setText("网络未连接");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Called for every result, including those not handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onInit(int status) {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the engine created in onCreate; mTts must not be used after this.
		mTts.shutdown();
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
