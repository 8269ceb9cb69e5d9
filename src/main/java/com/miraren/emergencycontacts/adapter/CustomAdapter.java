/*
 * Shows help-line topics in a ListView, each row with its topic name and an icon, and narrows the
 * rows with a text filter. The list passed in is the one displayed, and filter edits it in place.
 * allTopics keeps a copy of every topic taken at construction, used both to restore the full list
 * and to pick icons. filter clears the shown list, refills it with matching topics, then tells the
 * view to redraw.
 */
package com.miraren.emergencycontacts.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miraren.emergencycontacts.R;
import com.miraren.emergencycontacts.Util.HelpLineNameBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;
	private ArrayList<HelpLineNameBean> allTopics;
	private List<HelpLineNameBean> HelpLineList = null;
	/**
	 * Icons line up with allTopics by index, so the topic at index i gets entry i. The array holds
	 * 31 entries, so at most 31 topics can be shown.
	 */
	private int[] imagesid={R.drawable.ic_ambulance,R.drawable.ic_animal,R.drawable.ic_airport,R.drawable.ic_aptransco,
			R.drawable.ic_bloodbank,R.drawable.ic_bsnll,R.drawable.ic_bus,R.drawable.ic_bank,
			R.drawable.ic_taxi,R.drawable.ic_computer,R.drawable.ic_elefuse,R.drawable.ic_emergency,
			R.drawable.ic_eyebank,R.drawable.ic_firetruck,R.drawable.ic_government,R.drawable.ic_prihospitals,
			R.drawable.ic_indair,R.drawable.ic_jetairways,R.drawable.ic_media,R.drawable.ic_medservice,
			R.drawable.ic_municipal,R.drawable.ic_oxygen,R.drawable.ic_police,R.drawable.ic_post,
			R.drawable.ic_prihospitals,R.drawable.ic_train,R.drawable.ic_airport,R.drawable.ic_telecom,
			R.drawable.ic_tourism,R.drawable.ic_veterinary,R.drawable.ic_water};

	public CustomAdapter(Context context, List<HelpLineNameBean> HelpLineList) {
		mContext = context;
		this.HelpLineList = HelpLineList;
		inflater = LayoutInflater.from(mContext);
		this.allTopics = new ArrayList<HelpLineNameBean>();
		// Copied once, so later clearing of the caller's list by filter does not shrink allTopics.
		this.allTopics.addAll(HelpLineList);

	}

	public int getCount() {
		if(HelpLineList.isEmpty())
		{
			Log.i("", "HelpLineList is Empty");
		}
		return HelpLineList.size();
	}

	public HelpLineNameBean getItem(int position) {
		return HelpLineList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_items, null);
			// Locate the TextView and ImageView in list_items.xml
			holder.imagetxt = (TextView) view.findViewById(R.id.imagetxt);
			holder.image=(ImageView) view.findViewById(R.id.image);
			view.setTag(holder);
		}
		else {
			holder = (ViewHolder) view.getTag();
		}

		holder.imagetxt.setText(HelpLineList.get(position).getTopicName());
		// The icon follows the item's place in the full list, so a filtered row keeps its own icon.
		holder.image.setImageResource(imagesid [allTopics.indexOf(HelpLineList.get(position))]);
		return view;
	}

	// Filters the list by name, case-insensitively
	public void filter(String charText) {
		// Both the query and each name are lower-cased with the default locale, so "FIRE" matches
		// "Fire Station".
		charText = charText.toLowerCase(Locale.getDefault());
		System.out.println("CHAR TEXT ISSSSSSSSSSSS"+charText);
		// HelpLineList is the caller's own list object, so clearing it empties that list too.
		HelpLineList.clear();
		// An empty query restores every topic in its original order.
		if (charText.length() == 0) 
		{
			HelpLineList.addAll(allTopics);
		} else {
			for (HelpLineNameBean topic : allTopics) {
				// This is a substring match, so "ank" keeps both "Blood Bank" and "Bank".
				if (topic.getTopicName().toLowerCase(Locale.getDefault()).contains(charText)) {
					HelpLineList.add(topic);
					System.out.println("*******************"+HelpLineList);
				}
			}
		}
		notifyDataSetChanged();

	}

}
