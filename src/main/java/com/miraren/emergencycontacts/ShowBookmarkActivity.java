/*
 * Lists the helpline bookmarks stored in the local SQLite bookmark table and lets the user call or
 * delete one. onCreate opens a database handle kept in db, and checkforDatabase either fills
 * bookmarkParseData through callcursor or empties it and shows an alert; onResume repeats that
 * check. Tapping a row stores its index in exactpos and opens a dialog whose actions read the bean
 * at that index, so the list rows and bookmarkParseData must stay in the same order.
 * BookmarkAdapter reads bookmarkParseData directly, so clearing or refilling that list changes
 * what the adapter reports.
 */
package com.miraren.emergencycontacts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miraren.emergencycontacts.Util.Constant;
import com.miraren.emergencycontacts.Util.HelpLineNameBean;
import com.miraren.emergencycontacts.Util.Util;
import com.miraren.emergencycontacts.adapter.ViewHolder;
import com.miraren.emergencycontacts.db.MyDataBase;

import java.util.ArrayList;

public class ShowBookmarkActivity extends Activity {
	
	private MyDataBase cdb = null;
	BookmarkAdapter bookAdapter;
	HelpLineNameBean helpbean;
	private ShowBookmarkActivity mActivity=null;
	String bookName,bookNum,bookType;
	ListView bookmarklist;
	/**
	 * Index of the last tapped bookmark row, shared between the row click listener and the
	 * dialog's action listener.
	 */
	int exactpos;
	// ArrayList contact bean
	private ArrayList<HelpLineNameBean> bookmarkParseData = new ArrayList<HelpLineNameBean>();
	SQLiteDatabase db;

	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.saved_bookmark_dialog);
		initComponents();
		mActivity = this;
		bookAdapter = new BookmarkAdapter(mActivity);
		// Must come after mActivity is assigned, since the helper and the adapter are built with
		// it.
		cdb = new MyDataBase(mActivity, Constant.DB_NAME,null, 1);
		// The same handle serves both the queries and the deletes made from the dialog.
		db = cdb.getReadableDatabase();

		checkforDatabase();
		bookmarklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Saved because the dialog's own listener receives the position of the dialog
				// item, not of the bookmark row.
				exactpos = position;
				showBookmarkDialog();

			}
		});

	}

	protected void showBookmarkDialog() {
		
		final Dialog bookmarkDialog = new Dialog(mActivity);
		bookmarkDialog.setContentView(R.layout.bookmark_listitem_dialog);
				bookmarkDialog.setTitle(R.string.complete_action);

		ListView bookmarkList = (ListView) bookmarkDialog.findViewById(R.id.bookmarkList);

			String[] dialogItems = getResources().getStringArray(
					R.array.bookmark_dialog);
			ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(
					mActivity, android.R.layout.simple_list_item_1, dialogItems);
			bookmarkList.setAdapter(arrAdapter);
			bookmarkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					// first dialog item calls the selected bookmark, second deletes it
					if (position == 0) {
						// The stored number is prefixed with the tel scheme, so a bookmark with
						// number 100 dials tel:100 through ACTION_CALL.
						String PhNum = bookmarkParseData.get(exactpos).getPhno();
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:" + PhNum));
						startActivity(callIntent);
						bookmarkDialog.dismiss();
					}
					if (position == 1) {
						String where = Constant.DB_BOOKMARK_PHNO+" = ?";
						System.out.println("where arg is" + where);
						Toast.makeText(mActivity, "Pos isss"+exactpos, Toast.LENGTH_LONG).show();
						// The match is on phone number alone, so every bookmark row sharing the
						// selected number is removed together.
						db.delete(Constant.DB_BOOKMARK_TABLE_NAME, where, new String[] { bookmarkParseData.get(exactpos).getPhno()});
						// Rerunning onResume reloads the table, so the list drops the deleted row;
						// if the table is now empty, the list is cleared and the no-bookmarks
						// alert appears.
						mActivity.onResume();
						bookmarkDialog.dismiss();
					}
				}
			});
			bookmarkDialog.show();

		
	
		
	}

	//check whether database empty
	private void checkforDatabase() {
		// The list is rebuilt only when the check passes; otherwise it is emptied and an alert is
		// shown.
		if (!Util.dbcheck(db, Constant.DB_BOOKMARK_TABLE_NAME, Constant.col)) {
			clearBeanData();
			Util.showAlert(mActivity,
					getString(R.string.nobookmarksadded),
					getString(R.string.nobookmarksmsg), true);
		} else {
			callcursor();
		}
	}
	//get all values from local db 
	private void callcursor() {

		// No selection or ordering is given, so rows come back in whatever order SQLite returns
		// them, and that order becomes the list's row order.
		Cursor c = db.query(Constant.DB_BOOKMARK_TABLE_NAME, Constant.col, null,
				null, null, null, null);
		clearBeanData();
		if (c != null) {
			c.moveToFirst();
			do {
				try {
					helpbean = new HelpLineNameBean();

					bookType = c.getString(c
							.getColumnIndex(Constant.DB_BOOKMARK_TYPE));
					// Concatenating with an empty string turns a null column into the text "null"
					// rather than a null field.
					helpbean.setType("" + bookType);
					 bookName = c.getString(c
							.getColumnIndex(Constant.DB_BOOKMARK_NAME));
					helpbean.setName("" + bookName);
					 bookNum =  c.getString(c
							.getColumnIndex(Constant.DB_BOOKMARK_PHNO));
					helpbean.setPhno("" + bookNum);


					bookmarkParseData.add(helpbean);

				} catch (Exception e) {

					// A row that throws shows an alert and is skipped, while the loop goes on to
					// the next row.
					Util.showAlert(mActivity, getString(R.string.catchtitle),
							getString(R.string.catchmsg), true);
				}
			} while (c.moveToNext());
			c.close();

		}
		// A fresh adapter is built on each reload and attached here; onResume then attaches
		// whichever adapter bookAdapter holds.
		bookAdapter = new BookmarkAdapter(mActivity);
		bookmarklist.setAdapter(bookAdapter);

	}

	//clear data from array
	private void clearBeanData() {
		if (bookmarkParseData != null)
			bookmarkParseData.clear();

	}
	//find view id
	private void initComponents() {
		bookmarklist = (ListView) findViewById(R.id.bookmarklist);

	}
	// reload bookmarks and refresh the list
	@Override
	protected void onResume() {
		super.onResume();
		
		checkforDatabase();
		// When the check fails, bookAdapter is still an earlier adapter over the same shared list,
		// so the now-empty list shows no rows.
		bookmarklist.setAdapter(bookAdapter);
		bookAdapter.notifyDataSetChanged();
	}
	// on back button for activity
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The flag is set after the default back handling, which finishes this activity.
		ContactListActivity.contactflag = true;

	}
	//adapter for populating array list in form of text view
	public class BookmarkAdapter extends BaseAdapter {

		Context mContext;
		LayoutInflater inflater;

		// Constructor
		public BookmarkAdapter(ShowBookmarkActivity activity) {

			mContext = activity;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return bookmarkParseData.size();
		}

		@Override
		public Object getItem(int position) {
			return bookmarkParseData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are list positions, so they are not stable across reloads or deletions.
			return position;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New row views are inflated once and their TextViews cached in a tag, so recycled
			// views skip the lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.savebookmark_listitem, null);
				holder.textviewType = (TextView) convertView.findViewById(R.id.TypendNum);
				holder.textviewName = (TextView) convertView.findViewById(R.id.Name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textviewType.setText(bookmarkParseData.get(position)
					.getType());

			// A bookmark named Police with number 100 shows as "Police:100".
			holder.textviewName.setText(bookmarkParseData.get(position)
			.getName()+":"+bookmarkParseData.get(position)
					.getPhno());
			
			

			return convertView;
		}

	}

}
