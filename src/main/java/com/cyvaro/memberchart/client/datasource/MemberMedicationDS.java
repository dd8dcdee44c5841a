/*
 * Backs the member medication grids with a Smart GWT data source for one member. It turns each
 * grid add, fetch, remove or update into an asynchronous business-service action. The constructor
 * stores the service, event bus and member id, then defines the record fields, including two
 * validators that tie the end date to the start date. Add and remove turn the raw record into a
 * MemberMedicationDTO; update builds its DTO from the old and changed values. Each action goes to
 * a callback class that receives the response and request id. Fetch asks for every row in one call
 * and sends the current medication type, so setMemberMedicationType must run before a fetch for it
 * to take effect; setDataCache turns the returned DTOs into cached records.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.SortByToOrderByMapper;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.CreateMemberMedicationRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberMedicationRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicationsRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberMedicationRequest;
import com.cyvaro.memberchart.client.callback.GetMemberMedicationAsyncCallback;
import com.cyvaro.memberchart.client.callback.MedicationAddAsyncCallback;
import com.cyvaro.memberchart.client.callback.MedicationDeleteAsyncCallback;
import com.cyvaro.memberchart.client.callback.MedicationUpdateAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberMedicationPresenter;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberMedicationSearchField;
import com.mckesson.mhs.cmp.dto.shared.types.MemberMedicationType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceEnumField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.form.validator.Validator;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Data Source for Member Medication Grids
 **/
public class MemberMedicationDS extends GwtRpcDataSource {

    /**
     * Passed to the fetch callback as the data source type tag.
     */
    public final static String DS_TYPE = "MemberMedication";
    
    // Private variables
	private MemberBusinessServiceAsync _memberBusinessService = null;
	/**
	 * Returned by the getEventBus override, so the base data source uses the bus given to the
	 * constructor.
	 */
	private EventBus _eventBus = null;
    /**
     * Stamped on every DTO built from record data and on every fetch request, so one instance
     * serves exactly one member.
     */
    private String _memberId;
    /**
     * Handed to the add and delete callbacks; the update callback is built without it.
     */
    private MemberMedicationPresenter _presenter;

    /**
     * Lookup set for isReasonCompliant; the constructor creates it empty.
     */
    private Set<String> _compliantReasons;

    /**
     * Defaults to MEMBER_MEDICATION in the constructor and is copied onto each fetch request.
     */
    private MemberMedicationType _memberMedicationType;

    /**
     * Each field below is created in setDatasourceFields and registered through the single
     * setFields call at the end of that method.
     */
    private DataSourceEnumField frequencyField;
    private DataSourceEnumField complianceReasonField;
    private DataSourceTextField  memberIdField;
    private DataSourceTextField  medicationSeq;
    private DataSourceTextField  medicationField;
    private DataSourceTextField  ndcField;
    private DataSourceTextField  tccDescriptionField;
    private DataSourceDateField  startDateField;
    private DataSourceDateField  endDateField;
    private DataSourceTextField  compliantField;
    private DataSourceTextField  prescribingProviderField;
    private DataSourceTextField  commentField;
    private DataSourceTextField  sourceField;
    private DataSourceTextField  translatedSourceField;
    private DataSourceTextField  prescriberNameField;
    private DataSourceTextField  enteredByNameField;
    private DataSourceIntegerField  enteredByIdField;
    private DataSourceIntegerField lastUpdatedByIdField;
    /**
     * Declared as a plain DataSourceField, but it is built as an enum field.
     */
    private DataSourceField complianceReasonFieldDescription;
    private DataSourceTextField frequencyFieldDescription;
    private DataSourceDateField rowCreatedField;
    private DataSourceDateField        lastUpdatedField;
    private DataSourceTextField        sensitiveInformationField;
    private DataSourceTextField        filterByField;
    
