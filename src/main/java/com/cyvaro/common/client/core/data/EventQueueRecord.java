/*
 * Wraps one event search result as a grid record. Every value is stored as a named attribute on
 * the ListGridRecord, under the string keys declared below. Data comes in through the constructor,
 * which calls setEvent to flatten an EventDTO into separate attributes and then stores the
 * search-result descriptions. toEventSearchResult goes the other way: it reads those attributes
 * back and builds a new EventSearchResultDTO that wraps a new EventDTO. Assignment, lock and
 * created-time members return null or false, or ignore their argument.
 */
package com.cyvaro.common.client.core.data;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.events.AssignmentEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.Event;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResult;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupId;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Date;

/**
 * Implementing Event, EventStatusLookupId and EventSearchResult lets a grid row be passed wherever
 * those interfaces are expected, with each interface getter served from the record's attributes.
 */
public class EventQueueRecord extends ListGridRecord implements Event, EventStatusLookupId, EventSearchResult{

	/**
	 * Attribute keys: each getter and setter pair shares one key, and setEvent and
	 * toEventSearchResult go through the same keys, so every key must stay distinct or two fields
	 * would overwrite each other.
	 */
	public static final String ACTIVECODE = "eventQueueActiveCode";
	public static final String AUTHORIZATIONNUMBER = "eventQueueAuthNumber";
	public static final String AUTHORIZEDBY = "eventQueueAuthBy";
	public static final String CASESEQ = "eventQueueCaseSeq";
	public static final String CLOSEREASON = "eventQueueCloseReas";
	public static final String CLOSEREASONDESC = "eventQueueCloseReasDesc";
	public static final String COMMENT = "eventQueueComment";
	public static final String DATECLOSED = "eventQueueDateClosed";
	public static final String EVENTOBJECT = "eventQueueEventObj";
	public static final String EVENTDATE = "eventQueueEventDate";
	public static final String EVENTDATEASSTRING = "eventQueueEventDateAsString";
	public static final String EVENTDESCRIPTION = "eventQueueEventDescr";
	public static final String EVENTMANAGERCCMSID = "eventQueueEventMgrCcmsId";
	public static final String EVENTMANAGEMENTSTATUS = "eventQueueEventMgmtStatus";
	public static final String EVENTMANAGEMENTSTATUSDESC = "eventQueueEventMgmtStatusDesc";
	public static final String EVENTSEQ = "eventQueueEventSeq";
	public static final String EVENTSTATUS = "eventQueueEventStatus";
	public static final String EVENTSTATUSDESCRIPTION = "eventQueueEventStatusDescr";
	public static final String EVENTSTATUSOBJ = "eventQueueEventStatusObj";
	public static final String EVENTTYPE = "eventQueueEventType";
	public static final String EVENTTYPEDESCRIPTION = "eventQueueEventTypeDescr";
	public static final String INTERVIEWSEQ = "eventQueueInterviewSeq";
	public static final String ISCHECKEDOUT = "eventQueueIsCheckedOut";
	public static final String LOGGEDINUSERID = "eventQueueLoggedInId";
	public static final String LOGGEDINUSERNAME = "eventQueueLoggedInName";
	public static final String MEMBERID = "eventQueueMemberId";
	public static final String MEMBERNAME = "eventQueueMemberName";
	public static final String PATIENTROOM = "eventQueuePatientRoom";
	public static final String MANAGERNAME = "eventQueueManagerName";
	public static final String HAS_REVIEW_REQUEST = "hasReviewRequest";
	public static final String HAS_APPEAL_FOR_EVENT = "hasAppealForEvent";
	public static final String ASSIGNMENTTYPE = "eventQueueAssignmentType";
	public static final String STATUSFILTER = "eventQueueFilterByAssignedStatus";
	
	/**
	 * Leaves every attribute unset until a setter or setEvent writes it.
	 */
	public EventQueueRecord() {}
	
	/**
	 * A null description is returned as null without calling TerminologyHelper; any other value is
	 * passed through the helper's adjustment.
	 */
	private String applyTerminology(String description) {
		return (description != null) ? TerminologyHelper.adjustForTerminology(description) : null;
	}
	
