/*
 * Backs a SmartGWT grid of one member's consent records. It turns fetch, add and update requests
 * into asynchronous calls on the member business service, and the callbacks handed to those calls
 * complete the SmartGWT response. The constructor fixes the member ID, the view and the field
 * layout. executeFetch picks an all-categories request or a single-category request from the fetch
 * criteria. executeAdd and executeUpdate rebuild a consent DTO from the record data, and update
 * first merges the grid's old values with the edited ones so that fields the user left alone still
 * reach the DTO.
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
import com.cyvaro.common.shared.service.action.CreateMemberConsentRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentByCategoryRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberConsentRequest;
import com.cyvaro.memberchart.client.callback.ConsentAddAsyncCallback;
import com.cyvaro.memberchart.client.callback.ConsentUpdateAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetAllMemberConsentAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetMemberConsentAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberConsentView;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;
import com.mckesson.mhs.cmp.dto.shared.types.MemberConsentProvidedType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class MemberConsentDS extends GwtRpcDataSource {
  /**
   * Type name passed to both fetch callbacks together with this data source and the request.
   */
  public static final String DS_TYPE = "MemberConsentDS";

  /**
   * Used only by executeFetch; add and update obtain their service from BusinessServiceFactory
   * instead.
   */
  private MemberBusinessServiceAsync _memberBusinessService = null;
  /**
   * Handed back to the base class through getEventBus.
   */
  private EventBus _eventBus = null;

  // member ID needed to fetch
  private String _memberId;

  // View, needed for callbacks.
  private MemberConsentView _view;

  // SmartGWT Data Fields
  private DataSourceTextField memberIdField;
  private DataSourceTextField consentCategoryCodeField;
  private DataSourceTextField consentCategoryNameField;
  private DataSourceTextField consentRequiredField;
  private DataSourceTextField consentProvidedField;

  /**
   * Typed as date fields so records hold Date values, which executeUpdate reads with
   * getAttributeAsDate before converting them to strings for the DTO.
   */
  private DataSourceDateField startDateField;
  private DataSourceDateField endDateField;

  private DataSourceTextField stateField;
  private DataSourceTextField commentsField;

  /**
   * Hidden, read-only fields that ride along in each record so add and update can pass them back
   * to the service.
   */
  private DataSourceTextField attachmentRepositoryIdField;
  private DataSourceTextField identifiedByField;

  /**
   * Display-only column; neither buildMemberConsentFromRequestData nor executeUpdate reads a value
   * for it.
   */
  private DataSourceTextField actionField;

  // Constructor
  public MemberConsentDS(MemberBusinessServiceAsync dataService,
                         EventBus eventBus,
                         String memberId,
                         MemberConsentView view) {

    // save data service and event bus
    _memberBusinessService = dataService;
    _eventBus = eventBus;

    _memberId = memberId;
    _view     = view;

    // Lets bound grids sort on several columns at once.
    setCanMultiSort(true);

    // Member ID, category code and start date are all marked as primary key fields, so a record is
    // identified by the three together.
    memberIdField = new DataSourceTextField("memberId");
    memberIdField.setCanEdit(false);
    memberIdField.setHidden(true);
    memberIdField.setPrimaryKey(true);

    consentCategoryCodeField = new DataSourceTextField("consentCategoryCode");
    consentCategoryCodeField.setCanEdit(false);
    consentCategoryCodeField.setHidden(true);
    consentCategoryCodeField.setPrimaryKey(true);

    // Labelled "Entry Date" in the grid; it stays editable even though it is part of the key.
    startDateField = new DataSourceDateField("startDate", "Entry Date");
    startDateField.setCanEdit(true);
    startDateField.setPrimaryKey(true);

    endDateField = new DataSourceDateField("endDate", "End Date");
    endDateField.setCanEdit(true);

    stateField = new DataSourceTextField("consentState", "Consent State");
    stateField.setHidden(false);
    stateField.setCanEdit(false);

    commentsField = new DataSourceTextField("consentComments", "Comments");
    commentsField.setHidden(false);
    commentsField.setCanEdit(true);

    consentCategoryNameField = new DataSourceTextField("consentCategoryName", "Category");
    consentCategoryNameField.setCanEdit(false);

    consentRequiredField = new DataSourceTextField("consentRequiredDesc", "Consent Required");
    consentRequiredField.setCanEdit(false);

    consentProvidedField = new DataSourceTextField("consentProvided", "Consent Provided");
    consentProvidedField.setCanEdit(true);
    // Restricts edits to the strings "Yes" and "No", the names later passed to
    // MemberConsentProvidedType.valueOf in add and update.
    consentProvidedField.setValueMap("Yes", "No");

    attachmentRepositoryIdField = new DataSourceTextField("attachmentRepositoryId");
    attachmentRepositoryIdField.setHidden(true);
    attachmentRepositoryIdField.setCanEdit(false);

    identifiedByField = new DataSourceTextField("identifiedBy");
    identifiedByField.setHidden(true);
    identifiedByField.setCanEdit(false);

    // The order given to setFields below sets the default column order of grids bound to this data
    // source.
    actionField = new DataSourceTextField("downloadAction", "Action");
    actionField.setCanEdit(false);

    // Set fields
    setFields(memberIdField, consentCategoryCodeField, consentCategoryNameField, consentRequiredField, consentProvidedField, startDateField,
              endDateField, stateField, commentsField, attachmentRepositoryIdField, identifiedByField, actionField);
  }

  @Override
  protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException
  {

    // Callers must put consentCategoryCode in the fetch criteria, because categoryCode is
    // dereferenced by the equals call below.
    Criteria criteria = request.getCriteria();
    String categoryCode = criteria.getAttributeAsString("consentCategoryCode");
    // 'ALL_CATEGORIES' fetches the consents of every category
    if (categoryCode.equals("ALL_CATEGORIES"))
    {
      // The sentinel itself is sent as the category code, and the callback's class name travels
      // with the request; the callback also receives the view so it can update it when results
      // arrive.
      GetMemberConsentRequest action = new GetMemberConsentRequest(_memberId, categoryCode, GetAllMemberConsentAsyncCallback.class.getName());
      _memberBusinessService.execute(action, new GetAllMemberConsentAsyncCallback(response, requestId, 0, DS_TYPE, this, action, true, false,
          BusinessServiceType.MEMBER, _view));
    }
    else
    {
      // otherwise fetch the consent of just the given category
      GetMemberConsentByCategoryRequest action = new GetMemberConsentByCategoryRequest(_memberId, categoryCode, GetMemberConsentAsyncCallback.class.getName());
      // Same call shape as the all-categories branch, but with the by-category request and its own
      // callback type.
      _memberBusinessService.execute(action, new GetMemberConsentAsyncCallback(response, requestId, 0, DS_TYPE, this, action, true, false,
          BusinessServiceType.MEMBER, _view));
    }
  }

  /*
   * Execute Add data - calls business service and stores results via
   * async callback.
   *
   *  @see com.cyvaro.common.client.core.data.GwtRpcDataSource#executeAdd(java.lang.String, com.smartgwt.client.data.DSRequest,
   * com.smartgwt.client.data.DSResponse)
   */
  @Override
  protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
  {

    // Reads only the new record data; unlike update there are no old values to merge, so any field
    // missing from the added record stays unset on the DTO.
    MemberConsentDTO dto = buildMemberConsentFromRequestData(request.getData());

    // Validate - make sure member ID is not null
    if (dto.getMemberId() == null || dto.getMemberId().length() == 0)
    {
      // Nothing to add; answer the request and invalidate the cache
      response.setStatus(0);
      // With no member ID the service is never called; the request is answered locally and bound
      // components are told to drop their cached rows and refetch.
      response.setInvalidateCache(true);

      // Process Response
      processResponse(requestId, response);
    }
    else
    {
      // Built with the no-argument constructor and a setter, unlike the fetch requests, which also
      // carry a callback class name.
      CreateMemberConsentRequest action = new CreateMemberConsentRequest();
      action.setMemberConsentToAdd(dto);
      // ConsentAddAsyncCallback receives the response and request ID so it can finish this request
      // when the create call returns.
      BusinessServiceFactory.getMemberBusinessService().execute(action,
          new ConsentAddAsyncCallback(response, requestId, this));
    }
  }

  /*
   * Execute Remove data - NOT IMPLEMENTED, only logs.
   *
   * @see com.cyvaro.common.client.core.data.GwtRpcDataSource#executeRemove(java.lang.String, com.smartgwt.client.data.DSRequest,
   * com.smartgwt.client.data.DSResponse)
   */
  @Override
  protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
  {
    GwtLogger.debug("MemberConsentDSDS.executeRemove !NOT IMPL'd");
  }

  /*
   * Execute Update data - calls business service and stores results via
   * async callback.
   *
   *  @see com.cyvaro.common.client.core.data.GwtRpcDataSource#executeUpdate(java.lang.String, com.smartgwt.client.data.DSRequest,
   * com.smartgwt.client.data.DSResponse)
   */
  @Override
  protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
  {
    // Filled with the DTO at the end, once every value has been copied from the merged record.
    final UpdateMemberConsentRequest action = new UpdateMemberConsentRequest();

    // grab values from the edited record..
    final ListGridRecord originalRecord = getEditedRecord(request);
    // Built from the merged record rather than the raw request data, so unchanged columns keep
    // their stored values.
    final MemberConsentDTO dto = new MemberConsentDTO();

    // Can NOT be updated
    dto.setConsentCategoryCode(originalRecord.getAttribute(consentCategoryCodeField.getName()));

    // Not editable in the grid, but copied so the service receives the full consent.
    dto.setConsentCategoryName(originalRecord.getAttribute(consentCategoryNameField.getName()));

    // Can be updated
    String startDate = CalendarUtil.convertDateToMMddyyyyhhmmaString(originalRecord.getAttributeAsDate(this.startDateField.getName()));
    // Dates go to the service as strings produced by CalendarUtil, in the same way as in
    // buildMemberConsentFromRequestData.
    dto.setConsentStartDateAsString(startDate);

    String endDate = CalendarUtil.convertDateToMMddyyyyhhmmaString(originalRecord.getAttributeAsDate(this.endDateField.getName()));
    dto.setConsentEndDateAsString(endDate);

    // When the attribute is absent, setConsentProvided is skipped and the DTO keeps its own
    // default.
    String consentProvidedValue = originalRecord.getAttribute(consentProvidedField.getName());
    if (consentProvidedValue != null)
    {
      dto.setConsentProvided(MemberConsentProvidedType.valueOf(consentProvidedValue));
    }

    dto.setConsentRequiredDesc(originalRecord.getAttribute(consentRequiredField.getName()));

    // The attachment ID is copied only for consents marked Yes. For example, a record edited from
    // Yes to No sends no attachment ID, whereas executeAdd copies it regardless of the answer.
    if (dto.getConsentProvided() == MemberConsentProvidedType.Yes)
    {
      dto.setAttachmentRepositoryId(originalRecord.getAttribute(this.attachmentRepositoryIdField.getName()));
    }

    // Cannot be edited, but save anyway
    dto.setIdentifiedBy(originalRecord.getAttributeAsInt(this.identifiedByField.getName()));

    // These should stay the same, but go ahead and save anyway
    dto.setMemberId(originalRecord.getAttribute(this.memberIdField.getName()));
    // State is read-only in the grid, so this is normally the fetched value.
    dto.setConsentState(originalRecord.getAttribute(this.stateField.getName()));
    // Comments are editable in the grid, so this can be a new value even though it sits with the
    // unchanged fields.
    dto.setConsentComments(originalRecord.getAttribute(this.commentsField.getName()));

    action.setMemberConsentToUpdate(dto);
    // ConsentUpdateAsyncCallback finishes the SmartGWT request with the response and request ID
    // when the update returns.
    BusinessServiceFactory.getMemberBusinessService().execute(action, new ConsentUpdateAsyncCallback(response, requestId, this));
  }

  @Override
  protected EventBus getEventBus() {
    // Supplies the event bus given to the constructor to the base class.
    return _eventBus;
  }

  // Helper method: merge the old values and the edited data into one record
  private ListGridRecord getEditedRecord(DSRequest request)
  {

    // oldValues
    JavaScriptObject oldValues = request.getAttributeAsJavaScriptObject("oldValues");

    // A fresh record is filled in two passes, so neither the old values nor the request data are
    // modified.
    ListGridRecord newRecord = new ListGridRecord();
    // The old values go in first to supply every column of the row as it was before editing.
    JSOHelper.apply(oldValues, newRecord.getJsObj());

    // current value
    JavaScriptObject data = request.getData();
    // The edited values are applied second and overwrite matching keys. For example, old
    // {consentProvided:"No", consentComments:"a"} plus data {consentProvided:"Yes"} yields
    // consentProvided "Yes" and consentComments "a".
    JSOHelper.apply(data, newRecord.getJsObj());

    return newRecord;
  }

  // Helper method: build the consent DTO from the request data
  private MemberConsentDTO buildMemberConsentFromRequestData(JavaScriptObject data)
  {

    // Attribute names here are the field names declared in the constructor, so a renamed field
    // must be renamed here too.
    MemberConsentDTO dto = new MemberConsentDTO();
    dto.setMemberId(JSOHelper.getAttribute(data, "memberId"));
    // identifiedBy is read as an int, matching what executeUpdate sets.
    dto.setIdentifiedBy(JSOHelper.getAttributeAsInt(data, "identifiedBy"));
    dto.setConsentCategoryCode(JSOHelper.getAttribute(data, "consentCategoryCode"));
    dto.setConsentCategoryName(JSOHelper.getAttribute(data, "consentCategoryName"));
    // As in update, a missing value leaves consentProvided unset, and any other value goes through
    // valueOf.
    String consentProvidedValue = JSOHelper.getAttribute(data, "consentProvided");
    if (consentProvidedValue != null)
    {
      dto.setConsentProvided(MemberConsentProvidedType.valueOf(consentProvidedValue));
    }
    dto.setConsentRequiredDesc(JSOHelper.getAttribute(data, "consentRequiredDesc"));
    // Dates come out of the record data as Date values and are turned into strings with the same
    // CalendarUtil conversion as in update.
    Date startDate = JSOHelper.getAttributeAsDate(data, "startDate");
    String startDateStr = CalendarUtil.convertDateToMMddyyyyhhmmaString(startDate);
    dto.setConsentStartDateAsString(startDateStr);
    Date endDate = JSOHelper.getAttributeAsDate(data, "endDate");
    String endDateStr = CalendarUtil.convertDateToMMddyyyyhhmmaString(endDate);
    dto.setConsentEndDateAsString(endDateStr);
    String state = JSOHelper.getAttribute(data, "consentState");
    dto.setConsentState(state);
    dto.setConsentComments(JSOHelper.getAttribute(data, "consentComments"));
    // Copied whatever the consent-provided answer is, unlike in executeUpdate.
    dto.setAttachmentRepositoryId(JSOHelper.getAttribute(data, "attachmentRepositoryId"));

    return dto;
  }
}
