/*
 * Supplies a member's interventions to a SmartGWT grid as a read-only data source that loads
 * through an InterventionsTabPresenter instead of calling a service directly. The constructor
 * declares seven non-editable fields keyed by the MemberInterventionsRecord name constants, so
 * each record built from a MemberInterventionActivityDTO lines up with a column. A fetch asks the
 * presenter to load its model; the callback converts the returned list into records, sets the row
 * counts and calls processResponse, or marks the response failed. The event bus also comes from
 * the presenter, so both fetching and events depend on it being non-null.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberInterventionResponse;
import com.cyvaro.memberchart.client.mvp.InterventionsTabPresenter;
import com.google.gwt.core.shared.GWT;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberInterventionActivityDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class MemberInterventionsDS extends GwtRpcDataSource
{

   public static final String DS_TYPE = "MemberInterventions";

   /**
    * May be null; getEventBus and executeFetch both check it before use.
    */
   private InterventionsTabPresenter presenter;

   public MemberInterventionsDS(InterventionsTabPresenter presenter)
   {
      this.presenter = presenter;

      DataSourceField interventionField = new DataSourceField(MemberInterventionsRecord.INTERVENTION,
         FieldType.TEXT, "Intervention");

      interventionField.setCanEdit(false);

      DataSourceField acheivementLevelField = new DataSourceField(MemberInterventionsRecord.ACHIEVEMENT_LEVEL,
         FieldType.TEXT, "Achievement Level");
      acheivementLevelField.setCanEdit(false);

      DataSourceField statusField = new DataSourceField(MemberInterventionsRecord.STATUS, FieldType.TEXT, "Status");
      statusField.setCanEdit(false);

      DataSourceField completedByField = new DataSourceField(MemberInterventionsRecord.COMPLETED_BY, FieldType.TEXT,
         "Completed By");
      completedByField.setCanEdit(false);

      DataSourceField commentsField = new DataSourceField(MemberInterventionsRecord.COMMENTS, FieldType.TEXT, "Comments");
      commentsField.setCanEdit(false);

      DataSourceField varianceReasonField = new DataSourceField(MemberInterventionsRecord.VARIANCE_REASON,
         FieldType.TEXT, "Variance Reason");
      varianceReasonField.setCanEdit(false);

      DataSourceField lastActivityField = new DataSourceField(MemberInterventionsRecord.LAST_ACTIVITY, FieldType.DATE,
         "Last Activity");
      lastActivityField.setCanEdit(false);

      // Comments and variance reason are passed ahead of status and completed-by, so the declared
      // field order differs from the order the locals were built above.
      setFields(interventionField, acheivementLevelField,commentsField, varianceReasonField, statusField, completedByField, lastActivityField);
   }

   protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      GwtLogger.debug("MemberInterventionsDS.executeAdd !NOT IMPL'd");
   }

   protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      GwtLogger.debug("MemberInterventionsDS.executeRemove !NOT IMPL'd");
   }

   protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      GwtLogger.debug("MemberInterventionsDS.executeUpdate !NOT IMPL'd");
   }

   @Override
   protected EventBus getEventBus()
   {
      // Without a presenter there is no bus to return, so null is returned.
      if (presenter != null)
      {
         return presenter.getEventBus();
      }
      return null;
   }

   @Override
   protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      // The row window is only written to the debug log; the presenter callback below always
      // returns the full list.
      int startRow = getStartRow(request);
      Integer endRow = getEndRow(request);

      GwtLogger.debug("MemberInterventionsDS.executeFetch from row " + startRow + " to " + endRow + ".");

      if (presenter != null)
      {
         presenter.loadModel(new Callbacks.ResponseCallback<GetMemberInterventionResponse>()
         {
            @Override
            public void onSuccess(GetMemberInterventionResponse result)
            {
               ArrayList<MemberInterventionActivityDTO> interventions = result.getInterventions();

               // A null list is treated as empty so the response still completes, with zero rows.
               if (interventions == null)
               {
                  GWT.log("No interventions");
                  interventions = new ArrayList<MemberInterventionActivityDTO>();
               }

               // Rows are reported as 0 to the list size with the same total, so the whole result
               // comes back as one page; for 3 interventions startRow is 0, endRow 3 and totalRows
               // 3.
               response.setStartRow(0);
               response.setEndRow(interventions.size());
               response.setTotalRows(interventions.size());

               MemberInterventionsRecord[] records = new MemberInterventionsRecord[interventions.size()];

               // Each DTO becomes one MemberInterventionsRecord at the same index.
               for (int i = 0; i < interventions.size(); i++)
               {
                  records[i] = new MemberInterventionsRecord(interventions.get(i));
               }

               GwtLogger.debug("MemberInterventionsDS.executeFetch.onSuccess(start, end, total) = "
                  + response.getStartRow() + ", " + response.getEndRow() + ", " + interventions.size());
               response.setData(records);

               // processResponse with the same requestId finishes the pending SmartGWT fetch;
               // requestId and response are captured by the anonymous class, which is why neither
               // parameter is reassigned in this method.
               processResponse(requestId, response);

            }

            @Override
            public void onError()
            {
               // A status of -1 marks the fetch as failed before it is completed through
               // processResponse.
               response.setStatus(-1);
               processResponse(requestId, response);
            }
         });
      }
      else
      {
         // Nothing is loaded and processResponse is not called in this branch.
         GwtLogger.debug("null presenter, can not fetch MemberInterventionsDS");
      }


   }

}
