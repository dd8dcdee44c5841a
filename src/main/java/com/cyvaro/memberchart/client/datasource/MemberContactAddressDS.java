/*
 * Connects a SmartGWT grid of member contact addresses to the member business service over GWT
 * RPC. The constructor declares the record fields, and contactId and contactAddressSeq together
 * form the key. Add, fetch, remove and update each turn the grid request into a service action.
 * Each then finishes in an async callback that calls processResponse with the same requestId. Add
 * and remove build the DTO straight from the raw request data, while update first merges old and
 * new values into a record. The presenter supplies the member id, the lock state, the event bus
 * and the view whose add button is re-enabled after an add.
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
import com.cyvaro.common.shared.service.action.CreateMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.CreateMemberContactAddressResponse;
import com.cyvaro.common.shared.service.action.DeleteMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberContactAddressResponse;
import com.cyvaro.common.shared.service.action.GetMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberContactAddressResponse;
import com.cyvaro.memberchart.client.callback.CreateMemberContactAddressAsyncCallback;
import com.cyvaro.memberchart.client.callback.DeleteMemberContactAddressAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetMemberContactAddressAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateMemberContactAddressAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.form.validator.Validator;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom RPC Data Source for Member Contact Addresses.
 *
 */
public final class MemberContactAddressDS extends GwtRpcDataSource {

