package com.prinodor.ci;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.File;

public class YaYa extends Activity {

	@Override  
	public void onCreate(final Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face);  

		final TypegifView view = (TypegifView) findViewById(R.id.gifView1);  
		File f = new File("/mnt/sdcard/app/");  
		f.mkdir();
	        
		File filYa = new File("/mnt/sdcard/app/YaYa/");  
		filYa.mkdir();
		
		File filYa1 = new File("/mnt/sdcard/app/YaYa/voice/");  
		filYa1.mkdir();
		File filYa2 = new File("/mnt/sdcard/app/YaYa/voice/en/");  
		filYa2.mkdir();
		File filYa3 = new File("/mnt/sdcard/app/YaYa/voice/zh/");  
		filYa3.mkdir();
		File filYa4 = new File("/mnt/sdcard/app/YaYa/voice/ko/");  
		filYa4.mkdir();
		File filYa5 = new File("/mnt/sdcard/app/YaYa/voice/ja/");  
		filYa5.mkdir();
		File filYa6 = new File("/mnt/sdcard/app/YaYa/voice/fr/");  
		filYa6.mkdir();
		File filYa7 = new File("/mnt/sdcard/app/YaYa/voice/de/");  
		filYa7.mkdir();
		File filYa8 = new File("/mnt/sdcard/app/YaYa/voice/es/");  
		filYa8.mkdir();
		File filYa9 = new File("/mnt/sdcard/app/YaYa/voice/ru/");  
		filYa9.mkdir();
		File filYa10 = new File("/mnt/sdcard/app/YaYa/voice/ar/");  
		filYa10.mkdir();
		
		File filYa11 = new File("/mnt/sdcard/app/YaYa/doc/");  
		filYa11.mkdir();
		
		File filYa12 = new File("/mnt/sdcard/app/YaYa/vitamio/");  
		filYa12.mkdir();
		File filYa13 = new File("/mnt/sdcard/app/YaYa/gesture/");  
		filYa13.mkdir();
		File filYa14 = new File("/mnt/sdcard/app/YaYa/pic/");  
		filYa14.mkdir();
		File filYa15 = new File("/mnt/sdcard/app/YaYa/music/");  
		filYa15.mkdir();
		File filYa16 = new File("/mnt/sdcard/app/YaYa/music/en/");  
		filYa16.mkdir();
		File filYa17 = new File("/mnt/sdcard/app/YaYa/music/zh/");  
		filYa17.mkdir();
		File filYa18 = new File("/mnt/sdcard/app/YaYa/music/ko/");  
		filYa18.mkdir();
		File filYa19 = new File("/mnt/sdcard/app/YaYa/music/ja/");  
		filYa19.mkdir();
		File filYa20 = new File("/mnt/sdcard/app/YaYa/music/fr/");  
		filYa20.mkdir();
		File filYa21 = new File("/mnt/sdcard/app/YaYa/music/de/");  
		filYa21.mkdir();
		File filYa22 = new File("/mnt/sdcard/app/YaYa/music/es/");  
		filYa22.mkdir();
		File filYa23 = new File("/mnt/sdcard/app/YaYa/music/ru/");  
		filYa23.mkdir();
		File filYa24 = new File("/mnt/sdcard/app/YaYa/music/ar/");  
		filYa24.mkdir();
	        
		// show the splash animation, then open setup or the guide
		new Thread(new Runnable() {  
			@Override
			public void run() {  
				try {  
					view.setStart();
					Thread.sleep(3000);  
				} catch (InterruptedException e) {  
					e.printStackTrace();  
				}

				int iSetupFinished;
				SharedPreferences mSp = getSharedPreferences("YaYa", MODE_PRIVATE);
				iSetupFinished = mSp.getInt("SetupFinished", 0);
		        
				Intent intentG = new Intent();
				if (iSetupFinished == 0) intentG.setClass(YaYa.this, SetupLanguage.class);
				else intentG.setClass(YaYa.this, Guide.class);
				startActivity(intentG);
				YaYa.this.finish();
			}  
		}).start();
	}
}
