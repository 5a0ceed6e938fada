/*
 * Caches the title and number TextViews of one MapList114 row. Each view is found by id on its
 * first request and the same object is returned afterwards, so recycled rows skip repeated
 * lookups.
 */
package com.britedex.icity.structure.others.lh.adapter;

import android.view.View;
import android.widget.TextView;

import com.lh.cmbw.R;

public class MapList114ViewCache {
	
	  private View baseView;
	  private TextView titlename;
	  private TextView pnum;

	  public MapList114ViewCache(View baseView) {
		this.baseView = baseView;
	  }
	  public TextView titleName() {
		if(titlename == null){
		    titlename = (TextView) baseView.findViewById(R.id.t_name);
		    }
		    return titlename;
	  }
	  public TextView pNum(){
          if(pnum==null){
        	  pnum=(TextView)baseView.findViewById(R.id.t_num);
          }
          return pnum;
	  }

}