    /**
     * Checks the end date against the start date held in the same record; an empty end date
     * passes.
     */
    private static class IsAfterStartDateValidator extends CustomValidator {
        @Override
        protected boolean condition(Object value) {
            
            if (value != null) {
                // getRecord returns the whole record being validated, which lets this validator
                // read the sibling startDate and medication name fields.
                Record record = getRecord();
                Date startDate = record.getAttributeAsDate("startDate");
                String medicationName = record.getAttributeAsString("medicationDescription");

                if (startDate == null) {
                    setErrorMessage("You must enter a start date for " + medicationName);
                    return false;
                } else {
                    Date endDate = (Date)value;
                    // Date.after is strict, so equal dates fail: start 03/01/2020 with end
                    // 03/01/2020 gives the precede error, while end 03/02/2020 passes.
                    if (!endDate.after(startDate)) {
                        setErrorMessage("End Date cannot precede Start Date for " + medicationName);
                        return false;
                    }
                    return true;
                }
            }
            return true; // passes validation when no end date entered
        }
    }
    
    /**
     * Runs on the start date itself, and only an empty value is checked: it then fails unless the
     * record still carries a startDate. Any non-null value passes without further checks.
     */
    private static class IsStartDateSpecifiedValidator extends CustomValidator {

        @Override
        protected boolean condition(Object value) {
            
            if (value == null) {
                Record record = getRecord();
                Date startDate = record.getAttributeAsDate("startDate");
                String medicationName = record.getAttributeAsString("medicationDescription");
                if (startDate == null) {
                    setErrorMessage("You must enter a start date for " + medicationName);
                    return false;
                }
            }
            
            return true;
        }
    }
    
