/*
 * Holds direct references to a list row's child views so a recycled row needs no fresh lookups;
 * the adapters here set only the fields their own layouts have.
 */
package com.miraren.emergencycontacts.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public TextView imagetxt;
	public ImageView image;
	public TextView textviewName;
	public TextView textviewNum;
	public TextView textviewType;
	public TextView text;
	public TextView nametxt;
	public TextView phnotxt;
	public Button btnTxt;
}
