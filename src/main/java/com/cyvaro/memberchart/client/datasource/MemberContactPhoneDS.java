/*
 * Binds a SmartGWT grid to a member's contact phones. The constructor declares the record fields
 * and a validator, and each execute method turns a DSRequest into a business-service action whose
 * callback fills the DSResponse and hands it back through processResponse. Add and remove build a
 * MemberPhoneDTO straight from the request data, while update first merges the row's old values
 * with the edited ones into a record and converts that. Fetch goes through the service passed to
 * the constructor, and the write operations go through BusinessServiceFactory. The presenter
 * supplies the member id, the lock state, the view whose add button is re-enabled after a create,
 * and the event bus.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.CreateMemberContactPhoneResponse;
import com.cyvaro.common.shared.service.action.DeleteMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberContactPhoneResponse;
import com.cyvaro.common.shared.service.action.GetMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberContactPhoneResponse;
import com.cyvaro.memberchart.client.callback.CreateMemberContactPhoneAsyncCallback;
import com.cyvaro.memberchart.client.callback.DeleteMemberContactPhoneAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetMemberContactPhoneAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateMemberContactPhoneAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.form.validator.Validator;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * SGWT DataSource for the selected MemberPhone data.
 * 
 */
public final class MemberContactPhoneDS extends GwtRpcDataSource {
	/**
	 * Read only by executeFetch; the add, update and remove paths get their service from
	 * BusinessServiceFactory instead.
	 */
	private MemberBusinessServiceAsync _memberBusinessService = null;
	private MemberProfilePresenter _presenter;

	/**
	 * This class is a Validator used for data entry.
	 */
	private class MemberPhoneValidator extends CustomValidator {
		/**
		 * empty contactPhone validator.
		 */
		@Override
		protected boolean condition(Object value) {
			boolean valid = true;
			// The condition ignores the value it is passed and checks the record's contactPhone
			// attribute instead; when there is no record to read, the field counts as valid.
			Record record = getRecord();
			/**
			 * Must have a phone number entered.
			 */
			if (record != null) {
				String enteredValue = record.getAttribute("contactPhone");
				// An empty or missing number fails validation, and the message is attached only in
				// that case.
				if (StringUtil.isEmpty(enteredValue)) {
					valid = false;
					this.setErrorMessage("You must enter a phone number.");
				}
			}
			return valid;
		}
	}

	/**
	 * MemberPhone DataSource constructor
	 */
	public MemberContactPhoneDS(MemberBusinessServiceAsync dataService, MemberProfilePresenter presenter) {
		_memberBusinessService = dataService;
		_presenter = presenter;
		this.setCanMultiSort(true);

		// Primary key
		final DataSourceTextField memberIdField = new DataSourceTextField("contactId");
		memberIdField.setCanEdit(false);
		memberIdField.setPrimaryKey(true);
		memberIdField.setHidden(true);

		// A second primary-key field, so a row is identified by contactId and this sequence
		// together; executeRemove treats a row without a sequence as never saved.
		final DataSourceIntegerField memberPhoneSeqField = new DataSourceIntegerField("contactPhoneSeq");
		memberPhoneSeqField.setCanEdit(false);
		memberPhoneSeqField.setPrimaryKey(true);
		memberPhoneSeqField.setHidden(true);

		// Optional fields
		final DataSourceTextField phoneNumber = new DataSourceTextField("contactPhone");
		phoneNumber.setCanEdit(true);
		phoneNumber.setPrimaryKey(false);
		phoneNumber.setHidden(false);
		final MemberPhoneValidator phoneValidator = new MemberPhoneValidator();
		phoneNumber.setValidators(new Validator[] { phoneValidator });

		final DataSourceTextField activeCode = new DataSourceTextField("activeCode");
		activeCode.setCanEdit(false);
		activeCode.setPrimaryKey(false);
		activeCode.setHidden(true);

		final DataSourceTextField phoneType = new DataSourceTextField("contactPhoneType");
		phoneType.setCanEdit(true);
		phoneType.setPrimaryKey(false);
		phoneType.setHidden(false);

		final DataSourceTextField comment = new DataSourceTextField("contactPhoneComment");
		comment.setCanEdit(true);
		comment.setPrimaryKey(false);
		comment.setHidden(false);

		// Held as a boolean in the grid; the DTO builders below map it to the strings Y and N.
		DataSourceBooleanField phonePrimary = new DataSourceBooleanField("primaryPhone");
		phonePrimary.setCanEdit(true);
		phonePrimary.setPrimaryKey(false);
		phonePrimary.setHidden(false);

		// Data entry and display fields
		this.setFields(new DataSourceField[] { memberIdField, memberPhoneSeqField, phonePrimary, phoneNumber, phoneType, comment });
	}

