/*
 * A single Robolectric test used as an entry point: it asserts nothing and only prints the
 * category names MainActivity lists and how many helpline rows the splash download stored.
 */
package com.miraren.emergencycontacts;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.miraren.emergencycontacts.Util.Constant;
import com.miraren.emergencycontacts.Util.HelpLineNameBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.service.HelplineService;

/**
 * The start: runs the app from SplashScreen in its host against the helpline service stand-in and
 * prints what MainActivity shows. Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		// Started first, because it also points Constant.SERVICE_URL and REPORTS_URL at itself,
		// and SplashScreen reads those when it downloads.
		HelplineService service = Launch.service();
		MainActivity main = Launch.start(MainActivity.class, Launch.splash());
		// Each item of this adapter is a HelpLineNameBean, whose topic name is what the loop below
		// prints.
		ListAdapter categories = ((ListView) main.findViewById(R.id.contactList)).getAdapter();
		System.out.println("== MainActivity shows " + categories.getCount() + " categories:");
		for (int i = 0; i < categories.getCount(); i++) {
			System.out.println("  " + ((HelpLineNameBean) categories.getItem(i)).getTopicName());
		}
		System.out.println("== helplines in the local table: " + Launch.rows(Constant.DB_TABLE_NAME));
		// Stops the HTTP server so its port and thread are released once the run ends.
		service.stop();
	}
}
