package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListResponse;
import com.cyvaro.common.shared.service.action.GetMemberCoverageProfileRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;

/**
 * Handles success or failure for fetching the Coverage Tab Model.
 */
public class GetCoverageTabModelAsyncCallback extends BaseAsyncCallback<GetMemberCoverageListResponse>
{		
	private final GetMemberCoverageProfileRequest _request;	
	
	/**
	 * These fields are set only in the constructor.
	 */
	private MemberCoverageView      _coverageView      = null;
	private MemberCoveragePresenter _coveragePresenter = null;
	
	public GetCoverageTabModelAsyncCallback(MemberCoveragePresenter presenter, MemberCoverageView view, GetMemberCoverageProfileRequest request,
											boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        _coverageView      = view;
        _coveragePresenter = presenter;
        _request           = request;
    }
    
    @Override
	public void onFailure(Throwable caught)
    {
    	super.onFailure(caught);
    	if (super.canRetry())
    	{
    		super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    	}
    }

    /**
     * Do the following if data is returned successfully:
     * 
     * - Get the coverage profile from cache
     * - Set the data model in the coveragePresenter.
     * - Initialize the view with the profile and the model.
     * - Initialize the tab and disable the history button.
     * 
     * Without a coverage list, an empty view is initialized instead.
     */
    @Override
	public void onSuccess(GetMemberCoverageListResponse result)
    {
    	super.onSuccess(result);
    	
    	// Get coverage profile from memory cache
    	MemberCoverageProfileDTO cacheProfile = (MemberCoverageProfileDTO) CacheManager.getInstance().get("COVERAGE_PROFILE");  
    	
    	if (result != null && result.getMemberCoverageLookupList() != null )
    	{  
    		// Pass the model to the coverage presenter.
    		_coveragePresenter.setInitialModel(result.getMemberCoverageLookupList());
    		
    		// With the initial model set up on the presenter and the profile, we can finish up the initialization of the view.
    		_coverageView.initializeView(cacheProfile, _coveragePresenter.getModel());
    		_coveragePresenter.initializeTab();

    		_coveragePresenter.disableHistoryButton();
    	}
    	else
    	{
    		// No coverage list returned: initialize an empty view
    		_coverageView.initializeView();
    		// Both paths initialize the tab and disable the history button, so the tab ends in the
    		// same state whether or not a list came back.
    		_coveragePresenter.initializeTab();
    		_coveragePresenter.disableHistoryButton();
    	}
    }

	@Override
	public String getHumanDescription()
	{
		return "Get Coverage Tab Coverage Model";
	}
	
}
