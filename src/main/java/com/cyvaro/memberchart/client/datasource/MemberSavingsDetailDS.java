/*
 * Feeds the member savings detail grid from the member business service. The constructor declares
 * read-only fields under the attribute names defined in MemberSavingsDetailRecord. executeFetch
 * turns each grid fetch into one MemberSavingsDetailRequest: it reads the row range, builds a
 * search criteria DTO from the grid filters through getSearchCriteriaDTO, maps sort fields to
 * service enum values through getSearchFieldByRecordField, and sends the request to the async
 * service. Results come back through a MemberSavingsDetailAsyncCallback rather than as a return
 * value.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.SortByToOrderByMapper;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.MemberSavingsDetailRequest;
import com.cyvaro.memberchart.client.callback.MemberSavingsDetailAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDetailSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSavingsDetailSearchField;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceFloatField;
import com.smartgwt.client.data.fields.DataSourceTextField;

import java.util.ArrayList;

public class MemberSavingsDetailDS extends GwtRpcDataSource {
  
  // Constant.
  public static final String DS_TYPE = "MemberSavingsDetailDS";

  // Variable.
  private MemberBusinessServiceAsync _memberBusinessService = null;
  /**
   * _memberBusinessService is the service each fetch calls, and _eventBus is only handed out by
   * getEventBus; both are set once, in the constructor.
   */
  private EventBus _eventBus = null;

  /**
   * Datasource for the member savings detail records.
   */
  public MemberSavingsDetailDS(final MemberBusinessServiceAsync dataService, final EventBus eventBus) {
    // Setup data source.
    this._memberBusinessService = dataService;
    this._eventBus = eventBus;

    // Setup data fields.
    final DataSourceTextField uniqueId = new DataSourceTextField(MemberSavingsDetailRecord.UNIQUE_ID, "Id");
    // The unique id is the primary key, so the grid tells rows apart by it. The record builds it
    // from member id, case sequence, case savings sequence and item id, so those four must be
    // unique per row.
    uniqueId.setPrimaryKey(true);
    uniqueId.setCanEdit(false);
    // Hidden keeps the key out of the default columns, while it stays in each record for the grid
    // to match rows.
    uniqueId.setHidden(true);

    // Member id, case sequence, case savings sequence and event sequence are hidden too, yet
    // getSearchCriteriaDTO reads filters on them, so criteria can narrow a fetch by them with no
    // visible column.
    final DataSourceTextField memberId = new DataSourceTextField(MemberSavingsDetailRecord.MEMBER_ID);
    memberId.setCanEdit(false);
    memberId.setHidden(true);

    final DataSourceTextField caseSeq = new DataSourceTextField(MemberSavingsDetailRecord.CASE_SEQ);
    caseSeq.setCanEdit(false);
    caseSeq.setHidden(true);

    final DataSourceTextField caseSavingsSeq = new DataSourceTextField(MemberSavingsDetailRecord.CASE_SAVINGS_SEQ);
    caseSavingsSeq.setCanEdit(false);
    caseSavingsSeq.setHidden(true);

    final DataSourceTextField eventSeq = new DataSourceTextField(MemberSavingsDetailRecord.EVENT_SEQ);
    eventSeq.setCanEdit(false);
    eventSeq.setHidden(true);

    // Item description is the first visible column; the record fills it with the item id and
    // description joined by a bar when both are present.
    final DataSourceTextField itemDesc = new DataSourceTextField(MemberSavingsDetailRecord.ITEM_DESC, "Description");
    itemDesc.setCanEdit(false);

    final DataSourceFloatField withCMDollars = new DataSourceFloatField(MemberSavingsDetailRecord.WITH_CM_DOLLARS, "With CM");
    withCMDollars.setCanEdit(false);

    // Without CM is placed before With CM in the field array below, so its column comes first by
    // default even though it is declared second.
    final DataSourceFloatField withoutCMDollars = new DataSourceFloatField(MemberSavingsDetailRecord.WITHOUT_CM_DOLLARS, "Without CM");
    withoutCMDollars.setCanEdit(false);

    // Define the field set.
    setFields(new DataSourceField[] {uniqueId,
              memberId,
              caseSeq,
              caseSavingsSeq, 
              eventSeq,
              itemDesc,
              withoutCMDollars,
              withCMDollars
              });
  }

  /**
   * Runs for each grid fetch and returns before any data arrives; the async service answers
   * through MemberSavingsDetailAsyncCallback, which is handed the response, requestId, both row
   * bounds and this data source.
   */
  @Override
  protected void executeFetch(String requestId, final DSRequest request, final DSResponse response)  throws DataException {
    // Figure out the paging details the DS needs to pass to the service.
    final int startIndex = getStartRow(request);
    // The same start and end rows go both into the service request and into the callback.
    final int endIndex = getEndRow(request);

    // Figure out the criteria values the DS needs to pass to the service.
    final ArrayList<Filter> criteriaList =  getCriterionArray(request.getCriteria());

    // Mapper to convert between field name used and enum values used by service
    SortByToOrderByMapper<MemberSavingsDetailSearchField> mapper = new SortByToOrderByMapper<MemberSavingsDetailSearchField>() {

      // Called by the mapper for sort fields; a name with no matching enum, such as the unique id,
      // gets null from getSearchFieldByRecordField.
      @Override
      public MemberSavingsDetailSearchField matchToSearchField(String recordField) {
        // convert between field name used and enum values used by service
        return getSearchFieldByRecordField(recordField);
      }

    };

    // Get the DTO that will be passed to the service.
    final MemberSavingsDetailSearchCriteriaDTO searchCriteria = this.getSearchCriteriaDTO(criteriaList);
    // Sort order is set on the DTO after the filters are copied in, so both travel in one criteria
    // object.
    searchCriteria.setOrderByList(mapper.map(request.getSortBy()));

    // The callback's class name is sent inside the request as its action string.
    String action = MemberSavingsDetailAsyncCallback.class.getName();
    final MemberSavingsDetailRequest searchRequest = new MemberSavingsDetailRequest(startIndex, endIndex, action);
    searchRequest.setCriteria(searchCriteria);
    
    // Call our actual service to perform the search.
    _memberBusinessService.execute(searchRequest, 
                                   new MemberSavingsDetailAsyncCallback(  endIndex, 
                                                                          response, 
                                                                          startIndex, 
                                                                          requestId, 
                                                                          DS_TYPE,
                                                                          this,
                                                                          searchRequest,
                                                                          true,
                                                                          false,
                                                                          BusinessServiceType.MEMBER));
  }

  // Builds the search criteria DTO from the grid filters.
  private MemberSavingsDetailSearchCriteriaDTO getSearchCriteriaDTO(final ArrayList<Filter> criteriaList) {
    final MemberSavingsDetailSearchCriteriaDTO searchCriteria = new MemberSavingsDetailSearchCriteriaDTO();

    // Each filter is matched by its field name; a filter on a name not listed here, such as
    // uniqueId, is dropped, and when two filters name the same field the later one wins because
    // its setter call overwrites the first.
    for (Filter filter : criteriaList) {
      if (MemberSavingsDetailRecord.MEMBER_ID.equals(filter.getField())) {
        searchCriteria.setMemberId(filter.getValue());
         
      } else if (MemberSavingsDetailRecord.CASE_SEQ.equals(filter.getField())) {
        // Sequence and id filters are parsed to Integer, dollar filters to BigDecimal, and member
        // id, item id and description pass as text; for example a caseSeq filter of "12" reaches
        // setCaseSeq through parseIntegerFromString.
        searchCriteria.setCaseSeq(NumberUtil.parseIntegerFromString(filter.getValue()));
        
      } else if (MemberSavingsDetailRecord.CASE_SAVINGS_SEQ.equals(filter.getField())) {
        searchCriteria.setCaseSavingsSeq(NumberUtil.parseIntegerFromString(filter.getValue()));
        
      } else if (MemberSavingsDetailRecord.EVENT_SEQ.equals(filter.getField())) {
        searchCriteria.setEventSeq(NumberUtil.parseIntegerFromString(filter.getValue()));
        
      } else if (MemberSavingsDetailRecord.INTERVENTION_ID.equals(filter.getField())) {
        searchCriteria.setInterventionId(NumberUtil.parseIntegerFromString(filter.getValue()));
        
      } else if (MemberSavingsDetailRecord.ITEM_ID.equals(filter.getField())) {
        searchCriteria.setItemId(filter.getValue());
        
      } else if (MemberSavingsDetailRecord.ITEM_DESC.equals(filter.getField())) {
        searchCriteria.setItemDesc(filter.getValue());
        
      } else if (MemberSavingsDetailRecord.WITH_CM_DOLLARS.equals(filter.getField())) {
        searchCriteria.setWithCMDollars(NumberUtil.parseBigDecimalFromString(filter.getValue()));
        
      } else if (MemberSavingsDetailRecord.WITHOUT_CM_DOLLARS.equals(filter.getField())) {
        searchCriteria.setWithoutCMDollars(NumberUtil.parseBigDecimalFromString(filter.getValue()));
      } 
    }
    // Fields with no filter stay as the new DTO left them.
    return searchCriteria;
  }

  // Converts between field name used and enum values used by service.
  private MemberSavingsDetailSearchField getSearchFieldByRecordField(final String recordField) {
    // Maps a record attribute name to the service's search field enum, one branch per name handled
    // in getSearchCriteriaDTO.
    if (MemberSavingsDetailRecord.MEMBER_ID.equals(recordField)) {
      return MemberSavingsDetailSearchField.MEMBER_ID;

    } else if (MemberSavingsDetailRecord.CASE_SEQ.equals(recordField)) {
      return MemberSavingsDetailSearchField.CASE_SEQ;

    } else if (MemberSavingsDetailRecord.CASE_SAVINGS_SEQ.equals(recordField)) {
      return MemberSavingsDetailSearchField.CASE_SAVINGS_SEQ;

    } else if (MemberSavingsDetailRecord.EVENT_SEQ.equals(recordField)) {
      return MemberSavingsDetailSearchField.EVENT_SEQ;

    } else if (MemberSavingsDetailRecord.INTERVENTION_ID.equals(recordField)) {
      return MemberSavingsDetailSearchField.INTERVENTION_ID;

    } else if (MemberSavingsDetailRecord.ITEM_ID.equals(recordField)) {
      return MemberSavingsDetailSearchField.ITEM_ID;

    } else if (MemberSavingsDetailRecord.ITEM_DESC.equals(recordField)) {
      return MemberSavingsDetailSearchField.ITEM_DESC;

    } else if (MemberSavingsDetailRecord.WITH_CM_DOLLARS.equals(recordField)) {
      return MemberSavingsDetailSearchField.WITH_CM_DOLLARS;
      
    } else if (MemberSavingsDetailRecord.WITHOUT_CM_DOLLARS.equals(recordField)) {
      return MemberSavingsDetailSearchField.WITHOUT_CM_DOLLARS;
    }
    // The unique id, and any name not matched above, falls through to null.
    return null;
  }
  
  @Override
  protected void executeAdd(String requestId, final DSRequest request, final DSResponse response) throws DataException {
    // Not implemented.
  }

  @Override
  protected void executeUpdate(String requestId, final DSRequest request, final DSResponse response) throws DataException {
    // Not implemented.
  }

  @Override
  protected void executeRemove(String requestId, final DSRequest request, final DSResponse response) throws DataException {
    // Not implemented.
  }

  @Override
  protected EventBus getEventBus() {
    return _eventBus;
  }
}
