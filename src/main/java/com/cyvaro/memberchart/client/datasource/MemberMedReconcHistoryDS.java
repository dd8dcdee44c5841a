/*
 * Serves a member's medication reconciliation history to a SmartGWT grid as a read-only data
 * source. The constructor keeps the member business service, event bus, member id and medication
 * presenter, and declares four non-editable fields keyed by MemberMedReconcHistoryRecord's
 * constants. A fetch sends a GetMemberMedReconcHistoryRequest for the stored member and passes the
 * SmartGWT request id and response to a MemberMedReconcHistoryAsyncCallback. That callback handles
 * the service result after executeFetch has already returned.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberMedReconcHistoryRequest;
import com.cyvaro.memberchart.client.callback.MemberMedReconcHistoryAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberMedicationPresenter;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

public class MemberMedReconcHistoryDS extends GwtRpcDataSource
{

   private EventBus _eventBus = null;
   private MemberBusinessServiceAsync _memberBusinessAsync;
   /**
    * Handed to each fetch's callback; not used elsewhere in this class.
    */
   private MemberMedicationPresenter presenter;

   /**
    * Set once at construction; every fetch asks for this member's history.
    */
   private String memberId;
   public static final String DS_TYPE = "MedReconcHistory";

   public MemberMedReconcHistoryDS(MemberBusinessServiceAsync dataService, EventBus eventBus, String memberId, MemberMedicationPresenter presenter)
   {
      _eventBus = eventBus;
      _memberBusinessAsync = dataService;
      this.memberId = memberId;
      this.presenter = presenter;

      // The reconciliation date is typed DATE while the time is plain TEXT, so records must hold a
      // Date under the date key and a string under the time key.
      DataSourceField reconciliationDateField = new DataSourceField(MemberMedReconcHistoryRecord.RECONCILIATION_DATE,
         FieldType.DATE, "Date");
      reconciliationDateField.setCanEdit(false);

      DataSourceField reconciliationTimeField = new DataSourceField(MemberMedReconcHistoryRecord.RECONCILIATION_TIME,
      		FieldType.TEXT, "Time");
      
      reconciliationTimeField.setCanEdit(false);

      DataSourceField reconciliationCommentField = new DataSourceField(MemberMedReconcHistoryRecord.RECONCILIATION_COMMENT, FieldType.TEXT, "Comment");
      reconciliationCommentField.setCanEdit(false);
      
      DataSourceField createdByField = new DataSourceField(MemberMedReconcHistoryRecord.CREATED_BY, FieldType.TEXT, "User Name");
      createdByField.setCanEdit(false);

      setFields(reconciliationDateField, reconciliationTimeField, reconciliationCommentField, createdByField);
   }

   protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      GwtLogger.debug("MedReconcHistoryDS.executeAdd !NOT IMPL'd");
   }

   protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      GwtLogger.debug("MedReconcHistoryDS.executeRemove !NOT IMPL'd");
   }

   protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      GwtLogger.debug("MedReconcHistoryDS.executeUpdate !NOT IMPL'd");
   }

   protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      // Only the start row goes on to the callback; the end row is read from the same request.
      int startRow = getStartRow(request);
      int endRow = getEndRow(request);
      		
      // The request names the member and, as a string, the callback class that will receive its
      // result.
      GetMemberMedReconcHistoryRequest reconciledHistoryRequest = new GetMemberMedReconcHistoryRequest(memberId,
      		MemberMedReconcHistoryAsyncCallback.class.getName());
      // The booleans and BusinessServiceType.MEMBER are passed unchanged to the callback, and the
      // response is completed there with requestId, not in this method.
      _memberBusinessAsync.execute(reconciledHistoryRequest, new MemberMedReconcHistoryAsyncCallback(requestId, 
         		response, startRow, DS_TYPE, this, presenter,
         		reconciledHistoryRequest, true, false, BusinessServiceType.MEMBER));
   }

   @Override
   protected EventBus getEventBus()
   {
      return _eventBus;
   }

}