	/**
	 * eventResult.getEvent() must be non-null here, because setEvent reads fields from it before
	 * any null check runs.
	 */
	public EventQueueRecord(EventSearchResult eventResult){
		this.setEvent(eventResult.getEvent());
		this.setMemberName(eventResult.getMemberName());
		this.setManagerName(eventResult.getManagerName());
		this.setEventMgmtStatusDesc(eventResult.getEventMgmtStatusDesc());
		// Only the event type description is passed through the terminology adjustment; the status
		// and management-status descriptions are stored as given.
		this.setEventTypeDesc(applyTerminology(eventResult.getEventTypeDesc()));
		this.setEventStatusDesc(eventResult.getEventStatusDesc());
		this.setPatientRoom(eventResult.getPatientRoom());
		// Writes the checked-out flag again; setEvent has already stored the same value under
		// ISCHECKEDOUT.
		if (eventResult.getEvent() != null)
			this.setEventCheckedOut(eventResult.getEvent().getEventCheckedOut());
	}
	
	public Integer getEventSeq() {
		return this.getAttributeAsInt(EVENTSEQ);
	}
	
	public void setEventSeq(Integer eventSeq) {
		this.setAttribute(EVENTSEQ, eventSeq);
	}
	
	public String getMemberId() {
		return this.getAttributeAsString(MEMBERID);
	}
	
	public void setMemberId(String memberId) {
		this.setAttribute(MEMBERID, memberId);
	}
	
	/**
     *  Event object
     * 
     * @return EventDTO
     * @see EventDTO
     * @see Event
     */
	@Override
	public EventDTO getEvent(){
		// Returns the object stored by setEvent, cast back to EventDTO, or null if setEvent was
		// never called.
		Object obj = this.getAttributeAsObject(EVENTOBJECT);
		if(obj != null)
			return (EventDTO) obj;
		else
			return null;
	}
	
	@Override
    public void setEvent(EventDTO event) {
        
		// The whole DTO is kept under EVENTOBJECT, and each field is also copied to its own
		// attribute. Later calls to individual setters change only those attributes, so they are
		// not reflected in the DTO that getEvent returns.
		setAttribute(EVENTOBJECT, event);
		
		setAttribute(ACTIVECODE, event.getActiveCode());
        setAttribute(AUTHORIZATIONNUMBER, event.getAuthorizationNumber());
        setAttribute(AUTHORIZEDBY, event.getAuthorizedBy());
        setAttribute(CASESEQ, event.getCaseSeq());
        setAttribute(CLOSEREASON, event.getCloseReason());
        setAttribute(CLOSEREASONDESC, event.getCloseReasonDesc());
        setAttribute(COMMENT, event.getComment());
        setAttribute(DATECLOSED, event.getDateClosed());
        setAttribute(EVENTDATEASSTRING, event.getEventDateAsString());
        // EVENTDATE is parsed from the event's string date, not taken from a Date getter, so the
        // Date and string attributes both come from the same source value.
        setAttribute(EVENTDATE, CalendarUtil.getDateFromMMddyyyyDateString(event.getEventDateAsString()));
        setAttribute(EVENTDESCRIPTION, event.getEventDescription());
        setAttribute(EVENTMANAGERCCMSID, event.getEventManagerCcmsId());
        setAttribute(EVENTMANAGEMENTSTATUS, event.getEventMgmtStatus());
        setAttribute(EVENTSEQ, event.getEventSeq());
        setAttribute(INTERVIEWSEQ, event.getInteviewSeq());
        setAttribute(LOGGEDINUSERID, event.getLoggedInUserCcmsId());
        setAttribute(LOGGEDINUSERNAME, event.getLoggedInUserCcmsName());
        setAttribute(MEMBERID, event.getMemberId());
        setAttribute(HAS_REVIEW_REQUEST, event.getHasReviewRequest());
        setAttribute(HAS_APPEAL_FOR_EVENT, event.getHasAppealForEvent());
        setAttribute(ISCHECKEDOUT, event.getEventCheckedOut());
        // Also fills EVENTSTATUS and EVENTTYPE from the lookup id; the event's lookup id must be
        // non-null.
        setEventStatusLookupId(event.getEventStatusLookupId());
    }
  
    @Override
	public String getMemberName() {
		return this.getAttributeAsString(MEMBERNAME);
	}
    
    @Override
	public void setMemberName(String memberName) {
		this.setAttribute(MEMBERNAME, memberName);
	}

