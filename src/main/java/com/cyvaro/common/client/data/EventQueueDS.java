/*
 * Serves a read-only grid of queued events by turning each grid fetch into one asynchronous call
 * to the event business service. The constructor declares the record schema and marks every field
 * non-editable. executeFetch gathers the criteria, paging bounds and sort fields from the grid
 * request. It rewrites event-type description filters back to their original terminology and maps
 * sort fields to server search fields through getSearchFieldByRecordField. It then hands the built
 * request to the injected service, together with an EventQueueAsyncCallback that carries the
 * pending response and its request id.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.EventQueueAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.EventBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetEventsForUserRequest;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberEventSearchField;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class EventQueueDS extends GwtRpcDataSource {
	/**
	 * Type name handed to every fetch callback along with the request id.
	 */
	public static final String DS_TYPE = "EventQueue";
	/**
	 * Both collaborators come from the constructor: the service runs each fetch, and the bus is
	 * exposed to the base class through getEventBus.
	 */
	private EventBus _eventBus = null;
	private EventBusinessServiceAsync _eventBusinessService;
	
	/**
	 * Field names are the record attribute keys and titles are the column headers; the checked-out
	 * flag is the only field with an empty title.
	 */
	public EventQueueDS (final EventBusinessServiceAsync dataService, final EventBus eventBus) {
		_eventBusinessService = dataService;
		_eventBus = eventBus;
		
		DataSourceField activeCodeField = new DataSourceField("eventQueueActiveCode", FieldType.TEXT, "Active Code");
		activeCodeField.setCanEdit(false);

		DataSourceField authorizationNumberField = new DataSourceField("eventQueueAuthNumber", FieldType.TEXT, "Authorization Number");
		authorizationNumberField.setCanEdit(false);

		DataSourceField authorizedByField = new DataSourceField("eventQueueAuthBy", FieldType.TEXT, "Authorized By");
		authorizedByField.setCanEdit(false);

		DataSourceField caseSequenceField = new DataSourceField("eventQueueCaseSeq", FieldType.INTEGER, "Case Sequence");
		caseSequenceField.setCanEdit(false);

		DataSourceField closeReasonField = new DataSourceField("eventQueueCloseReas", FieldType.TEXT, "Close Reason");
		closeReasonField.setCanEdit(false);

		DataSourceField commentField = new DataSourceField("eventQueueComment", FieldType.TEXT, "Comment");
		commentField.setCanEdit(false);

		DataSourceField dateClosedField = new DataSourceField("eventQueueDateClosed", FieldType.DATE, "Date Closed");
		dateClosedField.setCanEdit(false);

		DataSourceField eventDateField = new DataSourceField("eventQueueEventDate", FieldType.DATE, "Event Date");
		eventDateField.setCanEdit(false);

		DataSourceField eventDescriptionField = new DataSourceField("eventQueueEventDescr", FieldType.TEXT, "Event Description");
		eventDescriptionField.setCanEdit(false);

		DataSourceField eventManagementStatusField = new DataSourceField("eventQueueEventMgmtStatus", FieldType.TEXT, "Event Management Status");
		eventManagementStatusField.setCanEdit(false);

		DataSourceField eventManagerIdField = new DataSourceField("eventQueueEventMgrCcmsId", FieldType.INTEGER, "Event Manager Id");
		eventManagerIdField.setCanEdit(false);

		DataSourceField eventSequenceField = new DataSourceField("eventQueueEventSeq", FieldType.INTEGER, "Event Sequence");
		eventSequenceField.setCanEdit(false);

		DataSourceField eventStatusField = new DataSourceField("eventQueueEventStatus", FieldType.TEXT, "Event Status");
		eventStatusField.setCanEdit(false);

		DataSourceField eventTypeField = new DataSourceField("eventQueueEventType", FieldType.TEXT, "Event Type");
		eventTypeField.setCanEdit(false);

		DataSourceField interviewSequenceField = new DataSourceField("eventQueueInterviewSeq", FieldType.INTEGER, "Interview Sequence");
		interviewSequenceField.setCanEdit(false);

		DataSourceField isCheckedOutField = new DataSourceField("eventQueueIsCheckedOut", FieldType.BOOLEAN, "");
		isCheckedOutField.setCanEdit(false);

		DataSourceField userIdField = new DataSourceField("eventQueueLoggedInId", FieldType.INTEGER, "User Id");
		userIdField.setCanEdit(false);

		DataSourceField userNameField = new DataSourceField("eventQueueLoggedInName", FieldType.TEXT, "User Name");
		userNameField.setCanEdit(false);

		DataSourceField memberIdField = new DataSourceField("eventQueueMemberId", FieldType.INTEGER, "Member Id");
		memberIdField.setCanEdit(false);

		DataSourceField memberNameField = new DataSourceField("eventQueueMemberName", FieldType.TEXT, "Member Name");
		memberNameField.setCanEdit(false);

		DataSourceField managerNameField = new DataSourceField("eventQueueManagerName", FieldType.TEXT, "Manager Name");
		managerNameField.setCanEdit(false);

		// The order of the arguments here becomes the field order of the data source.
		this.setFields(activeCodeField, authorizationNumberField, authorizedByField, caseSequenceField,
				 		closeReasonField, commentField, dateClosedField, eventDateField, eventDescriptionField,
				 		eventManagementStatusField, eventManagerIdField, eventSequenceField, eventStatusField,
				 		eventTypeField, interviewSequenceField, isCheckedOutField, userIdField, userNameField,
				 		memberIdField, memberNameField, managerNameField);
		
	}
	
	
	@Override
	protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		GwtLogger.debug("EventQueueDS.transformRequest.ADD !NOT IMPL'd");
	}
	
	@Override
	protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		//Convert back to original value for server.
		ArrayList <Filter> criterionArray = this.getCriterionArray(request.getCriteria());
		// Criteria on the event type description hold the term as it is displayed, so
		// getOriginalString turns each one back before the server sees it; the Filter objects are
		// changed in place, so criterionArray already carries the rewritten values.
		for (Filter filter : criterionArray) {
			if (filter.getField().equals("eventQueueEventTypeDescr")) {
				filter.setValue(TerminologyHelper.getOriginalString(filter.getValue()));
			}
		}
		// The raw sortBy attribute only feeds the debug line below; the server receives the parsed
		// request.getSortBy() through the mapper instead.
		final String fullSortString = request.getAttributeAsString("sortBy");
		// Row bounds come from the base class and go both into the server request and into the
		// callback.
		final int startRow = this.getStartRow(request);
		final int endRow = this.getEndRow(request);
		
		GwtLogger.debug("EventQueueDS.transformRequest.FETCH Starting:" + startRow + ", ending:" + endRow + " sort: [" + fullSortString + "], criteria: [" + criterionArray + "]");
		
		// Anonymous mapper that delegates each grid sort field name to
		// getSearchFieldByRecordField.
		SortByToOrderByMapper<MemberEventSearchField> sortByToOrderByMapper = new SortByToOrderByMapper<MemberEventSearchField>() {
			@Override
			public MemberEventSearchField matchToSearchField(String recordField) {
				return getSearchFieldByRecordField(recordField);
			}
		};
		
		// The request carries the page, the rewritten criteria, the mapped sort and the callback's
		// class name; because the callback holds the response and requestId, the fetch completes
		// when the service answers, not when this method returns.
		GetEventsForUserRequest gwtRpcRequest = new GetEventsForUserRequest(startRow,endRow, criterionArray,sortByToOrderByMapper.map(request.getSortBy()), EventQueueAsyncCallback.class.getName());
		_eventBusinessService.execute(gwtRpcRequest, 
			new EventQueueAsyncCallback(endRow, response, requestId, startRow, DS_TYPE, this, gwtRpcRequest, true, false, BusinessServiceType.EVENT));	
	}

	/**
	 * Translates a grid field name into the server's sort field; for example eventQueueMemberName
	 * yields MEMBER_NAME. The literal is compared first, so a null name falls through, and any
	 * unlisted name, such as eventQueueEventType, returns null.
	 */
	private MemberEventSearchField getSearchFieldByRecordField (String recordField) {
		if ("eventQueueLoggedInName".equals(recordField)) {
			return MemberEventSearchField.ASSIGNED_USER;
		} else if ("eventQueueMemberName".equals(recordField)) {
			return MemberEventSearchField.MEMBER_NAME;
		} else if ("eventQueuePatientRoom".equals(recordField)) {
			return MemberEventSearchField.PATIENT_ROOM;
		} else if ("eventQueueEventDate".equals(recordField)) {
			return MemberEventSearchField.EVENT_DATE;
		} else if ("eventQueueEventDescr".equals(recordField)) {
			return MemberEventSearchField.DESCRIPTION;
		} else if ("eventQueueEventMgmtStatusDesc".equals(recordField)) {
			// sorts on the management status description rather than its code
			return MemberEventSearchField.MANAGEMENT_STATUS;
		}
		return null;
	}
	
	@Override
	protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		GwtLogger.debug("EventQueueDS.transformRequest.REMOVE !NOT IMPL'd");
	}
	@Override
	protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response)	throws DataException {
		GwtLogger.debug("EventQueueDS.transformRequest.UPDATE !NOT IMPL'd");
		
	}
	/**
	 * Returns the bus given to the constructor, which may be null.
	 */
	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}
	
}