    /**
     * Fields are defined before the constructor returns, so the data source is usable straight
     * after construction; no presenter is set here.
     */
    public MemberMedicationDS (MemberBusinessServiceAsync dataService, EventBus eventBus, String memberId) {
        
        _compliantReasons = new HashSet<String>();
        _memberMedicationType = MemberMedicationType.MEMBER_MEDICATION;
        
        // set the data service and event bus
        _memberBusinessService = dataService;
        _eventBus = eventBus;
        _memberId = memberId;

        setDatasourceFields();
    }

    
    /**
     * Set the fields in the data source
     */
    private void setDatasourceFields() {
        // With all data cached, the first fetch loads the member's full medication list, and later
        // filtering and sorting can be served from the client cache. This matches executeFetch
        // asking for every row and setDataCache loading the cache.
        this.setCanMultiSort(true);
        this.setCacheAllData(true);

        memberIdField = new DataSourceTextField( "memberId" );
        memberIdField.setCanEdit( false );
        // memberId and medicationSeq are both primary keys, so a record is identified by the pair.
        // Both are hidden and read-only.
        memberIdField.setPrimaryKey(true);
        memberIdField.setHidden(true);

        medicationSeq = new DataSourceTextField("medicationSeq");
        medicationSeq.setCanEdit(false);
        medicationSeq.setPrimaryKey(true);
        medicationSeq.setHidden(true);
        
        medicationField = new DataSourceTextField( "medicationDescription", "Medication Name / Dose / Form");
        medicationField.setCanEdit( false );
        
        ndcField = new DataSourceTextField( "NDC");
        ndcField.setCanEdit(false);
        ndcField.setHidden(true);
        
        tccDescriptionField = new DataSourceTextField( "medicationNdcTcc", "Therapeutic Class");
        tccDescriptionField.setCanEdit(false);
        
        // The editable frequency code has a read-only description twin for display; no value map
        // is set in this method.
        frequencyField = new DataSourceEnumField("frequency", Constants.FREQUENCY_LABEL);
        frequencyField.setCanEdit(true);
        
        frequencyFieldDescription = new DataSourceTextField("frequencyDescription", Constants.FREQUENCY_LABEL);
        frequencyFieldDescription.setCanEdit(false);
        
        startDateField = new DataSourceDateField("startDate", "Start Date");
        startDateField.setCanEdit(true);
        IsStartDateSpecifiedValidator isStartDateSpecifiedValidator = new IsStartDateSpecifiedValidator();
        // With stop-if-false and stop-on-error set, a failing start date check halts the
        // validation that follows it.
        isStartDateSpecifiedValidator.setStopIfFalse(true);
        isStartDateSpecifiedValidator.setStopOnError(true);
        startDateField.setValidators(new Validator[] { isStartDateSpecifiedValidator });
        
        endDateField = new DataSourceDateField("endDate", "End Date"); 
        endDateField.setCanEdit(true);
        endDateField.setHidden(true);
        IsAfterStartDateValidator isAfterStartDateValidator = new IsAfterStartDateValidator();
        isAfterStartDateValidator.setStopIfFalse(true);
        isAfterStartDateValidator.setStopOnError(true);
        // The end date is hidden in the grid by default but still editable and validated when
        // shown.
        endDateField.setValidators(new Validator[] { isAfterStartDateValidator });
        
        complianceReasonField = new DataSourceEnumField("complianceReason", "Compliance Reason");
        complianceReasonField.setCanEdit(true);
        // Same split as frequency: the editable code is separate from the read-only description
        // column.
        complianceReasonFieldDescription = new DataSourceEnumField("complianceReasonDescription", "Compliance Reason"); //$NON-NLS-1$
        complianceReasonFieldDescription.setCanEdit(false);
        
        compliantField = new DataSourceTextField("compliant");
        compliantField.setCanEdit(false);

        prescribingProviderField = new DataSourceTextField("prescribingProviderId");
        prescribingProviderField.setCanEdit(false);
        prescribingProviderField.setHidden(true);
        
        // The comment text is limited to 254 characters by the field length.
        commentField = new DataSourceTextField("comment", "Comments",  254);
        commentField.setCanEdit(true);
        
        sourceField = new DataSourceTextField( "source" );
        sourceField.setCanEdit(false);
        sourceField.setHidden(true);

        translatedSourceField = new DataSourceTextField("translatedSource", "Source");
        translatedSourceField.setCanEdit(false);
        
        prescriberNameField = new DataSourceTextField("prescribingProvider", "Provider");
        prescriberNameField.setCanEdit(false);
        prescriberNameField.setHidden(true);
        
        enteredByNameField = new DataSourceTextField("enteredByName");
        enteredByNameField.setCanEdit(false);

        enteredByIdField = new DataSourceIntegerField("enteredById", "entered by");
        enteredByIdField.setCanEdit(false);
        enteredByIdField.setHidden(true);

        lastUpdatedByIdField = new DataSourceIntegerField("lastUpdatedById", "updated by"); //$NON-NLS-1$
        lastUpdatedByIdField.setCanEdit(false);
        lastUpdatedByIdField.setHidden(true);
        
        rowCreatedField = new DataSourceDateField("rowCreatedDate", "row created");
        rowCreatedField.setCanEdit(false);
        rowCreatedField.setHidden(true);

        lastUpdatedField = new DataSourceDateField("rowLastUpdate", "last updated"); //$NON-NLS-1$
        lastUpdatedField.setCanEdit(false);
        lastUpdatedField.setHidden(true);

        filterByField = new DataSourceTextField( "medicationFilter");
        filterByField.setCanEdit( false );
        filterByField.setHidden(true);
        
        sensitiveInformationField = new DataSourceTextField( "sensitiveInformation", "Sensitive Information" );
        sensitiveInformationField.setCanEdit( false );
        
        // The order of this array is the default field order the grid shows.
        setFields(new DataSourceField[] { memberIdField, medicationSeq, medicationField, ndcField, tccDescriptionField, 
        		frequencyField, frequencyFieldDescription, startDateField, compliantField,
        		complianceReasonField, complianceReasonFieldDescription, endDateField, 
        		prescribingProviderField, prescriberNameField, commentField, sourceField, translatedSourceField, 
        		enteredByNameField, rowCreatedField,
        		enteredByIdField, lastUpdatedByIdField, sensitiveInformationField, lastUpdatedField, filterByField });
    }
    
    /**
     * Returns true only when the reason is in _compliantReasons; null or unknown reasons give
     * false.
     */
    public boolean isReasonCompliant(String reason) {
    	return _compliantReasons.contains(reason);
    }
    
