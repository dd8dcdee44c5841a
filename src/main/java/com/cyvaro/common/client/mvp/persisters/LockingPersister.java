/*
 * Declares a boolean create-lock flag that implementers store and report.
 */
package com.cyvaro.common.client.mvp.persisters;

public interface LockingPersister
{
    void setCreateLock(boolean value);
    boolean createLock();
}
