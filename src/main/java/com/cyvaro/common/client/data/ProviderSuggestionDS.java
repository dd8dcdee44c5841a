/*
 * Serves provider suggestions by turning each grid fetch into a GetProviderSuggestionsRequest sent
 * over an asynchronous business service. The constructor declares text fields named by literal
 * strings, with id as the primary key. executeFetch pulls the typed search term out of the
 * criteria and maps sort fields to search fields through getSearchFieldByRecordField. It then
 * hands the response to a ProviderSuggestionAsyncCallback. The field name strings in the
 * constructor, the fetch loop and the mapper must agree with each other.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.ProviderSuggestionAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ProvFacBusinessServiceAsync;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetProviderSuggestionsRequest;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSemanticType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

/**
 * SmartGWT DataSource for the Provider Suggestion Search.
 */
public final class ProviderSuggestionDS extends GwtRpcDataSource {

	public static final String DS_TYPE = "ProviderSuggestionDS";

	/**
	 * provider business service
	 */
	private ProvFacBusinessServiceAsync provFacBusinessService = null;
	/**
	 * Set only by the constructor and returned by getEventBus for the base data source.
	 */
	private EventBus eventBus = null; 

	/**
	 * Constructor
	 * 
	 * @param provFacBussinessService
	 * @param eventBus
	 */
	public ProviderSuggestionDS(ProvFacBusinessServiceAsync provFacBussinessService, EventBus eventBus) {
		super();
		this.provFacBusinessService = provFacBussinessService;
		this.eventBus = eventBus;

		// The primary key is a text field named id, unlike the integer key of ProviderSearchDS.
		DataSourceField pkField = new DataSourceField("id",
				FieldType.TEXT, "ID");
		pkField.setPrimaryKey(true);
		pkField.setCanEdit(false);

		DataSourceField displayNameField = new DataSourceField("displayName",
				FieldType.TEXT, "Name");
		displayNameField.setCanEdit(false);
		DataSourceField cityField = new DataSourceField("city",
				FieldType.TEXT, "City");
		cityField.setCanEdit(false);
		DataSourceField stateField = new DataSourceField("state",
				FieldType.TEXT, "State");
		stateField.setCanEdit(false);
		DataSourceField countyField = new DataSourceField("county",
				FieldType.TEXT, "County");
		countyField.setCanEdit(false);
		DataSourceField zipField = new DataSourceField("zip",
				FieldType.TEXT, "Zip");
		zipField.setCanEdit(false);
		DataSourceField addressField = new DataSourceField("address",
				FieldType.TEXT, "Address");
		addressField.setCanEdit(false);
		DataSourceField addressField1 = new DataSourceField("address1",
				FieldType.TEXT, "Address1");
		addressField1.setCanEdit(false);
		DataSourceField addressField2 = new DataSourceField("address2",
				FieldType.TEXT, "Address2");
		addressField2.setCanEdit(false);		
		DataSourceField npiField = new DataSourceField("npi",
				FieldType.TEXT, "NPI");
		npiField.setCanEdit(false);
		DataSourceField specialtyField = new DataSourceField("specialty",
				FieldType.TEXT, "Specialty");
		specialtyField.setCanEdit(false);
		DataSourceField taxIdField = new DataSourceField("taxId",
				FieldType.TEXT, "Tax ID");
		taxIdField.setCanEdit(false);
		// search carries the user's typed term; executeFetch reads it back by name, and it has no
		// sort mapping.
		DataSourceField searchField = new DataSourceField("search",
				FieldType.TEXT, "Search");
		searchField.setCanEdit(false);
		DataSourceField deaNumberField = new DataSourceField("deaNumber",
				FieldType.TEXT, "DEA Number");
		deaNumberField.setCanEdit(false);
		

		setFields(new DataSourceField[]{pkField, displayNameField, cityField, countyField, stateField,
				zipField, addressField, addressField2, npiField, deaNumberField,
				specialtyField, taxIdField, searchField});

	}

