/*
 * Tests the categories screen, MainActivity, as reached from SplashScreen with the service
 * running: its list, the search filter, the tap that opens a category, the offline alert and the
 * exit dialog. Each test gets a new service and a new launch in setUp, and tearDown stops the
 * service.
 */
package com.miraren.emergencycontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.service.HelplineService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	HelplineService service;
	MainActivity main;
	ListView list;

	@Before
	public void setUp() throws Exception {
		service = Launch.service();
		// Launch.main runs SplashScreen first, so the helpline table is filled before MainActivity
		// starts.
		main = Launch.main();
		list = (ListView) main.findViewById(R.id.contactList);
	}

	@After
	public void tearDown() {
		service.stop();
	}

	private View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row) {
		return ((TextView) row.findViewById(R.id.imagetxt)).getText().toString();
	}

	private static int icon(View row) {
		// Reads back the drawable resource id the row's icon was created from, so icons compare by
		// resource.
		return shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsEveryCategoryWithItsIcon() {
		// The category list follows the topic_names array, one row per entry and in the same
		// order.
		String[] topics = main.getResources().getStringArray(R.array.topic_names);
		assertEquals(topics.length, list.getCount());
		for (int i = 0; i < topics.length; i++) {
			assertEquals(topics[i], text(row(i)));
		}
		assertEquals(R.drawable.ic_ambulance, icon(row(0)));
		// Row 22 is Police in topic_names, with the police icon.
		assertEquals(R.drawable.ic_police, icon(row(22)));
	}

	@Test
	public void searchFiltersByNameIgnoringCaseAndEmptyTextRestores() {
		// mSearchView is a static field of MainActivity. setQuery with submit false filters as the
		// text changes, and "pOLICE" leaves only Police.
		MainActivity.mSearchView.setQuery("pOLICE", false);
		assertEquals(1, list.getCount());
		assertEquals("Police", text(row(0)));
		assertEquals(R.drawable.ic_police, icon(row(0)));
		MainActivity.mSearchView.setQuery("", false);
		// 31 is the full length of topic_names, so the empty query restores every row.
		assertEquals(31, list.getCount());
	}

	@Test
	public void tappingACategoryOpensItsContactList() {
		Intent open = Launch.tap(main, "Police");
		assertEquals(ContactListActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("Police", open.getStringExtra("topicname"));
	}

	@Test
	public void offlineAfterAnEarlierDownloadShowsAnAlertInstead() throws Exception {
		main = Launch.main(); // a second start counts the filled table
		Launch.offline();
		// Offline, the tap shows the networkconnect alert instead of starting ContactListActivity,
		// so no intent is started.
		assertNull(Launch.tap(main, "Police"));
		assertEquals(main.getString(R.string.networkconnect),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void backAsksToExitAndOkCloses() {
		// A key other than back shows no dialog.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Both key down and key up are sent, as a real press does, before the test looks for the
		// exit dialog.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.exip_app), shadowOf(exit).getTitle().toString());
		assertFalse(main.isFinishing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the queued main-thread work lets the OK handler finish the activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
