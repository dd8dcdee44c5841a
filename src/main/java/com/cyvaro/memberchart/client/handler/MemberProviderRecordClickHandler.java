/*
 * Opens the item behind a clicked row of a member provider search grid by requesting it from the
 * matching business service. Rows of type User or Claim are ignored, and a row needs an event
 * sequence or a case sequence. An event sequence takes precedence and is routed by its event type
 * id to one of six event requests; otherwise the case sequence drives a case request. Each branch
 * first checks a view activity through ConfigSettingsUtil.checkActivities and returns if it fails.
 * Every callback gets the same user filter, built once from the cached user profile and the member
 * id.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.MemberProviderSearchRecord;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.GetBirthEventRequest;
import com.cyvaro.common.shared.service.action.GetCaseRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventRequest;
import com.cyvaro.common.shared.service.action.GetQAEventRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventRequest;
import com.cyvaro.memberchart.client.callback.GetAdmissionEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetBirthEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetCaseAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetPrenatalEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetQAEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetReferralEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetServiceEventAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class MemberProviderRecordClickHandler implements RecordClickHandler 
{
	private final MemberTabView view;
	private final MemberTabPresenter presenter;
	/**
	 * Built once in the constructor, so it keeps the member id the presenter reported at
	 * construction time.
	 */
	private final SimpleFilterItem _userFilter;

	public MemberProviderRecordClickHandler(MemberTabView view, MemberTabPresenter presenter) 
	{
		this.view = view;
		this.presenter = presenter;
		// Requires a UserProfile cached under "userProfile" before this handler is constructed;
		// the cast and the getUserId call run without a null check.
		String ccmsUserId = (( UserProfile ) CacheManager.getInstance().get( "userProfile" )).getUserId().toString();
        _userFilter = new SimpleFilterItem(ccmsUserId, presenter.getMemberId());

	}

	@Override
	public void onRecordClick(RecordClickEvent event) 
	{
	    MemberProviderSearchRecord selected = ( MemberProviderSearchRecord )event.getRecord();

		//Do not open action when you click on the user and claim; no item to base these records on
        if( selected.getEventTypeValue().equalsIgnoreCase( "User" ) || selected.getEventTypeValue().equalsIgnoreCase( "Claim" ) )
        {
            return;
        }
        else if( selected.getEventSeq() == null || selected.getEventSeq().isEmpty()  )  
        {
            if( selected.getCaseSeq() == null || selected.getCaseSeq().isEmpty())
            {
                SC.say( "Error", "Could not open corresponding item. Item's id value is not set." );
                return;
            }
            
        }
        String eventType;
        
        // An event sequence wins over a case sequence when a row carries both.
        if( selected.getEventSeq() != null && !selected.getEventSeq().isEmpty())
        {
            eventType = selected.getEventTypeId();
            // The event type id, not the event type value checked above, selects the request.
            if( null == eventType )
            {
                SC.say( "Error", " Could not load event. EventType ID is not set" );
                return;
            }
            
            // Integer.valueOf in every branch requires a decimal integer string; a non-numeric
            // sequence throws NumberFormatException.
            String eventSeq = selected.getEventSeq();
            // Compared against each EventType key in turn; an id that matches none falls through,
            // sending no request and showing no message.
            if (eventType.equals( EventType.PRENATAL.getKey()) )
            {
                // A failed activity check returns before any request is built or sent.
                if( !ConfigSettingsUtil.checkActivities( ActivityAbbreviationType.EVTPRENVW ) )
                {
                    return;
                }
                GetPrenatalEventRequest request = new GetPrenatalEventRequest( presenter.getMemberId(), Integer.valueOf( eventSeq ),
                        GetPrenatalEventAsyncCallback.class.getName() );
                // The callback receives the user filter, presenter, view and the request itself;
                // the flags true, false and the service type are passed the same way in every
                // event branch.
                BusinessServiceFactory.getEventBusinessService().execute( request, new GetPrenatalEventAsyncCallback(_userFilter, presenter,
                        view, request, true, false, BusinessServiceType.EVENT ) );
            }
            else if( eventType.equals( EventType.ADMISSION.getKey()) )
            {
                if( !ConfigSettingsUtil.checkActivities( ActivityAbbreviationType.EVTADMVW ) )
                {
                    return;
                }
                GetAdmissionEventRequest request = new GetAdmissionEventRequest( presenter.getMemberId(), Integer.valueOf( eventSeq ),
                        GetAdmissionEventAsyncCallback.class.getName() );
                BusinessServiceFactory.getEventBusinessService().execute( request, new GetAdmissionEventAsyncCallback(_userFilter, presenter,
                        view, request, true, false, BusinessServiceType.EVENT ) );
            }
            else if( eventType.equals( EventType.SERVICE.getKey()) )
            {
                if( !ConfigSettingsUtil.checkActivities( ActivityAbbreviationType.EVTSVCVW ) )
                {
                    return;
                }
                GetServiceEventRequest request = new GetServiceEventRequest( presenter.getMemberId(), Integer.valueOf( eventSeq ),
                        GetServiceEventAsyncCallback.class.getName() );
                BusinessServiceFactory.getEventBusinessService().execute( request, new GetServiceEventAsyncCallback(_userFilter, presenter, view, request, true,
                        false, BusinessServiceType.EVENT ) );
            }
            else if( eventType.equals( EventType.REFERRAL.getKey()) )
            {
                if( !ConfigSettingsUtil.checkActivities( ActivityAbbreviationType.EVTREFVW ) )
                {
                    return;
                }
                GetReferralEventRequest request = new GetReferralEventRequest( presenter.getMemberId(), Integer.valueOf( eventSeq ),
                        GetReferralEventAsyncCallback.class.getName() );
                BusinessServiceFactory.getEventBusinessService().execute( request, new GetReferralEventAsyncCallback(_userFilter, presenter, view, request, true, false,
                        BusinessServiceType.EVENT ) );

            }
            else if( eventType.equals( EventType.BIRTH.getKey() ) )
            {
                if( !ConfigSettingsUtil.checkActivities( ActivityAbbreviationType.EVTBIRVW ) )
                {
                    return;
                }
                GetBirthEventRequest request = new GetBirthEventRequest( presenter.getMemberId(), Integer.valueOf( eventSeq ),
                        GetBirthEventAsyncCallback.class.getName() );
                BusinessServiceFactory.getEventBusinessService().execute( request, new GetBirthEventAsyncCallback(_userFilter, presenter, view, request, true, false,
                        BusinessServiceType.EVENT ) );
            }
            else if (eventType.equals(EventType.QA_EVENT.getKey()))
            {
                if( !ConfigSettingsUtil.checkActivities( ActivityAbbreviationType.EVTQAVW ) )
                {
                    return;
                }
                GetQAEventRequest request = new GetQAEventRequest( presenter.getMemberId(), Integer.valueOf( eventSeq ), 
                        GetQAEventAsyncCallback.class.getName() );
                BusinessServiceFactory.getEventBusinessService().execute( request, new GetQAEventAsyncCallback(_userFilter, presenter, view, request, true,
                        false, BusinessServiceType.EVENT ) );
            }
        }
        else if( selected.getCaseSeq() != null && !selected.getCaseSeq().isEmpty()) 
        {
            // Reached only when the event sequence is empty, so the case branch needs its own
            // activity check.
            if( !ConfigSettingsUtil.checkActivities( ActivityAbbreviationType.CASEVW ) )
            {
                return;
            }
            // Case requests are filled through setters rather than constructor arguments and go to
            // the case business service with BusinessServiceType.CASE.
            GetCaseRequest caseRequest = new GetCaseRequest( GetCaseAsyncCallback.class.getName() );
            caseRequest.setMemberId( presenter.getMemberId() );
            caseRequest.setCaseSeq( Integer.valueOf( selected.getCaseSeq() ) );
            BusinessServiceFactory.getCaseBusinessService().execute( caseRequest, new GetCaseAsyncCallback(_userFilter, presenter, view, caseRequest, true, false,
                    BusinessServiceType.CASE) );
        }
    }
}
