/*
 * Supplies a read-only Smart GWT grid data source that lists one member's coverages, fetched
 * through an asynchronous member business service. The constructor fixes the member and declares
 * five non-editable text columns, named by MemberSummaryCoverageRecord's attribute keys. Each
 * fetch builds a request with the current user, the member, the coverage type and the portlet
 * result limit flag. It hands that request to the service together with a callback that also gets
 * the paging bounds, the response and this data source. setDataCache turns returned coverage DTOs
 * into records and loads them into the client cache.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCoveragesRequest;
import com.cyvaro.memberchart.client.callback.MemberSummaryCoverageSearchAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

public final class MemberSummaryCoveragePortletDS extends GwtRpcDataSource
{

    /**
     * Passed to the callback on every fetch as the data source type.
     */
    public static final String DS_TYPE = "MemberSummaryCoverageSearch";

    private MemberBusinessServiceAsync _memberBusinessService = null;
    private EventBus _eventBus = null;

    private String _memberId;

    /**
     * Nothing in this final class assigns it again, so every request it builds carries false.
     */
    private Boolean _useMaxPortletQueryResults = false;

    /**
     * Read at each fetch and passed both in the request and to the callback, so a change through
     * setMemberCoverageType takes effect from the next fetch on.
     */
    private MemberCoverageType _memberCoverageType = MemberCoverageType.MEMBER_COVERAGE;
    
    /**
     * The constructor sets it to false. Only setHasCoverage changes it, and within this class only
     * hasCoverage reads it.
     */
    private Boolean _hasCoverage;
    
    public MemberSummaryCoveragePortletDS(MemberBusinessServiceAsync dataService, EventBus eventBus, String memberId)
    {
        // this method takes the service async implementation as an arg
        super();

        this._memberBusinessService = dataService;
        this._eventBus = eventBus;
        this._memberId = memberId;
        this._hasCoverage = false;
        
        setCanMultiSort(true);
        
        // These field names must match the attribute keys that MemberSummaryCoverageRecord writes,
        // because grid columns find record values by name.
        DataSourceTextField primaryField  = new DataSourceTextField(MemberSummaryCoverageRecord.PRIMARY,  "Primary");
        DataSourceTextField benefitPlanDescriptionField  = new DataSourceTextField(MemberSummaryCoverageRecord.BENEFIT_PLAN_DESC,  "Benefit Plan");
        DataSourceTextField benefitProductDescriptionField  = new DataSourceTextField(MemberSummaryCoverageRecord.BENEFIT_PRODUCT_DESC,  "Benefit Product");        
        DataSourceTextField benefitGroupDescriptionField  = new DataSourceTextField(MemberSummaryCoverageRecord.BENEFIT_GROUP_DESC,  "Benefit Group");        
        DataSourceTextField effectiveDateField = new DataSourceTextField(MemberSummaryCoverageRecord.EFFECTIVE_DATE, "Effective Date");

        // All five columns are display-only, so grids bound to this source offer no editing of
        // coverage values.
        primaryField.setCanEdit(false);
        benefitPlanDescriptionField.setCanEdit(false);
        benefitProductDescriptionField.setCanEdit(false);
        benefitGroupDescriptionField.setCanEdit(false);
        effectiveDateField.setCanEdit(false);

        setFields(primaryField, 
                  benefitPlanDescriptionField,
                  benefitProductDescriptionField,
                  benefitGroupDescriptionField,                  
                  effectiveDateField);
        
    }

    /**
     * Sends one service request per grid fetch and returns at once; the rows arrive later through
     * the callback. The start and end rows are not put into the service request. They go to the
     * callback with the response and request id instead.
     */
    protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        MemberSearchCriteria searchCriteria = new MemberSearchCriteriaDTO();
        searchCriteria.setMemberId(_memberId);

        int start = getStartRow(request);
        int end = getEndRow(request);

        GetMemberSummaryCoveragesRequest getMemberSummaryCoveragesRequest = new GetMemberSummaryCoveragesRequest(MemberSummaryCoverageSearchAsyncCallback.class.getName());
        // A UserProfile must already be cached under "userProfile". If the lookup yields null,
        // reading its user id throws a NullPointerException and no request is sent.
        getMemberSummaryCoveragesRequest.setUserId(((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId().toString());
        getMemberSummaryCoveragesRequest.setMemberId(searchCriteria.getMemberId());
        getMemberSummaryCoveragesRequest.setMemberCoverageType(_memberCoverageType);
        getMemberSummaryCoveragesRequest.setUseMaxPortletQueryResults(_useMaxPortletQueryResults);

        _memberBusinessService.execute(getMemberSummaryCoveragesRequest, new MemberSummaryCoverageSearchAsyncCallback(_memberId, _memberCoverageType, end, response, start, requestId, DS_TYPE, this,
                getMemberSummaryCoveragesRequest, true, false, BusinessServiceType.MEMBER));
    }

    public void setHasCoverage(boolean hasCoverage)
    {
        this._hasCoverage = hasCoverage;
    }
    
    public Boolean hasCoverage()
    {
        return _hasCoverage;
    }
    
    protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("MemberSummaryCoverageSearchDS.transformRequest.REMOVE !NOT IMPL'd");
    }

    protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("MemberSummaryCoverageSearchDS.transformRequest.UPDATE !NOT IMPL'd");
    }

    protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("MemberSummaryCoverageSearchDS.transformRequest.ADD !NOT IMPL'd");
    }

    public MemberBusinessServiceAsync getDataService()
    {
        return this._memberBusinessService;
    }

    protected EventBus getEventBus()
    {
        return this._eventBus;
    }

    public void setDataService(MemberBusinessServiceAsync dataService)
    {
        this._memberBusinessService = dataService;
    }

    public MemberCoverageType getMemberCoverageType()
    {
        return _memberCoverageType;
    }

    public void setMemberCoverageType(MemberCoverageType memberCoverageType)
    {
        this._memberCoverageType = memberCoverageType;
    }

    /**
     * Converts the DTOs in list order, one record per coverage. For example, three coverages give
     * records[0], records[1] and records[2], which are cached and returned. A null list throws on
     * size().
     */
    public ListGridRecord[] setDataCache(ArrayList<MemberCoverageLookupDTO> coverages)
    {
        MemberSummaryCoverageRecord[] records;

        if (coverages.size() > 0)
        {
            // The array has one slot per result.
            records = new MemberSummaryCoverageRecord[coverages.size()];

            for (int i = 0; i < coverages.size(); i++)
            {
                records[i] = new MemberSummaryCoverageRecord(coverages.get(i));
            }

            setCacheData(records);
        }
        else
        {
            // An empty result skips setCacheData, so whatever the cache held before stays in place
            // while an empty array is returned.
            records = new MemberSummaryCoverageRecord[0];
        }

        return records;
    }

}
