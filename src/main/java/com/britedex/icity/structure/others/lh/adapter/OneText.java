package com.britedex.icity.structure.others.lh.adapter;

/**
 * A row of OneTextAdapter: one number.
 */
public class OneText {
	private String num;

	/**
	 * The number is stored exactly as given, with no check or formatting.
	 */
	public OneText(String num) {
		this.num = num;
	}

	public String getNum() {
		return num;
	}
}
