/*
 * Reacts to a change of the provider field on the current PCP form by asking the provider/facility
 * service for the risk group description of the chosen provider for this member. Nothing happens
 * while the form is disabled or while the selector's id item has no value. The selector's provider
 * id is a pipe-delimited string, and its first part is the provider id sent in the request.
 * GetRiskGroupDescriptionAsyncCallback handles the result, with the presenter and view.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetRiskGroupDescriptionRequest;
import com.cyvaro.memberchart.client.callback.GetRiskGroupDescriptionAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberPCPPresenter;
import com.cyvaro.memberchart.client.mvp.MemberPCPView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * The handler is responsible for handling the Provider Name field change.
 * 
 */
public class MemberPCPProviderIdClickHandler implements ChangedHandler
{

	private final MemberPCPPresenter _presenter;
	private final MemberPCPView _view;

	public MemberPCPProviderIdClickHandler(MemberPCPPresenter presenter, MemberPCPView view)
	{
		_presenter = presenter;
		_view = view;
	}

	/**
	 * When a Provider is selected, requests the risk group description for it.
	 */
	@Override
	public void onChanged(ChangedEvent event)
	{
	    
	    //When the form is disabled, do not do any actions.
	    if( !_view.getCurrentPCPForm().isDisabled()  )
	    {
	    
    		// The id item's value only serves as the null check; it is replaced below by the first
    		// part of getProviderId.
    		String providerId = ( String )_view.getCurrentProviderSelectItem().getIdItem().getValue();
    		if (providerId != null)
    		{
        		// Example: a provider id of "1234 | 7" splits on the pipe into "1234 " and " 7",
        		// and trimming the first gives "1234". The selector is read through the
        		// presenter's view here, not the _view field.
        		String[] currentProviderIdSeq = _presenter.getView()
    					.getCurrentProviderSelectItem().getProviderId().split( "\\|" );
    			providerId = currentProviderIdSeq[0].trim();
    	
    			GetRiskGroupDescriptionRequest getRiskGroupRequest = new GetRiskGroupDescriptionRequest( _presenter.getMemberId(),
                        providerId, GetRiskGroupDescriptionAsyncCallback.class.getName() );
        		BusinessServiceFactory.getProvFacBusinessService().execute( getRiskGroupRequest, new GetRiskGroupDescriptionAsyncCallback( _presenter,
                        _view, getRiskGroupRequest, true, false, BusinessServiceType.PROVFAC ) );
    			
    		}
	    }
	}
}
