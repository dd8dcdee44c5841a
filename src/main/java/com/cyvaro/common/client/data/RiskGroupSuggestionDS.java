/*
 * Serves risk-group suggestions to SmartGWT widgets by turning a fetch into an asynchronous call
 * on the admin business service and filling the DSResponse when the reply arrives. executeFetch
 * takes the search term and the paging, sort and match settings from the request. Its anonymous
 * callback builds one suggestion record per result, clamps the end row to the server's total and
 * hands the response back through processResponse. Add, remove and update only write a debug
 * message. The service given to the constructor can be replaced through setDataService, and later
 * fetches use whichever one is set.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.core.data.RiskGroupSuggestionRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.AdminBusinessServiceAsync;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetRiskGroupSuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetRiskGroupSuggestionsResponse;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;
import com.smartgwt.client.types.TextMatchStyle;

import java.util.ArrayList;

public class RiskGroupSuggestionDS 
		extends GwtRpcDataSource 
{
	public final String DS_TYPE = "RiskGroupSuggestion";

	private AdminBusinessServiceAsync _adminBusinessService = null;
	private	EventBus _eventBus = null;

	public RiskGroupSuggestionDS(AdminBusinessServiceAsync dataService, EventBus eventBus) 
	{
		_adminBusinessService = dataService;
		_eventBus = eventBus;
		// Declares three read-only text fields; CODE is the primary key, and the search field
		// carries the term that executeFetch reads from the criteria.
		setCanMultiSort(true);

		DataSourceField field = new DataSourceField("CODE", 
				FieldType.TEXT, "CODE");
		field.setPrimaryKey(true);
		field.setCanEdit(false);

		DataSourceField field2 = new DataSourceField("description", 
				FieldType.TEXT, "Description");
		field2.setCanEdit(false);

		DataSourceField field3 = new DataSourceField("search", 
				FieldType.TEXT, "Search");
		field3.setCanEdit(false);

		setFields(field, field2, field3);
	}
		
	@Override
	protected void executeAdd(final String requestId, final DSRequest request,
			final DSResponse response)
					throws DataException {
		GwtLogger.debug("RiskGroupSuggestionDS.transformRequest.ADD !NOT IMPL'd");
	}

	@Override
	protected void executeFetch(final String requestId, final DSRequest request,
			final DSResponse response)
					throws DataException {

		// Takes the value of the first criterion on the search field, or an empty string if there
		// is none; the loop stops at the first match, so any later search criteria are ignored.
		ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
		String s = "";
		for (Filter f : criterionArray)
		{
			if ("search".equals(f.getField()))
			{
				s = f.getValue();
				break;
			}
		}
		// Copied into a final local so the anonymous callback can pass it to every record it
		// builds.
		final String  searchTerm = s;

		final TextMatchStyle matchStyle = request.getTextMatchStyle();
		final String sortBy = request.getAttributeAsString("sortBy");
		final int startRow = getStartRow(request);
		final int endRow = getEndRow(request);

		GwtLogger.debug("RiskGroupSuggestionDS.transformRequest.FETCH Starting:"+
				startRow + ", ending:" + endRow +
				" sort: ["+ sortBy +"]" + ", criteria: ["+criterionArray +"]");

		// The last argument repeats the class name that getAsyncClass returns in the callback
		// below.
		final GetRiskGroupSuggestionsRequest getRiskGroupSuggestionsRequest =
				new GetRiskGroupSuggestionsRequest(
						startRow,
						endRow,
						criterionArray,
						sortBy,
						matchStyle,
						"com.cyvaro.common.client.data.RiskGroupSuggestionDS.GotRiskGroupSuggestions");

		_adminBusinessService.execute(getRiskGroupSuggestionsRequest,
				new GotRiskGroupSuggestions(true, false, BusinessServiceType.ADMIN)
		{
			@Override
			public String getHumanDescription() {
				return "Get Risk Group Suggestions";
			}

			@Override
			public String getAsyncClass() {
				return "com.cyvaro.common.client.data.RiskGroupSuggestionDS.GotRiskGroupSuggestions";
			}

			// When the user cancels the retry dialog, the response is marked failed and still
			// handed back through processResponse, so the requesting widget gets an answer.
			@Override
			protected void onCancelRetryDialog(String failureMessage,
					Throwable caught) {
				super.onCancelRetryDialog(failureMessage, caught);
				response.setStatus(DSResponse.STATUS_FAILURE);
				processResponse(requestId, response);
			}

			@Override
			public void got(ArrayList<RiskGroupSearchResultDTO> create) {}

			@Override
			public void onFailure(Throwable caught) {
				super.onFailure(caught);

				// A retry reissues the same request with this same callback object, so a later
				// success or failure is handled here as well.
				if (super.canRetry())
				{
					super.onRetry(caught, getRiskGroupSuggestionsRequest, this,
							"Could not get Risk Group Suggestions: " + caught.getMessage());
				}
			}

			@Override
			public void onSuccess(GetRiskGroupSuggestionsResponse result)
			{
				GwtLogger.debug("RiskGroupSuggestionDS.transformRequest.FETCH.onSuccess");
				RiskGroupSuggestionRecord[] datasourceRecCollection = null;
				ArrayList<RiskGroupSearchResultDTO> suggestionList = result.getRiskGroupList();

				// A non-empty page reports the server total and clamps the end row to it: with
				// startRow 0, endRow 75 and 40 total suggestions, the end row sent back is 40.
				if (result.getRiskGroupList().size() > 0)
				{
					response.setTotalRows(result.getTotalSuggestions());
					response.setStartRow(startRow);
					if (endRow > result.getTotalSuggestions())
					{
						response.setEndRow(result.getTotalSuggestions());
					}
					else
					{
						response.setEndRow(endRow);
					}
					datasourceRecCollection = new RiskGroupSuggestionRecord[suggestionList.size()];

					for (int i=0; i<suggestionList.size(); i++)
					{
						// Each DTO is cast to RiskGroupSearchResult before it is wrapped, and
						// every record also receives the search term.
						datasourceRecCollection[i] =
								new RiskGroupSuggestionRecord((RiskGroupSearchResult) suggestionList.get(i), searchTerm);
					}
					GwtLogger.debug("RiskGroupSuggestionDS.transformRequest.FETCH.onSuccess" +
							"(start, end, total, size) = " + response.getStartRow() + ", " +
							response.getEndRow() + ", " + result.getTotalSuggestions() + ", " +
							suggestionList.size());
					response.setData(datasourceRecCollection);
				}
				else
				{
					// An empty result is reported as zero rows with an empty array, not as missing
					// data.
					response.setTotalRows(0);
					response.setStartRow(0);
					response.setEndRow(0);
					datasourceRecCollection = new RiskGroupSuggestionRecord[0];
					response.setData(datasourceRecCollection);
				}
				// The response is processed before the parent onSuccess runs.
				processResponse(requestId, response);
				super.onSuccess(result);
			}
		});
	}

	@Override
	protected void executeRemove(final String requestId, final DSRequest request,
			final DSResponse response)
					throws DataException {
		GwtLogger.debug("RiskGroupSuggestionDS.transformRequest.REMOVE !NOT IMPL'd");
	}

	@Override
	protected void executeUpdate(final String requestId, final DSRequest request,
			final DSResponse response)
					throws DataException {
		GwtLogger.debug("RiskGroupSuggestionDS.transformRequest.UPDATE !NOT IMPL'd");
	}

	public AdminBusinessServiceAsync getDataService() {
		return _adminBusinessService;
	}

	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}

	public void setDataService(AdminBusinessServiceAsync dataService) {
		this._adminBusinessService = dataService;
	}
}
