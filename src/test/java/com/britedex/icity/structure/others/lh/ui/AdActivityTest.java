/*
 * Tests the brand grid and shop list screens. Each test builds the activity with the extras the
 * app passes, waits until a worker thread has handed the view its adapter, then builds rows with
 * getView and clicks views directly. The dialog tests find a shop's row by its name, tap it, and
 * act on the dialog that appears. They check the intents the screens queue rather than starting
 * those screens.
 */
package com.britedex.icity.structure.others.lh.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.britedex.icity.structure.others.lh.AppTestBase;
import com.britedex.icity.structure.others.lh.application.LifeHelperApplication;
import com.lh.cmbw.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdActivityTest extends AppTestBase {

	/**
	 * Compared with a row's name text exactly, parentheses included.
	 */
	private static final String SHOP = "肯德基(春熙路店)";

	/**
	 * Set by every startShops call, so the dialog tests can peek at the intents that this screen
	 * started.
	 */
	private ListAdActivity shops;

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** ListAdActivity as AdActivity starts it, once the app has its location fix. */
	private ListView startShops() {
		return startShops("肯德基");
	}

	private ListView startShops(String brand) {
		// Shop lists are opened only after the application reports a location fix.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return LifeHelperApplication.getInstance().isLocationSuccess();
			}
		});
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListAdActivity.class)
				.putExtra("caty", "成都市").putExtra("name", brand);
		// setup runs create, start and resume, so loading has begun when this returns. The adapter
		// is set later, which is why waitForAdapter follows.
		shops = Robolectric.buildActivity(ListAdActivity.class, intent).setup().get();
		ListView list = (ListView) shops.findViewById(R.id.lv_list);
		waitForAdapter(list);
		return list;
	}

	/** Taps the shop's row and returns its dialog. */
	private AlertDialog dialogOf(String shop) {
		ListView list = startShops();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A freshly inflated row can be clicked even though it is not attached to the list.
			View row = list.getAdapter().getView(i, null, list);
			if (text(row, R.id.tv_list_item_name).equals(shop)) {
				row.findViewById(R.id.ll_listad).performClick();
				// Returns the most recently shown dialog, so a tap that opens none would hand back
				// an older one.
				return ShadowAlertDialog.getLatestAlertDialog();
			}
		}
		throw new AssertionError(shop + " not listed");
	}

	@Test
	public void adShowsGroupBrandsAndTapOpensBrandShops() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
				.putExtra("id", "1").putExtra("caty", "成都市");
		AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
		GridView grid = (GridView) ad.findViewById(R.id.lv_ad);
		waitForAdapter(grid);
		ListAdapter a = grid.getAdapter();
		List<String> brands = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++) {
			brands.add(text(a.getView(i, null, grid), R.id.tv_ad_item));
		}
		// The comparison checks order as well as names.
		assertEquals(Arrays.asList("肯德基", "麦当劳", "德克士"), brands);
		// Taps the second brand. The new list screen must get that brand as name, with the city
		// passed through unchanged.
		a.getView(1, null, grid).findViewById(R.id.ll_ad_item).performClick();
		Intent opened = next(ad);
		assertEquals(ListAdActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("成都市", opened.getStringExtra("caty"));
		assertEquals("麦当劳", opened.getStringExtra("name"));
	}

	@Test
	public void listShowsBrandShopsInCity() {
		ListView list = startShops();
		List<String> names = new ArrayList<String>();
		String shown = null;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.add(text(row, R.id.tv_list_item_name));
			if (names.get(i).equals(SHOP)) {
				shown = text(row, R.id.tv_list_item_number) + "|" + text(row, R.id.tv_list_item_price) + "|"
						+ text(row, R.id.tv_list_item_address) + "|" + text(row, R.id.tv_list_item_juji);
			}
		}
		// Seven shops are expected. The checked row joins number, price, address and distance,
		// each with its label and the distance in km.
		assertEquals(7, names.size());
		assertEquals("电话：028-86661234|人均消费：32元|地址：成都市锦江区春熙路北段8号|距离：4.0km", shown);
	}

	/** A shop without phones or other fields shows just its name; its row, reused, shows them all again. */
	@Test
	public void shopWithoutPhonesShowsAndItsRowIsReused() {
		ListView list = startShops("德克士");
		// Position 1 is built with no recycled view. Reusing it for position 0 then checks that
		// the adapter makes hidden fields visible again instead of leaving them GONE.
		View bare = list.getAdapter().getView(1, null, list);
		assertEquals("德克士(春熙路甜品站)", text(bare, R.id.tv_list_item_name));
		assertEquals(View.GONE, bare.findViewById(R.id.tv_list_item_number).getVisibility());
		View full = list.getAdapter().getView(0, bare, list);
		for (int id : new int[] {R.id.tv_list_item_number, R.id.tv_list_item_price, R.id.tv_list_item_address, R.id.tv_list_item_juji}) {
			assertEquals(View.VISIBLE, full.findViewById(id).getVisibility());
		}
		assertEquals("电话：028-85445566", text(full, R.id.tv_list_item_number));
	}

	@Test
	public void shopDialogMapOpensMapAtAddress() {
		dialogOf(SHOP).findViewById(R.id.iv_fooviewmap).performClick();
		Intent map = next(shops);
		assertEquals(BaiActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("成都市锦江区春熙路北段8号", map.getStringExtra("address"));
	}

	@Test
	public void shopDialogCallCallsFirstPhone() {
		dialogOf(SHOP).findViewById(R.id.iv_fooviewcall).performClick();
		Intent call = next(shops);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Only the first of the shop's phones is dialed.
		assertEquals("tel:028-86661234", call.getDataString());
	}

	@Test
	public void shopDialogShareBySmsHandsTextToSmsApp() {
		AlertDialog shop = dialogOf(SHOP);
		shop.findViewById(R.id.iv_fooviewshare).performClick();
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shadow = shadowOf(share);
		assertEquals("分享到", shadow.getTitle().toString());
		// The SMS item is found by its label, so the order of the share targets does not matter.
		int sms = Arrays.asList(shadow.getItems()).indexOf("短信");
		shadow.clickOnItem(sms);
		// Takes the next intent started anywhere in the app, not only from shops, and removes it
		// from the queue.
		Intent sent = app().getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sent.getAction());
		assertEquals("sms:", sent.getDataString());
		assertEquals(SHOP + "\n地址：成都市锦江区春熙路北段8号\n电话：028-86661234", sent.getStringExtra("sms_body"));
	}
}