    /**
     * Reads the raw JavaScript record by attribute name into a new DTO. Dates are turned into
     * MM/dd/yyyy strings. claimNumber, lineNumber, refill and routeCode are read even though no
     * field is declared for them, so they pass through only when the record data already carries
     * them.
     */
    private MemberMedicationDTO buildMemberMedicationFromRequestData(JavaScriptObject data) {
        MemberMedicationDTO memberMedication = new MemberMedicationDTO();

        memberMedication.setMemberId(_memberId);
        
        memberMedication.setComplianceReasonCode(JSOHelper.getAttribute(data, "complianceReason"));
        
        // the record holds compliant as Yes or No; the DTO takes Y or N
        Object compliant = JSOHelper.getAttributeAsObject(data, "compliant");
        // The instanceof test also rules out null. "YES" or "yes" becomes Y; "No", a missing value
        // or a Boolean true all become N, because only a String equal to Yes, ignoring case, is
        // accepted.
        if (compliant != null && compliant instanceof String && "Yes".equalsIgnoreCase((String)compliant)) {
            memberMedication.setCompliantFlag("Y");
        } else {
            memberMedication.setCompliantFlag("N");
        }
        memberMedication.setDoseCode(JSOHelper.getAttribute(data, "frequency"));
        memberMedication.setEndDateAsString(CalendarUtil.convertDateToMMddyyyyString(JSOHelper.getAttributeAsDate(data, "endDate")));
        memberMedication.setMedicationEnteredById(JSOHelper.getAttributeAsInt(data, "enteredById"));
        memberMedication.setMedicationEnteredByName(JSOHelper.getAttribute(data, "enteredByName"));
        memberMedication.setMedicationName(JSOHelper.getAttribute(data, "medicationDescription"));
        // When the record has no sequence, executeRemove reads the DTO's sequence as null and
        // treats the row as unsaved.
        memberMedication.setMedicationSeq(JSOHelper.getAttributeAsInt(data, "medicationSeq"));
        memberMedication.setMemberMedComment(JSOHelper.getAttribute(data, "comment"));
        memberMedication.setSource(JSOHelper.getAttribute(data, "source"));
        memberMedication.setNdc(JSOHelper.getAttribute(data, "NDC"));
        memberMedication.setPrescribingProviderID(JSOHelper.getAttribute(data, "prescribingProviderId"));
        memberMedication.setPrescribingProviderName(JSOHelper.getAttribute(data, "prescribingProvider"));
        memberMedication.setStartDateAsString(CalendarUtil.convertDateToMMddyyyyString(JSOHelper.getAttributeAsDate(data, "startDate")));
        memberMedication.setLastUpdatedBy(JSOHelper.getAttributeAsInt(data, "lastUpdatedById"));
        memberMedication.setComplianceReasonCode(JSOHelper.getAttribute(data, "complianceReason"));
        memberMedication.setSensitiveInformation(JSOHelper.getAttribute(data, "sensitiveInformation"));
        memberMedication.setClaimNumber(JSOHelper.getAttribute(data, "claimNumber"));
        memberMedication.setLineNumber(JSOHelper.getAttributeAsInt(data, "lineNumber"));
        memberMedication.setRefill(JSOHelper.getAttribute(data, "refill"));
        memberMedication.setRouteCode(JSOHelper.getAttribute(data, "routeCode"));

        return memberMedication;
    }

    /**
	 * Handles the add operation for the Member Medication Data Source
	 */
	protected void executeAdd ( String requestId, DSRequest request, DSResponse response ) throws DataException {
	    
	    // The whole new record goes through buildMemberMedicationFromRequestData. The server
	    // result is handled only in MedicationAddAsyncCallback, which gets the response and
	    // request id it needs to complete the grid request.
	    CreateMemberMedicationRequest action = new CreateMemberMedicationRequest();
	    
        MemberMedicationDTO memberMedication = buildMemberMedicationFromRequestData(request.getData());
        action.setMemberMedicationToAdd(memberMedication);
        
        // set up the async callback for the addition
        BusinessServiceFactory.getMemberBusinessService()
                .execute(action, new MedicationAddAsyncCallback( response, requestId, this, _presenter ));
        
	} // end of executeAdd method
	
