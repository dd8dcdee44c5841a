/*
 * Supplies a read-only Smart GWT grid data source that lists one member's diagnoses, fetched
 * through an asynchronous member business service. The constructor fixes the member and declares
 * three non-editable text columns, named by MemberSummaryDiagnosisRecord's attribute keys. Each
 * fetch sends a diagnoses request with the current user, the member and the portlet result limit
 * flag. It passes the paging bounds, the response and this data source to the callback.
 * setDataCache turns returned DTOs into records and loads them into the client cache.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberSummaryDiagnosesRequest;
import com.cyvaro.memberchart.client.callback.MemberSummaryDiagnosisSearchAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosis;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosisDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchCriteriaDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

public final class MemberSummaryDiagnosisPortletDS extends GwtRpcDataSource
{

    /**
     * Given to the callback on every fetch as the data source type.
     */
    public static final String DS_TYPE = "MemberSummaryDiagnosisSearch";
    
    private MemberBusinessServiceAsync _memberBusinessService = null;
    private EventBus _eventBus = null;

    private String _memberId;

    /**
     * Nothing in this final class reassigns it, so each request carries false.
     */
    private Boolean _useMaxPortletQueryResults = false;

    public MemberSummaryDiagnosisPortletDS(MemberBusinessServiceAsync dataService, EventBus eventBus, String memberId)
    {
        // this method takes the service async implementation as an arg
        super();

        this._memberBusinessService = dataService;
        this._eventBus = eventBus;
        this._memberId = memberId;

        setCanMultiSort(true);

        // Only code, description and last reported become columns. The code version attribute on
        // each record has no field here, so grids bound to this source do not show it.
        DataSourceTextField codeField = new DataSourceTextField(MemberSummaryDiagnosisRecord.CODE, "Code");
        DataSourceTextField descriptionField = new DataSourceTextField(MemberSummaryDiagnosisRecord.DESCRIPTION, "Description");
        DataSourceTextField lastReportedField = new DataSourceTextField(MemberSummaryDiagnosisRecord.LAST_REPORTED, "Last Reported");

        // Every column is display-only, so bound grids do not let users edit diagnoses.
        codeField.setCanEdit(false);
        descriptionField.setCanEdit(false);
        lastReportedField.setCanEdit(false);
        
        setFields(codeField, descriptionField, lastReportedField);

    }

    /**
     * Returns as soon as the request is handed to the service; results come back later through the
     * callback. Unlike the coverage source, no coverage type is sent and the callback is not given
     * the member id. The start and end rows go only to the callback, not into the request.
     */
    protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        MemberSearchCriteria searchCriteria = new MemberSearchCriteriaDTO();
        searchCriteria.setMemberId(_memberId);

        int start = getStartRow(request);
        int end = getEndRow(request);

        GetMemberSummaryDiagnosesRequest eventsRequest = new GetMemberSummaryDiagnosesRequest(MemberSummaryDiagnosisSearchAsyncCallback.class.getName());
        // A UserProfile must be cached under "userProfile". A missing entry causes a
        // NullPointerException when its user id is read, and nothing is sent.
        eventsRequest.setUserId(((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId().toString());
        eventsRequest.setMemberId(searchCriteria.getMemberId());          
        eventsRequest.setUseMaxPortletQueryResults(_useMaxPortletQueryResults);

        _memberBusinessService.execute(eventsRequest, new MemberSummaryDiagnosisSearchAsyncCallback(end, response, start, requestId, DS_TYPE, this,
        		eventsRequest, true, false, BusinessServiceType.MEMBER));
    }

    protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("MemberSummaryDiagnosisSearchDS.transformRequest.REMOVE !NOT IMPL'd");
    }

    protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("MemberSummaryDiagnosisSearchDS.transformRequest.UPDATE !NOT IMPL'd");
    }

    protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("MemberSummaryDiagnosisSearchDS.transformRequest.ADD !NOT IMPL'd");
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

    /**
     * Builds one record per DTO in list order and caches them only when the list is non-empty. For
     * example, two diagnoses give a two-element array that is both passed to setCacheData and
     * returned. An empty list yields a zero-length array and leaves earlier cache data untouched.
     * A null list throws on size().
     */
    public ListGridRecord[] setDataCache(ArrayList<MemberSummaryDiagnosisDTO> diagnoses)
    {
        MemberSummaryDiagnosisRecord[] records;

        if (diagnoses.size() > 0)
        {
            // One slot per diagnosis in the list.
            records = new MemberSummaryDiagnosisRecord[diagnoses.size()];

            for (int i = 0; i < diagnoses.size(); i++)
            {
                // The cast to the MemberSummaryDiagnosis interface matches the record
                // constructor's parameter type; the record copies values through that interface's
                // getters.
                records[i] = new MemberSummaryDiagnosisRecord((MemberSummaryDiagnosis) diagnoses.get(i));
            }

            setCacheData(records);
        }
        else
        {
            records = new MemberSummaryDiagnosisRecord[0];
        }

        return records;
    }
}
