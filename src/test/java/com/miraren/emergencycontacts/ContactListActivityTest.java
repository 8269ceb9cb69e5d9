/*
 * Tests ContactListActivity as a user reaches it. Each test starts a fresh HelplineService, runs
 * SplashScreen into MainActivity through Launch, and taps the Police category, so the list holds
 * the Police rows the service sent. Contact actions are chosen by index in the contact's dialog (0
 * call, 1 report, 2 bookmark). Results are read from Robolectric's toast, dialog and
 * started-intent shadows, and the service's reports list shows what a report really posted.
 * tearDown stops the service so the next test can start its own.
 */
package com.miraren.emergencycontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miraren.emergencycontacts.Util.Constant;
import com.miraren.emergencycontacts.Util.HelpLineNameBean;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.service.HelplineService;

@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {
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

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Fills the report dialog and taps Send. */
	private static void tapSend(Dialog report, String name, String num, String mail, String feedback) {
		((EditText) report.findViewById(R.id.editName)).setText(name);
		((EditText) report.findViewById(R.id.editNum)).setText(num);
		((EditText) report.findViewById(R.id.editMail)).setText(mail);
		((EditText) report.findViewById(R.id.editFeedback)).setText(feedback);
		// Clearing the last toast first lets toast() tell the answer to this tap apart from any
		// earlier toast.
		ShadowToast.reset();
		report.findViewById(R.id.btnSnd).performClick();
	}

	/** Runs the UI thread until a toast shows, as the service's answer arrives, and returns it. */
	private static String toast() throws InterruptedException {
		// Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so
		// results posted from the background request can run. Returns null if no toast shows in
		// that time.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private static String send(Dialog report, String name, String num, String mail, String feedback)
			throws InterruptedException {
		tapSend(report, name, num, mail, feedback);
		return toast();
	}

	/**
	 * Picks contact 0 with action 1, Report, and returns the dialog that opened.
	 */
	private Dialog report() {
		Launch.action(police, 0, 1);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void listsTheCategorysContactsFromTheTable() throws Exception {
		ListView list = (ListView) police.findViewById(R.id.contactList);
		// The header shows the tapped topic, passed in the intent's topicname extra, and only that
		// topic's rows are listed.
		assertEquals("Police", text(police.getWindow().getDecorView(), R.id.headerTxt));
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Traffic Police", text(row, R.id.nametxt));
		assertEquals("0402345678", text(row, R.id.phnotxt));
		assertEquals("Traffic Police", ((HelpLineNameBean) list.getItemAtPosition(1)).getName());

		// A topic with no rows gives an empty list and the No_network_Avialable toast, even though
		// the service is running here.
		ContactListActivity bus = Launch.contacts("Bus");
		assertEquals(0, ((ListView) bus.findViewById(R.id.contactList)).getCount());
		assertEquals(bus.getString(R.string.No_network_Avialable), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callStartsActionCallToTheContactsNumber() {
		// Contact 1 is Traffic Police, so its call intent carries tel: plus that number.
		Launch.action(police, 1, 0);
		Intent call = shadowOf(police).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0402345678", call.getDataString());
	}

	@Test
	public void reportChecksItsFieldsThenPostsAndShowsTheAnswer() throws InterruptedException {
		Dialog report = report();
		// An empty name and an empty feedback are turned away with the app's own string resources.
		assertEquals(police.getString(R.string.Name_field), send(report, "", "9876543210", "a@b.in", "Dead line"));
		assertEquals(police.getString(R.string.feedback_field), send(report, "Asha", "9876543210", "a@b.in", ""));
		// "invalid number" is not an answer the service gives, and reports stays empty below, so
		// the app rejects the number with a space before posting.
		assertEquals("invalid number", send(report, "Asha", "98765 43210", "a@b.in", "Dead line"));
		// This is the service's answer for an empty field: the empty mail passes the app's checks,
		// is posted, and is refused without being stored.
		assertEquals("rMail is required", send(report, "Asha", "9876543210", "", "Dead line"));
		// The service stores only complete reports, so none of the four sends above reached
		// reports.
		assertEquals(0, service.reports.size());

		report = report();
		tapSend(report, "Asha", "9876543210", "a@b.in", "Dead line");
		assertNull(ShadowToast.getTextOfLatestToast()); // the tap does not hold the UI thread for the answer
		assertTrue(report.isShowing());
		// The success text is the app's own, not the service's "Report saved" message, and the
		// dialog closes only once that answer has come.
		assertEquals("Query reported successfully..", toast());
		assertFalse(report.isShowing());
		// The fields arrive URL-decoded by HelplineService.form, so they compare equal to what was
		// typed.
		Map<String, String> sent = service.reports.get(0);
		assertEquals("Asha", sent.get("rName"));
		assertEquals("9876543210", sent.get("rNum"));
		assertEquals("a@b.in", sent.get("rMail"));
		assertEquals("Dead line", sent.get("rFeedback"));
	}

	@Test
	public void reportOfflineSaysSoAndSendsNothing() throws InterruptedException {
		// With no active network the report is refused, and reports stays empty although the
		// server itself would still answer.
		Launch.offline();
		assertEquals(police.getString(R.string.No_network_Avialable),
				send(report(), "Asha", "9876543210", "a@b.in", "Dead line"));
		assertEquals(0, service.reports.size());
	}

	@Test
	public void bookmarkSavesTheTappedContactOnceUntilDeleted() {
		Launch.action(police, 0, 2); // Control Room, 100; Fire has a Control Room too, 101
		assertEquals(police.getString(R.string.bookmarksaved), ShadowToast.getTextOfLatestToast());
		// stringForQuery takes the first column of the first row; with one bookmark that is
		// Control Room's 100, not Fire's 101.
		assertEquals("100", DatabaseUtils.stringForQuery(Launch.db(),
				"SELECT " + Constant.DB_BOOKMARK_PHNO + " FROM " + Constant.DB_BOOKMARK_TABLE_NAME, null));
		// Tapping the same contact again finds it already saved and adds no row.
		Launch.action(police, 0, 2);
		assertEquals(police.getString(R.string.bookmark_already_save), ShadowToast.getTextOfLatestToast());
		assertEquals(1, Launch.rows(Constant.DB_BOOKMARK_TABLE_NAME));

		// After the rows are deleted straight from the database, the same contact saves again. So
		// the saved check reads the table each time rather than a flag kept by the activity.
		Launch.db().delete(Constant.DB_BOOKMARK_TABLE_NAME, null, null);
		Launch.action(police, 0, 2);
		assertEquals(police.getString(R.string.bookmarksaved), ShadowToast.getTextOfLatestToast());
		assertEquals(1, Launch.rows(Constant.DB_BOOKMARK_TABLE_NAME));
	}

	@Test
	public void shareByMailUpdatesStatusAndOpensAnEmailChooserWithTheNumber() {
		// The share button of contact 1's action dialog opens a list of the providers the app
		// added.
		Launch.tap(police, 1).findViewById(R.id.share).performClick();
		AlertDialog providers = ShadowAlertDialog.getLatestAlertDialog();
		// The app adds five providers; item 3 is the one named share_mail, as the toast below
		// shows.
		assertEquals(5, providers.getListView().getCount());
		shadowOf(providers).clickOnItem(3);
		// SocialAuthAdapter answers every status update as not posted here, hence this toast; the
		// mail chooser opens anyway.
		assertTrue(ShadowToast.showedToast("Message not posted on share_mail"));
		Intent chooser = shadowOf(police).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The contact's number goes in as the mail's subject.
		assertEquals("0402345678", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
