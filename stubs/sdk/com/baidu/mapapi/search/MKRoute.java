// Stand-in for the map search SDK's route.
package com.baidu.mapapi.search;

import java.util.List;

/**
 * A driving or walking route: its steps.
 */
public class MKRoute {
	private final List<MKStep> steps;

	MKRoute(List<MKStep> steps) {
		this.steps = steps;
	}

	public int getNumSteps() {
		return steps.size();
	}

	public MKStep getStep(int index) {
		return steps.get(index);
	}
}
