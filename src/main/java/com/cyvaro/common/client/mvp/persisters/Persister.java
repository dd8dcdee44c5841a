package com.cyvaro.common.client.mvp.persisters;

/**
 * Interface for classes so they can be persisted by updating some sort of back end.
 */
public interface Persister
{
    /**
     * persist will save to whatever back end is needed.<br>
     * 
     * @return boolean true if successful update, false otherwise.
     */
    public boolean persist();
    
    /**
     * Called when an edit is abandoned; both shown implementations do nothing.
     */
    public void cancelEdit();
}
