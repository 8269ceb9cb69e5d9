/*
 * Tests SplashScreen's first-run download against a fresh HelplineService: online it stores the
 * served helplines and hands over to MainActivity, and offline it stores nothing and hands over
 * all the same.
 */
package com.miraren.emergencycontacts;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.miraren.emergencycontacts.Util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.service.HelplineService;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	HelplineService service;

	@Before
	public void setUp() throws Exception {
		service = Launch.service();
	}

	@After
	public void tearDown() {
		service.stop();
	}

	@Test
	public void onlineFillsTheEmptyTableOnceThenOpensMain() throws Exception {
		Intent next = Launch.splash();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// 7 is the number of helplines the service serves, and the first start stores all of them.
		assertEquals(7, Launch.rows(Constant.DB_TABLE_NAME));
		// A second start with the table already filled leaves it at 7, so the list is not appended
		// twice.
		Launch.splash();
		assertEquals(7, Launch.rows(Constant.DB_TABLE_NAME));
	}

	@Test
	public void offlineReadsNothingAndStillOpensMain() throws Exception {
		Launch.offline();
		Intent next = Launch.splash();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Offline nothing is fetched, and the table stays empty.
		assertEquals(0, Launch.rows(Constant.DB_TABLE_NAME));
	}
}
