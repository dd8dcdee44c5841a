/*
 * Plain mutable holder of one callback class's totals. The constructor sets all five values and
 * each setter overwrites one with no checks, so keeping min, max and total consistent with the
 * counts is left to the caller.
 */
package com.cyvaro.common.client.core.stats;

/**
 * Running totals for one callback class: call counts and durations in milliseconds.
 */
public class AsyncCallbackStat {
	private int numSuccessful;
	private int numFailed;
	/**
	 * Sum of all durations in milliseconds, e.g. calls of 120, 80 and 200 ms give 400, with min 80
	 * and max 200.
	 */
	private int totalDuration;
	private int minDuration;
	private int maxDuration;

	public AsyncCallbackStat(int numSuccessful, int numFailed, int totalDuration, int minDuration, int maxDuration) {
		this.numSuccessful = numSuccessful;
		this.numFailed = numFailed;
		this.totalDuration = totalDuration;
		this.minDuration = minDuration;
		this.maxDuration = maxDuration;
	}

	public int getNumSuccessful() {
		return numSuccessful;
	}

	public void setNumSuccessful(int numSuccessful) {
		this.numSuccessful = numSuccessful;
	}

	public int getNumFailed() {
		return numFailed;
	}

	public void setNumFailed(int numFailed) {
		this.numFailed = numFailed;
	}

	public int getTotalDuration() {
		return totalDuration;
	}

	public void setTotalDuration(int totalDuration) {
		this.totalDuration = totalDuration;
	}

	public int getMinDuration() {
		return minDuration;
	}

	public void setMinDuration(int minDuration) {
		this.minDuration = minDuration;
	}

	public int getMaxDuration() {
		return maxDuration;
	}

	public void setMaxDuration(int maxDuration) {
		this.maxDuration = maxDuration;
	}
}
