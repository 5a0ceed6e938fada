/*
 * Lists Baidu map POI results, labelling bus and subway stops by type. getCount first removes
 * entries that share a name and type with an earlier entry but have a different uid. It removes
 * them from the list given to the constructor itself, so the caller's list shrinks. getItem and
 * getView then index the reduced list.
 */
package com.britedex.icity.structure.others.lh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKPoiInfo;
import com.lh.cmbw.R;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<MKPoiInfo> allPoi;
	public PoiAdapter(Context context,List<MKPoiInfo> allPoi){
		this.mContext = context;
		this.allPoi = allPoi;
	}

	@Override
	public int getCount() {
		//去掉名字和类型相同但uid不同的重复poi
		List<MKPoiInfo> relist = new ArrayList<MKPoiInfo>();
		for(MKPoiInfo ls:allPoi){
			Boolean tag = true;
			String code = ls.uid;
			for(MKPoiInfo ll:allPoi){
				String code1 = ll.uid;
				if(!code.equals(code1)){
					if(relist.size()>0){
						for(MKPoiInfo re:relist){
							if(re.uid.equals(ls.uid)){
								tag = false;
								break;
							}
						}
					}
					if(tag){
					if(ll.name.equals(ls.name)&&ll.ePoiType==ls.ePoiType){
						relist.add(ll);
					}
					}
				}
			}
		}
		allPoi.removeAll(relist);
		return allPoi.size();
	}

	@Override
	public Object getItem(int position) {
		return allPoi.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MKPoiInfo mkPoiInfo = allPoi.get(position);
		if(convertView==null)
			convertView = View.inflate(mContext, R.layout.ictity_114_poi_item, null);
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_poi_name);
		
		// Type 1 gets a bus-stop suffix and type 3 a subway-station suffix; other types show the
		// bare name.
		if(mkPoiInfo.ePoiType==1){
			tv_name.setText(mkPoiInfo.name+"-公交站");
		}else if(mkPoiInfo.ePoiType==3){
			tv_name.setText(mkPoiInfo.name+"-地铁站");
		}else{
			tv_name.setText(mkPoiInfo.name);
		}
		return convertView;
	}
	
}
