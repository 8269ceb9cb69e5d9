/*
 * Drives the app the way a user reaches each screen. It starts the local HelplineService and aims
 * Constant's URLs at it, runs SplashScreen until it hands over, starts each next activity from the
 * intent the previous one fired, and taps list rows and dialog items by position. service() has to
 * run before splash() so the download goes to the local server. db() and rows() open the app's own
 * database file to check what the screens wrote.
 */
package com.miraren.emergencycontacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.miraren.emergencycontacts.Util.Constant;
import com.miraren.emergencycontacts.Util.HelpLineNameBean;
import com.miraren.emergencycontacts.db.MyDataBase;

import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.service.HelplineService;

/** Starts the app from its launcher activity, with the service URLs pointed at the stand-in. */
class Launch {

	static HelplineService service() throws IOException {
		HelplineService service = new HelplineService(0);
		Constant.SERVICE_URL = service.base() + "services.php";
		Constant.REPORTS_URL = service.base() + "report.php";
		return service;
	}

	static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		// Clearing the active network makes getActiveNetworkInfo return null, which
		// Util.isNetworkAvailable reads as offline; the HTTP server itself still answers.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Runs SplashScreen until its timer starts the next activity, and returns that intent. */
	static Intent splash() throws InterruptedException {
		// setup() runs the activity through create, start and resume. The loop then checks up to
		// 100 times, 100 ms apart, for the intent that SplashScreen's timer starts.
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		for (int i = 0; i < 100; i++) {
			Intent next = shadowOf(splash).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("SplashScreen started no activity");
	}

	/** Starts the activity that intent names, as the app's own startActivity would. */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// Requires an explicit intent whose component names the expected class, which catches a
		// screen that goes somewhere else.
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError(intent + " does not start " + type.getName());
		}
		// Building with the intent hands its extras, such as topicname, to the new activity's
		// getIntent.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The categories screen as the launcher reaches it, after the first download. */
	static MainActivity main() throws InterruptedException {
		return start(MainActivity.class, splash());
	}

	/** Taps a category on MainActivity and returns the intent that the tap started, if any. */
	static Intent tap(MainActivity main, String topic) {
		ListView list = (ListView) main.findViewById(R.id.contactList);
		for (int i = 0; i < list.getCount(); i++) {
			if (((HelpLineNameBean) list.getItemAtPosition(i)).getTopicName().equals(topic)) {
				// The click goes to a freshly made row view at position i with id i. The started
				// intent is null when the tap started nothing, as when MainActivity shows its
				// offline alert.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return shadowOf(main).getNextStartedActivity();
			}
		}
		throw new AssertionError("no category " + topic);
	}

	static ContactListActivity contacts(String topic) throws InterruptedException {
		// Goes through splash and MainActivity first, so the contact list reads the table the
		// service filled.
		return start(ContactListActivity.class, tap(main(), topic));
	}

	/** Taps a contact and returns its action dialog. */
	static Dialog tap(ContactListActivity contacts, int contact) {
		((ListView) contacts.findViewById(R.id.contactList)).performItemClick(null, contact, contact);
		// The action dialog is simply the latest dialog shown, so the tap must have opened one.
		return ShadowDialog.getLatestDialog();
	}

	/** Taps a contact, then the item of its action dialog (0 call, 1 report, 2 bookmark). */
	static void action(ContactListActivity contacts, int contact, int item) {
		((ListView) tap(contacts, contact).findViewById(R.id.list_action)).performItemClick(null, item, item);
	}

	static SQLiteDatabase db() {
		// A new helper with the app's DB_NAME and version 1 opens the same file the app uses;
		// onCreate runs only if that file does not exist yet.
		return new MyDataBase(RuntimeEnvironment.getApplication(), Constant.DB_NAME, null, 1).getWritableDatabase();
	}

	static int rows(String table) {
		// queryNumEntries counts the table's rows.
		return (int) DatabaseUtils.queryNumEntries(db(), table);
	}
}
