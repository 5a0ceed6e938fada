/*
 * Robolectric tests that start RoutePlanDemo with the fromPOI, toPOI and method extras and check
 * how it lays the route on its map and steps through the route's nodes. Route answers are posted
 * to the main looper, so a test first waits for an overlay or a toast before checking anything.
 * The pre and next buttons report each node as a toast. The helpers open the activity, wait for
 * its map, click a button and read a text view.
 */
package com.britedex.icity.structure.others.lh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.britedex.icity.structure.others.lh.AppTestBase;
import com.britedex.icity.structure.others.lh.application.LifeHelperApplication;
import com.lh.cmbw.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** RoutePlanDemo behind the refused key check: started with the extras BaiActivity's find button gives. */
public class RoutePlanDemoTest extends AppTestBase {

	/**
	 * A method or place left null is still put as an extra and reads back as null. setup() runs
	 * the activity through create, start and resume.
	 */
	private static RoutePlanDemo open(String from, String to, String method) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutePlanDemo.class)
				.putExtra("fromPOI", from).putExtra("toPOI", to).putExtra("method", method);
		return Robolectric.buildActivity(RoutePlanDemo.class, intent).setup().get();
	}

	/**
	 * Search answers arrive later on the main thread, so the map is read only once an overlay is
	 * on it. A search that finds nothing never lays one, so that case reads the view directly.
	 */
	private static MapView map(final RoutePlanDemo a) {
		final MapView map = (MapView) a.findViewById(R.id.bmapView);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !map.getOverlays().isEmpty();
			}
		});
		return map;
	}

	/** Clicks pre or next and gives the toast it shows (null when none). */
	private static String click(RoutePlanDemo a, int id) {
		// The count is taken first, so a toast from an earlier step is not taken for this click's
		// toast.
		int toasts = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
	}

	private static String text(RoutePlanDemo a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void busRouteLaidOnMapAndPreNextToastTheNodes() {
		// The start is the address the application holds, so the test waits until there is one.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return LifeHelperApplication.getInstance().addr != null;
			}
		});
		String addr = LifeHelperApplication.getInstance().addr;
		RoutePlanDemo a = open(addr, "春熙路", null);
		assertEquals(addr, text(a, R.id.start));
		assertEquals("春熙路", text(a, R.id.end));
		MapView map = map(a);
		assertEquals(1, map.getOverlays().size());
		assertTrue(map.getOverlays().get(0) instanceof TransitOverlay);
		// Before any next there is no current node, so pre shows nothing. The first next shows
		// node 0, the second shows node 1, and pre goes back to node 0.
		assertEquals(null, click(a, R.id.pre));
		assertEquals("武侯区人民南路四段1号", click(a, R.id.next));
		assertEquals("步行至省体育馆站", click(a, R.id.next));
		assertEquals("武侯区人民南路四段1号", click(a, R.id.pre));
	}

	@Test
	public void walkAndCarLayTheirRouteFromCurrentLocation() {
		// Each case pairs a method with the title expected at the route's second node.
		String[][] cases = { { "WALK", "沿人民南路向北步行2.8公里" }, { "CAR", "沿人民南路向北行驶3.2公里" } };
		for (String[] c : cases) {
			// A null start is searched by point, as the current location, and is labelled 当前位置 on
			// screen and as the route's first node.
			RoutePlanDemo a = open(null, "春熙路", c[0]);
			assertEquals("当前位置", text(a, R.id.start));
			assertTrue(map(a).getOverlays().get(0) instanceof RouteOverlay);
			assertEquals("当前位置", click(a, R.id.next));
			assertEquals(c[1], click(a, R.id.next));
		}
	}

	@Test
	public void noRouteToastsNotFoundForEachMethod() {
		for (String method : new String[] { "BUS", "WALK", "CAR" }) {
			final int toasts = ShadowToast.shownToastCount();
			// No route leads to 火星 by any method, so every search answers not found.
			RoutePlanDemo a = open("武侯区人民南路四段1号", "火星", method);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return ShadowToast.shownToastCount() > toasts
							&& "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast());
				}
			});
			// The not-found answer leaves the map without an overlay.
			assertTrue(((MapView) a.findViewById(R.id.bmapView)).getOverlays().isEmpty());
		}
	}
}
