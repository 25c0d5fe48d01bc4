/*
 * Shows a list of reading-document titles for one language and opens the document screen for the
 * title that is tapped. onCreate reads the language index from the "YaYa" preferences. It then
 * starts a background thread that fetches each numbered document file not yet on the SD card.
 * Finally it fills mData through getData, and MyAdapter renders those rows. Tapping a title saves
 * its 1-based number as "DocId" in the same preferences, then starts YaDoc.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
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

/**
 * Lists the reading documents for the language saved under "Language2Id" in the "YaYa"
 * preferences. While building the list, it fetches from the "yaya-doc" bucket, on another thread,
 * any document file not yet on the SD card.
 */
public class Yadu extends Activity implements TextToSpeech.OnInitListener{
	/**
	 * Built once by getData. Each map holds an "img" drawable id and a "title" string, and
	 * MyAdapter reads them by list position.
	 */
	private List<Map<String, Object>> mData;   
	public MyAdapter adapter;  
	public final String DATABASE_FILENAME = "YaCi_En.db";
    public final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath(); 
    public SQLiteDatabase db;
    /**
     * Titles per language, indexed by the same language index as sLanguage. Only the first
     * iDocCount entries of a row are shown, so a row may hold extra or blank entries: the Spanish
     * row has five, but only two are used.
     */
    private String[][] sDoc = {
			{"What will matter?", "Benjamin Franklin","You've got to find what you love","The power of beauty",
			 "Getting Your thoughts Down On Paper"},
			{"","","",""},
			{"한국에 와서 알게 되는 일","커다란 꿈","한국의 김치","체중 감량의 다섯 원칙"},
			{"今年の漢字","自分を大切にしよう","人生","寿司の歴史"},
			{"L'histoire de Valentine","NOAA, le Français le plus admirer","A propos du Louvre","Proverbe commun français"},
			{"","","",""},
			{"Diez cosas que Dios no te PREGUNTARÁ","El origen de Halloween","","",""},
			{"Красивые ошибке","Любовь также имеют срок годности","Счастливые кошки погони","матрёшка"},
			{"","","",""}
		};
    