	/**
	 * construct the MemberPhoneDTO from the raw data that comes from the
	 * request.
	 * 
	 * @param data
	 *            an instance of a JavaScriptObject
	 */
	private MemberPhoneDTO buildMemberPhoneFromRequestData(JavaScriptObject data) {
		// Used by add and remove, which see only request.getData(); update instead merges the old
		// values in first through getEditedRecord.
		MemberPhoneDTO dto = new MemberPhoneDTO();
		dto.setMemberId(JSOHelper.getAttribute(data, "contactId"));
		dto.setPhone(JSOHelper.getAttribute(data, "contactPhone"));
		dto.setPhoneTypeId(JSOHelper.getAttribute(data, "contactPhoneType"));
		dto.setPhoneComment(JSOHelper.getAttribute(data, "contactPhoneComment"));
		dto.setActiveCode(JSOHelper.getAttribute(data, "activeCode"));
		String primary = JSOHelper.getAttribute(data, "primaryPhone");
		// primaryPhone arrives as a string: "true" gives Y, "false" or any other text gives N, and
		// a missing attribute also gives Y.
		dto.setPrimaryPhone(null == primary || primary.equals("true") ? "Y" : "N");
		// executeRemove reads this sequence back to decide whether the row needs a server call at
		// all.
		dto.setPhoneSeq(JSOHelper.getAttributeAsInt(data, "contactPhoneSeq"));
		return dto;
	}

	/**
	 * used by update operations to get the data edited on the screen along with
	 * the original unchanged data.
	 * 
	 * @param request
	 * @return a populated UI record.
	 */
	private ListGridRecord getEditedRecord(DSRequest request) {
		// oldValues holds the row as it was before editing, and the request data holds only the
		// edited fields.
		JavaScriptObject oldValues = request.getAttributeAsJavaScriptObject("oldValues");
		final ListGridRecord newRecord = new ListGridRecord();
		JSOHelper.apply(oldValues, newRecord.getJsObj());
		JavaScriptObject data = request.getData();
		// Applied after oldValues so that edited fields overwrite the originals and unedited ones
		// keep their old values; for example, old {contactPhoneSeq: 2, contactPhone: A} plus data
		// {contactPhone: B} yields a record with sequence 2 and phone B.
		JSOHelper.apply(data, newRecord.getJsObj());
		return newRecord;
	}

	/**
	 * Converts the merged record from getEditedRecord into the DTO sent by executeUpdate.
	 * primaryPhone maps to Y or N as in buildMemberPhoneFromRequestData, and activeCode is finally
	 * set to Y whatever the record held.
	 */
	private MemberPhoneDTO getMemberPhoneDTOfromRecord(ListGridRecord memberContactPhoneRecord) {
		MemberPhoneDTO dto = new MemberPhoneDTO();

		dto.setMemberId(memberContactPhoneRecord.getAttribute("contactId"));
		dto.setPhoneSeq(memberContactPhoneRecord.getAttributeAsInt("contactPhoneSeq"));
		dto.setPhone(memberContactPhoneRecord.getAttribute("contactPhone"));
		dto.setPhoneTypeId(memberContactPhoneRecord.getAttribute("contactPhoneType"));
		dto.setPhoneComment(memberContactPhoneRecord.getAttribute("contactPhoneComment"));
		dto.setActiveCode(memberContactPhoneRecord.getAttribute("activeCode"));
		String primary = memberContactPhoneRecord.getAttribute("primaryPhone");
		dto.setPrimaryPhone(null == primary || primary.equals("true") ? "Y" : "N");
		dto.setPhoneSeq(memberContactPhoneRecord.getAttributeAsInt("contactPhoneSeq"));
		dto.setActiveCode("Y");
		return dto;
	}

