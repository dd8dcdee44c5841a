/*
 * Turns a fetch of the member log tree into one member search. executeFetch copies the request's
 * criteria into a search criteria DTO and sends it to the member business service.
 * MemberLogAsyncCallback receives the answer along with the response, the request id, the start
 * row and the view. Add, update and remove do nothing. The view given to the constructor goes to
 * every fetch callback, while the event bus is only returned through getEventBus.
 */
package com.cyvaro.memberlog.client;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetMemberLogListBySearchCriteriaRequest;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogSearchCriteriaDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.fields.DataSourceTextField;

/**
 * Read-only data source of the member log tree: the members of the signed-in user, chosen by the
 * assignment and role filters of the member log screen. The members found are put into the tree
 * by the view.
 */
public final class MemberLogDS extends GwtRpcDataSource
{
	/**
	 * Passed to each fetch callback as the type of this data source.
	 */
	public static final String DS_TYPE = "MemberLog";

	private final MemberBusinessServiceAsync _memberBusinessService;
	private final EventBus _eventBus;
	private final MemberLogView _view;

	/**
	 * The view is kept so that each fetch callback can place the members it receives.
	 */
	public MemberLogDS(MemberBusinessServiceAsync dataService, EventBus eventBus, MemberLogView view)
	{
		super();
		_memberBusinessService = dataService;
		_eventBus = eventBus;
		_view = view;

		// Marking the member id as the primary key lets the tree tell each member record apart by
		// that id.
		DataSourceTextField memberIdField = new DataSourceTextField(MemberLogRecord.MEMBER_LOG_MEMBER_ID, "Member Id");
		memberIdField.setPrimaryKey(true);
		setFields(memberIdField,
				new DataSourceTextField(MemberLogRecord.MEMBER_LOG_MEMBER_FULL_NAME, "Member Name"),
				new DataSourceTextField(MemberLogRecord.MEMBER_LOG_ROOM_NUMBER, "Room #"),
				new DataSourceTextField(MemberLogRecord.MEMBER_LOG_FACILITY_NAME, "Facility"));
	}

	@Override
	protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException
	{
		// A new criteria object is built on every fetch, so filters from an earlier fetch never
		// carry over.
		MemberLogSearchCriteriaDTO searchCriteria = new MemberLogSearchCriteriaDTO();
		// The filter flags are "Y" or "N"; a flag the view did not send is left unset.
		for (Filter filter : getCriterionArray(request.getCriteria()))
		{
			String field = filter.getField();
			String value = filter.getValue();
			// A criterion whose field matches none of the names below is ignored.
			if (MemberLogRecord.MEMBER_LOG_CCMS_ID.equals(field))
			{
				// Integer.valueOf throws NumberFormatException for a null or non-numeric value,
				// and that exception ends the fetch here.
				searchCriteria.setCcmsId(Integer.valueOf(value));
			}
			else if (MemberLogRecord.MEMBER_LOG_PREVIOUS_ASSIGNMENTS_FILTER.equals(field))
			{
				searchCriteria.setPreviousIsChecked(value);
			}
			else if (MemberLogRecord.MEMBER_LOG_REVIEWING_FILTER.equals(field))
			{
				searchCriteria.setReviewingIsChecked(value);
			}
			else if (MemberLogRecord.MEMBER_LOG_CASE_MANAGER_FILTER.equals(field))
			{
				searchCriteria.setCaseManagerIsChecked(value);
			}
			else if (MemberLogRecord.MEMBER_LOG_EVENT_MANAGER_FILTER.equals(field))
			{
				searchCriteria.setEventManagerIsChecked(value);
			}
			else if (MemberLogRecord.MEMBER_LOG_TEAM_MEMBER_FILTER.equals(field))
			{
				searchCriteria.setTeamMemberIsChecked(value);
			}
			else if (MemberLogRecord.MEMBER_LOG_FOLLOWING_FILTER.equals(field))
			{
				searchCriteria.setFollowingIsChecked(value);
			}
			else if (MemberLogRecord.MEMBER_LOG_CURRENT_APPEALS_FILTER.equals(field))
			{
				searchCriteria.setCurrentAppealsIsChecked(value);
			}
			else if (MemberLogRecord.MEMBER_LOG_GROUP_REMINDERS_FILTER.equals(field))
			{
				searchCriteria.setGroupRemindersIsChecked(value);
			}
		}

		// The request is named after the callback class that will handle its answer.
		GetMemberLogListBySearchCriteriaRequest memberLogRequest =
				new GetMemberLogListBySearchCriteriaRequest(MemberLogAsyncCallback.class.getName());
		memberLogRequest.setSearchCriteria(searchCriteria);

		// The start row of the incoming request goes to the callback with the response, so the
		// result answers the same request.
		_memberBusinessService.execute(memberLogRequest,
				new MemberLogAsyncCallback(response, requestId, getStartRow(request), DS_TYPE, this, _view,
						memberLogRequest, true, false, BusinessServiceType.MEMBER));
	}

	/**
	 * Not supported; the member log is read-only.
	 */
	@Override
	protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
	{
	}

	/**
	 * Not supported; the member log is read-only.
	 */
	@Override
	protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
	{
	}

	/**
	 * Not supported; members are unfollowed through their own request.
	 */
	@Override
	protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
	{
	}

	/**
	 * The base data source gets the bus it works with through this method.
	 */
	@Override
	protected EventBus getEventBus()
	{
		return _eventBus;
	}
}
