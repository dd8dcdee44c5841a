/*
 * A read-only SmartGWT data source that fetches active-user suggestions over GWT-RPC from the
 * admin business service. The constructor declares five non-editable fields, with "id" as the
 * integer primary key. executeFetch takes the "search" criterion, row range and sort order from
 * the DSRequest and sends them as a GetActiveUsersSuggestionRequest. When the reply arrives, each
 * result becomes an ActiveUserSuggestionRecord tagged with the search term, and the grid's
 * response is completed through processResponse. Add, remove and update only write a debug log
 * line.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.SortByToOrderByMapper;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.AdminBusinessServiceAsync;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetActiveUsersSuggestionRequest;
import com.cyvaro.common.shared.service.action.GetActiveUsersSuggestionResponse;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteria.UserSearchField;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

/**
 * gwt-rpc based datasource for displaying the list of suggested Active User search results.
 */
public final class ActiveUsersSuggestionDS extends GwtRpcDataSource {

    // Constants for class
    public static final String DS_TYPE = "ActiveUsersSuggestion";

    /**
     * The constructor sets both fields. The service can be replaced later through setDataService,
     * and the bus reaches the base class through getEventBus.
     */
    private AdminBusinessServiceAsync adminBusinessService = null;
    private EventBus eventBus = null;

    /**
     * Basic constructor
     */
    public ActiveUsersSuggestionDS(AdminBusinessServiceAsync dataService, EventBus eventBus) {
        super();
        this.adminBusinessService = dataService;
        this.eventBus = eventBus;
        // Multi-column sorting is allowed. The sort fields reach the server only after
        // getSearchFieldByRecordField translates them.
        setCanMultiSort(true);

        DataSourceIntegerField pkField = new DataSourceIntegerField("id");
        pkField.setTitle("UserId");
        pkField.setPrimaryKey(true);
        pkField.setCanEdit(false);

        DataSourceField userNameField = new DataSourceField("userName",
                FieldType.TEXT);
        userNameField.setTitle("UserName");
        userNameField.setCanEdit(false);

        DataSourceField activeField = new DataSourceField("active",
                FieldType.TEXT);
        activeField.setTitle("Active");
        activeField.setCanEdit(false);

        DataSourceField teamField = new DataSourceField("team",
                FieldType.TEXT);
        teamField.setTitle("Team");
        teamField.setCanEdit(false);

        DataSourceField searchField = new DataSourceField("search",
                FieldType.TEXT);
        searchField.setTitle("Search");
        searchField.setCanEdit(false);

        // These field names match the attribute keys in ActiveUserSuggestionRecord, which reads
        // and writes the same names.
        setFields(pkField, userNameField, activeField, teamField, searchField);

    }

