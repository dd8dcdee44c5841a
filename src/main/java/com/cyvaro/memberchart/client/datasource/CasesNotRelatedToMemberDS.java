/*
 * Supplies case rows for a member to SmartGWT widgets through the project's GwtRpcDataSource base
 * class. The constructor stores the case business service, the event bus and the member id, and
 * declares read-only case fields. executeFetch turns the request's paging range, sort string and
 * criteria into a GetCasesNotRelatedToMemberRequest, and it pairs that request with a
 * CasesNotRelatedToMemberAsyncCallback. When there are no criteria, the callback gets an empty
 * result at once and the service is not called. Otherwise the stored member id is added to the
 * request and the case service is invoked asynchronously.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.CaseBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetCasesNotRelatedToMemberRequest;
import com.cyvaro.common.shared.service.action.GetCasesNotRelatedToMemberResponse;
import com.cyvaro.memberchart.client.callback.CasesNotRelatedToMemberAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.search.CaseSearchResultListDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class CasesNotRelatedToMemberDS extends GwtRpcDataSource
{
    /**
     * Model object type
     */
    public static final String DS_TYPE = "CasesNotRelatedToMember";
    // Local vars
    private EventBus _eventBus = null;
    /**
     * Set once in the constructor. executeFetch calls it only when the request has criteria.
     */
    private CaseBusinessServiceAsync _caseBusinessService = null;
    /**
     * The member id given at construction. It is added to the RPC request only on the service path
     * in executeFetch, not to the locally built empty result.
     */
    private String _memberId;

    /***************************************************************************
     * Constructor
     * 
     * @param dataService
     * @param eventBus
     * @param memberId 
     */
    @SuppressWarnings({ "deprecation" })
    public CasesNotRelatedToMemberDS(
            final CaseBusinessServiceAsync dataService,
            final EventBus eventBus, final String memberId)
    {
        super();

        this._caseBusinessService = dataService;
        this._eventBus = eventBus;
        this._memberId = memberId;

        // Define all fields associated with a case.
        DataSourceField caseDescr = new DataSourceField(
                "caseQueueCaseDescription", FieldType.TEXT,
                "Case Description");
        // Each field is made non-editable, so components bound to this source show cases
        // read-only.
        caseDescr.setCanEdit(false);

        DataSourceField caseSeq = new DataSourceField("caseQueueCaseSeq",
                FieldType.INTEGER, "Case Sequence");
        caseSeq.setCanEdit(false);

        DataSourceField caseStatus = new DataSourceField(
                "caseQueueCaseStatusDescription", FieldType.TEXT, "Case Status");
        caseStatus.setCanEdit(false);

        DataSourceField caseType = new DataSourceField(
                "caseQueueCaseTypeDescription", FieldType.TEXT, "Case Type");
        caseType.setCanEdit(false);

        DataSourceField memberIdField = new DataSourceField(
                "caseQueueMemberId", FieldType.TEXT,
                "Member Id");
        memberIdField.setCanEdit(false);

        DataSourceField memberField = new DataSourceField(
                "caseQueueMemberName", FieldType.TEXT,
                "Member");
        memberField.setCanEdit(false);

        DataSourceField userField = new DataSourceField(
                "caseQueueUserName", FieldType.TEXT, "User");
        userField.setCanEdit(false);
 
        // Populate this data source with the above fields.
        this.setFields(caseDescr, caseSeq, caseStatus, caseType
                , memberIdField, memberField, userField);
    }

    /**
     * The base class obtains its event bus here; it is the one passed to the constructor.
     */
    @Override
    protected EventBus getEventBus()
    {
        return this._eventBus;
    }

    @Override
    protected void executeRemove(final String requestId,
            final DSRequest request, final DSResponse response)
            throws DataException
    {
        GwtLogger
                .debug("CasesNotRelatedToMemberDS.transformRequest.ADD !NOT IMPL'd");
    }

    @Override
    protected void executeUpdate(final String requestId,
            final DSRequest request, final DSResponse response)
            throws DataException
    {
        GwtLogger
                .debug("CasesNotRelatedToMemberDS.transformRequest.ADD !NOT IMPL'd");
    }

    @Override
    protected void executeAdd(final String requestId, final DSRequest request,
            final DSResponse response) throws DataException
    {
        GwtLogger
                .debug("CasesNotRelatedToMemberDS.transformRequest.ADD !NOT IMPL'd");
    }

    @Override
    protected void executeFetch(final String requestId,
            final DSRequest request, final DSResponse response)
            throws DataException
    {

    	// The paging bounds come from the request through base-class helpers. They are passed both
    	// to the RPC request and to the callback.
    	int startRow = getStartRow(request);
        int endRow = getEndRow(request);

        //Get the sort field/direction
        String fullSortString = request.getAttributeAsString("sortBy");

        //Generate a complete filter request object
        ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());       
        // The callback's class name is carried in the request, alongside the paging bounds, the
        // criteria and the sort string.
        GetCasesNotRelatedToMemberRequest gwtRpcRequest =
        	new GetCasesNotRelatedToMemberRequest(startRow, endRow, criterionArray,
        			fullSortString,
        			CasesNotRelatedToMemberAsyncCallback.class
                    .getName());
        
        //Generate the asynchronous callback object
        CasesNotRelatedToMemberAsyncCallback callback = new CasesNotRelatedToMemberAsyncCallback(
                endRow, response, requestId, startRow,
                DS_TYPE, this, gwtRpcRequest, true, false, BusinessServiceType.CASE);
        
        
        // When no filters were given, a zero-count result is built locally and passed straight to
        // callback.onSuccess. The response is then completed synchronously, with no service round
        // trip.
        if (criterionArray.size() == 0)
        {
        	// No criteria: answer with an empty result instead of calling the service
        	GetCasesNotRelatedToMemberResponse rpcResponse = new GetCasesNotRelatedToMemberResponse();
        	CaseSearchResultListDTO resultDTO = new CaseSearchResultListDTO();
        	resultDTO.setResultCount(0);
        	rpcResponse.setSearchResults(resultDTO);
        	callback.onSuccess(rpcResponse);
        }
        
        else{
        //Invoke the case business service asynchronously
        GwtLogger.debug("CasesNotRelatedToMemberDS.transformRequest.FETCH Starting:" + startRow + ", ending:" + endRow + " sort: [" + fullSortString + "], criteria: [" + criterionArray + "]");
        //Set additional parameters for this request
        gwtRpcRequest.setMemberId(_memberId);
        // Only this branch sets the member id on the request and calls the case service. The
        // callback handles the reply later.
        _caseBusinessService.execute(gwtRpcRequest, callback);
        }
    }

}
