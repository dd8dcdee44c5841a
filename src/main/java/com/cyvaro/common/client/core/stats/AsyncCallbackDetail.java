/*
 * Holds one tracked asynchronous call for StatsManager: the callback class name, start and
 * completion times in milliseconds, and a retry flag.
 */
package com.cyvaro.common.client.core.stats;

public class AsyncCallbackDetail {
	private String className;
	private long callStart;
	/**
	 * Zero means the call is still in progress, and StatsManager reports it that way.
	 */
	private long callCompleted;
	private boolean isRetry;
	
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public long getCallStart() {
		return callStart;
	}

	public void setCallStart(long callStart) {
		this.callStart = callStart;
	}

	public long getCallCompleted() {
		return callCompleted;
	}

	public void setCallCompleted(long callCompleted) {
		this.callCompleted = callCompleted;
	}

	public boolean isRetry() {
		return isRetry;
	}

	public void setRetry(boolean isRetry) {
		this.isRetry = isRetry;
	}
}
