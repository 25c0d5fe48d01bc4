/*
 * Supplies chat rows to a list view from a list of ChatEntity, choosing a left or right row layout
 * by each entity's isLeft flag. getCount, getItem and getView all read the same list, so the list
 * given to the constructor drives both how many rows there are and what they show.
 */
package com.prinodor.ci;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ChatAdapter extends BaseAdapter
{
	/**
	 * Kept by reference as passed in, so each row shows the entry as it stands when that row is
	 * drawn.
	 */
	private List<ChatEntity> list;
	LayoutInflater inflater;

	public ChatAdapter(Context context, List<ChatEntity> list){
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A new row is inflated on every call and convertView is not reused. Left rows also fill a
	 * nickname field; right rows leave it out. The entity's avatar number indexes Yaim.avatar, so
	 * it must lie within that array.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		ChatEntity ce = list.get(position);
		if (ce.isLeft())
		{
			view = inflater.inflate(R.layout.chat_listview_item_left, null);
			ImageView avatar = (ImageView)view.findViewById(R.id.avatar_chat_left);
			TextView content = (TextView)view.findViewById(R.id.message_chat_left);
			TextView time = (TextView)view.findViewById(R.id.sendtime_chat_left);

			int id = ce.getAvatar();
			avatar.setImageResource(Yaim.avatar[id]);
			content.setText(ce.getContent());
			time.setText(ce.getTime());
			TextView tv_nick = (TextView)view.findViewById(R.id.chat_left_nick);
			tv_nick.setText(ce.getNick());
		}
		else
		{
			view = inflater.inflate(R.layout.chat_listview_item_right, null);
			ImageView avatar = (ImageView)view.findViewById(R.id.avatar_chat_right);
			TextView content = (TextView)view.findViewById(R.id.message_chat_right);
			TextView time = (TextView)view.findViewById(R.id.sendtime_chat_right);

			int id = ce.getAvatar();
			avatar.setImageResource(Yaim.avatar[id]);
			content.setText(ce.getContent());
			time.setText(ce.getTime());
		}
		return view;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row id is just the position, so ids shift when entries are inserted or removed.
		return position;
	}
}
