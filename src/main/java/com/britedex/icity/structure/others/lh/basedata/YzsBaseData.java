/*
 * Holds the USC speech app key, secret and version, the server settings, and the two message keys
 * LifeHelperApplication sends to observers during recognition.
 */
package com.britedex.icity.structure.others.lh.basedata;

/**
 * YzsBaseData
 * 作用：基础数据提供类
 *
 */
public class YzsBaseData {

	
	public static final String appkey = "YOUR_USC_APP_KEY";
	public static final String secret = "YOUR_USC_SECRET";
	public static final String appver = "1.0.1";
	/**
	 * The lh.nlu system property overrides this value.
	 */
	public static String mAppServerDomain = System.getProperty("lh.nlu", "http://nlu.hivoice.cn:8082");
	public static String mTalkVersion = "2.0";
	public static String mGPS = "33.90249,103.234723";
	
	/** 语音识别返回消息key **/
	public static final String YZS_RECORDING = "yzs_recording";
	public static final String YZS_RECORDEND = "yzs_recordend";
	
}