	/**
	 * Checks the record under validation rather than the value argument, so contactAddress1 must
	 * be non-empty whichever field triggered the check. When no record is available the check
	 * passes.
	 */
	private class MemberContactValidator extends CustomValidator {
		@Override
		protected boolean condition(final Object value) {
			// Null here means there is nothing to inspect, and the condition falls through to
			// true.
			final Record record = getRecord();
			if (record != null) {
				final String enteredValue = record.getAttribute("contactAddress1");
				if (StringUtil.isEmpty(enteredValue)) {
					// The message is set only on the failing path, so the grid shows it beside the
					// field that failed.
					setErrorMessage("You Must Enter An Address");
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Only executeFetch uses this injected service; add, remove and update look the service up
	 * through BusinessServiceFactory instead.
	 */
	private MemberBusinessServiceAsync _memberBusinessService = null;
	/**
	 * Supplies the member id and lock state for fetches, the event bus, and the view whose
	 * add-address button is re-enabled after an add.
	 */
	private MemberProfilePresenter _presenter;

	public MemberContactAddressDS(final MemberBusinessServiceAsync dataService, final MemberProfilePresenter presenter) {
		_memberBusinessService = dataService;
		_presenter = presenter;
		// Lets a bound grid sort on several columns at once.
		setCanMultiSort(true);

		final DataSourceTextField memberId = new DataSourceTextField("contactId");
		memberId.setCanEdit(false);
		// contactAddressSeq is marked as a primary key too, so a row is identified by the pair
		// (contactId, contactAddressSeq), not by contactId alone.
		memberId.setPrimaryKey(true);
		memberId.setHidden(true);

		final DataSourceIntegerField memberAddressSeq = new DataSourceIntegerField("contactAddressSeq");
		memberAddressSeq.setCanEdit(false);
		memberAddressSeq.setPrimaryKey(true);
		memberAddressSeq.setHidden(true);

		final DataSourceTextField address1 = new DataSourceTextField("contactAddress1");
		address1.setCanEdit(true);
		address1.setPrimaryKey(false);
		address1.setHidden(false);
		// Attaches the rule that rejects a record whose first address line is empty.
		address1.setValidators(new Validator[] { new MemberContactValidator() });

		final DataSourceTextField address2 = new DataSourceTextField("contactAddress2");
		address2.setCanEdit(true);
		address2.setPrimaryKey(false);
		address2.setHidden(false);

		final DataSourceTextField addressType = new DataSourceTextField("contactAddressType");
		addressType.setCanEdit(true);
		addressType.setPrimaryKey(false);
		addressType.setHidden(false);

		final DataSourceTextField city = new DataSourceTextField("contactCity");
		city.setCanEdit(true);
		city.setPrimaryKey(false);
		city.setHidden(false);

		final DataSourceTextField state = new DataSourceTextField("contactState");
		state.setCanEdit(true);
		state.setPrimaryKey(false);
		state.setHidden(false);

		final DataSourceTextField zip = new DataSourceTextField("contactZip");
		zip.setCanEdit(true);
		zip.setPrimaryKey(false);
		zip.setHidden(false);

		final DataSourceTextField county = new DataSourceTextField("contactCounty");
		county.setCanEdit(true);
		county.setPrimaryKey(false);
		county.setHidden(false);

		final DataSourceTextField primary = new DataSourceTextField("contactPrimary");
		primary.setCanEdit(true);
		primary.setPrimaryKey(false);
		primary.setHidden(false);

		final DataSourceTextField comment = new DataSourceTextField("contactComment");
		comment.setCanEdit(true);
		comment.setPrimaryKey(false);
		comment.setHidden(false);

		// Carried through every mapping so the server gets the active code back, but it is neither
		// editable nor shown.
		final DataSourceTextField active_code = new DataSourceTextField("contactAddressActiveCode");
		active_code.setCanEdit(false);
		active_code.setPrimaryKey(false);
		active_code.setHidden(true);

		// This array sets the field order a bound grid uses by default, which puts contactPrimary
		// before the address lines.
		setFields(new DataSourceField[] { memberId, memberAddressSeq, primary, address1, address2, addressType, city,
				state, zip, county, comment, active_code });
	}

	/**
	 * Reads attributes straight from the raw request object; add and remove both use it. For a
	 * remove, a missing sequence matters because it decides whether the server is called.
	 */
	private MemberAddressDTO buildMemberAddressFromRequestData(final JavaScriptObject data) {
		final MemberAddressDTO dto = new MemberAddressDTO();
		dto.setMemberId(JSOHelper.getAttribute(data, "contactId"));
		dto.setAddress1(JSOHelper.getAttribute(data, "contactAddress1"));
		dto.setAddress2(JSOHelper.getAttribute(data, "contactAddress2"));
		dto.setAddressTypeId(JSOHelper.getAttribute(data, "contactAddressType"));
		dto.setAddressSeq(JSOHelper.getAttributeAsInt(data, "contactAddressSeq"));
		dto.setCity(JSOHelper.getAttribute(data, "contactCity"));
		dto.setStateId(JSOHelper.getAttribute(data, "contactState"));
		dto.setZip(JSOHelper.getAttribute(data, "contactZip"));
		dto.setCounty(JSOHelper.getAttribute(data, "contactCounty"));
		dto.setComment(JSOHelper.getAttribute(data, "contactComment"));
		dto.setActive_code(JSOHelper.getAttribute(data, "contactAddressActiveCode"));

		final String primary = JSOHelper.getAttribute(data, "contactPrimary");
		// Maps the grid value to the DTO flag. A null value or "true" gives "Y", and any other
		// text, for example "false", gives "N".
		dto.setPrimaryAddress((primary != null) && !primary.equals("true") ? "N" : "Y");
		// Sequence is read again inside a guard; if the read throws NumberFormatException, the
		// sequence is left null.
		try {
		dto.setAddressSeq(JSOHelper.getAttributeAsInt(data, "contactAddressSeq"));
		} catch (NumberFormatException e) { 
			dto.setAddressSeq(null);			
		}

		return dto;
	}

	/**
	 * Builds the full edited row. The old values are copied first and the request data is applied
	 * over them, so changed fields win and fields missing from the request data keep their old
	 * values.
	 */
	private ListGridRecord getEditedRecord(final DSRequest request) {
		final JavaScriptObject oldValues = request.getAttributeAsJavaScriptObject("oldValues");
		final ListGridRecord newRecord = new ListGridRecord();
		JSOHelper.apply(oldValues, newRecord.getJsObj());

		final JavaScriptObject data = request.getData();
		JSOHelper.apply(data, newRecord.getJsObj());

		return newRecord;
	}

	/**
	 * Same field mapping and primary-flag rule as buildMemberAddressFromRequestData, but it reads
	 * from a merged record and has no guard around the sequence.
	 */
	private MemberAddressDTO getMemberAddressDTOfromRecord(final ListGridRecord memberContactAddressRecord) {
		final MemberAddressDTO dto = new MemberAddressDTO();
		dto.setMemberId(memberContactAddressRecord.getAttribute("contactId"));
		dto.setAddressSeq(memberContactAddressRecord.getAttributeAsInt("contactAddressSeq"));
		dto.setAddress1(memberContactAddressRecord.getAttribute("contactAddress1"));
		dto.setAddress2(memberContactAddressRecord.getAttribute("contactAddress2"));
		dto.setAddressTypeId(memberContactAddressRecord.getAttribute("contactAddressType"));
		dto.setCity(memberContactAddressRecord.getAttribute("contactCity"));
		dto.setStateId(memberContactAddressRecord.getAttribute("contactState"));
		dto.setZip(memberContactAddressRecord.getAttribute("contactZip"));
		dto.setCounty(memberContactAddressRecord.getAttribute("contactCounty"));
		dto.setComment(memberContactAddressRecord.getAttribute("contactComment"));
		final String primary = memberContactAddressRecord.getAttribute("contactPrimary");
		dto.setPrimaryAddress((primary != null) && !primary.equals("true") ? "N" : "Y");
		dto.setActive_code(memberContactAddressRecord.getAttribute("contactAddressActiveCode"));
		return dto;
	}

	@Override
	protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response)
			throws DataException {
		// Server failures are reported against this field, so the message appears on the first
		// address line.
		final String designatedErrorField = "contactAddress1";

		final CreateMemberContactAddressRequest action = new CreateMemberContactAddressRequest();
		final MemberAddressDTO dto = buildMemberAddressFromRequestData(request.getData());

		action.setMemberAddressToAdd(dto);
		// Rows are created through the factory-provided service, not through
		// _memberBusinessService.
		BusinessServiceFactory
				.getMemberBusinessService()
				.execute(
						action,
						new CreateMemberContactAddressAsyncCallback(response, requestId, "MemberContactAddress", this,
								action, true, false, BusinessServiceType.MEMBER, _presenter) {

							@Override
							public String getAsyncClass() {
								return "com.cyvaro.common.client.data.MemberContactAddressDS.CreateMemberContactAddress";
							}

							@Override
							public void onFailure(final Throwable caught) {
								super.onFailure(caught);

								// The failure status, the field error map and cache invalidation
								// together make the grid show the error and refetch, rather than
								// keep the unsaved row.
								response.setStatus(DSResponse.STATUS_FAILURE);

								final Map<String, String> errors = new HashMap<String, String>();
								errors.put(designatedErrorField, caught.getMessage());

								response.setErrors(errors);
								response.setInvalidateCache(true);

								// processResponse must run on both paths, or the grid's add
								// request never completes. The add button is re-enabled afterwards
								// whether the call succeeded or failed.
								MemberContactAddressDS.this.processResponse(requestId, response);

								((HasCommonListGrids) MemberContactAddressDS.this._presenter.getView())
										.setDisabledAddContactAddressButton(false);
							}

							@Override
							public void onSuccess(final CreateMemberContactAddressResponse result) {
								super.onSuccess(result);
								// The response row is built from the address the server returns,
								// not the submitted one, so server-set values replace what the
								// user typed.
								final MemberContactAddressRecord record = new MemberContactAddressRecord(
										result.getAddedMemberContactAddress());
								response.setData(new MemberContactAddressRecord[] { record });

								MemberContactAddressDS.this.processResponse(requestId, response);

								((HasCommonListGrids) MemberContactAddressDS.this._presenter.getView())
										.setDisabledAddContactAddressButton(false);
							}

							@Override
							public String getHumanDescription() {
								return "Create Member Contact Address";
							}
						});
	}

	@Override
	protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response)
			throws DataException {
		// Ignores the request's criteria and always loads every address of the presenter's current
		// member. It also passes the callback class name and whether the current user holds the
		// lock.
		final GetMemberContactAddressRequest action = new GetMemberContactAddressRequest(_presenter.getMemberId(),
				GetMemberContactAddressAsyncCallback.class.getName(), _presenter.getMemberTabPresenter().isLockedByCurrentUser());
		_memberBusinessService.execute(action, new GetMemberContactAddressAsyncCallback(response, requestId,
				"MemberContactAddress", this, action, true, false, BusinessServiceType.MEMBER));
	}

	@Override
	protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response)
			throws DataException {

		// The same raw-data mapping as add, so the sequence comes from the row being removed.
		final MemberAddressDTO dto = buildMemberAddressFromRequestData(request.getData());

		// A row with no sequence is answered locally as a success that echoes the same values
		// back, and no delete request is sent.
		if (dto.getAddressSeq() == null) {
			response.setStatus(DSResponse.STATUS_SUCCESS);
			final MemberContactAddressRecord record = new MemberContactAddressRecord(dto);
			response.setData(new MemberContactAddressRecord[] { record });
			processResponse(requestId, response);
		} else {
			final DeleteMemberContactAddressRequest action = new DeleteMemberContactAddressRequest();
			action.setMemberContactAddressToDelete(dto);
			BusinessServiceFactory
					.getMemberBusinessService()
					.execute(
							action,
							new DeleteMemberContactAddressAsyncCallback(response, requestId, "MemberContactAddress",
									this, action, true, false, BusinessServiceType.MEMBER, _presenter) {

								@Override
								public String getAsyncClass() {
									return "com.cyvaro.common.client.data.MemberContactAddressDS.DeleteMemberContactAddress";
								}

								@Override
								public void onFailure(final Throwable caught) {
									super.onFailure(caught);

									// Unlike add and update, a failed delete is reported in a
									// dialog, with no field errors and no cache invalidation.
									SC.say(getHumanDescription() + " failed: " + caught.getMessage());
									response.setStatus(DSResponse.STATUS_FAILURE);
									MemberContactAddressDS.this.processResponse(requestId, response);
								}

								@Override
								public void onSuccess(final DeleteMemberContactAddressResponse result) {
									super.onSuccess(result);

									// Echoes the deleted address returned by the server so the
									// grid can drop the matching row by its key pair.
									final MemberContactAddressRecord record = new MemberContactAddressRecord(
											result.getDeletedMemberContactAddress());
									response.setData(new MemberContactAddressRecord[] { record });

									MemberContactAddressDS.this.processResponse(requestId, response);
								}

								@Override
								public String getHumanDescription() {
									return "Remove Member Contact Address";
								}
							});
		}
	}

