package com.prinodor.ci;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

public class Yaim extends Activity implements TextToSpeech.OnInitListener,View.OnClickListener{
	private static final int REQUEST_CODE = 556778;
	private ImageButton btnVoice;
	private Button btnTranslate;
	private TextView txtSrc;
	ListView chatListView; 
    public List<ChatEntity> chatEntityList=new ArrayList<ChatEntity>();  
    private TextToSpeech mTts;
	Timer mTimer = new Timer();
	String sType="";
	public int iVoiceMode;  //1互联网，2本地，0手机原装
	//头像数组
	public static int[] avatar=
		{
		R.drawable.avatar_default,
		R.drawable.icon_guide02,
		R.drawable.icon_guide03,
		R.drawable.icon_guide03,
		R.drawable.icon_guide04,
		R.drawable.icon_guide07,
		R.drawable.icon_guide08,
		R.drawable.group_avatar
		};
	private String[] sLanguageRec = {"zh-CN","en-US","ja-JP","ko-KR","ru-RU","fr-FR","pt-PT","es-ES",
									"nl-NL","de-DE","tr-TR","ar-AR","el-EL","he-HE","hi-HI","hu-HU",
									"id-ID","it-IT","lv-LV","lt-LT","no-NO","pl-PL","ro-RO","sk-SK",
									"sl-SL","sv-SV","th-TH","uk-UK","vi-VI","bg-BG","ca-CA","cs-CS",
									"da-DA","et-ET","fi-FI","ht-HT"};
	/**
	 * Columns are name, kind, colour, shape and description. The name includes "the", and
	 * questions must contain it to match. An empty field stops that row being used for generated
	 * questions.
	 */
	private String[][] sKnow = 
			{
			{"the sun","star","red","round","the nearest star from the Earth"},
			{"the earth","planet","blue","round","where we are"},
			{"the moon","satlite","yellow","round","Earth's satellite"},
			{"the grape","star","purple","round",""},
			{"the tree","plant","green","",""},
			{"the cat","animal","gray","",""},
			{"the dog","animal","black","",""},
			{"the dove","bird","white","",""},
			{"the eagle","bird","black","",""}
			};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaim);
        
        mTts = new TextToSpeech(this, this);

		btnVoice = (ImageButton) findViewById(R.id.btnVoice);
		btnTranslate = (Button) findViewById(R.id.btnTranslate);
		txtSrc = (TextView) findViewById(R.id.txtSrc);
		
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() != 0) {
			btnVoice.setOnClickListener(this);
		} else {
			btnVoice.setEnabled(false);
		}
		
        // This replaces the listener set above. When no recognizer was found, the button stays
        // disabled and this never fires.
        btnVoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txtSrc.setText("");
            	Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            	intent.putExtra(
            				RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            	// Index 1 is "en-US", so recognition is always US English, which matches the
            	// English phrase checks in onActivityResult.
            	intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sLanguageRec[1]);
				intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说话");
            	startActivityForResult(intent, REQUEST_CODE);				
			}
        });		

		btnTranslate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blank or whitespace-only input is ignored. Matching uses trimmed, lowercased
				// text, and each later match overwrites the answer, so the last one wins. For
				// example, "hi, what time is it" answers "nine to ten.".
				if (!txtSrc.getText().toString().trim().equals("")) {
		            String sSrc = txtSrc.getText().toString().trim().toLowerCase();
		            updateChatView(new ChatEntity(1,"You",sSrc,"axxx",true));
		            txtSrc.setText("");
		            String sAnswer="...";
		            if ( sSrc.equals("hi")  )   {  sAnswer ="hi";  }
		            if ( sSrc.contains("hi,")  )   {  sAnswer ="hi,friend.";  }
		            if ( sSrc.equals("who are you?")  )   {  sAnswer ="I am Lilo.";  }
		            if ( sSrc.contains("what time is it")  )   {  sAnswer ="nine to ten.";  }
		            if ( sSrc.contains("what day is today")  )   {  sAnswer ="Today is Friday.";  }
		            if ( sSrc.contains("what is the weather like today") || sSrc.contains("how is the weather today") )   {  sAnswer ="It is rain.";  }
		            updateChatView(new ChatEntity(0,"Yami",sAnswer,"c",false));  
				}
			}
        });		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the top-ranked recognition result, at index 0, is matched.
		if ( requestCode == REQUEST_CODE && resultCode == RESULT_OK ) {
	            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
	            String sSrc = results.get(0);
	            sSrc=sSrc.toLowerCase();
	            String sAnswer="";
	            
	            // Lines using "=" replace any answer built so far, while "+=" lines append.
	            // Several appending matches are spoken as one string, so moving a line changes the
	            // result.
	            if ( sSrc.equals("hi")  )   {  sAnswer = "hi.";  }
	            if ( sSrc.contains("hi ")  )   {  sAnswer = "hi.";  }
	            if ( sSrc.contains("can you speak japanese")  )   {  this.sayText("こんにちは、ありがとうございました。","ja");  }
	            if ( sSrc.contains("can you speak french")  )   {  this.sayText("Bonjour, je vous remercie.","fr");  }
	            if ( sSrc.contains("can you speak russian")  )   {  this.sayText("Здравствуйте, спасибо.","ru");  }
	            if ( sSrc.contains("goodbye")  )   {  sAnswer = "goodbye.";  }
	            if ( sSrc.contains("see you")  )   {  sAnswer = "see you.";  }
	            
	            // This runs after the "can you speak ..." checks, so those requests play the
	            // greeting and then speak this reply as well.
	            if ( sSrc.contains("can you ") )   {  sAnswer = "Sorry,I can't.";  }
	            if ( sSrc.contains("could you ") )   {  sAnswer = "Sorry,I couldn't.";  }

	            // Exact equality is used here, so "who are you please" falls through to the
	            // question-word fallback instead.
	            if ( sSrc.equals("who are you") ) {sAnswer += "I am Amy.";sType="introduce";}
	            if ( sSrc.contains("i am hungry") ) {sType="food";}
	            if ( sSrc.contains("how old are you") ) {sAnswer += "I am 22.";sType="introduce";}
	            if ( sSrc.contains("what is your sign") || sSrc.contains("what is your constellation") ) {sAnswer = "I am Aries.";sType="introduce";}
	            if ( sSrc.contains("when is your birthday") ) {sAnswer += "My birthday is April 8.";sType="introduce";}
	            if ( sSrc.contains("what is two and three") ) {sAnswer += "It is 5.";sType="maths";}
	            if ( sSrc.contains("what is one plus one") ) {sAnswer += "It is 2.";sType="maths";}
	            if ( sSrc.contains("i like you") ) {sAnswer += "I like you too.";sType="talk";}
	            if ( sSrc.contains("you are a nice girl") ) {sAnswer += "Thank you.";sType="talk";}
	            if ( sSrc.contains("i love you") ) {sAnswer += "I love you too.";}
	            if ( sSrc.equals("nice to meet you") ) {sAnswer += "I am nice to meet you too";}
	            if ( sSrc.equals("thank you") ) {sAnswer += "You are welcome.";}
	            if ( sSrc.contains("sorry") ) {sAnswer += "forget it,we are friends.";}
	            if ( sSrc.contains("what time is it") ) {sAnswer += "Ten to nine.";sType="time";}
	            if ( sSrc.contains("what date is it today") ) {sAnswer += "it is June 1th.";sType="time";}
	            if ( sSrc.contains("what day is today") )   {  
	            	sType="time";
	                Calendar c = Calendar.getInstance();
	                // The zone is fixed at GMT+8 whatever the device setting. DAY_OF_WEEK runs
	                // from 1 (Sunday) to 7 (Saturday).
	                c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
	                String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
	                if("1".equals(mWay)){mWay ="Sunday";}
	                else if("2".equals(mWay)){mWay ="Monday";}
	                else if("3".equals(mWay)){mWay ="Tuesday";}
	                else if("4".equals(mWay)){mWay ="Wednesday";}
	                else if("5".equals(mWay)){mWay ="Thursday";}
	                else if("6".equals(mWay)){mWay ="Friday";}
	                else if("7".equals(mWay)){mWay ="Saturday";}
	            	sAnswer += "Today is " + mWay + ".";  
	            }
	            if ( sSrc.contains("what day is yesterday") )   {  
	            	sType="time";
	                Calendar c = Calendar.getInstance();
	                c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
	                String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
	                // The mapping is shifted back by one day: 2 (Monday) gives Sunday, and 1 wraps
	                // round to the last day.
	                if("2".equals(mWay)){mWay ="Sunday";}
	                else if("3".equals(mWay)){mWay ="Monday";}
	                else if("4".equals(mWay)){mWay ="Tuesday";}
	                else if("5".equals(mWay)){mWay ="Wednesday";}
	                else if("6".equals(mWay)){mWay ="Thursday";}
	                else if("7".equals(mWay)){mWay ="Friday";}
	                else if("1".equals(mWay)){mWay ="Saturday";}
	            	sAnswer += "Yesterday is " + mWay + ".";  
	            }
	            if ( sSrc.contains("what day is tomorrow") )   {  
	            	sType="time";
	                Calendar c = Calendar.getInstance();
	                c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
	                String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
	                // The mapping is shifted forward by one day: 7 wraps to Sunday, and 1 gives
	                // Monday.
	                if("7".equals(mWay)){mWay ="Sunday";}
	                else if("1".equals(mWay)){mWay ="Monday";}
	                else if("2".equals(mWay)){mWay ="Tuesday";}
	                else if("3".equals(mWay)){mWay ="Wednesday";}
	                else if("4".equals(mWay)){mWay ="Thursday";}
	                else if("5".equals(mWay)){mWay ="Friday";}
	                else if("6".equals(mWay)){mWay ="Saturday";}
	            	sAnswer += "Tomorrow is " + mWay + ".";  
	            }
	            for (int i=0;i<sKnow.length;i++)
	            {
	            // For example, "what is the sun" appends "the sun is the nearest star from the
	            // Earth". No separator is added between appended answers.
	            if ( sSrc.contains("what is " + sKnow[i][0] )  || sSrc.contains("what's " + sKnow[i][0] ) )   {  sAnswer += sKnow[i][0] + " is " + sKnow[i][4] ;sType = "knowledge";  }
	            if ( sSrc.contains("what is the color of " + sKnow[i][0] ))   {  sAnswer += "It is " + sKnow[i][2] + ".";sType = "knowledge";  }
	            if ( sSrc.contains("what is the shape of " + sKnow[i][0] ))   {  sAnswer += "It is " + sKnow[i][3] + ".";sType = "knowledge";  }
	            }
	            if ( sSrc.contains("what is the weather like today") || sSrc.contains("how is the weather today") )   {  sAnswer += "It is rain.";sType = "weather";  }
	            // This fallback applies only when nothing matched and a question word appears
	            // followed by a space. A trailing "how" with no space does not trigger it.
	            if ( sAnswer.equals("") && (sSrc.contains("what ") || sSrc.contains("which ") ||sSrc.contains("who ") ||sSrc.contains("when ") ||sSrc.contains("where ") ||sSrc.contains("whose ") ||sSrc.contains("how "))) {sAnswer="Sorry,I don't know.";}
	            if (sAnswer!="") {this.sayText(sAnswer,"en");}
	            if (sAnswer.contains("I am Amy.")) {this.sayText("What is your name?","en");}
	            // sType is a field and is never cleared, so a follow-up question from an earlier
	            // topic is asked again for later input that matches nothing.
	            if (sType!="") {
	            	String sQuestion="";
		            int iRand;
		            if (sType.equals("introduce"))
		            {
		            	// The result falls in 0..8, one question per value. Value 5 is split again
		            	// 50/50 between two wordings.
		            	iRand=(int)(Math.random()*9);
		            	if (iRand==0) sQuestion="How old are you?";
		            	if (iRand==1) sQuestion="Are you Chinese?";
		            	if (iRand==2) sQuestion="What is your job?";
		            	if (iRand==3) sQuestion="When is your birthday?";
		            	if (iRand==4) sQuestion="What is your blood type?";
		            	if (iRand==5) {int iRand1=(int)(Math.random()*2);
		            		if (iRand1==0) sQuestion="What is your constellation?";
		            		if (iRand1==1) sQuestion="What is your sign?";  }
		            	if (iRand==6) sQuestion="Which is your favorite color? ";
		            	if (iRand==7) sQuestion="What is your weight? ";
		            	if (iRand==8) sQuestion="What is your height? ";
		            }
	            	if (sType.equals("food"))
		            {
		            	iRand=(int)(Math.random()*3);
		            	if (iRand==0) sQuestion="What did you have for breakfast?";
		            	if (iRand==1) sQuestion="What do you have for lunch today?";
		            	if (iRand==2) sQuestion="Do you like spicy food?"; 
		             	}
 		            if (sType.equals("time"))
		            {
		            	iRand=(int)(Math.random()*5);
		            	if (iRand==0) sQuestion="What time is it?";
		            	if (iRand==1) sQuestion="What day is today?";
		            	if (iRand==2) sQuestion="What day is yesterday?";
		            	if (iRand==3) sQuestion="What day is tomorrow?";
		            	if (iRand==4) sQuestion="What date is it today?";
		            }
 		            if (sType.equals("weather"))
		            {
		            	iRand=(int)(Math.random()*2);
		            	if (iRand==0) sQuestion="What is the weather like today?";
		            	if (iRand==1) sQuestion="How many degrees the temperature today?";
		            }
 		            if (sType.equals("talk"))
		            {
		            	iRand=(int)(Math.random()*5);
		            	if (iRand==0) sQuestion="Are you busy now?";
		            	if (iRand==1) sQuestion="What did you do yesterday?";
		            	if (iRand==2) sQuestion="What are you going to do this morning?";
		            	if (iRand==3) sQuestion="What are you going to do this afternoon?";
		            	if (iRand==4) sQuestion="What are you going to do tonight?";
		            }
		            if (sType.equals("maths"))
		            {
		            	iRand=(int)(Math.random()*6);
		            	// x and y are each 0..199. They are only spoken, never computed, so y can
		            	// be 0 even in the division question.
		            	int x=(int)(Math.random()*200);
		            	int y=(int)(Math.random()*200);
		            	if (iRand==0) sQuestion="What is "+x+" and "+y+"?";
		            	if (iRand==1) sQuestion="What is "+x+" plus "+y+"?";
		            	if (iRand==2) sQuestion="What is "+x+" minus "+y+"?";
		            	if (iRand==3) sQuestion="What is "+x+" times "+y+"?";
		            	if (iRand==4) sQuestion="What is "+x+" multiplied by "+y+"?";
		            	if (iRand==5) sQuestion="What is "+x+" devided by "+y+"?";
		            }
 		            if (sType.equals("knowledge"))
		            {
		            	iRand=(int)(Math.random()*3);
		            	// A random row is chosen. If its chosen column is empty, sQuestion stays
		            	// empty and nothing is asked.
		            	int iRand1=(int)(Math.random()*sKnow.length);
		            	if (iRand==0) if (sKnow[iRand1][4]!="") {sQuestion="what is "+sKnow[iRand1][0]+"?";}
		            	if (iRand==2) if (sKnow[iRand1][2]!="") {sQuestion="What is the color of "+sKnow[iRand1][0]+"?";}
		            	if (iRand==1) if (sKnow[iRand1][3]!="") {sQuestion="what is the shape of "+sKnow[iRand1][0]+"?";}
		            }
		            if (sQuestion != "") this.sayText(sQuestion,"en");
	            }
	            // The goodbye phrases end the activity after the reply has been started, and no
	            // recogniser is started for the closed screen.
	            if (sSrc.contains("goodbye") || sSrc.contains("see you") )  {                      super.onActivityResult(requestCode, resultCode, data);		this.finish();	return;             }

		}
			super.onActivityResult(requestCode, resultCode, data);
	// Any OK result starts recognition again, which keeps the listen-and-answer loop going without
	// a button press.
	if (resultCode == Activity.RESULT_OK) {
		txtSrc.setText("");
    	Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    	intent.putExtra(
    				RecognizerIntent.EXTRA_LANGUAGE_MODEL,
    				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    	intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sLanguageRec[1]);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说话");
    	startActivityForResult(intent, REQUEST_CODE);					
	}
}
    /**
     * A new adapter is set after each add, so the list view always shows the whole history.
     */
    public void updateChatView(ChatEntity chatEntity) {  
    	chatEntityList.add(chatEntity);  
        
        chatListView = (ListView) findViewById(R.id.lv_chat);  
        chatListView.setAdapter(new ChatAdapter(this, chatEntityList));  
    }  
    /**
     * Language is a short code such as "en" or "ja". On the web path it goes into the tl
     * parameter, and on the phone path it picks the locale.
     */
    private void sayText(String Text,String Language){
    	iVoiceMode=1;
    	switch (iVoiceMode){
    	case 1:    //in web
			MediaPlayer mp = new MediaPlayer();
			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer player) { player.start(); }
			});
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) { player.release(); }
			});
			try {
				// Text is URL-encoded as UTF-8 so the Japanese and Cyrillic phrases survive in the
				// query string.
				mp.setDataSource(this, Uri
						.parse("http://translate.google.com/translate_tts?ie=UTF-8&tl="+Language+"&q="
								+ URLEncoder.encode(Text, "UTF-8")));
				// prepareAsync() returns at once; the reply starts once the stream is ready and the
				// player is released when it ends or fails.
				mp.prepareAsync();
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
    	case 2:    //in local
    		MediaPlayer mp2 = new MediaPlayer();
    		try {
				// The first character of Text names a subdirectory. For example, "hi." maps to
				// ".../h/hi._us0.mp3". An empty Text throws from substring, and that exception is
				// not caught here.
				mp2.setDataSource("/sdcard/app/YaYa/voice/en/us0/"+Text.substring(0, 1)+"/"+Text+"_us0.mp3");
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
 		default:   //in phone
			// Only "en", "fr" and "es" are spoken on this path. Other codes produce no speech.
			if (Language.equals("en")){
				mTts.setLanguage(Locale.US);
				mTts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);}
			if (Language.equals("fr")){
				mTts.setLanguage(Locale.FRENCH);
				mTts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);}
			if (Language.equals("es")){
				mTts.setLanguage(new Locale("spa","ESP"));
				mTts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);}
    	}	
    }
	@Override
	public void onClick(View arg0) {
		
	}
	@Override
	public void onInit(int arg0) {
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mTts.shutdown();
		mTimer.cancel();
	}
}
