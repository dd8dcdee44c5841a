/*
 * Supplies a read-only member search grid with rows fetched over GWT RPC. The constructor declares
 * eight non-editable fields, with member_id as the primary key. executeFetch turns the grid's
 * criteria, row window and sort order into a SearchMemberRequest, mapping sort field names to
 * search semantic types through getSearchFieldByRecordField. It then tags the request with the
 * cached user's id and hands it to the member business service, whose callback receives the
 * DSResponse and request id to complete the fetch. Add, update and remove only write a debug line.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.MemberSearchAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.SearchMemberRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSearchSemanticType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;

import java.util.ArrayList;

/**
 * A datasource for MemberSearch or Patient Demographics.
 */
public final class MemberSearchDS extends GwtRpcDataSource {

    /** data source type. */
    public static final String DS_TYPE = "MemberSearch";

    /** service handling the communication. */
    private MemberBusinessServiceAsync memberBusinessService = null;

    /** eventBus dispatching server side edit exceptions. **/
    private EventBus eventBus = null;

    /**
     * Constructor.
     *
     * @param dataService
     *            incoming service handling the communication.
     */
    public MemberSearchDS(final MemberBusinessServiceAsync dataService,
                          final EventBus eventBus) {
        this.memberBusinessService = dataService;
        this.eventBus = eventBus;
        // Multi-sort is allowed, so request.getSortBy() may carry several fields.
        setCanMultiSort(true);

        // Every field is marked non-editable. member_id is the primary key, so rows are identified
        // by it.
        DataSourceIntegerField pkField = new DataSourceIntegerField("member_id", "Member ID");
        pkField.setPrimaryKey(true);
        pkField.setCanEdit(false);

        DataSourceTextField nameField = new DataSourceTextField("name", "Name");
        nameField.setCanEdit(false);

        DataSourceDateField birthDateField = new DataSourceDateField("birthDate", "Birth Date");
        birthDateField.setCanEdit(false);

        DataSourceTextField genderField = new DataSourceTextField("gender", "Gender");
        genderField.setCanEdit(false);

        DataSourceTextField cityField = new DataSourceTextField("city", "City");
        cityField.setCanEdit(false);

        DataSourceTextField stateField = new DataSourceTextField("state", "State");
        stateField.setCanEdit(false);

        DataSourceTextField alternateIdField = new DataSourceTextField("alternateId", "Alternate ID");
        alternateIdField.setCanEdit(false);

        DataSourceTextField clientNameField = new DataSourceTextField("client_name", "Client");
        clientNameField.setCanEdit(false);

        setFields(new DataSourceField[]{
            pkField, nameField, birthDateField, genderField,
            cityField, stateField, alternateIdField, clientNameField
        });
    }

    @Override
    protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
        GwtLogger.debug("MemberSearchDS.transformRequest.ADD !NOT IMPL'd");
    }

    @Override
    protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException {
        // The criteria and the startRow/endRow window come from base-class helpers and are passed
        // unchanged into the RPC request.
        ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
        int startRow = getStartRow(request);
        int endRow = getEndRow(request);
        // The raw sortBy string is used only in the debug line. The request itself uses
        // request.getSortBy() through the mapper.
        String fullSortString = request.getAttributeAsString("sortBy");

        GwtLogger.debug("MemberSearchDS.transformRequest.FETCH Starting:"
                + startRow + ", ending:" + endRow + " sort: ["
                + fullSortString + "], criteria: [" + criterionArray + "]");

        // Translates grid field names into MemberSearchSemanticType values through
        // getSearchFieldByRecordField, so the sort order is expressed in search terms.
        final SortByToOrderByMapper<MemberSearchSemanticType> sortByToOrderByMapper = new SortByToOrderByMapper<MemberSearchSemanticType>() {
            @Override
            public MemberSearchSemanticType matchToSearchField(String recordField) {
                return getSearchFieldByRecordField(recordField);
            }
        };

        SearchMemberRequest gwtRpcRequest =
                new SearchMemberRequest(startRow, endRow, criterionArray,
                        sortByToOrderByMapper.map(request.getSortBy()),
                        MemberSearchAsyncCallback.class.getName()
        );

        // Requires a user profile cached under "userProfile". Its user id is sent as a string with
        // every search.
        gwtRpcRequest.setCcmsId(((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId().toString());
        // The callback receives the row window, the DSResponse and the request id to answer this
        // fetch, together with this data source, the request and the service type. The reply
        // arrives asynchronously, so executeFetch returns before the response is filled.
        memberBusinessService.execute(gwtRpcRequest, new MemberSearchAsyncCallback(endRow, response,
                startRow, requestId, DS_TYPE, this, gwtRpcRequest, true, false, BusinessServiceType.MEMBER));
    }

    /**
     * Maps grid field names to search semantic types by exact match against the eight names
     * declared in the constructor. Any other name, such as "zip", returns null.
     */
    private MemberSearchSemanticType getSearchFieldByRecordField(String recordField) {
        if ("alternateId".equals(recordField)) {
            return MemberSearchSemanticType.ALTERNATE_ID;
        }
        if ("birthDate".equals(recordField)) {
            return MemberSearchSemanticType.DATE_OF_BIRTH;
        }
        if ("city".equals(recordField)) {
            return MemberSearchSemanticType.CITY;
        }
        if ("gender".equals(recordField)) {
            return MemberSearchSemanticType.GENDER;
        }
        if ("member_id".equals(recordField)) {
            return MemberSearchSemanticType.MEMBER_ID;
        }
        if ("name".equals(recordField)) {
            return MemberSearchSemanticType.NAME;
        }
        if ("state".equals(recordField)) {
            return MemberSearchSemanticType.STATE;
        }
        if ("client_name".equals(recordField)) {
            return MemberSearchSemanticType.CLIENT_NAME;
        }
        return null;
    }

    @Override
    protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
        GwtLogger.debug("MemberSearchDS.transformRequest.REMOVE !NOT IMPL'd");
    }

    @Override
    protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
        GwtLogger.debug("MemberSearchDS.transformRequest.UPDATE !NOT IMPL'd");
    }

    /**
     * @return the dataService
     */
    public MemberBusinessServiceAsync getDataService() {
        return memberBusinessService;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * @param dataService
     *            the dataService to set
     */
    public void setDataService(final MemberBusinessServiceAsync dataService) {
        // Replacing the service affects only fetches issued afterwards, because executeFetch reads
        // this field on each call.
        this.memberBusinessService = dataService;
    }

}
