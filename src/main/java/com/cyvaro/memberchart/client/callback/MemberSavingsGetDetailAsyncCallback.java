package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberSavingsProfileResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabView;

/**
 * The Class MemberSavingsGetDetailAsyncCallback.
 */
public class MemberSavingsGetDetailAsyncCallback extends BaseAsyncCallback<GetMemberSavingsProfileResponse> {
	
	/** The member tab view. */
	private MemberTabView memberTabView;

	/**
	 * Instantiates a new member savings get detail async callback.
	 * 
	 * @param memberTabView the member tab view
	 */
	public MemberSavingsGetDetailAsyncCallback(MemberTabView memberTabView) {
		// The view is used to show an error dialog on failure and the edit window on success.
		this.memberTabView = memberTabView;
	}

	/* (non-Javadoc)
	 * @see BaseAsyncCallback#onFailure(java.lang.Throwable)
	 */
    @Override
	public void onFailure(Throwable caught) {
        super.onFailure(caught);
        // Failures are only reported to the user; this callback never retries.
        memberTabView.say("Error",getHumanDescription() + " failed: " + caught.getMessage());
    }

    /* (non-Javadoc)
	 * @see BaseAsyncCallback#onSuccess(java.lang.Object)
	 */
	@Override
	public void onSuccess(GetMemberSavingsProfileResponse result) {
		super.onSuccess(result);
		GwtLogger.debug(getHumanDescription() + " successful");
		// Opens the savings edit window with the returned detail and the master-entry flag from
		// the same response.
		memberTabView.showSavingsCreateWindowForEdit(result.getMemberSavingsDetailDTO(), result.isForMasterEntry());
	}

	/* (non-Javadoc)
	 * @see BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		return "Get Member Savings Detail";
	}
}
