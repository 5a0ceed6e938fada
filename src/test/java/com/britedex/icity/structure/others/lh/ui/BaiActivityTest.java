/*
 * Tests the route screen. open builds BaiActivity with a destination address, either after the
 * application has an address or straight away. plans presses the bus button and waits for plan
 * rows to appear in a LinearLayout. icon compares buttons by the resource id their drawable was
 * created from.
 */
package com.britedex.icity.structure.others.lh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britedex.icity.structure.others.lh.AppTestBase;
import com.britedex.icity.structure.others.lh.application.LifeHelperApplication;
import com.lh.cmbw.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BaiActivityTest extends AppTestBase {

	/** Opens the route screen to the address as the app does, after the location fix or before it. */
	private static BaiActivity open(String address, boolean afterFix) {
		// Waiting for the address makes the route start from the fixed address. Without the wait,
		// the screen opens before the fix.
		if (afterFix) {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return LifeHelperApplication.getInstance().addr != null;
				}
			});
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiActivity.class);
		return Robolectric.buildActivity(BaiActivity.class, intent.putExtra("address", address)).setup().get();
	}

	private static LinearLayout plans(final BaiActivity a) {
		a.findViewById(R.id.map_bus).performClick();
		final LinearLayout list = (LinearLayout) a.findViewById(R.id.ll_map);
		// Plan rows are added only after the search answers, so the list is still empty right
		// after the click.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() > 0;
			}
		});
		return list;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int icon(BaiActivity a, int id) {
		return shadowOf(((ImageButton) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void busButtonListsPlansFromTheFixedAddress() {
		BaiActivity a = open("春熙路", true);
		// Labels are compared exactly, colons included.
		assertEquals("起点：武侯区人民南路四段1号", text(a.getWindow().getDecorView(), R.id.map_start));
		assertEquals("终点:春熙路", text(a.getWindow().getDecorView(), R.id.map_end));
		LinearLayout list = plans(a);
		assertEquals(1, list.getChildCount());
		View plan = list.getChildAt(0);
		assertEquals("地铁1号线→地铁2号线", text(plan, R.id.tv_map_item));
		assertEquals("大约：25分钟", text(plan, R.id.tv_map_time));
		assertEquals("距离：5.6km", text(plan, R.id.tv_map_juli));
		// Each step is on its own line, and the text ends with the destination and a trailing
		// newline.
		assertEquals("步行至省体育馆站\n乘坐地铁1号线，经过3站，到达天府广场站\n换乘地铁2号线，经过1站，到达春熙路站\n春熙路\n",
				text(plan, R.id.tv_map_count));
		// Once plans are shown, the bus button shows its pressed icon.
		assertEquals(R.drawable.ictity_114_ic_route_bus_pressed, icon(a, R.id.map_bus));
	}

	@Test
	public void beforeTheFixBusPlansStartAtCurrentLocationAndShowHours() {
		LinearLayout list = plans(open("成都东站", false));
		assertEquals(2, list.getChildCount());
		assertEquals("大约：50分钟", text(list.getChildAt(0), R.id.tv_map_time));
		assertEquals("1路→4路", text(list.getChildAt(1), R.id.tv_map_item));
		// 70 minutes shows as 1小时10分钟, while 50 minutes stays in minutes only.
		assertEquals("大约：1小时10分钟", text(list.getChildAt(1), R.id.tv_map_time));
		assertEquals("距离：16.3km", text(list.getChildAt(1), R.id.tv_map_juli));
	}

	@Test
	public void walkAndCarSwapIconsAndHideTheList() {
		BaiActivity a = open("春熙路", true);
		View list = a.findViewById(R.id.ll_map);
		a.findViewById(R.id.map_walk).performClick();
		// Walk and car each hide the list, set their own icon to pressed and the other two to
		// normal. plans runs in between, so car is checked hiding a list the bus button has
		// filled.
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(R.drawable.ictity_114_ic_route_foot_pressed, icon(a, R.id.map_walk));
		assertEquals(R.drawable.ictity_114_ic_route_bus_normal, icon(a, R.id.map_bus));
		assertEquals(R.drawable.ictity_114_ic_route_car_normal, icon(a, R.id.map_car));
		plans(a);
		a.findViewById(R.id.map_car).performClick();
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(R.drawable.ictity_114_ic_route_car_pressed, icon(a, R.id.map_car));
		assertEquals(R.drawable.ictity_114_ic_route_foot_normal, icon(a, R.id.map_walk));
		assertEquals(R.drawable.ictity_114_ic_route_bus_normal, icon(a, R.id.map_bus));
	}

	/** With no location fix the bus search toasts the timeout once, after 30 s, and waits no more. */
	@Test
	public void busWithoutLocationFixToastsTimeoutOnce() throws Exception {
		// Removing the latitude leaves the screen without a fix. clearProperty returns the old
		// value so that finally can restore it. setProperty throws on null, so loc.latitude must
		// be set before this test starts.
		String latitude = System.clearProperty("loc.latitude");
		try {
			open("春熙路", false).findViewById(R.id.map_bus).performClick();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return "网络超时".equals(ShadowToast.getTextOfLatestToast());
				}
			}, 40000);
			int toasts = ShadowToast.shownToastCount();
			// Waits a further 2.5 s and runs any pending main-looper work. An unchanged toast
			// count shows that no second timeout toast was posted.
			Thread.sleep(2500);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(toasts, ShadowToast.shownToastCount());
		} finally {
			System.setProperty("loc.latitude", latitude);
		}
	}

	@Test
	public void destinationWithoutRouteToastsNotFound() {
		BaiActivity a = open("火星", true);
		a.findViewById(R.id.map_bus).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// A destination that is not found adds no plan rows.
		assertEquals(0, ((LinearLayout) a.findViewById(R.id.ll_map)).getChildCount());
	}

	@Test
	public void findWithKeyRefusedStartsNothingAndChecksTheKeyAgain() {
		BaiActivity a = open("春熙路", true);
		// Counting toasts before the click lets the wait end on a new toast, even if its text
		// repeats an earlier one.
		final int toasts = ShadowToast.shownToastCount();
		a.findViewById(R.id.map_btn_find).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() > toasts;
			}
		});
		assertTrue(ShadowToast.getTextOfLatestToast().contains("授权Key"));
		// After the refusal the key flag stays false, no screen is started, and the route screen
		// stays open.
		assertFalse(LifeHelperApplication.getInstance().m_bKeyRight);
		assertNull(next(a));
		assertFalse(a.isFinishing());
	}
}
