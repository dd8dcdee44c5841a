/*
 * Serves a provider search grid by turning each fetch into a SearchProviderRequest sent over an
 * asynchronous business service. The constructor declares the grid fields, keyed by the
 * ProviderSearchRecord attribute names. executeFetch gathers the criteria, the requested row
 * window and the sort order, and maps each sort field to a search field through
 * getSearchFieldByRecordField. It then stamps the current user's id on the request and hands the
 * response to a ProviderSearchAsyncCallback. Only fetch has a body; the service and the event bus
 * sit in fields that every fetch reads.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.ProviderSearchAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ProvFacBusinessServiceAsync;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.SearchProviderRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSearcherSemanticType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;

import java.util.ArrayList;

/**
 * SmartGWT DataSource for the Provider Basic Search.
 */
public final class ProviderSearchDS extends GwtRpcDataSource {

	public static final String DS_TYPE = "ProviderSearchDS";

	/**
	 * provider business service
	 */
	private ProvFacBusinessServiceAsync providerFacilityBusinessService = null;
	/**
	 * Set only by the constructor and returned by getEventBus for the base data source.
	 */
	private EventBus eventBus = null; 	

	

	/**
	 * Constructor
	 * 
	 * @param dataService
	 * @param eventBus
	 */
	public ProviderSearchDS(ProvFacBusinessServiceAsync dataService, EventBus eventBus) {
		super();
		this.providerFacilityBusinessService = dataService;
		this.eventBus = eventBus;
		
		// Lets a grid send several sort fields in getSortBy, all of which go to the sort mapper in
		// executeFetch.
		setCanMultiSort(true);

		// Provider id is the primary key and is declared as an integer field, though
		// ProviderSearchRecord stores it through a string setter.
		DataSourceIntegerField pkField = new DataSourceIntegerField(
				ProviderSearchRecord.PROVIDER_ID, "ID");
		pkField.setPrimaryKey(true);
		pkField.setCanEdit(false);

		DataSourceTextField nameField = new DataSourceTextField(
				ProviderSearchRecord.PROVIDER_NAME, "Name");
		nameField.setCanEdit(false);
		DataSourceTextField addressField = new DataSourceTextField(
				ProviderSearchRecord.ADDRESS, "Address");
		addressField.setCanEdit(false);
		// The column titled Speciality is bound to the providerType attribute, not to the
		// specialty attribute.
		DataSourceTextField specialtyField = new DataSourceTextField(
				ProviderSearchRecord.PROVIDER_TYPE, "Speciality");
		specialtyField.setCanEdit(false);
		DataSourceTextField taxIdField = new DataSourceTextField(
				ProviderSearchRecord.TAX_ID, "Tax Id");
		taxIdField.setCanEdit(false);
		DataSourceTextField npiField = new DataSourceTextField(
				ProviderSearchRecord.NPI, "NPI");
		npiField.setCanEdit(false);
		DataSourceTextField phoneField = new DataSourceTextField(
				ProviderSearchRecord.PHONE, "Phone");
		phoneField.setCanEdit(false);
		DataSourceTextField participatingField = new DataSourceTextField(
				ProviderSearchRecord.PARTICIPATING_PROVIDER, "Participating");
		// Participating is the only field marked editable; all others are read-only.
		participatingField.setCanEdit(true);
		DataSourceTextField clientField = new DataSourceTextField(
				ProviderSearchRecord.CLIENT_NAME, "Client");
		clientField.setCanEdit(false);

		setFields(new DataSourceField[]{pkField, nameField, addressField,
				specialtyField, taxIdField, phoneField, npiField, participatingField, clientField});

	}

	/**
	 * Execute fetch request
	 */
	@Override
	protected void executeFetch(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {

		// Base-class helpers flatten the criteria into Filter objects and read the row window from
		// the request; both are sent on unchanged.
		ArrayList<Filter> criterionArray = getCriterionArray(request
				.getCriteria());
		int startRow = getStartRow(request);
		int endRow = getEndRow(request);

		// The anonymous mapper passes each sort field name to getSearchFieldByRecordField, so a
		// new sortable column needs a branch there.
		SortByToOrderByMapper<ProviderSearchSearcherSemanticType> sortByMapper = new SortByToOrderByMapper<ProviderSearchSearcherSemanticType>() {
			@Override
			public ProviderSearchSearcherSemanticType matchToSearchField(String recordField) {
				return ProviderSearchDS.this.getSearchFieldByRecordField(recordField);
			}
		};
		SearchProviderRequest gwtRpcRequest = new SearchProviderRequest(startRow, endRow,
				criterionArray, sortByMapper.map(request.getSortBy()), ProviderSearchAsyncCallback.class.getName());
		
		// The user id from the cached userProfile goes on every search; if the cache returns null,
		// the cast value is null and getUserId throws NullPointerException.
		gwtRpcRequest.setCcmsId(((UserProfile)CacheManager.getInstance().get("userProfile")).getUserId().toString());

		// execute returns at once and the callback completes the response later, using the row
		// window, request id, this data source and the request. Its argument order is endRow,
		// response, startRow, requestId.
		providerFacilityBusinessService.execute(gwtRpcRequest, new ProviderSearchAsyncCallback(endRow,
				response, startRow, requestId, ProviderSearchDS.DS_TYPE,
				this, gwtRpcRequest, true, false, BusinessServiceType.PROVFAC));

	}

	/**
	 * Maps a record field name to its search field, or null if there is none.
	 */
	private ProviderSearchSearcherSemanticType getSearchFieldByRecordField(String recordField) {

		// A name with no branch, such as SPECIALTY or DEA_NUMBER, leaves the result null.
		ProviderSearchSearcherSemanticType searchField = null;

		if (ProviderSearchRecord.ADDRESS.equals(recordField)) {
			searchField = ProviderSearchSearcherSemanticType.ADDRESSES;
		} else if (ProviderSearchRecord.PHONE.equals(recordField)) {
			searchField = ProviderSearchSearcherSemanticType.PHONES;
		} else if (ProviderSearchRecord.PROVIDER_ID.equals(recordField)) {
			searchField = ProviderSearchSearcherSemanticType.PROVIDER_ID;
		} else if (ProviderSearchRecord.PROVIDER_NAME.equals(recordField)) {
			searchField = ProviderSearchSearcherSemanticType.PROVIDER_NAME;
		} else if (ProviderSearchRecord.PROVIDER_TYPE.equals(recordField)) {
			searchField = ProviderSearchSearcherSemanticType.PROVIDER_TYPE;
		} else if (ProviderSearchRecord.NPI.equals(recordField)) {
			searchField = ProviderSearchSearcherSemanticType.NPI;
		} else if (ProviderSearchRecord.TAX_ID.equals(recordField)) {
			searchField = ProviderSearchSearcherSemanticType.TAX_ID;
		} else if (ProviderSearchRecord.PARTICIPATING_PROVIDER.equals(recordField)) {
			searchField = ProviderSearchSearcherSemanticType.PARTICIPATING_PROVIDER;
		} else if (ProviderSearchRecord.CLIENT_NAME.equals(recordField)) {
			searchField = ProviderSearchSearcherSemanticType.CLIENT_NAME;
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

	public ProvFacBusinessServiceAsync getDataService() {
		return providerFacilityBusinessService;
	}

	@Override
	protected EventBus getEventBus() {
		return eventBus;
	}
	
	/**
	 * Replaces the service for later fetches, because executeFetch reads this field on every call.
	 */
	public void setDataService(ProvFacBusinessServiceAsync dataService) {
		this.providerFacilityBusinessService = dataService;
	}
}
