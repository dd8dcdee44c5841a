/*
 * Saves the provider chosen in the PCP provider selector for the member. Without a selected
 * provider id it shows an error and stops. Otherwise it clears earlier errors and splits the
 * pipe-delimited provider id into provider id and address sequence. It then sends up to two
 * requests: a member-service PCP update only when the PCP type is ZGENERALPCP, and in every case a
 * provider/facility history update carrying the address sequence and PCP type. The two requests
 * are sent one after the other, neither waiting on the other's result.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPHistoryRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPRequest;
import com.cyvaro.memberchart.client.callback.UpdateMemberPCPAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateMemberPCPHistoryAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberPCPPresenterImpl;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * The handler is responsible for handling the Save button click.
 * 
 */
public class MemberPCPSaveButtonClickHandler implements ClickHandler
{
	private final MemberPCPPresenterImpl _presenter;
	/**
	 * Joins last and first name into the display name passed to the update callback.
	 */
	private final String DELIMITER = ", ";

	public MemberPCPSaveButtonClickHandler(MemberPCPPresenterImpl presenter)
	{
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event)
	{
	    String currentProviderId = null;
        String providerAddrSeq = null;
        
	    //If the provider is not selected, show an error
	    if ( _presenter.getView().getCurrentProviderSelectItem().getProviderId() == null )
        {    
	        _presenter.getView().say( "Error", "Provider needs to be selected" );
        }
	    else
	    {
    	    _presenter.getView().clearErrorMessages();
	        
	        // Example: "1234|7" gives provider id "1234" and address sequence "7"; with no pipe
	        // the address sequence stays null and is sent as null in the history request.
	        String[] currentProviderIdSeq = _presenter.getView()
    					.getCurrentProviderSelectItem().getProviderId().split( "\\|" );
          			currentProviderId = currentProviderIdSeq[0].trim();
          			
            if ( currentProviderIdSeq.length >= 2 )
        			providerAddrSeq = currentProviderIdSeq[1].trim();
    			
    		//Update the member's general PCP
    		if ( _presenter.getView().getCurrentProviderPCPType().equalsIgnoreCase( "ZGENERALPCP" ) )
    		{    		
    			String providerName = _presenter.getView()
    					.getCurrentProviderSelectItem().getProviderLastName()
    					+ this.DELIMITER + _presenter.getView().getCurrentProviderSelectItem().getProviderFirstName();
    			
    			// When both name parts are empty strings the joined name is just ", ", so the
    			// selector's single provider name is used instead.
    			if ( providerName.equals(this.DELIMITER) )
    				providerName = _presenter.getView().getCurrentProviderSelectItem().getProviderName();
    			
    			BusinessServiceFactory.getMemberBusinessService().execute( 
    					new UpdateMemberPCPRequest( 
    							_presenter.getMemberId(),
    							currentProviderId,
    							_presenter.getView().getCurrentProviderSelectItem().getProviderFirstName(),
    							_presenter.getView().getCurrentProviderSelectItem().getProviderLastName() ),
    					new UpdateMemberPCPAsyncCallback(_presenter, providerName) );
    		}
    		
    		//Update History
    		BusinessServiceFactory.getProvFacBusinessService().execute(
                            new UpdateMemberPCPHistoryRequest(
                                            _presenter.getMemberId(),
                                            providerAddrSeq,
                                            _presenter.getView().getCurrentProviderPCPType()),
                            new UpdateMemberPCPHistoryAsyncCallback( null, null, null, null, _presenter, true, false,
                                    BusinessServiceType.PROVFAC ) );
	    }    
    }
}
