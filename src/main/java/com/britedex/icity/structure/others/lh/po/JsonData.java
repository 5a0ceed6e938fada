package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

/**
 * The data block of a reply. result is untyped; JsonPrase parses it again for the service.
 */
public class JsonData {
	/**
	 * Untyped, so any JSON shape fits; callers must check its runtime type before casting.
	 */
	@Expose
	private Object result = null;

	public Object getResult() {
		return result;
	}
}
