/*
 * Fetches a phone list for the type passed in the launching intent, groups it, and shows it in an
 * expandable list where tapping a number places a call. getBank runs on a worker thread and fills
 * phones. Only after it returns does getName run on the UI thread, turning phones into the group
 * list that MyAdapter reads. An entry whose name has a "·" is grouped under the text before it,
 * and any other entry becomes a group holding just its own number. The back button returns to
 * HomeActivity.
 */
package com.britedex.icity.structure.others.lh.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.britedex.icity.structure.others.lh.entity.Bank;
import com.britedex.icity.structure.others.lh.entity.PhoneMessage;
import com.britedex.icity.structure.others.lh.http.DefaultHttpRequest;
import com.britedex.icity.structure.others.lh.tools.JsonDecoder;
import com.britedex.icity.structure.others.lh.tools.Network;
import com.britedex.icity.structure.others.lh.tools.RetBase;
import com.britedex.icity.structure.others.lh.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.lh.cmbw.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class BankActivity extends Activity implements View.OnClickListener {
	private ExpandableListView listView; //可收缩的ListView
	private ImageButton button; 
	private Intent intent;
	/**
	 * Groups built by getName and read by every adapter method; null when phones held no entries.
	 */
	private List<PhoneMessage> list; //实体list集合
	private Context context; //上下文
	private int type; //请求参数type
	/**
	 * Raw entries filled by getBank. It starts empty, so if the request fails getName returns null
	 * and the no-data toast shows.
	 */
	private ArrayList<PhoneMessage> phones = new ArrayList<PhoneMessage>(); //phones集合
	private List<Bank> ll;
	private Bank bank = null; //bank初使化
	private FinalBitmap bitmap; //创建为图片
	
	@Override //OnCreate
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ictity_114_activity_bank);
		context = this;//上下文
		bitmap = FinalBitmap.create(this); // 创建定义图片
		listView = (ExpandableListView) findViewById(R.id.el_bank); //ExpandableListView
		button = (ImageButton) findViewById(R.id.ib_bank_back); //返回键
		button.setOnClickListener(this);//监听返回键
		listView.setGroupIndicator(null); //没有箭头
		
		intent = getIntent(); //获取传过来的
		// Defaults to 2 when the intent has no "type" extra, and is sent as the type query
		// parameter.
		type = intent.getIntExtra("type", 2);
		
		// The network is checked only here, once; without it nothing is requested and no adapter
		// is set.
		boolean detect = Network.detect(this); //网络交互
		if (detect) //网络正常
		{
			// The request runs on a worker thread, as the UI thread may not use the network, so
			// the list shows once it is answered or the 3000 ms timeout passes.
			new Thread() {
				public void run() {
					getBank(); // 调用 方法，为phone集合赋值
					runOnUiThread(new Runnable() {
						public void run() {
							list = BankActivity.this.getName(); //为实体list进行赋值
							if (list == null) //判断是否为空
							{
								Toast.makeText(context, "没有数据", Toast.LENGTH_LONG).show(); //提示
							}else{
								// This pass only logs each child name; the adapter takes its data
								// from list directly.
								for (int j = 0; j < list.size(); j++) { //取出列表
									ll = list.get(j).getBanks(); //取出实体上的banks
									for (int i = 0; i < ll.size(); i++) //取出相应的值
									{
										bank = ll.get(i);//为每个实体赋值
										Log.i("jieguo", bank.getName());
									}
								}
								
							}
							// Set even when list is null, as getGroupCount then returns 0 and the
							// list shows empty.
							listView.setAdapter(new MyAdapter());//设置适配器
						}
					});
				}
			}.start();
		} else{
			Toast.makeText(context, "您的网络出错啦！！！", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 获取phone集合
	 */
	private void getBank() {
		try {
			String address = Constant.SERVER_URL + "dp_phonelistApi.jsp?type="+ type; //拿到拨号地址
			String data = DefaultHttpRequest.getHttpResponse(address, 
					"GET", 3000);//拿到相应值
			// The reply is a wrapper whose data field holds the entry array as a JSON string,
			// which is parsed a second time below into PhoneMessage objects.
			RetBase base = JSON.parseObject(data, RetBase.class); //解析
			String sData = base.getData(); //数据
			Log.e("电话号码", sData); //打印出来看看
			phones = (ArrayList<PhoneMessage>) JsonDecoder.jsconToObject( //解析成集合 
					sData, //数据
					new TypeToken<ArrayList<PhoneMessage>>() { }.getType()); //解析成集合
		
		} catch (Exception e) {
			// Any failure here leaves phones as it was. The toast must be posted to the UI thread
			// because this runs on the worker thread.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(context, "网络超时，请重试", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
	/*
	 * 获取所有的名字
	 */
	private List<PhoneMessage> getName() {
		if (phones != null && phones.size() > 0) { //判断是否为空
			List<PhoneMessage> list = new ArrayList<PhoneMessage>(); //定义返回值类型
			String groupName = null;
			List<String> groupNames = new ArrayList<String>(); // every group built so far
			for (PhoneMessage pm : phones) { //遍历值
				PhoneMessage rs = new PhoneMessage();
				//如果实体名字包含一个已建的groupName
				boolean grouped = false;
				for (String g : groupNames) {
					// Matching is by substring, so an entry whose name contains any earlier group
					// name is skipped, with or without a "·".
					grouped |= pm.getName().contains(g);
				}
				if (grouped) {
					continue;
				}
				if (pm.getName().contains("·")) { //判断是否包含在（·）
					List<Map<String, String>> ls = new ArrayList<Map<String, String>>();
					List<Bank> bankList = new ArrayList<Bank>();
					// For "X·A" the group name is "X", the text before the first "·".
					groupName = pm.getName().substring(0, pm.getName().indexOf("·")); //下标截取组员名字
					groupNames.add(groupName);
					rs.setName(groupName);//给实体赋组员名字值
					rs.setLogo(pm.getLogo()); //给实体赋图标
					
					for (PhoneMessage p : phones) {
						Map<String, String> tmpMap = new HashMap<String, String>();//定义map
						Bank b= new Bank(); //实体集合
						// This second pass scans all of phones. For entries "X·A", "X·B" and "Y",
						// group "X" gets children "X·A" and "X·B", the later "X·B" is then skipped
						// at the check above, and "Y" becomes its own group.
						if (p.getName().contains(groupName)) { //判断是否包含在组员
							tmpMap.put("name", p.getName()); //添加参数
							tmpMap.put("phone", p.getPhone());
							tmpMap.put("sort", p.getSort().toString());
							b.setName(p.getName());  //给实体赋名字
							b.setNumber(p.getPhone());//电话
							bankList.add(b); //集合添加实体值
							ls.add(tmpMap);
						}
						
					}
					// Both the maps and the Bank list are kept on the group, but the adapter reads
					// only the Bank list.
					rs.setLists(ls);
					rs.setBanks(bankList);
				} else {
					rs.setLogo(pm.getLogo());
					rs.setName(pm.getName());
					rs.setPhone(pm.getPhone());
					rs.setSort(pm.getSort());
					// An ungrouped entry is a group whose one child is its own number.
					rs.setLists(null);
					Bank b = new Bank();
					b.setName(pm.getName());
					b.setNumber(pm.getPhone());
					rs.setBanks(Collections.singletonList(b));
				}

				list.add(rs);
			}
			return list;
		}

		return null;
	}
	
	@Override //OnClick
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_bank_back:
			// Starts a new HomeActivity and finishes this one rather than returning to whatever
			// screen was below.
			intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}
	
	//设置适配器
	class MyAdapter extends BaseExpandableListAdapter {
		/**
		 * Reassigned on each child view to that row's group, so it holds whichever group was drawn
		 * last.
		 */
		List<Bank> ls = null;
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				 boolean isLastChild, View convertView, ViewGroup parent) {
			// 把ListView中Items对象的显示内部的控件，与对象的属性关联。
			if (convertView == null) {
				// A recycled row is reused as is; its text and listener are overwritten below for
				// the new position.
				convertView = View.inflate(BankActivity.this, R.layout.ictity_114_bank_item, null);
			}
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_bank_item_name); //找到控件进行赋值
			TextView tv_number = (TextView) convertView.findViewById(R.id.tv_bank_item_number);
			RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_bank_item);
			// The click listener reads this row's group, not the shared field ls.
			ls = list.get(groupPosition).getBanks();
			Log.i("weizhi", groupPosition+"--");
			tv_name.setText(ls.get(childPosition).getName());
			tv_number.setText(ls.get(childPosition).getNumber()); //赋值到上面
			relativeLayout.setOnClickListener(new View.OnClickListener() { //监听
				/**
				 *  拨号
				 */
				@Override
				public void onClick(View arg0) {
					//创建意图，打电话
					intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+list.get(groupPosition).getBanks().get(childPosition).getNumber()));     
					startActivity(intent); 
				}
			});
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) { //要返回多少个孩子列表
			// Every group has a non-null Bank list, as getName sets one in both branches.
			return list.get(groupPosition).getBanks().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public int getGroupCount() {
			return list == null ? 0 : list.size(); //多少父列表
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(BankActivity.this, R.layout.ictity_114_group_bank, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.tv_group_bank); //以下都是找到对应的控件，进行赋值
			ImageView imageView = (ImageView) convertView.findViewById(R.id.im_group_bank);
			textView.setText(list.get(groupPosition).getName());
			// Backslashes in the stored logo path become slashes before the path is appended to
			// IMAGE_URL and handed to FinalBitmap to load into the view.
			String logoPath = list.get(groupPosition).getLogo().replace("\\", "/");
			bitmap.display(imageView, Constant.IMAGE_URL + logoPath);
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children are not selectable, so dialing is done by the click listener that
			// getChildView sets on each row's layout.
			return false;
		}

	}

}
