// Stand-in for the map search SDK's route step.
package com.baidu.mapapi.search;

/**
 * One node of a route, with its title.
 */
public class MKStep {
	private final String content;

	MKStep(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
