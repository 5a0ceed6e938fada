/*
 * Caches the title, description and image views of one list row. Each view is found by id on its
 * first access and then reused, so a recycled row avoids repeated findViewById calls.
 */
package com.britedex.icity.structure.others.lh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lh.cmbw.R;

public class MapListViewCache {
	
	  private View baseView;
	  private TextView titlename;
	  private TextView pdemo;

	  public MapListViewCache(View baseView) {
		this.baseView = baseView;
	  }
	  public TextView titleName() {
		if(titlename == null){
		    titlename = (TextView) baseView.findViewById(R.id.list_text_id);
		    }
		    return titlename;
	  }
	  
	  public TextView pDmeo(){
          if(pdemo==null){
        	  pdemo=(TextView)baseView.findViewById(R.id.p_text_id);
          }
          return pdemo;
	  }
	  /**
	   * Stays null until getImageView is first called, like the two TextViews above.
	   */
	  private ImageView imageView;
	  public ImageView getImageView() {
	    if (imageView == null) {
	    	imageView = (ImageView) baseView.findViewById(R.id.list_imagetitle);
	    }
	    return imageView;
	  }

}
