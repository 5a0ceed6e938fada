/*
 * Parses a JSON page of search results with Gson, reading only the @Expose fields. The constructor
 * does not fill its own fields. It builds a second Json114 from the text and stores it, so callers
 * read the parsed values through getJson114() and that object's getters. The outer object's own
 * data getters keep their defaults, null or 0.
 */
package com.britedex.icity.structure.others.lh.po;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Json114 {
	/**
	 * 默认的类序列化工具Google。
	 */
	private GsonBuilder builder = new GsonBuilder();
	/**
	 * 默认的类序列化工具Google。
	 */
	private Gson gson;

	/**
	 * 从服务器中获取的data包。
	 */
	@Expose
	private List<Json114baseData> data;
	/**
	 * result: 结果是否成功
	 */
	@Expose
	private String result;
	/**
	 * page：当前页
	 */
	@Expose
	private int page;
	/**
	 * total： 总页数
	 */
	@Expose
	private int total;
	/**
	 * code： 0 成功<br>
	 * 1 失败
	 */
	@Expose
	private String code;

	@Expose
	private String licenceCode;
	/**
	 * gps地图查询号码返回
	 */

	@Expose
	private List<Json114baseData> gpsdatas;
	/**
	 * Not exposed, so JSON never fills it; it changes only through setNum.
	 */
	private int num;

	/**
	 * The parsed result. It is null when Gson gets null or empty text.
	 */
	private Json114 mJson114;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * 构造函数，解析数据
	 * 
	 * @param data
	 */
	public Json114(String data) {
		// Must run before create(); it makes Gson skip builder, gson, num and mJson114.
		builder.excludeFieldsWithoutExposeAnnotation();
		gson = builder.create();
		// The anonymous TypeToken subclass gives Gson the full type. Malformed text makes Gson
		// throw, and the exception propagates out of the constructor.
		mJson114 = gson.fromJson(data, new TypeToken<Json114>() {
		}.getType());
	}

	public Json114 getJson114() {
		return mJson114;
	}

	public String getResult() {
		return result;
	}

	public int getTotal() {
		return total;
	}

	public int getPage() {
		return page;
	}

	public String getlicenceCode() {
		return licenceCode;
	}

	public List<Json114baseData> getData() {
		return data;
	}

	public String getCode() {
		return code;
	}

	public List<Json114baseData> getGpsdatas() {
		return gpsdatas;
	}

	public void setGpsdatas(List<Json114baseData> gpsdatas) {
		this.gpsdatas = gpsdatas;
	}
}