	/**
	 * Add a member phone to the persistence store.
	 * 
	 * @param requestId
	 * @param request
	 * @param response
	 */
	@Override
	protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException {

		// Server errors are keyed to this field, so the grid shows the message as an error on the
		// phone number.
		final String designatedErrorField = "contactPhone";
		final CreateMemberContactPhoneRequest action = new CreateMemberContactPhoneRequest();
		MemberPhoneDTO dto = buildMemberPhoneFromRequestData(request.getData());
		action.setMemberPhoneToAdd(dto);
		// The request stays pending until processResponse is called with its requestId, which both
		// overridden outcomes below do.
		BusinessServiceFactory.getMemberBusinessService().execute(
				action,
				new CreateMemberContactPhoneAsyncCallback(response, requestId, "MemberContactPhone", this, action, true, false, BusinessServiceType.MEMBER, _presenter) {

					@Override
					public String getAsyncClass() {
						return "com.cyvaro.common.client.data.MemberContactPhoneDS.CreateMemberContactPhone";
					}

					// Marks the response failed, attaches the server message to contactPhone and
					// asks the grid to drop its cached rows. It then completes the request and
					// re-enables the view's add-phone button.
					@Override
					public void onFailure(Throwable caught) {
						super.onFailure(caught);
						response.setStatus(RPCResponse.STATUS_FAILURE);
						Map<String, String> errors = new HashMap<String, String>();
						errors.put(designatedErrorField, caught.getMessage());
						response.setErrors(errors);
						response.setInvalidateCache(true);
						MemberContactPhoneDS.this.processResponse(requestId, response);
						((HasCommonListGrids) MemberContactPhoneDS.this._presenter.getView()).setDisabledAddContactPhoneButton(false);

					}

					// The phone from the server response, not the submitted one, becomes the
					// single result row; the add button is re-enabled on this path too.
					@Override
					public void onSuccess(CreateMemberContactPhoneResponse result) {
						super.onSuccess(result);

						MemberContactPhoneRecord record = new MemberContactPhoneRecord(result.getAddedMemberContactPhone());
						response.setData(new MemberContactPhoneRecord[] { record });
						MemberContactPhoneDS.this.processResponse(requestId, response);
						((HasCommonListGrids) MemberContactPhoneDS.this._presenter.getView()).setDisabledAddContactPhoneButton(false);

					}

					@Override
					public String getHumanDescription() {
						return "Create Member Contact";
					}

				});
	}

	/**
	 * Fetch the member's phones. The callback sends the properly built
	 * response back to SGWT.
	 * 
	 * @param requestId
	 * @param request
	 * @param response
	 */
	@Override
	protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException {

		final GetMemberContactPhoneRequest action = new GetMemberContactPhoneRequest(_presenter.getMemberId(), GetMemberContactPhoneAsyncCallback.class.getName(), _presenter.getMemberTabPresenter()
				.isLockedByCurrentUser().booleanValue());
		_memberBusinessService.execute(action,
				new GetMemberContactPhoneAsyncCallback(response, requestId, "MemberContactPhone", this, action, true, false, BusinessServiceType.MEMBER));
	}

