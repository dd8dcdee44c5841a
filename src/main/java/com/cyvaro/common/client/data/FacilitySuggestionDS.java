/*
 * Defines a SmartGWT data source that feeds the facility suggestion lists, such as type-ahead
 * pickers. It pages matching facilities from the provider/facility business service. Each fetch
 * copies the grid's criteria, text match style, sort order and row window into a
 * GetFacilitySuggestionsRequest. An anonymous callback turns the reply into
 * FacilitySuggestionRecord rows, each tagged with the search text, and completes the grid request
 * through processResponse. The service can be swapped with setDataService; add, remove and update
 * do nothing.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ProvFacBusinessServiceAsync;
import com.cyvaro.common.client.service.helpers.GotFacilitySuggestions;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetFacilitySuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetFacilitySuggestionsResponse;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.types.FieldType;
import com.smartgwt.client.types.TextMatchStyle;

import java.util.ArrayList;

/**
 * Final, so the fetch behavior cannot be overridden.
 */
public final class FacilitySuggestionDS extends GwtRpcDataSource {
	
	public static final String DS_TYPE = "FacilitySuggestionDS";
	
	/**
	 * Service used by every fetch; it can be replaced with setDataService, and later fetches use
	 * the new service.
	 */
	private ProvFacBusinessServiceAsync _dataService = null;
	private EventBus _eventBus = null;
		
	/**
	 * The memberId argument is not stored or used by the constructor.
	 */
	public FacilitySuggestionDS(ProvFacBusinessServiceAsync dataService, EventBus eventBus, String memberId) {

		super();

		_dataService = dataService; 
		_eventBus = eventBus;

		// Lets a grid sort on several fields; the request's sortBy attribute is passed to the
		// server unchanged.
		setCanMultiSort(true);
		
		// The facility id is the primary key, using the same "id" key that
		// FacilitySuggestionRecord writes it to.
		DataSourceField pkField = new DataSourceField(FacilitySuggestionRecord.ID, FieldType.TEXT, "ID");
		pkField.setPrimaryKey(true);
		pkField.setCanEdit(false);

		DataSourceField displayNameField = new DataSourceField(FacilitySuggestionRecord.DISPLAY_NAME, FieldType.TEXT, "Name");  
		displayNameField.setCanEdit(false);
		
		DataSourceField cityField = new DataSourceField(FacilitySuggestionRecord.CITY, FieldType.TEXT, "City");
		cityField.setCanEdit(false);
		
		DataSourceField stateField = new DataSourceField(FacilitySuggestionRecord.STATE, FieldType.TEXT, "State");
		stateField.setCanEdit(false);
		
		DataSourceField zipField = new DataSourceField(FacilitySuggestionRecord.ZIP, FieldType.TEXT, "Zip");
		zipField.setCanEdit(false);
		
		DataSourceField addressField = new DataSourceField(FacilitySuggestionRecord.ADDRESSES, FieldType.TEXT, "Address");
		addressField.setCanEdit(false);

		DataSourceField addressField1 = new DataSourceField(FacilitySuggestionRecord.ADDRESS1, FieldType.TEXT, "Address1");
		addressField1.setCanEdit(false);

		DataSourceField addressField2 = new DataSourceField(FacilitySuggestionRecord.ADDRESS2, FieldType.TEXT, "Address2");
		addressField2.setCanEdit(false);
		
		DataSourceField npiField = new DataSourceField(FacilitySuggestionRecord.NPI, FieldType.TEXT, "NPI"); 
		npiField.setCanEdit(false);
		
		DataSourceField typeField = new DataSourceField(FacilitySuggestionRecord.TYPE, FieldType.TEXT, "Type"); 
		typeField.setCanEdit(false);
		
		DataSourceField taxIdField = new DataSourceField(FacilitySuggestionRecord.TAX_ID, FieldType.TEXT, "Tax ID"); 
		taxIdField.setCanEdit(false);
		
		// The "search" field carries the typed text as a criterion; executeFetch pulls it out of
		// the criteria.
		DataSourceField searchField = new DataSourceField(FacilitySuggestionRecord.SEARCH, FieldType.TEXT, "Search");
		searchField.setCanEdit(false);

		DataSourceField addressSeqField = new DataSourceField(FacilitySuggestionRecord.ADDRESS_SEQ, FieldType.TEXT, "Address ID");
		addressSeqField.setCanEdit(false);

		// The declared field list comes from this call alone: the columns the grid knows are only
		// the ones passed here.
		setFields(pkField, displayNameField, cityField, stateField, zipField,
								addressField, npiField, typeField, taxIdField, searchField, addressSeqField);
	}

	@Override
	protected void executeAdd(final String requestId, final DSRequest request, DSResponse response) throws DataException {
		// no version of this method to satisfy abstract base class instantiation requirements 
	}

	@Override
	protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		
		//pull the various criteria out of the request and into the data structure for passing to the server
		final ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
		// Final so the callback below can use it; value1 collects it because a final local cannot
		// be assigned inside the loop.
		final String searchTerm;
		String value1 = "";
		
		// Takes the first "search" criterion only. With no such criterion, the term stays "", and
		// that empty string is what every record stores as its search value.
		for(final Filter filter : criterionArray) {
			if(FacilitySuggestionRecord.SEARCH.equals(filter.getField())) {
				value1 = filter.getValue();
				break;
			}
		}
		searchTerm = value1;

