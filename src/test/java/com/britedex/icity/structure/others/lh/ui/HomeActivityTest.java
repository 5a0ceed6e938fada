/*
 * Exercises HomeActivity, the chat screen, end to end under Robolectric. Each test types or speaks
 * a question, waits for the reply, and checks the card shown and the intents fired from it. The
 * chat list starts with a single greeting row, and a question that gets a reply adds two rows, the
 * question and then the reply, so the first reply sits at position 2 and the second at position 4.
 * Tests that change the server domain or the usc.speech property restore them in a finally block,
 * so later tests see the old values.
 */
package com.britedex.icity.structure.others.lh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.britedex.icity.structure.others.lh.AppTestBase;
import com.britedex.icity.structure.others.lh.ContactsProvider;
import com.britedex.icity.structure.others.lh.adapter.ChatMsgEntity;
import com.britedex.icity.structure.others.lh.adapter.OneTextAdapter;
import com.britedex.icity.structure.others.lh.adapter.TwoTextAdapter;
import com.britedex.icity.structure.others.lh.application.LifeHelperApplication;
import com.britedex.icity.structure.others.lh.basedata.YzsBaseData;
import com.britedex.icity.structure.others.lh.po.Brand;
import com.britedex.icity.structure.others.lh.po.Json114;
import com.britedex.icity.structure.others.lh.po.JsonFlight;
import com.britedex.icity.structure.others.lh.po.JsonFood;
import com.britedex.icity.structure.others.lh.po.JsonWeather;
import com.britedex.icity.structure.others.lh.utils.CrashHandler;
import com.lh.cmbw.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTestBase {

	@Test
	public void startShowsGreetingWithMapKeyRefused() {
		HomeActivity home = home();
		LifeHelperApplication app = LifeHelperApplication.getInstance();
		ListView list = (ListView) home.findViewById(R.id.chatListView);
		// Row 0 is the greeting, present before any question is asked.
		assertEquals("您好，有什么可以帮您？", ((ChatMsgEntity) list.getAdapter().getItem(0)).getMessage());
		assertFalse(app.m_bKeyRight);
		// An identity check: the default handler must be the CrashHandler singleton itself once
		// the screen is up.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() == CrashHandler.getInstance());
	}

	@Test
	public void weatherQuestionGivesWeatherCard() {
		HomeActivity home = home();
		ask(home, "今天成都天气");
		ListView list = (ListView) home.findViewById(R.id.chatListView);
		// Position 2 is the first reply: 0 is the greeting and 1 the question.
		Object answer = ((ChatMsgEntity) list.getAdapter().getItem(2)).getMessage();
		assertTrue(answer instanceof JsonWeather);
		assertEquals("成都", ((JsonWeather) answer).cityName);
		// a reply with fewer days than its focused day still shows its card
		JsonWeather fewDays = (JsonWeather) answer;
		// Focusing day 2 of a one-day list checks that the card is still drawn. Because the row is
		// drawn with convertView null, it is rebuilt from the changed object.
		fewDays.focusDateIndex = 2;
		fewDays.weatherDays = fewDays.weatherDays.subList(0, 1);
		assertEquals("成都", text(list.getAdapter().getView(2, null, list), R.id.weather_city_name));
	}

	@Test
	public void weatherWithoutDataGivesText() {
		HomeActivity home = home();
		ask(home, "今天火星天气");
		assertEquals("抱歉，没有找到火星的天气信息", answer(home));
	}

	@Test
	public void flightQuestionShowsCardOpensPageAndCardReopensIt() {
		HomeActivity home = home();
		ask(home, "从成都到北京的机票2030-05-01");
		assertEquals("北京", ((JsonFlight) answer(home)).getDestination());
		// started pops the next intent from Robolectric's queue, so each call consumes one; this
		// one is the one-way page opened by the first question.
		String url = started(home).getDataString();
		// The departure city appears UTF-8 percent-encoded, and the date is taken from the
		// question.
		assertTrue(url, url.contains("oneway_list.htm?searchDepartureAirport=%E6%88%90%E9%83%BD")
				&& url.contains("searchDepartureTime=2030-05-01"));
		ask(home, "从成都到北京的往返机票2030-05-01返程2030-05-03");
		Intent page = started(home);
		// The round-trip page is sent explicitly to the stock browser component.
		assertEquals("com.android.browser.BrowserActivity", page.getComponent().getClassName());
		url = page.getDataString();
		assertTrue(url, url.contains("roundtrip_list_new.htm") && url.contains("toDate=2030-05-03"));
		// The opened URL is also saved under the key URL in the zyj preferences, and the card's
		// row 0 reopens that saved URL below.
		assertEquals(url, home.getSharedPreferences("zyj", 0).getString("URL", null));
		// Position 4 holds the round-trip reply card.
		ListView card = (ListView) row(home, 4).findViewById(R.id.lv_itemflight);
		// performItemClick takes view, position and id; row 1 of the card calls its number, while
		// row 0 opens FlightWebActivity with the saved URL and finishes HomeActivity.
		card.performItemClick(child(card, 1), 1, 1);
		assertCall(home, "118114");
		card.performItemClick(child(card, 0), 0, 0);
		assertEquals(url, opened(home, FlightWebActivity.class).getStringExtra("url"));
		assertTrue(home.isFinishing());
		// each card keeps its own flight, though the later one was drawn last
		View first = list(home).getAdapter().getView(2, null, list(home));
		list(home).getAdapter().getView(4, null, list(home));
		ListView firstCard = (ListView) first.findViewById(R.id.lv_itemflight);
		String summary = text(firstCard.getAdapter().getView(0, null, firstCard), R.id.tv_item_fight_count);
		assertFalse(summary, summary.contains("返程时间"));
	}

	/** Without the stock browser, the flight page opens in the browser the phone has. */
	@Test
	public void flightPageOpensInAnotherBrowser() {
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// Registers a non-stock activity that handles http VIEW intents; checkActivities(true)
		// makes Robolectric reject started intents that nothing resolves.
		pm.addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		pm.addIntentFilterForActivity(browser, web);
		app().checkActivities(true);
		HomeActivity home = home();
		ask(home, "从成都到北京的机票2030-05-01");
		Intent page = started(home);
		// No explicit component: the intent stays implicit, so it resolves to the registered
		// browser.
		assertNull(page.getComponent());
		assertTrue(page.getDataString().contains("oneway_list.htm"));
	}

	@Test
	public void callToContactWithOneNumberOrToNumberCalls() {
		HomeActivity home = contactsHome();
		ask(home, "打电话给张三");
		// A contact with one number is called at once, and a plain number in the question is
		// called as it is.
		assertCall(home, "13800000001");
		ask(home, "打电话给10086");
		assertCall(home, "10086");
	}

	@Test
	public void callToContactWithSeveralNumbersShowsThemAndTapCalls() {
		HomeActivity home = contactsHome();
		ask(home, "打电话给李四");
		// Two numbers open the number panel, titled with the contact's name, instead of calling.
		ListView numbers = numberPanel(home, "李四", 2);
		assertTrue(numbers.getAdapter() instanceof OneTextAdapter);
		numbers.performItemClick(child(numbers, 1), 1, 1);
		assertCall(home, "13800000003");
		// Picking a number hides the panel. Cancel also hides it, and the null from started proves
		// no call was made.
		assertEquals(View.GONE, home.findViewById(R.id.phonenum_list).getVisibility());
		ask(home, "打电话给李四");
		home.findViewById(R.id.phonenum_list_btn_cancel).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.phonenum_list).getVisibility());
		assertNull(started(home));
	}

	@Test
	public void callToSoundAlikeNameListsMatchingContacts() {
		HomeActivity home = contactsHome();
		// OPENED is cleared first, so the loop below checks only the cursors this question opens.
		ContactsProvider.OPENED.clear();
		ask(home, "打电话给汪武");
		// A name that only sounds alike matches two contacts, so the panel asks the user to pick a
		// contact and uses the two-column adapter.
		ListView numbers = numberPanel(home, "请选择联系人", 2);
		for (Cursor cursor : ContactsProvider.OPENED) {
			assertTrue("each phone book cursor is closed", cursor.isClosed());
		}
		assertTrue(numbers.getAdapter() instanceof TwoTextAdapter);
		View second = child(numbers, 1);
		assertEquals("王武", ((TextView) second.findViewById(R.id.twotext_name)).getText().toString());
		numbers.performItemClick(second, 1, 1);
		assertCall(home, "13900000006");
	}

	@Test
	public void callToNobodyShows114CardWhoseListCalls() {
		HomeActivity home = contactsHome();
		ask(home, "打电话给医院");
		Json114 card = (Json114) answer(home);
		// An identity check: the card wraps the same object the application keeps through
		// getmJson114.
		assertTrue(LifeHelperApplication.getInstance().getmJson114() == card.getJson114());
		list(home).performItemClick(row(home, 2), 2, 2);
		// The result screen is built from the captured intent, which shows that the intent alone
		// is enough for it to list the three results.
		Intent intent = opened(home, C114ResultActivity.class);
		C114ResultActivity result = Robolectric.buildActivity(C114ResultActivity.class, intent).setup().get();
		ListView rows = (ListView) result.findViewById(R.id.c114resultListView);
		assertEquals(3, rows.getAdapter().getCount());
		rows.performItemClick(child(rows, 0), 0, 0);
		assertCall(result, "028-85313188");
		ask(home, "打电话给消防队");
		// With no match the reply is plain text, and tapping that text row starts nothing.
		assertEquals("抱歉，没有找到“消防队”的电话", answer(home));
		list(home).performItemClick(row(home, 4), 4, 4);
		assertNull(started(home));
	}

	@Test
	public void localSearchShowsShopsCard() {
		HomeActivity home = home();
		ask(home, "附近的肯德基");
		assertTrue(answer(home) instanceof JsonFood);
		View card = row(home, 2);
		LinearLayout shops = (LinearLayout) card.findViewById(R.id.ll_chatitem_food);
		View more = card.findViewById(R.id.food_list_get_more);
		// The card first shows five shops; "more" adds two and then hides itself.
		assertEquals(5, shops.getChildCount());
		more.performClick();
		assertEquals(7, shops.getChildCount());
		assertEquals(View.GONE, more.getVisibility());
		card.findViewById(R.id.ll_chatting_item_food_guanggao).performClick();
		Intent ad = opened(home, AdActivity.class);
		// The banner opens AdActivity with the card's id and city.
		assertEquals("1", ad.getStringExtra("id"));
		assertEquals("成都市", ad.getStringExtra("caty"));
		View shop = shops.getChildAt(0);
		assertEquals("肯德基(双楠店)", text(shop, R.id.tv_chatting_item_food_name));
		// The first shop's extra-numbers toggle is hidden. The loop finds the first shop whose
		// toggle is shown, and it relies on one existing among the seven rows.
		assertEquals(View.GONE, shop.findViewById(R.id.morephones).getVisibility());
		View twoNumbers = null;
		for (int i = 0; twoNumbers == null; i++)
			if (shops.getChildAt(i).findViewById(R.id.morephones).getVisibility() == View.VISIBLE)
				twoNumbers = shops.getChildAt(i);
		View extra = twoNumbers.findViewById(R.id.ll_show_morephones);
		assertEquals(View.GONE, extra.getVisibility());
		twoNumbers.findViewById(R.id.morephones).performClick();
		assertEquals(View.VISIBLE, extra.getVisibility());
		shop.findViewById(R.id.food_item_ll).performClick();
		// Tapping a shop opens a dialog whose call button dials that shop's number.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.iv_fooviewcall).performClick();
		assertCall(home, "028-87051122");
		// a shop without numbers shows no phone line
		ask(home, "附近的德克士");
		// The second card is at position 4. Its second shop has no numbers, so its phone line is
		// hidden.
		View bare = list(home).getAdapter().getView(4, null, list(home));
		View noPhones = ((LinearLayout) bare.findViewById(R.id.ll_chatitem_food)).getChildAt(1);
		assertEquals("德克士(春熙路甜品站)", text(noPhones, R.id.tv_chatting_item_food_name));
		assertEquals(View.GONE, noPhones.findViewById(R.id.tv_chatting_item_food_phone).getVisibility());
	}

	@Test
	public void brandWithoutShopsShowsBrandCardElseText() {
		HomeActivity home = home();
		ask(home, "哪里有星巴克");
		// A brand with no shops nearby gets a brand card, here with id "2".
		assertEquals("2", ((Brand) answer(home)).getId());
		row(home, 2).findViewById(R.id.ll_brand_guanggao).performClick();
		Intent ad = opened(home, AdActivity.class);
		assertEquals("2", ad.getStringExtra("id"));
		assertEquals("成都市", ad.getStringExtra("caty"));
		ask(home, "附近的火锅");
		// When nothing at all is found, the reply is text instead of a card.
		assertEquals("抱歉，附近没有找到“火锅”", answer(home));
	}

	@Test
	public void mapQuestionOpensRoute() {
		HomeActivity home = home();
		ask(home, "去春熙路怎么走");
		// A route question opens BaiActivity directly, passing the place as the address.
		assertEquals("春熙路", opened(home, BaiActivity.class).getStringExtra("address"));
	}

	@Test
	public void webSearchOpensResultPage() {
		HomeActivity home = home();
		ask(home, "搜索熊猫");
		// The expected URL uses the same stub.port lookup and default, so it matches whatever port
		// the run sets.
		assertEquals("http://127.0.0.1:" + Integer.getInteger("stub.port", 18080) + "/search?q=%E7%86%8A%E7%8C%AB",
				opened(home, FlightWebActivity.class).getStringExtra("url"));
	}

	@Test
	public void otherQuestionShowsTextAndDialogPanel() {
		HomeActivity home = home();
		ask(home, "你好");
		String reply = "抱歉，我没有听懂您说的“你好”，请换个说法试试吧";
		assertEquals(reply, answer(home));
		// An unrecognised question shows its text both in the chat and in the dialog panel.
		assertEquals(View.VISIBLE, home.findViewById(R.id.dailog).getVisibility());
		assertEquals(reply, text(home.findViewById(R.id.dailog), R.id.tv_dailog));
		home.findViewById(R.id.btn_baidu).performClick();
		opened(home, LifeHelperMainActivity.class);
		// The voice bar is opened before "retype" so that the reset to the edit bar is visible in
		// the checks.
		home.findViewById(R.id.yuyin_btn).performClick();
		home.findViewById(R.id.btn_chongxinshuru).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.dailog).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.Edit_bottom).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.Talk_bottom).getVisibility());
	}

	@Test
	public void voiceAsksWhatWasHeardOrToastsTheError() {
		// The old value is saved so the finally block can restore it or clear it.
		String old = System.getProperty("usc.speech");
		try {
			final HomeActivity home = home();
			home.findViewById(R.id.yuyin_btn).performClick();
			assertEquals(View.GONE, home.findViewById(R.id.Edit_bottom).getVisibility());
			assertEquals(View.VISIBLE, home.findViewById(R.id.Talk_bottom).getVisibility());
			// With no usc.speech value nothing is heard, so the only effect is a toast and the
			// list keeps its one row.
			System.clearProperty("usc.speech");
			talk(home);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return "没有听到说话".equals(ShadowToast.getTextOfLatestToast());
				}
			});
			assertEquals(1, list(home).getAdapter().getCount());
			System.setProperty("usc.speech", "你好");
			// Each spoken question adds a question row and a reply row, so the count goes from 1
			// to 3 and then to 5.
			for (final int rows : new int[] {3, 5}) {
				talk(home);
				waitFor(new Callable<Boolean>() {
					public Boolean call() {
						return list(home).getAdapter().getCount() == rows;
					}
				});
			}
			// Position 3 is the second spoken question.
			assertEquals("你好", message(home, 3));
			assertEquals("抱歉，我没有听懂您说的“你好”，请换个说法试试吧", answer(home));
			// The record tip keeps the last heard text but is hidden once the reply arrives.
			assertEquals("你好", text(home.findViewById(R.id.chat_optrmenu_recordtip), R.id.textrecordtitle));
			assertEquals(View.GONE, home.findViewById(R.id.chat_optrmenu_recordtip).getVisibility());
			home.findViewById(R.id.Btnkeyboard).performClick();
			assertEquals(View.VISIBLE, home.findViewById(R.id.Edit_bottom).getVisibility());
		} finally {
			if (old == null) {
				System.clearProperty("usc.speech");
			} else {
				System.setProperty("usc.speech", old);
			}
		}
	}

	@Test
	public void longPressOnOwnQuestionAsksItAgain() {
		final HomeActivity home = home();
		ask(home, "你好");
		// A long press on the user's own question at row 1 sends it again, which adds rows 3 and
		// 4.
		row(home, 1).findViewById(R.id.tv_chatcontent).performLongClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list(home).getAdapter().getCount() == 5;
			}
		});
		assertEquals("你好", message(home, 3));
	}

	@Test
	public void shortcutsOpenTheirScreens() {
		HomeActivity home = home();
		View morell = home.findViewById(R.id.morell);
		home.findViewById(R.id.iv_acthome_list).performClick();
		assertEquals(View.VISIBLE, morell.getVisibility());
		// Button i must open screens[i] with type i + 1; only the third, the admin button, also
		// passes the city.
		int[] buttons = {R.id.iv_acthome_kuaidi, R.id.iv_acthome_bank, R.id.iv_acthome_admin, R.id.iv_acthome_sale,
				R.id.iv_acthome_jichang};
		Class<?>[] screens = {MoreActivity.class, BankActivity.class, MoreActivity.class, MoreActivity.class,
				MoreActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Intent intent = opened(home, screens[i]);
			assertEquals(i + 1, intent.getIntExtra("type", 0));
			assertEquals(i == 2 ? "成都市" : null, intent.getStringExtra("city"));
		}
		home.findViewById(R.id.iv_acthome_list).performClick();
		assertEquals(View.GONE, morell.getVisibility());
	}

	@Test
	public void menuFeedbackOpensIdea() {
		HomeActivity home = home();
		home.findViewById(R.id.homeBtnView).performClick();
		app().getLatestPopupWindow().getContentView().findViewById(R.id.ll_menue_yijian).performClick();
		opened(home, IdeaActivity.class);
		// Choosing a menu entry also closes the popup.
		assertFalse(app().getLatestPopupWindow().isShowing());
	}

	@Test
	public void blankSendAddsNothing() {
		HomeActivity home = home();
		((EditText) home.findViewById(R.id.et_sendmessage)).setText("  ");
		home.findViewById(R.id.btn_send).performClick();
		// Running the main looper lets any posted work finish before the count is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list(home).getAdapter().getCount());
	}

	@Test
	public void failedOrUnreadableReplyToastsAndMarksQuestionSent() {
		String old = YzsBaseData.mAppServerDomain;
		try {
			HomeActivity home = home();
			// Port 1 on localhost is used so that the request fails.
			YzsBaseData.mAppServerDomain = "http://127.0.0.1:1";
			sendAndAwaitToast(home, "你好", "您的网络出错啦！");
			// A failed request adds no reply row, yet the question row is still marked as sent
			// successfully.
			assertEquals(2, list(home).getAdapter().getCount());
			assertEquals(ChatMsgEntity.MessageStatus.success.getValue(),
					((ChatMsgEntity) list(home).getAdapter().getItem(1)).getmMsgStat());
			// Pointing the domain at the search page gives a reply that cannot be parsed, so there
			// is a parse-error toast and again only the question row is added.
			YzsBaseData.mAppServerDomain = "http://127.0.0.1:" + Integer.getInteger("stub.port", 18080) + "/search?q=";
			sendAndAwaitToast(home, "你好", "数据解析出错");
			assertEquals(3, list(home).getAdapter().getCount());
		} finally {
			YzsBaseData.mAppServerDomain = old;
		}
	}

	// ---------------------------------------------------------------- helpers

	private static HomeActivity contactsHome() {
		// Registers the test ContactsProvider under the contacts authority before the screen
		// starts, so contact lookups read from it.
		Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
		return home();
	}

	private static ListView list(HomeActivity home) {
		return (ListView) home.findViewById(R.id.chatListView);
	}

	private static Object message(HomeActivity home, int position) {
		return ((ChatMsgEntity) list(home).getAdapter().getItem(position)).getMessage();
	}

	/** The newest row's message. */
	private static Object answer(HomeActivity home) {
		return message(home, list(home).getAdapter().getCount() - 1);
	}

	/** The chat row at that position as shown on screen. */
	private static View row(HomeActivity home, int position) {
		return child(list(home), position);
	}

	private static View child(ListView list, int position) {
		// The main looper is idled so that pending layout runs. getChildAt counts only on-screen
		// rows, so the first visible position is subtracted, and a row scrolled off gives null and
		// fails.
		shadowOf(Looper.getMainLooper()).idle();
		View view = list.getChildAt(position - list.getFirstVisiblePosition());
		assertTrue("row " + position + " not on screen", view != null);
		return view;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static Intent opened(Activity activity, Class<?> screen) {
		Intent intent = started(activity);
		// Checks the explicit target class, so implicit intents fail here.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void assertCall(Activity activity, String number) {
		Intent intent = started(activity);
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		assertEquals("tel:" + number, intent.getDataString());
	}

	private static ListView numberPanel(HomeActivity home, String title, int rows) {
		assertEquals(View.VISIBLE, home.findViewById(R.id.phonenum_list).getVisibility());
		assertEquals(title, ((TextView) home.findViewById(R.id.call_name)).getText().toString());
		ListView numbers = (ListView) home.findViewById(R.id.number_list);
		assertEquals(rows, numbers.getAdapter().getCount());
		return numbers;
	}

	/** Holds the talk button down and lets go. */
	private static void talk(HomeActivity home) {
		View button = home.findViewById(R.id.BtnTalk);
		// A press and release at the same point and at time 0, which is enough to start and stop
		// one recording.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private static void sendAndAwaitToast(HomeActivity home, String question, final String toast) {
		((EditText) home.findViewById(R.id.et_sendmessage)).setText(question);
		home.findViewById(R.id.btn_send).performClick();
		// Waits for this exact toast text, so the other toasts shown meanwhile are ignored.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return toast.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
