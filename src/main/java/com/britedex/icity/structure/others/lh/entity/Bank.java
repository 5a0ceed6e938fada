package com.britedex.icity.structure.others.lh.entity;

/**
 * One phone of a bank group: the branch name and its number.
 */
public class Bank {
	private String name;
	private String number;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Kept as text, so leading zeros, dashes and extensions stay as entered.
	 */
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
