/*
 * Handles the member coverage list fetched while a referral event screen is initialized. On
 * success it gives the list to the presenter and to the view, as a MemberCoverageDS and as the
 * previous value, and preselects a coverage when that applies. It then resumes the presenter's
 * initialization with the stored model, filter, view and profile. After a cancelled retry it
 * resumes initialization the same way. Failures may resend the stored request through the base
 * class.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListResponse;
import com.cyvaro.memberchart.client.datasource.MemberCoverageDS;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;

public final class GetMemberCoverageListForReferralAsyncCallback extends BaseAsyncCallback< GetMemberCoverageListResponse>
{
	/**
	 * Model, filter, view and profile are kept only to hand back to continueInitialization.
	 */
	private final ReferralEventDTO         _model;
    private final Filter                  _filter;
    private final ReferralEventView        _view;
    private final ReferralEventProfileDTO   _profile;
    private final ReferralEventPresenter   _presenter;
    private final GetMemberCoverageListRequest _request;

    /**
     * @param model 
     * @param filter 
     * @param view 
     * @param profile 
     * @param presenter
     * @param request
     * @param canRetry
     * @param blockingRetry
     * @param businessServiceType
     */
    public GetMemberCoverageListForReferralAsyncCallback(
    		 final ReferralEventDTO model,
    	     final Filter filter,
    	     final ReferralEventView view,
    	     final ReferralEventProfileDTO profile,
    	     final ReferralEventPresenter presenter,
        final GetMemberCoverageListRequest request,
        final boolean canRetry,
        final boolean blockingRetry,
        final BusinessServiceType businessServiceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

        this._model = model;
        this._filter = filter;
        this._view = view;
        this._profile = profile;
        this._presenter = presenter;
        this._request=request;
    }

    @SuppressWarnings("boxing")
    @Override
    public void onFailure(final Throwable caught)
    {
        super.onFailure(caught);
        if (super.canRetry())
        {
            // When the base class permits, the identical request is resent with this callback as
            // receiver.
            super.onRetry(
                caught,
                this._request,
                this,
                "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @SuppressWarnings("boxing")
	@Override
    protected void onCancelRetryDialog(final String message, final Throwable caught)
    {
        super.onCancelRetryDialog(message, caught);

        // Initialization resumes without coverage data, so a declined retry does not stop the
        // referral screen from loading.
        this._presenter.continueInitialization(this._view, this._model, this._filter, this._profile);
    }

    @Override
    public void onSuccess(final GetMemberCoverageListResponse result)
    {
   		super.onSuccess(result);
        // One list feeds the presenter, the view's option data source and its previous coverage
        // value.
        this._presenter.setMemberCoverageList(result.getMemberCoverageLookupList());
   		// set data for member coverage
        this._view.setMemberCoverageOptionDataSource(new MemberCoverageDS(result.getMemberCoverageLookupList()));
		this._view.setPreviousMemberCoverageValue(result.getMemberCoverageLookupList());
		
		// Preselection applies only if the presenter's model is present and lacks an event
		// sequence; the presenter's model is checked, not _model.
		if (_presenter.getModel()!= null && this._presenter.getModel().getEventSeq() == null)
		{
			if (result.getMemberCoverageLookupList() != null)
			{
				// Preselect the coverage when exactly one is active
				int size = 0;
				MemberCoverageLookupDTO memberCoverageLupDTO = null;
				for (MemberCoverageLookupDTO memberCoverageLookupDTO:result.getMemberCoverageLookupList())
				{
					// The active flag is read through the id cast to MemberCoverageLookupIdDTO;
					// each active entry raises the count and replaces the remembered one.
					if (((MemberCoverageLookupIdDTO) (memberCoverageLookupDTO).getId()).getIsActive())
					{
						memberCoverageLupDTO = memberCoverageLookupDTO;
						size++;
					}
				}
				
				// Example: one active among four preselects it; zero or several active leaves the
				// field unset.
				if (size == 1)
				{
					this._view.setMemberCoverageValue(memberCoverageLupDTO);
				}
			}
		}
        
        // Runs last on success, once coverage data and any preselection are set.
        this._presenter.continueInitialization(this._view, this._model, this._filter, this._profile);
    }

    @Override
    public String getHumanDescription()
    {
        return "Get Member Coverage";
    }

}
