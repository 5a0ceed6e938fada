/*
 * Shows a list of OneText items as single-TextView rows, each filled with the item's getNum text.
 * A row is inflated only when no recycled view is offered. Its TextViewHolder is kept in the view
 * tag so reused rows skip findViewById.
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

public class OneTextAdapter extends ArrayAdapter<OneText> {

	private LayoutInflater mInflater;

	public OneTextAdapter(Activity context, List<OneText> Texts) {
		// Resource id 0 is unused because getView inflates its own layout.
		super(context, 0, Texts);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		if (convertView == null) {
			holder = new TextViewHolder();
			convertView = mInflater.inflate(R.layout.ictity_114_simple_onetext, null);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.onetextView);
			convertView.setTag(holder);
		} else {
			// A recycled view carries the TextViewHolder set when this method first inflated it.
			holder = (TextViewHolder) convertView.getTag();
		}
		OneText tOneText=getItem(position);
		holder.tvContent.setText(tOneText.getNum());
		return convertView;
	}

	/**
	 * 列表项控件,一个TextView
	 */
	static class TextViewHolder {
		public TextView tvContent;
	}
	
	
}