    @Override
    protected void executeFetch(final String requestId, DSRequest request,
            final DSResponse response) throws DataException {
        // Extract criterion and order from SmartGWT objects
        ArrayList<Filter> criterionArray = this.getCriterionArray(request
                .getCriteria());

        // The value starts as an empty string, so records get tagged with "" when no "search"
        // filter is present. The loop keeps only the first "search" filter. Example: criteria
        // search="smi" and active="Y" give value "smi", and the active filter is still sent in
        // criterionArray.
        String value = "";
        for (Filter filter : criterionArray) {
            if ("search".equals(filter.getField())) {
                value = filter.getValue();
                break;
            }
        }
        // This final copy is needed because the anonymous callback below captures the term and
        // attaches it to every returned record.
        final String searchTerm = value;
        String sortBy = request.getAttributeAsString("sortBy");
        // startRow is final because onSuccess uses it to set the response range. endRow only goes
        // into the request and the log.
        final int startRow = getStartRow(request);
        int endRow = getEndRow(request);

        GwtLogger.debug("ActiveUsersSuggestionDS.transformRequest.FETCH Starting:" + startRow
                + ", ending:" + endRow + " sort: [" + sortBy + "], criteria: [" + criterionArray + "]");

        // Converts the grid's sort specifiers into UserSearchField values by delegating each field
        // name to getSearchFieldByRecordField.
        SortByToOrderByMapper<UserSearchField> orderByMapper = new SortByToOrderByMapper<UserSearchField>() {

            @Override
            public UserSearchField matchToSearchField(String record) {
                return getSearchFieldByRecordField(record);
            }
        };

        // Map various nuances from SmartGWT into our domain models
        final GetActiveUsersSuggestionRequest activeUsersSuggestionsRequest = new GetActiveUsersSuggestionRequest(
                startRow, endRow, criterionArray, orderByMapper.map(request
                        .getSortBy()),
                "com.cyvaro.common.client.data.ActiveUsersSuggestionDS.GotActiveUsersSuggestions");

        // The call is asynchronous, so executeFetch returns before any data exists. The grid's
        // fetch finishes only when onSuccess or onCancelRetryDialog calls processResponse with
        // this requestId.
        adminBusinessService.execute(activeUsersSuggestionsRequest, new GotActiveUsersSuggestions(
                true, false,BusinessServiceType.ADMIN) {

            @Override
            public String getHumanDescription() {
                return "Get Active Users";
            }

            @Override
            public String getAsyncClass() {
                return "com.cyvaro.common.client.data.ActiveUsersSuggestionDS.GotActiveUsersSuggestions";
            }

            @Override
            public void got(ArrayList<UserSearchResultDTO> suggestions) {
                // Nothing to do here; onSuccess handles the response.
            }

            // After the base failure handling, and only when the base class allows a retry, the
            // same request is sent again with this callback. The grid's response is not completed
            // on this path.
            @Override
            public void onFailure(Throwable caught) {
                super.onFailure(caught);
                if (super.canRetry()) {
                    super.onRetry(caught, activeUsersSuggestionsRequest,
                            this, "Could not get Active Users "
                            + caught.getMessage());
                }
            }

            // If the user cancels the retry dialog, the response is marked as failed and
            // processed. This ends the pending grid fetch instead of leaving it waiting.
            @Override
            protected void onCancelRetryDialog(String failureMessage,
                    Throwable caught) {
                super.onCancelRetryDialog(failureMessage,
                        caught);
                response.setStatus(RPCResponse.STATUS_FAILURE);
                processResponse(requestId, response);
            }

            @Override
            public void onSuccess(GetActiveUsersSuggestionResponse result) {
                GwtLogger.debug("ActiveUsersSuggestionDS.transformRequest.FETCH.onSuccess");
                ActiveUserSuggestionRecord[] records;
                ArrayList<UserSearchResultDTO> suggestions = result
                        .getActiveUserSuggestions();
                // An empty result list takes the else branch, which returns zero rows with start,
                // end and total all set to 0.
                if (result.getActiveUserSuggestions().size() > 0) {
                    // The server's total lets the grid know how many rows exist beyond this page.
                    // Example: startRow 0 with 75 of 200 suggestions returned gives startRow 0,
                    // endRow 75 and totalRows 200.
                    response.setTotalRows(result.getTotalSuggestions());
                    response.setStartRow(startRow);
                    // End row is start plus the rows returned in this response.
                    response.setEndRow(startRow
                            + suggestions.size());
                    records = new ActiveUserSuggestionRecord[suggestions
                            .size()];
                    for (int i = 0; i < suggestions.size(); i++) {
                        records[i] = new ActiveUserSuggestionRecord(
                                suggestions.get(i),searchTerm);
                    }
                    GwtLogger.debug("ActiveUsersSuggestionDS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
                            + response.getStartRow() + ", " + response.getEndRow() + ", " + result.getTotalSuggestions()
                            + ", " + suggestions.size());
                    response.setData(records);
                } else {
                    response.setTotalRows(0);
                    response.setStartRow(0);
                    response.setEndRow(0);
                    records = new ActiveUserSuggestionRecord[0];
                    response.setData(records);
                }
                // The grid receives its data before the base onSuccess runs.
                processResponse(requestId, response);
                super.onSuccess(result);
            }
        });

    }

    /**
     * Maps grid field names to server sort fields: "id" becomes CCMS_ID and "userName" becomes
     * NAME. Every other name, including "active", "team" and "search", gives null.
     */
    private UserSearchField getSearchFieldByRecordField(String record) {
        if ("id".equals(record)) {
            return UserSearchField.CCMS_ID;
        } else if ("userName".equals(record)) {
            return UserSearchField.NAME;
        }

        return null;
    }

    @Override
    protected void executeAdd(String requestId, DSRequest request,
            DSResponse response) throws DataException {
        GwtLogger.debug("ActiveUsersSuggestionDS.transformRequest.ADD !NOT IMPL'd");
    }

    @Override
    protected void executeRemove(String requestId, DSRequest request,
            DSResponse response) throws DataException {
        GwtLogger.debug("ActiveUsersSuggestionDS.transformRequest.REMOVE !NOT IMPL'd");
    }

    @Override
    protected void executeUpdate(String requestId, DSRequest request,
            DSResponse response) throws DataException {
        GwtLogger.debug("ActiveUsersSuggestionDS.transformRequest.UPDATE !NOT IMPL'd");
    }

    /**
     * @return the dataService
     */
    public AdminBusinessServiceAsync getDataService() {
        return adminBusinessService;
    }

    /**
     * Supplies the base class with the bus passed to the constructor.
     */
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * @param dataService
     *            the dataService to set
     */
    public void setDataService(AdminBusinessServiceAsync dataService) {
        this.adminBusinessService = dataService;
    }

}
