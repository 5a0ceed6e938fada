/*
 * Builds and owns the message list behind a ChatMsgViewAdapter. The constructor seeds the list
 * with one greeting and creates the adapter. After that, addAdapterItem appends entries and
 * upDateMsgStata marks all of them as sent. The adapter receives this same list object, so each
 * change here is followed by notifyDataSetChanged to redraw it.
 */
package com.britedex.icity.structure.others.lh.adapter;

import android.content.Context;
import android.util.Log;

import com.britedex.icity.structure.others.lh.po.Json114;
import com.britedex.icity.structure.others.lh.po.JsonDianPingBusinesses;
import com.britedex.icity.structure.others.lh.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class AddAdapterData{
	
	/**
	 * Number of greeting entries seeded by initData; msgArray must hold at least this many
	 * strings, or initData throws ArrayIndexOutOfBoundsException.
	 */
	private static final int COUNT = 1;
	/** 消息记录 */
	private List<ChatMsgEntity> mDataArrays = new ArrayList<ChatMsgEntity>();
	Context mContext;
	
	private String[] msgArray = new String[]{
			"您好，有什么可以帮您？"
	};
	
	public ChatMsgViewAdapter mAdapter;
	public AddAdapterData(Context c,HomeActivity.onMyItemClick listen,HomeActivity.onMyItemSubClick sublisten)
	{
		mContext = c;
		initData(listen,sublisten);
	}
	
	/**
	 * 初始化消息界面数据
	 */
	public void initData(HomeActivity.onMyItemClick listen,HomeActivity.onMyItemSubClick sublisten){
		
		for(int i = 0; i < COUNT; i++) {
			ChatMsgEntity entity = new ChatMsgEntity();
			// Even indexes get message type true; with COUNT 1 only index 0 runs, so the single
			// greeting is type true.
			if (i % 2 == 0){
				entity.setMsgType(true);
			}else{
				entity.setMsgType(false);
			}
			entity.setMessage(msgArray[i]);
			mDataArrays.add(entity);
		}
		// The adapter is created only after the list is filled, and both listeners are passed
		// through to it.
		mAdapter = new ChatMsgViewAdapter(mContext,mDataArrays,listen,sublisten);
	}
	
	/**
	 * 添加消息记录
	 * @param type 消息类型
	 * @param msg 消息内容
	 */
	public void addAdapterItem(boolean  self,int type, Object msg){
		
		// Null messages and empty strings are dropped; any other non-null object, including
		// non-String types, is added.
		Boolean isAdd = false;
		if(msg != null )
		{
			if(msg instanceof String)
			{
				if(((String) msg).length() > 0)
				{
					isAdd = true;
				}
			}
			else
			{
				isAdd = true;
			}
		}
		if(isAdd)
		{
			ChatMsgEntity entity = new ChatMsgEntity();
			entity.setType(type);
			entity.setMessage(msg);
			entity.setMsgType(self);
			
			// mSubStat becomes 1 only when a Json114 has both non-empty data and non-empty
			// gpsdatas, and 0 when data or gpsdatas is null or empty. It keeps its default 2 when
			// getJson114 returns null or the message is of another type.
			if(msg instanceof Json114 )
			{
				if(((Json114)msg).getJson114() != null)
				{
					if(((Json114)msg).getJson114().getData() != null && ((Json114)msg).getJson114().getData().size() != 0)
					{
						if(((Json114)msg).getJson114().getGpsdatas() != null &&((Json114)msg).getJson114().getGpsdatas().size() != 0)
							entity.setmSubStat(1);
						else
							entity.setmSubStat(0);
					}
					else
					{
						entity.setmSubStat(0);
					}
				}
			}
			else if(msg instanceof JsonDianPingBusinesses)
			{
				entity.setmSubStat(1);
				Log.e("jsondianping:",((JsonDianPingBusinesses)msg).getName());
			}
			// Every earlier entry is marked success before the new one is appended, so only the
			// newest entry keeps the default status 0, sending, until upDateMsgStata runs.
			for(int i=0;i<mDataArrays.size();i++)
			{
				mDataArrays.get(i).setmMsgStat(ChatMsgEntity.MessageStatus.success.getValue());
			}
			mDataArrays.add(entity);
			mAdapter.notifyDataSetChanged();
		}

	}
	
	public void upDateMsgStata()
	{
		for(int i=0;i<mDataArrays.size();i++)
		{
			mDataArrays.get(i).setmMsgStat(ChatMsgEntity.MessageStatus.success.getValue());
		}
		mAdapter.notifyDataSetChanged();
	}
	
}
