/*
 * Read-only SmartGWT data source for a provider's benefit plans, backed by a GWT RPC call. The
 * constructor fixes the provider id and declares a hidden Id primary key plus nine display fields,
 * none editable. Only fetch does work. It turns the request's criteria and row range into a
 * GetProviderPlanListRequest for that provider and passes the DSResponse, request id and row
 * window to a PlanAsyncCallback, which receives the server's answer.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.PlanAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ProvFacBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetProviderPlanListRequest;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class ProviderPlanDS extends GwtRpcDataSource
{
   /**
    * Fixed at construction, so every fetch asks for plans of this one provider.
    */
   private String _providerId = "";
   private ProvFacBusinessServiceAsync _provFacBusinessService = null;
   private EventBus _eventBus = null;

   public ProviderPlanDS(ProvFacBusinessServiceAsync dataService, EventBus eventBus, String providerId)
   {
      _eventBus = eventBus;
      _provFacBusinessService = dataService;
      _providerId = providerId;

      // The hidden Id key identifies rows for the grid and is never shown or edited.
      DataSourceField primaryKeyField = new DataSourceField("Id", FieldType.TEXT, "ID");
      primaryKeyField.setCanEdit(false);
      primaryKeyField.setPrimaryKey(true);
      primaryKeyField.setHidden(true);

      DataSourceField providerBenefitPlanField = new DataSourceField("plan", FieldType.TEXT, "Plan");
      providerBenefitPlanField.setCanEdit(false);
     
      DataSourceField providerBenefitProductField = new DataSourceField("benefitProduct", FieldType.TEXT, "Benefit Product");
      providerBenefitProductField.setCanEdit(false);
      
      DataSourceField providerBenefitCarrierField = new DataSourceField("benefitCarrier", FieldType.TEXT, "Benefit Carrier");
      providerBenefitCarrierField.setCanEdit(false);

      DataSourceField providerBenefitRegionField = new DataSourceField("benefitRegion", FieldType.TEXT, "Benefit Region");
      providerBenefitRegionField.setCanEdit(false);
      
      DataSourceField providerBenefitSubProgramField = new DataSourceField("benefitSubProgram", FieldType.TEXT, "Benefit Subprogram");
      providerBenefitSubProgramField.setCanEdit(false);
            
      DataSourceField providerStartDateField = new DataSourceField("startDate", FieldType.DATE, "Start Date");
      providerStartDateField.setCanEdit(false);
      
      DataSourceField providerEndDateField = new DataSourceField("endDate", FieldType.DATE, "End Date");
      providerEndDateField.setCanEdit(false);

      DataSourceField providerLevelInPlanField = new DataSourceField("levelInPlan", FieldType.TEXT, "Level in Plan");
      providerLevelInPlanField.setCanEdit(false);
      
      DataSourceField providerParticipationLevelField = new DataSourceField("participationLevel", FieldType.TEXT, "Participation Level");
      providerParticipationLevelField.setCanEdit(false);
      
      // The order of the fields here is the default column order in a grid bound to this source.
      setFields(primaryKeyField, providerBenefitPlanField, providerBenefitProductField, providerBenefitCarrierField, providerBenefitRegionField, providerBenefitSubProgramField, providerStartDateField, providerEndDateField, providerLevelInPlanField, providerParticipationLevelField);
   }

   @Override
   protected EventBus getEventBus()
   {
      return null;
   }

   @Override
   protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
   {
   }

   @Override
   protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      // Paging from the grid reaches the server as a row window. For example, a grid showing rows
      // 50 to 100 sends startRow 50 and endRow 100, together with the criteria converted to Filter
      // objects.
      ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
      int startRow = getStartRow(request);
      int endRow = getEndRow(request);
      GwtLogger.debug("ProviderPlanDS.transformRequest.FETCH Starting:" + startRow + ", ending:" + endRow + "], criteria: [" + criterionArray + "]");
      // The callback's class name travels inside the request. The callback gets endRow, startRow,
      // the request id, this data source and the request itself, so it can fill the paged response
      // for the right request.
      GetProviderPlanListRequest providerPlanRequest =
         new GetProviderPlanListRequest(criterionArray, _providerId, false, startRow, endRow, PlanAsyncCallback.class.getName());
      _provFacBusinessService.execute(providerPlanRequest, new PlanAsyncCallback(endRow, response, requestId, _providerId,
   		startRow,
         DS_TYPE, this, providerPlanRequest, true, false, BusinessServiceType.PROVFAC));
   }

   @Override
   protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
   {
   }

   @Override
   protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
   {
   }

   /**
    * Type name passed to the callback to identify this source.
    */
   public static final String DS_TYPE = "ProviderPlan";
}
