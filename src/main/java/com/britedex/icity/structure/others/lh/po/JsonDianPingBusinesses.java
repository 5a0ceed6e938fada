package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

/**
 * A business from the shop search.
 */
public class JsonDianPingBusinesses {
	/**
	 * Null when the business entry in the reply has no name.
	 */
	@Expose
	private String name;

	public String getName() {
		return name;
	}
}
