/*
 * Collects a service event's form fields and line-item grid rows from the view into a
 * ServiceEventDTO and sends it to the event business service as either a create or an update
 * request. The persist, persistPostTransferOfManager and closeTheEvent entry points each run
 * isValid first, which gathers messages in the inherited _messageList and pushes them to the view.
 * Then populateDTOfromView fills the DTO. From there control goes to the manager transfer window,
 * to the member coverage check, or straight to saveServiceEvent. saveServiceEvent attaches a
 * reminder and a transfer note when the event manager changed, makes the member tab unclosable and
 * hands the request to an async callback that holds this persister. The _serviceEvent field
 * carries the DTO between these steps.
 */
package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.LineItemRecord;
import com.cyvaro.common.client.event.ServerCallStartedEvent;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.NoteHelper;
import com.cyvaro.common.client.mvp.helpers.ReminderHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.persisters.LockingPersister;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateServiceEventRequest;
import com.cyvaro.common.shared.service.action.UpdateServiceEventRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.CreateServicePersisterAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateServicePersisterAsyncCallback;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.LineItemDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.grid.ListGridField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Besides saving, this class keeps the create-lock flag for the locking contract, which is only
 * stored and returned here.
 */
public class ServicePersister extends RequiredAtClosePersister implements TransferManagerPersister, LockingPersister
{
	/**
	 * Fallback text shown when setupErrorMessagesInView is reached with no collected messages, so
	 * the view never receives an empty error list.
	 */
	private static final String POPULATE_DTO_FROM_VIEW_ERROR = "populateDTOfromView ERROR";
	/**
	 * Named results returned by isValid, generateReminder, generateNote and the populate helpers.
	 */
	private static final boolean FAILURE = false;
	private static final boolean SUCCESS = true;
	private final ServiceEventView _view;
	private final ServiceEventPresenter _presenter;
	/**
	 * DTO being built for the current save. persist replaces it with a fresh instance, while
	 * persistPostTransferOfManager and closeTheEvent refill whatever instance is already here.
	 */
	private ServiceEventDTO _serviceEvent;

	/**
	 * Set through setCreateLock and read back through createLock; nothing else in this class reads
	 * it.
	 */
	private boolean _createLock;

	public ServicePersister( ServiceEventView view, ServiceEventPresenter presenter )
	{
		// The inherited persister starts with a new empty string list.
		super(new ArrayList<String>() );
		_view = view;
		_presenter = presenter;
		// Gives closeTheEvent and persistPostTransferOfManager a DTO to fill even when persist has
		// not run yet.
		_serviceEvent = new ServiceEventDTO();
	}

	@Override
	public boolean persist()
	{
		// Validation runs before the DTO is filled so that errors stop the flow before any server
		// call; populateDTOfromView itself always returns true. Each save fills a new DTO, so a
		// field left empty in the view is not sent with what an earlier attempt wrote.
		_serviceEvent = new ServiceEventDTO();
		// The result is kept so the return value can report validity after the save path has run.
		boolean valid = isValid();
		if( valid && populateDTOfromView( _serviceEvent ) )
		{
			// On an existing event whose manager differs, the save is deferred to the transfer
			// window. persistPostTransferOfManager later saves without the coverage check.
			if( hasEventManagerChanged() == true)
			{
				_view.showEventManagerTransferWindow();
			}	
			else
			{	
				validateMemberCoverage();
			}
		}	

		// Returns before any async server call finishes. setupErrorMessagesInView empties the list
		// whenever it shows errors, so this mostly reflects the validation result, not whether the
		// save succeeded.
		return valid && _messageList.size() == 0;
	}

	@Override
	public void persistPostTransferOfManager()
	{
		// Repeats validation and refills the existing DTO. It then saves directly, skipping
		// validateMemberCoverage.
		if( isValid() && populateDTOfromView( _serviceEvent ) )
		{
			saveServiceEvent();
		}	
	}

	private void setupErrorMessagesInView()
	{
		if(_messageList.size() == 0)
		{
			_messageList.add(POPULATE_DTO_FROM_VIEW_ERROR);
		}
		_view.setErrorMessages(_messageList);			
		// Emptying the list here lets the next isValid start fresh instead of returning FAILURE at
		// its first check.
		_messageList.clear();	// Clear the messages 			
	}	

