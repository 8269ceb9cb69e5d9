/*
 * Static helpers the activities call: a connectivity test, an alert with one OK button, and a
 * check whether a table has any rows; none keeps state between calls.
 */
package com.miraren.emergencycontacts.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which the tests produce with
		// Launch.offline. So null counts as offline, just like a network that is known but not
		// connected.
		return info != null && info.isConnected();
	}

	/**
	 * Shows an alert with an OK button; when finish is true, OK also closes the activity.
	 */
	public static void showAlert(final Activity activity, String title, String message, final boolean finish) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle(title);
		alert.setMessage(message);
		alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// finish is captured when the dialog is built; when it is false, OK only closes
				// the dialog and the activity stays.
				if (finish) {
					activity.finish();
				}
			}
		});
		alert.show();
	}

	/**
	 * Returns true when the table holds at least one row.
	 */
	public static boolean dbcheck(SQLiteDatabase db, String table, String[] columns) {
		// Every row of the given columns is queried just to take the count, and the cursor is
		// closed before returning. A null columns array selects all columns.
		Cursor c = db.query(table, columns, null, null, null, null, null);
		boolean filled = c.getCount() > 0;
		c.close();
		return filled;
	}
}
