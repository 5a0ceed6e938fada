package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

/**
 * Contact类, filled from the intent of the cn.yunzhisheng.contact service.
 */
public class JsonContact {
	/**
	 * Starts null and stays null when the contact data carries no name.
	 */
	@Expose
	private String name = null;
}