	@Override
	protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response)
			throws DataException {
		final String designatedErrorField = "contactAddress1";

		// Update works from the merged old-plus-new row, so the server receives a complete address
		// even when only one cell was edited.
		final ListGridRecord memberContactAddressRecord = getEditedRecord(request);

		final UpdateMemberContactAddressRequest action = new UpdateMemberContactAddressRequest();

		action.setMemberAddressToUpdate(getMemberAddressDTOfromRecord(memberContactAddressRecord));

		BusinessServiceFactory
				.getMemberBusinessService()
				.execute(
						action,
						new UpdateMemberContactAddressAsyncCallback(response, requestId, "ProviderContactAddress",
								this, action, true, false, BusinessServiceType.MEMBER, _presenter) {

							@Override
							public String getAsyncClass() {
								return "com.cyvaro.common.client.data.MemberContactAddressDS.UpdateMemberContactAddress.Update";
							}

							@Override
							public void onFailure(final Throwable caught) {
								super.onFailure(caught);
								// Failure handling mirrors add, but the add button is not touched
								// here.
								response.setStatus(DSResponse.STATUS_FAILURE);

								final Map<String, String> errors = new HashMap<String, String>();
								errors.put(designatedErrorField, caught.getMessage());

								response.setErrors(errors);
								response.setInvalidateCache(true);

								MemberContactAddressDS.this.processResponse(requestId, response);
							}

							@Override
							public void onSuccess(final UpdateMemberContactAddressResponse result) {
								super.onSuccess(result);
								final MemberContactAddressRecord record = new MemberContactAddressRecord(
										result.getMemberUpdatedAddress());
								// The grid row is replaced with the server's copy of the updated
								// address.
								response.setData(new MemberContactAddressRecord[] { record });
								MemberContactAddressDS.this.processResponse(requestId, response);
							}

							@Override
							public String getHumanDescription() {
								return "Update Member Contact Address";
							}
						});
	}

	@Override
	protected EventBus getEventBus() {
		// Events from this data source's callbacks go on the presenter's bus.
		return _presenter.getEventBus();
	}

}
