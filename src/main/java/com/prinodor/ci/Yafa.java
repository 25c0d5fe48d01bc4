/*
 * Shows the grammar lesson titles for one language and opens YaGrammar for the lesson that is
 * tapped. onCreate reads the language index from the "YaYa" preferences. It starts a thread that
 * fetches each numbered grammar file missing from the SD card, then builds mData through getData
 * for MyAdapter to draw. A tap stores the 1-based lesson number as "DocId" before YaGrammar
 * starts.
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
 * Lists the grammar lessons for the language saved under "Language2Id", while fetching any missing
 * lesson files from the "yaya-doc" bucket on another thread. It uses the same layout as Yadu.
 */
public class Yafa extends Activity implements TextToSpeech.OnInitListener{
	/**
	 * One map per lesson, holding an "img" drawable id and a "title" string, read by MyAdapter by
	 * position.
	 */
	private List<Map<String, Object>> mData;   
	public MyAdapter adapter;  
	public final String DATABASE_FILENAME = "YaCi_En.db";
    public final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath(); 
    public SQLiteDatabase db;
    /**
     * Lesson titles per language, in the same order as sLanguage. Only the first iDocCount entries
     * of each row are listed, so the trailing blank entries in the Spanish row never appear.
     */
    private String[][] sDoc = {
			{"词法","时态","助动词","情态动词","语气", "非限定动词"},
			{"实词","虚词","短语","句子"},
			{"한국에 와서 알게 되는 일","커다란 꿈","한국의 김치","체중 감량의 다섯 원칙"},
			{"判断句","存在句","愿望句式","形容词","形容动词","动词","助词、助动词", "敬语"},
			{"L'histoire de Valentine","NOAA, le Français le plus admirer","A propos du Louvre","Proverbe commun français"},
			{"","","",""},
			{"afabeto","numero", "",""},
			{"词类","名词的性数","名词单数的变格 ","名词复数的变格", "名词第一格的意义和用法","名词第二格的意义和用法 ","连接二格的前置词 "},
			{"","","",""}
		};
    
    /**
     * These arrays and sDoc share the language index 0 to 8. A stored Language2Id outside it makes
     * the lookups throw.
     */
    private String[] sLanguage = {"en", "zh", "ko", "ja", "fr", "de","es","ru","ar"};
    public String[] sLanguageName = {"English", "汉语", "한국의", "日本語", "Française", "Deutsch", "Española", "русский", "العربية"};
    /**
     * Lessons per language. This count limits both the download loop and getData, so it must not
     * exceed the length of the matching sDoc row. For example, Japanese has 8 of 8 and Russian 7
     * of 7.
     */
    private int[] iDocCount = {6, 4, 4, 8, 4, 0, 2, 7, 0};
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
		// Final so the Runnable below can capture it.
		final BaiduBCS baiduBCS = new BaiduBCS(credentials, endpoint);
		baiduBCS.setDefaultEncoding("UTF-8");

		// download any missing grammar files for the selected language, on a thread of its own
		new Thread(new Runnable() { public void run() {
		// Lesson numbers are 1-based and unpadded. Russian (index 7, count 7) gives
		// /sdcard/app/YaYa/doc/grammar_ru1.htm through grammar_ru7.htm.
		for (int j=1; j<iDocCount[iLanguage2Id]+1; j++) {
			File file=new File("/sdcard/app/YaYa/doc/grammar_"+sLanguage[iLanguage2Id]+j+".htm");
			// Only absent files are requested; a file already on the card is kept as is.
			if(!file.exists()){
				// A failed fetch is caught and the next lesson is still tried. Service errors are
				// ignored silently, and client errors just print a stack trace.
				try {
					String object = "/grammar_"+sLanguage[iLanguage2Id]+j+".htm";
					GetObjectRequest request = new GetObjectRequest(bucket, object);
					// The local file is passed as the download destination.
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
        // Built from the in-memory titles, so the list shows at once, even while downloads are
        // still running.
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
     * Starts YaGrammar without saving a DocId, unlike the title click in MyAdapter.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {   
        Intent intent = new Intent();
        intent.setClass(Yafa.this, YaGrammar.class);
		startActivity(intent);
    }   


    /**
     * Rows are identified by position only, since getItem and getItemId return fixed values and
     * getCount follows the size of mData.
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
         * A recycled row keeps its ViewHolder as its tag, which saves the view lookups. Title,
         * image and listener are rebound on each call so a reused row shows its new position.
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
					// position is 0-based, so the first lesson saves DocId 1, the same number used
					// in its file name.
					editor.putInt("DocId", position+1);
	            	// commit saves synchronously, before YaGrammar is started.
	            	editor.commit();
	            	Intent intent = new Intent();
					intent.setClass(Yafa.this, YaGrammar.class);
					startActivity(intent);
	              }
            }); 
            
            return convertView;   
        }   

    }   

    /**
     * Holds the image and title views of one inflated row.
     */
    public class ViewHolder {   

        public ImageView img;   
        public TextView title;     

    }  
    
    /**
     * The button listener is empty, so pressing it only dismisses the dialog.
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
	 * Part of TextToSpeech.OnInitListener; nothing happens here.
	 */
	@Override
	public void onInit(int status) {
	}
}