    /**
     * The three arrays below and sDoc are parallel by language index 0 to 8. The stored
     * Language2Id must fall in that range, or the lookups throw.
     */
    private String[] sLanguage = {"en", "zh", "ko", "ja", "fr", "de","es","ru","ar"};
    public String[] sLanguageName = {"English", "汉语", "한국의", "日本語", "Française", "Deutsch", "Española", "русский", "العربية"};
    /**
     * Documents per language. This count bounds both the download loop and getData, so it must not
     * exceed the length of that language's sDoc row. A zero count gives an empty list and no
     * downloads.
     */
    private int[] iDocCount = {5, 0, 4, 4, 4, 0, 2, 4, 0};
    private TextView txtLanguage2;
    private int iLanguage2Id;
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.yadu); 
        SharedPreferences sharedPreferences = this.getSharedPreferences("YaYa", MODE_PRIVATE);
        // Falls back to 0, English, when no language has been saved.
        iLanguage2Id = sharedPreferences.getInt("Language2Id", 0);
        txtLanguage2 =  (TextView) findViewById(R.id.txtLanguage);
        txtLanguage2.setText(sLanguageName[iLanguage2Id]);
        String endpoint = "bcs.duapp.com";
		String ak = "YOUR_BCS_ACCESS_KEY";
		String sk = "YOUR_BCS_SECRET_KEY";
 
		String bucket = "yaya-doc";
 		
		BCSCredentials credentials = new BCSCredentials(ak, sk);
		// Declared final so the anonymous Runnable below can use it.
		final BaiduBCS baiduBCS = new BaiduBCS(credentials, endpoint);
		baiduBCS.setDefaultEncoding("UTF-8");

		// download any missing document files for the selected language, on a thread of its own
		new Thread(new Runnable() { public void run() {
		// j runs from 1 to the count inclusive, so file numbers are 1-based like DocId. For
		// English (index 0, count 5), the files are /sdcard/app/YaYa/doc/doc_en01.htm through
		// doc_en05.htm.
		for (int j=1; j<iDocCount[iLanguage2Id]+1; j++) {
			File file=new File("/sdcard/app/YaYa/doc/doc_"+sLanguage[iLanguage2Id]+"0"+j+".htm");
			// Files already on the card are skipped, so only missing ones are requested and an
			// existing copy is never refreshed.
			if(!file.exists()){
				// A failed request is caught and the loop moves on to the next file. Service
				// errors are dropped silently, and client errors only print a stack trace.
				try {
					String object = "/doc_"+sLanguage[iLanguage2Id]+"0"+j+".htm";
					GetObjectRequest request = new GetObjectRequest(bucket, object);
					// The local file is passed as the destination for the fetched object.
					baiduBCS.getObject(request, file);
				} catch (BCSServiceException e) {
					// 服务器返回的错误异常
				} catch (BCSClientException e) {
					// 客户端的错误异常
					e.printStackTrace();
				}
			}
		}
		}}).start();
        
        ListView lstSentence = (ListView) findViewById(R.id.lstSentence);                  
        // The list comes from the in-memory titles, so it appears at once without waiting for the
        // downloads.
        mData = getData();   
        adapter = new MyAdapter(this);  
		lstSentence.setAdapter(adapter);  
    }         

    private List<Map<String, Object>> getData() {   
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();   

        Map<String, Object> map;  
        for(int i=0; i<iDocCount[iLanguage2Id];i++){
        	map = new HashMap<String, Object>();   
            map.put("img", R.drawable.icon_guide04);   
            map.put("title", sDoc[iLanguage2Id][i]);	
            list.add(map); 
        }
        return list;  
    }   

    /**
     * Starts YaDoc without writing a DocId, unlike the title click set up in MyAdapter.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {   
        Intent intent = new Intent();
        intent.setClass(Yadu.this, YaDoc.class);
		startActivity(intent);
    }   


    /**
     * getCount follows the size of mData, while getItem and getItemId return fixed values, so rows
     * are told apart only by position.
     */
    public class MyAdapter extends BaseAdapter {   

        private LayoutInflater mInflater;  

        public MyAdapter(Context context) {   
            this.mInflater = LayoutInflater.from(context);  
        }   

        public MyAdapter(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        }

        public int getCount() {   
            return mData.size();   
        }   

        public Object getItem(int position) {   
            return null;   
        }   

        public long getItemId(int position) {   
            return 0;   
        }   

        /**
         * Reuses a recycled row when one is passed in, taking its cached views from the ViewHolder
         * stored as its tag. Text, image and click listener are set on every call because a
         * recycled view may have shown another position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {   

            ViewHolder holder = null;   
            if (convertView == null) {              
            	holder = new ViewHolder();     
                convertView = mInflater.inflate(R.layout.yake_vlist, null);   
                holder.img = (ImageView)convertView.findViewById(R.id.img);  
                holder.title = (TextView)convertView.findViewById(R.id.title);   
                convertView.setTag(holder);  
            } else {   
            	holder = (ViewHolder)convertView.getTag();    
            }   

            holder.title.setText((String)mData.get(position).get("title"));   
            holder.img.setBackgroundResource((Integer)mData.get(position).get("img"));   
            holder.title.setOnClickListener(new View.OnClickListener(){
	              public void onClick(View v) {
	            	SharedPreferences sharedPreferences = getSharedPreferences("YaYa", MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					// Saved 1-based, so the first row (position 0) stores DocId 1, the same number
					// used in the downloaded file name.
					editor.putInt("DocId", position+1);
	            	// commit writes synchronously, so the value is saved before the next activity
	            	// starts.
	            	editor.commit();
	            	Intent intent = new Intent();
					intent.setClass(Yadu.this, YaDoc.class);
					startActivity(intent);
	              }
            }); 
            
            return convertView;   
        }   

    }   

    /**
     * Caches the two child views of one inflated row.
     */
    public class ViewHolder {   

        public ImageView img;   
        public TextView title;     

    }  
    
    /**
     * The dialog's button listener is empty, so pressing it just closes the dialog.
     */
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
	 * Required by TextToSpeech.OnInitListener; the body does nothing.
	 */
	@Override
	public void onInit(int status) {
	}
}