	/**
	 * Remove a member phone.
	 * 
	 * @param requestId
	 * @param request
	 * @param response
	 */
	@Override
	protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		MemberPhoneDTO dto = buildMemberPhoneFromRequestData(request.getData());
		/***
		 * Only delete phone numbers that are persisted.
		 */
		if (dto.getPhoneSeq() == null) {
			response.setStatus(RPCResponse.STATUS_SUCCESS);
			MemberContactPhoneRecord record = new MemberContactPhoneRecord(dto);
			response.setData(new MemberContactPhoneRecord[] { record });
			processResponse(requestId, response);
			return;
		}
		final DeleteMemberContactPhoneRequest action = new DeleteMemberContactPhoneRequest();

		action.setMemberContactPhoneToDelete(dto);

		BusinessServiceFactory.getMemberBusinessService().execute(
				action,
				new DeleteMemberContactPhoneAsyncCallback(response, requestId, "MemberContactPhone", this, action, true, false, BusinessServiceType.MEMBER, _presenter) {

					@Override
					public String getAsyncClass() {
						return "com.cyvaro.common.client.data.MemberContactPhoneDS.DeleteMemberContactPhone";
					}

					// Unlike add and update, a failed delete shows a dialog with the message and
					// sets no field errors and no cache invalidation.
					@Override
					public void onFailure(Throwable caught) {
						super.onFailure(caught);
						SC.say(getHumanDescription() + " failed: " + caught.getMessage());
						response.setStatus(RPCResponse.STATUS_FAILURE);
						MemberContactPhoneDS.this.processResponse(requestId, response);
					}

					// Echoes the deleted phone returned by the server as the single result row.
					@Override
					public void onSuccess(DeleteMemberContactPhoneResponse result) {
						super.onSuccess(result);
						MemberContactPhoneRecord record = new MemberContactPhoneRecord(result.getDeletedMemberContactPhone());
						response.setData(new MemberContactPhoneRecord[] { record });
						MemberContactPhoneDS.this.processResponse(requestId, response);
					}

					@Override
					public String getHumanDescription() {
						return "Delete Member Contact";
					}

				});
	}

	/**
	 * called by the DSRequest class to update the model.
	 * 
	 * @param requestId
	 * @param request
	 * @param response
	 */
	@Override
	protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		final String designatedErrorField = "contactPhone";
		// Building from old plus edited values means the DTO carries unedited fields such as
		// contactId and contactPhoneSeq, which the request data alone may lack.
		final ListGridRecord memberContactPhoneRecord = getEditedRecord(request);

		final UpdateMemberContactPhoneRequest action = new UpdateMemberContactPhoneRequest();
		action.setMemberPhoneToUpdate(getMemberPhoneDTOfromRecord(memberContactPhoneRecord));

		BusinessServiceFactory.getMemberBusinessService().execute(
				action,
				new UpdateMemberContactPhoneAsyncCallback(response, requestId, "MemberContactPhone", this, action, true, false, BusinessServiceType.MEMBER, _presenter) {

					@Override
					public String getAsyncClass() {
						return "com.cyvaro.common.client.data.MemberContactPhoneDS.UpdateMemberContactPhone" + ".Update";
					}

					// Same failure handling as executeAdd, but without re-enabling the add button.
					@Override
					public void onFailure(Throwable caught) {
						super.onFailure(caught);
						response.setStatus(RPCResponse.STATUS_FAILURE);
						Map<String, String> errors = new HashMap<String, String>();
						errors.put(designatedErrorField, caught.getMessage());
						response.setErrors(errors);
						response.setInvalidateCache(true);
						MemberContactPhoneDS.this.processResponse(requestId, response);
					}

					@Override
					public void onSuccess(UpdateMemberContactPhoneResponse result) {
						super.onSuccess(result);
						MemberContactPhoneRecord record = new MemberContactPhoneRecord(result.getMemberUpdatedPhone());
						response.setData(new MemberContactPhoneRecord[] { record });
						MemberContactPhoneDS.this.processResponse(requestId, response);
					}

					@Override
					public String getHumanDescription() {
						return "Update Member Contact Phone";
					}
				});
	}

	/**
	 * Returns the presenter's bus, so this data source and the presenter share one event bus.
	 */
	@Override
	protected EventBus getEventBus() {
		return _presenter.getEventBus();
	}
}
