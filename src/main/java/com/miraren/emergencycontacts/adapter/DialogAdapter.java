/*
 * Feeds an array of label strings to a ListView, one row per entry, using the position both as the
 * index and as the item id. getView inflates dialog_list_item only when no view is offered for
 * reuse and keeps the row's TextView in a ViewHolder tag, so a recycled row is only relabelled.
 */
package com.miraren.emergencycontacts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miraren.emergencycontacts.ContactListActivity;
import com.miraren.emergencycontacts.R;

/**
 * Shows the actions of the contact dialog, one dialog_list_item each.
 */
public class DialogAdapter extends BaseAdapter {
	/**
	 * Kept as given, and getCount reads its length on every call. A position outside it throws
	 * ArrayIndexOutOfBoundsException from getItem or getView.
	 */
	String[] items;
	LayoutInflater inflater;

	/**
	 * The activity is used only to get its LayoutInflater and is not stored.
	 */
	public DialogAdapter(ContactListActivity mActivity, String[] items) {
		inflater = LayoutInflater.from(mActivity);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dialog_list_item, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			// Only views made in the branch above carry a ViewHolder tag, so this cast holds while
			// the list recycles views from this adapter alone.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(items[position]);
		return convertView;
	}
}
