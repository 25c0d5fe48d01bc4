/*
 * Runs a four-choice vocabulary quiz over one word book stored in a local SQLite table. onCreate
 * reads the chosen language, book and quiz mode from the "YaYa" shared preferences, loads every
 * row of that book into word[1..iNumber], and calls loadNextQuestion. loadNextQuestion picks the
 * lowest-Level word from the database into word[0], fills the other buttons with random rows from
 * the loaded book, and sets which columns form the prompt and the answers. The touch handlers
 * either move on (which raises the word's Level) or lower the Level of both the target and the
 * chosen word, so the Level column decides the order in which words come back. sayText speaks
 * words through the device text-to-speech engine or through cached downloaded audio, and the
 * options menu shows progress counts based on Level.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Random;

/**
 * The word array, iSelect, iAnswerId, sTableName and db are shared between loadNextQuestion, the
 * button handlers and the menu, so onCreate must set them all before any handler can run.
 */
public class YaciTest extends Activity implements TextToSpeech.OnInitListener {
    /**
     * Item ids for the options menu. Only menu_result and menu_phrase are added to the menu.
     */
    private static final int menu_result = Menu.FIRST + 2;
    private static final int menu_options = Menu.FIRST + 1;
    private static final int menu_pay = Menu.FIRST + 3;
    private static final int menu_exit = Menu.FIRST + 4;
    private static final int menu_share = Menu.FIRST + 5;
    private static final int menu_phrase = Menu.FIRST + 6;
    /**
     * Created in onCreate and shut down in onDestroy; its engine is used by sayText only for en,
     * fr, de and es.
     */
    private TextToSpeech mTts;
    /**
     * When this is 1, sayText skips the device engine and always plays downloaded audio.
     */
    private int iVoiceLib;
    /**
     * Number of book rows copied into word[1..iNumber]; it is the upper bound for random
     * distractor picks, so it must be above zero before loadNextQuestion runs.
     */
    public int iNumber;
    /**
     * Columns 0 to 5 come from cursor columns 5 to 10: 0 is the term, 1 is the form spoken for
     * Japanese, 2 is the meaning matched against the cn column, 3 is the phonetic text, and 4 and
     * 5 are extras shown by memory().
     */
    public String[][] word;
    /**
     * Index 0 holds the iid of the current question and indexes 1 to 4 hold the previous four,
     * which the next query excludes.
     */
    public int[] iQuestion;
    /**
     * Indexes 1 to 4 are the word rows shown on buttons 1 to 4; the value 0 marks the button that
     * shows the correct answer.
     */
    public int[] iSelect;
    /**
     * Set by the first wrong pick of a question, so a second wrong pick opens the memory dialog;
     * loadNextQuestion clears it.
     */
    public boolean error;
    private String[] sLanguageVoice;
	/**
	 * Each book array is indexed by the stored book preference, and the chosen entry is matched as
	 * a substring of the book column.
	 */
	private String[] senbook;
	private String[] sjpbook;
	private String[] sspbook;
	private String[] sfrbook;
	private String[] srubook;
	private String[] skobook;
	private String[] sarbook;
	public int iVoiceMode;
    // The path to the data files
    public final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Chooses both the table and the voice code in sLanguageVoice; index 5 has no case of its own
     * and so uses the English table and book list.
     */
    private int iLanguage;
	/**
	 * Read only in onCreate, so a mode change takes effect when the activity is created again.
	 */
	private int iMode;
	private String sTableName;
	private String sBook;
    /**
     * Column of word shown on the four buttons; a correct pick means the button text is this
     * column of row 0.
     */
    int iAnswerId;
    /**
     * Column of word[0] shown as the prompt in TextView01.
     */
    int iQuestionId;

    public final String DATABASE_FILENAME = "YaCi_En.db";
    public SQLiteDatabase db;
    public String currentWord;
    public int iCurrentId;

