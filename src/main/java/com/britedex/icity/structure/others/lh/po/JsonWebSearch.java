/*
 * Read-only holder of four string fields (vendor, domain, keyword, url) that Gson fills by
 * reflection from JSON; a field whose key is absent stays null.
 */
package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

public class JsonWebSearch {
	@Expose
	private String vendor = null;
	@Expose
	private String domain = null;
	@Expose
	private String keyword = null;
	@Expose
	private String url = null;
	
	public String getDomain() {
		return domain;
	}
	
	public String getVendor() {
		return vendor;
	}
	
	public String getKeyword() {
		return keyword;
	}
	
	public String getUrl() {
		return url;
	}
}
