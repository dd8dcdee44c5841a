/*
 * Presenter for a facility's plan list: it builds the facility plan data source, lays out the view
 * and loads every plan. The constructor's order matters, because layout reads the presenter's
 * model and data source, and setAllPlans needs the grid that layout creates.
 */
package com.cyvaro.memberchart.client.facility;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.FacilityPlanDS;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.types.PlanStatusType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.ResultSet;

public class FacilityPlanPresenterImpl extends AbstractPresenter<FacilityPlanView, FacilityDetailsDTO> implements FacilityPlanPresenter
{
	private FacilityPlanDS _facilityPlanDataSource;

	public FacilityPlanPresenterImpl(
			EventBus eventBus, 
			FacilityPlanView view,
			FacilityDetailsDTO model, 
			DataSourceFactory dataSourceFactory) {
		super(eventBus, view, model, dataSourceFactory);
		// Must exist before view.layout(), which binds the grid to getFacilityPlanDS(); it is
		// built with the model's facility id.
		_facilityPlanDataSource = new FacilityPlanDS(BusinessServiceFactory.getProvFacBusinessService(),eventBus,model.getFacilityId());

		view.setPresenter(this);
		view.layout();
		setAllPlans();
	}

	/**
	 * Keeps any criteria typed in the grid's filter editor and adds planFilter set to ALL. It
	 * drops the cached result set so that filterData fetches again, then underlines every filter
	 * title and clears the underline on All to mark it selected.
	 */
	private void setAllPlans() 
	{
		Criteria filterCriteria = getView().getPlanListGrid()
				.getFilterEditorCriteria();
		
		if (filterCriteria == null) 
		{
			filterCriteria = new Criteria();
		}
		
		filterCriteria.addCriteria("planFilter",
				PlanStatusType.ALL.toString());
		
		ResultSet rs = getView().getPlanListGrid().getResultSet();
		
		if(rs != null)
		{
			rs.invalidateCache();
		}
		getView().getPlanListGrid().filterData(filterCriteria);
		
		getView().setAllFiltersInactive();
		getView().setAllFilterActive();
	}

	@Override
	public String getAutomationIdPrefix()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.core.Presenter#renderView()
	 */
	@Override
	public void renderView()
	{
		//this method is intentionally left empty 
	}

	@Override
    public FacilityPlanDS getFacilityPlanDS()
    {
		return _facilityPlanDataSource;
    }
}
