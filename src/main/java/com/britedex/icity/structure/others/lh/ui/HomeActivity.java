/*
 * Main chat screen. A typed, re-asked or speech-recognized question is added to the chat list,
 * then sent to the semantic server on a new background thread, and the reply is routed by its
 * service name. Local shop search and the 114 lookup also run off the main thread. Results and
 * errors come back as messages to mHandler, which updates the list, toasts or dials on the UI
 * thread. The activity registers with the application as an observer of recognition events in
 * onCreate and deregisters in onDestroy.
 */
package com.britedex.icity.structure.others.lh.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.britedex.icity.structure.others.lh.adapter.AddAdapterData;
import com.britedex.icity.structure.others.lh.adapter.ChatMsgEntity;
import com.britedex.icity.structure.others.lh.adapter.OneText;
import com.britedex.icity.structure.others.lh.adapter.OneTextAdapter;
import com.britedex.icity.structure.others.lh.adapter.TwoText;
import com.britedex.icity.structure.others.lh.adapter.TwoTextAdapter;
import com.britedex.icity.structure.others.lh.application.LifeHelperApplication;
import com.britedex.icity.structure.others.lh.basedata.YzsBaseData;
import com.britedex.icity.structure.others.lh.function.PhoneManager;
import com.britedex.icity.structure.others.lh.function.QuNaErInterface;
import com.britedex.icity.structure.others.lh.function.SearchContactTool;
import com.britedex.icity.structure.others.lh.http.DefaultHttpRequest;
import com.britedex.icity.structure.others.lh.http.SoapClient;
import com.britedex.icity.structure.others.lh.myinterface.Observable.ObServer;
import com.britedex.icity.structure.others.lh.myinterface.Observable.Observable;
import com.britedex.icity.structure.others.lh.po.Brand;
import com.britedex.icity.structure.others.lh.po.Json114;
import com.britedex.icity.structure.others.lh.po.JsonCall;
import com.britedex.icity.structure.others.lh.po.JsonFood;
import com.britedex.icity.structure.others.lh.po.JsonHead;
import com.britedex.icity.structure.others.lh.po.JsonPrase;
import com.britedex.icity.structure.others.lh.po.NluServiceName;
import com.britedex.icity.structure.others.lh.tools.HandEventDefine;
import com.britedex.icity.structure.others.lh.tools.InputUtil;
import com.britedex.icity.structure.others.lh.utils.Constant;
import com.lh.cmbw.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * 主界面：文字或语音提问，回答以卡片显示在对话列表中。
 */
public class HomeActivity extends Activity implements ObServer, View.OnClickListener {

	/** 长按自己的问题 */
	public interface onMyItemClick {
		/**
		 * Callback from the chat adapter with the tapped entry. The implementation in onCreate
		 * re-asks the entry's message and ignores view and self.
		 */
		void onItemClick(ChatMsgEntity entity, View view, boolean self);
	}

	/** 回答条目的子项点击，交给列表适配器 */
	public interface onMyItemSubClick {
	}

	private LifeHelperApplication mApplication;
	/**
	 * Owns the chat list adapter; questions and answer cards are added through it.
	 */
	private AddAdapterData mData;
	private ListView chatListView;
	private EditText et_sendmessage;
	/**
	 * Panels toggled by the buttons: editBottom and talkBottom swap between text and voice input,
	 * morell is the extra shortcut row, phonenumList is the number picker and dailog is the answer
	 * box.
	 */
	private View editBottom, talkBottom, recordTip, morell, phonenumList, dailog;
	private TextView textrecordtitle;
	/**
	 * Kept in a field so the menu item's listener can dismiss it; each press of the home button
	 * builds a new one.
	 */
	private PopupWindow menu;