	public void saveServiceEvent()
	{
		// Latest contents of grid
		ArrayList<LineItemDTO> lineItems = getLineItems();
		_serviceEvent.setLineItemList(lineItems);

		if( _serviceEvent != null )
		{
			// A reminder configuration problem returns false and stops the save before the view
			// enters PROCESSING mode and the tab is made unclosable.
			if( generateReminder( _serviceEvent ) )
			{
				if( generateNote( _serviceEvent ) )
				{
					// The member tab stays unclosable while the request is in flight. The view,
					// the presenter and this persister are passed to the callback.
					_presenter.getMemberTabPresenter().setCanCloseMemberTab( new Boolean(false) );
					_view.setViewMode( ViewModeType.PROCESSING );

					// The creation timestamp comes from the client clock, formatted by
					// CalendarUtil as a date with hours, minutes and AM/PM.
					_serviceEvent.setEventCreatedDateTimeAsString( CalendarUtil.convertDateToMMddyyyyhhmmaString( new Date() ));

					ServerCallStartedEvent.fire( Application.getInstance().getEventBus(), "Saving");

					// Figure out if we are creating new one or updating existing one
					if( _serviceEvent.getEventSeq() != null )
					{
						// A non-null event sequence, copied from the model in populateDTOfromView,
						// means the event already exists. Only updates carry the view's choice
						// about transferring reminders.
						UpdateServiceEventRequest request = new UpdateServiceEventRequest();
						request.setCcmsId(NumberUtil.parseInteger(_presenter.getCcmsId()));

						_serviceEvent.setIsTransferReminders( _view.getWhetherToTransferReminders() );
						request.setServiceEvent( _serviceEvent );
						BusinessServiceFactory.getEventBusinessService().execute( request, new UpdateServicePersisterAsyncCallback( _view, _presenter, this ));
					}
					else
					{
						// New events are always sent with service kind "S", overwriting the kind
						// populateDTOfromViewComments read from the view.
						_serviceEvent.setServiceKind( "S" );

						CreateServiceEventRequest request = new CreateServiceEventRequest();
						request.setCcmsId(NumberUtil.parseInteger(_presenter.getCcmsId()));

						// Creates always send false for reminder transfer, whatever the view
						// holds.
						_serviceEvent.setIsTransferReminders( false );
						request.setServiceEvent( _serviceEvent );

						_serviceEvent.setLineItemList(lineItems);
						BusinessServiceFactory.getEventBusinessService().execute( request, new CreateServicePersisterAsyncCallback(  _view, _presenter, this ) );
					}	
				}
			}
		}
		// Runs on every call, including when generateReminder stopped the save because of a
		// configuration issue.
		if(((AbstractPresenter)_presenter).getModel() instanceof HasLocking)
		{
			((AbstractPresenter)_presenter).removeLocks( );
		}
	}

	@Override
	public void closeTheEvent( )
	{
		// Required-at-close messages are queued here, before isValid. Its first check sees them,
		// shows them and fails without running the view's own validation.
		validateForClosed();
		if( isValid() && populateDTOfromView( _serviceEvent ) )
		{
			// The close date is the client's current time.
			_serviceEvent.setDateClosed( new Date() );

			if( _view.getCloseReasonCode() != null )
			{
				_serviceEvent.setCloseReason( _view.getCloseReasonCode() );
			}
			if(_view.getCloseWindowRemoveRemindersValue() != null )
			{
				_serviceEvent.setIsToRemoveReminders( _view.getCloseWindowRemoveRemindersValue() );
			}
			// A close follows the same coverage check as a normal save, which triggers
			// saveServiceEvent when it passes.
			validateMemberCoverage();
		}
		else
		{
			// On failure the view's status goes back to the model's stored status and the close
			// reason is cleared, so the form does not look closed.
			_view.setEventManagementStatusValue( _presenter.getModel().getEventMgmtStatus() );
			_view.setCloseReason( null );
		}
	}

	/**
	 * Builds one DTO per grid record in grid order; an empty grid gives an empty list. The member
	 * id and event sequence come from the presenter, not from the DTO.
	 */
	public ArrayList<LineItemDTO> getLineItems()
	{
		RecordList lineItems = _view.getAllLineItems();

		ArrayList<LineItemDTO> serviceLineItemDTOList = new ArrayList<LineItemDTO>(); // empty list
		for( int i = 0 ; i < lineItems.getLength() ; i++ )
		{
			Record record = lineItems.get(i);
			LineItemDTO serviceLineItemDto = getServiceLineItem( _presenter.getMemberId(), _presenter.getEventSeq(), record );
			serviceLineItemDTOList.add(serviceLineItemDto);
		}
		return serviceLineItemDTOList;
	}
	
	/**
	 * Returns true only for an existing event whose ids differ, for example original 12 and new
	 * 15. It returns false when either id is null, when the event is new, or when the ids match.
	 */
	private boolean hasEventManagerChanged()
	{
		Integer originalEventManagerId = _view.getOriginalEventManagerId();
		Integer newEventManagerId = _view.getNewEventManagerId();
		if( originalEventManagerId == null || newEventManagerId == null)
		{
			return false;
		}
		
		// Comparing intValue avoids Integer reference comparison, which could report equal ids as
		// different.
		return _presenter.getModel().getEventSeq() == null ? false : originalEventManagerId.intValue() != newEventManagerId.intValue();
	}

