/*
 * Backs a grid of one member's providers with asynchronous RPC calls. The constructor keeps the
 * provider service, event bus, member id and presenter, and it declares the grid fields. Of those
 * fields, only the first-seen and last-seen dates and the hidden sequence are not marked
 * read-only. A fetch asks the provider service for all providers of the stored member id, passing
 * the presenter's lock state, and a callback fills the response. An update merges the edited
 * values with the row's old values into a provider DTO and sends it through the member business
 * service. Add and remove only log.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ProvFacBusinessServiceAsync;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetMemberAllProvidersRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberProviderRequest;
import com.cyvaro.memberchart.client.callback.MemberAllProvidersAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateMemberProviderAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberAllProvidersPresenter;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.util.JSOHelper;

import java.util.ArrayList;
import java.util.Date;

public class MemberProviderDS extends GwtRpcDataSource {
	public static final String DS_TYPE = "MemberProvider";
	
	// data service references injected by constructor
	private EventBus							_eventBus						= null;
	private ProvFacBusinessServiceAsync 		_provFacBusinessService 		= null;
	/**
	 * Member whose providers every fetch requests. It is fixed at construction, and fetch criteria
	 * do not change it.
	 */
	private String								_memberId						= null;

	// presenter reference
	private MemberAllProvidersPresenter presenter = null;

	/**
	 * presenter must be non-null, because both fetch and update call its
	 * memberIsLockedByTheCurrentUser.
	 */
	public MemberProviderDS(
			ProvFacBusinessServiceAsync  dataService
		,	EventBus eventBus
		,	String memberId
		,	MemberAllProvidersPresenter presenter
	    ) {
		super();
		this.presenter = presenter;
		_provFacBusinessService = dataService;
		_eventBus = eventBus;
		_memberId = memberId;
		
		   // Primary key that SmartGWT uses to tell rows apart when matching edits to records. It
		   // is hidden, marked not viewable, not editable, and not to be saved.
		   DataSourceTextField uniqueIdField = new DataSourceTextField("uniqueId", "Unique ID", 90);
		   uniqueIdField.setPrimaryKey(true);
		   uniqueIdField.setHidden(true);
		   uniqueIdField.setAttribute("canView", false);
		   uniqueIdField.setCanEdit(false);
		   uniqueIdField.setCanSave(false);
		   
		   DataSourceTextField providerIdField = new DataSourceTextField("providerId", "Provider ID", 90);
		   providerIdField.setCanEdit(false);
		   
		   DataSourceTextField displayNameField = new DataSourceTextField("providerDisplayName", "Name", 90);
		   displayNameField.setCanEdit(false);

		   // Hidden field for the update command.
		   DataSourceTextField memberProviderSeq = new DataSourceTextField("memberProviderSeq", "Mbr Pvd Seq");
		   memberProviderSeq.setHidden(true);
		   
		   // The two date fields carry no setCanEdit(false), so they are the editable columns.
		   // buildMemberProviderDTO reads them under these same names.
		   DataSourceDateField startDateField = new DataSourceDateField("providerFirstSeen", "First Seen", 90);
		   DataSourceDateField endDateField = new DataSourceDateField("providerLastSeen", "Last Seen", 90);
		   
		   DataSourceTextField specialty = new DataSourceTextField("specialty", "Specialty");
		   specialty.setCanEdit(false);

		   DataSourceTextField providerType = new DataSourceTextField("providerType", "Type");
		   providerType.setCanEdit(false);
		   
		   DataSourceTextField source = new DataSourceTextField("eventType", "Source");
		   source.setCanEdit(false);
		   
		   DataSourceTextField sourceDescription = new DataSourceTextField("sourceDescription", "Description");
		   sourceDescription.setCanEdit(false);
		   
		   DataSourceBooleanField inPlan = new DataSourceBooleanField("inPlan", "In Plan");
		   inPlan.setCanEdit(false);

		   DataSourceBooleanField riskGroup = new DataSourceBooleanField("inRiskLevel", "Risk Group");
		   riskGroup.setCanEdit(false);

		   // The array order sets the default column order, which puts the dates after the
		   // description even though they are declared earlier.
		   setFields(new DataSourceField[]{uniqueIdField, providerIdField, displayNameField, memberProviderSeq, specialty, providerType, source, sourceDescription, startDateField, endDateField, inPlan, riskGroup});
	}
	
	@Override
	protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException {
		// The criteria and sort string feed only the debug log below; the service request carries
		// just the member id and the lock flag.
		ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
		String fullSortString = request.getAttributeAsString("sortBy");

		int startRow = getStartRow(request);
		// endRow is only logged, while startRow is passed on to the callback.
		int endRow = getEndRow(request);
		
		GwtLogger.debug("MemberProviderDS.transformRequest.FETCH Starting:"+startRow+", ending:"+endRow+" sort: ["+fullSortString+"], criteria: ["+criterionArray+"]");
		
		// The lock state is read at fetch time, so a change in the presenter's lock takes effect
		// on the next fetch.
		GetMemberAllProvidersRequest getMemberProviderRequest = new GetMemberAllProvidersRequest(presenter.memberIsLockedByTheCurrentUser());
		getMemberProviderRequest.setMemberId(_memberId);
		_provFacBusinessService.execute(getMemberProviderRequest, new MemberAllProvidersAsyncCallback(response, requestId, startRow, id, this, getMemberProviderRequest, true, false, BusinessServiceType.PROVFAC));	
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {		
		MemberProviderDTO dto = buildMemberProviderDTO(request.getData(), request.getAttributeAsJavaScriptObject("oldValues"));
		
		UpdateMemberProviderRequest updateMemberProviderRequest = new UpdateMemberProviderRequest();
		updateMemberProviderRequest.setMemberProviderDTO(dto);
		// The lock flag is read from the presenter at the moment of the update.
		updateMemberProviderRequest.setMemberIsLocked(presenter.memberIsLockedByTheCurrentUser());
		// The update goes through the member business service obtained from
		// BusinessServiceFactory, not the provider service passed to the constructor.
		BusinessServiceFactory.getMemberBusinessService().execute(updateMemberProviderRequest, new UpdateMemberProviderAsyncCallback(response, requestId, this, updateMemberProviderRequest));
	}

	/*
	 * data (the first param) holds only the changed attributes; oldValues holds the full record (including unchanged attributes).
	 */
	private MemberProviderDTO buildMemberProviderDTO(JavaScriptObject data, JavaScriptObject oldValues) {
		MemberProviderDTO dto = new MemberProviderDTO();	

		// Identity values come from oldValues, because data holds only changed attributes and
		// these fields are not editable, so they never appear in data.
		dto.setMemberId(JSOHelper.getAttribute(oldValues, "memberId"));
		dto.setProviderId(JSOHelper.getAttribute(oldValues, "providerId"));
		String memberProviderSeq = JSOHelper.getAttribute(oldValues, "memberProviderSeq");
		// The sequence is set only when it is present and non-blank. A non-numeric value makes
		// Integer.valueOf throw NumberFormatException, which ends the update before any request is
		// sent.
		if (memberProviderSeq != null && memberProviderSeq.trim().length() > 0) {
			dto.setMemberProviderSeq( Integer.valueOf(memberProviderSeq) );
			
		}

		Date currentFirstSeenDate = JSOHelper.getAttributeAsDate(oldValues, "providerFirstSeen");
		Date changedFirstSeenDate = JSOHelper.getAttributeAsDate(data, "providerFirstSeen");
		Date currentLastSeenDate = JSOHelper.getAttributeAsDate(oldValues, "providerLastSeen");
		Date changedLastSeenDate = JSOHelper.getAttributeAsDate(data, "providerLastSeen");

		// Each date prefers the edited value and falls back to the old one, then is reduced to a
		// timeless date. For example, if only Last Seen was edited, data lacks providerFirstSeen,
		// so First Seen keeps its old value while Last Seen takes the new one.
		Date firstSeenDate = CalendarUtil.getTimelessDate((changedFirstSeenDate != null) ? changedFirstSeenDate : currentFirstSeenDate);
		dto.setFirstSeenDateAsString(CalendarUtil.convertDateToMMddyyyyString(firstSeenDate));

		Date lastSeenDate = CalendarUtil.getTimelessDate((changedLastSeenDate != null) ? changedLastSeenDate : currentLastSeenDate);
		dto.setLastSeenDateAsString(CalendarUtil.convertDateToMMddyyyyString(lastSeenDate));

		// The same chosen dates are also set as Date values, so the DTO carries each date both as
		// an MMddyyyy string and as a Date.
		dto.setFirstSeenDate(CalendarUtil.getTimelessDate((changedFirstSeenDate != null) ? changedFirstSeenDate : currentFirstSeenDate));
		dto.setLastSeenDate(CalendarUtil.getTimelessDate((changedLastSeenDate != null) ? changedLastSeenDate : currentLastSeenDate));

		return dto;
	}
	
	@Override
	protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("MemberProviderDS.executeRemove !NOT IMPL'd");
	}

	@Override
	protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("MemberProviderDS.executeAdd !NOT IMPL'd");
	}

	@Override
	protected EventBus getEventBus() {
		return null;
	}
}
