/*
 * Collects the referral event form's values into a ReferralEventDTO, validates them, and sends a
 * create or update request to the event business service. persist and closeTheEvent both run
 * isValid and fill the DTO through populateDTOfromView and its section helpers. They then go
 * through either the manager transfer window or validateMemberCoverage before saveReferralEvent
 * builds the request. After the transfer window, persistPostTransferOfManager validates again and
 * saves at once, with no manager or coverage check. The inherited _messageList is shared state:
 * validateForClosed and the coverage check add to it, isValid refills it from the view, and
 * setupErrorMessagesInView shows it and then empties it.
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
import com.cyvaro.common.shared.service.action.CreateReferralEventRequest;
import com.cyvaro.common.shared.service.action.UpdateReferralEventRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.CreateReferralPersisterAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateReferralPersisterAsyncCallback;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.LineItemDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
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
 * Pairs one referral view with its presenter; _referralEvent holds the DTO from the most recent
 * fill, and that object is what saveReferralEvent sends on every path, including the transfer and
 * close paths.
 */
public class ReferralPersister extends RequiredAtClosePersister implements TransferManagerPersister, LockingPersister
{
    /**
     * Used as the only message when error display is requested with an empty list, so
     * setupErrorMessagesInView always hands the view at least one message.
     */
    private static final String POPULATE_DTO_FROM_VIEW_ERROR = "populateDTOfromView ERROR";
    private static final boolean FAILURE      = false;
    private static final boolean SUCCESS      = true;
  
    private final ReferralEventView _view;
    private final ReferralEventPresenter _presenter;
    /**
     * This DTO is built anew by persist before it is filled, so a field cleared in the view is not
     * sent with what an earlier save attempt stored.
     */
    private ReferralEventDTO _referralEvent;
    /**
     * Set through setCreateLock and returned unchanged by createLock; no other code in this class
     * reads it.
     */
    private boolean                _createLock;

    //=============================================================
    public ReferralPersister(ReferralEventView view, ReferralEventPresenter presenter)
    //=============================================================
    {
        // An empty list goes to the superclass; _messageList is not declared here, so it is
        // inherited, and isValid later replaces it with the list returned by the view's validate.
        super(new ArrayList<String>());
        
        _view     = view;
        _presenter   = presenter;
        // Starts with an empty DTO so the transfer and close paths have an object to fill even if
        // persist has not run yet.
        _referralEvent = new ReferralEventDTO();
    }

    //=============================================================
    public boolean persist()
    //=============================================================
    {
        _referralEvent = new ReferralEventDTO();
        boolean valid = isValid();
        // populateDTOfromView always returns true, so the DTO is filled whenever isValid passes; a
        // failed validation skips both the fill and any save.
        if (valid && populateDTOfromView(_referralEvent))
        {
            // Is manager being reassigned?
            if (hasEventManagerChanged())
            {
                // yes show transfer manager window
                _view.showEventManagerTransferWindow();
            }
            else
            {
                // no, not transferring manager, continue with validation for Member Coverage Date Range
                validateMemberCoverage();
   
            }
        }
        // The list is cleared after messages are shown, so a failed validation is reported
        // through valid. Otherwise it is false only if messages were added after the last display.
        return valid && _messageList.size() == 0;
    }
    
    //=============================================================
    public void persistPostTransferOfManager()
    //=============================================================
    {
        // Validation runs again, and the DTO kept from persist is filled again over its earlier
        // values, then saved directly; the member coverage check that persist would run is not
        // part of this path.
        if (isValid() && populateDTOfromView(_referralEvent))
        {
            saveReferralEvent();
        }
    }
    
    //=============================================================
    private void setupErrorMessagesInView()
    //=============================================================
    {
        // An empty list at display time gets the generic fallback text instead of showing nothing.
        if (_messageList.size() == 0)
        {
            _messageList.add(POPULATE_DTO_FROM_VIEW_ERROR);
        }
        // Clearing after display matters: isValid treats a non-empty list on entry as pending
        // errors and shows them instead of validating, so stale messages would block the next
        // attempt.
        _view.setErrorMessages(_messageList);
        _messageList.clear();
    }
    
    //=============================================================
    public void saveReferralEvent()
    // =============================================================
    {
        // Set Line Items in the Event
        ArrayList<LineItemDTO> lineItems = getLineItems();
        // getLineItems rebuilds the list from the grid with the presenter's member ID and event
        // sequence and replaces the list populateDTOfromView set; it also clears each grid
        // record's newline flag, which the earlier fill does not do.
        _referralEvent.setLineItemList(lineItems);
        
        if (_referralEvent != null)
        {
            // A false result from generateReminder (a reminder configuration problem) stops the
            // save before the view enters PROCESSING mode. generateNote always returns true.
            if (generateReminder(_referralEvent) && generateNote(_referralEvent))
            {
                // The member tab is kept from closing while the request is in flight; nothing in
                // this class sets it back to true.
                _presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(false));

                // change the state to PROCESSING
                _view.setViewMode(ViewModeType.PROCESSING);
                //---------------------------------
                // populate create date/time value
                //---------------------------------
                _referralEvent.setEventCreatedDateTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date()));
      
                // toggle the progress indicator
                ServerCallStartedEvent.fire(Application.getInstance().getEventBus(), "Saving");
      