	/**
	 * Each section helper returns a result that is ignored, so this always returns true. Many
	 * helpers copy a field only when the view value is non-empty, which leaves it at the fresh
	 * DTO's default otherwise.
	 */
	public boolean populateDTOfromView( ServiceEventDTO serviceEvent )
	{
		serviceEvent.setMemberId( _presenter.getMemberId() );
		// A null sequence from the model marks a new event, and saveServiceEvent later uses it to
		// choose create or update.
		serviceEvent.setEventSeq( _presenter.getModel().getEventSeq() );
		serviceEvent.setEventType( EventType.SERVICE.getKey() );
		serviceEvent.setEventReadOnly(_presenter.getModel().getEventReadOnly());
		serviceEvent.setEventManagerOriginalId(_view.getOriginalEventManagerId());
		
		populateDTOfromViewEventManagement( serviceEvent );
		populateDTOfromViewAuthorization( serviceEvent );
		populateDTOfromViewInformation( serviceEvent );
		populateDTOfromViewService( serviceEvent );
		populateDTOfromViewProviderFacility( serviceEvent );
		populateDTOfromViewDiagnosisDsm( serviceEvent );
		populateDTOfromViewComments( serviceEvent );		
		populateLineItemDTOfromLineItemGrid( serviceEvent );
		populateFromAdditionalDetailsTab( serviceEvent );
		return true;
	}
	/**
	 * Rebuilds the line-item list from the grid using the member id and sequence already written
	 * into the DTO; always returns true.
	 */
	private boolean populateLineItemDTOfromLineItemGrid( ServiceEventDTO serviceEvent )
	{
		// Read the grid again just to be safe.	
		final String memberId = serviceEvent.getMemberId();
		final Integer eventSeq = serviceEvent.getEventSeq();


		// Read from Grid and save - this way the line is in sync with grid
			ArrayList<LineItemDTO> lineItemList = new ArrayList<LineItemDTO>();  // empty list
			
			final RecordList allLineItems = _view.getAllLineItems();	
			
			for( int i = 0 ; i < allLineItems.getLength() ; i++ )
			{
				final Record record = allLineItems.get(i);
				LineItemDTO serviceLineItemDto = getServiceLineItem( memberId, eventSeq, record );
				
				lineItemList.add(serviceLineItemDto);
			}

			serviceEvent.setLineItemList( lineItemList );
		

		return true;
	}	
	
	/**
	 * Maps one grid record to a LineItemDTO by attribute name. Several fields are copied only when
	 * their key attribute is non-empty.
	 */
	private LineItemDTO getServiceLineItem( String memberId, Integer eventSeq, Record record )
	{
		LineItemDTO lineItemDTO = new LineItemDTO();	
		lineItemDTO.setEventType( EventType.SERVICE.getKey() );
		lineItemDTO.setActiveCode( record.getAttributeAsString( "lineItemActiveCode" ) );
		// This value is overwritten near the end of the method by the line number parsed from its
		// string form.
		lineItemDTO.setEventReferralSeq( record.getAttributeAsInt("lineNumber") );
		lineItemDTO.setEventReferralCommentRichText( record.getAttributeAsString( "lineItemCommentsRichText" ) );
		
		// Modifiers
		lineItemDTO.setModifier1( record.getAttributeAsString( "modifier1" ) );
		lineItemDTO.setModifier2( record.getAttributeAsString( "modifier2" ) );
		lineItemDTO.setModifier3( record.getAttributeAsString( "modifier3" ) );
		lineItemDTO.setModifier4( record.getAttributeAsString( "modifier4" ) );
		
		// Price
		lineItemDTO.setListPrice( NumberUtil.parseBigDecimalFromString(record.getAttributeAsString( "listPrice" ) ));
		lineItemDTO.setNegotiatedPrice( NumberUtil.parseBigDecimalFromString( record.getAttributeAsString( "negotiatedPrice" ) ) );
		lineItemDTO.setOtherPrice( NumberUtil.parseBigDecimalFromString(record.getAttributeAsString( "otherPrice" )) );
		
		// Procedure Code
		lineItemDTO.setProcedure( record.getAttributeAsString( "procedure" ) );
			// A stored procedureID wins. Otherwise the id is taken from the display text before
			// the first pipe, so "A1 | text" gives "A1".
			if(StringUtil.isNotEmpty(record.getAttributeAsString("procedureID")))
			{
				lineItemDTO.setProcedureID( record.getAttributeAsString( "procedureID" ));
			}
			else
			{	
				lineItemDTO.setProcedureID( getProcedureId( record.getAttributeAsString( "procedure" )));
			}
			// getProcedureId returns "" rather than null when no pipe is present, and that value
			// passes this check.
			if(lineItemDTO.getProcedureID() != null) // Fill in code version if there is a procedure only
			{	
				lineItemDTO.setCodeVersion( _view.getCodeVersion() );
			}

		// General
		if(StringUtil.isNotEmpty(  record.getAttributeAsString( "serviceType" ) ) )
		{	
			lineItemDTO.setServiceType( record.getAttributeAsString( "serviceType" ));
			lineItemDTO.setServiceTypeID( record.getAttributeAsString( "serviceTypeID" ) );
		}
		lineItemDTO.setReferralRequestDate( record.getAttributeAsString( "requestDateTime" ));
		lineItemDTO.setDecisionDate( record.getAttributeAsString( "decisionDate" ) );
		lineItemDTO.setStartDateAsString( CalendarUtil.convertDateToMMddyyyyString( record.getAttributeAsDate( "startDate" ) ) );
		lineItemDTO.setEndDateAsString( CalendarUtil.convertDateToMMddyyyyString( record.getAttributeAsDate( "endDate" ) ) );

		// Status and status reason are keyed on their id attributes, unlike service type and unit
		// type, which are keyed on the name.
		if(StringUtil.isNotEmpty(  record.getAttributeAsString( "statusID" ) ) )
		{	
			lineItemDTO.setStatus( record.getAttributeAsString( "status" ));
			lineItemDTO.setStatusID( record.getAttributeAsString( "statusID" ) );
		}

		if(StringUtil.isNotEmpty(  record.getAttributeAsString( "statusReasonId" ) ) )
		{
			lineItemDTO.setStatusReason( record.getAttributeAsString( "statusReason" ));
			lineItemDTO.setStatusReasonID( record.getAttributeAsString( "statusReasonId" ) );

		}
		// Only null is screened here, so an empty string still reaches NumberUtil.parseInteger.
		if( record.getAttributeAsString( "unitsAuth" ) != null )
		{
			lineItemDTO.setUnitsAuth( NumberUtil.parseInteger( record.getAttributeAsString( "unitsAuth" ) ) );
		}
		if( record.getAttributeAsString( "unitsRequested" ) != null )
		{
			lineItemDTO.setUnitsRequested( NumberUtil.parseInteger( record.getAttributeAsString( "unitsRequested" ) ) );
		}

		if(StringUtil.isNotEmpty(  record.getAttributeAsString( "unitType" ) ) )
		{
			lineItemDTO.setUnitType( record.getAttributeAsString( "unitType" ));
			lineItemDTO.setUnitTypeID( record.getAttributeAsString( "unitTypeID" ) );
		}

		if(StringUtil.isNotEmpty(  record.getAttributeAsString( "placeOfService" )))
		{
			lineItemDTO.setPlaceOfService( record.getAttributeAsString( "placeOfService" ));
		}
		
		// The place-of-service id is always copied, even when the name above was empty and
		// skipped.
		lineItemDTO.setPlaceOfServiceID(record.getAttributeAsString("placeOfServiceId"));

		// The grid line number serves as both the referral sequence and the service line-item
		// sequence.
		lineItemDTO.setEventReferralSeq( NumberUtil.parseInteger( record.getAttributeAsString( "lineNumber" ) ) );
		lineItemDTO.setEventServiceLineItemSequence(NumberUtil.parseInteger( record.getAttributeAsString( "lineNumber" ) ) );

		lineItemDTO.setMemberId( memberId );
		lineItemDTO.setEventSeq(eventSeq );

		return lineItemDTO;
	}
	
