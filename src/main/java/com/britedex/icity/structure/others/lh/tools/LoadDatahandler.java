/*
 * Base callback whose hooks all do nothing, so a subclass overrides just the load stages it needs.
 */
package com.britedex.icity.structure.others.lh.tools;

public class LoadDatahandler {

	public void onStart() {
	}

	public void onLoadCaches(String content) {
	}

	public void onSuccess(String content) {
	};

	public void onFailure(String error, String tips) {
	}

	public void onFinish() {
	}
}
