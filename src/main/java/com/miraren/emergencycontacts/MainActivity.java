/*
 * Shows a searchable list of topics read from the topic_names string array, one HelpLineNameBean
 * per entry, through CustomAdapter. Tapping a row opens ContactListActivity with that row's
 * visible text as the "topicname" extra. Each change to the search text goes to the adapter's
 * filter. The image view is hidden while searching and shown again when search closes or a click
 * leaves the search view iconified. findviewbyIds must run before setupSearchView and the
 * listeners, because they use the fields it sets.
 */
package com.miraren.emergencycontacts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.miraren.emergencycontacts.Util.HelpLineNameBean;
import com.miraren.emergencycontacts.Util.Util;
import com.miraren.emergencycontacts.adapter.CustomAdapter;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements SearchView.OnQueryTextListener,
		SearchView.OnCloseListener {

	ListView ItemList;
	/**
	 * Static, so it is shared by all instances and reassigned by findviewbyIds on each onCreate.
	 */
	public static SearchView mSearchView;

	private String[] Topic_names;

	SQLiteDatabase db;

	MainActivity _activity = null;

	public static ProgressDialog pd = null;

	CustomAdapter adapter;

	ArrayList<HelpLineNameBean> list = new ArrayList<HelpLineNameBean>();

	String _tNAme;

	public static boolean homeflag = false;

	ArrayList<String> jsonList = new ArrayList<String>();

	public ImageView img;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		findviewbyIds();
		_activity = this;

		Topic_names = getResources().getStringArray(R.array.topic_names);

		ItemList.setTextFilterEnabled(true);

		setupSearchView();

		// Entries are added in resource order; an empty array gives an empty list and an empty
		// screen.
		for (int i = 0; i < Topic_names.length; i++) {

			HelpLineNameBean topic = new HelpLineNameBean(Topic_names[i]);

			list.add(topic);

		}

		adapter = new CustomAdapter(_activity, list);

		ItemList.setAdapter(adapter);

		mSearchView.setOnCloseListener(this);

		ItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				adapter.notifyDataSetChanged();
				pd = new ProgressDialog(_activity);
				pd.setMessage("Loading...");
				pd.show();

				// The name is read from the tapped row's imagetxt text, so a filtered list passes
				// the name shown on screen rather than the entry at that position in the full
				// array.
				TextView tv = (TextView) view.findViewById(R.id.imagetxt);
				String ItemNAme = tv.getText().toString();

				// This intent is to fetch subList of the selected group topic
				Intent SubData = new Intent(_activity, ContactListActivity.class);
				Bundle b = new Bundle();
				b.putString("topicname", ItemNAme);
				SubData.putExtras(b);
				// The launch is blocked only when there is no network and SplashScreen.count is
				// above zero; with a count of 0 the activity starts even offline.
				if (!Util.isNetworkAvailable(_activity)
						&& SplashScreen.count > 0) {
					Util.showAlert(_activity, "",
							getString(R.string.networkconnect), false);
				} else {
					startActivity(SubData);
				}
				// Clearing the query with setQuery sends an empty string to onQueryTextChange and
				// from there to adapter.filter; img is made visible here only when search was
				// already iconified.
				if (!mSearchView.isIconified()) {
					mSearchView.clearFocus();
					mSearchView.setQuery("", true);
					mSearchView.setFocusable(false);
					mSearchView.setIconified(true);

				} else
					img.setVisibility(View.VISIBLE);
				// on clicking the item it displays Progress msg for sometime
				pd.dismiss();

			}
		});

		mSearchView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				img.setVisibility(View.GONE);

			}
		});

		mSearchView
				.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View view, boolean queryTextFocused) {
						// Losing focus empties the query without submitting it.
						if (!queryTextFocused) {
							mSearchView.setQuery("", false);
						}
					}
				});

	}

	private void setupSearchView() {
		mSearchView.setIconifiedByDefault(true);
		mSearchView.setOnQueryTextListener(this);
		mSearchView.setSubmitButtonEnabled(false);
		mSearchView.setQueryHint("Search Here");

	}

	/*
	 * Initializes and finds the views of this activity by their IDs
	 */

	private void findviewbyIds() {
		ItemList = (ListView) this.findViewById(R.id.contactList);
		mSearchView = (SearchView) findViewById(R.id.searchview);
		img = (ImageView) findViewById(R.id.iv);

	}

	/**
	 * Runs on each text change; INVISIBLE keeps img's layout space, unlike GONE in the search
	 * view's click listener.
	 */
	public boolean onQueryTextChange(String newText) {

		img.setVisibility(View.INVISIBLE);
		adapter.filter(newText);
		adapter.notifyDataSetChanged();

		return true;
	}

	/**
	 * Submit only logs the query, and returning true marks the event as handled.
	 */
	public boolean onQueryTextSubmit(String query) {
		// Here u can get the value "query" which is entered in the search box.
		Log.i("", "onQueryTextSubmit" + query);
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back asks first and is consumed here, so the activity closes only from the alert.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Util.showAlert(_activity, getString(R.string.exip_app), getString(R.string.yes), true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returning false leaves SearchView's own close handling to run after img is restored.
	 */
	public boolean onClose() {
		mSearchView.clearFocus();
		mSearchView.setIconifiedByDefault(true);

		img.setVisibility(View.VISIBLE);
		return false;
	}

}
