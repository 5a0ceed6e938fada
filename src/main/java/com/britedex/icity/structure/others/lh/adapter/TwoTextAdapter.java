/*
 * Shows a list of TwoText items, each row holding a name TextView and a number TextView filled
 * from getName and getNum. Rows are inflated only when no recycled view is passed in. A
 * TextViewHolder stored in the view tag keeps both lookups, so reuse skips findViewById.
 */
package com.britedex.icity.structure.others.lh.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lh.cmbw.R;

import java.util.List;

public class TwoTextAdapter extends ArrayAdapter<TwoText> {

	private LayoutInflater mInflater;

	public TwoTextAdapter(Activity context, List<TwoText> Texts) {
		// Resource id 0 is unused since getView inflates R.layout.ictity_114_simple_twotext
		// itself.
		super(context, 0, Texts);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		if (convertView == null) {
			holder = new TextViewHolder();
			// Inflated with a null parent, so layout parameters on the XML root are ignored.
			convertView = mInflater.inflate(R.layout.ictity_114_simple_twotext, null);
			holder.tvContent_name = (TextView) convertView
					.findViewById(R.id.twotext_name);
			holder.tvContent_num = (TextView) convertView
					.findViewById(R.id.twotext_num);
			convertView.setTag(holder);
		} else {
			// The holder retrieved here was attached when this view was first inflated, so both
			// TextViews are already resolved.
			holder = (TextViewHolder) convertView.getTag();
		}
		TwoText tTwoText=getItem(position);
		holder.tvContent_name.setText(tTwoText.getName());
		holder.tvContent_num.setText(tTwoText.getNum());
		return convertView;
	}

	/**
	 * 列表项控件,两个TextView
	 */
	static class TextViewHolder {
		public TextView tvContent_name;
		public TextView tvContent_num;
	}
	
	
}
