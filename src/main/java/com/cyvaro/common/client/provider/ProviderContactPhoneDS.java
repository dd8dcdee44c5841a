/*
 * Acts as the client data source for a provider's contact phones, turning grid add, fetch, remove
 * and update requests into remote service calls. Add and remove read the raw request data into a
 * ProviderPhoneDTO, while update first merges old and edited values so the server receives the
 * whole row. The callbacks written here fill the DSResponse either with a
 * ProviderContactPhoneRecord built from the DTO the server returns or with a failure status, then
 * hand it to processResponse under the same requestId. The presenter supplies the provider id for
 * fetches, the event bus, and the view whose add-phone button is re-enabled when an add completes.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.CreateProviderContactPhoneAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.DeleteProviderContactPhoneAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.GetProviderContactPhonesAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.UpdateProviderContactPhoneAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ProvFacBusinessServiceAsync;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateProviderContactPhoneRequest;
import com.cyvaro.common.shared.service.action.CreateProviderContactPhoneResponse;
import com.cyvaro.common.shared.service.action.DeleteProviderContactPhoneRequest;
import com.cyvaro.common.shared.service.action.DeleteProviderContactPhoneResponse;
import com.cyvaro.common.shared.service.action.GetProviderContactPhonesRequest;
import com.cyvaro.common.shared.service.action.UpdateProviderContactPhoneRequest;
import com.cyvaro.common.shared.service.action.UpdateProviderContactPhoneResponse;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.form.validator.Validator;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.HashMap;
import java.util.Map;

public class ProviderContactPhoneDS extends GwtRpcDataSource
{
	/**
	 * Used only by executeFetch; add, remove and update get their service from
	 * BusinessServiceFactory instead.
	 */
	private ProvFacBusinessServiceAsync providerBusinessService;
	/**
	 * Passed to every service callback and also provides the provider id, the event bus and the
	 * view, which is cast to HasCommonListGrids.
	 */
	private ProviderProfilePresenter presenter;

	/**
	 * Attached to the contactPhone field, so a row with an empty phone is rejected before it is
	 * saved, with the message set below.
	 */
	private class ProviderPhoneValidator extends CustomValidator
	{
		@Override
		protected boolean condition(Object value)
		{
			// The check reads contactPhone from the record being edited and ignores the value
			// argument.
			Record record = getRecord();
			// Excecuted when this grid is created we need to check it to prevent
			// null pointer
			if (record != null)
			{
				String enteredValue = record.getAttribute("contactPhone");
				// An empty phone fails validation and the error message is replaced at that
				// moment, so the grid shows this text for the cell.
				if (StringUtil.isEmpty(enteredValue))
				{
					setErrorMessage("You must enter a phone number.");
					return false;
				}
			}
			else
			{
				return true;
			}
			return true;
		}
	}

	/**
	 * Instantiates a new provider contact phone ds.
	 * 
	 * @param dataService
	 *            the data service
	 */
	public ProviderContactPhoneDS(ProvFacBusinessServiceAsync dataService, ProviderProfilePresenter presenter)
	{

		super();
		this.providerBusinessService = dataService;
		this.presenter = presenter;
		// Lets a bound grid sort on more than one column at once.
		setCanMultiSort(true);

		// contactId and contactPhoneSeq are both primary keys, so a row is identified by provider
		// id plus sequence; neither is shown or editable.
		DataSourceTextField providerIdField = new DataSourceTextField("contactId");

		providerIdField.setCanEdit(false);
		providerIdField.setPrimaryKey(true);
		providerIdField.setHidden(true);

		DataSourceIntegerField providerPhoneSeqField = new DataSourceIntegerField("contactPhoneSeq");

		providerPhoneSeqField.setCanEdit(false);
		providerPhoneSeqField.setPrimaryKey(true);
		providerPhoneSeqField.setHidden(true);

		DataSourceTextField activeCode = new DataSourceTextField("activeCode");

		activeCode.setCanEdit(false);
		activeCode.setPrimaryKey(false);
		activeCode.setHidden(true);

		DataSourceTextField phoneNumber = new DataSourceTextField("contactPhone");

		phoneNumber.setCanEdit(true);
		phoneNumber.setPrimaryKey(false);
		phoneNumber.setHidden(false);
		// The phone is the only field given a validator, so type, comment and primary flag may be
		// left blank.
		phoneNumber.setValidators(new Validator[] { new ProviderPhoneValidator() });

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

		// Only the fields in this array are declared on the data source.
		setFields(new DataSourceField[] { phonePrimary, providerIdField, providerPhoneSeqField, phoneNumber, phoneType, comment });
	}

	/**
	 * This creates a provider phone dto object from the DSRequest data so we
	 * can send the resulting object to the server
	 */
	private ProviderPhoneDTO buildProviderContactPhoneFromRequestData(JavaScriptObject data)
	{

		// Reads the attributes straight from the request's JavaScript data, which for add and
		// remove holds the row being saved or deleted.
		ProviderPhoneDTO dto = new ProviderPhoneDTO();

		dto.setProviderId(JSOHelper.getAttribute(data, "contactId"));
		dto.setPhone(JSOHelper.getAttribute(data, "contactPhone"));
		dto.setPhoneTypeId(JSOHelper.getAttribute(data, "contactPhoneType"));
		dto.setPhoneComment(JSOHelper.getAttribute(data, "contactPhoneComment"));
		dto.setActiveCode(JSOHelper.getAttribute(data, "activeCode"));

		String primary = JSOHelper.getAttribute(data, "primaryPhone");
		// Only an explicit "true" string maps to "Y". A missing (null) primaryPhone becomes
		// "N", so a request without the flag does not mark the phone as primary.
		dto.setPrimaryPhone("true".equals(primary) ? "Y" : "N");

		// A row with no contactPhoneSeq yields a null sequence, and executeRemove treats that as a
		// row never saved to the server.
		dto.setPhoneSeq(JSOHelper.getAttributeAsInt(data, "contactPhoneSeq"));
		return dto;
	}

	/**
	 * This creates an dto object from the record typically used for updates
	 */
	private ProviderPhoneDTO getProviderContactPhoneDTOFromRecord(ListGridRecord providerContactPhoneRecord)
	{
		// Called by executeUpdate with the record built by getEditedRecord, so unchanged columns
		// are present as well as edited ones.
		ProviderPhoneDTO dto = new ProviderPhoneDTO();
		dto.setProviderId(providerContactPhoneRecord.getAttribute("contactId"));
		dto.setPhone(providerContactPhoneRecord.getAttribute("contactPhone"));
		dto.setPhoneTypeId(providerContactPhoneRecord.getAttribute("contactPhoneType"));
		dto.setPhoneComment(providerContactPhoneRecord.getAttribute("contactPhoneComment"));
		dto.setActiveCode(providerContactPhoneRecord.getAttribute("activeCode"));

		String primary = providerContactPhoneRecord.getAttribute("primaryPhone");
		// Here null or "true" gives "Y", and any other value gives "N".
		dto.setPrimaryPhone((primary != null) && !primary.equals("true") ? "N" : "Y");

		dto.setPhoneSeq(providerContactPhoneRecord.getAttributeAsInt("contactPhoneSeq"));
		return dto;
	}

	/**
	 * Sends the new phone to the create service; success and failure both re-enable the view's
	 * add-phone button, undoing the disable done by ProviderContactPhoneListGrid.addContact.
	 */
	@Override
	protected void executeAdd(final String requestId, DSRequest request, final DSResponse response) throws DataException
	{
		// field that receives the server error message
		final String designatedErrorField = "contactPhone";
		CreateProviderContactPhoneRequest action = new CreateProviderContactPhoneRequest();
		ProviderPhoneDTO dto = buildProviderContactPhoneFromRequestData(request.getData());
		action.setProviderPhoneToAdd(dto);
		// The anonymous callback overrides success and failure so that the grid request is
		// completed here.
		BusinessServiceFactory.getProvFacBusinessService().execute(action, new CreateProviderContactPhoneAsyncCallback(response, requestId, "ProviderContactPhone", this, action, true, false, BusinessServiceType.PROVFAC, presenter)
		{

			@Override
			public String getAsyncClass()
			{
				return "com.cyvaro.common.client.data.ProviderContactPhoneDS.CreateProviderContactPhone";
			}

			@Override
			public void onFailure(Throwable caught)
			{
				// Base handling runs first; then the response is marked failed and the server
				// message is mapped to contactPhone, so the grid shows it on that cell.
				super.onFailure(caught);
				response.setStatus(DSResponse.STATUS_FAILURE);
				Map<String, String> errors = new HashMap<String, String>();
				errors.put(designatedErrorField, caught.getMessage());
				response.setErrors(errors);
				// Asks the grid to drop its cached rows instead of keeping the unsaved one.
				response.setInvalidateCache(true);
				// Completes the pending grid request that matches requestId; without it the grid
				// would keep waiting for this add.
				ProviderContactPhoneDS.this.processResponse(requestId, response);
				((HasCommonListGrids) ProviderContactPhoneDS.this.presenter.getView()).setDisabledAddContactPhoneButton(false);
			}

			@Override
			public void onSuccess(CreateProviderContactPhoneResponse result)
			{
				super.onSuccess(result);
				// The record is built from the DTO the server returns, not from the request data.
				ProviderContactPhoneRecord record = new ProviderContactPhoneRecord(result.getAddedProviderContactPhone());
				response.setData(new ProviderContactPhoneRecord[] { record });
				ProviderContactPhoneDS.this.processResponse(requestId, response);
				((HasCommonListGrids) ProviderContactPhoneDS.this.presenter.getView()).setDisabledAddContactPhoneButton(false);

			}

			@Override
			public String getHumanDescription()
			{
				return "Create Provider Contact Phone ";
			}

		});
	}

	@Override
	protected void executeFetch(final String requestId, DSRequest request, final DSResponse response) throws DataException
	{
		// Fetch ignores the request criteria and always loads the phones of the presenter's
		// current provider.
		GetProviderContactPhonesRequest action = new GetProviderContactPhonesRequest(presenter.getProviderId(), GetProviderContactPhonesAsyncCallback.class.getName());
		providerBusinessService.execute(action, new GetProviderContactPhonesAsyncCallback(response, requestId, "ProviderContactPhone", this, action, true, false, BusinessServiceType.PROVFAC, presenter));
	}

	@Override
	protected void executeRemove(final String requestId, DSRequest request, final DSResponse response) throws DataException
	{
		// The DTO comes from the request data, so its sequence is null for a row added in the grid
		// but not yet saved.
		ProviderPhoneDTO dto = buildProviderContactPhoneFromRequestData(request.getData());

		// if there is no phone number sequence just remove locally from the
		// grid no need for a round trip to the server
		if (dto.getPhoneSeq() == null)
		{
			// The record is rebuilt from the request and echoed back so the grid can drop the
			// matching row.
			response.setStatus(DSResponse.STATUS_SUCCESS);
			ProviderContactPhoneRecord record = new ProviderContactPhoneRecord(dto);
			response.setData(new ProviderContactPhoneRecord[] { record });
			processResponse(requestId, response);
		}
		else
		// do a true delete
		{
			DeleteProviderContactPhoneRequest action = new DeleteProviderContactPhoneRequest();
			action.setProviderContactPhoneToDelete(dto);
			BusinessServiceFactory.getProvFacBusinessService().execute(action, new DeleteProviderContactPhoneAsyncCallback(response, requestId, "ProviderContactPhone", this, action, true, false, BusinessServiceType.PROVFAC, presenter)
			{

				@Override
				public String getAsyncClass()
				{
					return "com.cyvaro.common.client.data.ProviderContactPhoneDS.DeleteProviderContactPhone";
				}

				@Override
				public void onFailure(Throwable caught)
				{
					super.onFailure(caught);
					// Unlike add and update, a failed delete is reported in a dialog rather than
					// on a field, and the cache is not invalidated.
					SC.say("Delete provider phone failed: " + caught.getMessage());
					response.setStatus(DSResponse.STATUS_FAILURE);
					ProviderContactPhoneDS.this.processResponse(requestId, response);
				}

				@Override
				public void onSuccess(DeleteProviderContactPhoneResponse result)
				{
					super.onSuccess(result);
					// The record echoed to the grid is the one the server reports as deleted.
					ProviderContactPhoneRecord record = new ProviderContactPhoneRecord(result.getDeletedProviderContactPhone());
					response.setData(new ProviderContactPhoneRecord[] { record });
					ProviderContactPhoneDS.this.processResponse(requestId, response);
				}

				@Override
				public String getHumanDescription()
				{
					return "Remove Provider Contact Phone";
				}
			});
		}
	}

	@Override
	protected void executeUpdate(final String requestId, DSRequest request, final DSResponse response) throws DataException
	{
		// field that receives the server error message
		final String designatedErrorField = "contactPhone";

		// The full record is built first so that unchanged columns such as activeCode still reach
		// the server along with the edits.
		ListGridRecord providerContactPhoneRecord = getEditedRecord(request);

		UpdateProviderContactPhoneRequest action = new UpdateProviderContactPhoneRequest();

		action.setProviderPhoneToUpdate(getProviderContactPhoneDTOFromRecord(providerContactPhoneRecord));
		BusinessServiceFactory.getProvFacBusinessService().execute(action, new UpdateProviderContactPhoneAsyncCallback(response, requestId, "ProviderContactPhone", this, action, true, false, BusinessServiceType.PROVFAC, presenter)
		{

			@Override
			public String getAsyncClass()
			{
				return "com.cyvaro.common.client.data.ProviderContactPhoneDS.UpdateProviderContactPhone.Update";
			}

			@Override
			public void onFailure(Throwable caught)
			{
				// Same failure handling as add: the message is placed on contactPhone and the
				// cache is invalidated, but no button is re-enabled here.
				super.onFailure(caught);
				response.setStatus(DSResponse.STATUS_FAILURE);
				Map<String, String> errors = new HashMap<String, String>();
				errors.put(designatedErrorField, caught.getMessage());
				response.setErrors(errors);
				response.setInvalidateCache(true);
				ProviderContactPhoneDS.this.processResponse(requestId, response);
			}

			@Override
			public void onSuccess(UpdateProviderContactPhoneResponse result)
			{
				super.onSuccess(result);
				// The grid row is replaced by the updated DTO the server returns.
				ProviderContactPhoneRecord record = new ProviderContactPhoneRecord(result.getUpdatedContactPhone());
				response.setData(new ProviderContactPhoneRecord[] { record });
				ProviderContactPhoneDS.this.processResponse(requestId, response);
			}

			@Override
			public String getHumanDescription()
			{
				return "Update Provider Contact Phone";
			}
		});
	}

	/**
	 * returns record that was edited or added with all attributes loaded... We
	 * need entire record to pass into server side service
	 * 
	 * @param request
	 *            the data source request
	 * @return the merged record
	 */
	private ListGridRecord getEditedRecord(DSRequest request)
	{
		// obtain old values
		JavaScriptObject oldValues = request.getAttributeAsJavaScriptObject("oldValues");
		// Old values are applied first and the new data second, so the edited value wins where
		// both hold a field; for example, old {contactPhone "111", contactPhoneType "W"} merged
		// with data {contactPhone "222"} gives {contactPhone "222", contactPhoneType "W"}.
		ListGridRecord newRecord = new ListGridRecord();

		// we apply the old values to the new record
		JSOHelper.apply(oldValues, newRecord.getJsObj());

		// we apply the changes to the new record so that it holds the
		// new data modifications as well...
		JavaScriptObject data = request.getData();
		JSOHelper.apply(data, newRecord.getJsObj());
		return newRecord;

	}

	/**
	 * Used to return an event bus for server callback operations
	 */
	@Override
	protected EventBus getEventBus()
	{
		// Callbacks created here report to the presenter's bus.
		return presenter.getEventBus();
	}

}