		final TextMatchStyle matchStyle = request.getTextMatchStyle();
		// Read as a raw attribute and sent as is; it may be null when the grid asks for no sort.
		final String sortBy = request.getAttributeAsString("sortBy");
		
		// startRow and endRow are final because the callback uses them to fill the response's row
		// window.
		final int startRow = getStartRow(request);
		final int endRow = getEndRow(request);
		
		GwtLogger.debug("FacilitySuggestionDSDS.executeFetch Starting:" + startRow + ", ending:" + endRow + " sort: [" + sortBy + "], criteria: [" + criterionArray +"]");		
		// The last argument names the async class, and it matches what getAsyncClass returns
		// below.
		final GetFacilitySuggestionsRequest getFacilitySuggestionsRequest =  
				new GetFacilitySuggestionsRequest(startRow, endRow, criterionArray, 
																				 sortBy, matchStyle, "com.mckesson.mhs.cmp.client.data.FacilitySuggestionDS.GotFacilitySuggestions");
		// The callback is an anonymous subclass, so it can reach requestId, response and the row
		// window from this call.
		_dataService.execute(getFacilitySuggestionsRequest, new GotFacilitySuggestions(true, false, BusinessServiceType.PROVFAC) {
			
			
			@Override
			public String getHumanDescription() {
				return "Get Facility Suggestion";
			}

			@Override
			public String getAsyncClass() {
				return "com.mckesson.mhs.cmp.client.data.FacilitySuggestionDS.GotFacilitySuggestions";
			}

			// When the user cancels the retry dialog, the response is marked as failed and still
			// handed to processResponse, so the grid's pending fetch ends and does not wait
			// forever.
			@Override
			protected void onCancelRetryDialog(String humanDescription, Throwable t) {
				super.onCancelRetryDialog(humanDescription, t);
				response.setStatus(RPCResponse.STATUS_FAILURE);
				FacilitySuggestionDS.this.processResponse(requestId, response);
			}

			// Left empty; onSuccess builds the records itself.
			@Override
			public void got(ArrayList<FacilitySearchResultDTO> facilitySuggestions) {
			}

			// After the base failure handling, a retry is offered only when the base class allows
			// one. It passes the same request and this callback, so a retried call lands in these
			// same handlers.
			@Override
			public void onFailure(Throwable caught) {
				super.onFailure(caught);
		 
		        if (super.canRetry()) {
		           super.onRetry(caught, getFacilitySuggestionsRequest, this, "Could not get Facility Suggestions: " + caught.getMessage());
		        }
			}

			// Both branches end in processResponse with the same request id, which is what
			// completes the grid's fetch.
			@Override
			public void onSuccess(GetFacilitySuggestionsResponse result) {
				
				super.onSuccess(result);
				GwtLogger.debug("FacilitySuggestionDSDS.executeFetch.onSuccess");				
				ArrayList<FacilitySearchResultDTO> suggestions = result.getFacilitySuggestions();
		  	
				// Only the size of the suggestion list is checked, so it must not be null.
				if (result.getFacilitySuggestions().size() > 0)  {
					
					// Total rows is the server's full match count, not this page's size, so the
					// grid can size its scrollbar and fetch later pages.
					response.setTotalRows(result.getTotalSuggestions());  //get the full size in case scrolling
					response.setStartRow(startRow);
					
					// The end row is clamped to the total. For rows 50 to 75 with 60 matches in
					// total, the end row becomes 60; if endRow is 40, it stays 40.
					if (endRow > result.getTotalSuggestions()) {
						response.setEndRow(result.getTotalSuggestions());	
					} else {
						response.setEndRow(endRow);
					}
					
					FacilitySuggestionRecord[] records = new FacilitySuggestionRecord[suggestions.size()];
			  	
					for (int i = 0; i < suggestions.size(); i++) {
						// Each DTO is passed through the FacilitySearchResult interface, and the
						// search term is copied into every row.
						records[i] = new FacilitySuggestionRecord((FacilitySearchResult)suggestions.get(i), searchTerm);
					}
					
					GwtLogger.debug("FacilitySuggestionDSDS.executeFetch.onSuccess(start, end, total, size) = " + response.getStartRow() + ", " + response.getEndRow() + ", " + result.getTotalSuggestions()  + ", " + suggestions.size());
					response.setData(records);

				} else { // doing this to tell smartgwt that we have no data
					
					// An empty page is reported as zero total rows with an empty array, so the
					// grid shows no rows instead of stale ones.
					response.setTotalRows(0);
					response.setStartRow(0);
					response.setEndRow(0);
					FacilitySuggestionRecord[] records = new FacilitySuggestionRecord[0];	   
					response.setData(records);
				}
			
		      FacilitySuggestionDS.this.processResponse(requestId, response);
			}			
		});
	}

	@Override
	protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		// not implemented
	}

	@Override
	protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		// not implemented
	}

	/**
	 * Gives access to the service so it can be read or replaced between fetches.
	 */
	public ProvFacBusinessServiceAsync getDataService() {
		return _dataService;
	}

	@Override
	protected EventBus getEventBus() { return _eventBus; }
	
	public void setDataService(ProvFacBusinessServiceAsync dataService) {
		_dataService = dataService;
	}
	}
