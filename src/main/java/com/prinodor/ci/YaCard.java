/*
 * Shows a list of twelve word-category cards, each titled in the second language with the
 * mother-language name beneath, and opens a study or test screen when a card's title is tapped.
 * onCreate reads both language ids from the "YaYa" preferences, fills mData through getData, and
 * hands it to MyAdapter, which reads mData for every row. A background thread then fetches any
 * card icon missing from the SD card from the BCS bucket and asks the adapter to redraw on the UI
 * thread, so icons that arrive late appear without reopening the screen.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.inf.iis.bcs.BaiduBCS;
import com.baidu.inf.iis.bcs.auth.BCSCredentials;
import com.baidu.inf.iis.bcs.model.BCSClientException;
import com.baidu.inf.iis.bcs.model.BCSServiceException;
import com.baidu.inf.iis.bcs.request.GetObjectRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YaCard extends Activity implements TextToSpeech.OnInitListener{
	public MyAdapter adapter;
	/**
	 * Built once by getData; each map holds "img" (icon file path), "title" and "info", and
	 * MyAdapter reads it by row position.
	 */
	private List<Map<String, Object>> mData;  
	/**
	 * Index into sLanguageName and the language argument passed to Dictionary.translate; 0 when no
	 * preference is saved.
	 */
	private int iLanguage2Id;
	private int iLanguageMotherId;
	private TextView txtLanguage2;

	public SQLiteDatabase db;
	public final String DATABASE_FILENAME = "YaCi_En.db";
	public final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Indexed by the saved language ids; an id outside 0 to 8 would throw
	 * ArrayIndexOutOfBoundsException when the label is set in onCreate.
	 */
	public String[] sLanguageName={"English", "汉语", "한국의", "日本語", "français", "Deutsch", "española", "русский", "العربية"};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yacard);
		// Both ids default to 0, so before they are saved both card labels come out in the
		// language at index 0.
		SharedPreferences mSp = getSharedPreferences("YaYa", MODE_PRIVATE);
		iLanguageMotherId = mSp.getInt("LanguageMotherId", 0);
		iLanguage2Id = mSp.getInt("Language2Id", 0);
		
		txtLanguage2 = (TextView) findViewById(R.id.txtLanguage);
		txtLanguage2.setText(sLanguageName[iLanguage2Id]);
		
		ListView lstSentence = (ListView) findViewById(R.id.lstSentence);
        // mData must be filled before the adapter is attached, because getCount reads mData.size()
        // as soon as the list lays out.
        mData = getData();
    	adapter = new MyAdapter(this);  
    	lstSentence.setAdapter(adapter);
	
		String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
		String SECRET_ACCESS_KEY = "YOUR_SECRET_ACCESS_KEY";
		String bucketname = "yaya-pic";
		BCSCredentials credentials = new BCSCredentials(ACCESS_KEY_ID, SECRET_ACCESS_KEY);
		// Declared final so the download thread below can capture it.
		final BaiduBCS baiduBCS = new BaiduBCS(credentials, "bcs.duapp.com");
		
		baiduBCS.setDefaultEncoding("UTF-8");
		
		// download any card icons that are not cached on the SD card yet, on a thread of its own,
		// then draw the list again with them
		new Thread(new Runnable() { public void run() {
		// Twelve matches the length of the card arrays in getData, so icon_card0 to icon_card11
		// pair with rows 0 to 11.
		for (int i = 0; i < 12; i++) {
			File file = new File("/sdcard/app/YaYa/pic/icon_card"+i+".png");
			// Only missing files are fetched; an icon already on disk is never downloaded again.
			if (!file.exists()) {			
			try {
			    String object = "/icon_card"+i+".png";
			
				GetObjectRequest getObjectRequest = new GetObjectRequest(bucketname, object);
				baiduBCS.getObject(getObjectRequest, file);
			} catch (BCSServiceException e) {
			} catch (BCSClientException e) {
				e.printStackTrace();
			}
			}
		}
		// notifyDataSetChanged must run on the UI thread; it makes getView decode every icon path
		// again, so files written by this loop now show.
		runOnUiThread(new Runnable() { public void run() { adapter.notifyDataSetChanged(); } });
		}}).start();
	}

    /**
     * Translates the same twelve source keys twice, once into the second language for titles and
     * once into the mother language for the info line, so row i pairs sCard[i], sCardMother[i] and
     * icon_card i. For example, with iLanguage2Id 0 and iLanguageMotherId 1, row 1 gets the
     * index-0 translation of the second key as title and its index-1 translation as info.
     */
    private List<Map<String, Object>> getData() {  
    	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    	Map<String, Object> map;
		String[] sCard = {Dictionary.translate("单词表", iLanguage2Id), Dictionary.translate("水果", iLanguage2Id), Dictionary.translate("动物", iLanguage2Id), Dictionary.translate("职业", iLanguage2Id), Dictionary.translate("颜色", iLanguage2Id), Dictionary.translate("身体", iLanguage2Id), Dictionary.translate("佐料", iLanguage2Id), Dictionary.translate("时间", iLanguage2Id), Dictionary.translate("空间", iLanguage2Id), Dictionary.translate("物质", iLanguage2Id), Dictionary.translate("数字", iLanguage2Id), Dictionary.translate("国家", iLanguage2Id)};
		String[] sCardMother = {Dictionary.translate("单词表", iLanguageMotherId), Dictionary.translate("水果", iLanguageMotherId), Dictionary.translate("动物", iLanguageMotherId), Dictionary.translate("职业", iLanguageMotherId), Dictionary.translate("颜色", iLanguageMotherId), Dictionary.translate("身体", iLanguageMotherId), Dictionary.translate("佐料", iLanguageMotherId), Dictionary.translate("时间", iLanguageMotherId), Dictionary.translate("空间", iLanguageMotherId), Dictionary.translate("物质", iLanguageMotherId), Dictionary.translate("数字", iLanguageMotherId), Dictionary.translate("国家", iLanguageMotherId)};
    	
        // The bound is sCard.length (12); sCardMother must keep the same length and order or rows
        // would pair the wrong labels.
        for (int i = 0; i < sCard.length; i++) {  
            map = new HashMap<String, Object>();  
            // Only the path is stored; getView decodes it on every bind, and
            // BitmapFactory.decodeFile returns null while the file is absent, leaving the image
            // blank.
            map.put("img", "/mnt/sdcard/app/YaYa/pic/icon_card"+i+".png");  
            map.put("title", sCard[i]);  
            map.put("info", sCardMother[i]);  
            list.add(map);  
        }
        return list;  
    }
    
    /**
     * Shows a dialog with a fixed title and message; its button only closes it.
     */
    public void showInfo(){
        new AlertDialog.Builder(this)
        .setTitle("我的listview")
        .setMessage("介绍...")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        })
        .show();
    }
	
    /**
     * Has no list of its own and draws rows straight from the outer activity's mData; getItem and
     * getItemId return null and 0, so row data must be read from mData by position.
     */
    public class MyAdapter extends BaseAdapter {  
        private LayoutInflater mInflater;  
  
        public MyAdapter(Context context) {   
            this.mInflater = LayoutInflater.from(context);  
        }  

        public MyAdapter(AdapterView.OnItemSelectedListener onItemSelectedListener) {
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
            // A recycled convertView already carries its ViewHolder as its tag, so findViewById
            // runs only when a row view is first inflated.
            ViewHolder holder = null;  
            if (convertView == null) {
                  
                holder=new ViewHolder();    
                convertView = mInflater.inflate(R.layout.yake_vlist, null);  
                holder.img = (ImageView)convertView.findViewById(R.id.img);  
                holder.title = (TextView)convertView.findViewById(R.id.title);          
                holder.info = (TextView)convertView.findViewById(R.id.info);  
                convertView.setTag(holder);            
                  
            }else {  
                  
                holder = (ViewHolder)convertView.getTag();   
            }   
              
            holder.title.setText((String)mData.get(position).get("title"));          
            holder.info.setText((String)mData.get(position).get("info"));  
            Bitmap bit = BitmapFactory.decodeFile((String)mData.get(position).get("img"));
            holder.img.setImageBitmap(bit);
            
            // A new listener is set on every bind so the captured position always matches the row
            // a recycled view now shows.
            holder.title.setOnClickListener(new View.OnClickListener() {             
                @Override  
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The toggle is read at tap time, through the activity's findViewById, so
                    // switching test mode changes where the next tap goes without rebinding rows.
                    ToggleButton btnTest = (ToggleButton) findViewById(R.id.btnTest);
                    if (btnTest.isChecked()){
                    	// Row 0 opens YaciTest or Yaci; rows 1 to 11 open YaziTest or Yazi.
                    	if (position == 0){
                    		intent.setClass(YaCard.this, YaciTest.class);
                    	}else{
                    		intent.setClass(YaCard.this, YaziTest.class);
                    	}
                    }else{
                    	if (position == 0){
                    		intent.setClass(YaCard.this, Yaci.class);
                    	}else{
                    		intent.setClass(YaCard.this, Yazi.class);
                    	}
                    }

                    // Passes the row index, 0 to 11, so the opened screen can tell which card was
                    // chosen.
                    intent.putExtra("Type",position);
                    startActivity(intent);
                }  
            });
            
            return convertView;  
        }  
        
    }

    /**
     * Holds the three child views of one row; stored as the row view's tag so rebinding skips the
     * lookups.
     */
    public class ViewHolder {  
        public ImageView img;  
        public TextView title;  
        public TextView info;  
    }

	@Override
	public void onInit(int status) {
	}

}
