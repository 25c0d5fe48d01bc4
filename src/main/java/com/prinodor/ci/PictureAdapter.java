/*
 * Backs a grid with two parallel arrays: titles sets the item count and each item's value, and
 * images gives the drawable resource at the same index, so images must be at least as long as
 * titles. getView reuses a recycled cell when one is passed in and always refills both its picture
 * and its title.
 */
package com.prinodor.ci;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Guide's grid: one picture_item cell per title, with the image at the same index.
 */
public class PictureAdapter extends BaseAdapter {
	private String[] titles;
	private int[] images;
	private LayoutInflater inflater;

	public PictureAdapter(String[] titles, int[] images, Context context) {
		this.titles = titles;
		this.images = images;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the stable item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.picture_item, parent, false);
		((ImageView) view.findViewById(R.id.image)).setImageResource(images[position]);
		((TextView) view.findViewById(R.id.itemtitle)).setText(titles[position]);
		return view;
	}
}
