/*
 * Holds one chat list entry: the message object, an int type, a sender flag and two status ints
 * that AddAdapterData sets after construction.
 */
package com.britedex.icity.structure.others.lh.adapter;

public class ChatMsgEntity {
	
	//message status
	public enum MessageStatus {
	        /**
	         * success maps to 1 and sending to 0; these ints are what setmMsgStat receives.
	         */
	        success(1 /* 发送成功 */),sending(0 );/* 发送中 */
		    
	    private int value = 0;   
	    
	    private MessageStatus(int value) { 
	        this.value = value;   
	    }   
	    public int getValue() { 
	        return value;
	    } 
	}
	
	/**
	 * Read back through getMsgType; defaults to true when neither setter nor the three-argument
	 * constructor changes it.
	 */
	private boolean isComMeg = true;

	private Object message;
	
	private int type;
	
	/**标签，0为不可用，1为可用**/
	private int mSubStat = 2;
	public int getmSubStat() {
		return mSubStat;
	}
	public void setmSubStat(int mSubStat) {
		this.mSubStat = mSubStat;
	}
	public int getmMsgStat() {
		return mMsgStat;
	}
	public void setmMsgStat(int mMsgStat) {
		this.mMsgStat = mMsgStat;
	}
	/**
	 * Starts at 0, the value of MessageStatus.sending.
	 */
	private int mMsgStat = 0;

	public ChatMsgEntity(){}
	
	public ChatMsgEntity(int mType,Object text, boolean isComMsg){
		type = mType;
		message = text;
		isComMeg = isComMsg;
	}

	public Object getMessage() {
		return message;
	}

	public void setMessage(Object message) {
		this.message = message;
	}

	public boolean getMsgType() {
		return isComMeg;
	}

	public void setMsgType(boolean isComMsg) {
		isComMeg = isComMsg;
	}
	

        public int getType() { 
            return type; 
        } 
        public void setType(int mType) { 
                this.type = mType; 
        }
}