	/**
	 * Handles the fetch operation for the Member Medication Data Source
	 */
	protected void executeFetch ( String requestId, DSRequest request, DSResponse response ) throws DataException {
	    // get the filter criteria
		ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());

		// The fetch ignores any paging in the request and asks for rows 0 to LoadAllQueryResults.
		// This fits setCacheAllData, because the cache needs the full set.
		int startRow = 0;
		int endRow = Constants.LoadAllQueryResults;
        
        // This raw sortBy string feeds only the debug log; the sort actually sent comes from
        // request.getSortBy through the mapper.
        String fullSortString = request.getAttributeAsString("sortBy");

		GwtLogger.debug("MemberMedicationDS.transformRequest.FETCH Starting:" + startRow + ", ending:" + endRow + " sort: [" + fullSortString
    			    	        + "], criteria: [" + criterionArray + "]");

		// Maps each grid sort field to a server search field through getSearchFieldByRecordField.
		SortByToOrderByMapper<MemberMedicationSearchField> sortByToOrderByMapper = new SortByToOrderByMapper<MemberMedicationSearchField>() {
            
		    public MemberMedicationSearchField matchToSearchField(String recordField) {
		        return getSearchFieldByRecordField(recordField);
		    }
		};
		
	    GetMemberMedicationsRequest getMemberMedicationsRequest = new GetMemberMedicationsRequest(  
	            startRow, endRow, criterionArray, sortByToOrderByMapper.map(request.getSortBy()),
				GetMemberMedicationAsyncCallback.class.getName());
		
