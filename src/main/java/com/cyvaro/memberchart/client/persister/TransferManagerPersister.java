/*
 * Persister that adds a persistPostTransferOfManager step for implementers to provide.
 */
package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.mvp.persisters.Persister;

public interface TransferManagerPersister extends Persister {
	public void persistPostTransferOfManager();

}
