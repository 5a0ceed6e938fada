/*
 * Parses yyyy-MM-dd strings into a Chinese weekday name or epoch milliseconds, and maps a weather
 * description to a resource id through parallel arrays in Constant.
 */
package com.britedex.icity.structure.others.lh.tools;

import android.text.TextUtils;

import com.britedex.icity.structure.others.lh.utils.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {

	public static String getWeek(String pTime) {
		// Starts empty, so this overload returns the bare day character while the int overload
		// prefixes 星期; an unparseable date returns null.
		String Week = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(pTime));
		} catch (ParseException e) {
			return null;
		}
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one branch matches.
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			Week += "天";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			Week += "一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			Week += "二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			Week += "三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			Week += "四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			Week += "五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			Week += "六";
		}
		return Week;
	}

	/**
	 * Expects Calendar's numbering, 1 Sunday to 7 Saturday; any other value returns just the 星期
	 * prefix.
	 */
	public static String getWeek(int dayOfWeek) {
		String Week = "星期";
		if (dayOfWeek == 1) {
			Week += "天";
		}
		if (dayOfWeek == 2) {
			Week += "一";
		}
		if (dayOfWeek == 3) {
			Week += "二";
		}
		if (dayOfWeek == 4) {
			Week += "三";
		}
		if (dayOfWeek == 5) {
			Week += "四";
		}
		if (dayOfWeek == 6) {
			Week += "五";
		}
		if (dayOfWeek == 7) {
			Week += "六";
		}
		return Week;
	}

	public static long getTimeLongMillis(String strTime) {

		Date date = null;
		try {
			SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			date = mSimpleDateFormat.parse(strTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A parse failure gives 0; otherwise the millis of that day's midnight in the default time
		// zone.
		return (date != null) ? date.getTime() : 0;
	}

	public static int getWeatherResource(String weatherstr) {
		int rn = 0;
		if (!TextUtils.isEmpty(weatherstr)) {
			// The index of the exact match in Constant.WEATHER picks the id at the same index in
			// Constant.weatherItems; empty input or no match returns 0.
			for (int i = 0; i < Constant.WEATHER.length; i++) {
				if (Constant.WEATHER[i].equals(weatherstr)) {
					rn = Constant.weatherItems[i];
					break;
				}
			}
		}
		return rn;
	}

}
