/*
 * Searches points of interest in a city through the Baidu map search. The search button resets the
 * page to 0 and runs poiSearchInCity with the city and keyword fields. The next button advances
 * load_Index and asks for that page. Each result arrives in onGetPoiResult, which replaces the
 * list adapter. Of the listener methods shown, only the POI callback does anything; the rest are
 * empty bodies required by MKSearchListener.
 */
package com.britedex.icity.structure.others.lh.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.britedex.icity.structure.others.lh.adapter.PoiAdapter;
import com.britedex.icity.structure.others.lh.application.LifeHelperApplication;
import com.lh.cmbw.R;

/**
 * POI搜索：在city城市中搜索searchkey，结果列在lv_poi里，map_next_data翻到下一页。
 */
public class PoiSearchDemo extends Activity {
	private MKSearch mSearch = null;
	private EditText editCity, editSearchKey;
	private ListView lv_poi;
	/**
	 * Zero-based page of the current search, reset on every new search so paging starts again from
	 * the first page.
	 */
	private int load_Index = 0;		// 当前页

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ictity_114_activity_poisearch);
		LifeHelperApplication app = (LifeHelperApplication) getApplication();
		editCity = (EditText) findViewById(R.id.city);
		// The city field starts with the application's current city and can be edited before
		// searching.
		editCity.setText(app.getCity());
		editSearchKey = (EditText) findViewById(R.id.searchkey);
		lv_poi = (ListView) findViewById(R.id.lv_poi);

		mSearch = new MKSearch();
		mSearch.init(app.mBMapManager, new MKSearchListener() {

			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
				// A nonzero error or a null result only toasts, leaving the previous list on
				// screen.
				if (error != 0 || res == null) {
					Toast.makeText(PoiSearchDemo.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Each result page replaces the list rather than appending to it.
				lv_poi.setAdapter(new PoiAdapter(PoiSearchDemo.this, res.getAllPoi()));
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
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

		Button search = (Button) findViewById(R.id.search);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load_Index = 0;
				mSearch.poiSearchInCity(editCity.getText().toString(),
						editSearchKey.getText().toString());
			}
		});
		Button nextData = (Button) findViewById(R.id.map_next_data);
		nextData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Incremented before the call, so the first press after a search asks for page 1.
				load_Index++;
				mSearch.goToPoiPage(load_Index);
			}
		});
	}
}
