/*
 * Declares a watcher that holds an RPC callback together with a unique number, a start time in
 * milliseconds and a retry flag, and exposes a timeout hook.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface AsyncCallbackWatcher {

	public abstract void timeout();

	public abstract void setCallback(AsyncCallback callback);

	public abstract AsyncCallback getCallback();

	public abstract int getUnique();

	public abstract void setUnique(int unique);

	public abstract long getStartMillis();

	public abstract void setStartMillis(long startMillis);

	public abstract boolean isRetry();

	public abstract void setRetry(boolean retry);
}
