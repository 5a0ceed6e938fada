package com.britedex.icity.structure.others.lh.po;

/**
 * One bus plan: its lines joined by "_", distance in metres and time in seconds.
 */
public class Bus {
	private String content;
	/**
	 * Whole metres and whole seconds. For example, 2500 and 900 mean 2.5 km and 15 minutes.
	 */
	private int distance;
	private int time;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
