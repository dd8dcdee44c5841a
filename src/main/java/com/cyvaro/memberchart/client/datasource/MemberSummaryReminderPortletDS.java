/*
 * Provides a read-only Smart GWT data source for member summary reminders. Each fetch becomes one
 * asynchronous member business service call. Unlike the event data source, executeFetch ignores
 * the request criteria. It sends only the member id fixed at construction, the case id, and the
 * current-user-only and portlet-limit flags. The call goes out with a
 * MemberSummaryReminderSearchAsyncCallback holding the row range, response and this data source.
 * setDataCache wraps returned reminder DTOs as MemberSummaryReminderRecord rows and loads them
 * into the client cache.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberSummaryRemindersRequest;
import com.cyvaro.memberchart.client.callback.MemberSummaryReminderSearchAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminder;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

/**
 * Data source for Reminders in Smart GWT
 */
public final class MemberSummaryReminderPortletDS extends GwtRpcDataSource {
	/**
	 * Type tag handed to the reminder search callback.
	 */
	public static final String DS_TYPE = "MemberSummaryReminderSearch";
	private MemberBusinessServiceAsync _memberBusinessService = null;
	private EventBus _eventBus = null;
	/**
	 * Fixed at construction; no setter changes it, so one instance serves one member.
	 */
	private String _memberId;
	private Integer _caseId;
	/**
	 * Defaults to true, so fetches are limited to the current user unless
	 * setCurrentUserOnly(false) is called.
	 */
	private Boolean _currentUserOnly = true;
	/**
	 * Starts false and is sent unchanged with every fetch.
	 */
	private Boolean _useMaxPortletQueryResults = false;

	public MemberSummaryReminderPortletDS(
			MemberBusinessServiceAsync dataService, EventBus eventBus,
			String memberId) {

		// Keeps the service, bus and member id that every fetch uses. It then declares five
		// read-only text columns whose names match the MemberSummaryReminderRecord attribute
		// constants.
		this._memberBusinessService = dataService;
		this._eventBus = eventBus;
		this._memberId = memberId;
		this.setCanMultiSort(true);

		DataSourceTextField dueDate = new DataSourceTextField("dueDate",
				"Due Date");
		dueDate.setCanEdit(false);
		DataSourceTextField priority = new DataSourceTextField("priority",
				"Priority");
		priority.setCanEdit(false);
		DataSourceTextField type = new DataSourceTextField("type", "Type");
		type.setCanEdit(false);
		DataSourceTextField subject = new DataSourceTextField("subject",
				"Subject");
		subject.setCanEdit(false);
		// Bound to the preformatted recipient string, not to a list, so the grid sorts and filters
		// it as plain text.
		DataSourceTextField recipients = new DataSourceTextField(
				"recipientsListAsString", "Recipient(s)");
		recipients.setCanEdit(false);

		this.setFields(dueDate, priority, type, subject,
				recipients);
	}

	@Override
	protected void executeFetch(String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		// The row range goes only to the callback; the reminders request carries no paging values.
		int startRow = getStartRow(request);
		int endRow = getEndRow(request);

		GetMemberSummaryRemindersRequest eventsRequest = new GetMemberSummaryRemindersRequest(
				MemberSummaryReminderSearchAsyncCallback.class.getName());
		// A UserProfile must already be cached under "userProfile" before any fetch.
		eventsRequest.setUserId(((UserProfile) CacheManager.getInstance().get(
				"userProfile")).getUserId().toString());

		eventsRequest.setMemberId(_memberId);
		// Null until setCaseSeq is called, and then sent as null.
		eventsRequest.setCaseId(_caseId);
		eventsRequest.setCurrentUserOnly(_currentUserOnly);
		eventsRequest.setUseMaxPortletQueryResults(_useMaxPortletQueryResults);

		// The call is asynchronous; executeFetch returns before any reminders arrive.
		_memberBusinessService
		.execute(eventsRequest,
				new MemberSummaryReminderSearchAsyncCallback(endRow,
						response, startRow, requestId,
						MemberSummaryReminderPortletDS.DS_TYPE, this,
						eventsRequest, true, false, BusinessServiceType.MEMBER));
	}

	@Override
	protected void executeRemove(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger.debug("MemberSummaryReminderSearchDS.transformRequest.REMOVE !NOT IMPL'd");
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger.debug("MemberSummaryReminderSearchDS.transformRequest.UPDATE !NOT IMPL'd");
	}

	@Override
	protected void executeAdd(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger.debug("MemberSummaryReminderSearchDS.transformRequest.ADD !NOT IMPL'd");
	}

	public MemberBusinessServiceAsync getDataService() {
		return _memberBusinessService;
	}

	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}

	public void setDataService(
			MemberBusinessServiceAsync dataService) {
		this._memberBusinessService = dataService;
	}

	/**
	 * Stores into the same field that getCaseId reads and that executeFetch sends as the case id.
	 */
	public void setCaseSeq(Integer caseId) {
		_caseId = caseId;
	}

	public Integer getCaseId() {
		return _caseId;
	}

	public void setCurrentUserOnly(Boolean currentUserOnly) {
		this._currentUserOnly = currentUserOnly;
	}

	/**
	 * The list must not be null, since size() is called on it directly. An empty list returns an
	 * empty array and leaves the existing cache untouched. Otherwise the cache is replaced with
	 * one record per reminder.
	 */
	public ListGridRecord[] setDataCache(
			ArrayList<MemberSummaryReminderDTO> reminders) {

		MemberSummaryReminderRecord[] records;
		if (reminders.size() > 0) {
			records = new MemberSummaryReminderRecord[reminders.size()];
			for (int i = 0; i < reminders.size(); i++) {
				// Each element must implement MemberSummaryReminder, otherwise the cast throws
				// ClassCastException.
				records[i] = new MemberSummaryReminderRecord(
						(MemberSummaryReminder) reminders.get(i));
			}
			setCacheData(records);
		} else {
			records = new MemberSummaryReminderRecord[0];
		}
		return records;
	}
}