	/**
	 * Returns "" for null, empty or pipe-free input. Otherwise it returns the trimmed first
	 * segment: " X1 |desc" gives "X1", while "|desc" splits into an empty first segment and gives
	 * "".
	 */
	private String getProcedureId(String procedure)
	{
		if(procedure == null || procedure.equals("") || !procedure.contains("|"))
		{
			return "";
		}
		String[] procedureArray = procedure.split( "\\|" );
		return procedureArray[0].trim();
	}



	private boolean populateDTOfromViewEventManagement( ServiceEventDTO serviceEvent )
	{
		// Event Manager
		if( StringUtil.isNotEmpty(  _view.getEventManagerNameValue() ) )
		{
			// The manager item's value holds the numeric CCMS id as text, and the display value
			// holds the name.
			serviceEvent.setEventManagerCcmsId( NumberUtil.parseInteger( _view.getEventManagerNameValue() ));
			serviceEvent.setEventManagerName( _view.getEventManagerNameDisplayValue() );
		}
		//Case Sequence
		if( _view.getEventManagementCaseValue() != null )
		{
			serviceEvent.setCaseSeq( NumberUtil.parseInteger( _view.getEventManagementCaseValue() ) );
		}

		// Event Management Status
		if( StringUtil.isNotEmpty(_view.getEventManagementStatusValue() ) )
		{
			serviceEvent.setEventMgmtStatus( _view.getEventManagementStatusValue() );
		}

		// Case
		if( _view.getEventManagerCaseItemValue() != null  && _view.getEventManagerCaseItemValue().equals(Constants.NO_ID) ) // 'No Case' option set by user
		{
			serviceEvent.setCaseSeq( null );
		}
		else if( _view.getEventManagerCaseItemValue() != null  )// Select an option
		{
			serviceEvent.setCaseSeq( NumberUtil.parseInteger( _view.getEventManagerCaseItemValue() ));
		}
		// Close Reason
		if(StringUtil.isNotEmpty( _view.getCloseReason() ))
		{
			serviceEvent.setCloseReason( _view.getCloseReason() );
		}
		return SUCCESS;
	}
	private boolean populateDTOfromViewInformation(ServiceEventDTO serviceEvent)
	{
		// Status
		final String selectedValue = _view.getServiceInformationStatusValue();
		// Set unconditionally from the status text matched against the profile's status list.
		// isValid has already rejected non-blank text with no match.
		serviceEvent.setEventStatusLookupId( ValueHelper.getEventStatusLookupId( selectedValue, _presenter.getProfile().getEventStatusList() ));

		// Status Reason
		if( StringUtil.isNotEmpty(  _view.getServiceInformationStatusReasonValue() ) )
		{
			serviceEvent.setStatusReason( _view.getServiceInformationStatusReasonValue() );
		}
		serviceEvent.setRecordedDate( _view.getRecordedDate() );
		return SUCCESS;
	}
	private boolean populateDTOfromViewAuthorization( ServiceEventDTO serviceEvent )
	{
		// Service Request Date & Service Request Time
		Date requestDate = _view.getServiceRequestDateValue();
		String requestTimeString = _view.getServiceRequestTimeDisplayValue();

		// The request date and time are sent only when both are present. A date without a time
		// sends no request date at all.
		if( requestDate != null && requestTimeString != null )
		{		
			requestDate = CalendarUtil.setTime(requestDate, requestTimeString);	
			serviceEvent.setRequestDateAndTimeAsString( CalendarUtil.convertDateToMMddyyyyhhmmaString( requestDate ));
		}

		// Communication Type
		if( StringUtil.isNotEmpty(_view.getCommunicationTypeItemValue() ) )
		{
			serviceEvent.setCommunicationType( _view.getCommunicationTypeItemValue() );
		}

		// Service Decision Date & Service Decision  Time
		Date decisionDate = _view.getDecisionDateValue();
		final String decisionTimeString = _view.getDecisionTimeValue();
		// The decision date is sent with or without a time; the time is applied only when it is
		// non-empty.
		if(decisionDate != null)
		{	
			if( StringUtil.isNotEmpty(decisionTimeString) )
			{
				decisionDate = CalendarUtil.setTime(decisionDate, decisionTimeString);
			}
			serviceEvent.setAuthorizationDateAndTimeAsString( CalendarUtil.convertDateToMMddyyyyhhmmaString(decisionDate));
		}

		// Decision Sent Date
		serviceEvent.setDecisionSentDateAsString( CalendarUtil.convertDateToMMddyyyyString( _view.getDecisionSentDateItemValue() ));

		// Authorized By
		if( StringUtil.isNotEmpty(_view.getAuthorizedByValue()) )
		{
			serviceEvent.setAuthorizedBy( _view.getAuthorizedByValue() );
			// Integer.parseInt throws NumberFormatException if the authorized-by value is not
			// numeric.
			serviceEvent.setAuthorizedByCcmsId(Integer.parseInt(_view.getAuthorizedByValue()));
		}

		// Find the MemberCoverage in list corresponding to the selected one

		MemberCoverageLookupIdDTO memberCoverageLookupId = _view.getSelectedMemberCoverage();
		if( memberCoverageLookupId != null )
		{
			// The view's selection is replaced with the matching entry from the presenter's
			// coverage list.
			MemberCoverageLookupIdDTO selectedMemberCoverage = 
					MemberCoverageUtil.getCurrentModelMemberCoverage( memberCoverageLookupId, _presenter.getMemberCoverageList());
			serviceEvent.setMemberCoverageLookupId( selectedMemberCoverage );
		}
		// Auth #
		final String authorizationNumber = _view.getAuthorizationNumberItem();
		serviceEvent.setAuthorizationNumber( authorizationNumber );		

		//Original Auth  #		
		serviceEvent.setOriginalAuthorizationNumber( _presenter.getModel().getOriginalAuthorizationNumber() );
		return SUCCESS;
	}
	private boolean populateDTOfromViewService( ServiceEventDTO serviceEvent )
	{
		//Service Start Date & Service End Date

		serviceEvent.setStartDateAsString( CalendarUtil.convertDateToMMddyyyyString( _view.getServiceStartDateValue() ) );	
		serviceEvent.setEndDateAsString( CalendarUtil.convertDateToMMddyyyyString( _view.getServiceEndDateValue() ) );

		// Related Admission
		final String relatedAdmission = _view.getRelatedAdmissionItemValue();	
		// An empty related admission is explicitly nulled rather than left unset.
		if( StringUtil.isEmpty(relatedAdmission) )
		{
			serviceEvent.setRelatedAdmission( null );
		}
		else
		{
			serviceEvent.setRelatedAdmission( NumberUtil.parseInteger( relatedAdmission ));
		}

		// Benefit Level
		if( StringUtil.isNotEmpty(_view.getBenefitLevelItemValue() ))
		{
			serviceEvent.setBenefitLevel( _view.getBenefitLevelItemValue()  );  	
		}   

		// User Service 1, 2 & 3
		if( StringUtil.isNotEmpty( _view.getUserServiceSelect1Value() ) )   	   	
		{
			serviceEvent.setUserService1( _view.getUserServiceSelect1Value() )   ;	  			
		}

		if( StringUtil.isNotEmpty( _view.getUserServiceSelect2Value() ) )
		{
			serviceEvent.setUserService2( _view.getUserServiceSelect2Value() );  	  
		}

		if( StringUtil.isNotEmpty( _view.getUserServiceSelect3Value() ) ) 	   	
		{
			serviceEvent.setUserService3( _view.getUserServiceSelect3Value() );
		}

		// User Service Note 1,2 & 3
		serviceEvent.setUserServiceNote1( _view.getServiceNotes1Value() );
		serviceEvent.setUserServiceNote2( _view.getServiceNotes2Value() );
		serviceEvent.setUserServiceNote3( _view.getServiceNotes3Value() );  

		return SUCCESS;
	}
	
