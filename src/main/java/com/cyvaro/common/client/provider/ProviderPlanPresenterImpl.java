/*
 * Presenter for the provider plan view. The constructor creates the plan data source for the
 * model's provider, hands itself to the view, lays the view out and then loads the plan list with
 * the ALL plan filter. The data source is created before the view receives the presenter, so
 * getProviderPlanDS already returns it from that point on.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.types.PlanStatusType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.ResultSet;

public class ProviderPlanPresenterImpl extends AbstractPresenter<ProviderPlanView,ProviderDetailsDTO> implements ProviderPlanPresenter
{
   private ProviderPlanDS _providerPlanDataSource;

   public ProviderPlanPresenterImpl(EventBus eventBus, 
                               ProviderPlanView view, 
                               ProviderDetailsDTO model, 
                               DataSourceFactory dataSourceFactory)
   {
      super(eventBus, view, model, dataSourceFactory);
      _providerPlanDataSource = new ProviderPlanDS(BusinessServiceFactory.getProvFacBusinessService(),eventBus,model.getProviderId());

      view.setPresenter(this);
      view.layout();
      
      setAllPlans();
   }

   /**
    * Adds planFilter ALL to whatever the filter editor holds, or to new criteria if it holds none.
    * It clears any cached result set so filterData fetches afresh instead of filtering rows
    * already loaded. It then resets the view's filter controls, clearing all of them before
    * marking ALL active.
    */
   private void setAllPlans()
   {
      // Get the currently set filter values
      Criteria filterCriteria = getView().getPlanListGrid().getFilterEditorCriteria();
      if (filterCriteria == null)
      {
         filterCriteria = new Criteria();
      }
      filterCriteria.addCriteria("planFilter", PlanStatusType.ALL.toString());
      ResultSet rs = getView().getPlanListGrid().getResultSet();
      if (rs != null)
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

   @Override
   public void renderView()
   {
   }

   @Override
   public ProviderPlanDS getProviderPlanDS()
   {
      return _providerPlanDataSource;
   }
}