	/**
	 * Execute fetch request
	 */
	@Override
	protected void executeFetch(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		// Base-class helpers turn the criteria into Filter objects and read the row window from
		// the request.
		ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
		int startRow = getStartRow(request);
		int endRow = getEndRow(request);

		// The term takes the value of the first Filter whose field is search, and the break skips
		// any later ones; with no such filter the empty string is passed on.
		String searchTerm = "";
		for (Filter filter : criterionArray) {
			if ("search".equals(filter.getField())) {
				searchTerm = filter.getValue();
				break;
			}
		}

		// Sort fields are translated through getSearchFieldByRecordField, so a new sortable column
		// needs a branch there.
		SortByToOrderByMapper<ProviderSearchSemanticType> sortByMapper = new SortByToOrderByMapper<ProviderSearchSemanticType>() {
			@Override
			public ProviderSearchSemanticType matchToSearchField(String recordField) {
				return ProviderSuggestionDS.this.getSearchFieldByRecordField(recordField);
			}
		};
		// The whole criteria list, including the search filter, goes into the request, and the
		// term also reaches the callback on its own.
		GetProviderSuggestionsRequest suggestionRequest = new GetProviderSuggestionsRequest(startRow, endRow,
				criterionArray, sortByMapper.map(request.getSortBy()),
				ProviderSuggestionAsyncCallback.class.getName());

		// execute returns at once and the callback completes the response later. Its argument
		// order is endRow, response, requestId, startRow, then the term after this data source,
		// which differs from the search callback.
		provFacBusinessService.execute(suggestionRequest,
				new ProviderSuggestionAsyncCallback(endRow, response, requestId,
						startRow, ProviderSuggestionDS.DS_TYPE, this, searchTerm,
						suggestionRequest, true, false, BusinessServiceType.PROVFAC));
	}

	/**
	 * Maps a record field name to its search field, or null if there is none.
	 */
	private ProviderSearchSemanticType getSearchFieldByRecordField(String recordField) {
		
		// Names with no branch, such as id or search, map to null.
		ProviderSearchSemanticType searchField = null;

		if ("displayName".equals(recordField)) {
			searchField = ProviderSearchSemanticType.PROVIDER_NAME;
		} else if ("address".equals(recordField)) {
			searchField = ProviderSearchSemanticType.ADDRESS;
		} else if ("address1".equals(recordField)) {
			searchField = ProviderSearchSemanticType.ADDRESS1;
		} else if ("address2".equals(recordField)) {
			searchField = ProviderSearchSemanticType.ADDRESS2;
		} else if ("city".equals(recordField)) {
			searchField = ProviderSearchSemanticType.CITY;
		} else if ("state".equals(recordField)) {
			searchField = ProviderSearchSemanticType.STATE;
		} else if ("county".equals(recordField)) {
			searchField = ProviderSearchSemanticType.COUNTY;
		} else if ("zip".equals(recordField)) {
			searchField = ProviderSearchSemanticType.ZIP;
		} else if ("taxId".equals(recordField)) {
			searchField = ProviderSearchSemanticType.TAX_ID;
		} else if ("specialty".equals(recordField)) {
			searchField = ProviderSearchSemanticType.SPECIALTY;
		} else if ("npi".equals(recordField)) {
			searchField = ProviderSearchSemanticType.NPI;
		} else if ("deaNumber".equals(recordField)) {
			searchField = ProviderSearchSemanticType.DEA_NUMBER;
		}
		
		return searchField;
	}

	@Override
	protected void executeAdd(String requestId, DSRequest request,
			DSResponse response) throws DataException {
	}

	@Override
	protected void executeRemove(String requestId, DSRequest request,
			DSResponse response) throws DataException {
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request,
			DSResponse response) throws DataException {
	}

	@Override
	protected EventBus getEventBus() {
		return eventBus;
	}

	public ProvFacBusinessServiceAsync getDataService() {
		return provFacBusinessService;
	}
	
	/**
	 * Replaces the service for later fetches, because executeFetch reads this field on every call.
	 */
	public void setDataService(ProvFacBusinessServiceAsync dataService) {
		this.provFacBusinessService = dataService;
	}
}
