/*
 * Shows a list of MapList114 items, each row displaying the title and the number. A row is
 * inflated only when no recycled view is offered. A new row gets a MapList114ViewCache in its tag,
 * and reused rows take that cache back.
 */
package com.britedex.icity.structure.others.lh.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lh.cmbw.R;

import java.util.List;

public class MapList114Adapter extends ArrayAdapter<MapList114> {
    public ListView listView;
    public MapList114Adapter(Activity context,
    		List<MapList114> imageAndTexts,ListView listview) {
        // Resource id 0 is passed because getView inflates its own layout and never relies on the
        // superclass row resource.
        super(context, 0, imageAndTexts);
        listView = listview;
    }
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the views from XML
        View rowView = convertView;
        
        MapList114ViewCache viewCache = null;
        if (rowView == null) {
            // The cast needs the adapter's context to be an Activity, which the constructor's
            // parameter type guarantees.
            Activity activity = (Activity) getContext();
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated with a null parent, so layout parameters on the XML root are not applied.
            rowView = inflater.inflate(R.layout.ictity_114_list114, null);
            // Cache the views
            viewCache = new MapList114ViewCache(rowView);
            rowView.setTag(viewCache);
        } else {
            viewCache = (MapList114ViewCache) rowView.getTag();
        }
        MapList114 imageAndText = getItem(position);

        // Add the text
        TextView titleName = viewCache.titleName();
        titleName.setText(imageAndText.gettitleName());
        TextView num = viewCache.pNum();
        num.setText(imageAndText.getPNum());
        
        return rowView;
    }
}
