/*
 * Shows a grid of Ad entries fetched from the server for the "id" extra; tapping an entry opens
 * ListAdActivity with the "caty" extra and that entry's name. onCreate reads both extras. A worker
 * thread then calls getAd, which fills the shared ads list, and only after that is MyAdapter
 * attached on the UI thread. MyAdapter reads ads directly for both the row count and the row text.
 */
package com.britedex.icity.structure.others.lh.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britedex.icity.structure.others.lh.http.DefaultHttpRequest;
import com.britedex.icity.structure.others.lh.po.Ad;
import com.britedex.icity.structure.others.lh.tools.JsonDecoder;
import com.britedex.icity.structure.others.lh.tools.RetBase;
import com.britedex.icity.structure.others.lh.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.lh.cmbw.R;

import java.util.ArrayList;

public class AdActivity extends Activity {

	/**
	 * Holds the launching intent at first; each row click overwrites it with the outgoing intent
	 * to ListAdActivity.
	 */
	private Intent intent;

	private GridView lv_ad;

	private ArrayList<Ad> ads;

	private ImageButton imageButton;
	/**
	 * id selects the list on the server; caty is never read here, only passed on to ListAdActivity
	 * unchanged.
	 */
	private String id;
	private String caty;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ictity_114_activity_ad);
		lv_ad = (GridView) findViewById(R.id.lv_ad);
		imageButton = (ImageButton) findViewById(R.id.titlehomeBtn);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AdActivity.this.finish();
			}
		});
		intent = getIntent();
		id = intent.getStringExtra("id");
		caty = intent.getStringExtra("caty");
		// getAd runs on a worker thread (the UI thread may not use the network) before the adapter
		// is set, so the grid is filled once from whatever it left in ads; a failed request leaves
		// ads null and the grid empty.
		new Thread() {
			public void run() {
				getAd();
				runOnUiThread(new Runnable() {
					public void run() {
						lv_ad.setAdapter(new MyAdapter());
					}
				});
			}
		}.start();
	}

	private void getAd() {
		try {
			// The id is appended to the URL as is, so the server receives it exactly as the caller
			// supplied it.
			String json = DefaultHttpRequest
					.getHttpResponse(
							Constant.SERVER_URL + "dp_brandlistApi.jsp?id="
									+ id, "GET", 5000);
			// The response is parsed in two stages: fastjson reads the RetBase envelope, whose
			// data field is itself a JSON string holding the list.
			RetBase ret = JSON.parseObject(json, RetBase.class);
			String data = ret.getData();
			Log.i("guanggao", data);
			// The Gson TypeToken keeps the generic ArrayList<Ad> type, which a plain class literal
			// cannot express.
			ads = (ArrayList<Ad>) JsonDecoder.jsconToObject(data,
					new TypeToken<ArrayList<Ad>>() {
					}.getType());
		} catch (Exception e) {
			// Any failure here, whether network or parsing, is only printed, and ads keeps
			// whatever value it had before.
			e.printStackTrace();
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// the list stays empty when the request failed
			return ads == null ? 0 : ads.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup arg2) {
			// GridView hands back recycled rows, so a row is inflated only when none is offered;
			// text and listener are then rebound on every call.
			if (convertView == null) {
				convertView = View.inflate(AdActivity.this,
						R.layout.ictity_114_ad_item, null);
			}
			RelativeLayout layout = (RelativeLayout) convertView
					.findViewById(R.id.ll_ad_item);
			TextView tv_ad = (TextView) convertView
					.findViewById(R.id.tv_ad_item);
			tv_ad.setText(ads.get(position).getName());
			// The listener captures the final position it was bound for, and rebinding a recycled
			// row replaces its old listener.
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(AdActivity.this, ListAdActivity.class);
					intent.putExtra("caty", caty);
					intent.putExtra("name", ads.get(position).getName());
					startActivity(intent);

				}
			});
			return convertView;
		}

	}

}
