/*
 * Holds per-call bookkeeping for an asynchronous call: the callback to notify, an identifying
 * number, the start time and a retry flag. Beyond getters and setters, its only behaviour is
 * timeout, which fails the stored callback with a RemoteProcedureCallTimeout. For that reason,
 * setCallback must run before a timeout can reach anyone.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.google.gwt.user.client.rpc.AsyncCallback;

public class SimpleAsyncCallbackWatcherImpl implements AsyncCallbackWatcher {
	
	private AsyncCallback callback;
	private int unique;
	private long startMillis;
	private boolean isRetry = false;


	/**
	 * @return the unique
	 */
	@Override
	public int getUnique() {
		return unique;
	}

	/**
	 * @param unique the unique to set
	 */
	@Override
	public void setUnique(int unique) {
		this.unique = unique;
	}

	@Override
	public void timeout() {
		// With no callback set, a timeout is dropped without notice.
		if (callback != null) {
			callback.onFailure(new RemoteProcedureCallTimeout());
		} 	
	}

	@Override
	public void setCallback(AsyncCallback asyncCallback) {
		callback = asyncCallback;
	}
	
	@Override
	public long getStartMillis() {
		return startMillis;
	}

	@Override
	public void setStartMillis(long startMillis) {
		this.startMillis = startMillis;
	}

	@Override
	public AsyncCallback getCallback() {
		return callback;
	}


	@Override
	public boolean isRetry() {
		return isRetry;
	}

	@Override
	public void setRetry(boolean b) {
		isRetry = b;
	}



}
