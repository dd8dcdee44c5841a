/*
 * Answers grid fetch requests for benefit group suggestions by sending a paged request to the
 * admin business service. It builds that request from the grid's row range, sort and filter
 * criteria. An anonymous callback turns the returned DTOs into suggestion records, fills in the
 * paging numbers on the response and completes the request through processResponse. The value of
 * the "search" criterion is passed to every record it builds. Add, remove and update only log a
 * message.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.data.BenefitGroupSuggestionRecord;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.AdminBusinessServiceAsync;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetBenefitGroupSuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetBenefitGroupSuggestionsResponse;
import com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResultDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;
import com.smartgwt.client.types.TextMatchStyle;

import java.util.ArrayList;

public class BenefitGroupSuggestionDS extends GwtRpcDataSource {
    public final String DS_TYPE = "BenefitGroupSuggestion";

    /**
     * Read when each fetch runs, so a service swapped in with setDataService applies to later
     * fetches.
     */
    private AdminBusinessServiceAsync _adminBusinessService = null;
    private EventBus _eventBus = null;

    public BenefitGroupSuggestionDS(AdminBusinessServiceAsync dataService,EventBus eventBus) {
        super();
        _adminBusinessService = dataService;
        _eventBus = eventBus;
        // Lets the grid ask for more than one sort column; the sort arrives in the "sortBy"
        // attribute that executeFetch forwards.
        setCanMultiSort(true);
        DataSourceField codeField;
        DataSourceField descriptionField;
        DataSourceField searchField;
        // The suggestion code identifies each record.
        codeField = new DataSourceField("CODE", FieldType.TEXT, "CODE");
        codeField.setPrimaryKey(true);
        codeField.setCanEdit(false);
        descriptionField = new DataSourceField("description", FieldType.TEXT, "Description");
        descriptionField.setCanEdit(false);
        // Acts as the criterion field: executeFetch pulls the typed search text out of the
        // criteria under this name.
        searchField = new DataSourceField("search", FieldType.TEXT, "Search");
        searchField.setCanEdit(false);

        setFields(codeField, descriptionField, searchField);
    }

    @Override
    protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
        GwtLogger.debug("BenefitGroupSuggestionDS.transformRequest.ADD !NOT IMPL'd");
    }

    @Override
    protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException {
        // Stays empty when no "search" criterion is present; if there are several, the break keeps
        // the first one.
        String search = "";

        ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
        for (Filter f : criterionArray) {
            if ("search".equals(f.getField())){
                search = f.getValue();
                break;
            }
        }
        // A final copy so the anonymous callback below can capture the search term.
        final String searchTerm = search;

        TextMatchStyle matchStyle = request.getTextMatchStyle();
        String sortBy = request.getAttributeAsString("sortBy");
        // Kept final so the callback can use the requested row range when it fills in the
        // response.
        final int startRow = getStartRow(request);
        final int endRow = getEndRow(request);

        GwtLogger.debug("BenefitGroupSuggestionDS.transformRequest.FETCH "+ "Starting:" + startRow + ", ending:" + endRow + " sort: [" + sortBy + "], criteria: [" + criterionArray + "]");

        // The class name passed here is the same string that the callback's getAsyncClass returns.
        final GetBenefitGroupSuggestionsRequest benefitGroupSuggestionsRequest = new GetBenefitGroupSuggestionsRequest(startRow, endRow, criterionArray, sortBy, matchStyle, "com.cyvaro.common.client.data.BenefitGroupSuggestionDS.GotBenefitGroupSuggestions");
        _adminBusinessService.execute(benefitGroupSuggestionsRequest, new GotBenefitGroupSuggestions(true, false, BusinessServiceType.ADMIN) {
            @Override
            public void got(ArrayList<BenefitGroupSearchResultDTO> suggestions) {
            }

            @Override
            public String getHumanDescription() {
                return "Get Benefit Group Suggestions";
            }

            @Override
            public String getAsyncClass() {
                return "com.cyvaro.common.client.data.BenefitGroupSuggestionDS.GotBenefitGroupSuggestions";
            }

            @Override
            protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
                super.onCancelRetryDialog(failureMessage, caught);
                response.setStatus(-1);
                BenefitGroupSuggestionDS.this.processResponse(requestId, response);
            }

            @Override
            public void onFailure(Throwable caught) {
                super.onFailure(caught);
                // Retries only when the base callback allows it, reusing the same request object
                // and this callback so a retry is handled the same way.
                if(super.canRetry()) {
                    super.onRetry(caught, benefitGroupSuggestionsRequest, this, "Could not get Benefit Group Suggestions "+caught.getMessage());
                }
            }

            @Override
            public void onSuccess(GetBenefitGroupSuggestionsResponse result) {
                GwtLogger.debug("BenefitGroupSuggestionDS.transformRequest.FETCH.onSuccess");
                ArrayList<BenefitGroupSearchResultDTO> suggestions = result.getBenefitGroupList();
                // Paging values are set only when rows came back; an empty page takes the zeroed
                // branch below.
                if(result.getBenefitGroupList().size() > 0) {
                    response.setTotalRows(result.getTotalSuggestions());
                    response.setStartRow(startRow);
                    // Clamps the end to the total: if rows 0–75 are asked for and the total is 42,
                    // the end row becomes 42.
                    if(endRow > result.getTotalSuggestions()) {
                        response.setEndRow(result.getTotalSuggestions());
                    } else {
                        response.setEndRow(endRow);
                    }
                    BenefitGroupSuggestionRecord[] records = new BenefitGroupSuggestionRecord[suggestions.size()];
                    for (int i=0; i<suggestions.size(); i++) {
                        // Each record also receives the search term taken from the criteria.
                        records[i]  = new BenefitGroupSuggestionRecord((BenefitGroupSearchResult) suggestions.get(i), searchTerm);
                    }
                    GwtLogger.debug("BenefitGroupSuggestionDS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + response.getStartRow() + ", " + response.getEndRow() + ", " + result.getTotalSuggestions() + ", " + suggestions.size());
                    response.setData(records);
                } else { //0 results
                    // With no results the response reports zero rows and an empty data array, so
                    // the grid shows an empty list.
                    response.setTotalRows(0);
                    response.setStartRow(0);
                    response.setEndRow(0);
                    BenefitGroupSuggestionRecord[] records = new BenefitGroupSuggestionRecord[0];
                    response.setData(records);
                }
                // The response is handed back to the data source before the base callback's own
                // success handling runs.
                BenefitGroupSuggestionDS.this.processResponse(requestId, response);
                super.onSuccess(result);
            }
        });
    }

    @Override
    protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
        GwtLogger.debug("BenefitGroupSuggestionDS.transformRequest.REMOVE !NOT IMPL'd");
    }

    @Override
    protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
        GwtLogger.debug("BenefitGroupSuggestionDS.transformRequest.UPDATE !NOT IMPL'd");
    }

    @Override
    protected EventBus getEventBus() {
        return _eventBus;
    }

   
    public AdminBusinessServiceAsync getDataService() {
        return _adminBusinessService;
    }

    public void setDataService(AdminBusinessServiceAsync dataService) {
        this._adminBusinessService = dataService;
    }
}
