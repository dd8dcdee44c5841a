package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Lock removal request named by object, key and the UI owner that set the lock; all three start
 * null.
 */
public class RemoveLockRequest implements IsSerializable,
		Action<RemoveLockResponse> {
	
	private String _lockObject;
	private String _lockKey;
	/**
	 * Identifies which UI instance took the lock, so unrelated screens cannot use it by mistake.
	 */
	private String _uiLockOwner;
	
	/**
	 * 
	 * @param lockObject - Lock Object String
	 */
	public void setLockObject(String lockObject){
		this._lockObject = lockObject;
	}
	
	/**
	 * 
	 * @param lockKey - Lock Key String
	 */
	public void setLockKey(String lockKey){
		this._lockKey = lockKey;
	}
	
	/**
	 * 
	 * @param lockOwner - Unique String that identifies UI that activated lock
	 */
	public void setUiLockOwner(String lockOwner){
		// Should match the owner string used when the lock was taken.
		this._uiLockOwner = lockOwner;
	}
	
	/**
	 * 
	 * @return - Lock Object String
	 */
	public String getLockObject(){
		return this._lockObject;
	}
	
	/**
	 * 
	 * @return - Lock Key String
	 */
	public String getLockKey(){
		return this._lockKey;
	}
	
	/**
	 * 
	 * @return - Unique String that identifies UI that activated lock
	 */
	public String getUiLockOwner(){
		return this._uiLockOwner;
	}

    public String toString(){
        // Prints the lock key and owner, so they will show up in logs.
        return "RemoveLockRequest [_lockObject=" + _lockObject + ", _lockKey=" + _lockKey +
                ", _uiLockOwner="+ _uiLockOwner + "]";
    }
}
