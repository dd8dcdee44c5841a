/*
 * Defines a read-only SmartGWT data source that lists the plans of one facility, fetched in pages
 * from the provider/facility business service. The constructor fixes the facility id and declares
 * the grid columns. Each fetch copies the grid's filter criteria and row window into a
 * GetFacilityPlanListRequest. It then hands the request to a PlanAsyncCallback, which receives the
 * same row window, response, request id, facility id and this data source. Add, remove and update
 * do nothing, so grids bound here can only load data.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.PlanAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ProvFacBusinessServiceAsync;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetFacilityPlanListRequest;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class FacilityPlanDS extends GwtRpcDataSource {
	
	/**
	 * Kept from the constructor; this class never reads it back.
	 */
	private EventBus _eventBus = null;
	/**
	 * Async service that runs every fetch; it must be non-null before the first fetch.
	 */
	private ProvFacBusinessServiceAsync _provFacBusinessService = null;
	/**
	 * Facility whose plans are listed; it is set once and goes into every request and callback.
	 */
	private String _facilityId;
	
	/**
	 * Data source type tag passed to the plan callback with each fetch.
	 */
	public static final String DS_TYPE = "FacilityPlan";
		
	public FacilityPlanDS(ProvFacBusinessServiceAsync dataService, EventBus eventBus, String facilityId) {
		
		_eventBus = eventBus;
		_provFacBusinessService = dataService;
		_facilityId = facilityId;
		
		// Hidden, read-only primary key named "Id", which grids can use to tell rows apart without
		// showing it.
		DataSourceField primaryKeyField = new DataSourceField("Id", FieldType.TEXT, "ID");		
		primaryKeyField.setCanEdit(false);
		primaryKeyField.setPrimaryKey(true);
		primaryKeyField.setHidden(true);  
		
		
		// Every column is read-only, and its name must match the record attribute the grid reads;
		// the two date columns are typed DATE so grids format and sort them as dates.
		DataSourceField facilityBenefitPlanField = new DataSourceField("plan", FieldType.TEXT, "Plan");
		facilityBenefitPlanField.setCanEdit(false);
		
		DataSourceField facilityBenefitProductField = new DataSourceField("benefitProduct", FieldType.TEXT, "Benefit Product");
		facilityBenefitProductField.setCanEdit(false);
		
		DataSourceField facilityBenefitCarrierField = new DataSourceField("benefitCarrier", FieldType.TEXT, "Benefit Carrier");
		facilityBenefitCarrierField.setCanEdit(false);
		
		DataSourceField facilityBenefitRegionField = new DataSourceField("benefitRegion", FieldType.TEXT, "Benefit Region");
		facilityBenefitRegionField.setCanEdit(false);
		
		DataSourceField facilityBenefitSubProgramField = new DataSourceField("benefitSubProgram", FieldType.TEXT, "Benefit Subprogram");
		facilityBenefitSubProgramField.setCanEdit(false);
		
		DataSourceField facilityStartDateField = new DataSourceField("startDate", FieldType.DATE, "Start Date");
		facilityStartDateField.setCanEdit(false);
		
		DataSourceField facilityEndDateField = new DataSourceField("endDate", FieldType.DATE, "End Date");
		facilityEndDateField.setCanEdit(false);
		
		DataSourceField facilityLevelInPlanField = new DataSourceField("levelInPlan", FieldType.TEXT, "Level in Plan");
		facilityLevelInPlanField.setCanEdit(false);
		
		DataSourceField facilityParticipationLevelField = new DataSourceField("participationLevel", FieldType.TEXT, "Participation Level");
		facilityParticipationLevelField.setCanEdit(false);
		
		// The order here is the default column order for grids bound to this data source.
		setFields(primaryKeyField,
				facilityBenefitPlanField,
				facilityBenefitProductField,
				facilityBenefitCarrierField,
				facilityBenefitRegionField,
				facilityBenefitSubProgramField,
				facilityStartDateField,
				facilityEndDateField,
				facilityLevelInPlanField,
				facilityParticipationLevelField);
		
	}

	@Override
	protected void executeAdd(final String requestId, final DSRequest request, DSResponse response) throws DataException {
		// no version of this method to satisfy abstract base class instantiation requirements 
	}

	@Override
	protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		
		// The criteria are turned into Filter objects and the requested row window is read, so the
		// server returns only one page; for rows 0 to 75, startRow is 0 and endRow is 75.
		final ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
		int startRow = getStartRow(request);
		int endRow = getEndRow(request);

		// The boolean flag is false here, and the callback class name travels with the request.
		GetFacilityPlanListRequest facilityPlanRequest = new GetFacilityPlanListRequest(criterionArray, _facilityId, false, startRow, endRow, PlanAsyncCallback.class.getName());
		
		// The callback receives the request itself as well as the row window and response, so it
		// has what it needs to fill in this request's response.
		_provFacBusinessService.execute(facilityPlanRequest,  
				new PlanAsyncCallback(endRow, response,
				requestId, _facilityId, startRow, DS_TYPE, this, 
				facilityPlanRequest, true, false, BusinessServiceType.PROVFAC));
		
	}

	@Override
	protected void executeRemove(final String requestId, DSRequest request, DSResponse response) throws DataException {
		// no version of this method to satisfy abstract base class instantiation requirements 
	}

	@Override
	protected void executeUpdate(final String requestId, final DSRequest request, DSResponse response) throws DataException {
		// no version of this method to satisfy abstract base class instantiation requirements 
	}

	@Override
	protected EventBus getEventBus() {
		return null;
	}
	

}
