/*
 * Shows a gallery of card pictures for the category in the int Type extra, which defaults to 1,
 * taking the words and picture names from YaziTest's tables. fetchPictures first downloads any
 * missing pictures to the SD card, synchronously on this thread, before the gallery is built.
 * getView then decodes each picture from the card, and selecting a card shows its word in both
 * chosen languages.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.inf.iis.bcs.BaiduBCS;
import com.baidu.inf.iis.bcs.auth.BCSCredentials;
import com.baidu.inf.iis.bcs.model.BCSClientException;
import com.baidu.inf.iis.bcs.model.BCSServiceException;
import com.baidu.inf.iis.bcs.request.GetObjectRequest;

import java.io.File;

/**
 * Browses the card pictures of one category (extra "Type", as in YaziTest); the selected card's
 * word is shown in the learned language and in the mother tongue.
 */
public class Yazi extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yazi);
		int iCardType = getIntent().getIntExtra("Type", 1);
		SharedPreferences sp = getSharedPreferences("YaYa", MODE_PRIVATE);
		final int iLanguage2Id = sp.getInt("Language2Id", 0);
		final int iLanguageMotherId = sp.getInt("LanguageMotherId", 0);
		// Each row of the category table holds one word per language id, so the preference ids
		// index straight into a row.
		final String[][] word = YaziTest.Cards[iCardType];
		final String sPicture = "/card_" + YaziTest.CardName[iCardType];

		fetchPictures(iCardType);

		final TextView txtEn = (TextView) findViewById(R.id.txtEn);
		final TextView txtCn = (TextView) findViewById(R.id.txtCn);
		Gallery gallery = (Gallery) findViewById(R.id.gallery1);
		gallery.setAdapter(new BaseAdapter() {
			public int getCount() {
				return word.length;
			}

			public Object getItem(int position) {
				return word[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView img = convertView != null ? (ImageView) convertView : new ImageView(Yazi.this);
				img.setLayoutParams(new Gallery.LayoutParams(160, 160));
				// Pictures are numbered from 1, so position 0 loads card_<name>1.png; a missing or
				// unreadable file decodes to null and leaves the cell empty.
				img.setImageBitmap(BitmapFactory.decodeFile("/mnt/sdcard/app/YaYa/pic" + sPicture + (position + 1) + ".png"));
				return img;
			}
		});
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				txtEn.setText(word[position][iLanguage2Id]);
				txtCn.setText(word[position][iLanguageMotherId]);
			}

			public void onNothingSelected(AdapterView<?> parent) {
				txtEn.setText("");
				txtCn.setText("");
			}
		});
	}

	/** Fetches the category's card pictures that are not cached on the SD card yet; YaziTest shows them too. */
	static void fetchPictures(int iCardType) {
		String sPicture = "/card_" + YaziTest.CardName[iCardType];
		BaiduBCS baiduBCS = new BaiduBCS(new BCSCredentials("YOUR_ACCESS_KEY", "YOUR_SECRET_KEY"), "bcs.duapp.com");
		baiduBCS.setDefaultEncoding("UTF-8");
		// Card numbers run from 1 to the category's word count, one picture per word; a file
		// already on the card is not fetched again.
		for (int i = 1; i <= YaziTest.Cards[iCardType].length; i++) {
			File file = new File("/sdcard/app/YaYa/pic" + sPicture + i + ".png");
			if (!file.exists()) {
				try {
					// getObject writes the object straight into the local file. A service error is
					// swallowed and a client error is only printed, so the loop goes on, and the
					// next call retries any file that is still absent.
					baiduBCS.getObject(new GetObjectRequest("yaya-pic", sPicture + i + ".png"), file);
				} catch (BCSServiceException e) {
				} catch (BCSClientException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
