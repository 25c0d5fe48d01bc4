/*
 * Shows up to 100 vocabulary entries for the learner's chosen language and book, read from a
 * bundled SQLite database, and speaks an entry aloud when its speaker icon is tapped. onCreate
 * starts the speech engine, prepares and opens the database, loads the saved settings, and then
 * builds the row list with getData before handing it to MyAdapter. MyAdapter reads the shared
 * mData list, and each row's icon calls sayText with the language code picked by iLanguage2Id.
 * sayText either streams the sound from a web speech service through MediaPlayer or uses the
 * device TextToSpeech engine.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Yaci extends Activity implements TextToSpeech.OnInitListener{
	public int iDicMode;
	String sType;
	private TextToSpeech mTts;
	
	/**
	 * Loaded from the VoiceLib preference; a value of 1 makes sayText use the web voice for every
	 * language.
	 */
	private int iVoiceLib = 0;
    public MyAdapter adapter;
    /**
     * Filled once by getData; each map holds "title" (the word), "img" (the speaker icon) and,
     * when the two languages differ, "info" (the translation). MyAdapter reads rows by list
     * position.
     */
    private List<Map<String, Object>> mData;
        
    public SQLiteDatabase db;

    public final  String DATABASE_FILENAME = "YaCi_En.db";
	public final  String DATABASE_PATH = android.os.Environment
			.getExternalStorageDirectory().getAbsolutePath();
	
	/**
	 * These starting values are replaced in onCreate by preferences that default to 0, so a first
	 * run uses index 0, English.
	 */
	private int iLanguageMotherId=1;
	private int iLanguage2Id = 1;
		
	/**
	 * Indexed by iLanguage2Id, so valid ids run from 0 to 8.
	 */
	private String[] sLanguage = {"en","zh","ko","ja","fr","de","es","ru","ar"};

    private String sTableName ="";
    private String sBook="";
    
    /**
     * Each book array is indexed by its stored book preference, so that value must stay below the
     * array's length; for example, sfrbook only allows 0.
     */
    private String[] senbook = {"CET","gz","cz","xx","IELTS","TOFEL","CET4","CET6","GRE","XGN","computer","KY"};
    private String[] sjpbook = {"JLPT1","JLPT2","JLPT3","JLPT4","","","","","","","","",""};
    private String[] sspbook = {""};
    private String[] sfrbook = {"TEF"};    
    private String[] srubook = {"R1"}; 
    private String[] skobook = {"TOPIK1"}; 
    private String[] sarbook = {"A1","A2"};
   
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.yaci);
                    
		// The engine starts asynchronously and reports back to this activity through onInit.
		mTts = new TextToSpeech(this, this);  
		
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		try {
			// An IOException becomes an Error, so the activity cannot start without the database.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
      
		// Must be opened before getData runs, because getData queries db directly.
		db = openOrCreateDatabase(DATABASE_FILENAME, Context.MODE_PRIVATE, null);		
		
		SharedPreferences spTmp = getSharedPreferences("YaYa", MODE_PRIVATE);
    	iDicMode  = spTmp.getInt("SentenceMode",0);
    	iLanguageMotherId = spTmp.getInt("LanguageMotherId",0);
    	iLanguage2Id= spTmp.getInt("Language2Id",0);
    	iVoiceLib= spTmp.getInt("VoiceLib",0);

    	ListView lstSentence = (ListView) findViewById(R.id.lstSentence);        
        // mData has to be filled before the adapter is attached, since getCount reads
        // mData.size().
        mData = getData();
        

        adapter = new MyAdapter(this);
        lstSentence.setAdapter(adapter);
    }

	
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            	    	
    	SharedPreferences spTmp = getSharedPreferences("YaYa", MODE_PRIVATE);
    	
    	// Case numbers must match positions in sLanguage, because the same iLanguage2Id picks the
    	// speech language there. For example, 3 selects JpCn here and "ja" there. Unlisted ids,
    	// such as 1 and 5, fall back to English.
    	switch(this.iLanguage2Id){
    		case 0: sBook = senbook[spTmp.getInt("EnBook",0)];
    			    sTableName = "EnCn";
    			    break;
    		case 2: sBook = skobook[spTmp.getInt("KoBook",0)];
    	            sTableName = "KoZh";
    	            break;
    		case 3: sBook = sjpbook[spTmp.getInt("JpBook",0)];
			        sTableName = "JpCn";
			        break;
    		case 4: sBook = sfrbook[spTmp.getInt("FrBook",0)];
                    sTableName = "FrCn";
                    break;
    		case 6: sBook = sspbook[spTmp.getInt("SpBook",0)];
    		   	    sTableName = "SpCn";
    		   	    break;	
    		case 7: sBook = srubook[spTmp.getInt("RuBook",0)];
    		        sTableName = "RuZh";
    		        break;
    		case 8: sBook = sarbook[spTmp.getInt("ArBook",0)];
    		        sTableName = "ArZh";
    			    break;
    		 default:sBook = senbook[spTmp.getInt("EnBook",0)];
    		         sTableName = "EnCn";
    		         break;
    	}
    	
        	
        //读取查询返回		
		Cursor cur = db.rawQuery("select cn,en from "+this.sTableName+" where book like '%"+this.sBook+ "%' order by level,cp,random() limit 100", null);
		cur.moveToFirst();
		// The loop is bounded by getCount, so an empty result leaves an empty list and no rows are
		// shown.
		for(int i=0; i<cur.getCount(); i++){			
			Map<String, Object> map = new HashMap<String, Object>();
	        // The en column becomes the title, and that is the text sayText speaks later.
	        map.put("title",cur.getString(1));
	        
	        // When both languages are the same, the translation is left out and getView sets the
	        // info view to null text.
	        if(this.iLanguageMotherId!=this.iLanguage2Id)
	        	map.put("info", cur.getString(0));
            map.put("img", R.drawable.voice);
	        list.add(map);
			cur.moveToNext();
		}
		cur.close();
       
        return list;
    }

    
    protected void onListItemClick(ListView l, View v, int position, long id) {

    }

    public void showInfo(){
    	 new AlertDialog.Builder(this)
    	 .setTitle("我的listview")
    	 .setMessage("介绍...")
    	 .setPositiveButton("确定",new DialogInterface.OnClickListener() {
    		 
    	 public void onClick(DialogInterface dialog, int which) {
    	 	 	 		 }
    	 })
    	 .show();
    }

    
    /**
     * Caches a row's three views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    public class ViewHolder{
        public TextView title;
        public TextView info;
        public ImageView img;
    }
        
    public class MyAdapter extends BaseAdapter{
    	
        private LayoutInflater mInflater;
        
        
        public MyAdapter(Context context){
            this.mInflater = LayoutInflater.from(context);
        }

        public MyAdapter(AdapterView.OnItemSelectedListener onItemSelectedListener){
        }
        
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }
       
        @Override
        public long getItemId(int arg0) {
            return 0;
        }
       
             
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Android passes back an old row for reuse when it can, so the layout is inflated only
            // for a new row.
            if (convertView == null) {
               
                holder=new ViewHolder();  
                convertView = mInflater.inflate(R.layout.vlist2, null);
                holder.title = (TextView)convertView.findViewById(R.id.title);
                holder.info = (TextView)convertView.findViewById(R.id.info);
                holder.img = (ImageView)convertView.findViewById(R.id.img);
                convertView.setTag(holder);
               
            }else {
                holder = (ViewHolder)convertView.getTag();
            }          
   
            holder.title.setText((String)mData.get(position).get("title"));       
            holder.info.setText((String)mData.get(position).get("info"));
            holder.img.setBackgroundResource((Integer)mData.get(position).get("img"));
            // A fresh listener is set on every bind and captures the final position, so a reused
            // row speaks its current entry, not the one it first showed.
            holder.img.setOnClickListener(new View.OnClickListener() { 
        		    public void onClick(View v) {
        		      // The language code comes from the same id that picked the table; for
        		      // example, id 3 gives "ja".
        		      sayText((String)mData.get(position).get("title"),sLanguage[iLanguage2Id]);
        		                		     
        		    }
        	});   
        	
            return convertView;
        } 
       
    }
    
    //朗读单词    
	private  void sayText(String Text,String Language){
		
		// Both flags are fixed to true, so the web branch and the TextToSpeech path for English
		// are the ones taken.
		boolean bWebVoice = true;
		boolean bTTSVoice = true;
		
		if(this.iVoiceLib==1||(!Language.equals("en")&&!Language.equals("fr")&&!Language.equals("de")&&!Language.equals("es"))){
		    if(bWebVoice){
			    MediaPlayer mp = new MediaPlayer();
			    // The sound is fetched without holding up the screen: it starts once prepared, and
			    // the player is released when it ends or fails.
			    mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			    	public void onPrepared(MediaPlayer player) { player.start(); }
			    });
			    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			    	public void onCompletion(MediaPlayer player) { player.release(); }
			    });

		        try 

		        { 
		                // The text is URL-encoded as UTF-8, so "ice cream" is sent as "ice+cream";
		                // the tl parameter carries the language code.
		                mp.setDataSource(this, Uri.parse("http://translate.google.com/translate_tts?ie=UTF-8&tl="+Language+"&q="+URLEncoder.encode(Text, "UTF-8"))); 


		                mp.prepareAsync(); 

		        } catch (IllegalArgumentException e) { 
		                // Each failure releases the player here, because the completion listener
		                // never fires when preparation did not start.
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
		}else{
			// Each language check is independent. QUEUE_FLUSH drops anything still being spoken,
			// so a new tap cuts off the previous word.
			if(Language.equals("de")){
				mTts.setLanguage(Locale.GERMAN);
	    		mTts.speak(Text,  
	                TextToSpeech.QUEUE_FLUSH,  
	                null);
			}
			
    	    
    	    if(Language.equals("en")){
    	    	if(bTTSVoice){
	    	    	mTts.setLanguage(Locale.US);  
	    	    	mTts.speak(Text,  
	    	                TextToSpeech.QUEUE_FLUSH,  
	    	                null);
    	    	}else{
    	    		MediaPlayer mp = new MediaPlayer();

    		        try 

    		        { 
    		                // Files are grouped by first letter, so "apple" maps to
    		                // .../en/us0/a/apple_us0.mp3; substring(0, 1) needs non-empty text.
    		                mp.setDataSource("/sdcard/app/YaYa/voice/en/us0/"+Text.substring(0, 1)+"/"+Text+"_us0.mp3"); 


    		                // Unlike the web branch, this prepares synchronously and starts at
    		                // once, blocking the calling thread until the file is loaded.
    		                mp.prepare(); 

    		                mp.start(); 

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
    	    	// Spanish is given as a Locale built from the three-letter codes "spa" and "ESP"
    	    	// rather than a predefined constant.
    	    	mTts.setLanguage(new Locale("spa","ESP"));
    	    	mTts.speak(Text,  
    	                TextToSpeech.QUEUE_FLUSH,  
    	                null);
    	    }
    	    
    	    if(Language.equals("it")){
    	    	mTts.setLanguage(new Locale("spa","ESP"));
    	    	mTts.speak(Text,  
    	                TextToSpeech.QUEUE_FLUSH,  
    	                null);
    	    }
	
		}	
    }

  

	@Override
	public void onInit(int arg0) {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the speech engine when the activity goes away, since it was created in onCreate.
		mTts.shutdown();
	}
	
}
