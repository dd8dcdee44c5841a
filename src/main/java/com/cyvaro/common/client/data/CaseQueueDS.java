/*
 * Serves the case queue grid as a read-only SmartGWT data source whose rows come from an
 * asynchronous case business service. The constructor stores the service and the event bus and
 * declares seven non-editable fields, whose names are the record keys the grid binds to. A fetch
 * turns the grid's criteria, row window and sort list into a GetCaseListForUserRequest,
 * translating sort fields through getSearchFieldByRecordField. It then sends that request with a
 * CaseQueueAsyncCallback that carries the response and request id. Add, remove and update only
 * write a debug log line.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.CaseQueueAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.CaseBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetCaseListForUserRequest;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.CaseSearchField;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class CaseQueueDS extends GwtRpcDataSource {

  /**
   * DS_TYPE.
   */
  public static final String DS_TYPE = "CaseQueue";

  /**
   * Event bus given to the constructor and handed out through the getEventBus override.
   */
  private EventBus _eventBus = null;

  /**
   * Every fetch is sent through this service. The constructor stores it without a null check, so a
   * null service fails only when the first fetch reaches the execute call.
   */
  private CaseBusinessServiceAsync _caseBusinessService = null;

  /**
   * Constructor for the CaseQueueDS.
   *
   * @param dataService
   * @param eventBus
   */
  public CaseQueueDS(CaseBusinessServiceAsync dataService, EventBus eventBus) {
    this._caseBusinessService = dataService;

    this._eventBus = eventBus;

    // Every field name carries the caseQueue prefix. getSearchFieldByRecordField matches these
    // exact strings, so renaming a field here needs the same change there, or that column stops
    // mapping to a sort field.
    DataSourceField caseDescr = new DataSourceField(
        "caseQueueCaseDescription", FieldType.TEXT,
        "Case Description");
    caseDescr.setCanEdit(false);

    DataSourceField caseSeq = new DataSourceField("caseQueueCaseSeq",
        FieldType.INTEGER, "Case Sequence");
    caseSeq.setCanEdit(false);
    
    DataSourceField caseStatus = new DataSourceField(
        "caseQueueCaseStatusDescription", FieldType.TEXT,
        "Case Status");
    caseStatus.setCanEdit(false);

    DataSourceField memberIdField = new DataSourceField(
        "caseQueueMemberId", FieldType.TEXT, "Member Id");
    memberIdField.setCanEdit(false);
    
    DataSourceDateField caseCreatedField = new DataSourceDateField("caseQueueCreatedDate", "Created Date");
    caseCreatedField.setCanEdit(false);

    DataSourceField memberField = new DataSourceField(
        "caseQueueMemberName", FieldType.TEXT, "Member");
    memberField.setCanEdit(false);
    
    DataSourceField userField = new DataSourceField(
        "caseQueueUserName", FieldType.TEXT, "User");
    userField.setCanEdit(false);

    this.setFields(caseDescr, caseSeq, caseStatus, memberIdField,
        caseCreatedField, memberField, userField);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.cyvaro.common.client.core.data.GwtRpcDataSource#executeAdd(java.lang.
   * String, com.smartgwt.client.data.DSRequest,
   * com.smartgwt.client.data.DSResponse)
   */
  @Override
  protected void executeAdd(String requestId, DSRequest request,
      DSResponse response) throws DataException {

    // Writes only a debug message and leaves the request and response untouched.
    GwtLogger.debug("CaseQueueDS.transformRequest.ADD !NOT IMPL'd");

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.cyvaro.common.client.core.data.GwtRpcDataSource#executeFetch(java.lang.
   * String, com.smartgwt.client.data.DSRequest,
   * com.smartgwt.client.data.DSResponse)
   */
  @Override
  protected void executeFetch(String requestId, DSRequest request,
      DSResponse response) throws DataException {

    // The base class helper converts the grid criteria into Filter objects before they are placed
    // in the service request.
    ArrayList<Filter> criterionArray = this.getCriterionArray(request
        .getCriteria());

    String fullSortString = request.getAttributeAsString("sortBy");

    // The row window comes from base class helpers. The same startRow and endRow go into both the
    // service request and the callback, so both work with the same page bounds.
    int startRow = this.getStartRow(request);
    int endRow = this.getEndRow(request);

    GwtLogger.debug("CaseQueueDS.transformRequest.FETCH Starting:" + startRow
        + ", ending:" + endRow + " sort: [" + fullSortString + "], criteria: ["
        + criterionArray + "]");

    // mapper to convert between SmartGWT sort parameters to what server side is
    // expecting for ordering
    SortByToOrderByMapper<CaseSearchField> sortByToOrderByMapper = new SortByToOrderByMapper<CaseSearchField>() {

      // Passes each grid sort field name to getSearchFieldByRecordField, so a caseQueueMemberName
      // column sorts by MEMBER_NAME.
      @Override
      public CaseSearchField matchToSearchField(final String recordField) {
        return getSearchFieldByRecordField(recordField);
      }
    };

    GetCaseListForUserRequest gwtRpcRequest = null;

    // Besides paging, filters and ordering, the request carries the callback's class name as a
    // plain string.
    gwtRpcRequest = new GetCaseListForUserRequest(startRow, endRow,
        criterionArray, sortByToOrderByMapper.map(request.getSortBy()),
        CaseQueueAsyncCallback.class.getName());

    // executeFetch never writes to response itself. It passes response, requestId and the row
    // window to CaseQueueAsyncCallback, together with this data source and the request just built.
    this._caseBusinessService.execute(gwtRpcRequest,
        new CaseQueueAsyncCallback(endRow, response, requestId, startRow,
            DS_TYPE, this, gwtRpcRequest, true, false,
            BusinessServiceType.CASE));
  }

  /**
   * Maps a record field name to the matching case search field.
   * 
   * @param recordField
   * @return the search field, or null if the field is not sortable
   */
  private CaseSearchField getSearchFieldByRecordField(final String recordField) {

    // For example, caseQueueCaseDescription maps to CASE_DESCRIPTION. caseQueueCaseSeq,
    // caseQueueMemberId and caseQueueUserName match none of these checks and fall through to null.
    if ("caseQueueCaseDescription".equals(recordField)) {
      return CaseSearchField.CASE_DESCRIPTION;
    }

    if ("caseQueueCaseStatusDescription".equals(recordField)) {
      return CaseSearchField.CASE_STATUS;
    }

    if ("caseQueueCaseTypeDescription".equals(recordField)) {
      return CaseSearchField.CASE_TYPE;
    }

    if ("caseQueueMemberName".equals(recordField)) {
      return CaseSearchField.MEMBER_NAME;
    }

    if ("caseQueueCreatedDate".equals(recordField)) {
      return CaseSearchField.CREATED_DATE;
    }

    // A null result means the field has no server-side ordering counterpart.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.cyvaro.common.client.core.data.GwtRpcDataSource#executeRemove(java.lang
   * .String, com.smartgwt.client.data.DSRequest,
   * com.smartgwt.client.data.DSResponse)
   */
  @Override
  protected void executeRemove(String requestId, DSRequest request,
      DSResponse response) throws DataException {

    GwtLogger.debug("CaseQueueDS.transformRequest.ADD !NOT IMPL'd");

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.cyvaro.common.client.core.data.GwtRpcDataSource#executeUpdate(java.lang
   * .String, com.smartgwt.client.data.DSRequest,
   * com.smartgwt.client.data.DSResponse)
   */
  @Override
  protected void executeUpdate(String requestId, DSRequest request,
      DSResponse response) throws DataException {

    GwtLogger.debug("CaseQueueDS.transformRequest.ADD !NOT IMPL'd");

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.cyvaro.common.client.core.data.GwtRpcDataSource#getEventBus()
   */
  @Override
  protected EventBus getEventBus() {
    // Returns whatever bus was passed to the constructor, which may be null.
    return this._eventBus;
  }
}
