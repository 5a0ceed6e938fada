package com.britedex.icity.structure.others.lh.po;

/**
 * A brand of an advert group.
 */
public class Ad {
	private String name;

	/**
	 * There is no setter here, so the name stays null unless set from outside.
	 */
	public String getName() {
		return name;
	}
}