	/**
	 * Returns the value copied in by setEventStatusLookupId. setEventStatus changes only this
	 * attribute, not the stored lookup object, and toEventSearchResult sends the lookup object.
	 */
	public String getEventStatus() {
		return this.getAttributeAsString(EVENTSTATUS);
	}

	public void setEventStatus(String eventStatus) {
		this.setAttribute(EVENTSTATUS, eventStatus);
	}
	
	public String getEventType() {
		return this.getAttributeAsString(EVENTTYPE);
	}

	public void setEventType(String eventType) {
		this.setAttribute(EVENTTYPE, eventType);
	}
    
    /**
     *  Composite event-status primary key foreign instance 
     * 
     * @return EventStatusLookupIdDTO
     * @see EventStatusLookupIdDTO
     * @see EventStatusLookupId
     */
    public EventStatusLookupIdDTO getEventStatusLookupId(){
    	// Returns null when no lookup id has been stored.
    	Object obj = this.getAttributeAsObject(EVENTSTATUSOBJ);
		if(obj != null)
			return (EventStatusLookupIdDTO) obj;
		else
			return null;
    }

    /**
     *  Composite event-status primary key foreign instance
     * 
     * @param eventStatusLookupId EventStatusLookupIdDTO
     * @see EventStatusLookupIdDTO
     * @see EventStatusLookupId
     */
    public void setEventStatusLookupId(EventStatusLookupIdDTO eventStatusLookupId){
    	// The argument must be non-null because its status and type are read. Storing it also
    	// overwrites any EVENTSTATUS or EVENTTYPE set directly.
    	setAttribute(EVENTSTATUSOBJ, eventStatusLookupId);
    	setAttribute(EVENTSTATUS, eventStatusLookupId.getEventStatus());
    	setAttribute(EVENTTYPE, eventStatusLookupId.getEventType());
    }

	public String getActiveCode() {
		return this.getAttributeAsString(ACTIVECODE);
	}

	public void setActiveCode(String activeCode) {
        this.setAttribute(ACTIVECODE, activeCode);
	}

    public String getEventDescription() {
    	return this.getAttributeAsString(EVENTDESCRIPTION);
    }

    public void setEventDescription(String eventDescription) {
        this.setAttribute(EVENTDESCRIPTION, eventDescription);
    }
    
	public String getAuthorizationNumber() {
		return this.getAttributeAsString(AUTHORIZATIONNUMBER);
	}

	public void setAuthorizationNumber(String authorizationNumber) {
        this.setAttribute(AUTHORIZATIONNUMBER, authorizationNumber);
	}

	public String getAuthorizedBy() {
		return this.getAttributeAsString(AUTHORIZEDBY);
	}

	public void setAuthorizedBy(String authorizedBy) {
        this.setAttribute(AUTHORIZEDBY, authorizedBy);
	}

	public String getComment() {
		return this.getAttributeAsString(COMMENT);
	}

	public void setComment(String comment) {
        this.setAttribute(COMMENT, comment);
	}

    public String getEventMgmtStatus() {
        return this.getAttributeAsString(EVENTMANAGEMENTSTATUS);
    }

    public void setEventMgmtStatus(String eventMgmtStatus) {
        this.setAttribute(EVENTMANAGEMENTSTATUS, eventMgmtStatus);
    }
    
    @Override
	public String getEventMgmtStatusDesc(){
    	return this.getAttributeAsString(EVENTMANAGEMENTSTATUSDESC);	
    }
    
    @Override
    public void setEventMgmtStatusDesc(String eventMgmtStatusDesc){
    	this.setAttribute(EVENTMANAGEMENTSTATUSDESC, eventMgmtStatusDesc);	
    }

	public String getCloseReason() {
		return this.getAttributeAsString(CLOSEREASON);
	}

	public void setCloseReason(String closeReason) {
		this.setAttribute(CLOSEREASON, closeReason);
	}

	public String getCloseReasonDesc() {
		return this.getAttributeAsString(CLOSEREASONDESC);
	}

	public void setCloseReasonDesc(String closeReasonDesc) {
		this.setAttribute(CLOSEREASONDESC, closeReasonDesc);
	}

	public Integer getCaseSeq() {
		return this.getAttributeAsInt(CASESEQ);
	}

