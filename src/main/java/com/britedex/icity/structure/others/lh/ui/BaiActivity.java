/*
 * Shows a start address (the application's stored addr) and a destination (the "address" extra),
 * and lets the user choose walking, bus or car. Choosing bus runs a Baidu MKSearch transit query
 * and lists each returned plan as an inflated row inside ll_map. The find button instead hands
 * fromPOI, toPOI and method to RoutePlanDemo. select() creates the search and its listener, then
 * either posts message 0 at once or waits for a location fix in getLocationData. The handler turns
 * message 0 into SearchProcess(String), and the result comes back in onGetTransitRouteResult. The
 * fields method, start, end, mSearch and dialog are shared across these steps.
 */
package com.britedex.icity.structure.others.lh.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKEvent;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.britedex.icity.structure.others.lh.application.LifeHelperApplication;
import com.britedex.icity.structure.others.lh.po.Bus;
import com.britedex.icity.structure.others.lh.tools.HandEventDefine;
import com.lh.cmbw.R;

import java.util.ArrayList;
import java.util.List;

public class BaiActivity extends Activity implements View.OnClickListener {
	// 搜索相关
	private MKSearch mSearch;
	/**
	 * Holds "WALK", "BUS" or "CAR" after a mode button is tapped; while it is null, both search
	 * methods fall back to a transit search.
	 */
	private String method = null;

	private TransitOverlay transitOverlay = null;

	/**
	 * Filled by onGetPoiResult with the uids of POIs whose ePoiType is 2; busLineIndex walks
	 * through them in SearchNextBusline.
	 */
	private List<String> busLineIDList = new ArrayList<String>();

	private MKRoute route = null;
	private int busLineIndex = 0;

	private Button btn_open;
	private ImageButton lb_walk, lb_bus, lb_car;
	private TextView tv_start, tv_end;
	private String start, end;
	private MapView mMapView;
	private LifeHelperApplication mApplication;
	private Intent intent;
	private LinearLayout layout;

