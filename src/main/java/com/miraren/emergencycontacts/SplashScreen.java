/*
 * Shows a splash layout, then, after a one-second Timer delay, seeds the helpline table from a
 * JSON web service if the device is online and the table is empty, and in every case opens
 * MainActivity and finishes. The timer task runs off the UI thread and fills contactsbean from the
 * fetched array before createDatabase writes it. getRowCount probes the database file through
 * checkDatabase, reopens a writable handle, and stores the row count in the static count;
 * createDatabase repeats that check before inserting. The fields db, cdb and count carry state
 * between these calls.
 */
package com.miraren.emergencycontacts;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.miraren.emergencycontacts.Util.Constant;
import com.miraren.emergencycontacts.Util.HelpLineNameBean;
import com.miraren.emergencycontacts.Util.Util;
import com.miraren.emergencycontacts.db.MyDataBase;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashScreen extends Activity {

	// Splash screen timer
	private int SPLASH_TIME = 1000;
	private SplashScreen mActivity = null;
	JSONParser jsonParser = new JSONParser();
	String typeName, helplineName, helplinePhno,ItemNAme;
	ArrayList<HelpLineNameBean> contactsbean = new ArrayList<HelpLineNameBean>();
	HelpLineNameBean helplineBean;
	private MyDataBase cdb = null;
	SQLiteDatabase db;
	int selpos;
	static boolean exists;
	/**
	 * Static, so the value outlives this instance; getRowCount returns it unchanged when
	 * checkDatabase reports no database.
	 */
	static int count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashscreen);
		mActivity = this;
		 
		 cdb = new MyDataBase(mActivity, Constant.DB_NAME, null, 1);
		 db = cdb.openDatabase();
		 // db ends up as the writable handle, replacing the one just returned by openDatabase.
		 db = cdb.getWritableDatabase();

	

		TimerTask splashTask = new TimerTask() {

			@Override
			public void run() {

				// The task runs on the Timer's own thread, so the network fetch and database
				// writes stay off the UI thread.
				boolean isOnline = Util.isNetworkAvailable(mActivity);
				// Because of the short-circuit, the table is only counted when the device is
				// online.
				if (isOnline&&getRowCount()<=0) {
					// getting JSON string from URL

					JSONArray json = jsonParser.getJSONFromUrl(Constant.SERVICE_URL);
					Log.i("", json.toString());

					clearBeandata();
					// Passing data to POJO
					for (int i = 0; i < json.length(); i++) {
						helplineBean = new HelpLineNameBean();
						// The opt methods return a default instead of throwing when an index or
						// key is missing.
						JSONObject obj = json.optJSONObject(i);
						typeName = obj.optString(Constant.TAG_TYPE);
						System.out.println("TYPENAMEISSSSSSS" + typeName);
						helplineBean.setType("" + typeName);
						helplinePhno = obj.optString(Constant.TAG_PHONE); 
						helplineBean.setPhno("" + helplinePhno);
						
						helplineName = obj.optString(Constant.TAG_NAME);
						helplineBean.setName("" + helplineName);
					
						contactsbean.add(helplineBean);
					}
					// createDatabase counts the rows again, so nothing is inserted if the table
					// filled up in the meantime.
					createDatabase();
					Intent in = new Intent(mActivity, MainActivity.class);
					startActivity(in);
					// Finishing keeps the splash screen out of the back stack behind MainActivity.
					finish();

				} 
				
				else {

					Intent in = new Intent(mActivity, MainActivity.class);
					startActivity(in);
					finish();

				}

				
			}
			
		};

		Timer time = new Timer();
		time.schedule(splashTask, SPLASH_TIME);

	}

	protected void clearBeandata() {
		if (contactsbean != null)

			contactsbean.clear();
	}

	
	
	protected int getRowCount() {
		
		exists= checkDatabase();
		
		if (exists) {
			// Reopened because checkDatabase closed the handle held in db; the earlier helper is
			// closed first.
			cdb.close();
			cdb = new MyDataBase(mActivity, Constant.DB_NAME, null, 1);
			 db = cdb.openDatabase();
			 db = cdb.getWritableDatabase();

		String selectQuery = " SELECT * FROM " + Constant.DB_TABLE_NAME;
		Cursor c = db.rawQuery(selectQuery, null);
		// With 12 helpline rows present, count becomes 12 and the seeding branch is skipped.
		count = c.getCount();
		c.close();
		
		
		}
		return count;
	}

	protected void createDatabase() {
		
		if(getRowCount()<=0){
		
		System.out.println("COUNT ISSSSSSSSSSSSSSSs"+count);
		
		// One ContentValues is reused; each pass overwrites the same three keys, so every insert
		// carries only the current bean's values.
		ContentValues cv = new ContentValues();
		for (int i = 0; i < contactsbean.size(); i++) {

			cv.put(Constant.DB_COL_TYPE, contactsbean.get(i).getType());
			cv.put(Constant.DB_COL_NAME, contactsbean.get(i).getName());
			cv.put(Constant.DB_COL_PHNO, contactsbean.get(i).getPhno());
			db.insert(Constant.DB_TABLE_NAME, null, cv);
			

		}
		}
		else{
			System.out.println("db not empty");
		}
	}

	
	private boolean checkDatabase() {
        try {
            // Opened read-only only to test that the file exists; a failure is caught and leaves
            // db as it was.
            db = SQLiteDatabase.openDatabase(databasePath(), null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }

        if (db != null) {
            db.close();
        }

        return db != null;
    }
	
	 private String databasePath() {
	        System.out.println(this.getDatabasePath(Constant.DB_NAME).getAbsolutePath());
		 return this.getDatabasePath(Constant.DB_NAME).getAbsolutePath();
	    }
	    

}
