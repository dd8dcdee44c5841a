/*
 * Supplies a read-only grid data source with three text columns (code, description, last reported)
 * for the diagnoses of one member, fetched through the member business service. Each fetch builds
 * a GetMemberSummaryDiagnosesRequest from the cached user profile and the member id stored at
 * construction. It then passes the service call a MemberSummaryDiagnosisSearchAsyncCallback that
 * carries the requested row window, the response and the request id. Add, update and remove only
 * log a debug line. The service can be replaced through setDataService, and every fetch after that
 * uses the new one.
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
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalHistoryProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchCriteriaDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.fields.DataSourceTextField;

public class MemberDiagnosisDS extends GwtRpcDataSource {

    public static final String DS_TYPE = "MemberDiagnosisDS";

    /**
     * Service used by every fetch; set by the constructor and replaceable through setDataService.
     */
    private MemberBusinessServiceAsync  _memberBusinessService       = null;
    private EventBus                    _eventBus                               = null;

    /**
     * Member whose diagnoses every fetch asks for; set once in the constructor, with no setter to
     * change it later.
     */
    private String                      _memberId                               = null;


    /**
     * Stores the service, bus and member id, then declares the three non-editable text fields that
     * bound grids show in the order given to setFields.
     */
    public MemberDiagnosisDS(MemberBusinessServiceAsync dataService, EventBus eventBus,
            MemberMedicalHistoryProfileDTO profile, String memberId) {

        this._memberBusinessService = dataService;
        this._eventBus = eventBus;
        this._memberId = memberId;

        // Lets a bound grid sort on more than one column at a time.
        this.setCanMultiSort(true);

        DataSourceTextField codeField = new DataSourceTextField("code", "Code");
        codeField.setCanEdit(false);

        final DataSourceTextField descriptionField = new DataSourceTextField("description", "Description");
        descriptionField.setCanEdit(false);

        final DataSourceTextField lastReportedField = new DataSourceTextField("lastReported", "Last Reported");
        lastReportedField.setCanEdit(false);

        this.setFields(codeField, descriptionField, lastReportedField);

    }

    @Override
    protected void executeFetch(String requestId, final DSRequest request, final DSResponse response) throws DataException {

        // The user profile must already be cached under "userProfile" before any fetch, because
        // getUserId is called on it directly when the request is filled in below.
        UserProfile userProfile = (UserProfile) CacheManager.getInstance().get("userProfile");

        MemberSearchCriteria searchCriteria = new MemberSearchCriteriaDTO();
        searchCriteria.setMemberId(this._memberId);

        // The row window is not put into the service request; it goes only to the callback,
        // together with the response it belongs to.
        int startRow = this.getStartRow(request);
        int endRow = this.getEndRow(request);

        // The request is created with the callback's class name, the same callback type that
        // receives the result below.
        GetMemberSummaryDiagnosesRequest eventsRequest = new GetMemberSummaryDiagnosesRequest(
                MemberSummaryDiagnosisSearchAsyncCallback.class.getName());

        eventsRequest.setUserId(userProfile.getUserId().toString());
        eventsRequest.setMemberId(searchCriteria.getMemberId());
        eventsRequest.setUseMaxPortletQueryResults(false);

        // The call is asynchronous and returns at once; the callback receives the window,
        // response, request id, DS_TYPE, this source and the request itself, two boolean flags and
        // the MEMBER service type, and completing the response is left to it.
        _memberBusinessService.execute(eventsRequest, new MemberSummaryDiagnosisSearchAsyncCallback(endRow, response, startRow, requestId,
                    DS_TYPE, this, eventsRequest, true, false, BusinessServiceType.MEMBER));

    }

    @Override
    protected void executeRemove(String requestId, final DSRequest request, final DSResponse response) throws DataException {
        // Only logs; no row is removed.
        GwtLogger.debug("MemberDiagnosisDSDS.transformRequest.REMOVE !NOT IMPL'd");
    }

    @Override
    protected void executeUpdate(String requestId, final DSRequest request,final  DSResponse response) throws DataException {
        // Only logs; no row is changed.
        GwtLogger.debug("MemberDiagnosisDSDS.transformRequest.UPDATE !NOT IMPL'd");
    }

    @Override
    protected void executeAdd(String requestId, final DSRequest request, final DSResponse response) throws DataException {
        // Only logs; no row is added.
        GwtLogger.debug("MemberDiagnosisDSDS.transformRequest.ADD !NOT IMPL'd");
    }

    public MemberBusinessServiceAsync getDataService() {
        return _memberBusinessService;
    }

    /**
     * Returns the bus that was passed to the constructor.
     */
    @Override
    protected EventBus getEventBus() {
        return _eventBus;
    }

    public void setDataService(MemberBusinessServiceAsync dataService) {
        _memberBusinessService = dataService;
    }


}
