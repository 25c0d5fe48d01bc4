/*
 * Loads a gesture library from a fixed SD card file and listens to one overlay. With a name typed,
 * each finished gesture is added under that name and the whole library is written back to the
 * file. With the box empty, the gesture is matched against the library instead. The result line
 * reports which of these happened and how it went.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.GestureStore;
import android.gesture.Prediction;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Handwriting practice. A finished letter, of one stroke or several, is saved under the name typed in
 * himi_edit; with the box empty, it is recognised against the saved letters and himi_tv shows the best match.
 */
public class WriteLetter extends Activity {
	private GestureLibrary gestureLib;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letter);

		final EditText himiEdit = (EditText) findViewById(R.id.himi_edit);
		final TextView himiTv = (TextView) findViewById(R.id.himi_tv);
		gestureLib = GestureLibraries.fromFile("/mnt/sdcard/app/YaYa/gesture/gestures");
		gestureLib.setSequenceType(GestureStore.SEQUENCE_INVARIANT); // whole letters, every stroke; before load()
		gestureLib.load();

		GestureOverlayView overlay = (GestureOverlayView) findViewById(R.id.himi_gesture);
		overlay.addOnGesturePerformedListener(new GestureOverlayView.OnGesturePerformedListener() {
			public void onGesturePerformed(GestureOverlayView view, Gesture gesture) {
				String name = himiEdit.getText().toString().trim();
				if (name.length() > 0) {
					gestureLib.addGesture(name, gesture);
					// save() writes every stored gesture to the file and returns false on failure,
					// which shows the failure text together with the name.
					himiTv.setText(gestureLib.save() ? "已保存: " + name : "保存失败: " + name);
					return;
				}
				ArrayList<Prediction> predictions = gestureLib.recognize(gesture);
				// Predictions come sorted best first; an empty list or a top score of 1.0 or below
				// both show the no-match text.
				if (predictions.size() > 0 && predictions.get(0).score > 1.0) {
					himiTv.setText(predictions.get(0).name);
				} else {
					himiTv.setText("没有匹配");
				}
			}
		});
	}
}
