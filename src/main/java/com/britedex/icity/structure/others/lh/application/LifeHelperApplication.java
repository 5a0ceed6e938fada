/*
 * Acts as the process-wide singleton that, when the app is created, starts crash capture, the
 * Baidu map engine, a USC speech recognizer and a Baidu location request, in that order. Location
 * callbacks write latitude, longitude, address and city into fields that other code reads directly
 * or through getters. Speech results are appended to a shared talkText buffer, and each registered
 * ObServer is told with a YzsBaseData key: YZS_RECORDING after each result piece, and
 * YZS_RECORDEND once recognition ends and talkSuccess and talkError are set. Static listeners
 * reach this state through getInstance(), which is null until onCreate has run.
 */
package com.britedex.icity.structure.others.lh.application;

import android.app.Application;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import cn.yunzhisheng.common.USCError;
import cn.yunzhisheng.pro.USCRecognizer;
import cn.yunzhisheng.pro.USCRecognizerListener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.BDNotifyListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.britedex.icity.structure.others.lh.basedata.YzsBaseData;
import com.britedex.icity.structure.others.lh.myinterface.Observable.ObServer;
import com.britedex.icity.structure.others.lh.myinterface.Observable.Observable;
import com.britedex.icity.structure.others.lh.po.Json114;
import com.britedex.icity.structure.others.lh.utils.CrashHandler;

import java.util.ArrayList;
import java.util.List;

public class LifeHelperApplication extends Application implements USCRecognizerListener,Observable{
	
	public static final String strKey = "YOUR_BAIDU_MAP_AK";
	private static LifeHelperApplication mInstance = null;
	/**
	 * Built and configured by startYzy; this class never starts it, and results come back through
	 * its own USCRecognizerListener methods.
	 */
	public USCRecognizer recognizer;
    public static String TAG = "Location";
    public Vibrator mVibrator01;//震动
    /**
     * Stored only for other code through getmJson114 and setmJson114; this class never reads or
     * builds it.
     */
    private Json114 mJson114 = null;
    /**
     * Starts true and is overwritten by every onGetPermissionState callback.
     */
    public boolean m_bKeyRight = true;	// 授权Key正确，验证通过
    public BMapManager mBMapManager = null;
    public LocationClient mLocationClient = null;
    public MyLocationListenner myListener = new MyLocationListenner();
    public NotifyLister mNotifyer=null;
    public GeofenceClient mGeofenceClient;
    /**
     * Set only by onReceiveLocation after a non-null fix and never reset here, so it stays true
     * after the first fix.
     */
    public boolean locationSuccess = false;
    /**
     * Latitude and longitude stay 0 until the first fix arrives, so check locationSuccess before
     * using them.
     */
    public double latitude = 0;
    public double longitude = 0;
    public String addr = null;
    /**
     * Keeps this default until a fix reports a city.
     */
    private String city = "成都";					//城市名
    private String cityCode = null;					//城市代码
    private boolean yzsConnect = true;				//云之声服务连接，默认为true
    private boolean bdSDKConnect = false ;			//百度地图SDK服务连接，默认为false
    /**
     * Rewritten by onEnd after each recognition, while talkError is written only on failure, so
     * after a success it still holds the previous error message.
     */
    private boolean talkSuccess = true;				//说话服务是否成功
    private String talkError = null;				//说话服务返回异常信息
    /**
     * Collects every result piece, and onEnd does not clear it; only initTalkText empties it.
     */
    private String talkText = "";
    
    /**
     * Changed only through the synchronized addObserver and deleteObserver.
     */
    private List<ObServer> mObservers = new ArrayList <ObServer>();
    
    
	@Override
	public void onCreate() {
		super.onCreate();
		// Published before any engine starts, because MyGeneralListener and the toast in
		// initEngineManager reach the application through getInstance().
		mInstance = this;
		startCrashHandler();
		initEngineManager();
		startYzy();
       ///定位初始化
        mLocationClient = new LocationClient(this);
        mLocationClient.setAK(strKey);
        mLocationClient.registerLocationListener( myListener );	//注册监听函数
        mGeofenceClient = new GeofenceClient(this);    
        setLocationOption();
        // Options are set before start so the first request already uses them; the listener stops
        // the client after the first non-null fix.
        mLocationClient.start();
	}
	
	
	/**
	 * 增加全局异常捕获
	 */
	private void startCrashHandler() {  
        CrashHandler crashHandler = CrashHandler.getInstance();  
        crashHandler.init(this);  
	}  
	
   
	
