/*
 * Shows the Japanese letter chart. Each of fifty text cells speaks its own text when tapped, and a
 * test button opens WriteLetter. Speech goes through sayText, which for "ja" always takes the
 * audio-file path: it plays a cached mp3 from the sdcard voice folder. When that file is missing,
 * sayText first fetches the audio from a web text-to-speech service and saves it. The TextToSpeech
 * branch is reached only for the en, fr, de, es and ru codes while iVoiceLib is not 1.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class LetterJa extends Activity {
 	private TextToSpeech mTts;
    /**
     * When set to 1, this forces the audio-file path for every language; nothing in this class
     * changes it from 0.
     */
    private int iVoiceLib = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letter_ja);
        
        Button btnTest=(Button)findViewById(R.id.btnTest);
        btnTest.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(LetterJa.this, WriteLetter.class);
				startActivity(intent);
			}
        });

        // Sized 100, but only slots 1 to 50 are filled. Slot 0 is left empty so each index matches
        // the number in its txtNN id.
        TextView[] txt=new TextView[100];
        txt[1] = (TextView)findViewById(R.id.txt01);
        txt[2] = (TextView)findViewById(R.id.txt02);
        txt[3] = (TextView)findViewById(R.id.txt03);
        txt[4] = (TextView)findViewById(R.id.txt04);
        txt[5] = (TextView)findViewById(R.id.txt05);
        txt[6] = (TextView)findViewById(R.id.txt06);
        txt[7] = (TextView)findViewById(R.id.txt07);
        txt[8] = (TextView)findViewById(R.id.txt08);
        txt[9] = (TextView)findViewById(R.id.txt09);
        txt[10] = (TextView)findViewById(R.id.txt10);
        txt[11] = (TextView)findViewById(R.id.txt11);
        txt[12] = (TextView)findViewById(R.id.txt12);
        txt[13] = (TextView)findViewById(R.id.txt13);
        txt[14] = (TextView)findViewById(R.id.txt14);
        txt[15] = (TextView)findViewById(R.id.txt15);
        txt[16] = (TextView)findViewById(R.id.txt16);
        txt[17] = (TextView)findViewById(R.id.txt17);
        txt[18] = (TextView)findViewById(R.id.txt18);
        txt[19] = (TextView)findViewById(R.id.txt19);
        txt[20] = (TextView)findViewById(R.id.txt20);
        txt[21] = (TextView)findViewById(R.id.txt21);
        txt[22] = (TextView)findViewById(R.id.txt22);
        txt[23] = (TextView)findViewById(R.id.txt23);
        txt[24] = (TextView)findViewById(R.id.txt24);
        txt[25] = (TextView)findViewById(R.id.txt25);
        txt[26] = (TextView)findViewById(R.id.txt26);
        txt[27] = (TextView)findViewById(R.id.txt27);
        txt[28] = (TextView)findViewById(R.id.txt28);
        txt[29] = (TextView)findViewById(R.id.txt29);
        txt[30] = (TextView)findViewById(R.id.txt30);
        txt[31] = (TextView)findViewById(R.id.txt31);
        txt[32] = (TextView)findViewById(R.id.txt32);
        txt[33] = (TextView)findViewById(R.id.txt33);
        txt[34] = (TextView)findViewById(R.id.txt34);
        txt[35] = (TextView)findViewById(R.id.txt35);
        txt[36] = (TextView)findViewById(R.id.txt36);
        txt[37] = (TextView)findViewById(R.id.txt37);
        txt[38] = (TextView)findViewById(R.id.txt38);
        txt[39] = (TextView)findViewById(R.id.txt39);
        txt[40] = (TextView)findViewById(R.id.txt40);
        txt[41] = (TextView)findViewById(R.id.txt41);
        txt[42] = (TextView)findViewById(R.id.txt42);
        txt[43] = (TextView)findViewById(R.id.txt43);
        txt[44] = (TextView)findViewById(R.id.txt44);
        txt[45] = (TextView)findViewById(R.id.txt45);
        txt[46] = (TextView)findViewById(R.id.txt46);
        txt[47] = (TextView)findViewById(R.id.txt47);
        txt[48] = (TextView)findViewById(R.id.txt48);
        txt[49] = (TextView)findViewById(R.id.txt49);
        txt[50] = (TextView)findViewById(R.id.txt50);
        View.OnClickListener txt_listener = new View.OnClickListener(){
    		@Override
    		public void onClick(View v) {
    			// Looks the tapped view up again by its id, which gives the same TextView, so its
    			// own text is what gets spoken.
    			TextView txtA=(TextView)findViewById(v.getId());
    			sayText(txtA.getText().toString(),"ja");
    		}
    	};
		// The bounds 1 to 50 must match the filled slots; an empty slot would throw
		// NullPointerException here.
		for(int i=1;i<51;i++){
			txt[i].setOnClickListener(txt_listener);
		}
    }
  private void sayText(String Text,String Language){
    	// The file path applies when iVoiceLib is 1 or the code is not one of en, fr, de, es or
    	// ru; "ja" therefore always plays audio files.
    	if(iVoiceLib==1||(!(Language.equals("en")||Language.equals("fr")||Language.equals("de")||Language.equals("es")||Language.equals("ru")))){
	    	MediaPlayer mp = new MediaPlayer();
	    	// The player frees itself once playback ends, so each tap leaves no open player after
	    	// its sound finishes.
	    	mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    		public void onCompletion(MediaPlayer player) { player.release(); }
	    	});
		    try {
		    	// The cache file is named after the spoken text, so the text あ under "ja" maps to
		    	// voice/ja/あ.mp3.
		    	File f=new File("/mnt/sdcard/app/YaYa/voice/"+Language+"/"+Text+".mp3");
		    	if(!f.exists()){//网络
		    		try{
						// The text is URL-encoded as UTF-8 for the query. Any failure while
						// downloading or writing is ignored, and playback is still attempted
						// afterwards.
						byte[] data = NetTool.getImage("http://translate.google.com/translate_tts?ie=UTF-8&tl="+Language+"&q="+URLEncoder.encode(Text,"UTF-8"));
						FileOutputStream fos = new FileOutputStream("/mnt/sdcard/app/YaYa/voice/"+Language+"/"+Text+".mp3");
						fos.write(data);
						fos.close();
			    	} catch (Exception e) {
			    			
			    	}	
		    	}
			    //本地
		    	mp.setDataSource("/sdcard/app/YaYa/voice/"+Language+"/"+Text+".mp3");
			    // prepare runs synchronously on the calling thread. If the file still does not
			    // exist, setDataSource or prepare throws, and the matching catch below releases
			    // the player.
			    mp.prepare();
			    mp.start();
			    
		    } catch (IllegalArgumentException e) {
				// Each failure path releases the player itself, because the completion listener
				// fires only after a successful start.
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
    	}else{
			// Each branch sets the locale before speaking; QUEUE_FLUSH drops any utterance still
			// pending.
			if(Language.equals("de")){
		    	mTts.setLanguage(Locale.GERMAN);
		    	mTts.speak(Text,TextToSpeech.QUEUE_FLUSH,null);
			}
			if(Language.equals("en")){
		    	mTts.setLanguage(Locale.US);
		    	mTts.speak(Text,TextToSpeech.QUEUE_FLUSH,null);
			}
			if(Language.equals("fr")){
		    	mTts.setLanguage(Locale.FRENCH);
		    	mTts.speak(Text,TextToSpeech.QUEUE_FLUSH,null);
			}
			if(Language.equals("es")){
		    	// The Spanish locale is built from the three-letter codes "spa" and "ESP" rather
		    	// than from a Locale constant.
		    	mTts.setLanguage(new Locale("spa", "ESP"));
		    	mTts.speak(Text,TextToSpeech.QUEUE_FLUSH,null);
			}
			if(Language.equals("it")){
		    	mTts.setLanguage(new Locale("spa", "ESP"));
		    	mTts.speak(Text,TextToSpeech.QUEUE_FLUSH,null);
			}
    	}
    }
 
}