	public void setCaseSeq(Integer caseSeq) {
		this.setAttribute(CASESEQ, caseSeq);	
	}

	public Integer getInteviewSeq() {
		return this.getAttributeAsInt(INTERVIEWSEQ);
	}

	public void setInteviewSeq(Integer inteviewSeq) {
		this.setAttribute(INTERVIEWSEQ, inteviewSeq);
	}

	/**
	 * Read as an Integer attribute; the same holds for the other id and sequence getters.
	 */
	public Integer getLoggedInUserCcmsId() {
		return this.getAttributeAsInt(LOGGEDINUSERID);
	}

	public void setLoggedInUserCcmsId(Integer loggedInUserCcmsId) {
		this.setAttribute(LOGGEDINUSERID, loggedInUserCcmsId);
	}

	public void setLoggedInUserCcmsName(String loggedInUserCcmsName){
		this.setAttribute(LOGGEDINUSERNAME, loggedInUserCcmsName);	
	}
	
	public String getLoggedInUserCcmsName() {
		return this.getAttributeAsString(LOGGEDINUSERNAME);
	}
	
	public Integer getEventManagerCcmsId() {
		return this.getAttributeAsInt(EVENTMANAGERCCMSID);
	}

	public void setEventManagerCcmsId(Integer eventManagerCcmsId) {
		this.setAttribute(EVENTMANAGERCCMSID, eventManagerCcmsId);
	}

    @Override
	public void setManagerName(String managerName){
		this.setAttribute(MANAGERNAME,managerName);	
	}
	
    @Override
	public String getManagerName(){
		return this.getAttributeAsString(MANAGERNAME);	
	}
	
    @Override
	public void setPatientRoom(String patientRoom){
		this.setAttribute(PATIENTROOM, patientRoom);
	}
	
    @Override
	public String getPatientRoom(){
		return this.getAttributeAsString(PATIENTROOM);
	}
	
	/**
	 * Holds the Date parsed in setEvent. setEventDate does not update EVENTDATEASSTRING, so the
	 * two date forms can differ after it is called.
	 */
	public Date getEventDate(){
		return this.getAttributeAsDate(EVENTDATE);
	}
	
	public void setEventDate(Date eventDateAsDate){
		this.setAttribute(EVENTDATE, eventDateAsDate);
	}
	
	public Date getDateClosed(){
		return this.getAttributeAsDate(DATECLOSED);
	}
	
	public void setDateClosed(Date dateClosedAsDate){
		this.setAttribute(DATECLOSED, dateClosedAsDate);
	}
	
	@Override
	public String getEventStatusDesc() {
		// Description getters read the raw string attribute, so these return exactly what their
		// setters stored.
		return this.getAttribute(EVENTSTATUSDESCRIPTION);
	}
	
	@Override
	public void setEventStatusDesc(String eventStatusDesc){
		this.setAttribute(EVENTSTATUSDESCRIPTION, eventStatusDesc);	
	}
	
	@Override
	public String getEventTypeDesc(){
		return this.getAttribute(EVENTTYPEDESCRIPTION);	
	}

	@Override
	public void setEventTypeDesc(String eventTypeDesc){
		this.setAttribute(EVENTTYPEDESCRIPTION, eventTypeDesc);
	}
	
	public Boolean getHasReviewRequest() {
		return this.getAttributeAsBoolean(HAS_REVIEW_REQUEST);
	}
	
	public void setHasReviewRequest(Boolean hasReviewRequest) {
		this.setAttribute(HAS_REVIEW_REQUEST, hasReviewRequest);
	}
	
