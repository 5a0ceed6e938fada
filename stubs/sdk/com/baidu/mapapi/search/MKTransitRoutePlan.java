// Stand-in for the map search SDK's transit plan.
package com.baidu.mapapi.search;

import java.util.List;

/**
 * A transit plan: its lines joined by "_" (e.g. 1路_地铁2号线), distance in metres, time in
 * seconds, and its nodes from start to end.
 */
public class MKTransitRoutePlan {
	private final String content;
	private final int distance;
	private final int time;
	private final List<MKStep> steps;

	MKTransitRoutePlan(String content, int distance, int time, List<MKStep> steps) {
		this.content = content;
		this.distance = distance;
		this.time = time;
		this.steps = steps;
	}

	public String getContent() {
		return content;
	}

	public int getDistance() {
		return distance;
	}

	public int getTime() {
		return time;
	}

	public int getNumSteps() {
		return steps.size();
	}

	public MKStep getStep(int index) {
		return steps.get(index);
	}
}
