/*
 * Home screen that first prepares the bundled database, then reads the learner's language choices
 * from the "YaYa" preferences. It shows a ten-cell grid of translated section titles with icons,
 * and each cell opens its matching activity. Tapping the language label cycles the target
 * language, rebuilds the grid and saves the choice. onResume reloads the saved id so that changes
 * made on other screens show up here. If the daily-word preference is on, onCreate also shows one
 * random dictionary entry in a dialog.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;

public class Guide extends Activity {
    public final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public final String DATABASE_FILENAME="YaCi_En.db";
	public SQLiteDatabase db;      
	public String sLanguage2; // 准备学习的语言
	public String sLanguageMother; // 母语
	public int iLanguage2Id;
	public int iLanguageMotherId;
	private TextView txtLanguage2;
	private GridView gridView;
	String[] titles;
	/**
	 * Parallel to sLanguage and indexed by iLanguage2Id: index 0 is "English" with "en", index 8
	 * is Arabic with "ar".
	 */
	public String[] sLanguageName=new String[]{"English","汉语","한국의","日本語","Française","Deutsch","Español","русский","العربية"};
	public String[] sLanguage=new String[]{"en","zh","ko","ja","fr","de","es","ru","ar"};
	/**
	 * Ten icons, one per grid cell in the same order as titles; the click switch's cases 0 to 9
	 * follow this order.
	 */
	public int images[] = {R.drawable.card, R.drawable.icon_guide02,R.drawable.talk,
    		R.drawable.icon_guide03,R.drawable.icon_guide04,
    		R.drawable.icon_guide09,R.drawable.icon_guide07,R.drawable.icon_guide08,
    		R.drawable.icon_guide10,R.drawable.about};
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
		
		try {
    		// Must succeed before any data is read; an IOException stops the activity with an
    		// Error.
    		myDbHelper.createDataBase();
    	} catch (IOException ioe) {
    		throw new Error("Unable to create database");
    	
    	}
		SharedPreferences sp =this.getSharedPreferences("YaYa", MODE_PRIVATE);
     	// The default id 0 matches the default code "en", which sits at index 0 of sLanguage.
     	iLanguage2Id=sp.getInt("Language2Id",0);
     	iLanguageMotherId=sp.getInt("LanguageMotherId", 0);
     	sLanguageMother=sp.getString("LanguageMother", "zh");
     	sLanguage2=sp.getString("Language2", "en");
        // Each Chinese label is passed with the target-language id to Dictionary.translate. The
        // array's order must stay aligned with images and with the click switch.
        titles = new String[]{Dictionary.translate("拼音", iLanguage2Id),
        		Dictionary.translate("词汇", iLanguage2Id),
        		Dictionary.translate("对话", iLanguage2Id),
        		Dictionary.translate("语法", iLanguage2Id),
        		Dictionary.translate("阅读", iLanguage2Id),
        		Dictionary.translate("听力", iLanguage2Id),
        		Dictionary.translate("翻译", iLanguage2Id),
        		Dictionary.translate("游戏", iLanguage2Id),
        		Dictionary.translate("设置", iLanguage2Id),
        		Dictionary.translate("帮助", iLanguage2Id)};
        
        gridView = (GridView) findViewById(R.id.gridView1);
        //创建PictureAdapter对象
        PictureAdapter adapter = new PictureAdapter(titles, images,Guide.this);
        //加载适配器
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent();
				// The position picks the target activity. Cell 0 picks a letter screen by language
				// id, so id 3 opens LetterJa.
				switch(position){
				case 0:
					if(iLanguage2Id==0)
						intent.setClass(Guide.this, LetterEn.class);
					if(iLanguage2Id==1)
						intent.setClass(Guide.this, LetterZh.class);
					if(iLanguage2Id==2)
						intent.setClass(Guide.this, LetterKo.class);
					if(iLanguage2Id==3)
						intent.setClass(Guide.this, LetterJa.class);
					if(iLanguage2Id==4)
						intent.setClass(Guide.this, LetterFr.class);
					if(iLanguage2Id==5)
						intent.setClass(Guide.this, LetterDe.class);
					if(iLanguage2Id==6)
						intent.setClass(Guide.this, LetterEs.class);
					if(iLanguage2Id==7)
						intent.setClass(Guide.this, LetterRu.class);
					if(iLanguage2Id==8)
						intent.setClass(Guide.this, LetterAr.class);
                    break;
				case 1:
					intent.setClass(Guide.this, YaCard.class);
                    break;
				case 2:
					intent.setClass(Guide.this, Yaju.class);
                    break;
				case 3:
					intent.setClass(Guide.this, Yafa.class);
                    break;
				case 4:
					intent.setClass(Guide.this, Yadu.class);
					break;
				case 5:
					intent.setClass(Guide.this, ListActivity.class);
					break;
				case 6:
					intent.setClass(Guide.this, Yayi.class);
					break;
				case 7:
					intent.setClass(Guide.this, Game.class);
					break;
				case 8:
					intent.setClass(Guide.this, Options.class);
					break;
				case 9:
					intent.setClass(Guide.this, Help.class);
					break;
				}
				startActivity(intent);
			}
        });
        txtLanguage2=(TextView)findViewById(R.id.txtLanguage);
        txtLanguage2.setText(sLanguageName[iLanguage2Id]);
        txtLanguage2.setOnClickListener(new View.OnClickListener(){
        	@Override
        	public void onClick(View v){
        		// Wraps after the last entry, so the id stays within the nine-entry arrays;
        		// tapping while on Arabic (8) moves to English (0).
        		iLanguage2Id++;
        		if(iLanguage2Id==9) iLanguage2Id=0;
        		sLanguage2=sLanguage[iLanguage2Id];
        		txtLanguage2.setText(sLanguageName[iLanguage2Id]);
        		titles = new String[]{Dictionary.translate("拼音", iLanguage2Id),
                		Dictionary.translate("词汇", iLanguage2Id),
                		Dictionary.translate("对话", iLanguage2Id),
                		Dictionary.translate("语法", iLanguage2Id),
                		Dictionary.translate("阅读", iLanguage2Id),
                		Dictionary.translate("听力", iLanguage2Id),
                		Dictionary.translate("翻译", iLanguage2Id),
                		Dictionary.translate("游戏", iLanguage2Id),
                		Dictionary.translate("设置", iLanguage2Id),
                		Dictionary.translate("帮助", iLanguage2Id)};
        		// A fresh adapter is needed so the grid redraws with the new titles.
        		PictureAdapter adapter = new PictureAdapter(titles, images,Guide.this);
                gridView.setAdapter(adapter);
                
                SharedPreferences sp =Guide.this.getSharedPreferences("YaYa", MODE_PRIVATE);
            	SharedPreferences.Editor editor = sp.edit();//获取编辑器
            	editor.putInt("Language2Id", iLanguage2Id);
            	editor.putString("Language2", sLanguage2);
            	// commit writes synchronously, so onResume and other screens that read "YaYa" see
            	// the new id.
            	editor.commit();
        	}
        });
        
        //每日一词
        int iEveryday=sp.getInt("Everyday", 0);
        // A stored value of 1 turns the daily word on; 0, the default, skips it.
        if(iEveryday==1){//YES
			String sTable="";
    		db = openOrCreateDatabase(DATABASE_FILENAME,
        			MODE_PRIVATE, null);
    		// Only Korean and English have a table. For other codes sTable stays empty and no
    		// query runs, but the database is still opened and then closed.
    		if(sLanguage2.equals("ko")) sTable="KoZh";
    		if(sLanguage2.equals("en")) sTable="EnCn";
    		if(!sTable.equals("")){
    			// Ordering by random() with limit 1 picks one row among those whose jy column is
    			// not empty.
    			Cursor cur=db.rawQuery("select * from "+sTable+" where jy<>'' order by random() limit 1", null);
    			if(cur.getCount()>0){
    				cur.moveToFirst();
    				// Columns 5 and 7 form the dialog body. Column 9, when not empty, is appended
    				// after a memory label.
    				String s=cur.getString(5)+"\n"+cur.getString(7)+"\n\n";
    				if(!cur.getString(9).equals("")){
    					s+="记忆:"+cur.getString(9)+"\n";
    				}
    				new AlertDialog.Builder(Guide.this)
    				.setTitle("日积月累")
    				.setMessage(s)
    				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    				            	@Override
    				            	public void onClick(DialogInterface dialog, int which) {
    				            		
    				            	}
    				})
    				.show();
    			}
    			cur.close();
    		}
    		db.close();
        }//End Everyday
        
    }
     @Override
     protected void onResume() {
    		super.onResume();
    		SharedPreferences sp =this.getSharedPreferences("YaYa", MODE_PRIVATE);
         	// Only the id is reloaded here; sLanguage2 keeps whatever value it already had.
         	iLanguage2Id=sp.getInt("Language2Id",0);
            txtLanguage2.setText(sLanguageName[iLanguage2Id]);
    		titles = new String[]{Dictionary.translate("拼音", iLanguage2Id),
            		Dictionary.translate("词汇", iLanguage2Id),
            		Dictionary.translate("对话", iLanguage2Id),
            		Dictionary.translate("语法", iLanguage2Id),
            		Dictionary.translate("阅读", iLanguage2Id),
            		Dictionary.translate("听力", iLanguage2Id),
            		Dictionary.translate("翻译", iLanguage2Id),
            		Dictionary.translate("游戏", iLanguage2Id),
            		Dictionary.translate("设置", iLanguage2Id),
            		Dictionary.translate("帮助", iLanguage2Id)};
    		// The titles are rebuilt in the same order as in onCreate, so icons and click targets
    		// stay matched.
    		PictureAdapter adapter = new PictureAdapter(titles, images,Guide.this);
            gridView.setAdapter(adapter);
    }
}
