/* Stand-in for the SocialAuth Android library's SocialAuthAdapter, a sign-in and sharing service
 * that no registry here serves and no provider of which can be reached from here. enable() makes a
 * button offer the added providers; choosing one completes at once with its name, and every
 * status update is answered as not posted (503). */
package org.brickred.socialauth.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class SocialAuthAdapter {

	public enum Provider {
		FACEBOOK("facebook"), TWITTER("twitter"), LINKEDIN("linkedin"), EMAIL("share_mail"), MMS("share_mms"),
		YAMMER("yammer");

		private final String name;

		Provider(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private final DialogListener listener;
	private final List<Provider> providers = new ArrayList<Provider>();
	private final List<Integer> icons = new ArrayList<Integer>();
	private Provider current;

	public SocialAuthAdapter(DialogListener listener) {
		this.listener = listener;
	}

	public void addProvider(Provider provider, int icon) {
		providers.add(provider);
		icons.add(icon);
	}

	/** The callback address is where a provider's sign-in would return; none is reached here. */
	public void addCallBack(Provider provider, String callBack) {
	}

	public void enable(Button button) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Context context = v.getContext();
				ArrayAdapter<Provider> choices = new ArrayAdapter<Provider>(context,
						android.R.layout.simple_list_item_1, providers) {
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						TextView row = (TextView) super.getView(position, convertView, parent);
						row.setCompoundDrawablesWithIntrinsicBounds(icons.get(position), 0, 0, 0);
						return row;
					}
				};
				new AlertDialog.Builder(context).setAdapter(choices, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						current = providers.get(which);
						Bundle values = new Bundle();
						values.putString("provider", current.toString());
						listener.onComplete(values);
					}
				}).show();
			}
		});
	}

	/**
	 * The message and shareOption are ignored here, and the answer always names the last provider
	 * chosen. The SocialAuth library instead posts the message through the signed-in provider and
	 * reports that provider's actual status to onExecute.
	 */
	public void updateStatus(String message, SocialAuthListener<Integer> listener, boolean shareOption) {
		listener.onExecute(current.toString(), HttpURLConnection.HTTP_UNAVAILABLE);
	}
}