                // A sequence from the presenter's model marks a stored event, so an update is
                // sent; a null sequence means the event has never been saved and a create is sent.
                // Example: sequence 7 goes out as an UpdateReferralEventRequest, null as a
                // CreateReferralEventRequest.
                if (_referralEvent.getEventSeq() != null) 
                {
                    //-----------------------------------------
                    // we're doing an UPDATE
                    //-----------------------------------------
                    UpdateReferralEventRequest request = new UpdateReferralEventRequest();
                    request.setCcmsId(NumberUtil.parseInteger(_presenter.getCcmsId()));
                    // Only updates take the view's choice on moving reminders; the create branch
                    // below always sends false.
                    _referralEvent.setIsTransferReminders(_view.getWhetherToTransferReminders());
                    request.setReferralEvent(_referralEvent);
                  
                    // The callback is built with the view, the presenter and this persister; the
                    // reply is handled there asynchronously, after this method has already
                    // returned and the lock removal below has run.
                    BusinessServiceFactory.getEventBusinessService().execute(
                            request,
                            new UpdateReferralPersisterAsyncCallback(_view,
                                                                    _presenter,
                                                                    this));
                } 
                else 
                {
                    //-----------------------------------------
                    // we're doing a CREATE
                    //-----------------------------------------
                    _referralEvent.setReferralKind("R");
                    // By this point every create carries the fixed referral kind "R", overriding
                    // the value populateDTOfromViewComments copied from the view; updates keep the
                    // view's kind.
                    CreateReferralEventRequest request = new CreateReferralEventRequest();
                    request.setCcmsId(NumberUtil.parseInteger(_presenter.getCcmsId()));
                    _referralEvent.setIsTransferReminders(false);
                    request.setReferralEvent(_referralEvent);
                  
                    // Same asynchronous hand-off as the update branch, with the create callback
                    // type.
                    BusinessServiceFactory.getEventBusinessService().execute(
                            request,
                            new CreateReferralPersisterAsyncCallback(_view,
                                                                    _presenter,
                                                                    this));
                }
                //====================================================================================
                // Remove locking if one exists, once the save has been sent; a failed validation,
                // the transfer window or the coverage prompt keeps the lock while the user edits.
                //====================================================================================
                if (_presenter.getModel() instanceof HasLocking)
                {
                    ((AbstractPresenter) _presenter).removeLocks();
                }
            } // if generate Reminder 
        }
    }
    
    //=============================================================
    public void closeTheEvent()
    //=============================================================
    {
        // Runs first so its missing-field messages are already in _messageList when isValid
        // starts; isValid then shows them and returns false without running the view's own
        // validation.
        validateForClosed();
        
        // Reuses the DTO already held instead of building a new one, and fills it from the view
        // just as persist does.
        if (isValid() && populateDTOfromView(_referralEvent))
        {
            // Make sure to update the close date
            _referralEvent.setDateClosed(new Date()); 
            
            // The close window's code and description are copied only when a code was picked;
            // otherwise the close reason set by populateDTOfromViewEventManagement stays in the
            // DTO.
            if (_view.getCloseReasonCode() != null)
            {
                _referralEvent.setCloseReason(_view.getCloseReasonCode());
                _referralEvent.setCloseReasonDesc(_view.getCloseReasonDesc());
            }
            
            // A null choice in the close window leaves the DTO's remove-reminders value as it was.
            if (_view.getCloseWindowRemoveRemindersValue() != null)
            {
                _referralEvent.setIsToRemoveReminders(_view.getCloseWindowRemoveRemindersValue());
            }
            
            // Validate Member Coverage Date Range
            validateMemberCoverage();

                 
        }
        else
        {
            //-------------------------------------------------------------------------------
            // Validation failed: restore the management status from the model and clear
            // the close reason so a failed Close Reason value is not displayed.
            //-------------------------------------------------------------------------------
            _view.getEventManagementStatus().setValue(_presenter.getModel().getEventMgmtStatus());
            _view.setCloseReason(null);
        }
    }
    
    // Builds the line item DTOs from the grid, clearing each record's "newline" flag
    //=============================================================
    public ArrayList<LineItemDTO> getLineItems()
    //=============================================================
    {
        // Every grid row becomes one DTO in grid order; an empty grid yields an empty list, not
        // null.
        RecordList lineItems = _view.getAllLineItems();
        ArrayList<LineItemDTO> serviceLineItemDTOList = new ArrayList<LineItemDTO>();         
        for (int i=0; i<lineItems.getLength(); i++)
        {
            Record record = lineItems.get(i);
            // Writes to the grid's own record, so building the save list also marks every row as
            // no longer new.
            record.setAttribute("newline", false);
            
            // Member ID and event sequence come from the presenter here, whereas
            // populateLineItemDTOfromLineItemGrid takes them from the DTO being filled.
            LineItemDTO serviceLineItemDto = getServiceLineItem(_presenter.getMemberId(), _presenter.getEventSeq(), record);
            serviceLineItemDTOList.add(serviceLineItemDto);
        }
        return serviceLineItemDTOList;
    }
    
    //=============================================================
    private boolean hasEventManagerChanged()
    //=============================================================
    {
        // True only for a stored event whose manager ID differs from the one recorded at load.
        // Example: original 12, new 15 and model sequence 7 gives true; the same IDs on an unsaved
        // event (null sequence) give false, and so does a missing ID on either side.
        Integer originalEventManagerId = _view.getOriginalEventManagerId();
        Integer newEventManagerId      = _view.getNewEventManagerId();
      
        if (originalEventManagerId == null || newEventManagerId == null)
        {
            return false;
        }
        else
        {
            // intValue is compared so two Integer objects with equal values are not judged
            // different by reference.
            return _presenter.getModel().getEventSeq() != null && originalEventManagerId.intValue() != newEventManagerId.intValue();
        }
    }
    
    //=============================================================
    public boolean populateDTOfromView( ReferralEventDTO referralEvent )
    //=============================================================
    {
        // Identity fields come from the presenter and its model rather than the form; the section
        // helpers that follow each write one part of the form into the same DTO, and their boolean
        // results are ignored.
        referralEvent.setMemberId(_presenter.getMemberId());
        referralEvent.setEventSeq(_presenter.getModel().getEventSeq());
        referralEvent.setEventType(EventType.REFERRAL.getKey());
        referralEvent.setEventReadOnly(_presenter.getModel().getEventReadOnly());

        // The manager ID recorded when the form loaded is sent next to the current manager that
        // populateDTOfromViewEventManagement sets.
        referralEvent.setEventManagerOriginalId(_view.getOriginalEventManagerId());
        
        populateDTOfromViewEventManagement(referralEvent);
        populateDTOfromViewAuthorization(referralEvent);
        populateDTOfromViewInformation(referralEvent);
        populateDTOfromViewReferral(referralEvent);
        populateDTOfromViewProviderFacility(referralEvent);
        populateDTOfromViewDiagnosisDsm(referralEvent);
        populateDTOfromViewComments(referralEvent);
        // Must run after the member ID and sequence above are set, because it reads them back from
        // the DTO; saveReferralEvent later replaces this list through getLineItems.
        populateLineItemDTOfromLineItemGrid(referralEvent);

        // Runs last and only adds the view's user-defined fields.
        populateFromAdditionalDetailsTab(referralEvent);

        return true;
    }

    //=============================================================
    private boolean populateLineItemDTOfromLineItemGrid( ReferralEventDTO referralEvent )
    //=============================================================
    {
        // These values are the ones populateDTOfromView wrote at its start, so every line item is
        // tied to the same member and event as the DTO.
        String memberId = referralEvent.getMemberId();
        Integer eventSeq = referralEvent.getEventSeq();
    
        ArrayList<LineItemDTO> lineItemList = new ArrayList<LineItemDTO>();
        RecordList allLineItems = _view.getAllLineItems();
    
        for( int i = 0 ; i < allLineItems.getLength() ; i++ )
        {
            Record record = allLineItems.get(i);
            LineItemDTO serviceLineItemDto = getServiceLineItem(memberId, eventSeq, record);
            lineItemList.add(serviceLineItemDto);
        }
        referralEvent.setLineItemList(lineItemList);
    
        return true;
    }
    
    //=============================================================
    private LineItemDTO getServiceLineItem( String memberId, Integer eventSeq, Record record )
    //=============================================================
    {
        // Each field is read by its record attribute name; optional display values are copied only
        // when present, and a record with no value for an attribute leaves that DTO field as the
        // getter returns it.
        LineItemDTO lineItemDTO = new LineItemDTO();
        lineItemDTO.setEventType(EventType.REFERRAL.getKey());           
        lineItemDTO.setActiveCode(record.getAttributeAsString("lineItemActiveCode"));
        lineItemDTO.setEventReferralSeq(record.getAttributeAsInt("lineNumber"));
        lineItemDTO.setEventReferralCommentRichText(record.getAttributeAsString("lineItemCommentsRichText"));
        lineItemDTO.setModifier1(record.getAttributeAsString("modifier1"));
        lineItemDTO.setModifier2(record.getAttributeAsString("modifier2"));
        lineItemDTO.setModifier3(record.getAttributeAsString("modifier3"));
        lineItemDTO.setModifier4(record.getAttributeAsString("modifier4"));
        // Prices are read as strings and turned into BigDecimal values by NumberUtil.
        lineItemDTO.setListPrice(NumberUtil.parseBigDecimalFromString(record.getAttributeAsString("listPrice")));
        lineItemDTO.setNegotiatedPrice(NumberUtil.parseBigDecimalFromString(record.getAttributeAsString("negotiatedPrice")));
        lineItemDTO.setOtherPrice(NumberUtil.parseBigDecimalFromString(record.getAttributeAsString("otherPrice")));

        lineItemDTO.setProcedure(record.getAttributeAsString("procedure"));
        // A stored procedureID wins; otherwise the ID is cut from the procedure text. Example: no
        // procedureID and a procedure of "X100 | Office visit" gives "X100".
        if (StringUtil.isNotEmpty(record.getAttributeAsString("procedureID")) )
        {
            lineItemDTO.setProcedureID(record.getAttributeAsString("procedureID"));
        }
        else
        {
            lineItemDTO.setProcedureID(getProcedureId(record.getAttributeAsString("procedure")));
        }

        //------------------------------------------
        // set codeVersion
        //------------------------------------------
        if (lineItemDTO.getProcedureID() != null)
        {
            // getProcedureId returns an empty string rather than null, so once a procedure ID has
            // been derived the code version is set even when the procedure text had no pipe.
            lineItemDTO.setCodeVersion(_view.getCodeVersion());
        }
        if (StringUtil.isNotEmpty(record.getAttributeAsString("serviceType")) )
        {
            lineItemDTO.setServiceType(record.getAttributeAsString("serviceType"));
        }

        lineItemDTO.setServiceTypeID(record.getAttributeAsString("serviceTypeID"));
        // Request and decision dates are passed through as the record's own strings, unlike start
        // and end, which are read as dates and reformatted.
        lineItemDTO.setReferralRequestDate(record.getAttributeAsString("requestDateTime"));
        lineItemDTO.setDecisionDate(record.getAttributeAsString("decisionDate"));
        lineItemDTO.setStartDateAsString(CalendarUtil.convertDateToMMddyyyyString(record.getAttributeAsDate("startDate")));
        lineItemDTO.setEndDateAsString(CalendarUtil.convertDateToMMddyyyyString(record.getAttributeAsDate("endDate")));

        // The status text travels only together with a non-empty status ID; status reason and its
        // ID below follow the same pairing.
        if (StringUtil.isNotEmpty(record.getAttributeAsString("statusID")) )
        {
        lineItemDTO.setStatusID(record.getAttributeAsString("statusID"));
        lineItemDTO.setStatus(record.getAttributeAsString("status"));
        }
        
        if(StringUtil.isNotEmpty(record.getAttributeAsString("statusReasonId")) )
        {
        lineItemDTO.setStatusReason(record.getAttributeAsString("statusReason"));
        lineItemDTO.setStatusReasonID(record.getAttributeAsString("statusReasonId"));
        }
    
        // Units are parsed only when the attribute exists; a null leaves the DTO's unit fields
        // untouched.
        if (record.getAttributeAsString("unitsAuth") != null)
        {
            lineItemDTO.setUnitsAuth(NumberUtil.parseInteger(record.getAttributeAsString("unitsAuth")));
        }
        if (record.getAttributeAsString("unitsRequested") != null)
        {
            lineItemDTO.setUnitsRequested(NumberUtil.parseInteger(record.getAttributeAsString("unitsRequested")));
        }

        if(StringUtil.isNotEmpty(record.getAttributeAsString("unitType")) )
        {
        lineItemDTO.setUnitType(record.getAttributeAsString("unitType"));
        }
    // The unit type ID is copied whether or not the unit type text was copied above; the place of
    // service ID below is handled the same way.
    lineItemDTO.setUnitTypeID(record.getAttributeAsString("unitTypeID"));

        if(StringUtil.isNotEmpty(record.getAttributeAsString("placeOfService")) )
        {
        lineItemDTO.setPlaceOfService(record.getAttributeAsString("placeOfService"));
        }
    lineItemDTO.setPlaceOfServiceID(record.getAttributeAsString("placeOfServiceId"));
    
    // This replaces the sequence set from getAttributeAsInt above, now parsed from the attribute's
    // string form; the same line number also becomes the service line item sequence.
    lineItemDTO.setEventReferralSeq(NumberUtil.parseInteger(record.getAttributeAsString("lineNumber")));
    lineItemDTO.setEventServiceLineItemSequence(NumberUtil.parseInteger(record.getAttributeAsString("lineNumber")));    
    // Member ID and event sequence are the caller's, so the same record yields a line item tied to
    // whichever event those values name.
    lineItemDTO.setMemberId(memberId);
    lineItemDTO.setEventSeq(eventSeq);

    return lineItemDTO;
    }
    
    
    //=============================================================
    private String getProcedureId( String procedure )
    //=============================================================
    {
        // Null, empty or pipe-free text gives an empty string; text with a pipe gives the trimmed
        // part before the first pipe, for example "A12 | Lab" gives "A12".
        if (procedure != null && !procedure.equals(""))
        {
            if (procedure.contains("|"))
            {
                // split takes a regular expression, so the pipe is escaped to match it literally.
                String[] procedureArray = procedure.split("\\|");
                return procedureArray[0].trim();
            }
        }
        return "";
    }
    
    //=============================================================
    private boolean populateDTOfromViewEventManagement(ReferralEventDTO referralEvent)
    //=============================================================
    {
        // The manager is stored only when the form value parses to an ID and the shown name is a
        // real choice, neither blank nor the "Select..." placeholder; otherwise these DTO fields
        // are left untouched.
        if (StringUtil.isNotEmpty(_view.getEventManagerName().getValueAsString()))
        {
            Integer eventManagerCcmsId = NumberUtil.parseInteger(_view.getEventManagerName().getValueAsString());
            String eventManagerName = _view.getEventManagerNameItem().getDisplayValue();
            if (eventManagerCcmsId != null && StringUtil.isNotEmpty(eventManagerName) && !eventManagerName.equals("Select..."))
            {
                referralEvent.setEventManagerCcmsId(eventManagerCcmsId);
                referralEvent.setEventManagerName(eventManagerName);
            }
        }
        // A blank status leaves the DTO status untouched; when a close fails validation,
        // closeTheEvent puts the model's status back into this view item.
        if (StringUtil.isNotEmpty(_view.getEventManagementStatus().getValueAsString()))
        {
            //-------------------------------------------------
            // set the event management status
            //-------------------------------------------------
            referralEvent.setEventMgmtStatus( _view.getEventManagementStatus().getValueAsString());
        }
        //-------------------------------------------------
        // set case seq
        //-------------------------------------------------
        if (_view.getEventManagerCaseItem().getValueAsString() != null && 
            _view.getEventManagerCaseItem().getValueAsString().equals(Constants.NO_ID))
        {
            // The NO_ID choice clears the case, a null value leaves the case sequence as it is,
            // and any other value is parsed as the case sequence.
            referralEvent.setCaseSeq(null);
        }
        else if (_view.getEventManagerCaseItem().getValueAsString() != null)
        {
            referralEvent.setCaseSeq(NumberUtil.parseInteger(_view.getEventManagerCaseItem().getValueAsString()));
        }
        
        
        //-------------------------------------------------
        // update the DTO with the close reason value
        //-------------------------------------------------
        if (StringUtil.isNotEmpty(_view.getCloseReason())) 
        {
            // Only a non-empty close reason is copied; closeTheEvent may later overwrite it with
            // the code chosen in the close window.
            referralEvent.setCloseReason(_view.getCloseReason());
        }
        
        return true;
    }

    //=============================================================
    private boolean populateDTOfromViewInformation( ReferralEventDTO referralEvent )
    //=============================================================
    {
        // resolve the EventStatusLookupId from the profile's status list
        String selectedValue = _view.getReferralInformationStatus().getValueAsString();  
        // The status text is mapped to its lookup object through the profile's status list; after
        // isValid has passed, any non-blank text has a match, since isValid rejects text that maps
        // to nothing.
        referralEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(selectedValue,
                                                                            _presenter.getProfile().getEventStatusList()));
        // A blank reason is sent as null, so clearing it in the form clears it on the event.
        if (StringUtil.isNotEmpty(_view.getReferralInformationStatusReason().getValueAsString()))
        {
            referralEvent.setStatusReason(_view.getReferralInformationStatusReason().getValueAsString());
        }
        else
        {
            referralEvent.setStatusReason(null);
        }
        
        referralEvent.setRecordedDate(_view.getRecordedDate());
        return true;        
    }
    
    
    
    //=============================================================
    private boolean populateDTOfromViewAuthorization( ReferralEventDTO referralEvent )
    //=============================================================
    {
        // Date and time come from separate items and are merged: the time is applied only when
        // non-blank, and nothing is set when the date is missing. A time with no date never
        // reaches this point, because isValid reports it.
        Date requestDate = CalendarUtil.getRelativeDateItemValue(_view.getReferralRequestDate());
        String requestTimeString = _view.getReferralRequestTime().getDisplayValue();
        if (requestDate != null)
        {
            if (StringUtil.isNotEmpty(requestTimeString))
            {
                requestDate = CalendarUtil.setTime(requestDate, requestTimeString);   
            }
            referralEvent.setRequestDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(requestDate));
        }
        
        // A blank referral reason is sent as null, while a blank communication type below leaves
        // the DTO value untouched.
        if (StringUtil.isNotEmpty(_view.getReferralReasonItem().getValueAsString()))
        {
            referralEvent.setReferralReason((_view.getReferralReasonItem().getValueAsString()));
        }
        else
        {
            referralEvent.setReferralReason(null);
        }
        if (StringUtil.isNotEmpty(_view.getCommunicationTypeItem().getValueAsString()))
        {
            referralEvent.setCommunicationType(_view.getCommunicationTypeItem().getValueAsString());
        }


        //-------------------------------------------------------
        Date authorizationDate = CalendarUtil.getRelativeDateItemValue(_view.getDecisionDate());
        // The decision date and time are merged the same way as the request date and time, and
        // stored as the authorization date and time.
        String authorizationTimeString = _view.getDecisionTime().getDisplayValue();
        if (authorizationDate != null)
        {
            if (StringUtil.isNotEmpty(authorizationTimeString))
            {
                authorizationDate = CalendarUtil.setTime(authorizationDate, authorizationTimeString);       
            }
            referralEvent.setAuthorizationDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(authorizationDate));
        }
        // The decision sent date is set by date only, with no time merge and no check for an empty
        // item.
        referralEvent.setDecisionSentDateAsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(_view.getDecisionSentDateItem())));


        // The authorized-by value is stored both as text and as an integer ID; Integer.parseInt
        // throws NumberFormatException if that value is not a whole number.
        if (StringUtil.isNotEmpty(_view.getAuthorizedBy().getValueAsString()))
        {
            referralEvent.setAuthorizedBy(_view.getAuthorizedBy().getValueAsString());
            referralEvent.setAuthorizedByCcmsId(Integer.parseInt(_view.getAuthorizedBy().getValueAsString()));
        }

       // The selected coverage is swapped for the matching entry from the presenter's coverage
       // list before it is stored; with no selection the field is left untouched.
       MemberCoverageLookupIdDTO memberCoverageLookupId = _view.getSelectedMemberCoverage();


        if (memberCoverageLookupId != null)
        {
            MemberCoverageLookupIdDTO selectedMemberCoverage = MemberCoverageUtil.getCurrentModelMemberCoverage(memberCoverageLookupId, _presenter.getMemberCoverageList());
            referralEvent.setMemberCoverageLookupId(selectedMemberCoverage);
        }



        // The entered authorization number is sent next to the original one from the model, so the
        // DTO carries both the number as loaded and the number now in the form.
        String authorizationNumber = _view.getAuthorizationNumberItem();
        referralEvent.setAuthorizationNumber(authorizationNumber);
        referralEvent.setOriginalAuthorizationNumber(_presenter.getModel().getOriginalAuthorizationNumber());
        
        return true;
    }

    //=============================================================
    private boolean populateDTOfromViewReferral( ReferralEventDTO referralEvent )
    //=============================================================
    {
        // Start and end are formatted with both date and time, unlike the line items' date-only
        // strings.
        referralEvent.setStartDateAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(CalendarUtil.getRelativeDateItemValue(_view.getReferralStartDate())));
        referralEvent.setEndDateAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(CalendarUtil.getRelativeDateItemValue(_view.getReferralEndDate())));
      
        //Admission #
        String relatedAdmission = _view.getRelatedAdmissionItem().getValueAsString();
        
        // A null admission clears the DTO value; any other text goes through
        // NumberUtil.parseInteger.
        if (relatedAdmission == null)
        {
            referralEvent.setRelatedAdmission(null);
        }
        else
        {
            referralEvent.setRelatedAdmission(NumberUtil.parseInteger(relatedAdmission));               
        }
        
        // Benefit level and both user referral selects are copied only when non-blank, while the
        // two referral notes below are copied as they are.
        if (StringUtil.isNotEmpty(_view.getBenefitLevelItem().getValueAsString()))
        {
            referralEvent.setBenefitLevel(_view.getBenefitLevelItem().getValueAsString());
        }
        
        if (StringUtil.isNotEmpty(_view.getUserReferralSelect1().getValueAsString()))
        {
            referralEvent.setUserReferral1(_view.getUserReferralSelect1().getValueAsString());
        }

        if (StringUtil.isNotEmpty(_view.getUserReferralSelect2().getValueAsString()))
        {
            referralEvent.setUserReferral2(_view.getUserReferralSelect2().getValueAsString());
        }

        referralEvent.setUserReferralNote1(_view.getReferralNotes1().getValue());
        referralEvent.setUserReferralNote2(_view.getReferralNotes2().getValue());
 
        return true;
    }
    
    //=============================================================
    private boolean populateDTOfromViewProviderFacility( ReferralEventDTO referralEvent )
    //=============================================================
    {
        // The out-of-network reason is always copied; each of the four network flags is copied
        // only when the view's value for it is non-null.
        referralEvent.setLeakageReason(_view.getReferringProviderOutOfNetworkReason());

        if(_view.getIsFacilityInPlanFlag() != null)  
            referralEvent.setIsFacilityInPlan(_view.getIsFacilityInPlanFlag());
        
        if(_view.getIsFacilityInRiskGroupFlag() != null)    
            referralEvent.setIsFacilityInRiskGroup(_view.getIsFacilityInRiskGroupFlag());
        
        if(_view.getIsProviderInPlanFlag() != null) 
            referralEvent.setReferredProvInplan(_view.getIsProviderInPlanFlag());
        
        if(_view.getIsProviderInRiskGroupFlag() != null)   
            referralEvent.setIsProviderInRiskGroup(_view.getIsProviderInRiskGroupFlag());

        // Facility, referring provider and refer-to provider are handled alike: the ID is copied
        // when non-null, and the address sequence only then and only when non-empty, parsed with
        // Integer.parseInt. Example: facility ID present with address sequence "2" stores 2; a
        // null facility ID skips both.
        String facilityId = _view.getReferringFacilityID();
        if (facilityId != null)
        {
            referralEvent.setFacilityId(facilityId);
            String facilityAddrSeq = _view.getReferringFacilityAddressSeg();
            if (facilityAddrSeq != null && !facilityAddrSeq.isEmpty())
            {
                referralEvent.setFacilityAddrSeq(Integer.parseInt(facilityAddrSeq));
            }
        }
        String referringProviderId = _view.getReferringProviderId();
        if (referringProviderId != null)
        {
            referralEvent.setReferringProvider(referringProviderId);
            String referringProviderAddrSeq = _view.getReferringProviderAddressSeq();
            if (referringProviderAddrSeq != null && !referringProviderAddrSeq.isEmpty())
            {
                referralEvent.setReferringProviderAddrSeq(Integer.parseInt(referringProviderAddrSeq));
            }
        }
        String referToProviderId = _view.getReferToProviderId();
        if (referToProviderId != null)
        {
            referralEvent.setReferToProviderId(referToProviderId);
            String referToProviderAddrSeq = _view.getReferToProviderAddressSeg();
            if (referToProviderAddrSeq != null && !referToProviderAddrSeq.isEmpty())
            {
                referralEvent.setReferToProviderAddrSeq(Integer.parseInt(referToProviderAddrSeq));
            }
        }
        
        //-------------------------------------------------------
        return true;
    }

    //=============================================================
    private boolean populateDTOfromViewDiagnosisDsm(ReferralEventDTO dto)
    //=============================================================
    {
        // Diagnoses 1 to 4 are copied only when their ID item exists, so a missing item leaves
        // that diagnosis untouched.
        if (_view.getReferralDiagnosis1().getIdItem() != null)
            dto.setReferralDiagnosis1(ValueHelper.getHiddenIdAsString(_view.getReferralDiagnosis1().getIdItem()));
        if (_view.getReferralDiagnosis2().getIdItem() != null)
            dto.setReferralDiagnosis2(ValueHelper.getHiddenIdAsString(_view.getReferralDiagnosis2().getIdItem()));
        if (_view.getReferralDiagnosis3().getIdItem() != null)
            dto.setReferralDiagnosis3(ValueHelper.getHiddenIdAsString(_view.getReferralDiagnosis3().getIdItem()));
        if (_view.getReferralDiagnosis4().getIdItem() != null)
            dto.setReferralDiagnosis4(ValueHelper.getHiddenIdAsString(_view.getReferralDiagnosis4().getIdItem()));
        
        // The four DSM values are written without checking for an ID item, and the ICD code
        // version set below is the same view value that line items with a procedure ID receive.
        dto.setReferralDsm1(ValueHelper.getHiddenIdAsString(_view.getReferralDsm1().getIdItem()));
        dto.setReferralDsm2(ValueHelper.getHiddenIdAsString(_view.getReferralDsm2().getIdItem()));
        dto.setReferralDsm3(ValueHelper.getHiddenIdAsString(_view.getReferralDsm3().getIdItem()));
        dto.setReferralDsm4(ValueHelper.getHiddenIdAsString(_view.getReferralDsm4().getIdItem()));
        //------------------------------------------
        // set codeVersion
        //------------------------------------------
        
        dto.setIcdCodeVersion(_view.getCodeVersion());
    
        return true;
    }
    
    //=============================================================
    private boolean populateDTOfromViewComments( ReferralEventDTO referralEvent )
    //=============================================================
    {
        // The referral kind read here is kept only for updates; the create branch in
        // saveReferralEvent replaces it.
        referralEvent.setComment(_view.getReferralComments().getValue());
        referralEvent.setReferralKind(_view.getReferralKind());
        return true;
    }
    
    //=============================================================
    public boolean isValid()
    //=============================================================
    {
        // Messages left by validateForClosed or an earlier step are shown first and end
        // validation, so the view's own checks run only when the list is empty on entry.
        if (_messageList.size() != 0)
        {
            setupErrorMessagesInView();
            return false;
        }
        // The view's result replaces the list object; every check below appends to it, and all
        // messages are shown together at the end.
        _messageList = _view.validate();
        
        //------------------------------------------------------------
        // validate the entered status against the profile's status list
        //-------------------------------------------------------------
        String selectedValue = _view.getReferralInformationStatus().getValueAsString();  
        // Blank status text skips the check; any other text must map to an entry in the profile's
        // status list.
        if (selectedValue != null && selectedValue.trim().length() != 0)
        {
            EventStatusLookupIdDTO eventStatusLookupId = ValueHelper.getEventStatusLookupId(selectedValue,
                                                                            _presenter.getProfile().getEventStatusList());       
            if (eventStatusLookupId == null)
            {
                _messageList.add("Entered status is not a member of the Status list.");
            }
        }        
        
        // The Request Date is required if the Request Time is non-blank.
        Date requestDate = CalendarUtil.getRelativeDateItemValue(_view.getReferralRequestDate());
        String requestTimeString =  _view.getReferralRequestTime().getDisplayValue();
        if (requestDate == null && StringUtil.isNotEmpty(requestTimeString))
        {
            _messageList.add("Referral Request Date is required if Referral Request Time is specified.");
        }
        
        //------------------------------------------------------------------------------
        // The Decision Date is required if the Decision Time is non-blank.
        //------------------------------------------------------------------------------
        Date decisionDate = CalendarUtil.getRelativeDateItemValue(_view.getDecisionDate());
        String decisionTimeString =  _view.getDecisionTime().getDisplayValue();
        if (decisionDate == null && StringUtil.isNotEmpty(decisionTimeString))
        {
            _messageList.add("Referral Decision Date is required if Referral Decision Time is specified.");
        }
        
        //-----------------------------------------
        // check should we allow auth event based on deceased member
        //-----------------------------------------
        Date startDate = CalendarUtil.getRelativeDateItemValue(_view.getReferralStartDate());
        // The deceased-member check needs a start date, a false result from
        // ConfigSettingsUtil.checkAuthEventsNotAllowedForDeceasedMember, and a deceased date on
        // the member tab. Example: a start date one day after the deceased date adds the scrubbed
        // start label followed by DECEASED_DATE_MESSAGE; a start date equal to it passes, since
        // after is strict.
        String startDateFieldLabel = _view.getReferralDateLabelAsString();
        if (startDate != null)
        {
            boolean isNewAuthEventAllowedForDeceasedMember = ConfigSettingsUtil.checkAuthEventsNotAllowedForDeceasedMember();
            if (!isNewAuthEventAllowedForDeceasedMember)
            {
                if ( startDate != null)
                {                    
                    if ( _presenter.getMemberTabPresenter().getMemberDeceasedDate() != null)
                    {
                       
                        if (startDate.after(_presenter.getMemberTabPresenter().getMemberDeceasedDate()) )
                        {
                            _messageList.add(ValueHelper.scrubLabelForErrorDisplay(startDateFieldLabel) + Constants.DECEASED_DATE_MESSAGE);
                        }
                    }
                }
            }
        }
        //----------------------------------------
        // Check whether an active line item is required
        //----------------------------------------
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        // The config settings must already be cached under "configSettings" when validation runs.
        EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
        // When line items are required, at least one grid record must have active code "Y"; the
        // loop stops at the first match, and an empty grid fails the check.
        if (eventAppealConfig.getReferralRequiresLineItems()){
            RecordList lineItemRecords = _view.getAllLineItems();
            boolean activeRecordExists = false;
            for (int r = 0; r<lineItemRecords.getLength(); r++){
               LineItemRecord record = new LineItemRecord(lineItemRecords.get(r).getJsObj());
               if (record.getActiveCode().equals("Y")){
                   activeRecordExists = true;
                   break;
               }
            }
            if (!activeRecordExists){
                _messageList.add("An active line item is required for Referrals.");
            }
        }
        
        // Any message from the checks above is shown, and the list emptied, before false is
        // returned.
        if (_messageList.size() != 0)
        {
            setupErrorMessagesInView();
            return false;
        }
        return true;
    }

    //=============================================================
    private boolean generateReminder(ReferralEventDTO referralEvent)
    //=============================================================
    {
        //----------------------------------------
        // check if we need to create a reminder
        //----------------------------------------
        Integer eventManagerCcmsId = NumberUtil.parseInteger(_view.getEventManagerNameValue());
        Integer originalEventManagerId = _view.getOriginalEventManagerId();
        // A configuration problem reported by ReminderHelper ends the method with a dialog and
        // false, before the DTO's reminder is cleared or built, which stops saveReferralEvent.
        String message = ReminderHelper.checkReminderConfigurationSettings();
        if (message != null)
        {
            _view.say("Configuration Issue", message);
            return false;
        }
        // Clearing first means a DTO reused from an earlier attempt does not resend an old
        // reminder when no manager change is found now.
        referralEvent.setReminder(null);
        // A reminder is built when a manager is chosen and either no original manager was recorded
        // or the IDs differ. Example: original null and new 42 on a new event gives the created
        // type and subject "Referral Event Created"; 12 to 15 on event 7 gives the transferred
        // type and the view's subject; 15 to 15 builds nothing.
        if (eventManagerCcmsId != null && (originalEventManagerId == null || eventManagerCcmsId.intValue() != originalEventManagerId.intValue()))
        {
            ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
            String reminderPriority = configSettings.getReminderConfiguration().getDefaultReminderPriority();
            String reminderType = configSettings.getReminderConfiguration().getEventCreatedReminderType();
            
            String reminderSubject = "Referral Event Created";
            
            if (referralEvent.getEventSeq() != null)
            {
                reminderType = configSettings.getReminderConfiguration().getEventTransferredReminderType();
                reminderSubject = _view.getReminderSubject();
            }
            
            ArrayList<String> recipients = new ArrayList<String>();
            // The recipient name and IDs are read through the presenter's view, while the rest of
            // this method reads _view directly.
            recipients.add(_presenter.getView().getEventManagerNameDisplayValue());
            
            ArrayList<Integer> recipientIdsList = ReminderHelper.populateRecipientIdsList(_presenter.getView().getEventManagerNameValue());
            
            String commentText = null;
            // The transfer comment needs both IDs present and different; a first assignment with
            // no original manager gets a reminder with a null comment.
            if (_view.getOriginalEventManagerId() != null && _view.getNewEventManagerId() != null && _view.getOriginalEventManagerId().intValue() != _view.getNewEventManagerId().intValue())
            {
                commentText = ReminderHelper.getTransferReminderCommentText("Referral",
                                                                            _view.getOriginalEventManagerName(),
                                                                            _view.getNewEventManagerName());     
            }
       
            referralEvent.setReminder(ReminderHelper.getCreateReminderDTO(recipients, recipientIdsList, eventManagerCcmsId, _presenter.getMemberId(),
                                                                          referralEvent.getEventSeq(), reminderType, reminderPriority, 
                                                                          reminderSubject, commentText, new Integer(_presenter.getCcmsId()),
                                                                          _view.getEventManagerCaseItem().getValueAsString()));

        }
        return true;
    }
    
    //=============================================================
    private boolean generateNote(ReferralEventDTO referralEvent)
    //=============================================================
    {
        //----------------------------------------
        // check if we need to create a transfer note
        //----------------------------------------
        referralEvent.setNote(null);
        // The note is cleared first and rebuilt only when both manager IDs exist and differ;
        // unlike generateReminder, a first assignment with no original manager gets no note.
        if (_view.getOriginalEventManagerId() != null && _view.getNewEventManagerId() != null && _view.getOriginalEventManagerId().intValue() != _view.getNewEventManagerId().intValue())
        {
            // The user's full name for the note text comes from the profile cached under
            // "userProfile".
            UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
            String noteText = NoteHelper.getTransferNoteText("Referral",
                                                             _view.getOriginalEventManagerName(),
                                                             _view.getNewEventManagerName(),
                                                             userProfile.getFullName()); 
            
            // A null note text leaves the DTO's note cleared.
            if (noteText != null)
            {
              referralEvent.setNote(NoteHelper.getCreateNoteDTO(_presenter.getMemberId(), new Integer(_presenter.getCcmsId()), _view.getNewEventManagerId(), false, "S", noteText, _view.getEventManagerCaseItem().getValueAsString()));
            }           
        }
        
        return true;           
    }
    
    //=============================================================
    private void validateMemberCoverage()
    //=============================================================
    {
        MemberCoverageLookupIdDTO memberCoverageLookupId = _view.getSelectedMemberCoverage();
        Date eventDate = _view.getEventDate();
        
        // An active coverage for the event date saves at once; otherwise the event appeal
        // configuration decides between an error with no save and a confirmation dialog.
        if (MemberCoverageUtil.isActiveForEventDate(memberCoverageLookupId, eventDate))
        {
            saveReferralEvent();
            return;
        }
        String memberCoverageLabel = _view.getMemberCoverageLabelAsString();
        String eventDateLabel = _view.getEventLabel();
        String errMsg = MemberCoverageUtil.getErrorMessageForEventDate(eventDate, memberCoverageLabel, eventDateLabel);
        
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
        
        if (!eventAppealConfig.getAllowAdmitForNonCoveredMember())
        {
            // Saving for a non-covered member is not allowed here, so the error is shown, the list
            // emptied, and no request is sent.
            _messageList.add(errMsg);
            setupErrorMessagesInView();
        }
        else
        {
            // ask to continue
            SC.ask("AXIS", errMsg + " Are you sure you want to save?",
                    new BooleanCallback()
                    {
                        // SC.ask returns at once and the answer arrives later in this callback;
                        // only an explicit yes saves, while a false or null answer leaves the form
                        // as it is.
                        public void execute( Boolean value )
                        {
                            if (value != null && value)
                            {
                                saveReferralEvent();
                            }
                        }
                    });
        }
    }

    /**
     * Does nothing; cancelling leaves the DTO, the message list and any lock as they are.
     */
    @Override
    public void cancelEdit()
    {
    }

    //=============================================================
    private void validateForClosed()
    //=============================================================
    {
        
        // When a close reason code was picked, its description goes into the view's close reason
        // field and the code is written back, before the close window is hidden.
        if (_view.getCloseReasonCode() != null )
        {
            // set CLose Reason field on Close window to selected value
            _view.setCloseReason(_view.getCloseReasonDesc()); 
            // set to proper code value 
            _view.setCloseReasonCode(_view.getCloseReasonCode());
        }
        // Hide close window
        _view.getCloseEventWindow().hide();
          
        //Validate info so far entered data is valid for submitting to server properly
        _view.validateLineItems();
        
        //-------------------------------------------------
        // Check Required fields for saving data if ANY "close" values are set.
        //-------------------------------------------------
        List<Object> requiredAtClosingFieldList = _view.getRequiredFieldsAtClosing();
        // Each required field is checked by its kind: plain form items, and every field of a text
        // area's underlying form, go through validateForRequired, and grid columns are checked on
        // each active line item; other kinds are ignored.
        for (Object field : requiredAtClosingFieldList)
        {
            if (field instanceof FormItem)
            {
                FormItem item = (FormItem) field;
                if (item != null)
                {
                    validateForRequired(item);
                }
            }
            else if (field instanceof TextAreaWithCounterPanel)
            {
                TextAreaWithCounterPanel textAreaItem = (TextAreaWithCounterPanel) field;
                DynamicForm form = textAreaItem.getUnderlyingForm();
                // Every field of the text area's form is checked, not only the text area itself.
                for (FormItem item : form.getFields())
                {
                    validateForRequired(item);
                }
            }
            else if (field instanceof ListGridField)
            {
                ListGridField item = (ListGridField) field;
                String name = item.getName();
                String title = item.getTitle();
                RecordList lineItemRecords = _view.getAllLineItems();
                for (int i=0;i<lineItemRecords.getLength();i++) {
                    Record record = lineItemRecords.get(i);
                    // Only lines with active code "Y" must have the column filled; inactive lines
                    // are skipped.
                    if ("Y".equals(record.getAttributeAsString("lineItemActiveCode"))) 
                    {
                        String fieldType = record.getAttributeAsString(name);
                        if(fieldType == null || fieldType.equals("Select...") || fieldType.equalsIgnoreCase("<BR>") || fieldType.trim().length() == 0)
                        {
                            _messageList.add("Line Items List line [" + record.getAttributeAsString("lineNumber") +
                                "] - " + title + TerminologyHelper.adjustForTerminology(" is required when closing the event"));
                        }
                    }
                }
            }
        }
    } //end validateForClosed()
    
    //=============================================================
    public void setCreateLock(boolean createLock)
    //=============================================================
    {
        // Only stored; createLock returns it unchanged.
        this._createLock = createLock;
    }

    //=============================================================
    public boolean createLock()
    //=============================================================
    {
        return _createLock;
    }


    private void populateFromAdditionalDetailsTab(ReferralEventDTO serviceEvent) {
      // The view's user-defined fields are copied whole, replacing any earlier value in the DTO.
      serviceEvent.setUserDefinedFields(_view.getUserDefinedFields());
    }
}
