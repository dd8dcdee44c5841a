package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberSavingsProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberSavingsProfileResponse;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsProfileDTO;

/**
 * The Class MemberSavingsProfileAsyncCallback.
 */
public class MemberSavingsProfileAsyncCallback extends BaseAsyncCallback<GetMemberSavingsProfileResponse> {
    
    /** The request. */
    private final GetMemberSavingsProfileRequest request;

    /**
     * Instantiates a new member savings profile async callback.
     * 
     * @param request the request
     * @param watcher the watcher
     * @param canRetry the can retry
     * @param blockingRetry the blocking retry
     * @param businessServiceType the business service type
     */
    public MemberSavingsProfileAsyncCallback(GetMemberSavingsProfileRequest request, AsyncCallbackWatcher watcher, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
        // Unlike the data-source callbacks, the caller supplies the watcher.
        super(watcher, canRetry, blockingRetry, businessServiceType);
        this.request = request;
    }

    /**
     * @see com.google.gwt.user.client.rpc.AsyncCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(GetMemberSavingsProfileResponse result) {
        super.onSuccess(result);
        
        // The profile goes into the shared cache under the key "memberSavingsProfile", replacing
        // any earlier entry; other code reads it from there rather than from this callback.
        MemberSavingsProfileDTO profile = result.getMemberSavingsProfileDTO();
        
        // A null profile in the response is cached as is.
        CacheManager.getInstance().put("memberSavingsProfile", profile);
    }

	/* (non-Javadoc)
	 * @see BaseAsyncCallback#onFailure(java.lang.Throwable)
	 */
    @Override
    public void onFailure(Throwable caught) {
        super.onFailure(caught);
        if (super.canRetry()) {
            // On failure the cache is left unchanged; with retry allowed the same request is sent
            // again through this callback.
            super.onRetry(caught, request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());        	
        }
    }

	/* (non-Javadoc)
	 * @see BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		return "Get Member Savings Configuration";
	}
}
