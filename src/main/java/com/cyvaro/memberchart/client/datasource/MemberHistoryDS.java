/*
 * Serves a member's change history to SmartGWT grids as a read-only data source. The constructor
 * stores the service, event bus, member id and presenter, then declares five non-editable fields
 * whose names are the keys a bound grid reads from each record. A fetch sends one history request
 * for the stored member through the member business service. It hands the SmartGWT request id and
 * response to an EventHistoryAsyncCallback, which receives the service result, so this class
 * itself never fills the response.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberHistoryRequest;
import com.cyvaro.memberchart.client.callback.EventHistoryAsyncCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

public class MemberHistoryDS extends GwtRpcDataSource
{

   /**
    * Returned by getEventBus; set once in the constructor and never replaced.
    */
   private EventBus _eventBus = null;
   private MemberBusinessServiceAsync _memberBusinessAsync;
   private EventHistoryRecord eventHistoryRecord;
   /**
    * Fixed at construction, so every fetch from this instance asks for the same member's history
    * whatever criteria the SmartGWT request carries.
    */
   private String memberId;
   private Presenter presenter;

   /**
    * Type name passed to the callback with every fetch from this data source.
    */
   public static final String DS_TYPE = "EventHistory";

   public MemberHistoryDS(MemberBusinessServiceAsync dataService, EventBus eventBus, String memberId, Presenter presenter)
   {
      _eventBus = eventBus;
      _memberBusinessAsync = dataService;
      this.memberId = memberId;
      this.presenter = presenter;

      DataSourceField modificationDateField = new DataSourceField("modification_date",
         FieldType.DATE, "Modification Date");
      modificationDateField.setCanEdit(false);

      DataSourceField modificationTimeField = new DataSourceField("modification_time",
         FieldType.TEXT, "Time");
      modificationTimeField.setCanEdit(false);
      
      
      DataSourceField uiLabelField = new DataSourceField("ui_label", FieldType.TEXT, "Field");
      uiLabelField.setCanEdit(false);

      DataSourceField modifiedByField = new DataSourceField("modified_by", FieldType.TEXT, "Modified By");
      modifiedByField.setCanEdit(false);
      
      DataSourceField updatedValueField = new DataSourceField("updated_value", FieldType.TEXT, "Updated Value");
      updatedValueField.setCanEdit(false);

      // setFields receives the time field before the date field, so the fields are declared on the
      // data source in that order rather than the order the locals were built.
      setFields(modificationTimeField, modificationDateField, uiLabelField, modifiedByField, updatedValueField);
   }

   protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      GwtLogger.debug("EventHistoryDS.executeAdd !NOT IMPL'd");
   }

   protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      GwtLogger.debug("EventHistoryDS.executeRemove !NOT IMPL'd");
   }

   protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      GwtLogger.debug("EventHistoryDS.executeUpdate !NOT IMPL'd");
   }

   protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      // The start row of the requested window is read from the SmartGWT request and forwarded to
      // the callback together with the response.
      int startRow = getStartRow(request);
      int endRow = getEndRow(request);

      // The request carries the member id and the callback's class name as a plain string.
      GetMemberHistoryRequest memberHistoryRequest = new GetMemberHistoryRequest(memberId,
      		EventHistoryAsyncCallback.class.getName());
      // The call is asynchronous: executeFetch returns before any data arrives, and the requestId
      // and response handed to the callback are what tie the later result back to this SmartGWT
      // fetch. The two booleans and BusinessServiceType.MEMBER are passed through unchanged.
      _memberBusinessAsync.execute(memberHistoryRequest, new EventHistoryAsyncCallback(requestId, 
         		response, startRow, DS_TYPE, this, presenter,
         		memberHistoryRequest, true, false, BusinessServiceType.MEMBER));
   }

   @Override
   protected EventBus getEventBus()
   {
      return _eventBus;
   }

}
