/*
 * Runs a four-choice vocabulary quiz backed by a SQLite table that is chosen from the saved
 * language setting. onCreate reads preferences, loads every matching entry whose en contains a
 * space into rows 1 onward of word, then calls loadNextQuestion. loadNextQuestion puts the
 * lowest-Level entry not seen in the last four screens into row 0 and fills the buttons with it
 * plus three random pool rows. The touch handlers either move on or lower Level in the database,
 * so scheduling lives in the table's Level column. sayText plays text through Android
 * text-to-speech or through cached or downloaded MP3 files.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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

public class Yayu extends Activity implements TextToSpeech.OnInitListener {
	/**
	 * Menu item ids offset from Menu.FIRST so each is distinct; onCreateOptionsMenu adds share,
	 * result and pay, while onOptionsItemSelected also has cases for the options and exit ids.
	 */
	private static final int menu_options = Menu.FIRST + 1;
    private static final int menu_result = Menu.FIRST + 2;
    private static final int menu_pay = Menu.FIRST + 3;
    private static final int menu_exit = Menu.FIRST + 4;
    private static final int menu_share = Menu.FIRST + 5;
	
    /**
     * Opened in onCreate and closed in onDestroy; every query and Level update in the class goes
     * through it.
     */
    public SQLiteDatabase db;
	/**
	 * Column 0 of the current question; distractor rows are checked against it, and most speech
	 * calls pass it.
	 */
	public String currentWord;
	/**
	 * Count of pool rows loaded in onCreate; distractor rows are drawn from 1 to iNumber, so
	 * nextInt needs it to be at least 1.
	 */
	public int iNumber;
	/**
	 * Row 0 holds the current question and rows 1 to iNumber hold the pool, so the pool must fit
	 * in 17540 rows. Columns 0 to 5 copy cursor columns 5 to 10: column 2 is the key for Level
	 * updates, column 3 is shown in the phonetic font, and columns 4 and 5 feed memory().
	 */
	public String [][] word = new String[17541][7];
	/**
	 * Slot 0 is the iid of the current question and slots 1-4 are the four before it. They are
	 * shifted in loadNextQuestion() before the next query.
	 */
	public int[] iQuestion = new int[5];
    /**
     * Slots 1 to 4 hold the word rows shown on Button01 to Button04. One of them is set to 0 each
     * round, so that button shows row 0, the right answer.
     */
    public int[] iSelect = new int[5];
    /**
     * Set by a first wrong touch on the current screen; a second wrong touch while it is set opens
     * memory().
     */
    public boolean error=false;
    private TextToSpeech mTts;
    
    
    /**
     * At 0, en, fr, de and es use the device speech engine; at 1, every language goes to the MP3
     * path in sayText.
     */
    private int iVoiceLib=0;
    /**
     * Indexed by iLanguage, so the language ids 0, 3, 4 and 6 handled below map to en, ja, fr and
     * es.
     */
    private String[] sLanguageVoice = new String[]{"en","zh","ko","ja","fr","de","es","ru","ar"};
    /**
     * Book tags matched as substrings of the book column; the saved EnBook index picks one.
     */
    private String[] senbook=new String[]{"CET","gz","cz","xx","IELTS","TOFEL","CET4","CET6","GRE","XGN",
    		 			"computer","KY","color","animal","food","body","clothes",
    		 			"actions","house","town","school","transport","",""};
    
    private String[] sjpbook=new String[]{"JLPT1","JLPT2","JLPT3","JLPT4","","","","","","","","",""};
    private String[] sspbook=new String[]{""};
    private String[] sfrbook=new String[]{"TEF"};
    
	public final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    private int iLanguage=0;
    /**
     * Chooses the prompt and answer columns in loadNextQuestion; read once in onCreate from the
     * per-language mode preference, default 1.
     */
    private int iMode=1;
    private String sTableName="";
    private String sBook="";
    /**
     * Answer and prompt columns of word; the defaults match mode 1, with column 0 as the prompt
     * and column 2 on the buttons.
     */
    int iAnswerId=2;
    int iQuestionId=0;
	public final String DATABASE_FILENAME = "YaCi_En.db";
    /**
     * Shows a titled message whose single button only closes the dialog.
     */
    void msgbox(String sTitle,String sMessage)	{
		new AlertDialog.Builder(Yayu.this).setTitle(sTitle).setMessage(sMessage).setPositiveButton("确定",
	    		          new DialogInterface.OnClickListener(){public void onClick(DialogInterface dialog,int whichButton){
	    		          }}).show();  				
    }
    /**
     * Builds the text from row 0: the meaning in column 2 always, with columns 4 and 5 added as
     * further paragraphs only when they are non-null.
     */
    void memory(){
    	String s="词义:"+word[0][2];
    	if (word[0][4]!=null) s+="\n\n谐音:"+word[0][4];
    	if (word[0][5]!=null)  s+="\n\n记忆:"+word[0][5];
		new AlertDialog.Builder(Yayu.this).setTitle(currentWord).setMessage(s).setPositiveButton("确定",
	    		          new DialogInterface.OnClickListener(){public void onClick(DialogInterface dialog,int whichButton){
	    		          }}).show();  				
    }
    /**
     * Order matters here: Level is raised using row 0 before row 0 is overwritten, the history is
     * shifted before the query so that the query excludes the previous four ids, and distractors
     * are drawn only after currentWord is set.
     */
    void loadNextQuestion(){
    	error=false;
    	Button btn01 = (Button)findViewById(R.id.Button01);
        Button btn02 = (Button)findViewById(R.id.Button02);
        Button btn03 = (Button)findViewById(R.id.Button03);
        Button btn04 = (Button)findViewById(R.id.Button04);

        // Clears the red marker that a wrong touch left on any button.
        btn01.setBackgroundResource(R.drawable.nothing);
        btn02.setBackgroundResource(R.drawable.nothing);
        btn03.setBackgroundResource(R.drawable.nothing);
        btn04.setBackgroundResource(R.drawable.nothing);
        
        TextView txtDst = (TextView) this.findViewById(R.id.TextView01);      
        TextView txtYb = (TextView) findViewById(R.id.txtYinBiao);
    	Typeface mFace=Typeface.createFromAsset(getAssets(), "phonetic.ttf");
    	txtYb.setTypeface(mFace);
    	
        // Seeded from the clock, with a new generator built on each call.
        Random rnd = new Random(System.currentTimeMillis());
        
        iSelect[1]=0;
        iSelect[2]=0;
        iSelect[3]=0;
        iSelect[4]=0;
        //保存记录每屏出过的单词，5屏内不重复
        iQuestion[4]=iQuestion[3];
        iQuestion[3]=iQuestion[2];
        iQuestion[2]=iQuestion[1];
        iQuestion[1]=iQuestion[0];
        
        // Language and book are re-read on every question, while iMode keeps the value onCreate
        // read.
        SharedPreferences sharedPreferences = this.getSharedPreferences( "YaYa" , Context.MODE_PRIVATE);
        iLanguage=sharedPreferences.getInt("Language2Id", 0);
	    switch (iLanguage)	{
		    case 0:
		        sBook=senbook[sharedPreferences.getInt("EnBook", 0)];
		        sTableName="EnCn";
		        break;
		    case 4:
		        sBook=sfrbook[sharedPreferences.getInt("FrBook", 0)];
		        sTableName="FrCn";
		        break;
		    case 6:
		        sBook=sspbook[sharedPreferences.getInt("SpBook", 0)];
		        sTableName="SpCn";
		        break;
		    case 3:
		        sBook=sjpbook[sharedPreferences.getInt("JpBook", 0)];
		        sTableName="JpCn";
		        break;
		    default:
		        sBook=senbook[sharedPreferences.getInt("EnBook", 0)];
		        sTableName="EnCn";
		        break;
		}
        // loadNextQuestion() runs at start-up and after each correct answer. This raises Level for
        // the word just answered before the next one is picked, which moves it later in the order
        // by level.
        db.execSQL("update "+sTableName+" set Level=Level+1 where cn=?", new Object[]{word[0][2]});
        // Picks one entry whose en contains a space, tagged with the chosen book or gz, and not
        // among the previous four ids. Ordering by level then random() returns a lowest-Level row
        // with ties broken at random; for example, levels 0, 0 and 1 give one of the two 0 rows.
        // With no row, row 0 and currentWord keep the previous question.
        Cursor cur = db.rawQuery("select * from "+sTableName+" where (en like '% %') and ((book like '%"+sBook+"%') or (book like '%gz%')) and iid<>"+iQuestion[1]+" and iid<>"+iQuestion[2]+" and iid<>"+iQuestion[3]+" and iid<>"+iQuestion[4]+" order by level,random() limit 1", null);
        if(cur.getCount()>0) {
	    	cur.moveToFirst();
	    	currentWord=cur.getString(5);
	    	word[0][0]=cur.getString(5);
	    	word[0][1]=cur.getString(6);
	    	word[0][2]=cur.getString(7);
	    	word[0][3]=cur.getString(8);
	    	word[0][4]=cur.getString(9);
	    	word[0][5]=cur.getString(10);
			// Cursor column 3 is the iid that later screens exclude through iQuestion.
			iQuestion[0]=cur.getInt(3);
		}
		cur.close();
        
        // Redraws all four slots until they are distinct and none has column 0 equal to
        // currentWord. The slots start at 0 and row 0 holds currentWord, so the body always runs
        // at least once. The loop ends only if the pool has four distinct rows other than the
        // current word.
        while (currentWord.equals(word[iSelect[1]][0])||currentWord.equals(word[iSelect[2]][0])||iSelect[2]==iSelect[1]||
        		currentWord.equals(word[iSelect[3]][0])||iSelect[3]==iSelect[1]||iSelect[3]==iSelect[2]||
        		currentWord.equals(word[iSelect[4]][0])||iSelect[4]==iSelect[1]||iSelect[4]==iSelect[2]||iSelect[4]==iSelect[3]||
        		word[iSelect[1]][1]==""||word[iSelect[2]][1]==""||word[iSelect[3]][1]==""||word[iSelect[4]][1]==""){
			iSelect[1] = rnd.nextInt(iNumber)+1;
	        iSelect[2] = rnd.nextInt(iNumber)+1;
	        iSelect[3] = rnd.nextInt(iNumber)+1;
	        iSelect[4] = rnd.nextInt(iNumber)+1;
		}
        // Puts the right answer on one random button; for example, nextInt(4) returning 2 sets
        // iSelect[3] to 0, so Button03 shows row 0.
        iSelect[rnd.nextInt(4)+1]=0;
        
        // Japanese has five modes and the other languages three; a mode outside these keeps the
        // previous column choice. Japanese mode 4 and the others' mode 2 hide the prompt text.
        if(iLanguage==3){
        	switch(iMode){
        		case 0:txtDst.setVisibility(View.VISIBLE);iQuestionId=2;iAnswerId=0;break;
        	case 1:txtDst.setVisibility(View.VISIBLE);iQuestionId=0;iAnswerId=2;break;
        	case 2:txtDst.setVisibility(View.VISIBLE);iQuestionId=2;iAnswerId=1;break;
        	case 3:txtDst.setVisibility(View.VISIBLE);iQuestionId=1;iAnswerId=2;break;
        	case 4:txtDst.setVisibility(View.INVISIBLE);iQuestionId=0;iAnswerId=2;break;
        	}
        }else{
        	switch(iMode){
        		case 0:txtDst.setVisibility(View.VISIBLE);iQuestionId=2;iAnswerId=0;break;
        	case 1:txtDst.setVisibility(View.VISIBLE);iQuestionId=0;iAnswerId=2;break;
        	case 2:txtDst.setVisibility(View.INVISIBLE);iQuestionId=0;iAnswerId=2;break;
        	}

        }
        // Each button shows the answer column of its row, and the touch handlers compare that text
        // with row 0's answer column.
        txtDst.setText(word[0][iQuestionId]);
        btn01.setText(word[iSelect[1]][iAnswerId]);
        btn02.setText(word[iSelect[2]][iAnswerId]);
        btn03.setText(word[iSelect[3]][iAnswerId]);
        btn04.setText(word[iSelect[4]][iAnswerId]);
        // Column 3 goes to the phonetic line, which uses the asset font set above.
        txtYb.setText(word[0][3]);
        
        btn01.setTextColor(Color.BLACK);        
        btn02.setTextColor(Color.BLACK);        
        btn03.setTextColor(Color.BLACK);        
        btn04.setTextColor(Color.BLACK);
        // Japanese speaks column 1 when the prompt is column 1, and in mode 4, which hides the
        // prompt. The other languages speak the current word when the prompt is column 0 or 2.
        if(iLanguage==3&&(iQuestionId==1||iMode==4)) sayText(String.valueOf(word[0][1]), sLanguageVoice[iLanguage]);
        if((iLanguage==0||iLanguage==6||iLanguage==4)&&(iQuestionId==0||iQuestionId==2))	sayText(currentWord, sLanguageVoice[iLanguage]);
    }
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yacitest);

        // createDataBase runs before the database is opened below; an IOException is rethrown as
        // an unchecked Error, so onCreate does not continue without it.
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        try
        {
        	myDbHelper.createDataBase();
        }
        catch (IOException ioe)
        {
            throw new Error("Unable to create database");
        }
        
    	// Mode and book keys differ per language; ids without their own case use the English keys
    	// and the EnCn table.
    	SharedPreferences sharedPreferences = this.getSharedPreferences( "YaYa" , Context.MODE_PRIVATE);
        iLanguage=sharedPreferences.getInt("Language2Id", 0);
        iVoiceLib=sharedPreferences.getInt("VoiceLib", 0);
	    switch (iLanguage)	{
		    case 4:
		        iMode=sharedPreferences.getInt("FrMode", 1);
		        sBook=sfrbook[sharedPreferences.getInt("FrBook", 0)];
		        sTableName="FrCn";
		        break;
		    case 6:
		        iMode=sharedPreferences.getInt("SpMode", 1);
		        sBook=sspbook[sharedPreferences.getInt("SpBook", 0)];
		        sTableName="SpCn";
		        break;
		    case 3:
		        iMode=sharedPreferences.getInt("JpMode", 1);
		        sBook=sjpbook[sharedPreferences.getInt("JpBook", 0)];
		        sTableName="JpCn";
		        break;
		    default:
		        iMode=sharedPreferences.getInt("EnMode", 1);
		        sBook=senbook[sharedPreferences.getInt("EnBook", 0)];
		        sTableName="EnCn";
		        break;
		}
       
        Button btn01 = (Button)findViewById(R.id.Button01);
	    Button btn02 = (Button)findViewById(R.id.Button02);
	    Button btn03 = (Button)findViewById(R.id.Button03);
	    Button btn04 = (Button)findViewById(R.id.Button04);
        final TextView txtDst = (TextView) this.findViewById(R.id.TextView01);
        ImageButton btnVoice = (ImageButton) findViewById(R.id.ImageButton01);
        
		btn01.setTextColor(Color.BLACK);        
        btn02.setTextColor(Color.BLACK);        
        btn03.setTextColor(Color.BLACK);        
        btn04.setTextColor(Color.BLACK);


        // Initialize text-to-speech. This is an asynchronous operation.
        // The OnInitListener (second argument) is called after initialization completes.
        mTts = new TextToSpeech(this,this // TextToSpeech.OnInitListener
                );
              
		// Opens the app-private database by file name; db must be set before loadNextQuestion runs
		// its update and query.
		db = openOrCreateDatabase(DATABASE_FILENAME,Context.MODE_PRIVATE, null);
       	// Same filter as the question query but with no level order and no exclusions, so the pool
       	// holds every candidate entry.
       	Cursor cur = db.rawQuery("select * from "+sTableName+" where (en like '% %') and ((book like '%"+sBook+"%') or (book like '%gz%'))", null);
       	if(cur.getCount()>0) {
       		iNumber=cur.getCount(); 
	    	cur.moveToFirst();
    		// Copies cursor row i into word[i] starting at 1, leaving row 0 for the question; for
    		// example, 300 rows fill word[1] to word[300], and iNumber is 300.
    		for(int i=1;i<cur.getCount()+1;i++){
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

        
        txtDst.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            
	        }
	    });
        
        // Speaks whatever text the prompt holds in the current language, even while the prompt is
        // hidden.
        btnVoice.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	TextView edit = (TextView) findViewById(R.id.TextView01);
	    		sayText(String.valueOf(edit.getText()), sLanguageVoice[iLanguage]);
	            
	        }
	    });
        
        btn01.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN) {
					// A correct touch moves straight to the next question. A wrong one lowers
					// Level by 2 for both the question and the chosen distractor, so both come
					// back sooner. A second wrong touch on the same screen opens the memory
					// dialog, and loadNextQuestion() resets error.
					if(btn01.getText()==word[0][iAnswerId]) loadNextQuestion();
					else{
		        		// The meaning column is the key, so every row sharing that meaning is
		        		// lowered.
		        		db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?", new Object[]{word[0][2]});
		        		// The row shown on this button is found through slot 1 of iSelect.
		        		db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?", new Object[]{word[iSelect[1]][2]});
		        		btn01.setTextColor(Color.GREEN);        
                        btn01.setBackgroundResource(R.drawable.red);
		        		if(error) memory();
		        		error=true;
		        	}
				}
				// Returning false leaves the touch unconsumed, so the button still gets its normal
				// pressed handling.
				return false;
			}
	    });
        // Same handling as Button01, using slot 2.
        btn02.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN) {
					if(btn02.getText()==word[0][iAnswerId]) loadNextQuestion();
					else{
		        		db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?", new Object[]{word[0][2]});
		        		db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?", new Object[]{word[iSelect[2]][2]});
		        		btn02.setTextColor(Color.GREEN);        
                        btn02.setBackgroundResource(R.drawable.red);
		        		if(error) memory();
		        		error=true;
		        	}
				}
				return false;
			}
	    });
        // Same handling as Button01, using slot 3.
        btn03.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN) {
					if(btn03.getText()==word[0][iAnswerId]) loadNextQuestion();
					else{
		        		db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?", new Object[]{word[0][2]});
		        		db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?", new Object[]{word[iSelect[3]][2]});
		        		btn03.setTextColor(Color.GREEN);        
                        btn03.setBackgroundResource(R.drawable.red);
		        		if(error) memory();
		        		error=true;
		        	}
				}
				return false;
			}
	    });
        // Same handling as Button01, using slot 4.
        btn04.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN) {
					if(btn04.getText()==word[0][iAnswerId]) loadNextQuestion();
					else{
		        		db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?", new Object[]{word[0][2]});
		        		db.execSQL("update "+sTableName+" set Level=Level-2 where cn=?", new Object[]{word[iSelect[4]][2]});
		        		btn04.setTextColor(Color.GREEN);        
                        btn04.setBackgroundResource(R.drawable.red);
		        		if(error) memory();
		        		error=true;
		        	}
				}
				return false;
			}
	    });
            
    }
    @Override
    public void onInit(int status) {
    }

    @Override
    protected void onDestroy() {
    	// Stops the speech engine and closes the database opened in onCreate.
    	super.onDestroy();
    	mTts.shutdown();
    	db.close();
    }

    /**
     * The MP3 path is used when VoiceLib is 1 or when the language is not en, fr, de or es;
     * otherwise the device engine speaks with QUEUE_FLUSH, which drops any speech still queued.
     */
    private void sayText(String Text,String Language){
    	boolean bWebVoice=true;
    	boolean bTTSVoice=true;
    	if((iVoiceLib==1)||(!(Language.equals("en")||Language.equals("fr")||Language.equals("de")||Language.equals("es")))){
    		if (bWebVoice){
    			// Released when playback completes, or in each catch below when setup fails.
    			MediaPlayer mp = new MediaPlayer();
    			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    				public void onCompletion(MediaPlayer player) { player.release(); }
    			});
    			try {
    				// MP3s are cached per language and named by the text itself; a missing file is
    				// fetched from a web text-to-speech service and saved at that path, so later
    				// calls reuse it.
    				File f=new File("/mnt/sdcard/app/YaYa/voice/"+Language+"/"+Text+".mp3");
    				if (!f.exists()) {  
    					    try {
    					        // The text is URL-encoded as UTF-8 so that spaces and non-Latin
    					        // scripts survive in the query.
    					        String url="http://translate.google.com/translate_tts?ie=UTF-8&tl="+Language+"&q="+URLEncoder.encode(Text,"UTF-8");
    						    byte[] data = NetTool.getImage(url);
    						    FileOutputStream fos=new FileOutputStream("/mnt/sdcard/app/YaYa/voice/"+Language+"/"+Text+".mp3");
    						    try {
    						        fos.write(data);
    						    } finally {
    						        // Closing in finally shuts the stream even when write throws.
    						        fos.close();
    						    }
    					    } catch (Exception e) {  
    						    // a failed download is ignored; playback below then reports the missing file
    					    }
    				}
    				// Plays from storage even right after a download, so one file serves both
    				// cases.
    				mp.setDataSource("/sdcard/app/YaYa/voice/"+Language+"/"+Text+".mp3");
    			    // prepare() is synchronous, so start() runs only once the player is ready.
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
        } else{
        	
	   		if(Language.equals("de")){
	   			mTts.setLanguage(Locale.GERMAN);
	        	mTts.speak(Text, 
		            TextToSpeech.QUEUE_FLUSH,
		            null);
	   		}
	   		if(Language.equals("en")){
	   			if (bTTSVoice){
	   				mTts.setLanguage(Locale.US);
		        	mTts.speak(Text, 
			            TextToSpeech.QUEUE_FLUSH,
			            null);
	   			} else{

	   				MediaPlayer mp2 = new MediaPlayer();
	   				try {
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
	   			}
	   		}
	   		if(Language.equals("fr")){
	   			mTts.setLanguage(Locale.FRENCH);
	        	mTts.speak(Text, 
		            TextToSpeech.QUEUE_FLUSH,
		            null);
	   		}
	   		if(Language.equals("es")){
	   			// Spanish uses a locale built from three-letter codes.
	   			mTts.setLanguage(new Locale("spa", "ESP"));
	        	mTts.speak(Text, 
		            TextToSpeech.QUEUE_FLUSH,
		            null);
	   		}
	   		if(Language.equals("it")){
	   			mTts.setLanguage(new Locale("spa", "ESP"));
	        	mTts.speak(Text, 
		            TextToSpeech.QUEUE_FLUSH,
		            null);
	   		}

        }
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // All three items share group 0 and order 0, so they appear in the order they are added.
        super.onCreateOptionsMenu(menu);
        menu.add(0, menu_share,0,"分享");
        menu.add(0, menu_result,0,"成绩");
        menu.add(0, menu_pay,0,"赞助");

        return true;
    }    
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case matches one of the id constants; returning true reports the selection as
        // handled, even for ids with no case.
        switch(item.getItemId()) {
        	case menu_options:
        		Intent intent=new Intent();
        		intent.setClass(Yayu.this, Options.class );
        		// Passes a NAME extra to Options.
        		Bundle bundle=new Bundle();
        		bundle.putString("NAME", "zixuan");
        		intent.putExtras(bundle);
        		startActivity(intent);
        	break;
        	case menu_result:
               	// Progress counts only entries without a space, unlike the quiz, which uses
               	// entries with a space. Level above 0 counts as memorised. The percentage uses
               	// integer division, for example 37*100/120 = 30, and a book with no such entry shows 0.
               	Cursor cur = db.rawQuery("select * from "+sTableName+" where (book like '%"+sBook+"%') and not (en like '% %')", null);
               	Cursor cur1 = db.rawQuery("select * from "+sTableName+" where level>0 and (book like '%"+sBook+"%') and not (en like '% %')", null);
          		new AlertDialog.Builder(this).setTitle("成绩").setMessage("当前单词表共有"+cur.getCount()+"个单词。你记忆了其中的"+cur1.getCount()+"个，学习任务完成"+(cur.getCount()>0 ? cur1.getCount()*100/cur.getCount() : 0)+"%。")
		   	             .setPositiveButton("确定", new DialogInterface.OnClickListener(){
			   	              public void onClick(DialogInterface dialog, int whichButton){
			   	                  
			   	              }
			   	          })
		   	          .show();
               	// show() does not block, and both counts were already read into the message, so
               	// the cursors can be closed here.
               	cur.close();
               	cur1.close();
	         break;
        	case menu_pay:
        		Intent intentPay=new Intent();
        		intentPay.setClass(Yayu.this, SimpleDemo.class );
        		startActivity(intentPay);
        	break;
        	case menu_exit:
        		finish();
        	break;
        	case menu_share:
        		Intent intentShare=new Intent();
        		intentShare.setClass(Yayu.this, Share.class );
        		startActivity(intentShare);
        	break;
        }
        return true;
    }
    
    
}