	/**
	 * Created with the activity, so messages are handled on the main thread; background threads
	 * post here because views may only be touched from that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message before dispatch, error messages included.
			mData.upDateMsgStata();
			switch (msg.what) {
			case HandEventDefine.EVENT_YYY_RESULT:
				showAnswer((JsonPrase) msg.obj);
				break;
			case HandEventDefine.EVENT_DO_CALL:
				call((JsonCall) msg.obj);
				break;
			case HandEventDefine.EVENT_114_RESULT:
				Json114 json114 = (Json114) msg.obj;
				// Stores the inner Json114 on the application, then adds the whole wrapper as an
				// answer card.
				mApplication.setmJson114(json114.getJson114());
				mData.addAdapterItem(true, 0, json114);
				break;
			case HandEventDefine.EVENT_DIANPING_RESULT:
				// obj is a JsonFood, a Brand or a plain text, sent by searchShops or search114,
				// and is added as is.
				mData.addAdapterItem(true, 0, msg.obj);
				break;
			case HandEventDefine.EVENT_NET_TIMEOUT:
				Toast.makeText(HomeActivity.this, "网络超时，请重试", Toast.LENGTH_LONG).show();
				break;
			case HandEventDefine.EVENT_NET_ERROR:
				Toast.makeText(HomeActivity.this, "您的网络出错啦！", Toast.LENGTH_LONG).show();
				break;
			case HandEventDefine.EVENT_NET_DATAERROR:
				Toast.makeText(HomeActivity.this, "数据解析出错", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ictity_114_act_home);
		mApplication = (LifeHelperApplication) getApplication();
		// Paired with deleteObserver in onDestroy, so a destroyed activity stops receiving
		// recognition callbacks.
		mApplication.addObserver(this);
		mData = new AddAdapterData(this, new onMyItemClick() {
			// 长按自己的问题：再问一次
			@Override
			public void onItemClick(ChatMsgEntity entity, View view, boolean self) {
				ask((String) entity.getMessage());
			}
		}, new onMyItemSubClick() {
		});
		chatListView = (ListView) findViewById(R.id.chatListView);
		chatListView.setAdapter(mData.mAdapter);
		chatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only rows holding 114 data open the result screen; taps on other rows do
				// nothing.
				if (((ChatMsgEntity) parent.getItemAtPosition(position)).getMessage() instanceof Json114) {
					startActivity(new Intent(HomeActivity.this, C114ResultActivity.class));
				}
			}
		});
		et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
		editBottom = findViewById(R.id.Edit_bottom);
		talkBottom = findViewById(R.id.Talk_bottom);
		recordTip = findViewById(R.id.chat_optrmenu_recordtip);
		textrecordtitle = (TextView) findViewById(R.id.textrecordtitle);
		morell = findViewById(R.id.morell);
		phonenumList = findViewById(R.id.phonenum_list);
		dailog = findViewById(R.id.dailog);
		// All these buttons share onClick, which switches on the view id.
		int[] buttons = {R.id.btn_send, R.id.yuyin_btn, R.id.Btnkeyboard, R.id.iv_acthome_list,
				R.id.iv_acthome_kuaidi, R.id.iv_acthome_bank, R.id.iv_acthome_admin, R.id.iv_acthome_sale,
				R.id.iv_acthome_jichang, R.id.homeBtnView, R.id.phonenum_list_btn_cancel, R.id.btn_baidu,
				R.id.btn_chongxinshuru};
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		// Push to talk: pressing clears the stored talk text and starts recognition, and releasing
		// stops it. The recognized text arrives later through update. Returning true consumes
		// every touch, so the button never receives a click.
		findViewById(R.id.BtnTalk).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mApplication.initTalkText();
					mApplication.recognizer.start();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					mApplication.recognizer.stop();
				}
				return true;
			}
		});
	}

	@Override
	protected void onDestroy() {
		mApplication.deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			// The field is cleared before asking; because ask drops blank text, an empty send only
			// clears the field.
			String text = et_sendmessage.getText().toString();
			et_sendmessage.setText("");
			ask(text);
			break;
		case R.id.yuyin_btn:
			InputUtil.hideInput(this, et_sendmessage);
			editBottom.setVisibility(View.GONE);
			talkBottom.setVisibility(View.VISIBLE);
			break;
		case R.id.Btnkeyboard:
		// Both the keyboard button and the re-enter button close the answer box and switch back to
		// text input.
		case R.id.btn_chongxinshuru:
			dailog.setVisibility(View.GONE);
			talkBottom.setVisibility(View.GONE);
			editBottom.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_acthome_list:
			morell.setVisibility(morell.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.iv_acthome_kuaidi:
			// Each shortcut passes its own type extra; only type 3 also passes the current city.
			startActivity(new Intent(this, MoreActivity.class).putExtra("type", 1));
			break;
		case R.id.iv_acthome_bank:
			startActivity(new Intent(this, BankActivity.class).putExtra("type", 2));
			break;
		case R.id.iv_acthome_admin:
			startActivity(new Intent(this, MoreActivity.class).putExtra("type", 3)
					.putExtra("city", mApplication.getCity()));
			break;
		case R.id.iv_acthome_sale:
			startActivity(new Intent(this, MoreActivity.class).putExtra("type", 4));
			break;
		case R.id.iv_acthome_jichang:
			startActivity(new Intent(this, MoreActivity.class).putExtra("type", 5));
			break;
		case R.id.homeBtnView:
			View menuView = View.inflate(this, R.layout.ictity_114_menu_list, null);
			menuView.findViewById(R.id.ll_menue_yijian).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					menu.dismiss();
					startActivity(new Intent(HomeActivity.this, IdeaActivity.class));
				}
			});
			// -2 is WRAP_CONTENT for both width and height; focusable lets the popup take focus.
			menu = new PopupWindow(menuView, -2, -2, true);
			menu.showAsDropDown(v);
			break;
		case R.id.phonenum_list_btn_cancel:
			phonenumList.setVisibility(View.GONE);
			break;
		case R.id.btn_baidu:
			startActivity(new Intent(this, LifeHelperMainActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 语音识别的结果
	 */
	@Override
	public void update(Observable o, Object arg) {
		// RECORDING shows the tip and refreshes the live transcript. RECORDEND hides the tip, then
		// either asks the final text or toasts the recognizer's error. Any other arg is ignored.
		if (YzsBaseData.YZS_RECORDING.equals(arg)) {
			recordTip.setVisibility(View.VISIBLE);
			textrecordtitle.setText(mApplication.getTalkText());
		} else if (YzsBaseData.YZS_RECORDEND.equals(arg)) {
			recordTip.setVisibility(View.GONE);
			if (mApplication.isTalkSuccess()) {
				ask(mApplication.getTalkText());
			} else {
				Toast.makeText(this, mApplication.getTalkError(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 提问：显示问题，在后台线程请求语义服务
	 */
	private void ask(final String text) {
		// Null or whitespace-only text is dropped before anything is shown.
		if (text == null || text.trim().length() == 0) {
			return;
		}
		// The question card is added at once on the calling thread. Each question then gets its
		// own thread, so replies to quick successive questions may arrive in any order.
		mData.addAdapterItem(false, 0, text);
		new Thread() {
			public void run() {
				// Sends "lat,lng" from the application's fix when location succeeded, otherwise
				// the default YzsBaseData.mGPS.
				String gps = mApplication.isLocationSuccess() ? mApplication.latitude + ","
						+ mApplication.longitude : YzsBaseData.mGPS;
				// text and city are URI-encoded; gps is appended raw, comma included.
				String url = YzsBaseData.mAppServerDomain + "/service/iss?method=iss.getTalk&appkey="
						+ YzsBaseData.appkey + "&appver=" + YzsBaseData.appver + "&ver="
						+ YzsBaseData.mTalkVersion + "&text=" + Uri.encode(text) + "&city="
						+ Uri.encode(mApplication.getCity()) + "&gps=" + gps;
				String reply = request(url);
				// request has already posted the timeout or error message, so the thread just
				// ends.
				if (reply == null) {
					return;
				}
				JsonPrase prase;
				try {
					prase = new JsonPrase(reply);
				} catch (IllegalArgumentException e) {
					mHandler.sendEmptyMessage(HandEventDefine.EVENT_NET_DATAERROR);
					return;
				}
				String service = prase.getHead().getService();
				// Local search stays on this background thread and posts its own result. Call
				// requests and every other service go through the handler so they are handled on
				// the UI thread.
				if (NluServiceName.LOCALSEARCH.equals(service)) {
					searchShops(prase.getJsonSerach().getKeyword(), prase.getJsonSerach().getCity());
				} else if (NluServiceName.CALL.equals(service)) {
					mHandler.obtainMessage(HandEventDefine.EVENT_DO_CALL, prase.getJsonCall()).sendToTarget();
				} else {
					mHandler.obtainMessage(HandEventDefine.EVENT_YYY_RESULT, prase).sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * GET on the calling thread; a failure goes to the handler and gives null.
	 */
	private String request(String url) {
		try {
			// 5000 ms is used for both the connect and the read timeout.
			return DefaultHttpRequest.getHttpResponse(url, "GET", 5000);
		} catch (SocketTimeoutException e) {
			// Timeouts and all other failures get different toasts; both return null, and callers
			// must stop on null.
			mHandler.sendEmptyMessage(HandEventDefine.EVENT_NET_TIMEOUT);
		} catch (Exception e) {
			mHandler.sendEmptyMessage(HandEventDefine.EVENT_NET_ERROR);
		}
		return null;
	}

	private void showAnswer(JsonPrase prase) {
		JsonHead head = prase.getHead();
		String service = head.getService();
		// answer is the general text if present, otherwise the semantic no-data header, otherwise
		// null. It is the fallback for weather and the whole answer for services not listed below.
		String answer = head.getGeneral() != null ? head.getGeneral().getText()
				: head.getSemantic() != null ? head.getSemantic().getNoDataHeader() : null;
		if (NluServiceName.WEATHER.equals(service)) {
			// Weather shows the structured card when it was parsed, otherwise the text answer.
			mData.addAdapterItem(true, 0, prase.getmJsonWeather() != null ? prase.getmJsonWeather() : answer);
		} else if (NluServiceName.FLIGHT.equals(service)) {
			mData.addAdapterItem(true, 0, prase.getJsonFlight());
			// The flight card is added first; a return date then selects returnTicketFlight, and
			// its absence selects singleTicketFlight.
			if (prase.getJsonFlight().getReturnDate() != null) {
				QuNaErInterface.returnTicketFlight(this, prase);
			} else {
				QuNaErInterface.singleTicketFlight(this, prase);
			}
		} else if (NluServiceName.MAP.equals(service)) {
			// Map and web search open another screen and add no answer card to the chat.
			startActivity(new Intent(this, BaiActivity.class).putExtra("address", prase.getJsonMap().getToPOI()));
		} else if (NluServiceName.WEBSEARCH.equals(service)) {
			startActivity(new Intent(this, FlightWebActivity.class).putExtra("url", prase.getJsonWebSearch().getUrl()));
		} else {
			// Any other service adds the text as a card and also shows it in the answer box;
			// answer may be null here.
			mData.addAdapterItem(true, 0, answer);
			((TextView) findViewById(R.id.tv_dailog)).setText(answer);
			dailog.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 打电话：号码直接拨打，否则查联系人，找不到时查114
	 */
	private void call(JsonCall call) {
		// A number in the reply is dialed at once, with no contact lookup.
		if (call.getNumber() != null) {
			PhoneManager.call(this, call.getName(), call.getNumber());
			return;
		}
		final String name = call.getName();
		// The contact lookup runs on the UI thread, because call is reached from the handler; only
		// the 114 search, which goes over the network, moves to a new thread.
		ArrayList<Bundle> contacts = SearchContactTool.getInstance().getPersonNumber(name, this);
		if (contacts == null || contacts.isEmpty()) {
			new Thread() {
				public void run() {
					search114(name);
				}
			}.start();
		} else if (contacts.size() == 1 && contacts.get(0).getInt("count") == 1) {
			// One contact with exactly one number is dialed directly; several numbers or several
			// contacts open the picker.
			PhoneManager.call(this, contacts.get(0).getString("name"), contacts.get(0).getString("number0"));
		} else {
			showNumbers(contacts);
		}
	}

	private void showNumbers(ArrayList<Bundle> contacts) {
		// numbers, oneTexts and twoTexts are filled in the same loop, so a list position indexes
		// numbers directly whichever adapter is used. For example, contact A with 2 numbers and
		// contact B with 1 give rows A0, A1 and B0 at positions 0, 1 and 2.
		final ArrayList<String> numbers = new ArrayList<String>();
		ArrayList<OneText> oneTexts = new ArrayList<OneText>();
		ArrayList<TwoText> twoTexts = new ArrayList<TwoText>();
		for (Bundle contact : contacts) {
			for (int i = 0; i < contact.getInt("count"); i++) {
				String number = contact.getString("number" + i);
				numbers.add(number);
				oneTexts.add(new OneText(number));
				twoTexts.add(new TwoText(contact.getString("name"), number));
			}
		}
		((TextView) findViewById(R.id.call_name)).setText(contacts.size() == 1 ? contacts.get(0).getString("name") : "请选择联系人");
		ListView numberList = (ListView) findViewById(R.id.number_list);
		// A single contact shows bare numbers under its name as the title; several contacts show a
		// name and a number on each row.
		numberList.setAdapter(contacts.size() == 1 ? new OneTextAdapter(this, oneTexts) : new TwoTextAdapter(this, twoTexts));
		numberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				phonenumList.setVisibility(View.GONE);
				// The name is passed as null; PhoneManager uses the name only for its log line.
				PhoneManager.call(HomeActivity.this, null, numbers.get(position));
			}
		});
		phonenumList.setVisibility(View.VISIBLE);
	}

	/**
	 * 114查号，在后台线程
	 */
	private void search114(String keyWord) {
		Json114 json114 = null;
		try {
			// Any exception from the SOAP call, not only a network failure, becomes the
			// network-error toast.
			json114 = new Json114(SoapClient.start(this, keyWord, null, "search", 1, "",
					mApplication.getCity(), mApplication.addr));
		} catch (Exception e) {
			mHandler.sendEmptyMessage(HandEventDefine.EVENT_NET_ERROR);
			return;
		}
		Json114 data = json114.getJson114();
		// A 114 answer counts only if the inner data has at least one entry in data or in
		// gpsdatas. Otherwise a not-found text is sent down the DIANPING path, which adds it as a
		// plain text card.
		if (data != null && ((data.getData() != null && data.getData().size() > 0)
				|| (data.getGpsdatas() != null && data.getGpsdatas().size() > 0))) {
			mHandler.obtainMessage(HandEventDefine.EVENT_114_RESULT, json114).sendToTarget();
		} else {
			mHandler.obtainMessage(HandEventDefine.EVENT_DIANPING_RESULT, "抱歉，没有找到“" + keyWord + "”的电话").sendToTarget();
		}
	}

	/**
	 * 周边搜索，在后台线程：商家卡片，没有商家时品牌卡片
	 */
	private void searchShops(String keyword, String city) {
		// Saves the city from the parsed reply under "city" in the "fod" preferences before the
		// request. commit writes synchronously, which blocks only this background thread.
		getSharedPreferences("fod", Context.MODE_PRIVATE).edit().putString("city", city).commit();
		// keyword and city are URI-encoded; lng and lat are appended as raw doubles.
		String reply = request(Constant.SERVER_URL + "dp_databrandApi.jsp?brand=" + Uri.encode(keyword)
				+ "&city=" + Uri.encode(city) + "&lng=" + mApplication.longitude + "&lat=" + mApplication.latitude);
		if (reply == null) {
			return;
		}
		// The outer JsonFood only parses; getJsonFood returns the parsed instance, which is null
		// when Gson yields nothing, for example on an empty reply.
		JsonFood food = new JsonFood(reply).getJsonFood();
		Object answer = "抱歉，附近没有找到“" + keyword + "”";
		// Order of choice: the shop card if there is at least one shop, else a brand card when
		// common is present and not "no", else the not-found text.
		if (food != null && food.getData() != null && food.getData().size() > 0) {
			answer = food;
		} else if (food != null && food.getCommon() != null && !food.getCommon().equals("no")) {
			Brand brand = new Brand();
			brand.setId(food.getId());
			brand.setName(food.getName());
			brand.setPic(food.getPic());
			brand.setCity(city);
			answer = brand;
		}
		mHandler.obtainMessage(HandEventDefine.EVENT_DIANPING_RESULT, answer).sendToTarget();
	}
}