	private ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ictity_114_map);
		mApplication = (LifeHelperApplication) getApplication();
		// start may be the "CURRENT_LOC" marker, which SearchProcess(String) replaces with the
		// current coordinates.
		start = mApplication.addr;
		intent = getIntent();
		end = intent.getStringExtra("address");
		lb_walk = (ImageButton) findViewById(R.id.map_walk);
		lb_walk.setOnClickListener(this);
		lb_bus = (ImageButton) findViewById(R.id.map_bus);
		lb_bus.setOnClickListener(this);
		lb_car = (ImageButton) findViewById(R.id.map_car);
		lb_car.setOnClickListener(this);

		btn_open = (Button) findViewById(R.id.map_btn_find);
		btn_open.setOnClickListener(this);

		tv_start = (TextView) findViewById(R.id.map_start);
		tv_start.setText("起点：" + start);
		tv_end = (TextView) findViewById(R.id.map_end);
		tv_end.setText("终点:" + end);
		layout = (LinearLayout) findViewById(R.id.ll_map);
		dialog = new ProgressDialog(this);
	}

	@Override
	public void onClick(View view) {
		// 对按钮的监听
		switch (view.getId()) {
		// Walk and car only record the mode, swap the icons and hide the results list; no search
		// runs until the find button is tapped.
		case R.id.map_walk:
			method = "WALK";
			lb_bus.setImageResource(R.drawable.ictity_114_ic_route_bus_normal);
			lb_car.setImageResource(R.drawable.ictity_114_ic_route_car_normal);
			lb_walk.setImageResource(R.drawable.ictity_114_ic_route_foot_pressed);
			layout.setVisibility(View.GONE);
			break;
		case R.id.map_bus:
			method = "BUS";
			lb_bus.setImageResource(R.drawable.ictity_114_ic_route_bus_pressed);
			lb_car.setImageResource(R.drawable.ictity_114_ic_route_car_normal);
			lb_walk.setImageResource(R.drawable.ictity_114_ic_route_foot_normal);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setCancelable(true);
			dialog.setMessage("公交线路查询中...");
			// The dialog is cancelable so the user can dismiss it; otherwise it is closed by the
			// transit result callback.
			dialog.show();
			layout.setVisibility(View.VISIBLE);
			select();
			break;
		case R.id.map_car:
			method = "CAR";
			lb_bus.setImageResource(R.drawable.ictity_114_ic_route_bus_normal);
			lb_car.setImageResource(R.drawable.ictity_114_ic_route_car_pressed);
			lb_walk.setImageResource(R.drawable.ictity_114_ic_route_foot_normal);
			layout.setVisibility(View.GONE);
			break;
		case R.id.map_btn_find:
			// When the map engine is not ready, this branch only initializes it, so the user must
			// tap again to move on. No break follows, but the default case only breaks.
			if (mApplication.mBMapManager == null
					|| mApplication.isBdSDKConnect() == false) {
				mApplication.initEngineManager();
			} else {
				Intent intent = new Intent();
				intent.setClass(BaiActivity.this, RoutePlanDemo.class);
				Bundle b = new Bundle();
				b.putString("fromPOI", start);
				b.putString("toPOI", end);
				// method is still null here if no mode button was tapped.
				b.putString("method", method);
				intent.putExtras(b);
				startActivity(intent);
				finish();
			}
		default:
			break;
		}
	}

	private void select() {
		// A new MKSearch and listener are created on every bus tap; results are delivered to this
		// listener's callbacks.
		mSearch = new MKSearch();
		mSearch.init(mApplication.mBMapManager, new MKSearchListener() {

			// 处理公交导航结果
			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
				// 起点或终点有歧义，需要选择具体的城市列表或地址列表
				if (error == MKEvent.ERROR_ROUTE_ADDR) {
					// On an ambiguous address, the search is retried with the first candidate from
					// each list, through the overload that takes resolved POIs.
					ArrayList<MKPoiInfo> stPois = res.getAddrResult().mStartPoiList;
					ArrayList<MKPoiInfo> enPois = res.getAddrResult().mEndPoiList;
					if (stPois != null && stPois.size() > 0 && enPois != null
							&& enPois.size() > 0) {
						SearchProcess(method, stPois.get(0), enPois.get(0));
					}
				}
				// 计算路线方案
				if (res == null) {
					Toast.makeText(BaiActivity.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					dialog.cancel();
					return;
				} else {
					// Each plan's content, distance and time are copied into Bus objects before
					// any rows are built.
					int iNum = res.getNumPlan();
					ArrayList<Bus> buss = new ArrayList<Bus>();
					// With zero plans the dialog is cancelled with the same message as no result.
					if (iNum != 0) {
						for (int i = 0; i < iNum; i++) {
							Bus b = new Bus();
							b.setContent(res.getPlan(i).getContent());
							b.setDistance(res.getPlan(i).getDistance());
							b.setTime(res.getPlan(i).getTime());
							buss.add(b);
						}
						dialog.cancel();
					} else {
						Toast.makeText(BaiActivity.this, "抱歉，未找到结果",
								Toast.LENGTH_SHORT).show();
						dialog.cancel();
					}
					if (layout != null) {
						// Rows from the previous query are removed first, so the list shows only
						// the latest plans.
						layout.removeAllViews();
						for (int i = 0; i < buss.size(); i++) {
							View map_item = View.inflate(BaiActivity.this,
									R.layout.ictity_114_map_item, null);
							TextView tv_number = (TextView) map_item
									.findViewById(R.id.tv_map_item);
							TextView tv_time = (TextView) map_item
									.findViewById(R.id.tv_map_time);
							TextView tv_juli = (TextView) map_item
									.findViewById(R.id.tv_map_juli);
							TextView tv_count = (TextView) map_item
									.findViewById(R.id.tv_map_count);
							TextView tv_title = (TextView) map_item
									.findViewById(R.id.tv_map_count_title);
							String content = buss.get(i).getContent();
							// Underscores in the plan text are shown as arrows between the route
							// segments.
							if (content.contains("_")) {
								content = content.replace("_", "→");
								tv_number.setText(content);
							} else {
								tv_number.setText(content);
							}
							// time is treated as seconds. For example, 5400 gives hour 1 and min
							// (5400 - 3600) / 60 = 30, shown as "1小时30分钟"; 7200 shows "2小时"; 1500
							// shows "25分钟".
							int time = buss.get(i).getTime();
							if (time >= 60 * 60) {
								int hour = time / (60 * 60);
								int min = (time - hour * 60 * 60) / 60;
								if (min != 0) {
									tv_time.setText("大约：" + hour + "小时" + min + "分钟");
								} else {
									tv_time.setText("大约：" + hour + "小时");
								}
							} else {
								tv_time.setText("大约："
										+ buss.get(i).getTime() / 60 + "分钟");
							}

							Double juli = Double
									.valueOf(buss.get(i).getDistance());
							// Converts metres to kilometres with one decimal place: 12345 / 100 =
							// 123.45, which rounds to 123 and is divided by 10 to give 12.3.
							juli = (double) (Math.round(juli / 100)) / 10;
							tv_juli.setText("距离：" + juli + "km");

							// A TransitOverlay is built for each plan only to read its item
							// titles. The loop starts at index 1, so the first item is skipped,
							// and non-empty titles are joined with newlines.
							transitOverlay = new TransitOverlay(BaiActivity.this,
									mMapView);
							transitOverlay.setData(res.getPlan(i));

							String title = "";
							for (int j = 1; j < transitOverlay.getAllItem().size(); j++) {
								if (transitOverlay.getItem(j).getTitle() != null && !"".equals(transitOverlay.getItem(j).getTitle())) {
									title = title+transitOverlay.getItem(j).getTitle()+"\n";
								} 
							}
							tv_count.setText(title);
							Log.i("aaaaaaa", title+"xxx");
							tv_title.setText("路线详情：");
							layout.addView(map_item);
						}
					}
				}
			}

			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
				// type is compared with ERROR_ROUTE_ADDR. The uids of POIs of type 2 are
				// collected, and then the first bus-line detail search is requested.
				if (type == MKEvent.ERROR_ROUTE_ADDR) {
					int nFindNum = 0;
					MKPoiInfo findPoi = null;
					nFindNum = res.getCurrentNumPois();
					busLineIDList.clear();
					for (int i = 0; i < nFindNum; i++) {
						if (2 == res.getPoi(i).ePoiType) {
							findPoi = res.getPoi(i);
							busLineIDList.add(findPoi.uid);
							System.out.println(findPoi.uid);
						}
					}
					BaiActivity.this.SearchNextBusline();
					if (findPoi == null) {
						Toast.makeText(BaiActivity.this, "抱歉，未找到结果2",
								Toast.LENGTH_LONG).show();
						return;
					}
					route = null;
				}
				// Shows a toast whenever type is non-zero or there is no result, including after
				// the branch above.
				if (type != 0 || res == null) {
					Toast.makeText(BaiActivity.this, "抱歉，未找到结果3",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int iError) {
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult busLineResult,
					int error) {
				// A non-zero error or a missing result ends handling with a toast.
				if (error != 0 || busLineResult == null) {
					Toast.makeText(BaiActivity.this, "抱歉，未找到结果1",
							Toast.LENGTH_LONG).show();
					return;
				}
				if (error == MKEvent.ERROR_ROUTE_ADDR) {
					RouteOverlay routeOverlay = new RouteOverlay(
							BaiActivity.this, mMapView);
					routeOverlay.setData(busLineResult.getBusRoute());

					Toast.makeText(BaiActivity.this, busLineResult.getBusName(),
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onGetAddrResult(MKAddrInfo res, int type) {
			}

			@Override
			public void onGetPoiDetailSearchResult(int type, int error) {
			}

			@Override
			public void onGetShareUrlResult(MKShareUrlResult result, int type,
					int error) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
			}
			
		});
		// If a location fix already exists, the search is queued at once; otherwise the background
		// poll sends the message later.
		if (mApplication.isLocationSuccess()) {
			sendHander(handler, "", 0);
		} else {
			getLocationData();
		}
	}

	/**
	 * The handler is created in a field initializer on the UI thread, so messages posted from the
	 * polling thread are handled on the main thread, where the search calls and toasts can run.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 0 starts the search, defaulting to "BUS" when no method is chosen;
			// EVENT_NET_TIMEOUT reports a location timeout.
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					if (method != null) {
						SearchProcess(method);
					} else {
						SearchProcess("BUS");
					}

					break;
				case HandEventDefine.EVENT_NET_TIMEOUT:
					Toast.makeText(BaiActivity.this, "网络超时", Toast.LENGTH_LONG)
							.show();
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 处理各种模式的搜索
	 */
	void SearchProcess(String methodStr, MKPoiInfo poiInfo1, MKPoiInfo poiInfo2) {
		// Builds the nodes from the resolved POIs' coordinates and names, and chooses the search
		// type from the method field.
		transitOverlay = null;// 换乘结果图层
		// 设置查询
		MKPlanNode stNode = new MKPlanNode();
		stNode.pt = poiInfo1.pt;
		stNode.name = poiInfo1.name;
		MKPlanNode enNode = new MKPlanNode();
		enNode.pt = poiInfo2.pt;
		enNode.name = poiInfo2.name;
		if (method != null) {
			if (method.equals("CAR")) {
				mSearch.drivingSearch(mApplication.getCity(), stNode,
						mApplication.getCity(), enNode);
			}
			// 查询乘车路线
			else if (method.equals("BUS")) {
				int n = mSearch.transitSearch(mApplication.getCity(), stNode,
						enNode);

				Log.i("------", n+"---------");
				// 查询步行路线
			} else if (method.equals("WALK")) {
				mSearch.walkingSearch(mApplication.getCity(), stNode,
						mApplication.getCity(), enNode);
			}

		} else {
			// 默认查询乘车路线
			mSearch.transitSearch(mApplication.getCity(), stNode, enNode);
		}
	}

	
	/**
	 * Wraps the index back to 0 once it passes the end, searches one line and advances. For
	 * example, with 3 uids and an index of 3, uid 0 is searched and the index becomes 1; an empty
	 * list does nothing.
	 */
	private void SearchNextBusline() {
		if (busLineIndex >= busLineIDList.size()) {
			busLineIndex = 0;
		}
		if (busLineIndex >= 0 && busLineIndex < busLineIDList.size()
				&& busLineIDList.size() > 0) {
			mSearch.busLineSearch(start, busLineIDList.get(busLineIndex));
			busLineIndex++;
		}
	}

	private void getLocationData() {
		new Thread() {
			public void run() {
				// Checks once per second. Because i is counted after each sleep, the timeout
				// message goes out on the 31st failed check, about 31 seconds in. An interrupt
				// ends the poll without sending any message.
				int i = 0;
				while (true) {
					try {
						sleep(1000);
						i++;
						if (mApplication.isLocationSuccess()) {
							sendHander(handler, "", 0);
							break;
						} else if (i > 30) {
							sendHander(handler, "", HandEventDefine.EVENT_NET_TIMEOUT);
							break;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
			}
		}.start();
	}

	void SearchProcess(String methodStr) {
		// 设置查询
		MKPlanNode stNode = new MKPlanNode();
		// A named start is searched by name. Otherwise the current position is used, scaled by 1E6
		// to the integer microdegrees GeoPoint takes; for example, 39.915 becomes 39915000.
		if (start != null && !start.equals("CURRENT_LOC")) {
			stNode.name = start;
		} else {
			start = mApplication.addr;
			stNode.pt = new GeoPoint(
					(int) (mApplication.latitude * 1E6), 
					(int) (mApplication.longitude * 1E6));
		}
		MKPlanNode enNode = new MKPlanNode();
		// The destination is always searched by its name.
		enNode.name = end;
		if (method != null) {
			if (method.equals("CAR")) {
				mSearch.drivingSearch(mApplication.getCity(), stNode,
						mApplication.getCity(), enNode);
			}
			// 查询乘车路线
			else if (method.equals("BUS")) {
				mSearch.transitSearch(mApplication.getCity(), stNode, enNode);
				// 查询步行路线
			} else if (method.equals("WALK")) {
				mSearch.walkingSearch(mApplication.getCity(), stNode,
						mApplication.getCity(), enNode);
			}

		} else {
			// 默认查询乘车路线
			mSearch.transitSearch(mApplication.getCity(), stNode, enNode);
		}
	}

	/**
	 * Sends a message whose what is flag and whose obj is sData; a null sData leaves obj unset.
	 */
	private void sendHander(Handler h, String sData, int flag) {
		Message toMain = new Message();
		if (sData != null) {
			toMain.obj = sData;
		}
		toMain.what = flag;
		h.sendMessage(toMain);
	}
}
