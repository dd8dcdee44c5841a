/*
 * Supplies a read-only SmartGWT grid with one member's consent history. The constructor declares
 * thirteen display-only columns whose names match the attribute keys that
 * MemberConsentHistoryRecord writes, so records built from history DTOs fill these columns
 * directly. executeFetch sends a single history request for the member ID stored at construction
 * and ignores the request's criteria, and the callback then fills the response.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberConsentHistoryRequest;
import com.cyvaro.memberchart.client.callback.GetMemberConsentHistoryAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberConsentPresenter;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.types.FieldType;

/**
 * Read-only client side data source for a member's consent history.
 */
public class MemberConsentHistoryDS extends GwtRpcDataSource
{
  /**
   * Type name passed to the fetch callback together with this data source and the request.
   */
  public static final String DS_TYPE = "MemberConsentHistoryDS";

  /**
   * The service that executeFetch calls with the history request.
   */
  private MemberBusinessServiceAsync _memberBusinessService = null;
  /**
   * Handed back to the base class through getEventBus.
   */
  private EventBus _eventBus = null;

  // member ID needed to fetch
  private String _memberId;

  // SmartGWT Data Fields
  private DataSourceTextField memberIdField;
  private DataSourceTextField consentCategoryCodeField;
  private DataSourceTextField consentCategoryNameField;
  private DataSourceTextField consentRequiredField;
  private DataSourceTextField consentProvidedField;

  private DataSourceDateField startDateField;
  private DataSourceDateField endDateField;

  private DataSourceTextField stateField;

  private DataSourceTextField attachmentRepositoryIdField;
  private DataSourceTextField identifiedByField;

  private DataSourceTextField actionField;

  // Constructor
  public MemberConsentHistoryDS(MemberBusinessServiceAsync dataService, EventBus eventBus, MemberConsentPresenter presenter,
      String memberId) {
    // save data service and event bus
    _memberBusinessService = dataService;
    _eventBus = eventBus;

    _memberId = memberId;

    // Lets the history grid sort on several columns at once.
    setCanMultiSort(true);

    // Columns are plain DataSourceField objects with an explicit FieldType. Their underscore names
    // equal the constants in MemberConsentHistoryRecord, and those constants are what bind record
    // values to these columns.
    DataSourceField actionDateField = new DataSourceField("action_date", FieldType.DATE, "Action Date");
    actionDateField.setCanEdit(false);

    // Time is a text column kept separate from the date column; the record fills it with a time
    // string derived from the DTO's 24-hour date-time value.
    DataSourceField actionTimeField = new DataSourceField("action_time", FieldType.TEXT, "Time");
    actionTimeField.setCanEdit(false);

    DataSourceField actionByUserField = new DataSourceField("action_by_user", FieldType.TEXT, "User");
    actionByUserField.setCanEdit(false);

    DataSourceField actionCodeField = new DataSourceField("action_code", FieldType.TEXT, "Action");
    actionCodeField.setCanEdit(false);

    DataSourceField categoryNameField = new DataSourceField("category_name", FieldType.TEXT, "Category");
    categoryNameField.setCanEdit(false);

    DataSourceField consentRequiredField = new DataSourceField("consent_required", FieldType.TEXT, "Consent Required");
    consentRequiredField.setCanEdit(false);

    DataSourceField consentProvidedField = new DataSourceField("consent_provided", FieldType.TEXT, "Consent Provided");
    consentProvidedField.setCanEdit(false);

    // Labelled "Entry Date", the same label as the start date in MemberConsentDS.
    DataSourceField startDateField = new DataSourceField("start_date", FieldType.DATE, "Entry Date");
    startDateField.setCanEdit(false);

    DataSourceField endDateField = new DataSourceField("end_date", FieldType.DATE, "End Date");
    endDateField.setCanEdit(false);

    DataSourceField stateField = new DataSourceField("state", FieldType.TEXT, "State");
    stateField.setCanEdit(false);

    DataSourceField commentsField = new DataSourceField("comments", FieldType.TEXT, "Comments");
    commentsField.setCanEdit(false);

    // Shown as a visible "Attachment" column here, while MemberConsentDS keeps its attachment ID
    // hidden.
    DataSourceField attachmentRepositoryIdField = new DataSourceField("attachment_repository_id", FieldType.TEXT, "Attachment");
    attachmentRepositoryIdField.setCanEdit(false);

    // The only hidden column; the record still stores the value under this key.
    DataSourceField identifiedByField = new DataSourceField("identified_by", FieldType.TEXT, "Identified By");
    identifiedByField.setCanEdit(false);
    identifiedByField.setHidden(true);

    // Set fields
    setFields(actionDateField, actionTimeField, actionByUserField, actionCodeField, categoryNameField, consentRequiredField,
        consentProvidedField, startDateField, endDateField, stateField, commentsField, attachmentRepositoryIdField, identifiedByField);
  }

  /*
   * Execute Fetch data - calls business service and stores results via async callback.
   *
   * @see com.cyvaro.common.client.core.data.GwtRpcDataSource#executeFetch(java.lang.String, com.smartgwt.client.data.DSRequest,
   * com.smartgwt.client.data.DSResponse)
   */
  @Override
  protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException {

    // Only the stored member ID is sent, so every fetch returns the member's whole history
    // whatever the criteria say.
    GetMemberConsentHistoryRequest action = new GetMemberConsentHistoryRequest(_memberId, GetMemberConsentHistoryAsyncCallback.class.getName());
    // Unlike the consent fetch callbacks, this callback receives no view.
    _memberBusinessService.execute(action, new GetMemberConsentHistoryAsyncCallback(response, requestId, 0, DS_TYPE, this, action, true, false,
        BusinessServiceType.MEMBER));
  }

  /*
   * Execute Add data - NOT IMPLEMENTED, only logs.
   *
   * @see com.cyvaro.common.client.core.data.GwtRpcDataSource#executeAdd(java.lang.String, com.smartgwt.client.data.DSRequest,
   * com.smartgwt.client.data.DSResponse)
   */
  @Override
  protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
    GwtLogger.debug("MemberConsentHistoryDSDS.executeAdd !NOT IMPL'd");
  }

  /*
   * Execute Remove data - NOT IMPLEMENTED, only logs.
   *
   * @see com.cyvaro.common.client.core.data.GwtRpcDataSource#executeRemove(java.lang.String, com.smartgwt.client.data.DSRequest,
   * com.smartgwt.client.data.DSResponse)
   */
  @Override
  protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
    GwtLogger.debug("MemberConsentHistoryDSDS.executeRemove !NOT IMPL'd");
  }

  /*
   * Execute Update data - NOT IMPLEMENTED, only logs.
   *
   * @see com.cyvaro.common.client.core.data.GwtRpcDataSource#executeUpdate(java.lang.String, com.smartgwt.client.data.DSRequest,
   * com.smartgwt.client.data.DSResponse)
   */
  @Override
  protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
    GwtLogger.debug("MemberConsentHistoryDSDS.executeUpdate !NOT IMPL'd");
  }

  @Override
  protected EventBus getEventBus() {
    // Supplies the event bus given to the constructor to the base class.
    return _eventBus;
  }
}