	public Json114 getmJson114() {
		return mJson114;
	}

	public void setmJson114(Json114 mJson114) {
		this.mJson114 = mJson114;
	}
	
	/**
     * 初始化云之声语音识别类
     */
    public void startYzy(){
    	// Keyed by YzsBaseData.appkey and uses the general engine, with this application as
    	// listener so results arrive in onResult and onEnd.
    	recognizer = new USCRecognizer(this, YzsBaseData.appkey);//传入云知声提供的appKey
        recognizer.setEngine("general");//设置识别引擎
        recognizer.setListener(this);//设置回调函数
        recognizer.setRecordingDataEnable(true);
        recognizer.setVADTimeout(30000, 3000);
    }
    
    /**
     * 初始化定位
     */
    public void initLocation(){
       ///定位初始化
        mLocationClient = new LocationClient(this);
        // Replaces mLocationClient with a new client, and myListener reads that field, so its
        // stop() call reaches the newest client.
        mLocationClient.setAK(strKey);
        mLocationClient.registerLocationListener( myListener );	//注册监听函数
        mGeofenceClient = new GeofenceClient(this);    
        setLocationOption();
        mLocationClient.start();
    }
    
    	// 常用事件监听，用来处理通常的网络错误，授权验证错误等
       public static class MyGeneralListener implements MKGeneralListener {
            
            @Override
            public void onGetNetworkState(int iError) {
                // Only codes 2 and 3 are acted on; any other code leaves bdSDKConnect as it was.
                if (iError == 2) {
            Toast.makeText(LifeHelperApplication.getInstance().getApplicationContext(), "您的网络出错啦！",
                    Toast.LENGTH_LONG).show();
            // Network errors from the map SDK clear the map's flag bdSDKConnect.
            LifeHelperApplication.getInstance().setBdSDKConnect(false);
                }
                else if (iError == 3) {
            Toast.makeText(LifeHelperApplication.getInstance().getApplicationContext(), "输入正确的检索条件！",
                    Toast.LENGTH_LONG).show();
            LifeHelperApplication.getInstance().setBdSDKConnect(false);
            
                }
            }
    
            @Override
            public void onGetPermissionState(int iError) {
                // Zero is the only code that sets m_bKeyRight and bdSDKConnect to true; since
                // bdSDKConnect starts false, the map counts as connected only once this callback
                // reports 0.
                if (iError != 0) {
                    //授权Key错误：
            Toast.makeText(LifeHelperApplication.getInstance().getApplicationContext(), 
                    "请在 DemoApplication.java文件输入正确的授权Key,并检查您的网络连接是否正常！error:  "+iError, Toast.LENGTH_LONG).show();
            LifeHelperApplication.getInstance().m_bKeyRight = false;
            LifeHelperApplication.getInstance().setBdSDKConnect(false);
                }
                else{
            LifeHelperApplication.getInstance().m_bKeyRight = true;
            LifeHelperApplication.getInstance().setBdSDKConnect(true);
                }
            }
    
        }

	
	
	
    /**
     * An inner class rather than a static one, so it writes the enclosing application's fields and
     * stops its current mLocationClient.
     */
    public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored and leaves the client running.
			if (location == null) 
				return;
			
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			addr = location.getAddrStr();
			// Replaces the default city with the fix's city; a fix without one keeps it.
			if (location.getCity() != null) {
				setCity(location.getCity());
			}
			
