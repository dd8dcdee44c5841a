/*
 * Read-only list of assessment modules, each an id and a description. A fetch sends a
 * GetAssessmentModuleListRequest to the assessment business service and leaves filling and
 * finishing the response to AssessmentModuleAsyncCallback. Add, remove and update only log a debug
 * line.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.AssessmentBusinessServiceAsync;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetAssessmentModuleListRequest;
import com.cyvaro.memberchart.client.callback.AssessmentModuleAsyncCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

public class AssessmentModuleDS extends GwtRpcDataSource {

   /**
    * System data source type.
    */
   public static final String DS_TYPE = "MemberAssessment";


   private EventBus _eventBus = null;
   private AssessmentBusinessServiceAsync _assessmentBusinessService = null;


   /**
    * Constructor
    * 
    * @param dataService assessment business service
    * @param eventBus event bus
    */
   public AssessmentModuleDS(final AssessmentBusinessServiceAsync dataService, final EventBus eventBus) {
	   super();

	   _eventBus = eventBus;
	   _assessmentBusinessService = dataService;
	   
	   
	   // id is hidden and is the primary key, so rows are identified by it while only the
	   // description is shown.
	   DataSourceField codeField = new DataSourceField("id", FieldType.TEXT, "ID");
	   codeField.setCanEdit(false);
	   codeField.setHidden(true);
	   codeField.setPrimaryKey(true);
	   
	   DataSourceField nameField = new DataSourceField("description", FieldType.TEXT, "Description");
	   nameField.setCanEdit(false);
	   setFields(codeField, nameField);
	   
   }

   @Override
   protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
   	   GwtLogger.debug("MemberAssessmentDS.executeAdd !NOT IMPL'd");
   }

   @Override
   protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		
  	   int startRow = getStartRow(request);
  	   // endRow is only logged here; the callback receives the start row but no end row.
  	   int endRow   = getEndRow(request);
  	   GwtLogger.debug("MemberAssessmentDS.executeFetch Starting:" + startRow
			+ ", ending:" + endRow + "]");

   	    GetAssessmentModuleListRequest requestCommand = new GetAssessmentModuleListRequest(AssessmentModuleAsyncCallback.class.getName());
   	    // The request carries no criteria, so every fetch asks for the full module list whatever
   	    // the grid's filter.
   	    _assessmentBusinessService.execute(requestCommand, new AssessmentModuleAsyncCallback(response, requestId, startRow, DS_TYPE, this, requestCommand, true, false, BusinessServiceType.ASSESSMENT));

   }

   @Override
   protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
   	   GwtLogger.debug("MemberAssessmentDS.executeRemove !NOT IMPL'd");

   }

   @Override
   protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
   	   GwtLogger.debug("MemberAssessmentDS.executeUpdate !NOT IMPL'd");

   }
   
	@Override
	protected EventBus getEventBus() {
	    return _eventBus;
	}

	// A missing end row is treated as 0
	@Override
	protected Integer getEndRow(DSRequest request) {
		// With this override executeFetch logs ending:0 instead of null for a request without an
		// end row.
		if (request.getEndRow() == null) {
			return 0;
		}
		return request.getEndRow();
	}

}
