/*
 * An Android settings screen that keeps its state in the private preferences file "YaYa". onCreate
 * reads the stored values and restores two checkboxes and four spinners: native language, study
 * language, book and mode. It then attaches listeners that write each new spinner pick straight
 * back to the file. The book and mode spinners swap their item lists with the study language, and
 * they save under a key for that language. A button starts a Baidu OAuth login and shows the
 * result in toasts; the checkbox states are saved only in onStop.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import com.baidu.oauth.BaiduOAuth;

import java.util.Timer;

/**
 * Screen state lives in the preferences file rather than in fields, so a new instance of this
 * activity shows whatever the last one saved.
 */
public class Options extends Activity {
	private Button getAccessToken;
	
	/**
	 * The timer is created with the activity and cancelled in onDestroy, so it lives no longer
	 * than this screen.
	 */
	Timer mTimer = new Timer();
	
	int iDownloadEn = 0;
	
	/**
	 * Spinner positions are used directly as indexes here, so entry i must name the language at
	 * position i of the language list. For example, position 4 is stored as "fr".
	 */
	private String[] sLanguageName = new String[] { "en", "zh", "ko", "ja", "fr", "de", "es", "ru", "ar" };

	/**
	 * The key is passed as the client id to startOAuth each time the login button is pressed.
	 */
	private final String mbApiKey = "YOUR_BAIDU_API_KEY"; 
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);
        
        getAccessToken = (Button)findViewById(R.id.getAccessToken);
        getAccessToken.setOnClickListener(new View.OnClickListener() 
        {  
            public void onClick(View v) 
            {
            	// Each click builds a new client, so no login state is kept between presses.
            	final BaiduOAuth oauthClient = new BaiduOAuth();
            	// Only the "basic" scope is requested. The callbacks below report the outcome only
            	// through short toasts; the token is not stored anywhere.
            	oauthClient.startOAuth(Options.this, mbApiKey, new String[]{"basic"}, new BaiduOAuth.OAuthListener() {
                    @Override
                    public void onException(String msg) {
                        Toast.makeText(getApplicationContext(), "Login failed "+msg, Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onComplete(BaiduOAuth.BaiduOAuthResponse response) {
                        // A null response finishes silently, with no toast.
                        if(null != response){
                        	String accessToken = response.getAccessToken(); 
                            Toast.makeText(getApplicationContext(),"Token: "+ accessToken + "    User name:" + response.getUserName(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onCancel() {
                        Toast.makeText(getApplicationContext(), "Login cancelled",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });  
        
        // These boxes are restored here but written back only in onStop, not when they are
        // clicked.
        final CheckBox chkVoiceLib = (CheckBox)this.findViewById(R.id.chkVoiceLib);
        final CheckBox chkEveryday = (CheckBox)this.findViewById(R.id.chkEveryday);
        
        {
	        // Every listener below reopens this same file, so the key names must match across all
	        // of them.
	        SharedPreferences pref = getSharedPreferences("YaYa", MODE_PRIVATE);
	        
	        // Flags are stored as ints, and only the value 1 ticks a box. A missing key reads as 0
	        // and leaves it unticked.
	        int iVoiceLib = pref.getInt("VoiceLib", 0);
	        int iEveryday = pref.getInt("Everyday", 0);
	        if (iVoiceLib == 1) {
	        	chkVoiceLib.setChecked(true);
	        }
	        if (iEveryday == 1) {
	        	chkEveryday.setChecked(true);
	        }
	        
			// Language ids are spinner positions. A missing key gives 0, the first list entry.
			int iLanguageMother = pref.getInt("LanguageMotherId", 0);
	        
			int iLanguage2 = pref.getInt("Language2Id", 0);
	        int iEnBook = pref.getInt("EnBook", 0);
	        // Each language has its own book and mode position. Books default to position 0, but
	        // modes default to position 1, the second entry.
	        int iEnMode = pref.getInt("EnMode", 1);
	        int iFrBook = pref.getInt("FrBook", 0);
	        int iFrMode = pref.getInt("FrMode", 1);
	        int iDeBook = pref.getInt("DeBook", 0);
	        int iDeMode = pref.getInt("DeMode", 1);
	        int iRuBook = pref.getInt("RuBook", 0);
	        int iRuMode = pref.getInt("RuMode", 1);
	        int iArBook = pref.getInt("ArBook", 0);
	        int iArMode = pref.getInt("ArMode", 1);
	        int iSpBook = pref.getInt("SpBook", 0);
	        int iSpMode = pref.getInt("SpMode", 1);
	        int iJpBook = pref.getInt("JpBook", 0);
	        int iJpMode = pref.getInt("JpMode", 1);
	        int iKoBook = pref.getInt("KoBook", 0);
	        int iKoMode = pref.getInt("KoMode", 1);
	        
	        final Spinner cobLanguageMother = (Spinner)this.findViewById(R.id.spnMother);
	        // The native and study spinners use separate adapters built from the same language
	        // array, so they share positions and the sLanguageName mapping.
	        ArrayAdapter<?> adapterMother = ArrayAdapter.createFromResource(this,
	                R.array.language, android.R.layout.simple_spinner_item);
	        adapterMother.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        cobLanguageMother.setAdapter(adapterMother);
	        
	        final Spinner cobLanguage = (Spinner)this.findViewById(R.id.cobLanguage);
	        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this,
	                R.array.language, android.R.layout.simple_spinner_item);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        cobLanguage.setAdapter(adapter);
	        
	        // These book adapters are built once per onCreate. The study-language listener
	        // captures them, so they are reused rather than rebuilt on each change.
	        ArrayAdapter<?> adapterKo = ArrayAdapter.createFromResource(this,
	                R.array.kobook, android.R.layout.simple_spinner_item);
	        adapterKo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterJp = ArrayAdapter.createFromResource(this,
	                R.array.jpbook, android.R.layout.simple_spinner_item);
	        adapterJp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterFr = ArrayAdapter.createFromResource(this,
	                R.array.frbook, android.R.layout.simple_spinner_item);
	        adapterFr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterSp = ArrayAdapter.createFromResource(this,
	                R.array.spbook, android.R.layout.simple_spinner_item);
	        adapterSp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterDe = ArrayAdapter.createFromResource(this,
	                R.array.debook, android.R.layout.simple_spinner_item);
	        adapterDe.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterRu = ArrayAdapter.createFromResource(this,
	                R.array.rubook, android.R.layout.simple_spinner_item);
	        adapterRu.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterAr = ArrayAdapter.createFromResource(this,
	                R.array.arbook, android.R.layout.simple_spinner_item);
	        adapterAr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterEn = ArrayAdapter.createFromResource(this,
	                R.array.enbook, android.R.layout.simple_spinner_item);
	        adapterEn.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        final Spinner spnBook = (Spinner)this.findViewById(R.id.Spinner01);
			// The book list is chosen from the stored study language. For example, Language2Id 5
			// loads the German book list at the saved DeBook position, while ids 0, 1 and any
			// unknown value fall back to English.
			switch (iLanguage2) {
			case 0:
				spnBook.setAdapter(adapterEn);
				spnBook.setSelection(iEnBook);
				break;
			case 1:
				spnBook.setAdapter(adapterEn);
				spnBook.setSelection(iEnBook);
				break;
			case 2:
				spnBook.setAdapter(adapterKo);
				spnBook.setSelection(iKoBook);
				break;
			case 3:
				spnBook.setAdapter(adapterJp);
				spnBook.setSelection(iJpBook);
				break;
			case 4:
				spnBook.setAdapter(adapterFr);
				spnBook.setSelection(iFrBook);
				break;
			case 5:
				spnBook.setAdapter(adapterDe);
				spnBook.setSelection(iDeBook);
				break;
			case 6:
				spnBook.setAdapter(adapterSp);
				spnBook.setSelection(iSpBook);
				break;
			case 7:
				spnBook.setAdapter(adapterRu);
				spnBook.setSelection(iRuBook);
				break;
			case 8:
				spnBook.setAdapter(adapterAr);
				spnBook.setSelection(iArBook);
				break;
			default:
				spnBook.setAdapter(adapterEn);
				spnBook.setSelection(iEnBook);
				break;
			}

	        // The mode adapters follow the same per-language pattern as the book adapters, with
	        // one array per language.
	        ArrayAdapter<?> adapterKoMode = ArrayAdapter.createFromResource(this,
	                R.array.komode, android.R.layout.simple_spinner_item);
	        adapterKoMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterJpMode = ArrayAdapter.createFromResource(this,
	                R.array.jpmode, android.R.layout.simple_spinner_item);
	        adapterJpMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterFrMode = ArrayAdapter.createFromResource(this,
	                R.array.frmode, android.R.layout.simple_spinner_item);
	        adapterFrMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterDeMode = ArrayAdapter.createFromResource(this,
	                R.array.demode, android.R.layout.simple_spinner_item);
	        adapterDeMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterRuMode = ArrayAdapter.createFromResource(this,
	                R.array.rumode, android.R.layout.simple_spinner_item);
	        adapterRuMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterArMode = ArrayAdapter.createFromResource(this,
	                R.array.armode, android.R.layout.simple_spinner_item);
	        adapterArMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterSpMode = ArrayAdapter.createFromResource(this,
	                R.array.spmode, android.R.layout.simple_spinner_item);
	        adapterSpMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        ArrayAdapter<?> adapterEnMode = ArrayAdapter.createFromResource(this,
	                R.array.enmode, android.R.layout.simple_spinner_item);
	        adapterEnMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        final Spinner spnMode = (Spinner)this.findViewById(R.id.Spinner02);
			// The mode list is picked the same way as the book list. Id 1 has no case here, so it
			// reaches default and gets the English modes, matching the book choice above.
			switch (iLanguage2) {
			case 0:
				spnMode.setAdapter(adapterEnMode);
				spnMode.setSelection(iEnMode);
				break;
			case 2:
				spnMode.setAdapter(adapterKoMode);
				spnMode.setSelection(iKoMode);
				break;
			case 3:
				spnMode.setAdapter(adapterJpMode);
				spnMode.setSelection(iJpMode);
				break;
			case 4:
				spnMode.setAdapter(adapterFrMode);
				spnMode.setSelection(iFrMode);
				break;
			case 5:
				spnMode.setAdapter(adapterDeMode);
				spnMode.setSelection(iDeMode);
				break;
			case 6:
				spnMode.setAdapter(adapterSpMode);
				spnMode.setSelection(iSpMode);
				break;
			case 7:
				spnMode.setAdapter(adapterRuMode);
				spnMode.setSelection(iRuMode);
				break;
			case 8:
				spnMode.setAdapter(adapterArMode);
				spnMode.setSelection(iArMode);
				break;
			default:
				spnMode.setAdapter(adapterEnMode);
				spnMode.setSelection(iEnMode);
				break;
			}
	        
	    	// The saved selections are restored before the listeners are attached, so these calls
	    	// run with no listener in place.
	    	cobLanguageMother.setSelection(iLanguageMother, true);
	    	cobLanguageMother.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// For an ArrayAdapter the item id equals the position, so this is the list
					// index of the chosen language.
					int idLanguage = (int)cobLanguageMother.getSelectedItemId();
					
			        SharedPreferences pref = getSharedPreferences("YaYa", MODE_PRIVATE);
			        
			        SharedPreferences.Editor editor = pref.edit();
			        
					editor.putInt("LanguageMotherId", idLanguage);
					// The language code is stored next to its position. Readers of the file can
					// then use either value, and both change in one commit.
					editor.putString("LanguageMother", sLanguageName[idLanguage]);
					
					editor.commit();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
	    	});
	    	
	    	// Restores the study language. Its listener also rebuilds spnBook and spnMode, so it must
	    	// be attached after both spinners exist.
	    	cobLanguage.setSelection(iLanguage2, true);
	    	cobLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// This is the position in the study list. It decides which per-language lists
					// and keys the book and mode spinners use.
					int idLanguage = (int)cobLanguage.getSelectedItemId();
					
			        SharedPreferences pref = getSharedPreferences("YaYa", MODE_PRIVATE);
			        
			        SharedPreferences.Editor editor = pref.edit();
			        
					// Example: choosing position 7 stores Language2Id 7 and Language2 "ru", then
					// loads the Russian book and mode lists below.
					editor.putInt("Language2Id", idLanguage);
					editor.putString("Language2", sLanguageName[idLanguage]);
					
					// The new language is stored before the lists are swapped. The spnBook and spnMode
					// listeners then read cobLanguage to pick the key they save under.
					editor.commit();
					
					// swap the book and mode lists to match the chosen language
					switch (idLanguage) {
					// Each case swaps in both adapters before setting positions, because a
					// position only has meaning within the list it indexes.
					case 0:
						// These positions are read back from the preferences, so a book or mode
						// picked since the screen opened shows again when its language returns.
						spnBook.setAdapter(adapterEn);
						spnBook.setSelection(pref.getInt("EnBook", 0));
						
						spnMode.setAdapter(adapterEnMode);
						spnMode.setSelection(pref.getInt("EnMode", 1));
						break;
					// A setSelection call must come after its setAdapter call; setting the adapter
					// first replaces the list the position refers to.
					case 2:
						spnBook.setAdapter(adapterKo);
						spnBook.setSelection(pref.getInt("KoBook", 0));
						
						spnMode.setAdapter(adapterKoMode);
						spnMode.setSelection(pref.getInt("KoMode", 1));
						break;
					case 3:
						spnBook.setAdapter(adapterJp);
						spnBook.setSelection(pref.getInt("JpBook", 0));
						
						spnMode.setAdapter(adapterJpMode);
						spnMode.setSelection(pref.getInt("JpMode", 1));
						break;
					case 4:
						spnBook.setAdapter(adapterFr);
						spnBook.setSelection(pref.getInt("FrBook", 0));
						
						spnMode.setAdapter(adapterFrMode);
						spnMode.setSelection(pref.getInt("FrMode", 1));
						break;
					case 5:
						spnBook.setAdapter(adapterDe);
						spnBook.setSelection(pref.getInt("DeBook", 0));
						
						spnMode.setAdapter(adapterDeMode);
						spnMode.setSelection(pref.getInt("DeMode", 1));
						break;
					case 6:
						spnBook.setAdapter(adapterSp);
						spnBook.setSelection(pref.getInt("SpBook", 0));
						
						spnMode.setAdapter(adapterSpMode);
						spnMode.setSelection(pref.getInt("SpMode", 1));
						break;
					case 7:
						spnBook.setAdapter(adapterRu);
						spnBook.setSelection(pref.getInt("RuBook", 0));
						
						spnMode.setAdapter(adapterRuMode);
						spnMode.setSelection(pref.getInt("RuMode", 1));
						break;
					case 8:
						spnBook.setAdapter(adapterAr);
						spnBook.setSelection(pref.getInt("ArBook", 0));
						
						spnMode.setAdapter(adapterArMode);
						spnMode.setSelection(pref.getInt("ArMode", 1));
						break;
					// Position 1 and any unlisted id land here and get the English lists. These
					// are the same lists the English case uses, so the two share the EnBook and
					// EnMode positions.
					default:
						spnBook.setAdapter(adapterEn);
						spnBook.setSelection(pref.getInt("EnBook", 0));
						
						spnMode.setAdapter(adapterEnMode);
						spnMode.setSelection(pref.getInt("EnMode", 1));
						break;
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
	    	});
	    	
	    	
	    	// The book position is saved under a key chosen by the study language at the moment of
	    	// selection. Example: study position 4 and book position 2 store FrBook = 2.
	    	spnBook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					int idBook = (int)spnBook.getSelectedItemId();
					// The language is read live from the spinner rather than from the file, so the
					// key always matches the list currently shown.
					int idLanguage = (int)cobLanguage.getSelectedItemId();
					
			        SharedPreferences pref = getSharedPreferences("YaYa", MODE_PRIVATE);
			        SharedPreferences.Editor editor = pref.edit();
			        
					// Position 1 falls to default here too, so its book choice is saved as EnBook.
					// That keeps it in step with the English list it displays.
					switch (idLanguage) {
					case 0:
						editor.putInt("EnBook", idBook);
						break;
					case 2:
						editor.putInt("KoBook", idBook);
						break;
					case 3:
						editor.putInt("JpBook", idBook);
						break;
					case 4:
						editor.putInt("FrBook", idBook);
						break;
					case 5:
						editor.putInt("DeBook", idBook);
						break;
					case 6:
						editor.putInt("SpBook", idBook);
						break;
					case 7:
						editor.putInt("RuBook", idBook);
						break;
					case 8:
						editor.putInt("ArBook", idBook);
						break;
					default:
						editor.putInt("EnBook", idBook);
						break;
					}
					
					// Committing right away means a later language switch reads the just-saved
					// position back when the list returns.
					editor.commit();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
	    	});
	    	
	    	
	    	// Mode choices are saved on the same pattern as book choices, with Mode keys in place
	    	// of Book keys.
	    	spnMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// This is the position within whichever mode list the study language last
					// loaded.
					int idMode = (int)spnMode.getSelectedItemId();
					int idLanguage = (int)cobLanguage.getSelectedItemId();
					
			        SharedPreferences pref = getSharedPreferences("YaYa", MODE_PRIVATE);
			        SharedPreferences.Editor editor = pref.edit();
			        
					// The mapping must stay the same as the one in the study-language listener, or
					// a saved mode would be read back under a different language.
					switch (idLanguage) {
					case 0:
						editor.putInt("EnMode", idMode);
						break;
					case 2:
						editor.putInt("KoMode", idMode);
						break;
					case 3:
						editor.putInt("JpMode", idMode);
						break;
					case 4:
						editor.putInt("FrMode", idMode);
						break;
					case 5:
						editor.putInt("DeMode", idMode);
						break;
					case 6:
						editor.putInt("SpMode", idMode);
						break;
					case 7:
						editor.putInt("RuMode", idMode);
						break;
					case 8:
						editor.putInt("ArMode", idMode);
						break;
					default:
						editor.putInt("EnMode", idMode);
						break;
					}
					
					// As with books, the position is committed immediately, so it survives both a
					// language switch and the activity closing.
					editor.commit();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
	    	});
        }
    }
	@Override
	protected void onStop() {
		super.onStop();
		
        // The same view ids as in onCreate are looked up again, because the boxes are kept only as
        // locals there.
        final CheckBox chkVoiceLib = (CheckBox)this.findViewById(R.id.chkVoiceLib);
        final CheckBox chkEveryday = (CheckBox)this.findViewById(R.id.chkEveryday);
        
        {
	        SharedPreferences pref = getSharedPreferences("YaYa", MODE_PRIVATE);
	        SharedPreferences.Editor editor = pref.edit();
	        
	        // Each flag is stored as an explicit 1 or 0, which is the int form onCreate reads
	        // back, where only 1 ticks a box.
	        if (chkVoiceLib.isChecked()) {
		        editor.putInt("VoiceLib", 1);
	        }
	        else {
		        editor.putInt("VoiceLib", 0);
	        }
	        if (chkEveryday.isChecked()) {
		        editor.putInt("Everyday", 1);
	        }
	        else {
		        editor.putInt("Everyday", 0);
	        }
	        
	        // Both flags go into one commit, so the file never holds one updated and one stale.
	        editor.commit();
        }

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the timer's background thread, so it does not outlive the destroyed
		// activity.
		mTimer.cancel();
	}
}
