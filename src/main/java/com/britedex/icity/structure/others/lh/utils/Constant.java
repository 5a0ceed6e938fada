/*
 * Holds app-wide constants: three server base addresses and two parallel arrays that pair a
 * weather name with its drawable. Each address is read from a JVM system property, with a built-in
 * default, when the class is first initialized. Setting the property after that point has no
 * effect on the stored value.
 */
package com.britedex.icity.structure.others.lh.utils;

import com.lh.cmbw.R;

/**
 * Weather names with their icons, and the server addresses (each read from one setting).
 */
public class Constant {

	/** 应用服务器 */
	public static final String SERVER_URL = System.getProperty("lh.server", "http://203.0.113.10:8080/dianping/");
	/** 图片服务器 */
	public static final String IMAGE_URL = System.getProperty("lh.imageServer", "http://203.0.113.20:8080/dianping/");
	/** 114 号码服务 */
	public static final String SOAP_URL = System.getProperty("lh.soap", "http://203.0.113.10:8989/trs/services/trsservice");

	/**
	 * Weather names as forecasts give them; weatherItems holds the icon at the same index.
	 */
	public static final String[] WEATHER = {"晴", "多云", "阴", "小雨", "中雨", "大雨", "暴雨",
			"大暴雨", "特大暴雨", "雷阵雨", "阵雨", "小雪", "中雪", "大雪", "暴雪", "阵雪", "雨夹雪",
			"冻雨", "冰雹", "雾", "霾", "浮尘", "扬沙", "沙尘暴", "强沙尘暴", "大风"};

	/**
	 * Both arrays hold 26 entries, in the same order. For example, WEATHER[3] "小雨" pairs with the
	 * light_rain drawable at index 3. Adding or removing an entry in only one array shifts every
	 * pair after it.
	 */
	public static final int[] weatherItems = {R.drawable.ictity_114_ic_weather_sunny_big,
			R.drawable.ictity_114_ic_weather_cloudy_big, R.drawable.ictity_114_ic_weather_overcast_big,
			R.drawable.ictity_114_ic_weather_light_rain_big, R.drawable.ictity_114_ic_weather_moderate_rain_big,
			R.drawable.ictity_114_ic_weather_heavy_rain_big, R.drawable.ictity_114_ic_weather_rainstorm_big,
			R.drawable.ictity_114_ic_weather_big_rainstorm_big, R.drawable.ictity_114_ic_weather_super_rainstorm_big,
			R.drawable.ictity_114_ic_weather_thunder_rain_big, R.drawable.ictity_114_ic_weather_shower_big,
			R.drawable.ictity_114_ic_weather_light_snow_big, R.drawable.ictity_114_ic_weather_moderate_snow_big,
			R.drawable.ictity_114_ic_weather_heavy_snow_big, R.drawable.ictity_114_ic_weather_blizzard_big,
			R.drawable.ictity_114_ic_weather_snow_shower_big, R.drawable.ictity_114_ic_weather_sleety_big,
			R.drawable.ictity_114_ic_weather_icerain_big, R.drawable.ictity_114_ic_weather_hail_big,
			R.drawable.ictity_114_ic_weather_foggy_big, R.drawable.ictity_114_ic_weather_haze,
			R.drawable.ictity_114_ic_weather_dust_big, R.drawable.ictity_114_ic_weather_dustblow_big,
			R.drawable.ictity_114_ic_weather_sandstorm_big, R.drawable.ictity_114_ic_weather_strong_sandstorm_big,
			R.drawable.ictity_114_ic_weather_wind};
}
