/*
 * Lists and edits a member's PCP history in a SmartGWT grid through the ProvFac GWT RPC service,
 * with the member id always taken from the MemberPCPPresenter. The constructor declares the
 * fields, with providerId, memberId, startDate and pcpTypeDesc together as the key, and attaches a
 * DateValidator to the end date. A fetch collects filter values by field name into a
 * GetMemberPCPRequest and sends it with a MemberPCPAsyncCallback. An update identifies the row by
 * its old key values, sends only the new end date, and uses the service from
 * BusinessServiceFactory rather than the one passed to the constructor. Add and remove only log.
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
import com.cyvaro.common.shared.service.action.GetMemberPCPRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPHistoryRequest;
import com.cyvaro.memberchart.client.callback.MemberPCPAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateMemberPCPHistoryAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberPCPPresenter;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.form.validator.Validator;

import java.util.ArrayList;
import java.util.Date;

public class PCPDescriptionDS extends GwtRpcDataSource {


	public static final String DS_TYPE = "PCPDescription";

	private ProvFacBusinessServiceAsync _provFacBusinessService = null;	
	private MemberPCPPresenter _memberPCPPresenter = null;
	
	/**
	 * Checks the edited record rather than the passed value, so the start date in the same row can
	 * be used in the rule.
	 */
	private class DateValidator extends CustomValidator {
		@Override
		protected boolean condition(Object value) {
			// The check is skipped, and the value accepted, when there is no record or no end
			// date, because an open-ended PCP period is allowed.
			Record record = getRecord();
			if ( record != null && record.getAttributeAsDate("endDate") != null ) {
				Date endDate = CalendarUtil.getTimelessDate(record.getAttributeAsDate("endDate"));
				Date startDate = CalendarUtil.getTimelessDate(record.getAttributeAsDate("startDate"));
				Date currentDate = CalendarUtil.getTimelessDate(new Date());
				// All three dates go through getTimelessDate before they are compared. With a
				// start on day 10 and an end on day 5, this branch fails with the first message.
				if ( endDate.before(startDate) ) {
					setErrorMessage("End date can't be before start date ");
					return false;
				}
				else if ( endDate.after(currentDate) ) {
					setErrorMessage("End date can't be in the future ");
					return false;
				}
			}
			return true;
		}	
	}

	public PCPDescriptionDS(ProvFacBusinessServiceAsync dataService,
			EventBus eventBus,MemberPCPPresenter memberPCPPresenter) {
		
	    super();   
	    
	    _provFacBusinessService = dataService;
	    _memberPCPPresenter = memberPCPPresenter;

	    // providerId, memberId, startDate and the hidden pcpTypeDesc are all marked as primary
	    // keys, so a row is identified by all four together.
	    DataSourceTextField providerIdField  = new DataSourceTextField("providerId", "ID", 90);
	    providerIdField.setPrimaryKey(true);
	    
	    DataSourceTextField memberIdField  = new DataSourceTextField("memberId", "Member ID", 90);
	    memberIdField.setPrimaryKey(true);
	    memberIdField.setHidden(true);
	    
	    DataSourceDateField startDateField = new DataSourceDateField("startDate", "Start Date", 90);
	    startDateField.setPrimaryKey(true);
	    

	    DataSourceTextField pcpTypeField = new DataSourceTextField("pcpType", "PCP Type", 90);
	    
	    DataSourceTextField pcpTypeDescField = new DataSourceTextField("pcpTypeDesc", "PCP Type DESC", 90);
	    pcpTypeDescField.setPrimaryKey(true);
	    pcpTypeDescField.setHidden(true);
	    
	    DataSourceDateField endDateField = new DataSourceDateField("endDate", "End Date", 90);
	    // Only the end date has a validator, which matches the update path below, where the new
	    // end date is the only value that is read.
	    endDateField.setValidators(new Validator[] { new DateValidator() });
	    
	    DataSourceTextField riskGroupField = new DataSourceTextField("riskGroup", "PCP Risk Group", 90);
	    
	    DataSourceTextField firstNameField = new DataSourceTextField("firstName", "First Name", 90);
	    DataSourceTextField lastNameField = new DataSourceTextField("lastName", "Last Name", 90);
	    
	    DataSourceTextField currentPcpField = new DataSourceTextField("currentPCP", "Current PCP", 90);
	    
	    
	    setFields(
	    		pcpTypeField, 
	    		providerIdField, 
	    		firstNameField,
	    		lastNameField,
	    		startDateField,
	    		
	    		endDateField,
	    		riskGroupField,
	    		currentPcpField,
	    		pcpTypeDescField,
	    		memberIdField
	    		
	    		);

	}

	@Override
	protected EventBus getEventBus() {
		return null;
	}

	@Override
	protected void executeAdd(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		
		// Add makes no service call and only logs.
		GwtLogger.debug("PCPDescriptionDS.executeAdd !NOT IMPL'd");
		
	}

	@Override
	protected void executeFetch(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		
		// Each criterion is copied into its own local variable, and any field this method does not
		// name is ignored.
		ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria() );
		String firstName = null;
		String lastName = null;
		String pcpType = null;
		String providerId = null;
		String riskGroupDesc = null;
		Date startDate = null;
		Date endDate = null;
		String startDateAsString = null;
		String endDateAsString = null;
		// With null criteria every filter stays null, and the request then carries only the member
		// id.
		if ( criterionArray != null ){
			for (Filter filter : criterionArray) {
				// Field names are compared without regard to case, and if the same field appears
				// twice, the later value wins.
				if ("firstName".equalsIgnoreCase( filter.getField() ) ) {
					firstName = filter.getValue();
				}
				else if ("lastName".equalsIgnoreCase( filter.getField() ) ) {
					lastName = filter.getValue();
				}
				else if ("pcpType".equalsIgnoreCase( filter.getField() ) ) {
					pcpType = filter.getValue();
				}
				else if ("providerId".equalsIgnoreCase( filter.getField() ) ) {
					providerId= filter.getValue();
				}
				else if ("riskGroup".equalsIgnoreCase( filter.getField() ) || "riskGroupDesc".equalsIgnoreCase( filter.getField() ) ) {
					riskGroupDesc = filter.getValue();
				}
				else if ("startDate".equalsIgnoreCase( filter.getField() )) {
					startDateAsString = filter.getValue();
					startDate = CalendarUtil.getDateFromMMddyyyyDateString(startDateAsString);
				}
				else if ("endDate".equalsIgnoreCase( filter.getField() ) ) {
					endDateAsString = filter.getValue();
					endDate = CalendarUtil.getDateFromMMddyyyyDateString(endDateAsString);
				}
			}
		}
		
		// The sort string and endRow are only logged; the request carries no sort, and the
		// callback receives only startRow.
		final String fullSortString = request.getAttributeAsString( "sortBy" );
		final int startRow = this.getStartRow( request );
		final int endRow = this.getEndRow( request );
		
		GwtLogger.debug("PCPDescriptionDS.transformRequest.FETCH Starting:" + startRow + ", "
							+ "ending:" + endRow + " "
							+ "sort: [" + fullSortString + "], "
							+ "criteria: [" +criterionArray+ "]");
		
		
		// A new logger instance is created for each fetch and handed to the callback.
		GwtLogger logger = new GwtLogger();
		GetMemberPCPRequest getMemberPCPRequest = new GetMemberPCPRequest(
		     	MemberPCPAsyncCallback.class.getName());
		 // The member id always comes from the presenter, whatever the criteria hold.
		 getMemberPCPRequest.setMemberId(_memberPCPPresenter.getMemberId());
		 getMemberPCPRequest.setFirstName(firstName);
		 getMemberPCPRequest.setLastName(lastName);
		 getMemberPCPRequest.setPcpType(pcpType);
		 getMemberPCPRequest.setProviderId(providerId);
		 getMemberPCPRequest.setRiskGroupDesc(riskGroupDesc);
		 getMemberPCPRequest.setStartDate(startDate);
		 getMemberPCPRequest.setEndDate(endDate);
		 getMemberPCPRequest.setStartDateAsString(startDateAsString);
		 getMemberPCPRequest.setEndDateAsString(endDateAsString);
		 
		 // The callback gets the presenter and the request object as well as the response and
		 // request id, so it has what it needs to complete the grid fetch.
		 _provFacBusinessService.execute(getMemberPCPRequest,
 				new MemberPCPAsyncCallback(response, requestId,
 						startRow, DS_TYPE, this, logger, _memberPCPPresenter,
 						getMemberPCPRequest, true, false, BusinessServiceType.PROVFAC));
		 
	}

	@Override
	protected void executeRemove(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		
		// Remove makes no service call and only logs.
		GwtLogger.debug("PCPDescriptionDS.executeRemove !NOT IMPL'd");
		
		
	}

	@Override
	protected void executeUpdate(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {

	    // The row is identified by its old values, so an edit to a key column does not change
	    // which history row the server targets.
	    UpdateMemberPCPHistoryRequest updateMemberProviderRequest  = new UpdateMemberPCPHistoryRequest();
	    updateMemberProviderRequest.setMemberId(_memberPCPPresenter.getMemberId());
	    // The old providerId value is sent as the provider address sequence, and the old
	    // pcpTypeDesc is sent as the PCP type.
	    updateMemberProviderRequest.setProviderAddrSeq (JSOHelper.getAttribute( request.getAttributeAsJavaScriptObject("oldValues"), "providerId"));
	    updateMemberProviderRequest.setPcpType (JSOHelper.getAttribute( request.getAttributeAsJavaScriptObject("oldValues"), "pcpTypeDesc"));
	    
	    // If startDate is absent, getTime() throws a NullPointerException; an absent endDate is
	    // sent as null. A copy is made through its millisecond value.
	    Date startDate = new Date(JSOHelper.getAttributeAsDate( request.getAttributeAsJavaScriptObject("oldValues"), "startDate").getTime());
	    updateMemberProviderRequest.setStartDate(startDate );
	    updateMemberProviderRequest.setStartDateAsString(CalendarUtil.convertDateToMMddyyyyhhmmssString(startDate));
	    
	    // The end date is read from the edited data, not from oldValues, because it is the value
	    // being changed.
	    Date newEndDate = JSOHelper.getAttributeAsDate( request.getData(), "endDate");
	    Date endDate = newEndDate == null ? null : new Date(newEndDate.getTime());
	    updateMemberProviderRequest.setEndDate(endDate);
	    updateMemberProviderRequest.setEndDateAsString(endDate == null ? null : CalendarUtil.convertDateToMMddyyyyhhmmssString(endDate));

	    // The update is sent through the service returned by BusinessServiceFactory, not through
	    // the _provFacBusinessService field that fetch uses.
	    BusinessServiceFactory.getProvFacBusinessService().execute(updateMemberProviderRequest,
	    		new UpdateMemberPCPHistoryAsyncCallback(response, requestId,
						DS_TYPE, this, _memberPCPPresenter, true, false, BusinessServiceType.PROVFAC)                  
	    
	    );
	}

}
