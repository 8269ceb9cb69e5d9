/*
 * Tests ShowBookmarkActivity, opened from the Police contact list's header image. Each test gets a
 * new service and launch, and bookmarks are made with action item 2 on contacts 0 and 1, which are
 * Control Room and Traffic Police. A bookmark's own dialog offers 0 call and 1 delete, and the
 * checks read both the bookmark table and the list.
 */
package com.miraren.emergencycontacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miraren.emergencycontacts.Util.Constant;
import com.miraren.emergencycontacts.Util.HelpLineNameBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.service.HelplineService;

@RunWith(RobolectricTestRunner.class)
public class ShowBookmarkActivityTest {
	HelplineService service;
	ContactListActivity police;

	@Before
	public void setUp() throws Exception {
		service = Launch.service();
		police = Launch.contacts("Police");
	}

	@After
	public void tearDown() {
		service.stop();
	}

	/** Opens the bookmarks screen from the contact list's header image. */
	private ShowBookmarkActivity bookmarks() {
		// The header image starts the bookmarks screen, and start checks that the intent really
		// names ShowBookmarkActivity.
		police.findViewById(R.id.headerImg).performClick();
		return Launch.start(ShowBookmarkActivity.class, shadowOf(police).getNextStartedActivity());
	}

	/**
	 * Builds a fresh row view for the position and returns the text of one of its TextViews.
	 */
	private static String row(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps a bookmark, then the item of its dialog (0 call, 1 delete). */
	private static void action(ShowBookmarkActivity bookmarks, int bookmark, int item) {
		((ListView) bookmarks.findViewById(R.id.bookmarklist)).performItemClick(null, bookmark, bookmark);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.bookmarkList)).performItemClick(null, item, item);
	}

	@Test
	public void listsEachBookmarkAsTypeAndNameWithNumber() {
		// Saving contacts 0 then 1 lists them in that order, so position 1 is Traffic Police.
		Launch.action(police, 0, 2);
		Launch.action(police, 1, 2);
		ListView list = (ListView) bookmarks().findViewById(R.id.bookmarklist);
		assertEquals(2, list.getCount());
		// The row's TypendNum view holds the contact type, and its Name view holds the name and
		// number joined by ':'.
		assertEquals("Police", row(list, 1, R.id.TypendNum));
		assertEquals("Traffic Police:0402345678", row(list, 1, R.id.Name));
		assertEquals("Traffic Police", ((HelpLineNameBean) list.getItemAtPosition(1)).getName());
	}

	@Test
	public void noBookmarksShowsAnAlert() {
		// With an empty bookmark table the screen opens straight onto the nobookmarksadded alert.
		ShowBookmarkActivity bookmarks = bookmarks();
		assertEquals(bookmarks.getString(R.string.nobookmarksadded),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aBookmarkCanBeCalledOrDeleted() {
		Launch.action(police, 0, 2);
		Launch.action(police, 1, 2);
		ShowBookmarkActivity bookmarks = bookmarks();
		// Calling bookmark 1 dials its stored number, just as a call from the contact list does.
		action(bookmarks, 1, 0);
		Intent call = shadowOf(bookmarks).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0402345678", call.getDataString());

		// Deleting bookmark 0 removes Control Room from the table and from the list at once,
		// leaving Traffic Police at position 0.
		action(bookmarks, 0, 1);
		assertEquals(1, Launch.rows(Constant.DB_BOOKMARK_TABLE_NAME));
		ListView list = (ListView) bookmarks.findViewById(R.id.bookmarklist);
		assertEquals(1, list.getCount());
		assertEquals("Traffic Police:0402345678", row(list, 0, R.id.Name));

		// Deleting the last bookmark empties the list and brings back the nobookmarksadded alert.
		action(bookmarks, 0, 1);
		assertEquals(0, list.getCount());
		assertEquals(bookmarks.getString(R.string.nobookmarksadded),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
