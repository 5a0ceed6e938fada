package com.britedex.icity.structure.others.lh.adapter;

/**
 * A row of TwoTextAdapter: a name and a number.
 */
public class TwoText {
	private String name;
	private String num;

	/**
	 * Name and number are stored as given; neither is checked for null.
	 */
	public TwoText(String name, String num) {
		this.name = name;
		this.num = num;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}
}
