/*
 * Robolectric tests of the web screens: the main page's web view, its link handling, its menu and
 * back key, the flight page, and the two message-app entry activities. Each test builds an
 * activity and checks what its web view loaded or which screen comes next. PAGE is the link used
 * throughout.
 */
package com.britedex.icity.structure.others.lh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;

import com.britedex.icity.structure.others.lh.AppTestBase;
import com.lh.cmbw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

public class WebScreensTest extends AppTestBase {

	/**
	 * The port comes from the system property stub.port and is 18080 when that is unset. The query
	 * is already percent-encoded.
	 */
	private static final String PAGE = "http://127.0.0.1:" + Integer.getInteger("stub.port", 18080) + "/search?q=%E6%88%90%E9%83%BD";

	@Test
	public void lifeHelperLoadsPageKeepsLinksAndOffersSettings() {
		LifeHelperMainActivity main = Robolectric.buildActivity(LifeHelperMainActivity.class).setup().get();
		WebView web = (WebView) main.findViewById(R.id.webView1);
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://www.baidu.com", shadow.getLastLoadedUrl());
		// Returning true means the client handles the link itself, and the next assert shows it
		// loads the link in the same view.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, PAGE));
		assertEquals(PAGE, shadow.getLastLoadedUrl());
		Menu menu = new RoboMenu(main);
		// RoboMenu is a real menu object, so the inflated settings item can be looked up by its
		// id.
		assertTrue(main.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}

	/** The host's web view keeps no history of its own: the pages are entered as the engine would. */
	@Test
	public void backWalksPageHistoryThenStops() {
		LifeHelperMainActivity main = Robolectric.buildActivity(LifeHelperMainActivity.class).setup().get();
		WebView web = (WebView) main.findViewById(R.id.webView1);
		shadowOf(web).pushEntryToHistory("http://www.baidu.com");
		shadowOf(web).pushEntryToHistory(PAGE);
		// With two pages in the history, the first back is consumed and moves to the earlier page.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("http://www.baidu.com", web.getOriginalUrl());
		// On the last page back is no longer consumed, and the activity is still not finishing.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(main.isFinishing());
	}

	@Test
	public void flightPageLoadsUrlAndBackGoesHome() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightWebActivity.class).putExtra("url", PAGE);
		FlightWebActivity flight = Robolectric.buildActivity(FlightWebActivity.class, intent).setup().get();
		assertEquals(PAGE, shadowOf((WebView) flight.findViewById(R.id.wv_flightweb)).getLastLoadedUrl());
		flight.findViewById(R.id.ib_fightweb_back).performClick();
		// The back button must start HomeActivity and close the flight page.
		assertEquals(HomeActivity.class.getName(), next(flight).getComponent().getClassName());
		assertTrue(flight.isFinishing());
	}

	@Test
	public void yixinEntriesFinishAfterTheMessage() {
		Class<?>[] entries = { com.britedex.icity.structure.others.lh.cmbw.yxapi.YXEntryActivity.class,
				com.britedex.icity.share.yxapi.YXEntryActivity.class };
		for (Class<?> c : entries) {
			// The array holds Class<?>, so it has to be cast before Robolectric will build it as
			// an activity.
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) c;
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("message", "你好");
			// Only create() runs, so each entry has to finish within onCreate. The class name
			// labels a failure.
			assertTrue(c.getName(), Robolectric.buildActivity(cls, intent).create().get().isFinishing());
		}
	}
}
