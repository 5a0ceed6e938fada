package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Json114baseData {
	/**
	 * Not exposed, so it stays 0 after parsing unless setnShow changes it.
	 */
	private int nShow = 0;

	@Expose
	private String industry_name;// 行业名称
	@Expose
	private String introduction;// 简介

	public int getnShow() {
		return nShow;
	}

	public void setnShow(int nShow) {
		this.nShow = nShow;
	}

	public String getIndustry_name() {
		return industry_name;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getMc() {
		return mc;
	}

	/**
	 * Returns the list Gson built, or whatever setPhones stored last; null if the key was absent.
	 */
	public List<String> getPhones() {
		return phones;
	}

	public void setPhones(List<String> phones) {
		this.phones = phones;
	}

	public String getDz() {
		return dz;
	}

	public String getDH() {
		return dh;
	}

	public String getQhdh() {
		return qhdh;
	}

	@Expose
	private String mc;
	@Expose
	private List<String> phones;
	@Expose
	private String dz; // 地址
	@Expose
	private String dh; // 电话
	@Expose
	private String qhdh; // 区域电话
}
