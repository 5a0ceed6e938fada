/*
 * Binds a list of chat entries to rows of a conversation list, one row per entry, and picks a card
 * from the runtime type of each entry's message: text bubbles, a weather card, a food list, a
 * flight card, a phone-directory list or a brand advert. getView reuses one recycled LinearLayout
 * per row, empties it and inflates a fresh child card, which the init* helpers then fill. The food
 * and directory cards page their lists in steps of five by raising a counter stored on the message
 * object and redrawing. Taps open dialogs that offer map, call and share actions, or start other
 * activities. Each bind or tap replaces the dialog builder and the image loader held in adapter
 * fields.
 */
package com.britedex.icity.structure.others.lh.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.britedex.icity.structure.others.lh.entity.Food;
import com.britedex.icity.structure.others.lh.entity.Variable;
import com.britedex.icity.structure.others.lh.onekeyshare.OnekeyShare;
import com.britedex.icity.structure.others.lh.po.Brand;
import com.britedex.icity.structure.others.lh.po.Json114;
import com.britedex.icity.structure.others.lh.po.Json114baseData;
import com.britedex.icity.structure.others.lh.po.JsonFlight;
import com.britedex.icity.structure.others.lh.po.JsonFood;
import com.britedex.icity.structure.others.lh.po.JsonWeather;
import com.britedex.icity.structure.others.lh.tools.Utils;
import com.britedex.icity.structure.others.lh.ui.AdActivity;
import com.britedex.icity.structure.others.lh.ui.BaiActivity;
import com.britedex.icity.structure.others.lh.ui.FlightWebActivity;
import com.britedex.icity.structure.others.lh.ui.HomeActivity;
import com.britedex.icity.structure.others.lh.utils.Constant;
import com.lh.cmbw.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ChatMsgViewAdapter extends BaseAdapter {

	public List<Food> addfoods = new ArrayList<Food>();
	private JsonFood jsonFood;
	private JsonFood mjsonFood;
	/**
	 * The entries shown, kept by reference from the constructor; getCount, getItem,
	 * getItemViewType and getView all index into it, so positions are valid only within its
	 * current size.
	 */
	private List<ChatMsgEntity> coll;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Receives a long press on an outgoing text bubble; when null, the press is ignored.
	 */
	private HomeActivity.onMyItemClick mListen;
	private HomeActivity.onMyItemSubClick mSubListen;
	/**
	 * Row view types reported to the ListView: 0 for entries whose getMsgType is true (left-side
	 * text layout), 1 for all others (right-side layout).
	 */
	public static interface IMsgViewType
    {
        int IMVT_COM_MSG = 0;
        int IMVT_TO_MSG = 1;
    }
    /**
     * Image loader for the food advert and brand cards; getView recreates it with
     * FinalBitmap.create on each such bind and overwrites this field.
     */
    private FinalBitmap bitmap;
    Dialog dialog;
    /**
     * Builder shared by every tap handler below; each tap replaces it with a new builder before
     * showing its dialog, so it carries nothing from one tap to the next.
     */
    private AlertDialog.Builder alertDialog;
	/**
	 * Stores the list and both callbacks as given and caches an inflater from the context, which
	 * later inflates every row and card.
	 */
	public ChatMsgViewAdapter(Context context, List<ChatMsgEntity> coll , HomeActivity.onMyItemClick listen , HomeActivity.onMyItemSubClick sublisten) {
		this.coll = coll;
		mContext = context;
		mSubListen = sublisten;
		mListen = listen;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return coll.size();
	}

	@Override
	public Object getItem(int position) {
		return coll.get(position);
	}

	/**
	 * The position doubles as the id, so ids change whenever entries are inserted or removed ahead
	 * of a row.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The value must stay within 0 to getViewTypeCount()-1; both IMsgViewType values fit the count
	 * of 2.
	 */
	@Override
	public int getItemViewType(int position) {
		ChatMsgEntity entity = coll.get(position);
		return entity.getMsgType() ? IMsgViewType.IMVT_COM_MSG
				: IMsgViewType.IMVT_TO_MSG;
	}
    /**
     * Equals the number of IMsgViewType values; ListView requires every type returned by
     * getItemViewType to be below this count.
     */
    private static final int ITEMCOUNT = 2;
	@Override
	public int getViewTypeCount() {
		return ITEMCOUNT;
	}
	/**
	 * Holds the flight of the most recently bound JsonFlight entry; each flight card reads the
	 * reference handed to its own FlightAdapter, so later binds do not change earlier cards.
	 */
	private JsonFlight flight;
	/**
	 * The recycled row container is reused, but its content never is: the container is emptied and
	 * a new card is inflated on every call, so a recycled row of either view type can serve any
	 * entry. When the message is null or of a type not handled here, childView stays null and the
	 * row is returned empty.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMsgEntity entity = coll.get(position);
		Log.i("entity",position +"-------");

		boolean isComMsg = entity.getMsgType();
		View childView = null;
		// The item layout's root must be a LinearLayout, because it is cast to one below to remove
		// and add the card.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ictity_114_chatting_item,
					null);	
		}

		((LinearLayout) convertView).removeAllViews();
		if (entity.getMessage() != null) {
			if (entity.getMessage() instanceof String) {
				// getMsgType true selects the left-side bubble; false selects the right-side one,
				// which carries a send progress indicator.
				if (isComMsg) {
					childView = mInflater.inflate(
							R.layout.ictity_114_chatting_item_msg_text_left,
							null);
				} else {
					childView = mInflater.inflate(
							R.layout.ictity_114_chatting_item_msg_text_right,
							null);	
				}
				
				TextView textView= (TextView)childView.findViewById(R.id.tv_chatcontent);
				textView.setText((String) entity.getMessage());			
				// Only outgoing bubbles get the progress bar and the long-press handling.
				if (!entity.getMsgType()) {
					ProgressBar sendRecPro = (ProgressBar) childView
							.findViewById(R.id.circleProgressBar);
					// The spinner shows only while the status equals the sending value. Both
					// branches also copy the entry's status into the shared static
					// Variable.MsgStat, so the last outgoing row bound decides its value.
					if (entity.getmMsgStat() == ChatMsgEntity.MessageStatus.sending.getValue()){
						sendRecPro.setVisibility(View.VISIBLE);
						Variable.MsgStat = entity.getmMsgStat();
					}else{					
						sendRecPro.setVisibility(View.GONE);
						Variable.MsgStat = entity.getmMsgStat();
					}
					// A long press reports the entry to mListen with null as the second argument
					// and true as the third; returning false leaves the event unconsumed, so
					// normal long-click handling still runs.
					textView.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View arg0) {
							if(mListen != null){
								mListen.onItemClick(entity , null, true);
							}
							return false;
						}
					});
					// Row and card are marked not clickable so that they do not take taps
					// themselves.
					childView.setClickable(false);
					convertView.setClickable(false);
				}

			} else if (entity.getMessage() instanceof JsonWeather) {
				JsonWeather data = (JsonWeather) entity.getMessage();
				childView = mInflater.inflate(
						R.layout.ictity_114_chatting_item_weather, null);
				initWeatherView(childView, data);
			} else if (entity.getMessage() instanceof JsonFood) {//美食显示
				// The city comes from the "fod" preferences and defaults to empty; it travels with
				// the advert tap as the "caty" extra.
				final SharedPreferences sharedPreferences = mContext.getSharedPreferences("fod", Context.MODE_PRIVATE);
				final String caty = sharedPreferences.getString("city","");
				final JsonFood jsonFood = (JsonFood) entity.getMessage();

				childView = mInflater.inflate(
						R.layout.ictity_114_chatting_item_food, null);
                final LinearLayout food_layout = (LinearLayout) childView.findViewById(R.id.ll_chatitem_food);//所有的fodd_item集合
                final View more_view = childView.findViewById(R.id.food_list_get_more);//获取更多的点击控件
                // With fewer than five results, the more link is hidden at once. From five on, it
                // stays visible until initFoodView finds that its count covers the whole list.
                if(jsonFood.getData().size()<5){//如果数据小于5禁用查看更多
                	more_view.setVisibility(View.GONE);
                }else{
                	more_view.setVisibility(View.VISIBLE);
                }
                // Each tap raises the stored counter by five and redraws with counter plus five
                // items. Starting from 0, the card shows 5; after one tap the counter is 5 and 10
                // are shown. Because the counter lives on the message, a row that is bound again
                // keeps its expanded size.
                more_view.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     jsonFood.setNum(jsonFood.getNum() + 5);
                                                     initFoodView(food_layout, jsonFood, jsonFood.getNum() + 5,more_view);
                                                 }
                                             }
                );

				LinearLayout ll_guangao = (LinearLayout) childView.findViewById(R.id.ll_chatting_item_food_guanggao);
				TextView tv_guanggao = (TextView) childView.findViewById(R.id.tv_guanggao);
				ImageView iv_guanggao = (ImageView) childView.findViewById(R.id.iv_pic);
				bitmap = FinalBitmap.create(mContext);
				// The advert strip is hidden when getCommon is exactly "no". For any other value
				// it shows the name, and the picture path has its backslashes turned into forward
				// slashes and is appended to Constant.SERVER_URL, so a\b.png is loaded from
				// SERVER_URL + a/b.png.
				if(jsonFood.getCommon().equals("no")){
					ll_guangao.setVisibility(View.GONE);
				}else{
					tv_guanggao.setText(jsonFood.getName());
					String logo = jsonFood.getPic();
					String replace = logo.replace("\\", "/");
					bitmap.display(iv_guanggao, Constant.SERVER_URL+replace);
					ll_guangao.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Opens the advert page with the advert's id and the saved city.
							Intent intent = new Intent(mContext, AdActivity.class);
							intent.putExtra("id",jsonFood.getId());
							intent.putExtra("caty",caty);
							mContext.startActivity(intent);
						}
					});
				}
				// First draw of the food list, using the same counter-plus-five rule as the more
				// tap.
				initFoodView(food_layout, jsonFood, jsonFood.getNum() + 5,more_view);
			} else if (entity.getMessage() instanceof JsonFlight) {
				// The flight is stored in the adapter field and also passed to the card, which
				// keeps its own reference.
				flight = (JsonFlight) entity.getMessage();
				childView = mInflater.inflate(R.layout.ictity_114__item_fight,
						null);
				initFlightView(childView, flight);
				Log.i("航班", flight.getDepartDate());
			}
			else if (entity.getMessage() instanceof Json114 ) {
				final Json114 data = (Json114) entity.getMessage();
				Log.i("电话",data+"-----");
				childView = mInflater.inflate(R.layout.ictity_114_chatting_item_114, null);
				final LinearLayout layout = (LinearLayout) childView.findViewById(R.id.number_list_114);
				final View more =  childView.findViewById(R.id.phonenum_list_get_more);
				final View lineview = childView.findViewById(R.id.chatting_item_114_line);
				// Same paging as the food card: the counter on the message grows by five, the list
				// is redrawn with counter plus five entries, and a toast confirms the tap.
				more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						data.setNum(data.getNum()+5);
						initJson114View(layout, data.getJson114(), position,data.getNum()+5,more,lineview);
						Toast.makeText(mContext, "点击查看更多", Toast.LENGTH_LONG).show();
					}
				});
				// The initial draw shows counter plus five entries; for a counter of 0 that is
				// five.
				initJson114View((LinearLayout) childView.findViewById(R.id.number_list_114), data.getJson114(),position, data.getNum()+5,more,lineview);
				childView.setClickable(false);
				convertView.setClickable(false);
			} else if (entity.getMessage() instanceof Brand ) {
				// A brand card shows the name and the logo. The logo path gets the same slash
				// conversion and server prefix as the food advert, and a tap opens the advert page
				// with the brand's id and city.
				final Brand brand = (Brand) entity.getMessage();
				childView = mInflater.inflate(R.layout.ictity_114_brand, null);
				TextView tv_brandname = (TextView) childView.findViewById(R.id.tv_brand_guanggao);
				tv_brandname.setText(brand.getName());
				bitmap = FinalBitmap.create(mContext);
				ImageView iv_brand = (ImageView) childView.findViewById(R.id.brand_pic);
				String logo = brand.getPic();
				String replace = logo.replace("\\", "/");
				bitmap.display(iv_brand, Constant.SERVER_URL+replace);
				LinearLayout ll = (LinearLayout) childView.findViewById(R.id.ll_brand_guanggao);
				ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, AdActivity.class);
						intent.putExtra("id",brand.getId());
						intent.putExtra("caty",brand.getCity());
						mContext.startActivity(intent);
						}
				});
			}

		}
		
		// Clearing again before adding keeps exactly one card in the row.
		if (childView != null) {
			((LinearLayout) convertView).removeAllViews();
			((LinearLayout) convertView).addView(childView);
		}
		return convertView;
	}

	/**
	 * Rebuilds the directory list inside view with at most count entries, and hides moreView once
	 * count reaches the number available. When both getGpsdatas and getData exist, they are joined
	 * with the getGpsdatas entries first, and the first count entries are taken. With 3 and 4
	 * entries and count 5, three getGpsdatas entries and two getData entries show and more stays
	 * visible; with count 10, all 7 show and more is hidden.
	 */
	private void initJson114View(LinearLayout view, Json114 data,int position,int count, final View moreView, View lineView) {
		// A missing container leaves everything untouched, moreView included.
		if (view == null) {
			return;
		}
		// Old rows are removed so that every redraw starts from an empty container.
		view.removeAllViews();
		List<Json114baseData> showData = new ArrayList<Json114baseData>();
		if (data != null && data.getGpsdatas() != null
				&& data.getData() != null) {
			List<Json114baseData> all = new ArrayList<Json114baseData>();
			for (int n = 0; n < data.getGpsdatas().size(); n++) {
				all.add(data.getGpsdatas().get(n));
			}
			for (int n = 0; n < data.getData().size(); n++) {
				all.add(data.getData().get(n));
			}
			// count is clamped to the joined size so that the copy below cannot run past the list.
			if (count >= all.size()) {
				count = all.size();
				moreView.setVisibility(View.GONE);
			}
			for (int n = 0; n < count; n++) {
				showData.add(all.get(n));
			}
		} else {
			// Reached when data is null or when at least one of the two lists is null, so at most
			// one list is present and its first count entries are taken. With data null, neither
			// block runs, nothing is shown and moreView is left as it was.
			if (data != null && data.getGpsdatas() != null
					&& data.getGpsdatas().size() > 0) {
				if (count >= data.getGpsdatas().size()) {
					count = data.getGpsdatas().size();
					moreView.setVisibility(View.GONE);
				}
				for (int i = 0; i < count; i++) {
					showData.add(data.getGpsdatas().get(i));
				}
			}
			if (data != null && data.getData() != null
					&& data.getData().size() > 0) {
				if (count >= data.getData().size()) {
					count = data.getData().size();
					moreView.setVisibility(View.GONE);

				}
				for (int i = 0; i < count; i++) {
					showData.add(data.getData().get(i));

				}
			}
		}
		// Each shown entry gets one row: the getMc name, an optional getDz line, the getQhdh
		// number and, when the entry has a phones list, a hidden sublist of those numbers that the
		// name or the arrow button toggles.
		if (showData != null && showData.size() > 0) {
			//最后一个电话取消下字
			for (int i = 0; i < showData.size(); i++) {
				final Json114baseData json114baseData = showData.get(i);
				View item = mInflater.inflate(R.layout.ictity_114__item_114,null);
				//查看更多
				ImageView morephonebtn = (ImageView) item.findViewById(R.id.morephonebtnview);
				final LinearLayout t_numlist = (LinearLayout) item.findViewById(R.id.numphone);
				t_numlist.removeAllViews();
				// Every number in getPhones gets its own line, carrying an info114 with the
				// entry's name, dz and that number; the sublist starts hidden.
				if(json114baseData.getPhones()!=null && json114baseData.getPhones().size() > 0){
					morephonebtn.setVisibility(View.VISIBLE);
					for(int j=0;j<json114baseData.getPhones().size();j++){
						final info114 info = new info114();
						info.name = json114baseData.getMc();
						info.dz = json114baseData.getDz();
						info.phone = json114baseData.getPhones().get(j);
						View phoneView = mInflater.inflate(R.layout.ictity_114_item_114_phone, null);
						TextView phone = (TextView) phoneView.findViewById(R.id.phone_num);
						phone.setText("电话："+json114baseData.getPhones().get(j));
						phone.setTag(info);
						// Tapping a sublist number opens the map, call and share dialog for that
						// number. Each action closes the dialog only when it runs: map runs only
						// when dz is set, and call only when a number is set.
						phone.setOnClickListener(new View.OnClickListener() {
							private AlertDialog dialog5;

							@Override
							public void onClick(View arg0) {
								View foodview = View.inflate(mContext,R.layout.ictity_114_foodview, null);
								alertDialog = new AlertDialog.Builder(mContext);
								alertDialog.setView(foodview);
								dialog5 = alertDialog.show();
								ImageButton ib_map = (ImageButton) foodview.findViewById(R.id.iv_fooviewmap);
								ib_map.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (info.dz != null) {
											Intent intent = new Intent(mContext,BaiActivity.class);
											intent.putExtra("address", info.dz);
											mContext.startActivity(intent);
											dialog5.dismiss();
										}
									}
								});
								ImageButton iv_call = (ImageButton) foodview.findViewById(R.id.iv_fooviewcall);
								iv_call.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										if (info.phone != null) {
											Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.phone));
											mContext.startActivity(intent);
											dialog5.dismiss();
										}
									}
								});
								ImageButton iv_share = (ImageButton) foodview.findViewById(R.id.iv_fooviewshare);
								iv_share.setOnClickListener(new View.OnClickListener() {

									private void startActivityForResult(Intent shareInt) {
										mContext.startActivity(shareInt);
									}

									@Override
									public void onClick(View arg0) {
										//调用Share_SDK
										ShareSDK.initSDK(mContext);
										// The share text joins name, dz and number on three lines,
										// and SSO is turned off before the share panel opens.
										OnekeyShare oks = new OnekeyShare();
										//关闭sso授权
										oks.disableSSOWhenAuthorize();
										// text是分享文本
										oks.setText(info.name + "\n" +"地址：" +  info.dz + "\n" +"电话：" +info.phone );
										// 启动分享GUI
										oks.show(mContext);
										dialog5.dismiss();
									}
								});
							}
						});
						t_numlist.addView(phoneView);
						t_numlist.setVisibility(View.GONE);
					}
					// The sublist travels as the button's tag, and the toggle reads it back behind
					// a type check; the name line below uses the same listener shape.
					morephonebtn.setTag(t_numlist);
					morephonebtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (v.getTag() != null && v.getTag() instanceof LinearLayout){
								LinearLayout t_numlist = (LinearLayout) v.getTag();
								if(t_numlist.getVisibility() == View.GONE){
									t_numlist.setVisibility(View.VISIBLE);
								}else{
									t_numlist.setVisibility(View.GONE);
								}
							}
						}
					});
				}else {
					// Entries without a phones list, or with an empty one, get no arrow and no
					// toggle.
					morephonebtn.setVisibility(View.GONE);
				}
				TextView nametextView = (TextView) item.findViewById(R.id.t_name);
				nametextView.setText(json114baseData.getMc());
				Log.i("json114baseData.getMc()",json114baseData.getMc());
				// The name gets a toggle listener only when phones exist and the list is
				// non-empty.
				if(json114baseData.getPhones()!=null){

					if(json114baseData.getPhones().size() > 0){
						nametextView.setTag(t_numlist);
						nametextView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (v.getTag() != null && v.getTag() instanceof LinearLayout){
									LinearLayout t_numlist = (LinearLayout) v.getTag();
									if(t_numlist.getVisibility() == View.GONE){
										t_numlist.setVisibility(View.VISIBLE);
									}else{
										t_numlist.setVisibility(View.GONE);
									}
								}
							}
						});
					}
				}
				// This info114 carries getQhdh as its number and backs both the dz line and the
				// main number line below.
				final info114 info = new info114();
				info.name = json114baseData.getMc();
				info.dz = json114baseData.getDz();
				info.phone = json114baseData.getQhdh();
				TextView dztextView = (TextView) item.findViewById(R.id.dz);
				// An empty or null getDz hides the line; otherwise it shows with its label.
				if(!TextUtils.isEmpty(json114baseData.getDz())){
					dztextView.setText("地址："+json114baseData.getDz());
					dztextView.setVisibility(View.VISIBLE);
				}else{
					dztextView.setVisibility(View.GONE);
				}
				dztextView.setTag(info);
				// Tapping the dz line shows a short toast, then the same map, call and share
				// dialog as the number lines.
				dztextView.setOnClickListener(new View.OnClickListener() {
					private AlertDialog dialog2;
					@Override
					public void onClick(View arg0) {
						Toast.makeText(mContext, "电话2", Toast.LENGTH_SHORT).show();
						View foodview = View.inflate(mContext,R.layout.ictity_114_foodview, null);
						alertDialog = new AlertDialog.Builder(mContext);
						alertDialog.setView(foodview);
						dialog2 = alertDialog.show();
						ImageButton ib_map = (ImageButton) foodview.findViewById(R.id.iv_fooviewmap);
						ib_map.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (info.dz != null) {
									Intent intent = new Intent(mContext,BaiActivity.class);
									intent.putExtra("address", info.dz);
									mContext.startActivity(intent);
									dialog2.dismiss();
								}
							}
						});
						ImageButton iv_call = (ImageButton) foodview.findViewById(R.id.iv_fooviewcall);
						iv_call.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if (info.phone != null) {
									Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.phone));
									mContext.startActivity(intent);
									dialog2.dismiss();
								}
							}
						});
						ImageButton iv_share = (ImageButton) foodview.findViewById(R.id.iv_fooviewshare);
						iv_share.setOnClickListener(new View.OnClickListener() {

							private void startActivityForResult(Intent shareInt) {
								mContext.startActivity(shareInt);
							}

							@Override
							public void onClick(View arg0) {
								//调用Share_SDK
								ShareSDK.initSDK(mContext);
								OnekeyShare oks = new OnekeyShare();
								//关闭sso授权
								oks.disableSSOWhenAuthorize();
								// text是分享文本
								oks.setText(info.name + "\n" +"地址：" +  info.dz + "\n" +"电话：" +info.phone );
								// 启动分享GUI
								oks.show(mContext);
								dialog2.dismiss();
							}
						});
					}
				});
				// The main number line shows getQhdh and opens the dialog for that number.
				TextView textView = (TextView) item.findViewById(R.id.phone_num);
				textView.setText("电话："+json114baseData.getQhdh());
				textView.setTag(info);
				textView.setOnClickListener(new View.OnClickListener() {
					private AlertDialog dialog3;

					@Override
					public void onClick(View arg0) {
						View foodview = View.inflate(mContext,R.layout.ictity_114_foodview, null);
						alertDialog = new AlertDialog.Builder(mContext);
						alertDialog.setView(foodview);
						dialog3 = alertDialog.show();
						ImageButton ib_map = (ImageButton) foodview.findViewById(R.id.iv_fooviewmap);
						ib_map.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (info.dz != null) {
									Intent intent = new Intent(mContext,BaiActivity.class);
									intent.putExtra("address", info.dz);
									mContext.startActivity(intent);
									dialog3.dismiss();
								}
							}
						});
						ImageButton iv_call = (ImageButton) foodview.findViewById(R.id.iv_fooviewcall);
						iv_call.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if (info.phone != null) {
									Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.phone));
									mContext.startActivity(intent);
									dialog3.dismiss();
								}
							}
						});
						ImageButton iv_share = (ImageButton) foodview.findViewById(R.id.iv_fooviewshare);
						iv_share.setOnClickListener(new View.OnClickListener() {

							private void startActivityForResult(Intent shareInt) {
								mContext.startActivity(shareInt);
							}

							@Override
							public void onClick(View arg0) {
								//调用Share_SDK
								ShareSDK.initSDK(mContext);
								OnekeyShare oks = new OnekeyShare();
								//关闭sso授权
								oks.disableSSOWhenAuthorize();
								// text是分享文本
								oks.setText(info.name + "\n" +"地址：" +  info.dz + "\n" +"电话：" +info.phone );
								// 启动分享GUI
								oks.show(mContext);
								dialog3.dismiss();
							}
						});
					}
				});
				View line = item.findViewById(R.id.line);
				// The divider under the last row is hidden; with three rows, only i equal to 2
				// loses it.
				if(showData.size()-1 == i){
					line.setVisibility(View.GONE);
				}
				view.addView(item);
			}
		}
	}

	/**
	 * Fills a weather card from data. City and update time are always set; the title, icon,
	 * temperatures, weather text, wind and day grid are set only when the values they need exist.
	 * Every read from weatherDays is guarded by focusDateIndex lying inside the list, so an index
	 * outside it leaves those parts at their layout defaults.
	 */
	private void initWeatherView(View view, JsonWeather data) {
		TextView cityNameView = (TextView) view
				.findViewById(R.id.weather_city_name);
		cityNameView.setText(data.cityName);
		TextView updateTextView = (TextView) view
				.findViewById(R.id.weather_update_text);
		updateTextView.setText(data.updateTime);
		// The title is built in steps: the weekday from Utils.getWeek, prefixed with the week_pre
		// string, then, when focusDateIndex indexes into the week_pre_pre array, that entry and
		// two spaces go in front. An empty date, or an empty result from getWeek, leaves the title
		// unset; an index outside the array only drops the leading entry.
		String focusDate = null;
		if ( !TextUtils.isEmpty(data.focusDate) ) {
			focusDate = Utils.getWeek(data.focusDate);
			if ( !TextUtils.isEmpty(focusDate) ) {
				focusDate = mContext.getResources().getString(R.string.week_pre) + focusDate;
				if ( data.focusDateIndex >= 0 && data.focusDateIndex < mContext.getResources().getStringArray(R.array.week_pre_pre).length ) {
					focusDate = mContext.getResources().getStringArray(R.array.week_pre_pre)[data.focusDateIndex] + "  " + focusDate;
				}
			}
		}
		// The icon is read from weatherDays at focusDateIndex, when the list holds that day.
		if ( data.weatherDays != null && data.focusDateIndex >= 0 && data.focusDateIndex < data.weatherDays.size() ) {
			ImageView weathericon = (ImageView) view.findViewById(R.id.weathericon);
			setWeatherIcon(weathericon,data.weatherDays.get(data.focusDateIndex).weather);
		}
		if ( !TextUtils.isEmpty(focusDate) ) {
			TextView totitleView = (TextView) view.findViewById(R.id.totitle);
			totitleView.setText(focusDate);
		}
		GridView gridView = (GridView) view
				.findViewById(R.id.weatherlist);
		if ( data.weatherDays != null && data.focusDateIndex >= 0 && data.focusDateIndex < data.weatherDays.size() ) {
			JsonWeather.weatherDays weatherDay = data.weatherDays.get(data.focusDateIndex);
			// The lowest temperature fills two views, lowest and lowesttemperature; every value
			// has the temperature string appended.
			TextView lowestView = (TextView) view.findViewById(R.id.lowest);
			lowestView.setText(String.valueOf(weatherDay.lowestTemperature) + mContext.getResources().getString(R.string.temperature));
			TextView lowestTemperatureView = (TextView) view.findViewById(R.id.lowesttemperature);
			lowestTemperatureView.setText(String.valueOf(weatherDay.lowestTemperature) + mContext.getResources().getString(R.string.temperature));
			TextView highestTemperatureView = (TextView) view.findViewById(R.id.highesttemperature);
			highestTemperatureView.setText(String.valueOf(weatherDay.highestTemperature) + mContext.getResources().getString(R.string.temperature));
			if ( !TextUtils.isEmpty(weatherDay.weather) ) {
				TextView weatherView = (TextView) view.findViewById(R.id.weather);
				weatherView.setText(weatherDay.weather);
			}
			// The wind row shows only when there is wind text and is hidden otherwise.
			View windly = view.findViewById(R.id.wind_icon_ly);
			if ( !TextUtils.isEmpty(weatherDay.wind) ) {
				windly.setVisibility(View.VISIBLE);
				TextView windView = (TextView) view.findViewById(R.id.wind);
				windView.setText(weatherDay.wind);
			} else {
				windly.setVisibility(View.GONE);
			}
			// The grid shows at most four days, taken from the start of the list: seven days give
			// four columns for days 0 to 3, and two days give two columns. The focus index is
			// passed on for highlighting, so a focus index of 4 or more highlights no cell.
			int numColumns = 4;
			if ( numColumns > data.weatherDays.size() ) {
				numColumns = data.weatherDays.size();
			}
			gridView.setNumColumns(numColumns);
			gridView.setClickable(false);
			gridView.setAdapter(new GridAdapter(data.weatherDays.subList(0, numColumns),data.focusDateIndex));
		}
	}

	/**
	 * Maps the weather text to a drawable through Utils.getWeatherResource. A result of 0 means no
	 * match; then the image is left as it was and false is returned.
	 */
	private boolean setWeatherIcon(ImageView weathericon, String strWeather) {
		int resId = Utils.getWeatherResource(strWeather);
		if (resId != 0) {
			weathericon.setImageResource(resId);
			return true;
		}
		return false;
	}

	/**
	 * Two-row list inside a flight card: row 0 is a summary of the flight with a prompt, and row 1
	 * is a call row. It holds the flight it was created with, so each card keeps its own flight.
	 */
	class FlightAdapter extends BaseAdapter { // 将打电话页面的航班信息展现在listview中
		/**
		 * Row type values; ListView needs each one to be below getViewTypeCount, which is 3, and
		 * all three are.
		 */
		private final int type_1 = 1;
		private final int type_2 = 2;
		private final int view_type = 0;
		private final JsonFlight flight; // this card's own flight

		FlightAdapter(JsonFlight flight) {
			this.flight = flight;
		}

		@Override
		public int getCount() {
			// Fixed at two rows; the click handler in initFlightView relies on position 0 being
			// the summary and position 1 the call row.
			return 2;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * p is always below 4, so a multiple of four gives type_1 and every other position gives
		 * type_2; for the two rows, 0 gives type_1 and 1 gives type_2.
		 */
		@Override
		public int getItemViewType(int position) {
			int p = position % 4;
			return p == 0 ? type_1 : p < 4 ? type_2 : view_type;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			// A row is filled only when it is first inflated. A recycled view is returned as it
			// is, so the summary text reflects this card's flight as it was at inflate time.
			if (convertView == null) {
				switch (type) {
				case type_1:
					convertView = View.inflate(mContext,
							R.layout.ictity_114_item_flight_layout, null);
					TextView tv_name = (TextView) convertView
							.findViewById(R.id.tv_item_fight_count);
					// The return-date line is added only when getReturnDate is not null. Both
					// branches read the flight this card was made for.
					if(flight.getReturnDate() != null){
						// The summary gives the departure date, origin and destination, adds a
						// return line when a return date is set, and ends with the phrases the
						// user may say next.
						tv_name.setText("到去哪儿网查看"
								+ "\n"
								+ flight.getDepartDate()
								+ "/"
								+ flight.getOrigin()
								+ "到"
								+ flight.getDestination()
								+ "\n"
								+"返程时间："
								+ flight.getReturnDate()
								+ "\n"
								+ "您可继续查询，或说“退出”"
								+ "\n"
								+ "、“重新开始”、“查返程票”。");
					}else{
						tv_name.setText("到去哪儿网查看"
								+ "\n"
								+ flight.getDepartDate()
								+ "/"
								+ flight.getOrigin()
								+ "到"
								+ flight.getDestination()
								+ "\n"
								+ "您可继续查询，或说“退出”"
								+ "\n"
								+ "、“重新开始”、“查返程票”。");
					}
					tv_name.setTextColor(Color.BLACK);
					break;
				case type_2:
					convertView = View.inflate(mContext,
							R.layout.ictity_114_item_flight_call, null);
					break;
				default:
					break;
				}
			}
			return convertView;
		}
	}
	/**
	 * Fills the flight card's list and routes its taps: position 0 opens the flight web page, and
	 * position 1 dials a fixed number.
	 */
	private void initFlightView(View view, final JsonFlight flight) {
		ListView listView = (ListView) view.findViewById(R.id.lv_itemflight);
		listView.setAdapter(new FlightAdapter(flight));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private Intent intent;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				switch (position) {
				case 0:
					// The page address comes from the "zyj" preferences under "URL" and defaults
					// to empty. The tapped row's context is cast to an Activity, so it must be
					// one, and that Activity is finished once the web page has been started.
					SharedPreferences sharedPreferences = mContext.getSharedPreferences("zyj", Context.MODE_PRIVATE);
					String url = sharedPreferences.getString("URL","");
					Log.e("航班网址路径啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊",url);
					final Activity activity = (Activity) view.getContext();
					intent = new Intent(activity, FlightWebActivity.class);
					intent.putExtra("url",url);
					activity.startActivity(intent);
					activity.finish();
					break;
				case 1:
					// ACTION_CALL dials at once instead of opening the dialer, and on Android it
					// needs the CALL_PHONE permission.
					String mobilenumber = "118114";
					Intent intent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + mobilenumber));
					mContext.startActivity(intent);
					break;
				}
			}
		});
	}
	/**
	 * Rebuilds the food list in layout from the first count entries of jsonFood's data, and hides
	 * moreView when count covers the whole list. With 12 entries, count 5 shows 5 and leaves more
	 * alone, while count 15 shows all 12 and hides it. An empty data list draws nothing and leaves
	 * moreView as it was. Each entry gets a row, and a tap on the row opens an action dialog.
	 */
	private void initFoodView(final LinearLayout layout, final JsonFood jsonFood,final int count,final  View moreView ) {
		if (layout == null) {
			return;
		}
		layout.removeAllViews();
		List<Food> foods = new ArrayList<Food>();
		// getData must not be null here, because its size is read directly.
		if (jsonFood.getData().size() > 0) {
			if (count < jsonFood.getData().size()) {
				for (int i = 0; i < count; i++) {
					foods.add(jsonFood.getData().get(i));
				}
			} else {
				for (int i = 0; i < jsonFood.getData().size(); i++) {
					foods.add(jsonFood.getData().get(i));
				}
				moreView.setVisibility(View.GONE);
			}
		}
		if (foods != null && foods.size() > 0) {
			for (int j = 0; j < foods.size(); j++) {//循环创建fodd item控件
                final Food fod = foods.get(j);
				View item = View.inflate(mContext,R.layout.ictity_114_food_item, null);
				TextView tv_name = (TextView) item.findViewById(R.id.tv_chatting_item_food_name);
				TextView tv_phone = (TextView) item.findViewById(R.id.tv_chatting_item_food_phone);
				TextView tv_price = (TextView) item.findViewById(R.id.tv_chatting_item_food_price);
				TextView tv_address = (TextView) item.findViewById(R.id.tv_chatting_item_food_address);
				TextView tv_juli = (TextView) item.findViewById(R.id.tv_chatting_item_food_juli);
				View line = item.findViewById(R.id.food_item_line);
				final LinearLayout linearLayout = (LinearLayout) item.findViewById(R.id.food_item_ll);

				// The arrow and the hidden sublist serve entries with more than one phone.
				final ImageView iv_more_phone = (ImageView)item.findViewById(R.id.morephones);
				final LinearLayout ll_add_morephone_view = (LinearLayout) item.findViewById(R.id.ll_show_morephones);
				ll_add_morephone_view.removeAllViews();
					// With more than one phone, the first goes in the main line and the rest go
					// into a hidden list that the arrow toggles. With exactly one phone, that
					// phone alone is shown, and with none the phone line is hidden.
					if (fod.getPhones().size() > 1) {
						iv_more_phone.setVisibility(View.VISIBLE);
						tv_phone.setText("电话：" + fod.getPhones().get(0));
						for (int i = 1; i < fod.getPhones().size(); i++) {//多余1个电话号码
							final String phone_item = fod.getPhones().get(i);
							View item_phoneView = View.inflate(mContext,R.layout.ictity_114_item_114_phone, null);
							TextView tv_phone_item = (TextView) item_phoneView.findViewById(R.id.phone_num);
							// Extra numbers are indented with spaces so that they line up under
							// the first number.
							tv_phone_item.setText("          " + phone_item);
							// Tapping an extra number opens the phone-only dialog, with call and
							// share, for that number.
							tv_phone_item.setOnClickListener(new View.OnClickListener() {
                                                                 private AlertDialog dialog5;
                                                                 @Override
                                                                 public void onClick(View v) {
																	 View foodview = View.inflate(mContext,R.layout.ictity_114_phone_view, null);
																	 alertDialog = new AlertDialog.Builder(mContext);
																	 alertDialog.setView(foodview);
																	 dialog5 = alertDialog.show();
																	 ImageButton iv_call = (ImageButton) foodview.findViewById(R.id.iv_phoneviewcall);
																	 iv_call.setOnClickListener(new View.OnClickListener() {
																		 @Override
																		 public void onClick(View arg0) {
																			 if (phone_item != null) {
																				 Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone_item));
																				 mContext.startActivity(intent);
																				 dialog5.dismiss();
																			 }
																		 }
																	 });
																	 ImageButton iv_share = (ImageButton) foodview.findViewById(R.id.iv_phoneviewshare);
																	 iv_share.setOnClickListener(new View.OnClickListener() {

																		 private void startActivityForResult(Intent shareInt) {
																			 mContext.startActivity(shareInt);
																		 }

																		 @Override
																		 public void onClick(View arg0) {
																			 //调用Share_SDK
																			 ShareSDK.initSDK(mContext);
																			 OnekeyShare oks = new OnekeyShare();
																			 //关闭sso授权
																			 oks.disableSSOWhenAuthorize();
																			 // text是分享文本
																			 oks.setText(fod.getName() + "\n" +"地址：" +  fod
																					 .getAddress() + "\n" +"电话："+phone_item);
																			 // 启动分享GUI
																			 oks.show(mContext);
																			 dialog5.dismiss();
																		 }
																	 });
                                                                 }
                                                             }
                                    );
									ll_add_morephone_view.addView(item_phoneView);
								// The arrow listener is set again for each extra number; every
								// setting is the same toggle, so the result is unchanged.
								iv_more_phone.setOnClickListener(new View.OnClickListener() {//创建查看更多的监听
									@Override
									public void onClick(View v) {
										if (ll_add_morephone_view.getVisibility() == View.GONE) {
											ll_add_morephone_view.setVisibility(View.VISIBLE);
										} else {
											ll_add_morephone_view.setVisibility(View.GONE);
										}
									}
								});
							}
						} else {
						iv_more_phone.setVisibility(View.GONE);
						// A single phone that is null hides the phone line, and so does an empty
						// list.
						if(fod.getPhones().isEmpty() || fod.getPhones().get(0) == null){
							tv_phone.setVisibility(View.GONE);
						}else{
							tv_phone.setText("电话：" + fod.getPhones().get(0));
						}
					}
				tv_name.setText(fod.getName());
				// Price, address and distance each hide their line when null; distance is shown
				// with a km suffix.
				if(fod.getPrice()==null){
					tv_price.setVisibility(View.GONE);
				}else{
					tv_price.setText("人均：" + fod.getPrice());
				}
				if (fod.getAddress() == null) {
					tv_address.setVisibility(View.GONE);
				} else {
					tv_address.setText("地址：" + fod.getAddress());
				}
				if (fod.getDistance() == null) {
					tv_juli.setVisibility(View.GONE);
				} else {
					tv_juli.setText("距离：" + fod.getDistance() + "km");
				}
				// Only the last row loses its divider.
				if (foods.size() - 1 == j) {
					line.setVisibility(View.GONE);
				}
				layout.addView(item);
				// The row tap picks the dialog by type: "HB" gets the phone-only dialog with call
				// and share, and any other type gets the full dialog, which adds map. getType must
				// not be null, since equals is called on it.
				linearLayout.setOnClickListener(new View.OnClickListener() {//item item布局点击监听
										  private AlertDialog dialog4;
										  @Override
										  public void onClick(View v) {
											  if(fod.getType().equals("HB")){
												  View foodview = View.inflate(mContext,R.layout.ictity_114_phone_view, null);
												  alertDialog = new AlertDialog.Builder(mContext);
												  alertDialog.setView(foodview);
												  dialog4  = alertDialog.show();
												  ImageButton iv_call = (ImageButton) foodview.findViewById(R.id.iv_phoneviewcall);
												  iv_call.setOnClickListener(new View.OnClickListener() {
													  @Override
													  public void onClick(View v) {
														  // The call runs only when a first phone exists and
														  // is not null; otherwise the tap does nothing and
														  // the dialog stays open.
														  if (!fod.getPhones().isEmpty() && fod.getPhones().get(0) != null) {
															  Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fod.getPhones().get(0)));
															  mContext.startActivity(intent);
															  dialog4.dismiss();
														  }
													  }
												  });
												  ImageButton iv_share = (ImageButton) foodview.findViewById(R.id.iv_phoneviewshare);
												  iv_share.setOnClickListener(new View.OnClickListener() {
													  @Override
													  public void onClick(View v) {
														  //调用Share_SDK
														  ShareSDK.initSDK(mContext);
														  OnekeyShare oks = new OnekeyShare();
														  //关闭sso授权
														  oks.disableSSOWhenAuthorize();
														  // text是分享文本
														  oks.setText(fod.getName() + "\n" +"地址：" +  fod
																  .getAddress() + "\n" +"电话：" + (fod.getPhones().isEmpty() ? null : fod.getPhones().get(0)));
														  // 启动分享GUI
														  oks.show(mContext);
														  dialog4.dismiss();
													  }
												  });
											  }else{
												  View foodview = View.inflate(mContext,R.layout.ictity_114_foodview, null);
												  alertDialog = new AlertDialog.Builder(mContext);
												  alertDialog.setView(foodview);
												  dialog4 = alertDialog.show();
												  ImageButton iv_map = (ImageButton) foodview.findViewById(R.id.iv_fooviewmap);
												  iv_map.setOnClickListener(new View.OnClickListener() {
													  @Override
													  public void onClick(View arg0) {
														  if (fod.getAddress() != null) {
															  Intent intent = new Intent(mContext,BaiActivity.class);
															  intent.putExtra("address",fod.getAddress());
															  mContext.startActivity(intent);
															  dialog4.dismiss();
														  }
													  }
												  });
												  ImageButton iv_call = (ImageButton) foodview.findViewById(R.id.iv_fooviewcall);
												  iv_call.setOnClickListener(new View.OnClickListener() {
													  @Override
													  public void onClick(View arg0) {
														  if (!fod.getPhones().isEmpty() && fod.getPhones().get(0) != null) {
															  String string = fod.getPhones().get(0);
															  // Under UTF-8, the Android default charset, byte
															  // count and character count match only when every
															  // character is ASCII. So "010-1234" passes and is
															  // dialled, while a number that contains Chinese text
															  // fails, and a toast asks the user to report it
															  // through feedback.
															  if(string.getBytes().length == string.length()){
																  Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fod.getPhones().get(0)));
																  mContext.startActivity(intent);
																  dialog4.dismiss();
															  }else{
																  Toast.makeText(mContext, "未找到该号码，请到意见反馈中反馈", Toast.LENGTH_LONG).show();
																  dialog4.dismiss();
															  }
														  }
													  }
												  });
												  ImageButton iv_share = (ImageButton) foodview.findViewById(R.id.iv_fooviewshare);
												  iv_share.setOnClickListener(new View.OnClickListener() {

													  private void startActivityForResult(Intent shareInt) {
														  mContext.startActivity(shareInt);
													  }

													  @Override
													  public void onClick(View arg0) {
														  //调用Share_SDK
														  ShareSDK.initSDK(mContext);
														  OnekeyShare oks = new OnekeyShare();
														  //关闭sso授权
														  oks.disableSSOWhenAuthorize();
														  // text是分享文本
														  oks.setText(fod.getName() + "\n" + "地址：" + fod
																  .getAddress() + "\n" + "电话：" + (fod.getPhones().isEmpty() ? null : fod.getPhones().get(0)));
														  // 启动分享GUI
														  oks.show(mContext);
														  dialog4.dismiss();
													  }
												  });
											  }
										  }
									  });
				}
		}
	}

		/**
		 * Day grid of the weather card; index marks the focus day, whose cell gets a blue line.
		 */
		public class GridAdapter extends BaseAdapter {
		 	private int index = 0;
			GridAdapter(List<JsonWeather.weatherDays> mweatherDaysList,int index){
				this.index  = index;
				this.mweatherDaysList = mweatherDaysList;
			}

			public class ViewHolder {
				ImageView icon;
				TextView week_name;
				TextView weather;
				TextView temperature;
				View line;
			}

			private List<JsonWeather.weatherDays> mweatherDaysList;

			@Override
			public int getCount() {
				return mweatherDaysList != null ? mweatherDaysList.size() : 0;
			}

			@Override
			public Object getItem(int item) {
				return item;
			}

			@Override
			public long getItemId(int id) {
				return id;
			}

			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				// A ViewHolder kept in the view's tag saves the findViewById lookups when a cell
				// is reused.
				ViewHolder holder = null;
				if (convertView == null) {
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.ictity_114_gird_weather_item, null);
					holder = new ViewHolder();
					holder.icon = (ImageView) convertView
							.findViewById(R.id.icon);
					holder.week_name = (TextView) convertView
							.findViewById(R.id.week_name);
					holder.weather = (TextView) convertView
							.findViewById(R.id.weather);
					holder.temperature = (TextView) convertView
							.findViewById(R.id.temperature);
					holder.line = convertView.findViewById(R.id.line);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				if (mweatherDaysList != null) {
					JsonWeather.weatherDays weatherDay = mweatherDaysList.get(position);
					// Each cell shows lowest/highest with the temperature string after each value,
					// for example 3, the string, a slash, then 12 and the string.
					holder.temperature.setText(String.valueOf(weatherDay.lowestTemperature)
							+ mContext.getResources().getString(R.string.temperature) + "/" + weatherDay.highestTemperature + mContext.getResources().getString(R.string.temperature));
					holder.week_name.setText(Utils.getWeek(weatherDay.dayOfWeek));
					holder.weather.setText(weatherDay.weather);
					// Only the cell at the focus index has its line recoloured; the other cells
					// keep the layout's colour.
					if(index == position){
						holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
					}
					setWeatherIcon(holder.icon, weatherDay.weather);
				}
				return convertView;
			}
		}

	/**
	 * Holds the name, dz and phone of one directory line, taken from getMc, getDz and a phone
	 * number. The dialog handlers read dz for the map and phone for the call, and join all three
	 * for sharing.
	 */
	public static class info114{
		public String name;
		public String dz;
		public String phone;
	}
}
