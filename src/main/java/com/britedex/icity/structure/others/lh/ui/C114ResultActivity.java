/*
 * Shows the Json114 result held by the application object as a list of numbers and addresses, and
 * calls a number when its row is tapped. onCreate reads the result, finds the list view, builds
 * dataArray from the result, then binds the adapter. initView must run before setAdpterView, since
 * the adapter is given mListView.
 */
package com.britedex.icity.structure.others.lh.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.britedex.icity.structure.others.lh.adapter.MapList114;
import com.britedex.icity.structure.others.lh.adapter.MapList114Adapter;
import com.britedex.icity.structure.others.lh.application.LifeHelperApplication;
import com.britedex.icity.structure.others.lh.function.PhoneManager;
import com.britedex.icity.structure.others.lh.po.Json114;
import com.lh.cmbw.R;

import java.util.ArrayList;
import java.util.List;

public class C114ResultActivity extends Activity {

	private ListView mListView = null;
	
	/**
	 * Taken from the application object rather than the intent; when it is null the list shows
	 * empty.
	 */
	private Json114 mJson114 = null;
	
	LifeHelperApplication mApplication = null;
	List<MapList114> dataArray = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ictity_114_activity_114result);
		mApplication = (LifeHelperApplication) this.getApplication();
		mJson114 = mApplication.getmJson114();
		initView();
		initListView();
		setAdpterView();
	}
	
	private void initView() {
		mListView = (ListView) findViewById(R.id.c114resultListView);		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MapList114 obj = (MapList114) parent.getItemAtPosition(position);
				// The tapped row's number is passed to PhoneManager.call with null as the second
				// argument.
				PhoneManager.call(C114ResultActivity.this, null, obj.getPNum());
			}
		});
	}
	
	private void initListView() {
		dataArray = new ArrayList<MapList114>();
		if (mJson114 != null) {
			for (int i = 0; i < mJson114.getData().size(); i++) {
				// Each entry's qhdh and dz become one row, in the order getData returns them.
				MapList114 item = new MapList114(mJson114.getData().get(i).getQhdh(),
												 mJson114.getData().get(i).getDz());
				
				dataArray.add(item);
			}
		}
		
	}
	
	private void setAdpterView() {
		MapList114Adapter adapter = new MapList114Adapter(this, dataArray, mListView);
		mListView.setAdapter(adapter);
	}

}
