/*
 * Lists the file names in the SD card music folder for the learned language, sorted by name, and
 * plays a tapped file through the single mp field. Each tap releases the previous player before it
 * creates a new one, and onDestroy releases the last one, so at most one player is live.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Listening: the audio files in music/<Language2>/ on the SD card; a tapped one is played.
 */
public class ListActivity extends Activity {
	private MediaPlayer mp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmusic);
		// SetupLanguage writes Language2; until it does, the folder for en is listed.
		String sLanguage2 = getSharedPreferences("YaYa", MODE_PRIVATE).getString("Language2", "en");
		final File dir = new File("/mnt/sdcard/app/YaYa/music/" + sLanguage2 + "/");
		String[] names = dir.list();
		// list() returns null when the folder is missing or unreadable; an empty array keeps the
		// sort and the adapter working and shows an empty list.
		if (names == null) names = new String[0];
		Arrays.sort(names);

		ListView lstMusic = (ListView) findViewById(R.id.lstMusic);
		lstMusic.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		lstMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mp != null) mp.release();
				mp = new MediaPlayer();
				try {
					// The list holds bare names, so each one is joined to dir again to give the
					// full path.
					mp.setDataSource(new File(dir, (String) parent.getItemAtPosition(position)).getPath());
					mp.prepare();
					mp.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (mp != null) mp.release();
		super.onDestroy();
	}
}