	/**
	 * Builds new DTOs from the current attributes instead of returning the stored EVENTOBJECT, so
	 * values changed through the record's setters are carried into the result.
	 */
	public EventSearchResult toEventSearchResult() {
		EventSearchResult receiver = new EventSearchResultDTO();
		EventDTO receiverEvent = new EventDTO();
		
		// handle EventSearchResult data
		receiver.setMemberName(this.getMemberName());
		receiver.setManagerName(this.getManagerName());
		receiver.setEventMgmtStatusDesc(this.getEventMgmtStatusDesc());
		// This is the terminology-adjusted text stored by the constructor, not the description
		// originally received.
		receiver.setEventTypeDesc(this.getEventTypeDesc());
		receiver.setEventStatusDesc(this.getEventStatusDesc());
		receiver.setPatientRoom(this.getPatientRoom());
		
		// handle Event metadata (aka EventDTO)

		receiverEvent.setActiveCode(this.getActiveCode());
		receiverEvent.setAuthorizationNumber(this.getAuthorizationNumber());
		receiverEvent.setAuthorizedBy(this.getAuthorizedBy());
		receiverEvent.setCaseSeq(this.getCaseSeq());
		receiverEvent.setCloseReason(this.getCloseReason());
		receiverEvent.setCloseReasonDesc(this.getCloseReasonDesc());
		receiverEvent.setComment(this.getComment());
		receiverEvent.setDateClosed(this.getDateClosed());
		// Only the Date attribute is passed; the event's string date is not set on receiverEvent.
		receiverEvent.setEventDate(this.getEventDate());
		receiverEvent.setEventDescription(this.getEventDescription());
		receiverEvent.setEventManagerCcmsId(this.getEventManagerCcmsId());
		receiverEvent.setEventMgmtStatus(this.getEventMgmtStatus());
		receiverEvent.setEventSeq(this.getEventSeq());
		receiverEvent.setInteviewSeq(this.getInteviewSeq());
		receiverEvent.setLoggedInUserCcmsId(this.getLoggedInUserCcmsId());
		receiverEvent.setLoggedInUserCcmsName(this.getLoggedInUserCcmsName());
		receiverEvent.setMemberId(this.getMemberId());
		receiverEvent.setHasReviewRequest(this.getHasReviewRequest());
		receiverEvent.setHasAppealForEvent(this.getHasAppealForEvent());
		// The status lookup id carries the event status and type.
		receiverEvent.setEventStatusLookupId(this.getEventStatusLookupId());
		// The checked-out flag is copied as the String stored under ISCHECKEDOUT.
		receiverEvent.setEventCheckedOut(this.getEventCheckedOut());

		// set EventDTO values on inner event DTO
		receiver.setEvent(receiverEvent);
		
		// Returned typed as the interface; the concrete object is an EventSearchResultDTO.
		return receiver;
	}
	
	public Boolean getHasAppealForEvent() {
		return this.getAttributeAsBoolean(HAS_APPEAL_FOR_EVENT);
	}
	
	public void setHasAppealForEvent(Boolean hasAppealForEvent) {
		this.setAttribute(HAS_APPEAL_FOR_EVENT, hasAppealForEvent);
	}
	
	// Assignments are not kept on the record
	@Override
	public ArrayList<AssignmentEventDTO> getEventAssignmentList() {
		// Returns null, not an empty list, so any caller that iterates the result must check for
		// null first.
		return null;
	}
	
	/**
	 * The argument is discarded, so getEventAssignmentList still returns null afterwards.
	 */
	public void setEventAssignmentList(ArrayList<AssignmentEventDTO> eventManagementIdsList){
	}
	
	/**
	 * Stored and returned as a String, not a Boolean.
	 */
	public String getEventCheckedOut() {
		return this.getAttributeAsString(ISCHECKEDOUT);
	}
	
	public void setEventCheckedOut(String eventCheckedOut) {
		this.setAttribute(ISCHECKEDOUT, eventCheckedOut);
	}
	
	public String getEventDateAsString(){
        return this.getAttributeAsString(EVENTDATEASSTRING);
    }

    public void setEventDateAsString(String eventDateAsString){
        this.setAttribute(EVENTDATEASSTRING, eventDateAsString);
    }
    
    // Locking is not implemented on the record
    public ArrayList<LockDTO> getLockList() {
    	return null;
    }
    
    /**
     * Returns false for any currentUserId, including null, because no lock data is held.
     */
    public boolean isLockedByAnotherUser(Integer currentUserId) {
    	return false;
    }
    
    public UserProfile getLockOwner() {
    	return null;
    }
    
    /**
     * The lock is discarded; getLockList still returns null afterwards.
     */
    public void addLock(LockDTO lock) {
    }
    
    /**
     * The value is discarded, and getEventCreatedDateTimeAsString always returns null.
     */
    public void setEventCreatedDateTimeAsString(String dateAsString) {
    }
    
    public String getEventCreatedDateTimeAsString() {
    	return null;
    }	
}