    public YaciTest() {
    	iVoiceLib=0;
        word = new String[17541][7];// row 0 holds the current word, rows from 1 the loaded book
        iQuestion=new int[5];
        iSelect=new int[5];
        error = false;
        // ISO 639-1 language codes
        sLanguageVoice=new String[]{"en","zh","ko","ja","fr","de","es","ru","ar"};
	    senbook=new String[]{"CET","gz","cz","xx","IELTS","TOFEL","CET4","CET6","GRE","XGN","computer","KY"};
	    sjpbook=new String[]{"JLPT1","JLPT2","JLPT3","JLPT4","","","","","","","","",""};
	    sspbook=new String[]{""};
	    sfrbook=new String[]{"TEF"};
	    srubook=new String[]{"R1"};
	    skobook=new String[]{"TOPIK1"};
	    sarbook=new String[]{"A1","A2"};
    }

    /**
     * Shows a title and message with one confirm button whose handler does nothing, so the dialog
     * simply closes.
     */
    void msgbox(String sTitle,String sMessage){
		new AlertDialog.Builder(this)
									 .setTitle(sTitle)
									 .setMessage(sMessage)
									 .setPositiveButton("确定", new DialogInterface.OnClickListener() {
									  public void onClick(DialogInterface dialog, int whichButton) {
									  }
									  })
									 .show();
    }
    /**
     * Always shows the meaning of the current word, and adds the two extra columns only when they
     * are non-null.
     */
    void memory(){
		String sMessage;
		sMessage="词义:"+word[0][2];
		if ((word[0][4]!=null))
			sMessage=sMessage+"\n\n谐音:"+word[0][4];
		if ((word[0][5]!=null))
			sMessage=sMessage+"\n\n记忆:"+word[0][5];
		new AlertDialog.Builder(this)
									 .setTitle(currentWord)
									 .setMessage(sMessage)
									 .setPositiveButton("确定", new DialogInterface.OnClickListener() {
									  public void onClick(DialogInterface dialog, int whichButton) {
									  }
									  })
									 .show();
   }
    /**
     * Moves the quiz to a new word: it rewards the word just finished, queries the next target
     * into row 0, picks distractors from the loaded rows, and then fills the prompt and the
     * buttons for the current mode.
     */
    void loadNextQuestion(){
    error = false;
	Button btn01 = (Button) findViewById(R.id.Button01);
	Button btn02 = (Button) findViewById(R.id.Button02);
	Button btn03 = (Button) findViewById(R.id.Button03);
	Button btn04 = (Button) findViewById(R.id.Button04);
	btn01.setBackgroundResource(R.drawable.nothing);
	btn02.setBackgroundResource(R.drawable.nothing);
	btn03.setBackgroundResource(R.drawable.nothing);
	btn04.setBackgroundResource(R.drawable.nothing);
	TextView txtDst = (TextView) findViewById(R.id.TextView01); 
	TextView txtYb = (TextView) findViewById(R.id.txtYinBiao); 
	// The phonetic column needs this asset font, so it is set again each time before the text is
	// shown.
	Typeface mFace=Typeface.createFromAsset(getAssets(), "phonetic.ttf");
	txtYb.setTypeface(mFace);

	Random rnd=new Random(System.currentTimeMillis());

	iSelect[1] = 0;
	iSelect[2] = 0;
	iSelect[3] = 0;
	iSelect[4] = 0;

	// Shifting the history before the query keeps the last four question ids out of the next pick,
	// so a word cannot come back within four questions.
	iQuestion[4] = iQuestion[3];
	iQuestion[3] = iQuestion[2];
	iQuestion[2] = iQuestion[1];
	iQuestion[1] = iQuestion[0];
    // The language and book are read again here, so a book change made in the settings applies
    // from the next question on.
    SharedPreferences sp = getSharedPreferences("YaYa", MODE_PRIVATE);
	iLanguage = sp.getInt("Language2Id", 0);
	switch (iLanguage){
	case 2://韩语 
	   sBook=skobook[sp.getInt("KoBook", 0)];
	   sTableName="KoZh";
	   break;
	case 3://日语 
	   sBook=sjpbook[sp.getInt("JpBook", 0)];
	   sTableName="JpCn";
	   break;
	case 4:
	   sBook=sfrbook[sp.getInt("FrBook", 0)];
	   sTableName="FrCn";
	   break;
	case 6:
	   sBook=sspbook[sp.getInt("SpBook", 0)];
	   sTableName="SpCn";
	   break;
	case 7:
	   sBook=srubook[sp.getInt("RuBook", 0)];
	   sTableName="RuZh";
	   break;
	case 8:
	   sBook=sarbook[sp.getInt("ArBook", 0)];
	   sTableName="ArZh";
	   break;
	default:
	   sBook=senbook[sp.getInt("EnBook", 0)];
	   sTableName="EnCn";
	   break;
	}
	// Runs before row 0 is replaced, so it raises the Level of the word just answered. A word
	// picked wrong once gets -2 and then +1 when it is finally answered, a net -1, so it still
	// sorts ahead of words with a higher Level.
	db.execSQL("update "+sTableName+" set Level=Level+1 where cn=?",new Object[]{word[0][2]});
	// Skips entries that contain a space, keeps only the chosen book, and takes the lowest Level
	// first, then cp, with random() breaking ties.
	Cursor cur=db.rawQuery("select * from "+sTableName+" where (en not like '% %') and (book like ?) and  iid<>"+iQuestion[1]+" and  iid<>"+iQuestion[2]+" and  iid<>"+iQuestion[3]+" and  iid<>"+iQuestion[4]+" order by level,cp,random() limit 1",new String[]{"%"+sBook+"%"});

    // When nothing matches, row 0, currentWord and iQuestion[0] keep their previous values.
    if(cur.getCount()>0){
	    cur.moveToFirst();
	    iCurrentId=cur.getInt(3);
	    currentWord=cur.getString(5);
	    word[0][0]=cur.getString(5);
	    word[0][1]=cur.getString(6);
	    word[0][2]=cur.getString(7);
	    word[0][3]=cur.getString(8);
	    word[0][4]=cur.getString(9);
	    word[0][5]=cur.getString(10);
	    iQuestion[0]=cur.getInt(3);
	}
	cur.close();

	// pick four distinct distractors from the loaded book
	while(currentWord.equals(word[iSelect[1]][0]) || currentWord.equals(word[iSelect[2]][0]) || iSelect[2]==iSelect[1] || currentWord.equals(word[iSelect[3]][0]) || iSelect[3]==iSelect[1] || iSelect[3]==iSelect[2] || currentWord.equals(word[iSelect[4]][0]) || iSelect[4]==iSelect[1] || iSelect[4]==iSelect[2] || iSelect[4]==iSelect[3]
	|| word[iSelect[1]][1]=="" || word[iSelect[2]][1]=="" || word[iSelect[3]][1]=="" || word[iSelect[4]][1]==""
	){
			// All four picks start at 0, and row 0 holds currentWord, so the condition is true on
			// entry and at least one full draw happens. Each draw replaces all four picks until
			// they are distinct from each other and none of them repeats the target term;
			// rnd.nextInt(iNumber)+1 gives rows 1 to iNumber.
			iSelect[1] = rnd.nextInt(iNumber)+1;
			iSelect[2] = rnd.nextInt(iNumber)+1;
			iSelect[3] = rnd.nextInt(iNumber)+1;
			iSelect[4] = rnd.nextInt(iNumber)+1;
	}

	// one random button gets the correct answer (row 0)
	iSelect[rnd.nextInt(4)+1] = 0;

	// Overwriting one pick with 0 leaves three distractors and the correct row. For example, picks
	// {17, 402, 9, 88} with nextInt returning 1 become {17, 0, 9, 88}, so button 2 holds the
	// answer. In Japanese mode 0 the meaning is the prompt and the term the answer; mode 1
	// reverses this; modes 2 and 3 pair the meaning with column 1; mode 4 hides the prompt and
	// leaves only the spoken word. Other mode values keep the previous ids.
	if(iLanguage==3){
	    switch (iMode){
	    case 0:
	    	txtDst.setVisibility(TextView.VISIBLE);
	    	iQuestionId=2;
	    	iAnswerId=0;
	    	break;
	    case 1:
	    	txtDst.setVisibility(TextView.VISIBLE);
	    	iQuestionId=0;
	    	iAnswerId=2;
	    	break;
	    case 2:
	    	txtDst.setVisibility(TextView.VISIBLE);
	    	iQuestionId=2;
	    	iAnswerId=1;
	    	break;
	    case 3:
	    	txtDst.setVisibility(TextView.VISIBLE);
	    	iQuestionId=1;
	    	iAnswerId=2;
	    	break;
	    case 4:
	    	txtDst.setVisibility(TextView.INVISIBLE);
	    	iQuestionId=0;
	    	iAnswerId=2;
	    	break;
		default:
		    break;
	    }
	}else{
	    // For other languages, mode 0 asks for the term from its meaning and hides the phonetic
	    // text, while mode 2 hides both the prompt and the phonetic text, so the question is only
	    // heard.
	    switch (iMode){
	    case 0:
	    	txtDst.setVisibility(TextView.VISIBLE);
	    	iQuestionId=2;
	    	iAnswerId=0;
	    	txtYb.setVisibility(TextView.INVISIBLE);
	    	break;
	    case 1:
	    	txtDst.setVisibility(TextView.VISIBLE);
	    	iQuestionId=0;
	    	iAnswerId=2;
	    	break;
	    case 2:
	    	txtDst.setVisibility(TextView.INVISIBLE);
	    	txtYb.setVisibility(TextView.INVISIBLE);
	    	iQuestionId=0;
	    	iAnswerId=2;
	    	break;
		default:
	    	txtDst.setVisibility(TextView.VISIBLE);
	    	iQuestionId=0;
	    	iAnswerId=2;
		    break;
	    }
	}
	    // The phonetic text is always set, even when the current mode has made its view invisible.
	    txtDst.setText(word[0][iQuestionId]);
	btn01.setText(word[iSelect[1]][iAnswerId]);
	btn02.setText(word[iSelect[2]][iAnswerId]);
	btn03.setText(word[iSelect[3]][iAnswerId]);
	btn04.setText(word[iSelect[4]][iAnswerId]);
	txtYb.setText(word[0][3]);

	// Resets the text colour that a wrong pick changed on the previous question.
	btn01.setTextColor(0xff000000);
	btn02.setTextColor(0xff000000);
	btn03.setTextColor(0xff000000);
	btn04.setTextColor(0xff000000);
    // Japanese speaks column 1 rather than the term, and only when the prompt shows the term or
    // column 1.
    if(iLanguage==3 && (iQuestionId==0 || iQuestionId==1 )){ 
	    sayText(String.valueOf(word[0][1]),"ja");
    }
    // Indexes 1 (zh) and 8 (ar) are not in this list, so those words are not spoken automatically.
    if ((iLanguage==0 || iLanguage==2 || iLanguage==4 || iLanguage==5 || iLanguage==6 || iLanguage==7) && (iQuestionId==0 || iQuestionId==2 )){ 
	    sayText(currentWord,sLanguageVoice[iLanguage]);
    }
  }

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // The order matters: the database file is prepared, the preferences give the table and
	    // book, the rows are loaded, and only then does loadNextQuestion run, because it needs
	    // iNumber and the loaded rows.
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.yacitest);
	    DataBaseHelper myDbHelper = new DataBaseHelper(this);
	    try {
  			myDbHelper.createDataBase();
  		} catch (IOException ioe) {
  			// A failure to prepare the database stops the app with an Error instead of continuing
  			// without data.
  			throw new Error("Unable to create database");
  		}
	    //read setting
        SharedPreferences sp = getSharedPreferences("YaYa", MODE_PRIVATE);
		iLanguage = sp.getInt("Language2Id", 0);
		iVoiceMode = sp.getInt("VoiceMode", 0);
		iVoiceLib = sp.getInt("VoiceLib", 0);
		// The mode defaults to 1 (the term as prompt, meanings as answers) when no mode has been
		// stored for the language.
		switch (iLanguage){
		case 2:
		   iMode = sp.getInt("KoMode", 1);
		   sBook=skobook[sp.getInt("KoBook", 0)];
		   sTableName="KoZh";
		   break;
		case 3:
		   iMode = sp.getInt("JpMode", 1);
		   sBook=sjpbook[sp.getInt("JpBook", 0)];
		   sTableName="JpCn";
		   break;
		case 4:
		   iMode = sp.getInt("FrMode", 1);
		   sBook=sfrbook[sp.getInt("FrBook", 0)];
		   sTableName="FrCn";
		   break;
		case 6:
		   iMode = sp.getInt("SpMode", 1);
		   sBook=sspbook[sp.getInt("SpBook", 0)];
		   sTableName="SpCn";
		   break;
		case 7:
		   iMode = sp.getInt("RuMode", 1);
		   sBook=srubook[sp.getInt("RuBook", 0)];
		   sTableName="RuZh";
		   break;
		case 8:
		   iMode = sp.getInt("ArMode", 1);
		   sBook=sarbook[sp.getInt("ArBook", 0)];
		   sTableName="ArZh";
		   break;
		default:
		   iMode = sp.getInt("EnMode", 1);
		   sBook=senbook[sp.getInt("EnBook", 0)];
		   sTableName="EnCn";
		   break;
		}
		// 初始化控件
		Button btn01 = (Button) findViewById(R.id.Button01);
		Button btn02 = (Button) findViewById(R.id.Button02);
		Button btn03 = (Button) findViewById(R.id.Button03);
		Button btn04 = (Button) findViewById(R.id.Button04);
		TextView txtDst = (TextView) findViewById(R.id.TextView01); 
		ImageButton btnVoice = (ImageButton) findViewById(R.id.ImageButton01);

		btn01.setTextColor(0xff000000);
		btn02.setTextColor(0xff000000);
		btn03.setTextColor(0xff000000);
		btn04.setTextColor(0xff000000);
        // Initialize text-to-speech. This is an asynchronous operation.
        // The OnInitListener (second argument) is called after initialization completes.
        mTts = new TextToSpeech(this, 
            this  // TextToSpeech.OnInitListener
            );
        // initialize the database
	    db = openOrCreateDatabase(DATABASE_FILENAME, MODE_PRIVATE,null);
	    // Loads the whole book, entries with spaces included; unlike the question query it has no
	    // Level ordering.
	    Cursor cur=db.rawQuery("select * from "+sTableName+" where book like ?",new String[]{"%"+sBook+"%"});
	    if(cur.getCount()>0){
		    iNumber=cur.getCount();
		    cur.moveToFirst();
		    // Rows go from index 1 so row 0 stays free for the current question, so a book can
		    // have at most 17540 rows.
		    for (int i=1;i<cur.getCount()+1;i++){
	        	word[i][0]=cur.getString(5);
	        	word[i][1]=cur.getString(6);
	        	word[i][2]=cur.getString(7);
	        	word[i][3]=cur.getString(8);
	        	word[i][4]=cur.getString(9);
	        	word[i][5]=cur.getString(10);
		        cur.moveToNext();
	        }
		}
		cur.close();
	    loadNextQuestion();
		txtDst.setOnClickListener(new View.OnClickListener(){
	        public void onClick(View v){
	       }
	    });
		
		// Speaks whatever the prompt view shows, with the voice for the current language, even
		// when that text is a meaning.
		btnVoice.setOnClickListener(new View.OnClickListener(){
	        public void onClick(View v){
	        	TextView edit = (TextView) findViewById(R.id.TextView01);
	        	sayText(String.valueOf(edit.getText()),sLanguageVoice[iLanguage]);
	        }
	    });
		
        // Only ACTION_DOWN is handled, so each press is judged once; returning false lets the
        // button go on with its normal touch handling.
        btn01.setOnTouchListener(new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
        	if(event.getAction() == MotionEvent.ACTION_DOWN){
	        	  if(btn01.getText()==word[0][iAnswerId]){
	        		  loadNextQuestion();
	        	  } else {
	        		  // A wrong pick lowers the Level of both the target word and the word that
	        		  // was picked, so both come back sooner; the question stays on screen until
	        		  // the right button is pressed.
	        		  db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?",new Object[]{word[0][2]});
	        		  db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?",new Object[]{word[iSelect[1]][2]});
	        		  btn01.setTextColor(0xff00ff00);
	        		  btn01.setBackgroundResource(R.drawable.red);
	            	  // error is checked before it is set, so the first wrong pick only marks the
	            	  // button and the second and later ones also open the memory dialog.
	            	  if(error==true){
	           			memory();
	        		  }
            		  error=true;
	        	  }
            }
            return false;
          }
        });
        // Same handling as button 1, using iSelect[2] for the wrongly picked word.
        btn02.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
		        	  if(btn02.getText()==word[0][iAnswerId]){
		        		  loadNextQuestion();
		        	  } else {
		        		  db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?",new Object[]{word[0][2]});
		        		  db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?",new Object[]{word[iSelect[2]][2]});
		        		  btn02.setTextColor(0xff00ff00);
		        		  btn02.setBackgroundResource(R.drawable.red);
			        	  if(error==true){
			           			memory();
			        	  }
	            		  error=true;
		        	  }
	            }
              return false;
            }
          });
        // Same handling as button 1, using iSelect[3].
        btn03.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
		        	  if(btn03.getText()==word[0][iAnswerId]){
		        		  loadNextQuestion();
		        	  } else {
		        		  db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?",new Object[]{word[0][2]});
		        		  db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?",new Object[]{word[iSelect[3]][2]});
		        		  btn03.setTextColor(0xff00ff00);
		        		  btn03.setBackgroundResource(R.drawable.red);
			        	  if(error==true){
			           			memory();
			        	  }
	            		  error=true;
		        	  }
	            }
                return false;
            }
          });
        // Same handling as button 1, using iSelect[4].
        btn04.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
		        	  if(btn04.getText()==word[0][iAnswerId]){
		        		  loadNextQuestion();
		        	  } else {
		        		  db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?",new Object[]{word[0][2]});
		        		  db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?",new Object[]{word[iSelect[4]][2]});
		        		  btn04.setTextColor(0xff00ff00);
		        		  btn04.setBackgroundResource(R.drawable.red);
			        	  if(error==true){
			           			memory();
			        	  }
	            		  error=true;
		        	  }
	            }
                return false;
            }
          });
	    }
    
	
	/**
	 * Called to speak the text parameter passed to this method.
	 */
	  private void sayText(String Text, String Language) {
		// Uses the device engine for en, fr, de and es unless iVoiceLib is 1; every other case
		// plays an mp3 from the voice cache.
		boolean bWebVoice=true;
		if ( (iVoiceLib!=1) &&  (Language.equals("en") || Language.equals("fr")|| Language.equals("de")|| Language.equals("es"))){
			if (Language.equals("de")){
	          	  mTts.setLanguage(Locale.GERMAN); 
	          	  mTts.speak(Text,TextToSpeech.QUEUE_FLUSH,null);
			}
			if (Language.equals("en")){
	          	  mTts.setLanguage(Locale.US); 
	          	  mTts.speak(Text,TextToSpeech.QUEUE_FLUSH,null);
			}
			if (Language.equals("fr")){
	          	  mTts.setLanguage(Locale.FRENCH); 
	          	  mTts.speak(Text,TextToSpeech.QUEUE_FLUSH,null);
			}
			if (Language.equals("es")){
	          	  // Spanish is given as a three-letter language and country pair rather than a
	          	  // Locale constant.
	          	  mTts.setLanguage(new Locale("spa", "ESP")); 
	          	  mTts.speak(Text,TextToSpeech.QUEUE_FLUSH,null);
			}
			if (Language.equals("it")){
	          	  mTts.setLanguage(new Locale("spa", "ESP")); 
	          	  mTts.speak(Text,TextToSpeech.QUEUE_FLUSH,null);
			}
		}else{
		    if (bWebVoice){
		        // The completion listener frees the player after playback, and each catch below
		        // frees it when preparing fails.
		        MediaPlayer mp = new MediaPlayer();
		        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		        	public void onCompletion(MediaPlayer player) { player.release(); }
		        });
		        try {
		        	File f;
		        	// The cache holds one file per language folder, named by the spoken text as it
		        	// stands.
		        	f = new File("/mnt/sdcard/app/YaYa/voice/"+Language+"/"+Text+".mp3");
		        	if(!f.exists()) {
		        		// download the voice file once and cache it on the sd card
		        		try {
		        		      // Downloads the audio for the URL-encoded text from the web
		        		      // text-to-speech service and writes it under the same cache path, so
		        		      // later calls find the file and skip the download.
		        		      byte[] data = NetTool.getImage("http://translate.google.com/translate_tts?ie=UTF-8&tl="+Language+"&q="+ URLEncoder.encode(Text,"UTF-8"));
		        		      String outputFile="/mnt/sdcard/app/YaYa/voice/"+Language+"/"+Text+".mp3";
		        		      FileOutputStream fos=new FileOutputStream(outputFile);
		        		      fos.write(data);
		        		      fos.close();
		        		} catch (Exception e) {
		        		}

		         	}
	                // Plays from the cache path whether or not the download succeeded; a missing
	                // file ends in one of the catches below.
	                mp.setDataSource("/sdcard/app/YaYa/voice/"+Language+"/"+Text+".mp3");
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
		    }

		}
	  }

	/*
	 * Respond to the OnInitListener.
	 */
        @Override
        public void onInit(int status) {
        }

        @Override
        protected void onDestroy() {
        	super.onDestroy();
        	// Frees the text-to-speech engine that onCreate created.
        	mTts.shutdown();
        }

		@Override
        public boolean onCreateOptionsMenu(Menu menu) {
		  super.onCreateOptionsMenu(menu);
		  // Only the results and phrase items are added, so the other cases are reached only through these ids.
		  menu.add(0, menu_result, 0, "成绩");
		  menu.add(0, menu_phrase, 0, "短语");
		  return true;
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Every branch returns true; menu_exit calls finish() and then falls through to the
			// final return.
			switch (item.getItemId()) {
			case menu_result:
				// The four cursors count entries without spaces: in the current book, learned in
				// the current book (Level above 0), learned in the whole table, and in the whole
				// table.
				Cursor cur=db.rawQuery("select * from "+sTableName+" where (book like ?) and not (en like '% %')",new String[]{"%"+sBook+"%"});
				Cursor cur1=db.rawQuery("select * from "+sTableName+" where level>0 and (book like ?) and not (en like '% %')",new String[]{"%"+sBook+"%"});
				Cursor curAllLearned=db.rawQuery("select * from "+sTableName+" where level>0 and not (en like '% %')",null);
				Cursor curAll=db.rawQuery("select * from "+sTableName+" where not (en like '% %')",null);
				// Equal counts mean the book covers the whole table, so only one progress line is
				// shown.
				if (curAll.getCount()==cur.getCount()){
					new AlertDialog.Builder(this)
						 .setTitle("成绩")
						 .setMessage("单词表共有"+cur.getCount()+"个单词。你记忆了其中的"+cur1.getCount()+"个，学习任务完成"+cur1.getCount()*100/cur.getCount()+"%。\n")
						 .setPositiveButton("确定", new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int whichButton) {
						  }
						  })
						 .show();
				}else{
					new AlertDialog.Builder(this)
						 .setTitle("成绩")
						 .setMessage("当前单词表共有"+cur.getCount()+"个单词。你记忆了其中的"+cur1.getCount()+"个，学习任务完成"+cur1.getCount()*100/cur.getCount()+"%。\n全部单词表共有"+curAll.getCount()+"个单词。你记忆了其中的"+curAllLearned.getCount()+"个，学习任务完成"+curAllLearned.getCount()*100/curAll.getCount()+"%。\n")
						 .setPositiveButton("确定", new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int whichButton) {
						  }
						  })
						 .show();
				}
				// All four cursors are closed only after both dialogs have read their counts.
				cur.close();
				cur1.close();
				curAllLearned.close();
				curAll.close();

				return true;
			// Opens the Options activity with a NAME extra in a bundle.
			case menu_options:
				// 启动Options子Activity，使用startActivity方法来启动
				Intent intentOptions = new Intent();
				intentOptions.setClass(YaciTest.this, Options.class);
				Bundle bundle = new Bundle();
				bundle.putString("NAME", "zixuan");
				intentOptions.putExtras(bundle);
				startActivity(intentOptions);
				return true;
			case menu_pay:
				Intent intentPay = new Intent();
				intentPay.setClass(YaciTest.this, SimpleDemo.class);
				startActivity(intentPay);
				return true;
			// Opens the Yayu activity, which is the phrase item added to the menu.
			case menu_phrase:
				Intent intentPhrase = new Intent();
				intentPhrase.setClass(YaciTest.this, Yayu.class);
				startActivity(intentPhrase);
				return true;
			case menu_share:
				// 启动Share子Activity，使用startActivity方法来启动
				Intent intentShare = new Intent();
				intentShare.setClass(YaciTest.this, Share.class);
				startActivity(intentShare);
				return true;
			case menu_exit:
				finish();
			}
			return true;
		  }
}
