/*
 * Startup screen: creates the SD card folder tree that the other screens read from and write to,
 * plays a splash animation for about three seconds, then opens language setup on first run or the
 * guide afterwards and closes itself. The folders are made on the main thread before the timer
 * thread starts, so they exist before any other screen opens.
 */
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
		// File.mkdir makes one level only and returns false without throwing when the parent is
		// missing or the folder exists, so each parent must be created before its children, as
		// this order does.
		new File("/mnt/sdcard/app/").mkdir();
	        
		new File("/mnt/sdcard/app/YaYa/").mkdir();
		
		// Voice and music each get one folder per language code, nine in all, one for each entry
		// of the language list.
		new File("/mnt/sdcard/app/YaYa/voice/").mkdir();
		new File("/mnt/sdcard/app/YaYa/voice/en/").mkdir();
		new File("/mnt/sdcard/app/YaYa/voice/zh/").mkdir();
		new File("/mnt/sdcard/app/YaYa/voice/ko/").mkdir();
		new File("/mnt/sdcard/app/YaYa/voice/ja/").mkdir();
		new File("/mnt/sdcard/app/YaYa/voice/fr/").mkdir();
		new File("/mnt/sdcard/app/YaYa/voice/de/").mkdir();
		new File("/mnt/sdcard/app/YaYa/voice/es/").mkdir();
		new File("/mnt/sdcard/app/YaYa/voice/ru/").mkdir();
		new File("/mnt/sdcard/app/YaYa/voice/ar/").mkdir();
		
		new File("/mnt/sdcard/app/YaYa/doc/").mkdir();
		
		new File("/mnt/sdcard/app/YaYa/vitamio/").mkdir();
		new File("/mnt/sdcard/app/YaYa/gesture/").mkdir();
		new File("/mnt/sdcard/app/YaYa/pic/").mkdir();
		new File("/mnt/sdcard/app/YaYa/music/").mkdir();
		new File("/mnt/sdcard/app/YaYa/music/en/").mkdir();
		new File("/mnt/sdcard/app/YaYa/music/zh/").mkdir();
		new File("/mnt/sdcard/app/YaYa/music/ko/").mkdir();
		new File("/mnt/sdcard/app/YaYa/music/ja/").mkdir();
		new File("/mnt/sdcard/app/YaYa/music/fr/").mkdir();
		new File("/mnt/sdcard/app/YaYa/music/de/").mkdir();
		new File("/mnt/sdcard/app/YaYa/music/es/").mkdir();
		new File("/mnt/sdcard/app/YaYa/music/ru/").mkdir();
		new File("/mnt/sdcard/app/YaYa/music/ar/").mkdir();
	        
		// show the splash animation, then open setup or the guide
		new Thread(new Runnable() {  
			@Override
			public void run() {  
				try {  
					// The sleep runs on a worker thread, so the main thread stays free to draw the
					// animation during the 3000 ms wait.
					view.setStart();
					Thread.sleep(3000);  
				} catch (InterruptedException e) {  
					e.printStackTrace();  
				}

				int iSetupFinished;
				SharedPreferences mSp = getSharedPreferences("YaYa", MODE_PRIVATE);
				// SetupFinished defaults to 0, so a fresh install always goes to SetupLanguage
				// first.
				iSetupFinished = mSp.getInt("SetupFinished", 0);
		        
				Intent intentG = new Intent();
				if (iSetupFinished == 0) intentG.setClass(YaYa.this, SetupLanguage.class);
				else intentG.setClass(YaYa.this, Guide.class);
				startActivity(intentG);
				// Finishing removes the splash from the back stack, so pressing back on the next
				// screen does not return here.
				YaYa.this.finish();
			}  
		}).start();
	}
}
