/*
 * Serves a read-only SmartGWT grid of one member's referral and admission events, fetched through
 * the event business service. The constructor declares the grid's fields, each marked non-editable
 * and keyed by the attribute names defined on MemberServiceReferralAndAdmissionEventQueueRecord.
 * On a fetch, executeFetch takes the member id from the first request criterion and wraps it in a
 * GetMemberServiceReferralAndAdmissionEventsRequest. It then hands the response, the row window
 * and this datasource to a MemberServiceReferralAndAdmissionEventsAsyncCallback, which completes
 * the request asynchronously. The event bus given to the constructor is handed back to the base
 * class through getEventBus.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.EventBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetMemberServiceReferralAndAdmissionEventsRequest;
import com.cyvaro.memberchart.client.callback.MemberServiceReferralAndAdmissionEventsAsyncCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class MemberServiceReferralAndAdmissionEventQueueDS extends GwtRpcDataSource {

	/**
	 * Type name handed to the fetch callback together with the response and this datasource.
	 */
	public static final String DS_TYPE = "MemberServiceReferralAndAdmissionEventQueue"; // $NON-NLS$

	private EventBus _eventBus = null;
	private EventBusinessServiceAsync _eventBusinessService;

	public MemberServiceReferralAndAdmissionEventQueueDS(
			EventBusinessServiceAsync dataService, EventBus eventBus) {

		super();

		this._eventBusinessService = dataService;
		this._eventBus = eventBus;

		// Each field name must equal a record attribute key, so a grid column shows the value the
		// record setter stored under that key.
		DataSourceField id = new DataSourceField(
				MemberServiceReferralAndAdmissionEventQueueRecord.EVENT_SEQ,
				FieldType.INTEGER, "Event Sequence"); // $NON-NLS-$
		id.setCanEdit(false);

		DataSourceField authNumber = new DataSourceField(
				MemberServiceReferralAndAdmissionEventQueueRecord.AUTHORIZATION_NUMBER,
				FieldType.TEXT, "Authorization Number"); // $NON-NLS-$
		authNumber.setCanEdit(false);

		DataSourceField eventDate = new DataSourceField(
				MemberServiceReferralAndAdmissionEventQueueRecord.EVENT_DATE,
				FieldType.DATE, "Event Date"); // $NON-NLS-$
		eventDate.setCanEdit(false);

		DataSourceField eventDescription = new DataSourceField(
				MemberServiceReferralAndAdmissionEventQueueRecord.EVENT_DESCRIPTION,
				FieldType.TEXT, "Event Description"); // $NON-NLS-$
		eventDescription.setCanEdit(false);

		DataSourceField eventMgmtStatus = new DataSourceField(
				MemberServiceReferralAndAdmissionEventQueueRecord.EVENT_MANAGEMENT_STATUS,
				FieldType.TEXT, "Event Management Status"); // $NON-NLS-$
		eventMgmtStatus.setCanEdit(false);

		DataSourceField display = new DataSourceField(
				MemberServiceReferralAndAdmissionEventQueueRecord.DISPLAY,
				FieldType.TEXT, "Display"); // $NON-NLS-$
		display.setCanEdit(false);

		DataSourceField eventType = new DataSourceField(
				MemberServiceReferralAndAdmissionEventQueueRecord.EVENT_TYPE,
				FieldType.TEXT, "Event Type"); // $NON-NLS-$
		eventType.setCanEdit(false);

		// The order of this list sets the order of the datasource's fields.
		setFields(id, display, authNumber, eventDate, eventType,
				eventDescription);

	}

	@Override
	protected void executeFetch(final String requestId,
			final DSRequest request, final DSResponse response)
			throws DataException {

		// Turns the grid criteria into Filter objects; only the first one is read below.
		ArrayList<Filter> criterionArray = this
				.getCriterionArray(request.getCriteria());
		String fullSortString = request.getAttributeAsString("sortBy");

		// Row window of the grid request, passed unchanged to the callback.
		int startRow = getStartRow(request);
		int endRow = getEndRow(request);
		GwtLogger
				.debug("MemberServiceReferralAndAdmissionEventQueueDS.transformRequest.FETCH Starting:" + startRow //$NON-NLS-1$
						+ ", ending:" + endRow + " sort: [" + fullSortString //$NON-NLS-1$ //$NON-NLS-2$
						+ "], criteria: [" + criterionArray + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		// Precondition: the criteria hold at least one filter and the first is a SimpleFilterItem.
		// Otherwise get(0) throws IndexOutOfBoundsException or the cast throws ClassCastException.
		// The filter's value is used as the member id.
		final SimpleFilterItem filterItem = (SimpleFilterItem) criterionArray
				.get(0);
		// The request carries the callback's class name, and the same request object is also
		// handed to the callback below.
		final GetMemberServiceReferralAndAdmissionEventsRequest memberEventsRequest = new GetMemberServiceReferralAndAdmissionEventsRequest(
				MemberServiceReferralAndAdmissionEventsAsyncCallback.class
						.getName());
		memberEventsRequest.setMemberId(filterItem.getValue());

		// The call is asynchronous, so executeFetch returns before the server answers. The
		// response is completed later by the callback, which receives the row window, DS_TYPE,
		// this datasource and the request.
		_eventBusinessService.execute(
				memberEventsRequest,
				new MemberServiceReferralAndAdmissionEventsAsyncCallback(
						endRow, response, requestId, startRow, DS_TYPE, this,
						memberEventsRequest, true, false,
						BusinessServiceType.EVENT));
	}

	@Override
	protected void executeAdd(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger
				.debug("MemberServiceReferralAndAdmissionEventQueueDS.transformRequest.ADD !NOT IMPL'd"); //$NON-NLS-1$
	}

	@Override
	protected void executeRemove(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger
				.debug("MemberServiceReferralAndAdmissionEventQueueDS.transformRequest.REMOVE !NOT IMPL'd"); //$NON-NLS-1$
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger
				.debug("MemberServiceReferralAndAdmissionEventQueueDS.transformRequest.UPDATE !NOT IMPL'd"); //$NON-NLS-1$
	}

	/**
	 * Supplies the bus given to the constructor to the GwtRpcDataSource base.
	 */
	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}

}
