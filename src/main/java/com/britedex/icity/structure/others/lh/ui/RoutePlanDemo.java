/*
 * Plans a route between two places taken from the intent and draws it on the map. onCreate builds
 * the start node from the fromPOI name, or from the application's latitude and longitude when
 * fromPOI is null or CURRENT_LOC. The end node comes from toPOI. onCreate then runs a walking,
 * driving or transit search in the application's city. The callbacks turn the first plan into an
 * overlay and pass it to showRoute, which replaces the map's overlays and resets the node index.
 * pre and next then step through the overlay's items and toast each title.
 */
package com.britedex.icity.structure.others.lh.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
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
import com.lh.cmbw.R;

/**
 * 路线规划：从extras的fromPOI到toPOI，按method（WALK、BUS、CAR，null为BUS）在应用所在城市查询，
 * 把第一条方案铺到地图上，pre/next逐个显示节点标题。
 */
public class RoutePlanDemo extends Activity {
	private MapView mMapView = null;
	private MKSearch mSearch = null;
	/**
	 * Set only by showRoute; it stays null until a route arrives, and until then pre and next do
	 * nothing.
	 */
	private Overlay routeOverlay = null;	// 当前路线图层
	/**
	 * -1 means no node has been shown yet, so the first press of next shows item 0.
	 */
	private int nodeIndex = -1;				// 当前节点
	private LifeHelperApplication mApplication;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ictity_114_routeplan);
		mApplication = (LifeHelperApplication) getApplication();
		String from = getIntent().getStringExtra("fromPOI");
		String to = getIntent().getStringExtra("toPOI");
		String method = getIntent().getStringExtra("method");

		mMapView = (MapView) findViewById(R.id.bmapView);
		Button pre = (Button) findViewById(R.id.pre);
		Button next = (Button) findViewById(R.id.next);
		pre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nodeClick(-1);
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nodeClick(1);
			}
		});

		mSearch = new MKSearch();
		mSearch.init(mApplication.mBMapManager, new MKSearchListener() {

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
				// Transit results are checked for zero plans before plan 0 is taken.
				if (error != 0 || res == null || res.getNumPlan() == 0) {
					notFound();
					return;
				}
				TransitOverlay overlay = new TransitOverlay(RoutePlanDemo.this, mMapView);
				overlay.setData(res.getPlan(0));
				showRoute(overlay);
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
				// An error or a null result passes null, which showRoute(MKRoute) turns into the
				// not-found toast.
				showRoute(error != 0 || res == null ? null : res.getPlan(0).getRoute(0));
			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
				showRoute(error != 0 || res == null ? null : res.getPlan(0).getRoute(0));
			}

			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
			}

			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult res, int error) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int error) {
			}

			@Override
			public void onGetPoiDetailSearchResult(int type, int error) {
			}

			@Override
			public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
			}
		});

		// 起点为空或CURRENT_LOC时用当前位置
		MKPlanNode stNode = new MKPlanNode();
		if (from != null && !from.equals("CURRENT_LOC")) {
			stNode.name = from;
		} else {
			// from is replaced only for the start label shown on screen; the node itself uses the
			// coordinates.
			from = "当前位置";
			// GeoPoint takes microdegrees as ints, so a latitude of 30.5 becomes 30500000; the
			// cast truncates any fraction beyond six decimals.
			stNode.pt = new GeoPoint((int) (mApplication.latitude * 1E6),
					(int) (mApplication.longitude * 1E6));
		}
		MKPlanNode enNode = new MKPlanNode();
		enNode.name = to;
		((TextView) findViewById(R.id.start)).setText(from);
		((TextView) findViewById(R.id.end)).setText(to);

		String city = mApplication.getCity();
		// Any method other than WALK or CAR, null included, runs a transit search, which takes a
		// single city for both ends.
		if ("WALK".equals(method)) {
			mSearch.walkingSearch(city, stNode, city, enNode);
		} else if ("CAR".equals(method)) {
			mSearch.drivingSearch(city, stNode, city, enNode);
		} else {
			mSearch.transitSearch(city, stNode, enNode);
		}
	}

	/**
	 * 驾车或步行路线；null为未找到
	 */
	private void showRoute(MKRoute route) {
		if (route == null) {
			notFound();
			return;
		}
		RouteOverlay overlay = new RouteOverlay(RoutePlanDemo.this, mMapView);
		overlay.setData(route);
		showRoute(overlay);
	}

	private void showRoute(Overlay overlay) {
		// Clearing first keeps exactly one route on the map; refresh then redraws it.
		mMapView.getOverlays().clear();
		mMapView.getOverlays().add(overlay);
		mMapView.refresh();
		routeOverlay = overlay;
		// Resetting here makes stepping restart from the new route's first node.
		nodeIndex = -1;
	}

	private void notFound() {
		Toast.makeText(RoutePlanDemo.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 上一个（-1）或下一个（1）节点，用toast显示其标题
	 */
	private void nodeClick(int step) {
		if (routeOverlay == null) {
			return;
		}
		int index = nodeIndex + step;
		// Steps past either end are ignored, so nodeIndex stays within 0 to size-1. For example,
		// with 3 items, pressing next at index 2 does nothing.
		if (index < 0 || index >= routeOverlay.getAllItem().size()) {
			return;
		}
		nodeIndex = index;
		Toast.makeText(RoutePlanDemo.this, routeOverlay.getItem(nodeIndex).getTitle(),
				Toast.LENGTH_SHORT).show();
	}
}
