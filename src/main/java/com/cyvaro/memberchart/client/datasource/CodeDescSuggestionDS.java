/*
 * Serves code and description suggestions for one configured domain to SmartGWT widgets by turning
 * each fetch into an asynchronous GetCodeDescSuggestionsRequest on the admin business service.
 * executeFetch reads the search term, paging window, sort and text match style from the DSRequest
 * and sends them with the domain. The callback then turns the returned DTOs into
 * CodeDescSuggestionRecord rows, optionally adding a "Select..." row, and fills the DSResponse.
 * Both a success and a cancelled retry end in processResponse with the request id captured at
 * fetch time. Add, update and remove only write a debug log line.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.CodeDescSuggestionRecord;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.AdminBusinessServiceAsync;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetCodeDescSuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetCodeDescSuggestionsResponse;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;
import com.smartgwt.client.types.TextMatchStyle;

import java.util.ArrayList;

public class CodeDescSuggestionDS extends GwtRpcDataSource {

    public final String DATASOURCE_TYPE = "CodeDescSuggestionDS";

    /**
     * Read each time executeFetch runs, so replacing it through setDataService affects later
     * fetches but not a callback already sent.
     */
    private AdminBusinessServiceAsync _adminBusinessService = null;
    private EventBus _eventBus = null;
    private String _domain  = null;
    /**
     * When true, each successful non-empty fetch gets an extra blank-code "Select..." row and one
     * more in the total row count; only the four-argument constructor sets it.
     */
    private boolean addSelect = false;

    public CodeDescSuggestionDS(AdminBusinessServiceAsync dataService, EventBus eventBus, String domain) {
        _adminBusinessService = dataService;
        _eventBus = eventBus;
        setCanMultiSort(true);
        _domain = domain;

        // CODE is declared as the primary key, and none of the three fields can be edited.
        DataSourceField pkField = new DataSourceField("CODE", FieldType.TEXT, "CODE");
        pkField.setPrimaryKey(true);
        pkField.setCanEdit(false);
        DataSourceField descriptionField = new DataSourceField("description", FieldType.TEXT, "Description");
        descriptionField.setCanEdit(false);
        DataSourceField searchField = new DataSourceField("search", FieldType.TEXT, "Search");
        searchField.setCanEdit(false);

        setFields(pkField, descriptionField, searchField);
    }

    /**
     * Constructor with addSelect
     *
     * @param dataService
     * @param eventBus
     * @param domain
     * @param addSelect - boolean indicating if a select item should be added to the list
     */
    public CodeDescSuggestionDS(AdminBusinessServiceAsync dataService, EventBus eventBus, String domain, boolean addSelect) {
        // Repeats the three-argument setup step for step, so a change to the field list has to be
        // made in both constructors.
        _adminBusinessService = dataService;
        _eventBus = eventBus;
        setCanMultiSort(true);
        _domain = domain;
        this.addSelect = addSelect;

        DataSourceField pkField = new DataSourceField("CODE", FieldType.TEXT, "CODE");
        pkField.setPrimaryKey(true);
        pkField.setCanEdit(false);
        DataSourceField descriptionField = new DataSourceField("description", FieldType.TEXT, "Description");
        descriptionField.setCanEdit(false);
        DataSourceField searchField = new DataSourceField("search", FieldType.TEXT, "Search");
        searchField.setCanEdit(false);

        setFields(pkField, descriptionField, searchField);
    }

    @Override
    protected void executeAdd(final String requestId, final DSRequest request,
            final DSResponse response) throws DataException {
        GwtLogger.debug("CodeDescSuggestionDS.ADD not implemented");
    }

    @Override
    protected void executeFetch(final String requestId, final DSRequest request,
            final DSResponse response) throws DataException {
        // The domain is checked before any criteria are read, so a rejected fetch throws
        // DataException without contacting the service.
        if(_domain == null || _domain == "UNDEFINED"){
            throw new DataException("A CODE_TABLE value other than NULL or UNDEFINED is required at initialization.");
        }
        final ArrayList<Filter> criterionArray = this.getCriterionArray(request.getCriteria());
        // Stays an empty string when no "search" criterion is present; otherwise the first
        // "search" filter wins, e.g. criteria search="diab" give searchFor "diab".
        String searchFor = "";
        for(Filter ff : criterionArray){
            if ("search".equals(ff.getField())){
                searchFor = ff.getValue();
                break;
            }
        }
        // searchFor is reassigned in the loop, so it is copied into a final local that the
        // anonymous callback can capture.
        final String searchTerm = searchFor;
        final TextMatchStyle matchStyle = request.getTextMatchStyle();
        final String sortBy = request.getAttributeAsString("sortBy");
        final int startRow = this.getStartRow(request);
        final int endRow = this.getEndRow(request);

        GwtLogger.debug("CodeDescSuggestionDS.executeFetch " +
                "Starting:" + startRow + ", ending:" + endRow + " " +
                "sort: [" + sortBy + "], " +
                "criteria: [" + criterionArray + "]");

        // The criteria list is sent whole, including the "search" filter, and the last argument is
        // the same callback class name that getAsyncClass returns.
        final GetCodeDescSuggestionsRequest getCodeDescSuggestionsRequest =  new GetCodeDescSuggestionsRequest(startRow, endRow, criterionArray, sortBy, matchStyle,_domain, "com.cyvaro.common.client.data.CodeDescSuggestionDS.GotCodeDescSuggestions");
        // The callback runs later; requestId and response are captured as finals so it can
        // complete this exact SmartGWT request.
        _adminBusinessService.execute(getCodeDescSuggestionsRequest, new GotCodeDescSuggestions(true, false, BusinessServiceType.ADMIN) {
            @Override
            public String getHumanDescription() {
                return "Get Code Description Suggestions";
            }

            @Override
            public String getAsyncClass()
            {
                return "com.cyvaro.common.client.data.CodeDescSuggestionDS.GotCodeDescSuggestions";
            }


            @Override
            protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
                super.onCancelRetryDialog(failureMessage,caught);
                // A status of -1 is SmartGWT's failure status, so the waiting component sees the
                // fetch end with an error instead of staying pending.
                response.setStatus(-1);
                CodeDescSuggestionDS.this.processResponse(requestId, response);
            }

            @Override
            public void got(ArrayList<CodeDescSearchResultDTO> suggestions) {
            }

            @Override
            public void onFailure(Throwable caught) {
                super.onFailure(caught);
                // A retry resends the same request object with this same callback, so a later
                // success still completes the original requestId.
                if(super.canRetry()) {
                    super.onRetry(caught,getCodeDescSuggestionsRequest,this,"Could not get Code Description Suggestion: " + caught.getMessage());
                }
            }

            @Override
            public void onSuccess(GetCodeDescSuggestionsResponse result) {

                GwtLogger.debug("CodeDescSuggestionDS.onSuccess");
                ArrayList<CodeDescSearchResultDTO> suggestions = result.getCodeDescSuggestions();

                // The select row has code "" and is added at the end of the returned list, after
                // the server rows.
                if (CodeDescSuggestionDS.this.addSelect) {
                    CodeDescSearchResultDTO select = new CodeDescSearchResultDTO();
                    select.setCode("");
                    select.setDescription("Select...");
                    suggestions.add(select);
                }

                if(result.getCodeDescSuggestions().size() > 0) {
                    // With addSelect the total counts one extra row; for example 10 suggestions give
                    // totalRows 11, and with endRow 75 the end row is also 11.
                    int totalRows = result.getTotalSuggestions() + (CodeDescSuggestionDS.this.addSelect ? 1 : 0);
                    response.setTotalRows(totalRows);
                    response.setStartRow(startRow);
                    // The comparison uses the server total without the select row; for example,
                    // with 200 suggestions and endRow 75 the response ends at 75.
                    if(endRow>result.getTotalSuggestions())
                        response.setEndRow(totalRows);
                    else
                        response.setEndRow(endRow);

                    // One record per list entry, including the select row when added, each built
                    // with the same searchTerm.
                    CodeDescSuggestionRecord[] records = new CodeDescSuggestionRecord[suggestions.size()];
                    for(int i = 0; i < suggestions.size(); i++){
                        records[i] = new CodeDescSuggestionRecord(suggestions.get(i), searchTerm);
                    }
                    GwtLogger.debug("CodeDescSuggestionDS.onSuccess(start, end, total, size) = " + response.getStartRow() + ", " + response.getEndRow() + ", " + result.getTotalSuggestions() + ", " + suggestions.size());
                    response.setData(records);
                }else{
                    response.setTotalRows(0);
                    response.setStartRow(0);
                    response.setEndRow(0);
                    CodeDescSuggestionRecord[] records = new CodeDescSuggestionRecord[0];
                    response.setData(records);
                }
                // The filled response goes back to SmartGWT before the base callback's onSuccess
                // runs.
                CodeDescSuggestionDS.this.processResponse(requestId, response);
                super.onSuccess(result);
            }
        });
    }

    @Override
    protected void executeRemove(final String requestId, final DSRequest request,
            final DSResponse response) throws DataException {
        GwtLogger.debug("CodeDescSuggestionDS.executeRemove not implemented");
    }

    @Override
    protected void executeUpdate(final String requestId, final DSRequest request,
            final DSResponse response) throws DataException {
        GwtLogger.debug("CodeDescSuggestionDS.executeUpdate not implemented");
    }

    @Override
    protected EventBus getEventBus() {
        return this._eventBus;
    }

    public AdminBusinessServiceAsync getDataService() {
        return _adminBusinessService;
    }

    public void setDataService(AdminBusinessServiceAsync dataService) {
        this._adminBusinessService = dataService;
    }
}
