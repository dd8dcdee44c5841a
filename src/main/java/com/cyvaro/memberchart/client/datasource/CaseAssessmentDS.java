/*
 * Backs a grid of a member's case assessments with a SmartGWT data source that talks to the
 * business services over GWT RPC. A fetch turns the grid's filter criteria, sort order and row
 * window into one assessment search request and hands the reply to CaseAssessmentAsyncCallback. An
 * update sends the edited linked flag to the case service and completes the grid's request itself.
 * The member ID and case sequence captured during a fetch, or set through setCaseSeq, are shared
 * state that later updates copy into the DTO. A fetch filtered on caseSeq, or a call to
 * setCaseSeq, must therefore come before an update can carry a case sequence.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.AssessmentBusinessServiceAsync;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetCaseAssessmentListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.UpdateCaseAssessmentRequest;
import com.cyvaro.common.shared.service.action.UpdateCaseAssessmentResponse;
import com.cyvaro.memberchart.client.callback.CaseAssessmentAsyncCallback;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseAssessmentDTO;
import com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.AssessmentSearchField;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CaseAssessmentDS extends GwtRpcDataSource {

	/**
	 * Passed to the fetch callback as the type tag of this data source.
	 */
	public static final String DS_TYPE = "CaseAssessment"; //$NON-NLS-1$
	
	private EventBus _eventBus = null;
	/**
	 * Written only when a fetch carries a memberID filter; buildCaseAssessmentDtoFromRequest reads
	 * it instead of the row's own member ID.
	 */
	private String _memberId;
	/**
	 * Set by a fetch's caseSeq filter or by setCaseSeq. While it is null, executeUpdate refuses
	 * every change, so it must be set before linking can succeed.
	 */
	private Integer _caseSeq;
	/**
	 * Used for fetches only; updates go through the case service from BusinessServiceFactory
	 * instead.
	 */
	private AssessmentBusinessServiceAsync _assessmentBusinessService = null;
	
	public CaseAssessmentDS(final AssessmentBusinessServiceAsync dataService, final EventBus eventBus) {
		_assessmentBusinessService = dataService;
		_eventBus = eventBus;
		
		// Member ID and interview sequence are both marked primary key, so the grid identifies a
		// row by the pair; both are hidden and read-only.
		final DataSourceTextField memberIdField = new DataSourceTextField(CaseAssessmentRecord.MEMBER_ID);
		memberIdField.setCanEdit(false);
		memberIdField.setPrimaryKey(true);
        memberIdField.setHidden(true);
        final DataSourceIntegerField interviewSeqField = new DataSourceIntegerField(CaseAssessmentRecord.INTERVIEW_SEQ);
        interviewSeqField.setCanEdit(false);
        interviewSeqField.setPrimaryKey(true);
        interviewSeqField.setHidden(true);
        final DataSourceIntegerField caseSeqField = new DataSourceIntegerField(CaseAssessmentRecord.CASE_SEQ);
        caseSeqField.setCanEdit(false);
        caseSeqField.setHidden(true);
        
        final DataSourceIntegerField caseAssessmentSeqField = new DataSourceIntegerField(CaseAssessmentRecord.CASE_ASSESSMENT_SEQ);
        caseAssessmentSeqField.setHidden(true);
        final DataSourceTextField typeField = new DataSourceTextField(CaseAssessmentRecord.ASSESSMENT_TYPE, "Type");
        typeField.setCanEdit(false);
        final DataSourceDateField dateField = new DataSourceDateField(CaseAssessmentRecord.ASSESSMENT_DATE, "Date");
        dateField.setPrimaryKey(false);
        dateField.setCanEdit(false);
        final DataSourceTextField statusField = new DataSourceTextField(CaseAssessmentRecord.ASSESSMENT_STATUS, "Status");
        statusField.setCanEdit(false);
        final DataSourceTextField nameField = new DataSourceTextField(CaseAssessmentRecord.ASSESSMENT_NAME, "Name");
        nameField.setCanEdit(false);
        final DataSourceField descriptionField = new DataSourceTextField(CaseAssessmentRecord.DESCRIPTION, "Description");
        descriptionField.setCanEdit(false);
        // This is the only field explicitly made editable, so grid updates arrive as toggles of
        // this checkbox.
        final DataSourceBooleanField linkedToCaseField = new DataSourceBooleanField(CaseAssessmentRecord.LINKED_TO_CASE, "Linked");
        linkedToCaseField.setCanEdit(true);
		// The order of these arguments is the default column order in the grid.
		setFields(memberIdField, interviewSeqField, caseAssessmentSeqField, typeField, dateField, statusField, nameField, descriptionField, linkedToCaseField);
	}
	
	@Override
	protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException {
		// Each criterion is routed to the matching setter on the search DTO by field name. The
		// memberID and caseSeq values are also kept in fields for later updates.
		AssessmentSearchCriteriaDTO searchCriteria = new AssessmentSearchCriteriaDTO();
		
		ArrayList<Filter> filters = getCriterionArray(request.getCriteria());
		for (Filter filter : filters) {
			if (CaseAssessmentRecord.MEMBER_ID.equals(filter.getField())) {
				_memberId = filter.getValue();
				searchCriteria.setMemberID(_memberId);
			} else if (CaseAssessmentRecord.CASE_SEQ.equals(filter.getField())) {
				// A caseSeq value that is not numeric makes parseInt throw NumberFormatException
				// before any request is sent.
				_caseSeq = Integer.parseInt(filter.getValue());
				searchCriteria.setCaseSeq(_caseSeq);
			} else if (CaseAssessmentRecord.ASSESSMENT_TYPE.equals(filter.getField())) {
				searchCriteria.setAssessmentType(filter.getValue());
			} else if (CaseAssessmentRecord.ASSESSMENT_DATE.equals(filter.getField())) {
				searchCriteria.setAssessmentDateAsString(filter.getValue());
			} else if (CaseAssessmentRecord.ASSESSMENT_STATUS.equals(filter.getField())) {
				searchCriteria.setAssessmentStatus(filter.getValue());
			} else if (CaseAssessmentRecord.ASSESSMENT_NAME.equals(filter.getField())) {
				searchCriteria.setAssessmentName(filter.getValue());
			} else if (CaseAssessmentRecord.LINKED_TO_CASE.equals(filter.getField())) {
				// Boolean.valueOf yields true only for "true" in any letter case; any other text,
				// or null, becomes false.
				searchCriteria.setIsLinkedToCase(Boolean.valueOf(filter.getValue()));
			} else if (CaseAssessmentRecord.DESCRIPTION.equals(filter.getField())) {
				searchCriteria.setDescription(filter.getValue());
			} else {
				// Unknown fields are logged and otherwise ignored, so they never narrow the
				// search.
				GwtLogger.debug("Unrecognized filter " +  filter.getField() + ":" + filter.getValue()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		

		searchCriteria.setOrderByList(parseSortByIntoOrderBySpecifiers(request));
		
		// The row window becomes a start row and a count. For startRow 0 and endRow 75, maxResults
		// is 75. An end below the start is clamped to 0 rather than sending a negative count.
		int startRow = getStartRow(request);
		searchCriteria.setStartRowNum(startRow);
		int endRow = getEndRow(request);
		int maxResults = endRow - startRow;
		searchCriteria.setMaxResults(maxResults < 0 ? 0 : maxResults);
		
		GwtLogger.debug("CaseAssessmentDS.executeFetch Starting:" + startRow + ", ending:"+endRow +" sort: ["+searchCriteria.getOrderByList()+"], criteria: [" + filters + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		GetCaseAssessmentListBySearchCriteriaRequest requestCommand = new GetCaseAssessmentListBySearchCriteriaRequest(CaseAssessmentAsyncCallback.class.getName());
	    requestCommand.setSearchCriteria(searchCriteria);
	    // The DSResponse is not completed here. The callback receives it together with the request
	    // ID, the start row and this data source.
	    _assessmentBusinessService.execute(requestCommand, new CaseAssessmentAsyncCallback(response, requestId, startRow, CaseAssessmentDS.DS_TYPE, this,
														requestCommand, true, false, BusinessServiceType.ASSESSMENT));
	}
	
	/**
	 * Builds the server sort list from the grid's sortBy. Only columns known to matchToSearchField
	 * survive, and their order is kept. For example, sorting on name descending then description
	 * ascending yields one ASSESSMENT_NAME DESCENDING entry, because description has no search
	 * field. A direction other than DESCENDING becomes ASCENDING. A null sortBy gives an empty
	 * list.
	 */
	private ArrayList<OrderBySpecifier<AssessmentSearchField>> parseSortByIntoOrderBySpecifiers(DSRequest request) {
		ArrayList<OrderBySpecifier<AssessmentSearchField>> orderBySpecifiers = new ArrayList<OrderBySpecifier<AssessmentSearchField>>();
		SortSpecifier[] sortSpecifiers = request.getSortBy();
		if (sortSpecifiers == null) {
			return orderBySpecifiers;
		}
		for (int i = 0; i < sortSpecifiers.length; i++) {
			AssessmentSearchField sortField = matchToSearchField(sortSpecifiers[i].getField());
			if (sortField != null) {	// only sort by valid search fields
				OrderByDirectionType orderByDirection = OrderByDirectionType.ASCENDING;
				if (sortSpecifiers[i].getSortDirection() == SortDirection.DESCENDING) {
					orderByDirection = OrderByDirectionType.DESCENDING;
				}
				OrderBySpecifier<AssessmentSearchField> orderBySpecifier = new OrderBySpecifier<AssessmentSearchField>();
				orderBySpecifier.setField(sortField);
				orderBySpecifier.setDirection(orderByDirection);
				orderBySpecifiers.add(orderBySpecifier);
			}
			// Every requested sort is logged, including ones dropped for having no search field.
			GwtLogger.debug("Sorting by: " + sortSpecifiers[i].getField() + " " + sortSpecifiers[i].getSortDirection()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return orderBySpecifiers;
	}
	

	/**
	 * Maps a record attribute name to its server sort column. Five names are recognised and any
	 * other name returns null, so a sort on linkedToCase, description or a sequence column never
	 * reaches the server.
	 */
	private AssessmentSearchField matchToSearchField(String recordField) {
		if (CaseAssessmentRecord.MEMBER_ID.equals(recordField)) {
			return AssessmentSearchField.MEMBER_ID;
		} else if (CaseAssessmentRecord.ASSESSMENT_DATE.equals(recordField)) {
			return AssessmentSearchField.ASSESSMENT_DATE;
		} else if (CaseAssessmentRecord.ASSESSMENT_NAME.equals(recordField)) {
			return AssessmentSearchField.ASSESSMENT_NAME;
		} else if (CaseAssessmentRecord.ASSESSMENT_STATUS.equals(recordField)) {
			return AssessmentSearchField.ASSESSMENT_STATUS;
		} else if (CaseAssessmentRecord.ASSESSMENT_TYPE.equals(recordField)) {
			return AssessmentSearchField.ASSESSMENT_TYPE;
		}
		
		return null;
	}
	
	@Override
	protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("CaseAssessmentDS.executeAdd !NOT IMPL'd"); //$NON-NLS-1$
	}

	@Override
	protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("CaseAssessmentDS.executeUpdate !NOT IMPL'd"); //$NON-NLS-1$
	}	
	
	@Override
	protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
		// Server failures are shown as an error on the name column of the row.
		final String designatedErrorField = CaseAssessmentRecord.ASSESSMENT_NAME;

		UpdateCaseAssessmentRequest updateRequest = new UpdateCaseAssessmentRequest();
		final CaseAssessmentDTO dto = buildCaseAssessmentDtoFromRequest(request);
		updateRequest.setCaseAssessment(dto);

		// An assessment can only be linked once the case has been saved
		if (dto.getCaseSeq() == null) {
			// The request is completed here through processResponse without any server call.
			SC.say("Please save the case before associating an assessment."); //$NON-NLS-1$
			response.setInvalidateCache(true); // force a refresh to backout the assessment
			processResponse(requestId, response);
			return;
		}
		
		// Make a copy of the record to send back if saved, it needed to reflect the new changes
		final CaseAssessmentRecord changedRecord = new CaseAssessmentRecord(getEditedRecord(request)); 
		
		// The update goes to the case business service, not to the assessment service given to the
		// constructor.
		BusinessServiceFactory.getCaseBusinessService().execute(updateRequest, new BaseAsyncCallback<UpdateCaseAssessmentResponse>() {

													@Override
													public String getAsyncClass() {
														// Label identifying this async call to
														// BaseAsyncCallback.
														return "com.cyvaro.common.client.data.CaseAssessmentDS.UpdateCaseAssessment"; //$NON-NLS-1$
													}

													@Override
													public void onFailure(Throwable caught) {
														super.onFailure(caught);
														
														response.setStatus(RPCResponse.STATUS_FAILURE);
														final Map<String,String> errors = new HashMap<String,String>();
														// The exception message becomes the single error
														// entry, keyed by the name field.
														errors.put(designatedErrorField, caught.getMessage());
														response.setErrors(errors);
														response.setInvalidateCache(true); // force a refresh to backout the change
														CaseAssessmentDS.this.processResponse(requestId, response);
														
													}

													@Override
													public void onSuccess(UpdateCaseAssessmentResponse result) {
														super.onSuccess(result);
														
														response.setStatus(RPCResponse.STATUS_SUCCESS);
														// The merged copy is returned as the saved row, so
														// the grid keeps the edited values without
														// refetching.
														response.setData(new CaseAssessmentRecord[] { changedRecord } );
														CaseAssessmentDS.this.processResponse(requestId, response);
														
													}

													@Override
													public String getHumanDescription() {
														return "Update Case Assessment"; //$NON-NLS-1$
													}
		
		});
	}
	
	/**
	 * Rebuilds the complete post-edit row by applying the old values first and the submitted data
	 * over them, so changed attributes win and unchanged ones survive. For example, old values
	 * interviewSeq 7 and linkedToCase false, merged with data linkedToCase true, give interviewSeq
	 * 7 and linkedToCase true. Reversing the two apply calls would discard the edit.
	 */
	private ListGridRecord getEditedRecord(DSRequest request) {
		//sift for changes from smartGwt oldValues & data
		final JavaScriptObject oldValues = request.getAttributeAsJavaScriptObject("oldValues"); //$NON-NLS-1$
		ListGridRecord newRecord = new ListGridRecord();
		JSOHelper.apply(oldValues, newRecord.getJsObj());
		
		final JavaScriptObject data = request.getData();
		JSOHelper.apply(data, newRecord.getJsObj());
		return newRecord;
	}

	/**
	 * Member ID and case sequence come from the state stored at fetch time. The interview
	 * sequence, case-assessment sequence and linked flag come from the merged row, so these keys
	 * are present even when the submitted data holds only the changed flag.
	 */
	private CaseAssessmentDTO buildCaseAssessmentDtoFromRequest(DSRequest request) {
		final ListGridRecord caseAssessmentGridRecord = getEditedRecord(request);
		
		final CaseAssessmentDTO dto = new CaseAssessmentDTO();
		dto.setMemberId(_memberId);
		dto.setCaseSeq(_caseSeq);
		dto.setAssessmentId(caseAssessmentGridRecord.getAttributeAsInt(CaseAssessmentRecord.INTERVIEW_SEQ));
		dto.setCaseAssessmentSeq(caseAssessmentGridRecord.getAttributeAsInt(CaseAssessmentRecord.CASE_ASSESSMENT_SEQ));
		dto.setCaseIsLinkedToAssessment(caseAssessmentGridRecord.getAttributeAsBoolean(CaseAssessmentRecord.LINKED_TO_CASE));
		return dto;
	}
	
	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}

	/**
	 * Lets a caller supply the case sequence without a fetch having filtered on caseSeq, which
	 * lets updates pass the null check in executeUpdate.
	 */
	public void setCaseSeq(Integer caseId) {
		_caseSeq = caseId;
	}

	public Integer getCaseSeq() {
		return _caseSeq;
	}


}
