/*
 * Provides a read-only SmartGWT data source that pages through a member's cases by sending search
 * requests to the member business service. executeFetch turns the grid's criteria into a
 * MemberCaseSearchCriteriaDTO, maps its sort fields to search fields, and sends a request carrying
 * the start and end rows. GetCasesBySearchCritieriaAsyncCallback receives the response, request
 * id, row bounds and this data source along with the request, so filling and completing the
 * response is left to it. The service and event bus come from the constructor; add, remove and
 * update do nothing.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.SortByToOrderByMapper;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetMemberCasesBySearchCriteriaRequest;
import com.cyvaro.memberchart.client.callback.GetCasesBySearchCritieriaAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchField;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceTextField;

import java.util.ArrayList;

public final class MemberCasesBySearchCritieriaDS extends GwtRpcDataSource
{
    /**
     * Both arguments are stored as given; the service carries every fetch and the bus is what
     * getEventBus returns.
     */
    public MemberCasesBySearchCritieriaDS(MemberBusinessServiceAsync dataService, EventBus eventBus)
    {
        _memberBusinessService = dataService;
        _eventBus = eventBus;

        // Several sort fields are allowed; each one passes through matchToSearchField before
        // reaching the request.
        setCanMultiSort(true);

        // Fields
        DataSourceTextField caseSeqField = new DataSourceTextField("caseSeq", "CaseSeq");
        // caseSeq and memberId are hidden; memberId is also the criteria key that
        // getSearchCriteriaDTO reads.
        caseSeqField.setCanEdit(false);
        caseSeqField.setHidden(true);

        DataSourceTextField caseMemberIdField = new DataSourceTextField("memberId", "MemberId");
        caseMemberIdField.setCanEdit(false);
        caseMemberIdField.setHidden(true);

        // Dates are declared as text fields; of these only opened has a search field for sorting.
        DataSourceTextField caseOpenedDateField = new DataSourceTextField("opened", "Opened");
        caseOpenedDateField.setCanEdit(false);

        DataSourceTextField caseClosedDateField = new DataSourceTextField("closed", "Closed");
        caseClosedDateField.setCanEdit(false);

        DataSourceTextField caseTypeField = new DataSourceTextField("type", "Type");
        caseTypeField.setCanEdit(false);

        DataSourceTextField caseStatusField = new DataSourceTextField("status", "Status");
        caseStatusField.setCanEdit(false);

        // The description is hidden from view but still declared, so its values stay on the
        // records.
        DataSourceTextField caseDescriptionField = new DataSourceTextField("description", "Description");
        caseDescriptionField.setCanEdit(false);
        caseDescriptionField.setHidden(true);

        DataSourceTextField caseManagerField = new DataSourceTextField("caseManager", "Case Manager");
        caseManagerField.setCanEdit(false);
        
        // Declared like the others as a read-only text field.
        DataSourceTextField sensitiveInformation = new DataSourceTextField("sensitiveInformation", "Sensitive Information");
        sensitiveInformation.setCanEdit(false);

        // Declaration order places description before status, unlike the order of creation above.
        setFields(new DataSourceField[] {caseSeqField, caseMemberIdField, caseOpenedDateField,
           caseClosedDateField, caseTypeField, caseDescriptionField,
           caseStatusField, caseManagerField, sensitiveInformation});
    }

    @Override
    protected void executeFetch(String requestId, DSRequest request, DSResponse response)
       throws DataException
    {
        // The same bounds go into both the service request and the callback, so both see one page
        // range.
        int startRow = getStartRow(request);
        int endRow = getEndRow(request);

        SortByToOrderByMapper<MemberCaseSearchField> orderByMapper = 
           new SortByToOrderByMapper<MemberCaseSearchField>()
        {
           // Delegates to getSearchFieldByRecordField, so unmapped sort fields come back as null.
           @Override
           public MemberCaseSearchField matchToSearchField(String recordField)
           {
              return getSearchFieldByRecordField(recordField);
           }
        };
        // Only memberId and status criteria reach the search; other criteria are dropped.
        MemberCaseSearchCriteriaDTO searchCriteria = getSearchCriteriaDTO(getCriterionArray(request.getCriteria()));
        // The grid's sort list becomes the order-by list, one entry per sort field.
        searchCriteria.setOrderByList(orderByMapper.map(request.getSortBy()));

        // create request => pass startRow & endRow for paging properties built into the request.
        GetMemberCasesBySearchCriteriaRequest casesRequest = new GetMemberCasesBySearchCriteriaRequest(startRow, endRow, GetCasesBySearchCritieriaAsyncCallback.class.getName());

        casesRequest.setSearchCriteria(searchCriteria);
        
        // The callback gets the paging bounds, response, request id, DS_TYPE, this data source and
        // the request, so it can fill and complete the response later.
        _memberBusinessService.execute(casesRequest,
           new GetCasesBySearchCritieriaAsyncCallback(
              endRow, response, startRow, requestId, DS_TYPE, this, 
              casesRequest, true, false, BusinessServiceType.MEMBER));
     }
     
     private MemberCaseSearchCriteriaDTO getSearchCriteriaDTO(ArrayList<Filter> criteriaList)
     {
        MemberCaseSearchCriteriaDTO searchCriteria = new MemberCaseSearchCriteriaDTO();
        // Filters are applied in order, so a later filter on the same field overwrites an earlier
        // one.
        for (Filter filter : criteriaList)
        {
           if ("memberId".equals(filter.getField()))
           {
              searchCriteria.setMemberId(filter.getValue());
           }
           else if ("status".equals(filter.getField()))
           {
              // A status value equal to OPEN_ONLY or CLOSED_ONLY selects that filter; any other
              // value selects NONE.
              if (filter.getValue().equals(MemberCaseSearchCriteria.CaseStatusFilter.OPEN_ONLY))
              {
                 searchCriteria.setCaseStatusFilter(MemberCaseSearchCriteria.CaseStatusFilter.OPEN_ONLY);
              }
              else if (filter.getValue().equals(MemberCaseSearchCriteria.CaseStatusFilter.CLOSED_ONLY))
              {
                 searchCriteria.setCaseStatusFilter(MemberCaseSearchCriteria.CaseStatusFilter.CLOSED_ONLY);
              }
              else
              {
                 searchCriteria.setCaseStatusFilter(MemberCaseSearchCriteria.CaseStatusFilter.NONE);
              }
           }
        }
        // Fields never set by a filter keep the DTO's defaults.
        return searchCriteria;
     }
     
     private MemberCaseSearchField getSearchFieldByRecordField(String recordField)
     {
        // Only memberId and opened map to search fields; sorting by status, for example, yields
        // null.
        if ("memberId".equals(recordField))
        {
           return MemberCaseSearchField.MEMBER_ID;
        }
        else if ("opened".equals(recordField))
        {
           return MemberCaseSearchField.CASE_OPEN_DATE;
        }
        return null;
     }
     
     @Override
     protected EventBus getEventBus()
     {
        return _eventBus;
     }
     
     /**
      * Cases are read-only here, so remove, update and add leave their requests untouched.
      */
     @Override
     protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
     {
        // No-op
     }

     @Override
     protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
     {
        // No-op
     }

     @Override
     protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
     {
        // No-op
     }

     // Data members
     private MemberBusinessServiceAsync _memberBusinessService = null;

     private EventBus _eventBus = null;
     
     /**
      * Passed to the fetch callback to label this data source's requests.
      */
     public static final String DS_TYPE = "MemberCaseBySearchCritieria";
}