	private boolean populateDTOfromViewProviderFacility( ServiceEventDTO serviceEvent )
	{
		// Leakage Reason
		if( ! StringUtil.isEmpty( _view.getReferringProviderOutOfNetworkReason() )) 
		{
			serviceEvent.setLeakageReason( _view.getReferringProviderOutOfNetworkReason() );
		}

		// Facility / Provider In / Out Of Plan
		if(_view.getIsFacilityInPlanFlag() != null )
		{
			serviceEvent.setIsFacilityInPlan( _view.getIsFacilityInPlanFlag()) ;  	
		}
		if(_view.getIsFacilityInRiskGroupFlag() != null )
		{
			serviceEvent.setIsFacilityInRiskGroup( _view.getIsFacilityInRiskGroupFlag() ) ;  	
		}

		if(_view.getIsProviderInPlanFlag() != null )
		{
			serviceEvent.setReferredProvInplan(_view.getIsProviderInPlanFlag() );  	
		}
		if(_view.getIsProviderInRiskGroupFlag() != null )
		{
			serviceEvent.setIsProviderInRiskGroup(  _view.getIsProviderInRiskGroupFlag() );  	
		}
		String facilityId = _view.getReferringFacilityID();
		if( facilityId != null )
		{
			serviceEvent.setFacilityId( facilityId );
			String facilityAddrSeq = _view.getReferringFacilityAddressSeg();
			// The address sequence is read only when a facility id is present. Integer.parseInt
			// throws on non-numeric text.
			if( facilityAddrSeq != null  && !facilityAddrSeq.isEmpty() )
			{
				serviceEvent.setFacilityAddrSeq( 
						Integer.parseInt( facilityAddrSeq ));
			}
		}
		String referToProviderId = _view.getReferToProviderId();
		if( referToProviderId != null )
		{
			serviceEvent.setReferToProviderId( referToProviderId );	
			String referToProviderAddrSeq = _view.getReferToProviderAddressSeq();
			if( referToProviderAddrSeq != null && !referToProviderAddrSeq.isEmpty())
			{
				serviceEvent.setReferToProviderAddrSeq(
						Integer.parseInt( referToProviderAddrSeq ));
			}			   	   	
		}
		return true;
	}
	/**
	 * Diagnoses are copied only when non-null, while the DSM values and the ICD code version are
	 * always copied.
	 */
	private boolean populateDTOfromViewDiagnosisDsm( ServiceEventDTO serviceEvent )
	{
		// Diag 1, 2, 3, 4
		if( _view.getServiceDiagnosis1IdItemValue() != null )   	   	
		{
			serviceEvent.setServiceDiagnosis1(  _view.getServiceDiagnosis1IdItemValue() );
		}
		if( _view.getServiceDiagnosis2IdItemValue() != null ) 	   	
		{
			serviceEvent.setServiceDiagnosis2(_view.getServiceDiagnosis2IdItemValue() );
		}
		if( _view.getServiceDiagnosis3IdItemValue() != null ) 	   	
		{
			serviceEvent.setServiceDiagnosis3( _view.getServiceDiagnosis3IdItemValue() );
		}

		if( _view.getServiceDiagnosis4IdItemValue() != null ) 	   	
		{

			serviceEvent.setServiceDiagnosis4( _view.getServiceDiagnosis4IdItemValue() );
		}
		// DSM 1, 2, 3, 4
		serviceEvent.setServiceDsm1( _view.getServiceDsm1IdItemValue() );
		serviceEvent.setServiceDsm2( _view.getServiceDsm2IdItemValue() );
		serviceEvent.setServiceDsm3( _view.getServiceDsm3IdItemValue() );
		serviceEvent.setServiceDsm4( _view.getServiceDsm4IdItemValue() );
		serviceEvent.setIcdCodeVersion( _view.getCodeVersion() );
		return SUCCESS;
	}
	private boolean populateDTOfromViewComments( ServiceEventDTO serviceEvent )
	{
		serviceEvent.setComment( _view.getServiceCommentsValue() );
		// The view's service kind is kept for updates but replaced with "S" for creates in
		// saveServiceEvent.
		serviceEvent.setServiceKind( _view.getServiceKind() );
		
		return SUCCESS;
	}

