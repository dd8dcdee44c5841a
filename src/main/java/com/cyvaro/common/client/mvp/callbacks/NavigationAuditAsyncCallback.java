/*
 * A callback for a navigation audit call that passes success and failure straight to the base
 * class. It does no processing of its own.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.shared.service.action.GetNavigationAuditResponse;

public final class NavigationAuditAsyncCallback extends BaseAsyncCallback<GetNavigationAuditResponse>{

    /**
     * Uses the base no-argument constructor. Unlike the other callbacks, it supplies no watcher,
     * no retry flags and no service type.
     */
    public NavigationAuditAsyncCallback() {
		super();
	}

	@Override
	public void onFailure(final Throwable caught) {
		super.onFailure(caught);
	}

	@Override
	public void onSuccess(GetNavigationAuditResponse result) {
		super.onSuccess(result);
	}

	public String getHumanDescription() {
			return "NavigationAudit";		
		}

}
