/*
 * Handles the member coverage list fetched while a service event screen is initialized. On success
 * it stores the list on the presenter, gives the view a MemberCoverageDS built from it along with
 * the list as its previous value, and may preselect a coverage. It then calls the presenter's
 * continueInitialization with the stored view, model, filter and profile. A cancelled retry also
 * calls continueInitialization, so initialization goes on after success and after cancel. Other
 * failures may resend the stored request through the base class.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListResponse;
import com.cyvaro.memberchart.client.datasource.MemberCoverageDS;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;

public final class GetMemberCoverageForServiceAsyncCallback extends BaseAsyncCallback< GetMemberCoverageListResponse>
{
    /**
     * Filter, profile, model and view are held only to pass back to continueInitialization.
     */
    private final Filter                  _filter;
    private final ServiceEventProfileDTO   _profile;
    private final ServiceEventDTO         _model;
    private final ServiceEventView        _view;
    private final ServiceEventPresenter   _presenter;
    private final GetMemberCoverageListRequest _request;

    /**
     * @param filter
     * @param profile
     * @param model
     * @param serviceEventView
     * @param presenter
     * @param request
     * @param canRetry
     * @param blockingRetry
     * @param businessServiceType
     */
    public GetMemberCoverageForServiceAsyncCallback(
        final Filter filter,
        final ServiceEventProfileDTO profile,
        final ServiceEventDTO model,
        final ServiceEventView serviceEventView,
        final ServiceEventPresenter presenter,
        final GetMemberCoverageListRequest request,
        final boolean canRetry,
        final boolean blockingRetry,
        final BusinessServiceType businessServiceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

        this._filter = filter;
        this._profile = profile;
        this._model = model;
        this._view = serviceEventView;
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
            // With retry allowed, the same coverage request is resent and this callback receives
            // the next result.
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

        // Even without coverage data, initialization continues, so the screen still finishes
        // loading after a cancelled retry.
        this._presenter.continueInitialization(this._view, this._model, this._filter, this._profile);
    }

    @Override
    public void onSuccess(final GetMemberCoverageListResponse result)
    {
   		super.onSuccess(result);
        // The same list goes to the presenter, the option data source and the view's previous
        // value.
        this._presenter.setMemberCoverageList(result.getMemberCoverageLookupList());
   		// set data for member coverage
        this._view.setMemberCoverageOptionDataSource(new MemberCoverageDS(result.getMemberCoverageLookupList()));
		this._view.setPreviousMemberCoverageValue(result.getMemberCoverageLookupList());
		
		// Preselection is considered only when the presenter's current model exists and has no
		// event sequence; this checks the presenter's model, not the _model field.
		if (_presenter.getModel()!= null && this._presenter.getModel().getEventSeq() == null)
		{
			if (result.getMemberCoverageLookupList() != null)
			{
				// Preselect the coverage when exactly one is active
				int size = 0;
				MemberCoverageLookupDTO memberCoverageLupDTO = null;
				for (MemberCoverageLookupDTO memberCoverageLookupDTO:result.getMemberCoverageLookupList())
				{
					// The id is cast to MemberCoverageLookupIdDTO to read its active flag; the
					// last active entry seen is remembered along with the count.
					if (((MemberCoverageLookupIdDTO) (memberCoverageLookupDTO).getId()).getIsActive())
					{
						memberCoverageLupDTO = memberCoverageLookupDTO;
						size++;
					}
				}
				
				// Example: three coverages with one active preselects that one; two active
				// preselects none and the choice stays with the user.
				if (size == 1)
				{
					this._view.setMemberCoverageValue(memberCoverageLupDTO);
				}
			}
		}
        
        // The last step after every success, after the coverage data and any preselection are in
        // place.
        this._presenter.continueInitialization(this._view, this._model, this._filter, this._profile);
    }

    @Override
    public String getHumanDescription()
    {
        return "Get Member Coverage";
    }

}