	/**
	 * Validation runs in three stages, and each failure shows the messages and clears the list.
	 * Messages already queued, such as those from validateForClosed, fail at once. Next comes the
	 * view's own validation, then the cross-field checks, which accumulate before being reported
	 * together.
	 */
	public boolean isValid()
	{
		// If view has some messages then don't need to go further
		if(_messageList.size() != 0) 
		{
			setupErrorMessagesInView();
			return FAILURE;
		}	


		// Validate view fields
		_messageList = _view.validate();
		if(_messageList.size() != 0) 
		{
			setupErrorMessagesInView();
			return FAILURE;
		}	


		// Status
		final String selectedValue =  _view.getServiceInformationStatusValue();
		// A blank status is allowed; a non-blank one must match the profile's status list.
		if( selectedValue != null &&  selectedValue.trim().length() != 0 )
		{
			final EventStatusLookupIdDTO eventStatusLookupId = ValueHelper.getEventStatusLookupId( selectedValue, _presenter.getProfile().getEventStatusList() );

			if( eventStatusLookupId == null ) // Didn't find it 
			{
				_messageList.add( "Entered status is not a member of the Status list." );
			}  		   	
		}

		// Check for Required Fields - Service Request Date & Service Request Time
		Date requestDate = _view.getServiceRequestDateValue();
		final String requestTime = _view.getServiceRequestTimeDisplayValue();  

		// A date without a time is accepted, but a time without a date is an error; the decision
		// check below follows the same rule.
		if( requestDate == null && StringUtil.isNotEmpty(requestTime) )
		{
			_messageList.add( TerminologyHelper.adjustForTerminology("Service Request Date is required if Service Request Time is specified."));
		}

		// Check for Required Fields - Service Decision DATE & Service Decision TIME
		Date decisonDate = _view.getDecisionDateValue();
		final String decisonTime = _view.getDecisionTimeDisplayValue();	

		if( decisonDate == null && StringUtil.isNotEmpty(decisonTime) )
		{	 		
			_messageList.add( TerminologyHelper.adjustForTerminology("Service Decision Date is required if Service Decision Time is specified."));
		}

		// Member has deceased check
		Date startDate = _view.getServiceStartDateValue();
		final String startDateLabel = _view.getServiceDateLabelAsString(); 

		// The deceased check runs only when the configuration flag is false. For example, a start
		// of 3/2 with a deceased date of 3/1 adds the labelled message.
		if(startDate != null && ( ConfigSettingsUtil.checkAuthEventsNotAllowedForDeceasedMember()) == false )
		{
			if(startDate != null  
					&& _presenter.getMemberTabPresenter().getMemberDeceasedDate() != null
					&& startDate.after( _presenter.getMemberTabPresenter().getMemberDeceasedDate()))
			{
				_messageList.add( ValueHelper.scrubLabelForErrorDisplay(startDateLabel) + Constants.DECEASED_DATE_MESSAGE);
			}

		}

		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get( "configSettings" );
		EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
		// When the configuration requires line items, at least one grid record must have active
		// code "Y".
		if( eventAppealConfig.getServiceRequiresLineItems() == true)
		{
			RecordList lineItemRecords = _view.getAllLineItems();
					
			boolean activeRecordExists = false;
			for( int r = 0; r < lineItemRecords.getLength(); r++ )
			{
				LineItemRecord record = new LineItemRecord( lineItemRecords.get(r).getJsObj() );

				if( record.getActiveCode().equals( "Y" ) ) {			
					activeRecordExists = true;
					break;
				}
			}
			if( ! activeRecordExists ) {
				_messageList.add(
					TerminologyHelper.adjustForTerminology( "An active line item is required for Services." ) );
			}	
		}

		// Report any errors collected above
		if(_messageList.size() != 0) 
		{
			setupErrorMessagesInView();
			return FAILURE;
		}	
		return SUCCESS;	
	}

