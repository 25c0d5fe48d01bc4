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
 * Settings screen that loads every choice from the "YaYa" preferences file and writes each change
 * back as soon as it is made. The check boxes are the exception and are saved only in onStop.
 */
public class Options extends Activity {
	private Button getAccessToken;
	
	Timer mTimer = new Timer();
	
	int iDownloadEn = 0;
	
	/**
	 * Indexed by the language spinner's item id, so it needs at least as many entries as
	 * R.array.language. Otherwise the store in onItemSelected throws.
	 */
	private String[] sLanguageName = new String[] { "en", "zh", "ko", "ja", "fr", "de", "es", "ru", "ar" };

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
            	final BaiduOAuth oauthClient = new BaiduOAuth();
            	// Asks only for the "basic" scope. The listener just reports the outcome in a
            	// toast, and nothing here keeps the token.
            	oauthClient.startOAuth(Options.this, mbApiKey, new String[]{"basic"}, new BaiduOAuth.OAuthListener() {
                    @Override
                    public void onException(String msg) {
                        Toast.makeText(getApplicationContext(), "Login failed "+msg, Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onComplete(BaiduOAuth.BaiduOAuthResponse response) {
                        // A null response is ignored without any message.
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
        
        final CheckBox chkVoiceLib = (CheckBox)this.findViewById(R.id.chkVoiceLib);
        final CheckBox chkEveryday = (CheckBox)this.findViewById(R.id.chkEveryday);
        
        {
	        // Mode 0 is MODE_PRIVATE. Every listener below reopens this same file, so the key
	        // names must match across all of them.
	        SharedPreferences pref = getSharedPreferences("YaYa", 0);
	        
	        int iVoiceLib = pref.getInt("VoiceLib", 0);
	        int iEveryday = pref.getInt("Everyday", 0);
	        // Only a stored 1 checks a box. Any other value leaves it unchecked.
	        if (iVoiceLib == 1) {
	        	chkVoiceLib.setChecked(true);
	        }
	        if (iEveryday == 1) {
	        	chkEveryday.setChecked(true);
	        }
	        
			int iLanguageMother = pref.getInt("LanguageMotherId", 0);
	        
			int iLanguage2 = pref.getInt("Language2Id", 0);
	        int iEnBook = pref.getInt("EnBook", 0);
	        // Book positions default to 0 and mode positions default to 1, so a new install opens
	        // on the second mode entry.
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
	        ArrayAdapter<?> adapterMother = ArrayAdapter.createFromResource(this,
	                R.array.language, android.R.layout.simple_spinner_item);
	        adapterMother.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        cobLanguageMother.setAdapter(adapterMother);
	        
	        final Spinner cobLanguage = (Spinner)this.findViewById(R.id.cobLanguage);
	        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this,
	                R.array.language, android.R.layout.simple_spinner_item);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        cobLanguage.setAdapter(adapter);
	        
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
	        
	        final Spinner spn01 = (Spinner)this.findViewById(R.id.Spinner01);
			// Language index to list: 0 is English, 2 Korean, 3 Japanese, 4 French, 5 German, 6
			// Spanish, 7 Russian, 8 Arabic. Index 1 and any other value show the English books.
			switch (iLanguage2) {
			case 0:
				spn01.setAdapter(adapterEn);
				spn01.setSelection(iEnBook);
				break;
			case 1:
				spn01.setAdapter(adapterEn);
				spn01.setSelection(iEnBook);
				break;
			case 2:
				spn01.setAdapter(adapterKo);
				spn01.setSelection(iKoBook);
				break;
			case 3:
				spn01.setAdapter(adapterJp);
				spn01.setSelection(iJpBook);
				break;
			case 4:
				spn01.setAdapter(adapterFr);
				spn01.setSelection(iFrBook);
				break;
			case 5:
				spn01.setAdapter(adapterDe);
				spn01.setSelection(iDeBook);
				break;
			case 6:
				spn01.setAdapter(adapterSp);
				spn01.setSelection(iSpBook);
				break;
			case 7:
				spn01.setAdapter(adapterRu);
				spn01.setSelection(iRuBook);
				break;
			case 8:
				spn01.setAdapter(adapterAr);
				spn01.setSelection(iArBook);
				break;
			default:
				spn01.setAdapter(adapterEn);
				spn01.setSelection(iEnBook);
				break;
			}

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
	        
	        final Spinner spn02 = (Spinner)this.findViewById(R.id.Spinner02);
			// Unlike the book switch, index 1 has no case here and reaches the English default.
			switch (iLanguage2) {
			case 0:
				spn02.setAdapter(adapterEnMode);
				spn02.setSelection(iEnMode);
				break;
			case 2:
				spn02.setAdapter(adapterKoMode);
				spn02.setSelection(iKoMode);
				break;
			case 3:
				spn02.setAdapter(adapterJpMode);
				spn02.setSelection(iJpMode);
				break;
			case 4:
				spn02.setAdapter(adapterFrMode);
				spn02.setSelection(iFrMode);
				break;
			case 5:
				spn02.setAdapter(adapterDeMode);
				spn02.setSelection(iDeMode);
				break;
			case 6:
				spn02.setAdapter(adapterSpMode);
				spn02.setSelection(iSpMode);
				break;
			case 7:
				spn02.setAdapter(adapterRuMode);
				spn02.setSelection(iRuMode);
				break;
			case 8:
				spn02.setAdapter(adapterArMode);
				spn02.setSelection(iArMode);
				break;
			default:
				spn02.setAdapter(adapterEnMode);
				spn02.setSelection(iEnMode);
				break;
			}
	        
	    	// The saved position is set before the listener is attached. The listener stores
	    	// whatever item is current when it fires, so the saved value is what gets written back
	    	// on the first callback.
	    	cobLanguageMother.setSelection(iLanguageMother, true);
	    	cobLanguageMother.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// For an ArrayAdapter the item id equals the position, which makes it usable
					// as an index into sLanguageName.
					int idLanguage = (int)cobLanguageMother.getSelectedItemId();
					
			        SharedPreferences pref = getSharedPreferences("YaYa", 0);
			        
			        SharedPreferences.Editor editor = pref.edit();
			        
					editor.putInt("LanguageMotherId", idLanguage);
					editor.putString("LanguageMother", sLanguageName[idLanguage]);
					
					// commit writes synchronously on the UI thread, and each selection costs one
					// write.
					editor.commit();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
	    	});
	    	
	    	// Restores the study language. Its listener also rebuilds spn01 and spn02, so it must
	    	// be attached after both spinners exist.
	    	cobLanguage.setSelection(iLanguage2, true);
	    	cobLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					int idLanguage = (int)cobLanguage.getSelectedItemId();
					
			        SharedPreferences pref = getSharedPreferences("YaYa", 0);
			        
			        SharedPreferences.Editor editor = pref.edit();
			        
					editor.putInt("Language2Id", idLanguage);
					editor.putString("Language2", sLanguageName[idLanguage]);
					
					// The new language is stored before the lists are swapped. The spn01 and spn02
					// listeners then read cobLanguage to pick the key they save under.
					editor.commit();
					
					// swap the book and mode lists to match the chosen language
					switch (idLanguage) {
					case 0:
						// These positions are read back from the preferences, so a book or mode
						// picked since the screen opened shows again when its language returns.
						spn01.setAdapter(adapterEn);
						spn01.setSelection(pref.getInt("EnBook", 0));
						
						spn02.setAdapter(adapterEnMode);
						spn02.setSelection(pref.getInt("EnMode", 1));
						break;
					case 2:
						spn01.setAdapter(adapterKo);
						spn01.setSelection(pref.getInt("KoBook", 0));
						
						spn02.setAdapter(adapterKoMode);
						spn02.setSelection(pref.getInt("KoMode", 1));
						break;
					case 3:
						spn01.setAdapter(adapterJp);
						spn01.setSelection(pref.getInt("JpBook", 0));
						
						spn02.setAdapter(adapterJpMode);
						spn02.setSelection(pref.getInt("JpMode", 1));
						break;
					case 4:
						spn01.setAdapter(adapterFr);
						spn01.setSelection(pref.getInt("FrBook", 0));
						
						spn02.setAdapter(adapterFrMode);
						spn02.setSelection(pref.getInt("FrMode", 1));
						break;
					case 5:
						spn01.setAdapter(adapterDe);
						spn01.setSelection(pref.getInt("DeBook", 0));
						
						spn02.setAdapter(adapterDeMode);
						spn02.setSelection(pref.getInt("DeMode", 1));
						break;
					case 6:
						spn01.setAdapter(adapterSp);
						spn01.setSelection(pref.getInt("SpBook", 0));
						
						spn02.setAdapter(adapterSpMode);
						spn02.setSelection(pref.getInt("SpMode", 1));
						break;
					case 7:
						spn01.setAdapter(adapterRu);
						spn01.setSelection(pref.getInt("RuBook", 0));
						
						spn02.setAdapter(adapterRuMode);
						spn02.setSelection(pref.getInt("RuMode", 1));
						break;
					case 8:
						spn01.setAdapter(adapterAr);
						spn01.setSelection(pref.getInt("ArBook", 0));
						
						spn02.setAdapter(adapterArMode);
						spn02.setSelection(pref.getInt("ArMode", 1));
						break;
					default:
						spn01.setAdapter(adapterEn);
						spn01.setSelection(pref.getInt("EnBook", 0));
						
						spn02.setAdapter(adapterEnMode);
						spn02.setSelection(pref.getInt("EnMode", 1));
						break;
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
	    	});
	    	
	    	
	    	// Saves the book under the key of the language currently chosen in cobLanguage. Index
	    	// 1 and unknown indexes write EnBook.
	    	spn01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The position is stored as is. A list that later shrinks can leave a saved
					// index past its end.
					int id01 = (int)spn01.getSelectedItemId();
					int idLanguage = (int)cobLanguage.getSelectedItemId();
					
			        SharedPreferences pref = getSharedPreferences("YaYa", 0);
			        SharedPreferences.Editor editor = pref.edit();
			        
					switch (idLanguage) {
					case 0:
						editor.putInt("EnBook", id01);
						break;
					case 2:
						editor.putInt("KoBook", id01);
						break;
					case 3:
						editor.putInt("JpBook", id01);
						break;
					case 4:
						editor.putInt("FrBook", id01);
						break;
					case 5:
						editor.putInt("DeBook", id01);
						break;
					case 6:
						editor.putInt("SpBook", id01);
						break;
					case 7:
						editor.putInt("RuBook", id01);
						break;
					case 8:
						editor.putInt("ArBook", id01);
						break;
					default:
						editor.putInt("EnBook", id01);
						break;
					}
					
					editor.commit();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
	    	});
	    	
	    	
	    	// Same mapping as the book listener, applied to the *Mode keys.
	    	spn02.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					int id02 = (int)spn02.getSelectedItemId();
					int idLanguage = (int)cobLanguage.getSelectedItemId();
					
