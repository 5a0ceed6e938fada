/*
 * String keys naming service categories; every constant except DOFORME is a dotted name under one
 * shared prefix. Incoming values are matched against them by string equality, so a constant's
 * value, not its name, is what must agree with the input text. The class holds no state and no
 * methods, only these compile-time constants.
 */
package com.britedex.icity.structure.others.lh.po;

public class NluServiceName {
	/**
	 * A numeric string rather than a dotted key, so it can never equal any of the prefixed values
	 * below.
	 */
	public static final String DOFORME = "1546";
	public static final String CALENDAR = "cn.yunzhisheng.calendar";

	public static final String MUSIC = "cn.yunzhisheng.music";

	public static final String VIDEO = "cn.yunzhisheng.video";

	public static final String MAP = "cn.yunzhisheng.map";

	public static final String MOVIE = "cn.yunzhisheng.movie";

	public static final String SMS = "cn.yunzhisheng.sms";

	public static final String CHAT = "cn.yunzhisheng.chat";

	public static final String NOVEL = "cn.yunzhisheng.novel";

	public static final String TV = "cn.yunzhisheng.tv";

	public static final String WEATHER = "cn.yunzhisheng.weather";

	public static final String SETTING = "cn.yunzhisheng.setting";

	public static final String HOTLINE = "cn.yunzhisheng.hotline";

	public static final String CONTACT = "cn.yunzhisheng.contact";

	public static final String REMINDER = "cn.yunzhisheng.reminder";

	public static final String CALL = "cn.yunzhisheng.call";

	public static final String CALCULATOR = "cn.yunzhisheng.calculator";

	public static final String FLIGHT = "cn.yunzhisheng.flight";

	public static final String NOTE = "cn.yunzhisheng.note";

	public static final String STOCK = "cn.yunzhisheng.stock";

	/**
	 * The value ends in appmgr, not app, so the constant's name can change freely but its value
	 * must stay exactly as the input spells it.
	 */
	public static final String APP = "cn.yunzhisheng.appmgr";

	public static final String TRANSLATION = "cn.yunzhisheng.translation";

	public static final String ALARM = "cn.yunzhisheng.alarm";

	public static final String COOKBOOK = "cn.yunzhisheng.cookbook";

	public static final String WEBSITE = "cn.yunzhisheng.website";

	public static final String WEBSEARCH = "cn.yunzhisheng.websearch";

	/**
	 * The value is microblog; the constant's name appears nowhere in the string it matches.
	 */
	public static final String WEIBO = "cn.yunzhisheng.microblog";

	public static final String TRAIN = "cn.yunzhisheng.train";

	public static final String HOTEL = "cn.yunzhisheng.hotel";

	/**
	 * UNKNOWN and ERROR_REPORT are ordinary keys like the rest, and nothing here sets them apart
	 * from the other categories.
	 */
	public static final String UNKNOWN = "cn.yunzhisheng.unknown";

	public static final String ERROR_REPORT = "cn.yunzhisheng.error";

	public static final String NEWS = "cn.yunzhisheng.news";

	public static final String LOCALSEARCH = "cn.yunzhisheng.localsearch";

	public static final String IMAX = "cn.yunzhisheng.imax";
}