	/**
	 * Returns FAILURE only when the reminder configuration check yields a message, which the view
	 * shows. Otherwise a reminder is attached only when a manager is set and differs from the
	 * original or the original is null.
	 */
	private boolean generateReminder( ServiceEventDTO serviceEvent )
	{

		// Create a reminder when the event manager has been set or changed
		final Integer eventManagerCcmsId = NumberUtil.parseInteger( _view.getEventManagerNameValue() );
		final Integer originalEventManagerId = _view.getOriginalEventManagerId();

		final String message = ReminderHelper.checkReminderConfigurationSettings();
		if( message != null ) 
		{
			_view.say( "Configuration Issue", message );
			return FAILURE;
		}
		else
		{ 	
			if( 		// Where the Event Manager field changes
					eventManagerCcmsId != null &&
					( originalEventManagerId == null ||
					eventManagerCcmsId.intValue() != originalEventManagerId.intValue() ) )
			{   	
				final ConfigSettingsDTO  configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get( "configSettings" );

				final String reminderPriority = configSettings.getReminderConfiguration().getDefaultReminderPriority();
				String reminderType = configSettings.getReminderConfiguration().getEventCreatedReminderType();

				String reminderSubject = "Service Event Created";

				// Get the reminder text if this is update
				if( serviceEvent.getEventSeq() != null )
				{
					reminderType = configSettings.getReminderConfiguration().getEventTransferredReminderType();
					reminderSubject = _view.getReminderSubject(); 
				}

				final ArrayList<String> recipients = new ArrayList<String>();
				recipients.add( _presenter.getView().getEventManagerNameDisplayValue() );

				final ArrayList<Integer> recipientIdsList = ReminderHelper.populateRecipientIdsList( _presenter.getView().getEventManagerNameItemValue() );

				// Transfer comment text is added only when both the original and the new ids are
				// known and differ.
				String commentText = null;
				if( _view.getOriginalEventManagerId() != null && _view.getNewEventManagerId() != null &&
						_view.getOriginalEventManagerId().intValue() != _view.getNewEventManagerId().intValue())

				{

					commentText = ReminderHelper.getTransferReminderCommentText( "Service", _view.getOriginalEventManagerName(), _view.getNewEventManagerName() );

				}

				serviceEvent.setReminder(
						ReminderHelper.getCreateReminderDTO( recipients, recipientIdsList,
								eventManagerCcmsId, _presenter.getMemberId(), serviceEvent.getEventSeq(), reminderType, reminderPriority, reminderSubject, commentText, new Integer(_presenter.getCcmsId()), _view.getEventManagementCaseValue()));								
			}
			return SUCCESS;
		}

	}

