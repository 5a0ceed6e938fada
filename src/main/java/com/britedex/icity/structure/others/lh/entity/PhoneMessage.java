/*
 * Plain holder for one service-phone entry: a name, a phone, a logo and a sort key, plus, for a
 * bank group, its branches as Bank objects. Values go in through the setters and come back out
 * through the getters unchanged.
 */
package com.britedex.icity.structure.others.lh.entity;

import java.util.List;
import java.util.Map;

/**
 * One entry of the service phone list; a bank group also carries its branches.
 */
public class PhoneMessage {
	private String name;
	private String phone;
	private String logo;
	/**
	 * Integer rather than int, so an entry whose sort was never set reads back as null.
	 */
	private Integer sort;
	private List<Map<String, String>> lists;
	private List<Bank> banks;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setLists(List<Map<String, String>> lists) {
		this.lists = lists;
	}

	public List<Bank> getBanks() {
		return banks;
	}

	public void setBanks(List<Bank> banks) {
		this.banks = banks;
	}
}
