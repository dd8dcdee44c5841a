/*
 * Supplies a read-only SmartGWT data source for a member's care gaps, whose fetches are answered
 * by the presenter given at construction instead of by paged service calls. The constructor
 * declares the grid fields, each named with a MemberCareGapRecord attribute key, with the hidden
 * care gap code as primary key. On fetch, the presenter's loadModel callback turns every returned
 * DTO into a MemberCareGapRecord and completes the request through processResponse. With a null
 * presenter, executeFetch returns without calling processResponse and getEventBus returns null.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.shared.service.action.GetMemberCareGapsResponse;
import com.cyvaro.memberchart.client.mvp.CareGapsTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceTextField;

import java.util.ArrayList;

/**
 * A custom data source for retrieving member care gap list data through a GWT service
 * interface implementation.
 */
public class MemberCareGapsDS extends GwtRpcDataSource
{
   /** the member care gaps tab presenter */
   private CareGapsTabPresenter _presenter;


   /**
    * Constructs a new member care gaps DS that will work in
    * conjunction with the given presenter.
    *
    * @param presenter a member care gaps tab presenter
    */
   public MemberCareGapsDS(final CareGapsTabPresenter presenter)
   {
       // The presenter is the only source of both data and event bus; it may be null, which
       // executeFetch and getEventBus check.
       _presenter = presenter;

       // Sorting is limited to one field at a time.
       setCanMultiSort(false);

       // Fields
       DataSourceTextField careGapCodeField = new DataSourceTextField(MemberCareGapRecord.CARE_GAP_CODE);
       // Field names reuse the record's attribute keys, so the records built in executeFetch fill
       // these fields without any mapping.
       careGapCodeField.setCanEdit(false);
       careGapCodeField.setCanFilter(false);
       careGapCodeField.setCanSave(false);
       // The care gap code identifies each row; it is the key but is hidden and excluded from
       // editing, filtering and saving.
       careGapCodeField.setPrimaryKey(true);
       careGapCodeField.setHidden(true);

       DataSourceTextField categoryNameField = new DataSourceTextField(MemberCareGapRecord.CATEGORY_NAME,
    		   "Category");
       categoryNameField.setCanEdit(false);

       DataSourceTextField conditionNameField = new DataSourceTextField(MemberCareGapRecord.CONDITION_NAME,
               "Condition");
       conditionNameField.setCanEdit(false);


       DataSourceTextField clinicalNameField = new DataSourceTextField(MemberCareGapRecord.CLINICAL_NAME,
          "Gap");
       clinicalNameField.setCanEdit(false);

        DataSourceTextField measurePeriodField = new DataSourceTextField(MemberCareGapRecord.MEASURE_PERIOD,
           "Measure Period");
       measurePeriodField.setCanEdit(false);

       // The date fields receive the Date values the record parses from the DTO's MM/dd/yyyy
       // strings.
       DataSourceDateField identifiedDateField = new DataSourceDateField(MemberCareGapRecord.IDENTIFIED_DATE,
           "Identified Date");
       identifiedDateField.setCanEdit(false);

       DataSourceDateField periodStartDateField = new DataSourceDateField(MemberCareGapRecord.PERIOD_START_DATE,
           "Period Start Date");
       periodStartDateField.setCanEdit(false);

       DataSourceDateField periodEndDateField = new DataSourceDateField(MemberCareGapRecord.PERIOD_END_DATE,
           "Period End Date");
       periodEndDateField.setCanEdit(false);

       DataSourceDateField lastMetDateField = new DataSourceDateField(MemberCareGapRecord.LAST_MET_DATE,
           "Last DOS");
       lastMetDateField.setCanEdit(false);

       // Holds "Yes" or "No", translated by the record from "Y" or "N"; any other DTO value leaves
       // it unset.
       DataSourceTextField inverseMeasureField = new DataSourceTextField(MemberCareGapRecord.INVERSE_MEASURE,
           "Inverse M2");
       inverseMeasureField.setCanEdit(false);

       DataSourceTextField currentStatusField = new DataSourceTextField(MemberCareGapRecord.CURRENT_STATUS,
           "Current Status");
       currentStatusField.setCanEdit(false);

       DataSourceTextField sourceNameField = new DataSourceTextField(MemberCareGapRecord.SOURCE_NAME,
          "Source");
       sourceNameField.setCanEdit(false);
       
       // Holds the description text the record derives through ValueHelper from the DTO's
       // sensitive information.
       DataSourceTextField sensitiveInformationField =
    	    new DataSourceTextField(MemberCareGapRecord.SENSITIVE_CATEGORY_ID_LIST, "Sensitive Information");
    	sensitiveInformationField.setCanEdit(false);

       // Thirteen fields are declared; attributes such as memberId, status or layName stay on the
       // records but have no field here.
       setFields(new DataSourceField[] {careGapCodeField, categoryNameField, conditionNameField, clinicalNameField,
               measurePeriodField, identifiedDateField, periodStartDateField, periodEndDateField, lastMetDateField,
               inverseMeasureField, currentStatusField, sourceNameField, sensitiveInformationField});
   }


   @Override
   protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException
   {
       if (_presenter != null)
       {
           _presenter.loadModel(new Callbacks.ResponseCallback<GetMemberCareGapsResponse>()
           {
              @Override
              public void onSuccess(GetMemberCareGapsResponse result)
              {
                 // The full list is one page, so 7 gaps give start row 0, end row 7 and total 7.
                 ArrayList<MemberCareGapDTO> careGapList = result.getCareGaps();
                 response.setStartRow(0);
                 response.setEndRow(careGapList.size());
                 response.setTotalRows(careGapList.size());

                 // One record per DTO, in the order the presenter returned them.
                 MemberCareGapRecord[] records = new MemberCareGapRecord[careGapList.size()];
                 int totalRows = careGapList.size();
                 for (int i = 0; i < totalRows; i++)
                 {
                     records[i] = new MemberCareGapRecord(careGapList.get(i));
                 }
                 response.setData(records);
                 // Completes the request identified by requestId with the filled response.
                 processResponse(requestId, response);
              }

             @Override
             public void onError()
             {
                // Status -1 marks the fetch as failed; no data is set.
                response.setStatus(-1);
                processResponse(requestId, response);
             }
           });
       }
   }

   /**
    * Care gaps are read-only here; add, remove and update leave their requests untouched.
    */
   @Override
   protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      // No add operation!
   }


   @Override
   protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      // No remove operation!
   }


   @Override
   protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
   {
      // No edit operation!
   }

   
   @Override
   protected EventBus getEventBus()
   {
      // Events go through the presenter's bus, or null when there is no presenter.
      return (_presenter != null) ? _presenter.getEventBus() : null;
   }

}