	/**
	 * Always returns SUCCESS. A note is attached only when both manager ids are known and differ,
	 * and only if NoteHelper produced text built with the cached user profile's full name.
	 */
	private boolean generateNote( ServiceEventDTO serviceEvent )
	{
		// Create a transfer note when the event manager has changed

		if( _view.getOriginalEventManagerId() != null && _view.getNewEventManagerId() != null &&
				_view.getOriginalEventManagerId().intValue() != _view.getNewEventManagerId().intValue())

		{
			final UserProfileDTO userProfile = (UserProfileDTO)CacheManager.getInstance().get( "userProfile" );

			final String noteText = NoteHelper.getTransferNoteText( "Service", _view.getOriginalEventManagerName(), _view.getNewEventManagerName(),  userProfile.getFullName() );

			if( noteText != null )
			{
				serviceEvent.setNote( NoteHelper.getCreateNoteDTO( _presenter.getMemberId(), new Integer(_presenter.getCcmsId()), _view.getNewEventManagerId(), false, "S", noteText, _view.getEventManagementCaseValue() ) );									
			}
		}
		return SUCCESS;
	}

	/**
	 * Saves immediately when the selected coverage is active on the event date. Otherwise the save
	 * is blocked or needs confirmation, depending on the configuration.
	 */
	private void validateMemberCoverage()
	{
		// Now check if the memberCoverageList is valid for the Admit date - if not display an error
		MemberCoverageLookupIdDTO memberCoverageLookupId = _view.getSelectedMemberCoverage();
		Date eventDate = _view.getEventDate();

		if( MemberCoverageUtil.isActiveForEventDate(memberCoverageLookupId, eventDate) )
		{
			saveServiceEvent( );
		}
		else	// Coverage not active for the event date: show an error or ask for confirmation
		{
			String memberCoverageLabel = _view.getMemberCoverageLabelAsString();	
			String eventDateLabel = _view.getEventLabel(); 
			String errMsg = MemberCoverageUtil.getErrorMessageForEventDate(eventDate, memberCoverageLabel, eventDateLabel);

			ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get( "configSettings" );
			EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
			if( ! eventAppealConfig.getAllowAdmitForNonCoveredMember() )
			{
				// When saving for a non-covered member is not allowed, the error is shown and
				// nothing is saved.
				_messageList.add(errMsg);		
				setupErrorMessagesInView();
			}
			else
			{
				SC.ask( "AXIS", errMsg + " Are you sure you want to save?", 
						new BooleanCallback()
						{
							@Override
							public void execute( final Boolean value )
							{
							 	// The save runs only on an explicit true. A null or false answer
							 	// leaves the event unsaved with no message.
							 	if( value != null )
							 	{
								 	if( value == true )
								 	{
								 		saveServiceEvent( );
								 	}
							 	}
							}
						});			
			}	
		}
	}

	@Override
	public void cancelEdit()
	{
		// does nothing
	}

	
	/**
	 * Copies the close reason description into the view and hides the close window. It then
	 * validates the line-item grid and queues a message for every required-at-close control that
	 * is empty. Form items, each field of a counter text panel, and grid columns for every active
	 * line item are checked.
	 */
	private void validateForClosed()
	{
		if( _view.getCloseReasonCode() != null )
		{
			_view.setCloseReason( _view.getCloseReasonDesc() );
			_view.setCloseReasonCode( _view.getCloseReasonCode() );
		}	

		_view.getCloseEventWindow().hide();
		// validate the line item grid
		_view.validateLineItems();
		// Required controls
		List<Object> requiredAtClosingFieldList = _view.getRequiredFieldsAtClosing();
		for( Object field:requiredAtClosingFieldList )
		{		
			if( field instanceof FormItem )
			{
				FormItem item = (FormItem)field;
				if ( item != null )
				{
					validateForRequired(item);
				}
			}
			else if( field instanceof TextAreaWithCounterPanel )
			{
				DynamicForm form = ((TextAreaWithCounterPanel) field ).getUnderlyingForm();
				for(FormItem item:form.getFields())
				{
					validateForRequired(item);
				}		
			}
			else if( field instanceof ListGridField )
			{
				ListGridField item = (ListGridField)field;
				String name = item.getName();
				String title = item.getTitle();		
				final RecordList lineItemRecords = _view.getAllLineItems();	
				for(int i = 0;i < lineItemRecords.getLength();i++)
				{
					Record record = lineItemRecords.get(i);
					if( "Y".equals(record.getAttributeAsString("lineItemActiveCode")))
					{
						String fieldType = record.getAttributeAsString(name);
						if(fieldType == null || fieldType.equals("Select...") || fieldType.equalsIgnoreCase("<BR>") || fieldType.trim().length() == 0)
						{
							_messageList.add( "Line Items List line [" + record.getAttributeAsString("lineNumber") + "] - " + title + TerminologyHelper.adjustForTerminology(" is required when closing the event"));
						}
					}
				}	
			}
		}
	}	


	@Override
	public void setCreateLock( boolean createLock )
	{
		_createLock = createLock;		
	}


	@Override
	public boolean createLock()
	{		
		return _createLock;
	}
	/**
	 * Copies the user-defined fields from the view's additional details tab into the DTO.
	 */
	private void populateFromAdditionalDetailsTab( ServiceEventDTO serviceEvent )
	{
		// populate the user defined fields from the view
		serviceEvent.setUserDefinedFields( _view.getUserDefinedFields());

	}	
}