			        SharedPreferences pref = getSharedPreferences("YaYa", 0);
			        SharedPreferences.Editor editor = pref.edit();
			        
					switch (idLanguage) {
					case 0:
						editor.putInt("EnMode", id02);
						break;
					case 2:
						editor.putInt("KoMode", id02);
						break;
					case 3:
						editor.putInt("JpMode", id02);
						break;
					case 4:
						editor.putInt("FrMode", id02);
						break;
					case 5:
						editor.putInt("DeMode", id02);
						break;
					case 6:
						editor.putInt("SpMode", id02);
						break;
					case 7:
						editor.putInt("RuMode", id02);
						break;
					case 8:
						editor.putInt("ArMode", id02);
						break;
					default:
						editor.putInt("EnMode", id02);
						break;
					}
					
					editor.commit();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
	    	});
        }
    }
	/**
	 * Check boxes have no listeners, so their state is persisted only here. Leaving the screen
	 * without reaching onStop keeps the previous values.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		
        // Looked up again because onCreate kept them only as locals.
        final CheckBox chkVoiceLib = (CheckBox)this.findViewById(R.id.chkVoiceLib);
        final CheckBox chkEveryday = (CheckBox)this.findViewById(R.id.chkEveryday);
        
        {
	        SharedPreferences pref = getSharedPreferences("YaYa", 0);
	        SharedPreferences.Editor editor = pref.edit();
	        
	        // Stored as 1 or 0 rather than a boolean, to match the getInt reads in onCreate.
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
	        
	        editor.commit();
        }

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mTimer.cancel();
	}
}
