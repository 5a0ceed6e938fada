/*
 * Starts MoreActivity with a type extra, plus a city extra when one is given, and checks the title
 * and the "name number" rows it lists. Tapping a row calls that row's number.
 */
package com.britedex.icity.structure.others.lh.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.britedex.icity.structure.others.lh.AppTestBase;
import com.lh.cmbw.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MoreActivityTest extends AppTestBase {

	private static MoreActivity start(int type, String city) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("type", type);
		// The city extra is added only when given, as HomeActivity does for every type except
		// admin.
		if (city != null) {
			intent.putExtra("city", city);
		}
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
		waitForAdapter((ListView) more.findViewById(R.id.lv_moreactivity));
		return more;
	}

	/** Each row as "name number", as the list shows it. */
	private static List<String> rows(MoreActivity more) {
		ListView list = (ListView) more.findViewById(R.id.lv_moreactivity);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing a null convertView builds each row fresh, so the texts read belong to that
			// position.
			android.view.View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.tv_phone_item_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tv_phone_item_number)).getText());
		}
		return rows;
	}

	private static String title(MoreActivity more) {
		return ((TextView) more.findViewById(R.id.tv_type)).getText().toString();
	}

	@Test
	public void courierListShowsRowsAndTapCallsThatRow() {
		MoreActivity more = start(1, null);
		assertEquals("快递电话", title(more));
		assertEquals(Arrays.asList("顺丰速运 95338", "中国邮政EMS 11183", "圆通速递 95554", "申通快递 95543"), rows(more));
		ListView list = (ListView) more.findViewById(R.id.lv_moreactivity);
		// Position 1 with id 0 calls row 1's number, so the call follows the position, not the id.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		Intent call = next(more);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:11183", call.getDataString());
		// Types 4 and 5 are checked only by their titles.
		assertEquals(Arrays.asList("品牌售后电话", "车站机场"), Arrays.asList(title(start(4, null)), title(start(5, null))));
	}

	@Test
	public void adminListShowsOnlyTheGivenCity() {
		MoreActivity more = start(3, "成都市");
		assertEquals("行政电话", title(more));
		assertEquals(Arrays.asList("成都市民服务热线 12345", "成都市消费者投诉热线 12315", "成都市公安局 028-86407110"), rows(more));
		// A different city gives only that city's rows, here a single one.
		assertEquals(Arrays.asList("广州市民热线 12345"), rows(start(3, "广州市")));
	}
}
