/*
 * Backs a SmartGWT grid of one member's conditions by turning each data-source operation into a
 * business-service RPC action. The constructor declares fourteen read-only fields, and four of
 * them (memberId, conditionCode, sourceCode, identifiedDate) together form the primary key. Fetch
 * asks the injected service for every condition of the member id fixed at construction. Update and
 * add each build a MemberConditionDTO and send it through the service from BusinessServiceFactory
 * instead. A callback object holding the DSResponse and request id receives each RPC result, while
 * remove does nothing but log.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.CreateMemberConditionRequest;
import com.cyvaro.common.shared.service.action.GetMemberConditionRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberConditionRequest;
import com.cyvaro.memberchart.client.callback.ConditionAddAsyncCallback;
import com.cyvaro.memberchart.client.callback.ConditionUpdateAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetMemberConditionAsyncCallback;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalHistoryProfileDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class MemberConditionDS extends GwtRpcDataSource {
	public static final String DS_TYPE = "MemberConditionDS";

	/**
	 * Member Business Service for action requests from this DataSource
	 */
	private MemberBusinessServiceAsync _memberBusinessService = null;

	/**
	 * The event bus.
	 */
	private EventBus _eventBus = null;

	/**
	 * Member whose conditions each fetch asks for; it is set once in the constructor, so one
	 * instance serves one member, whereas update and add take the member id from the record data.
	 */
	private String _memberId;

	/**
	 * Field objects are kept as members so executeUpdate can read attribute names through
	 * getName(), keeping those names tied to the declared fields.
	 */
	DataSourceTextField memberIdField;
	DataSourceTextField conditionCodeField;
	DataSourceTextField conditionNameField;
	DataSourceBooleanField confirmedField;
	DataSourceBooleanField deniedField;
	DataSourceTextField sourceCodeField;
	DataSourceTextField sourceNameField;
	DataSourceTextField driverField;
	DataSourceIntegerField identifiedByField;
	DataSourceDateField identifiedDateField;
	DataSourceDateField rowCreatedField;
    DataSourceBooleanField moduleField;
    DataSourceTextField conditionLetterField;
    DataSourceTextField sensitiveInfoField;

    /**
     * Stores the service, bus and member id before declaring fields; every field is marked
     * non-editable here.
     */
    public MemberConditionDS( MemberBusinessServiceAsync dataService, EventBus eventBus, MemberMedicalHistoryProfileDTO profile, String memberId) {
		this._memberBusinessService = dataService;
		this._eventBus = eventBus;
		this._memberId = memberId;

		// Allow multiple sorts of the data by setting this flag
		setCanMultiSort(true);

		// memberId, conditionCode, sourceCode and identifiedDate are each flagged as primary key,
		// so a record is identified by the four together and their old values must be present for
		// an update.
		memberIdField = new DataSourceTextField("memberId");
		memberIdField.setCanEdit(false);
		memberIdField.setPrimaryKey(true);
		memberIdField.setHidden( false );

		conditionCodeField = new DataSourceTextField("conditionCode");
		conditionCodeField.setCanEdit(false);
		conditionCodeField.setPrimaryKey(true);
		conditionCodeField.setHidden( false );

		sourceCodeField = new DataSourceTextField("sourceCode");
		sourceCodeField.setCanEdit(false);
		sourceCodeField.setPrimaryKey(true);
		sourceCodeField.setHidden( false );

		identifiedDateField = new DataSourceDateField("identifiedDate");
		identifiedDateField.setCanEdit(false);
		identifiedDateField.setPrimaryKey(true);
		identifiedDateField.setHidden( false );

		// Fields built with a second argument get that string as their title; the others get no
		// title here.
		conditionNameField = new DataSourceTextField("conditionName", "Condition");
		conditionNameField.setCanEdit(false);

		confirmedField = new DataSourceBooleanField("confirmed", "Confirmed");
		confirmedField.setCanEdit(false);

		deniedField = new DataSourceBooleanField("denied","Denied");
		deniedField.setCanEdit(false);

		sourceNameField = new DataSourceTextField("sourceName", "Source");
		sourceNameField.setCanEdit(false);

        driverField = new DataSourceTextField("driver","Driver");
        driverField.setCanEdit(false);

		identifiedByField = new DataSourceIntegerField("identifiedBy");
		identifiedByField.setCanEdit(false);
		identifiedByField.setHidden( false );

        // The attribute name is "confirmedLetter", not the Java field's name; it must equal
        // MemberConditionRecord.MEMBER_CONDITION_LETTER for record values to land in this field.
        conditionLetterField = new DataSourceTextField("confirmedLetter");
        conditionLetterField.setCanEdit(false);
        conditionLetterField.setHidden(false);

        // rowCreated and module are hidden yet still declared, so their values stay on grid
        // records and executeUpdate can read them back.
        rowCreatedField = new DataSourceDateField("rowCreated");
        rowCreatedField.setCanEdit(false);
        rowCreatedField.setHidden( true );

        moduleField = new DataSourceBooleanField("module","Module");
        moduleField.setCanEdit(false);
        moduleField.setHidden(true);

        sensitiveInfoField = new DataSourceTextField("sensitiveInfo");
        sensitiveInfoField.setCanEdit(false);
        sensitiveInfoField.setHidden(false);

		// The order of this list is the data source's field order, with identifiedDate placed
		// third.
		setFields(memberIdField, conditionCodeField, identifiedDateField, conditionNameField, confirmedField, deniedField,
				sourceCodeField, sourceNameField, driverField, identifiedByField, rowCreatedField, moduleField, conditionLetterField, sensitiveInfoField);
	}

	@Override
	protected void executeFetch(String requestId, final DSRequest request, final DSResponse response) throws DataException {
		// Request criteria are not used; the action always carries _memberId plus the callback's
		// class name.
		GetMemberConditionRequest action = new GetMemberConditionRequest(this._memberId, GetMemberConditionAsyncCallback.class.getName());
        // The callback gets the response and request id so it can complete the pending SmartGWT
        // request when the RPC returns; the other arguments are passed through as they stand.
        this._memberBusinessService
        		.execute(action, new GetMemberConditionAsyncCallback(response, requestId,  0, "MemberCondition",
        				this, action, true, false, BusinessServiceType.MEMBER) );
	}

	@Override
	protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
		// removal is not supported; the request is only logged
		GwtLogger.debug("MemberConditionDSDS.transformRequest.REMOVE !NOT IMPL'd" );
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
		// Builds the update from the merged record rather than the raw request data, so fields the
		// user did not touch still carry their values.
		UpdateMemberConditionRequest action = new UpdateMemberConditionRequest();
		// Example: oldValues {conditionCode:"A", driver:"1"} with data {driver:"2"} yields a
		// record {conditionCode:"A", driver:"2"}.
		ListGridRecord originalRecord = getEditedRecord(request);

		// Only code, driver, identifiedBy, memberId, module, sourceCode and confirmedLetter are
		// copied as-is, plus the two dates below; conditionName, confirmed, denied, sourceName and
		// sensitiveInfo are not put into the update DTO.
		MemberConditionDTO dto = new MemberConditionDTO();
		dto.setConditionCode(originalRecord.getAttribute( conditionCodeField.getName()));
		dto.setDriverScoreAsString(originalRecord.getAttribute( driverField.getName() ));
		dto.setIdentifiedBy( originalRecord.getAttributeAsInt( identifiedByField.getName()));
		dto.setMemberId( originalRecord.getAttribute( memberIdField.getName()));
		dto.setModule(originalRecord.getAttributeAsBoolean( moduleField.getName()));
		dto.setSourceCode(originalRecord.getAttribute( sourceCodeField.getName()));
        dto.setMemberConfirmed(originalRecord.getAttribute( conditionLetterField.getName()));

		// Dates go to the server as strings: rowCreated date-only and identifiedDate with time, in
		// the formats the MemberConditionRecord constructor parses back with the matching
		// CalendarUtil methods.
		String rowCreated = CalendarUtil.convertDateToMMddyyyyString( originalRecord.getAttributeAsDate( rowCreatedField.getName() ));
		dto.setRowCreatedAsString(rowCreated);

		String indentifiedDateAndTimeAsString = CalendarUtil.convertDateToMMddyyyyhhmmaString( originalRecord.getAttributeAsDate(identifiedDateField.getName() ));
		dto.setIdentifiedDateAndTimeAsString(indentifiedDateAndTimeAsString);

 	 	action.setMemberConditionToUpdate(dto);
 	 	// The update is sent through BusinessServiceFactory's service, not the
 	 	// _memberBusinessService passed to the constructor.
 	 	BusinessServiceFactory.getMemberBusinessService().
 	 		execute(action, new ConditionUpdateAsyncCallback(response, requestId, this));
	}

	@Override
	protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
		CreateMemberConditionRequest action = new CreateMemberConditionRequest();
		// Add reads the raw request data with no oldValues merge, so only attributes present in
		// the new data reach the DTO.
		MemberConditionDTO dto = buildMemberConditionFromRequestData( request.getData() );
 	 	action.setMemberConditionToAdd(dto);
 	 	BusinessServiceFactory.getMemberBusinessService().
 	 		execute(action, new ConditionAddAsyncCallback(response, requestId, this));
	}

	/**
	 * Reads attributes by MemberConditionRecord's names. Dates are taken as whatever string the
	 * attribute holds, with no CalendarUtil formatting as in executeUpdate, and module and
	 * sensitiveInfo are not read.
	 */
	private MemberConditionDTO buildMemberConditionFromRequestData( JavaScriptObject data) {
        MemberConditionDTO dto = new MemberConditionDTO();

        dto.setConditionCode( JSOHelper.getAttribute( data, MemberConditionRecord.MEMBER_CONDITION_CODE) );
        dto.setConditionName(JSOHelper.getAttribute( data, MemberConditionRecord.MEMBER_CONDITION_NAME) );
        dto.setConfirmed(JSOHelper.getAttributeAsBoolean( data, MemberConditionRecord.MEMBER_CONDITION_CONFIRMED) );
        dto.setDenied(JSOHelper.getAttributeAsBoolean( data, MemberConditionRecord.MEMBER_CONDITION_DENIED) );
        dto.setDriverScoreAsString(JSOHelper.getAttribute( data, MemberConditionRecord.MEMBER_CONDITION_DRIVER) );
        dto.setMemberId(JSOHelper.getAttribute( data, MemberConditionRecord.MEMBER_CONDITION_MEMBER_ID) );
        dto.setSourceCode(JSOHelper.getAttribute( data, MemberConditionRecord.MEMBER_CONDITION_SOURCE_CODE) );
        dto.setSourceName(JSOHelper.getAttribute( data, MemberConditionRecord.MEMBER_CONDITION_SOURCE_NAME) );
        dto.setIdentifiedDateAndTimeAsString(JSOHelper.getAttribute( data, MemberConditionRecord.MEMBER_CONDITION_IDENTIFIED_DATE) );
        dto.setIdentifiedBy(JSOHelper.getAttributeAsInt( data, MemberConditionRecord.MEMBER_CONDITION_IDENTIFIED_BY) );
        dto.setRowCreatedAsString(JSOHelper.getAttribute( data, MemberConditionRecord.MEMBER_CONDITION_ROW_CREATED) );
        dto.setMemberConfirmed(JSOHelper.getAttribute( data, MemberConditionRecord.MEMBER_CONDITION_LETTER) );
		return dto;
	}

	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}

	/**
	 * Merges the before-edit values with the submitted changes into a fresh record; the order
	 * matters because later apply calls overwrite earlier ones.
	 */
	private ListGridRecord getEditedRecord(DSRequest request) {
		// SmartGWT puts the record as it was before editing under "oldValues" on an update
		// request.
		JavaScriptObject oldValues = request.getAttributeAsJavaScriptObject("oldValues");
		ListGridRecord newRecord = new ListGridRecord();
		// Copies the old values first so the edited values in data, applied next, win for any key
		// present in both.
		JSOHelper.apply(oldValues, newRecord.getJsObj());
		JavaScriptObject data = request.getData();
		JSOHelper.apply(data, newRecord.getJsObj());
		return newRecord;
	}

}
