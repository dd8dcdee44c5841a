/*
 * Serves a facility's contact phones to Smart GWT grids by turning each fetch, add, update and
 * remove into an asynchronous business-service call instead of a server data URL. Add, update and
 * remove each build a FacilityPhoneDTO from the request, send it in an action, and in the callback
 * fill the DSResponse with a FacilityContactPhoneRecord built from the returned DTO. They then
 * call processResponse with the same requestId to finish the grid's pending operation. The
 * presenter supplies the facility id for fetches, the event bus, and the view whose add-phone
 * button is turned back on after an add. Fetch uses the injected service, while add, update and
 * remove get their service from BusinessServiceFactory.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.mvp.callbacks.CreateFacilityContactPhoneAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.DeleteFacilityContactPhoneAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.GetFacilityContactPhonesAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.UpdateFacilityContactPhoneAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ProvFacBusinessServiceAsync;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateFacilityContactPhoneRequest;
import com.cyvaro.common.shared.service.action.CreateFacilityContactPhoneResponse;
import com.cyvaro.common.shared.service.action.DeleteFacilityContactPhoneRequest;
import com.cyvaro.common.shared.service.action.DeleteFacilityContactPhoneResponse;
import com.cyvaro.common.shared.service.action.GetFacilityContactPhonesRequest;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactPhoneRequest;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactPhoneResponse;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.HashMap;
import java.util.Map;

public class FacilityContactPhoneDS extends GwtRpcDataSource
{

   /**
    * Used only by executeFetch; the write operations call the service returned by
    * BusinessServiceFactory instead.
    */
   private ProvFacBusinessServiceAsync facilityBusinessService;

   /**
    * Source of the facility id for fetches and of the event bus, and owner of the view that is
    * cast to HasCommonListGrids after an add completes.
    */
   private FacilityProfilePresenter presenter;

   /**
    * Fails when the record being edited has no contactPhone, so a phone row cannot be saved blank.
    */
   private class FacilityPhoneValidator extends CustomValidator
   {

      @Override
      protected boolean condition(Object value)
      {
         // The check reads contactPhone from the record rather than from the value argument; with
         // no record available it passes.
         Record record = getRecord();
         if (record != null)
         {
            String enteredValue = record.getAttribute("contactPhone");
            if (StringUtil.isEmpty(enteredValue))
            {
               setErrorMessage("You must enter a phone number.");
               return false;
            }
         }
         return true;
      }
   }

   public FacilityContactPhoneDS(ProvFacBusinessServiceAsync dataService, FacilityProfilePresenter presenter)
   {
      facilityBusinessService = dataService;
      this.presenter = presenter;
      setCanMultiSort(true);

      // contactId and contactPhoneSeq are both primary keys, so a row is identified by facility
      // plus sequence; both are hidden and read-only because the user never enters them.
      DataSourceTextField providerIdField = new DataSourceTextField("contactId");
      providerIdField.setCanEdit(false);
      providerIdField.setPrimaryKey(true);
      providerIdField.setHidden(true);

      DataSourceIntegerField facilityPhoneSeqField = new DataSourceIntegerField("contactPhoneSeq");
      facilityPhoneSeqField.setCanEdit(false);
      facilityPhoneSeqField.setPrimaryKey(true);
      facilityPhoneSeqField.setHidden(true);

      DataSourceTextField activeCode = new DataSourceTextField("activeCode");
      activeCode.setCanEdit(false);
      activeCode.setPrimaryKey(false);
      activeCode.setHidden(true);

      DataSourceTextField phoneNumber = new DataSourceTextField("contactPhone");
      phoneNumber.setCanEdit(true);
      phoneNumber.setPrimaryKey(false);
      phoneNumber.setHidden(false);
      phoneNumber.setValidators(new FacilityPhoneValidator());

      DataSourceTextField phoneType = new DataSourceTextField("contactPhoneType");
      phoneType.setCanEdit(true);
      phoneType.setPrimaryKey(false);
      phoneType.setHidden(false);

      DataSourceTextField comment = new DataSourceTextField("contactPhoneComment");
      comment.setCanEdit(true);
      comment.setPrimaryKey(false);
      comment.setHidden(false);

      DataSourceBooleanField phonePrimary = new DataSourceBooleanField("primaryPhone");
      phonePrimary.setCanEdit(true);
      phonePrimary.setPrimaryKey(false);
      phonePrimary.setHidden(false);

      // The order given here sets the default field order, so the primary flag comes first among
      // the visible columns.
      this.setFields(phonePrimary, providerIdField, facilityPhoneSeqField, phoneNumber, phoneType, comment);

   }

   /**
    * Used by add and remove, which read raw request data; the result carries a null sequence when
    * the sequence cannot be parsed.
    */
   private FacilityPhoneDTO buildFacilityContactPhoneFromRequestData(JavaScriptObject data)
   {
      FacilityPhoneDTO dto = new FacilityPhoneDTO();

      dto.setFacilityId(JSOHelper.getAttribute(data, "contactId"));
      dto.setPhone(JSOHelper.getAttribute(data, "contactPhone"));
      dto.setPhoneTypeId(JSOHelper.getAttribute(data, "contactPhoneType"));
      dto.setPhoneComment(JSOHelper.getAttribute(data, "contactPhoneComment"));
      dto.setActiveCode(JSOHelper.getAttribute(data, "activeCode"));

      String primary = JSOHelper.getAttribute(data, "primaryPhone");

      // Only the exact string "true" becomes "Y": "true" gives "Y", while "false" or a missing
      // attribute gives "N".
      dto.setPrimaryPhone("true".equals(primary) ? "Y" : "N");

      // A NumberFormatException leaves the sequence null, and executeRemove takes a null sequence
      // to mean the row exists only in the grid.
      try
      {
         dto.setPhoneSeq(JSOHelper.getAttributeAsInt(data, "contactPhoneSeq"));
      }
      catch (NumberFormatException e)
      {
         dto.setPhoneSeq(null);
      }

      return dto;
   }

   /**
    * Used by update on the record merged by getEditedRecord, so untouched fields keep their old
    * values.
    */
   private FacilityPhoneDTO getFacilityContactPhoneDTOFromRecord(ListGridRecord record)
   {
      FacilityPhoneDTO dto = new FacilityPhoneDTO();

      dto.setFacilityId(record.getAttribute("contactId"));
      dto.setPhone(record.getAttribute("contactPhone"));
      dto.setPhoneTypeId(record.getAttribute("contactPhoneType"));
      dto.setPhoneComment(record.getAttribute("contactPhoneComment"));
      dto.setActiveCode(record.getAttribute("activeCode"));

      String primary = record.getAttribute("primaryPhone");

      // Unlike the request-data builder, a missing primaryPhone counts as primary here: null gives
      // "Y", "true" gives "Y", and "false" gives "N".
      dto.setPrimaryPhone(primary == null || primary.equals("true") ? "Y" : "N");

      try
      {
         dto.setPhoneSeq(record.getAttributeAsInt("contactPhoneSeq"));
      }
      catch (NumberFormatException e)
      {
         dto.setPhoneSeq(null);
      }

      return dto;
   }

   @Override
   protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException
   {
      // Keying the error to contactPhone makes the server's message appear next to the phone field
      // in the grid editor.
      final String designatedErrorField = "contactPhone";
      final CreateFacilityContactPhoneRequest action = new CreateFacilityContactPhoneRequest();
      FacilityPhoneDTO dto = buildFacilityContactPhoneFromRequestData(request.getData());
      action.setFacilityPhoneToAdd(dto);
      // The callback closes over requestId and response, so whichever branch runs completes this
      // same request.
      BusinessServiceFactory.getProvFacBusinessService().execute(
            action,
            new CreateFacilityContactPhoneAsyncCallback(response, requestId, "FacilityContactPhone", this, action, true, false,
                  BusinessServiceType.PROVFAC, presenter)
            {
               @Override
               public String getAsyncClass()
               {
                  return "com.mckesson.mhs.cmp.client.data.FacilityContactPhoneDS.CreateFacilityContactPhone";
               }

               @Override
               public void onFailure(Throwable caught)
               {
                  // The base callback runs first, then the response is finished locally.
                  super.onFailure(caught);

                  // process the response locally
                  response.setStatus(DSResponse.STATUS_FAILURE);

                  // apply an errors map to the response
                  Map<String, String> errors = new HashMap<String, String>();
                  errors.put(designatedErrorField, caught.getMessage());
                  response.setErrors(errors);
                  // Asks the bound components to drop their cached rows, so an add that failed is
                  // not left showing as if it were saved.
                  response.setInvalidateCache(true);

                  // Without this call the grid's add would stay pending; the add button is
                  // re-enabled on both failure and success.
                  FacilityContactPhoneDS.this.processResponse(requestId, response);
                  ((HasCommonListGrids) FacilityContactPhoneDS.this.presenter.getView()).setDisabledAddContactPhoneButton(false);
               }

               @Override
               public void onSuccess(CreateFacilityContactPhoneResponse result)
               {
                  super.onSuccess(result);
                  // The row comes from the DTO the server returned, not from the submitted values,
                  // so the grid shows the stored data.
                  FacilityContactPhoneRecord record = new FacilityContactPhoneRecord(result.getAddedFacilityContactPhone());
                  response.setData(new FacilityContactPhoneRecord[] { record });
                  FacilityContactPhoneDS.this.processResponse(requestId, response);
                  ((HasCommonListGrids) FacilityContactPhoneDS.this.presenter.getView()).setDisabledAddContactPhoneButton(false);
               }

               @Override
               public String getHumanDescription()
               {
                  return "Create Facility Contact Phone ";
               }
            });
   }

   @Override
   protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException
   {
      // The request's criteria are not used; every phone for the presenter's current facility is
      // requested, and the callback's class name travels with the action.
      GetFacilityContactPhonesRequest action = new GetFacilityContactPhonesRequest(presenter.getFacilityId(),
            GetFacilityContactPhonesAsyncCallback.class.getName());

      // Facility Business Service to get all Contact Phones related to Facility
      facilityBusinessService.execute(
            action,
            new GetFacilityContactPhonesAsyncCallback(response, requestId, "FacilityContactPhone", this, action, true, false, BusinessServiceType.PROVFAC, presenter));
   }

   @Override
   protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException
   {
      // Remove uses the same request-data builder as add, so an unparsable sequence sends the row
      // down the local branch.
      FacilityPhoneDTO dto = buildFacilityContactPhoneFromRequestData(request.getData());

      // a phone without a sequence was never saved, so it is only removed locally
      if (dto.getPhoneSeq() == null)
      {
         // The removed row is echoed back as a success, so the grid drops it without a server
         // call.
         response.setStatus(DSResponse.STATUS_SUCCESS);
         FacilityContactPhoneRecord record = new FacilityContactPhoneRecord(dto);
         response.setData(new FacilityContactPhoneRecord[] { record });
         FacilityContactPhoneDS.this.processResponse(requestId, response);
      }
      else
      {
         final DeleteFacilityContactPhoneRequest action = new DeleteFacilityContactPhoneRequest();
         action.setFacilityContactPhoneToDelete(dto);

         // A row with a sequence is deleted on the server, and the grid removes whatever row the
         // server reports as deleted.
         BusinessServiceFactory.getProvFacBusinessService().execute(
               action,
               new DeleteFacilityContactPhoneAsyncCallback(response, requestId, "FacilityContactPhone", this, action, true, false,
                     BusinessServiceType.PROVFAC, presenter)
               {
                  @Override
                  public String getAsyncClass()
                  {
                     return "com.mckesson.mhs.cmp.client.data.FacilityContactPhoneDS.DeleteFacilityContactPhone";
                  }

                  @Override
                  public void onFailure(Throwable caught)
                  {
                     super.onFailure(caught);
                     // Failure is shown in a modal message; unlike add and update, no field errors
                     // are set and the cache is not invalidated.
                     SC.say("Delete provider phone failed: " + caught.getMessage());
                     response.setStatus(DSResponse.STATUS_FAILURE);
                     FacilityContactPhoneDS.this.processResponse(requestId, response);
                  }

                  @Override
                  public void onSuccess(DeleteFacilityContactPhoneResponse result)
                  {
                     super.onSuccess(result);
                     FacilityContactPhoneRecord record = new FacilityContactPhoneRecord(result.getDeletedFacilityContactPhone());
                     response.setData(new FacilityContactPhoneRecord[] { record });
                     FacilityContactPhoneDS.this.processResponse(requestId, response);
                  }

                  @Override
                  public String getHumanDescription()
                  {
                     return "Remove Facility Contact Phone";
                  }
               });
      }
   }

   @Override
   protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response) throws DataException
   {
      final String designatedErrorField = "contactPhone";

      // The update is built from old values merged with the edits, so the DTO carries every field
      // and not only the changed ones.
      final ListGridRecord facilityContactPhoneRecord = getEditedRecord(request);
      final UpdateFacilityContactPhoneRequest action = new UpdateFacilityContactPhoneRequest();
      action.setFacilityPhoneToUpdate(getFacilityContactPhoneDTOFromRecord(facilityContactPhoneRecord));

      BusinessServiceFactory.getProvFacBusinessService().execute(
            action,
            new UpdateFacilityContactPhoneAsyncCallback(response, requestId, "FacilityContactPhone", this, action, true, false,
                  BusinessServiceType.PROVFAC, presenter)
            {
               @Override
               public String getAsyncClass()
               {
                  return "com.mckesson.mhs.cmp.client.data.FacilityContactPhoneDS.UpdateFacilityContactPhone.Update";
               }

               @Override
               public void onFailure(Throwable caught)
               {
                  super.onFailure(caught);

                  // process the response locally
                  response.setStatus(DSResponse.STATUS_FAILURE);

                  // apply an errors map to the response
                  Map<String, String> errors = new HashMap<String, String>();
                  errors.put(designatedErrorField, caught.getMessage());
                  response.setErrors(errors);
                  // Cache invalidation after a failed update makes the grid reload stored values
                  // instead of keeping the rejected edit.
                  response.setInvalidateCache(true);

                  FacilityContactPhoneDS.this.processResponse(requestId, response);
               }

               @Override
               public void onSuccess(UpdateFacilityContactPhoneResponse result)
               {
                  super.onSuccess(result);
                  // The grid row is replaced with the server's copy of the updated phone.
                  FacilityContactPhoneRecord record = new FacilityContactPhoneRecord(result.getFacilityUpdatedContactPhone());
                  response.setData(new FacilityContactPhoneRecord[] { record });
                  FacilityContactPhoneDS.this.processResponse(requestId, response);
               }

               @Override
               public String getHumanDescription()
               {
                  return "Update Facility Contact Phone";
               }
            });
   }

   @Override
   protected EventBus getEventBus()
   {
      return presenter.getEventBus();
   }

   /**
    * Merges the row's values from before the edit with the edited values into a new record.
    */
   private ListGridRecord getEditedRecord(DSRequest request)
   {
      JavaScriptObject oldValues = request.getAttributeAsJavaScriptObject("oldValues");
      ListGridRecord newRecord = new ListGridRecord();
      // The order of the two copies matters: old {contactPhone:"A", contactPhoneType:"B"} followed
      // by data {contactPhone:"C"} gives {contactPhone:"C", contactPhoneType:"B"}, and reversing
      // them would lose the edit.
      JSOHelper.apply(oldValues, newRecord.getJsObj()); // apply old values first
      JavaScriptObject data = request.getData();
      JSOHelper.apply(data, newRecord.getJsObj()); // apply again to overwrite any fields that were edited
      return newRecord;
   }

}
