/*
 * Receives the final outcome of an OperationPlayer run.
 */
package com.cyvaro.common.client.core.orchestration;

public interface PlayerCompletedListener {
	void onSuccess ();
	
	void onFailure (Throwable exc);
}