	    // Requires a UserProfile cached under "userProfile" before any fetch; its user id is sent
	    // as the CCMS id.
	    getMemberMedicationsRequest.setCcmsId(((UserProfile)CacheManager.getInstance().get("userProfile")).getUserId().toString());
        getMemberMedicationsRequest.setMemberId(_memberId);
        getMemberMedicationsRequest.setMemberMedicationType(_memberMedicationType);
        // Handle the response
        GetMemberMedicationAsyncCallback asyncCallback = new GetMemberMedicationAsyncCallback (response, requestId, 0, MemberMedicationDS.DS_TYPE, this, getMemberMedicationsRequest, true, false, BusinessServiceType.MEMBER);
        // The request and its callback are handed to the injected service; the callback also
        // receives this request object and the MEMBER service type.
        _memberBusinessService.execute(getMemberMedicationsRequest, asyncCallback);
	}

	/**
	 * Translates a record field name into the search field used for server-side ordering.
	 * Description columns map to their underlying search field, for example
	 * complianceReasonDescription gives COMPLIANCE_REASON. Any name not listed here, such as
	 * frequencyDescription or translatedSource, returns null.
	 */
	private MemberMedicationSearchField getSearchFieldByRecordField(String recordField) {
        if ("comment".equals(recordField)) {
        	return MemberMedicationSearchField.COMMENTS;
        } else if ("complianceReasonDescription".equals(recordField)) {
        	return MemberMedicationSearchField.COMPLIANCE_REASON;
        } else if ("compliant".equals(recordField)) {
        	return MemberMedicationSearchField.COMPLIANT;
        } else if ("compliant".equals(recordField)) {
        	return MemberMedicationSearchField.DOSE;
        } else if ("NDC".equals(recordField)) {
        	return MemberMedicationSearchField.NDC;
        } else if ("medicationDescription".equals(recordField)) {
        	return MemberMedicationSearchField.MEDICATION_NAME;
        } else if ("medicationNdcTcc".equals(recordField)) {
        	return MemberMedicationSearchField.THERAPEUTIC_CLASS;
        } else if ("prescribingProvider".equals(recordField)) {
        	return MemberMedicationSearchField.PRESCRIBING_PROVIDER;
        } else if ("startDate".equals(recordField)) {
        	return MemberMedicationSearchField.START_DATE;
        } else if ("endDate".equals(recordField)) {
        	return MemberMedicationSearchField.END_DATE;
        } else if ("source".equals(recordField)) {
        	return MemberMedicationSearchField.SOURCE;
        } else if ("sensitiveInformation".equals(recordField)) {
        	return MemberMedicationSearchField.SENSITIVE_CATEGORY_ID_LIST;
        }
        
        return null;
    }


	/**
	 * Builds a DTO from the row being removed; the sequence on it decides whether the server is
	 * involved at all.
	 */
	protected void executeRemove (String requestId, DSRequest request, DSResponse response) throws DataException {
        MemberMedicationDTO memberMedication = buildMemberMedicationFromRequestData(request.getData());
        
        // case where member medication was entered but not saved
        if (memberMedication.getMedicationSeq() == null) {
            response.setStatus(RPCResponse.STATUS_SUCCESS);

            MemberMedicationRecord memberMedicationRecord = new MemberMedicationRecord( memberMedication  );

            // set response
            response.setData ( new MemberMedicationRecord[] { memberMedicationRecord } );
            // processResponse completes the request here because no callback will. The return
            // keeps a delete action from being sent for a row the server never stored.
            processResponse(requestId, response);
            return;
        }
	    DeleteMemberMedicationRequest action = new DeleteMemberMedicationRequest();

        action.setMemberMedicationToDelete(memberMedication);
        
        // set up the async callback for the delete
        BusinessServiceFactory.getMemberBusinessService()
                .execute(action, new MedicationDeleteAsyncCallback( response, requestId, this, _presenter ));

	}

	 /**
	 * Handles the update operation for the Member Medication Data Source
	 */
	
	protected void executeUpdate (String requestId, DSRequest request, DSResponse response) throws DataException {

	    // The update DTO comes from MemberMedicationRecord.convertToMemberMedicationDTO, given the
	    // record built from the old values and the changed data as a map, rather than from
	    // buildMemberMedicationFromRequestData.
	    UpdateMemberMedicationRequest action = new UpdateMemberMedicationRequest();
	    
	    if ( request.getOldValues() != null ) {
	                    
            // The old values are wrapped by their JavaScript object.
            MemberMedicationRecord originalRecord = new MemberMedicationRecord (request.getOldValues().getJsObj());
            
            // convert the raw data to a MemberMedicationDTO object that can be sent to the server
            MemberMedicationDTO memberMedication = originalRecord.convertToMemberMedicationDTO(JSOHelper.convertToMap(request.getData()));

            action.setMemberMedicationToUpdate(memberMedication);
	    }
	    
        // call the update action to send the changes to the server
        BusinessServiceFactory.getMemberBusinessService()
                .execute(action, new MedicationUpdateAsyncCallback( response, requestId, this ));

	}



    /**
     * Lets the base data source publish through the bus passed to the constructor.
     */
    @Override
    protected EventBus getEventBus() {
        return _eventBus;
    }



    /**
     * Returns the type that the next fetch will send.
     */
    public MemberMedicationType getMemberMedicationType() {
        return _memberMedicationType;
    }



    /**
     * Changes only what later fetches ask for; records already cached stay until the data is
     * fetched again.
     */
    public void setMemberMedicationType(MemberMedicationType memberMedicationType) {
        this._memberMedicationType = memberMedicationType;
    }



    /**
     * Wraps each DTO in a MemberMedicationRecord, in list order, and loads the records into the
     * client cache. For example, three DTOs give three records, which are cached and returned. An
     * empty list returns an empty array and leaves the existing cache untouched.
     */
    public ListGridRecord[] setDataCache(ArrayList<MemberMedicationDTO> medication) {
        MemberMedicationRecord[] records = new MemberMedicationRecord[] {};
        if(medication.size() > 0) {
            records = new MemberMedicationRecord[medication.size()];
            for (int i = 0; i < medication.size(); i++) {
                records[i] = new MemberMedicationRecord(medication.get(i));
            }
            setCacheData(records);
        }
        return records;
    }

}
