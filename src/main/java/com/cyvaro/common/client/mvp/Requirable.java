/*
 * Marks an implementing component as required through one no-argument call.
 */
package com.cyvaro.common.client.mvp;

public interface Requirable {
	public abstract void setAsRequired();
}