			locationSuccess = true;
			mLocationClient.stop();//一次性定位
		}
		
		public void onReceivePoi(BDLocation poiLocation) {
			if (poiLocation == null){
				return ;
			}
			
			StringBuffer sb = new StringBuffer(256);
			sb.append("Poi time : ");
			sb.append(poiLocation.getTime());
			sb.append("\nerror code : ");
			sb.append(poiLocation.getLocType());
			sb.append("\nlatitude : ");
			sb.append(poiLocation.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(poiLocation.getLongitude());
			sb.append("\nradius : ");
			sb.append(poiLocation.getRadius());
			if (poiLocation.getLocType() == BDLocation.TypeNetWorkLocation){
				sb.append("\naddr : ");
				sb.append(poiLocation.getAddrStr());
			} 
			if(poiLocation.hasPoi()){
				sb.append("\nPoi:");
				sb.append(poiLocation.getPoi());
			}else{				
				sb.append("noPoi information");
			}
		}
	}
    
    /**
     * 位置提醒
     */
    public class NotifyLister extends BDNotifyListener{
		public void onNotify(BDLocation mlocation, float distance){
			mVibrator01.vibrate(1000);//震动提醒
		}
	}
	
	
	

	/**
	 * 定位选项设置
	 */
	private void setLocationOption(){
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度,默认值gcj02
        option.setServiceName("com.baidu.location.service_v2.9");
        option.setPoiExtraInfo(true);
        option.setAddrType("all");//返回的定位结果包含地址信息
        // Asks for a fix every 3000 ms while the client runs, but onReceiveLocation stops it after
        // the first non-null fix, so each start() stores one position.
        option.setScanSpan(3000);
        option.setPriority(1);
        option.setPoiNumber(10);	//最多返回POI个数	
        option.disableCache(true);	//禁止启用缓存定位
        mLocationClient.setLocOption(option);
	}

	/**
	 * 初始化百度地图
	 */
	public void initEngineManager() {
		// An existing manager is reused, so a second call only repeats init with a new
		// MyGeneralListener.
		if (mBMapManager == null) {
			mBMapManager = new BMapManager(this);
		}
		// 如果使用地图SDK，请初始化地图Engine
		if (!mBMapManager.init(strKey,new MyGeneralListener())) {
			Toast.makeText(getInstance().getApplicationContext(), 
					"BMapManager  init error!", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 获取当前Application实例
	 * @return
	 */
	public static LifeHelperApplication getInstance(){
		return mInstance;
	}
	
	/**
	 * 清空类中语音识别返回的字符串
	 */
	public void initTalkText(){
		talkText = "";
	}

	/**
	 * 获取语音识别结果字符串
	 * @return 话
	 */
	public String getTalkText() {
		return talkText;
	}

	
	
    ////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////云之声语音识别////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 传回云之声的识别的文字结果
	 */
	public void onResult(String result, boolean isLast) {
		// Appends rather than replaces and ignores isLast: pieces "ab" then "c" leave talkText as
		// "abc", and observers are notified after each piece.
		talkText += result;
		notifyObservers(YzsBaseData.YZS_RECORDING);
		Log.e("talkText:",""+getInstance().talkText);
	}

	@Override
	public void onRecognizerStart() {

	}

	@Override
	public void onRecordingStop(List<byte[]> data) {
	}

	@Override
	public void onUpdateVolume(int volume) {
		
	}

	@Override
	public void onVADTimeout() {
		
	}

	@Override
	public void onEnd(USCError error) {
		
		// A non-null error marks failure and stores its msg; on success talkError is left
		// untouched.
		if(error != null){
			getInstance().setTalkSuccess(false);
			getInstance().setTalkError(error.msg);
		}else
		{
			getInstance().setTalkSuccess(true);
		}
		Log.e("onEnd:","***onEnd***");
		// Sent only after the flags are set, so observers can read isTalkSuccess and getTalkError
		// inside update.
		notifyObservers(YzsBaseData.YZS_RECORDEND);
	}

	@Override
	public void onUploadUserData(USCError error) {
	}
	
	public boolean isLocationSuccess() {
		return locationSuccess;
	}
	
	@Override
	public synchronized void addObserver(ObServer obs) {
		// indexOf compares with equals, so an observer equal to one already listed is not added
		// again.
		if (mObservers.indexOf(obs) < 0)
			mObservers.add(obs);
	}

	@Override
	public synchronized void deleteObserver(ObServer obs) {
		// Removes the first equal entry; an observer that is not listed is ignored.
		mObservers.remove(obs);
	}
	
	 /**
	  * Calls each observer in turn on the calling thread, passing this application as the source
	  * and the message key as arg.
	  */
	 private void notifyObservers(Object arg)
	    {
	        for(ObServer obs: mObservers)
	        {
	            obs.update(this,arg);
	        }
	    }
	
	
	public boolean isYzsConnect() {
		return yzsConnect;
	}

	public void setYzsConnect(boolean yzsConnect) {
		this.yzsConnect = yzsConnect;
	}

	public boolean isBdSDKConnect() {
		return bdSDKConnect;
	}

	public void setBdSDKConnect(boolean bdSDKConnect) {
		this.bdSDKConnect = bdSDKConnect;
	}

	public boolean isTalkSuccess() {
		return talkSuccess;
	}

	public void setTalkSuccess(boolean talkSuccess) {
		this.talkSuccess = talkSuccess;
	}

	public String getTalkError() {
		return talkError;
	}

	public void setTalkError(String talkError) {
		this.talkError = talkError;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
	
	
}
