package com.britedex.icity.structure.others.lh.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One shop of a brand search: name, phones, price per person, address, distance in km and type.
 */
public class Food {
	@Expose
	private String name;
	@Expose
	private List<String> phones;
	@Expose
	private String price;
	@Expose
	private String address;
	@Expose
	private String distance;
	@Expose
	private String type;

	public String getName() {
		return name;
	}

	public List<String> getPhones() {
		return phones;
	}

	public String getPrice() {
		return price;
	}

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}

	public String getType() {
		return type;
	}
}
