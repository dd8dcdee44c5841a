/*
 * Runs operations one after another and starts each one only after the previous one reports back
 * through this player's EndOperationListener callbacks. play appends a flow's operations to the
 * queue and starts run. Each onSuccess advances the index, and either running past the end or a
 * failure calls onComplete, which tells the optional PlayerCompletedListener whether opException
 * was set.
 */
package com.cyvaro.common.client.core.orchestration;

import java.util.ArrayList;

public final class OperationPlayer implements EndOperationListener {
	private ArrayList <Operation> operationQueue;
	private int operationIndex;
	private Throwable opException;
	private PlayerCompletedListener _completedListener;
	
	/**
	 * The queue and index are never reset, so a second play appends its operations and continues
	 * from the current index.
	 */
	public void play (OperationFlow operationFlow) throws OperationException {
		for(Operation operation:operationFlow.getOperationList()){
			operationQueue.add(operation);
		}
		this.run();
	}
	
	/**
	 * An operation that neither notifies nor throws leaves the player unable to advance.
	 */
	private void run() {
		if(operationIndex < operationQueue.size()) {
			Operation operation = operationQueue.get(operationIndex++);
			operation.addEndOperationListener(this);
			try {
				operation.execute();
			} catch (OperationException e) {
				// A thrown OperationException is treated as a failure of the operation and
				// completes the player.
				this.onFailure(e);
			}
		}
		else
			this.onComplete ();
	}
	
	/**
	 * The next operation starts from inside the previous one's completion call, so synchronous
	 * completions nest.
	 */
	public void onSuccess() {
		this.run();
		
	}

	@Override
	public void onFailure(Throwable e) {
		opException = e;
		//Stop playing, since the operation has failed.
		this.onComplete ();
	}
	
	private void  onComplete () {
		if (_completedListener != null) {
			if (opException == null)
				this._completedListener.onSuccess();
			else
				this._completedListener.onFailure(opException);
		}
	}

	public Throwable getOpException() {
		return this.opException;
	}
	
	public OperationPlayer () {
		this.operationQueue = new ArrayList<Operation>();
		this.operationIndex = 0;
		this._completedListener = null;
	}
	
	public OperationPlayer (PlayerCompletedListener onCompleteListener) {
		this.operationQueue = new ArrayList<Operation>();
		this.operationIndex = 0;
		this._completedListener = onCompleteListener;
	}
}
