/*
 * Opens PoiSearchDemo through IdeaActivity's POI button, then searches a city and a keyword and
 * reads the names in the result list. Each page of results replaces the list's adapter, so rows
 * waits for a new PoiAdapter before reading. A search with no result shows a toast and leaves the
 * list without an adapter.
 */
package com.britedex.icity.structure.others.lh.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.britedex.icity.structure.others.lh.AppTestBase;
import com.britedex.icity.structure.others.lh.adapter.PoiAdapter;
import com.lh.cmbw.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PoiSearchDemoTest extends AppTestBase {

	/** Opens the POI screen through IdeaActivity's btn_poi. */
	private static PoiSearchDemo open() {
		IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class).setup().get();
		idea.findViewById(R.id.btn_poi).performClick();
		Intent intent = shadowOf(idea).getNextStartedActivity();
		assertEquals(PoiSearchDemo.class.getName(), intent.getComponent().getClassName());
		// The screen is built from the very intent IdeaActivity started, so any extras it carries
		// reach the screen.
		return Robolectric.buildActivity(PoiSearchDemo.class, intent).setup().get();
	}

	private static void search(PoiSearchDemo a, String city, String key) {
		((EditText) a.findViewById(R.id.city)).setText(city);
		((EditText) a.findViewById(R.id.searchkey)).setText(key);
		a.findViewById(R.id.search).performClick();
	}

	/** Presses the button and waits for a new list adapter; gives the rows' texts. */
	private static List<String> rows(PoiSearchDemo a, int button) {
		final ListView lv = (ListView) a.findViewById(R.id.lv_poi);
		// The old adapter is taken before the click, so the wait notices a replacement. Button 0
		// means no click, just a wait for the first search's adapter.
		final ListAdapter old = lv.getAdapter();
		if (button != 0) {
			a.findViewById(button).performClick();
		}
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter() != null && lv.getAdapter() != old;
			}
		});
		ListAdapter adapter = lv.getAdapter();
		// The exact class is checked, not a subtype.
		assertEquals(PoiAdapter.class, adapter.getClass());
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(((TextView) adapter.getView(i, null, lv).findViewById(R.id.tv_poi_name)).getText().toString());
		}
		return rows;
	}

	@Test
	public void searchListsPoisWithoutDuplicatesAndNextPage() {
		PoiSearchDemo a = open();
		search(a, "成都", "春熙");
		// The first page lists nine names, each once.
		assertEquals(Arrays.asList("春熙路", "春熙路-地铁站", "春熙路-公交站", "春熙路南口-公交站", "春熙路北口-公交站",
				"春熙坊", "春熙路步行街", "春熙路派出所", "春熙大厦"), rows(a, 0));
		// The next-page button replaces the rows with the following page.
		assertEquals(Arrays.asList("春熙路IFS国际金融中心", "春熙路太古里", "春熙宾馆"), rows(a, R.id.map_next_data));
	}

	@Test
	public void noResultToasts() {
		PoiSearchDemo a = open();
		search(a, "成都", "火星");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// No adapter is set when nothing is found, so the list stays empty.
		assertEquals(null, ((ListView) a.findViewById(R.id.lv_poi)).getAdapter());
	}
}
