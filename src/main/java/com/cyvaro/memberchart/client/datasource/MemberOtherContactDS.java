/*
 * Backs the member other contacts grid with a SmartGWT data source whose fetch, add, update and
 * remove operations each send one request through the member business service and pass the reply
 * to a matching async callback. Add and update turn contact data into a MemberOtherContactDTO. For
 * phone, address and email contacts, the value comes from the grid's contact info editor when one
 * is present, and otherwise from the record's own attributes. Validators on the name, contact
 * method and contact info columns check entries before they are saved. The presenter given to the
 * constructor is the shared state: it supplies the member id, the lock status, the event bus and
 * the grid whose editors are read.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.OtherContactRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.GetMemberOtherContactAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.NameFormatter;
import com.cyvaro.common.client.mvp.widget.AddressEditor;
import com.cyvaro.common.client.mvp.widget.ContactInfoEditor;
import com.cyvaro.common.client.mvp.widget.EmailEditor;
import com.cyvaro.common.client.mvp.widget.FieldEditor;
import com.cyvaro.common.client.mvp.widget.PhoneEditor;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateMemberOtherContactRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberOtherContactRequest;
import com.cyvaro.common.shared.service.action.GetMemberOtherContactRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberOtherContactInfoRequest;
import com.cyvaro.memberchart.client.callback.CreateMemberOtherContactAsyncCallback;
import com.cyvaro.memberchart.client.callback.DeleteMemberOtherContactAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateMemberOtherContactAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.form.validator.Validator;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Each instance is tied to one presenter, so every operation works on that presenter's member and
 * reads that presenter's grid editors; a null presenter fails on first use.
 */
public class MemberOtherContactDS extends GwtRpcDataSource {

	//---------------------------------------------------------
	// Data Members
	//---------------------------------------------------------
	private MemberProfilePresenter presenter;

	/**
	 * Maximum lengths for the first and last name segments
	 */
	public static final int FIRST_NAME_SEGMENT_MAX_LENGTH = 30;
	public static final int LAST_NAME_SEGMENT_MAX_LENGTH = 30;

	//---------------------------------------------------------
	// Constructors
	//---------------------------------------------------------
	public MemberOtherContactDS(MemberProfilePresenter presenter) {
		super();
		this.presenter = presenter;
		// Multi-column sorting is allowed, so the grid may sort on several of the fields declared
		// below at once.
		setCanMultiSort(true);

		// Together with contactSeq below, contactId forms a two-part primary key; remove sends
		// exactly these two values to identify the row.
		DataSourceTextField memberIdField = new DataSourceTextField("contactId");
		memberIdField.setCanEdit(false);
		memberIdField.setPrimaryKey(true);
		memberIdField.setHidden(true);

		// The sequence number separates one member's contacts from each other, so it must not be
		// editable or the key of an existing row would change.
		DataSourceTextField memberContactSeq = new DataSourceTextField("contactSeq");
		memberContactSeq.setCanEdit(false);
		memberContactSeq.setPrimaryKey(true);
		memberContactSeq.setHidden(true);

		DataSourceTextField prefix = new DataSourceTextField("contactPrefix");
		prefix.setCanEdit(true);
		prefix.setPrimaryKey(false);
		prefix.setHidden(false);

		// The single visible name column holds the whole name; it is split into first and last
		// parts only when a DTO is built or when MemberNameValidator runs.
		DataSourceTextField name = new DataSourceTextField("conntactName");
		name.setCanEdit(true);
		name.setPrimaryKey(false);
		name.setHidden(false);
		// Each validator reads the current record rather than the value passed to it, so it can
		// check fields beyond its own column.
		name.setValidators(new Validator[] { new MemberNameValidator() });

		DataSourceTextField relationshipType = new DataSourceTextField("contactRelationship");
		relationshipType.setCanEdit(true);
		relationshipType.setPrimaryKey(false);
		relationshipType.setHidden(false);

		DataSourceTextField contactMethod = new DataSourceTextField("contactMethod");
		contactMethod.setCanEdit(true);
		contactMethod.setPrimaryKey(false);
		contactMethod.setHidden(false);
		// The contact method must be set before contact info can be checked, and
		// MemberContactInfoValidator repeats that same test.
		contactMethod.setValidators(new Validator[] { new MemberContactMethodValidator() });

		DataSourceTextField contactInfo = new DataSourceTextField("contactInfo");
		contactInfo.setCanEdit(true);
		contactInfo.setPrimaryKey(false);
		contactInfo.setHidden(false);
		contactInfo.setValidators(new Validator[] { new MemberContactInfoValidator() });

		DataSourceTextField comments = new DataSourceTextField("contactComment");
		comments.setCanEdit(true);
		comments.setPrimaryKey(false);
		comments.setHidden(false);

		// Active is hidden and not editable, yet both DTO builders still copy contactActive, so
		// the value loaded by fetch comes back unchanged on save.
		DataSourceTextField active = new DataSourceTextField("contactActive");
		active.setCanEdit(false);
		active.setPrimaryKey(false);
		active.setHidden(true);

		// Set the fields
		setFields(new DataSourceField[] { memberIdField, memberContactSeq, prefix, name, relationshipType, contactMethod,
				contactInfo, comments, active });
	}

	//---------------------------------------------------------
	// Implementation Interface
	//---------------------------------------------------------

	private MemberOtherContactDTO buildOtherContactFromRequestData(JavaScriptObject data) {

		// When the request data has no method type, the row being edited in the grid supplies it;
		// this fallback needs an editing record, because getAttribute is called on it directly.
		String methodType = JSOHelper.getAttribute(data, "contactMethodType");
		if (StringUtil.isEmpty(methodType)) {
			OtherContactRecord record = presenter.getView().getMemberOtherContactListGrid().getEditingRecord();
			methodType = record.getAttribute("contactMethodType");
		}
		MemberOtherContactDTO dto = new MemberOtherContactDTO();

		// Only the exact upper-case values PHONE, ADDRESS and EMAIL fill a method-specific part.
		// Any other or null type leaves phone, address and email unset, and only the shared fields
		// below are filled.
		if (methodType != null && methodType.equals("PHONE")) {
			// The grid's contact info editor is either a ContactInfoEditor that holds separate
			// phone, address and email sub-editors, or a single editor of one kind. The live
			// editor value is preferred over the request data, and the attribute is read only when
			// neither kind of editor is present.
			FieldEditor editor = presenter.getView().getMemberOtherContactListGrid().getContactInfoEditor();
			FormItem phoneEditor = null;
			if (editor instanceof ContactInfoEditor) {
				phoneEditor = ((ContactInfoEditor) editor).getPhoneEditor();
			}

			String phoneNumber = null;
			if (phoneEditor != null) {
				phoneNumber = ((PhoneEditor) phoneEditor).getValueAsString();
			}
			else if (editor instanceof PhoneEditor) {
				PhoneEditor phonEditor = (PhoneEditor) editor;
				phoneNumber = phonEditor.getValueAsString();
			}
			else {
				phoneNumber = JSOHelper.getAttribute(data, "contactPhone");
			}
			MemberPhoneDTO phone = new MemberPhoneDTO();
			phone.setMemberId(JSOHelper.getAttribute(data, "contactId"));
			// getAttributeAsInt can return null when the attribute is missing, so a new contact's
			// phone may carry no phone or contact sequence.
			phone.setPhoneSeq(JSOHelper.getAttributeAsInt(data, "contactPhoneSeq"));
			phone.setPhone(phoneNumber);
			phone.setPhoneTypeId(JSOHelper.getAttribute(data, "contactMethod"));
			phone.setMemberContactSeq(JSOHelper.getAttributeAsInt(data, "contactSeq"));
			// Phones saved through this data source are marked active and never primary, whatever
			// the request says.
			phone.setActiveCode("Y");
			phone.setPrimaryPhone("N");

			dto.setPhone(phone);
		}
		else if (methodType != null && methodType.equals("ADDRESS")) {
			FieldEditor editor = presenter.getView().getMemberOtherContactListGrid().getContactInfoEditor();

			FormItem addressEditor = null;
			AddressLookupDTO address = null;
			if (editor instanceof ContactInfoEditor) {
				addressEditor = ((ContactInfoEditor) editor).getAddressEditor();
			}

			if (addressEditor != null) {
				// The address sub-editor returns its own address object, which is cast to
				// AddressLookupDTO and then changed below by setting the member id and primary
				// flag.
				address = (AddressLookupDTO) ((AddressEditor) addressEditor).getAddress();
			}
			else if (editor instanceof AddressEditor) {
				AddressEditor addrEditor = (AddressEditor) editor;
				address = new AddressLookupDTO();
				// This editor kind fills a caller-supplied DTO instead of returning one, so an
				// empty AddressLookupDTO is created first.
				addrEditor.getAddress(address);
			}
			else {
				address = new AddressLookupDTO();
				address.setAddress1(JSOHelper.getAttribute(data, "contactAddress1"));
				address.setAddress2(JSOHelper.getAttribute(data, "contactAddress2"));
				address.setCity(JSOHelper.getAttribute(data, "contactCity"));
				address.setStateId(JSOHelper.getAttribute(data, "contactState"));
				address.setZip(JSOHelper.getAttribute(data, "contactZip"));
			}

			// Only the sub-editor branch can leave address null. In that case the DTO gets no
			// address, and the member id and primary flag are not set.
			if (address != null) {
				address.setMemberId(JSOHelper.getAttribute(data, "contactId"));
				address.setPrimaryAddress("N");
				dto.setAddress(address);
			}

		}
		else if (methodType != null && methodType.equals("EMAIL")) {

			String email = null;
			FieldEditor editor = presenter.getView().getMemberOtherContactListGrid().getContactInfoEditor();

			FormItem emailEditor = null;
			if (editor instanceof ContactInfoEditor) {
				emailEditor = ((ContactInfoEditor) editor).getEmailEditor();
			}

			if (emailEditor != null) {
				email = ((EmailEditor) emailEditor).getValueAsString();
			}
			else if (editor instanceof EmailEditor) {
				EmailEditor emailEdit = (EmailEditor) editor;
				email = emailEdit.getValueAsString();
			}
			else {
				email = JSOHelper.getAttribute(data, "contactEmail");
			}

			dto.setEmail(email);
		}

		// These shared fields are copied for every method type, including unknown ones, straight
		// from the request data and never from an editor.
		dto.setActive(JSOHelper.getAttribute(data, "contactActive"));
		dto.setMemberId(JSOHelper.getAttribute(data, "contactId"));
		dto.setSalutation(JSOHelper.getAttribute(data, "contactPrefix"));
		dto.setMemberContactSeq(JSOHelper.getAttributeAsInt(data, "contactSeq"));

		// Example: if parseName yields first Ann, middle B and last Lee, the DTO gets a first name
		// built by getFirstMiddleSuffix from Ann and B, and last name Lee. The same split is used
		// by MemberNameValidator, so its length limits apply to exactly these two parts.
		String[] name = NameFormatter.parseName(JSOHelper.getAttribute(data, "conntactName"));
		dto.setFirstName(NameFormatter.getFirstMiddleSuffix(name));
		dto.setLastName(name[NameFormatter.LAST]);

		dto.setMemberContactType(JSOHelper.getAttribute(data, "contactRelationship"));
		dto.setComment(JSOHelper.getAttribute(data, "contactComment"));

		String primary = JSOHelper
				.getAttribute(data, "contactPrimary");
		// Only the exact string true becomes Y; null, false, TRUE or any other text becomes N.
		dto.setContactPrimary(primary != null
				&& primary.equals("true") ? "Y" : "N");

		return dto;
	}

	/**
	 * Gets an MemberOtherContactDTO dto object from a ListGridRecord used in the UI.
	 * 
	 * @param contactOtherRecord the record holding the contact values
	 * @return the populated dto
	 */
	private MemberOtherContactDTO getOtherContactDTOFromRecord(ListGridRecord contactOtherRecord) {

		// This builder mirrors buildOtherContactFromRequestData but reads a ListGridRecord, and it
		// is used by update on the merged record from getEditedRecord.
		MemberOtherContactDTO dto = new MemberOtherContactDTO();

		// Unlike the request-data builder, a missing method type here does not fall back to the
		// grid's editing record; the phone, address and email parts are simply left unset.
		String methodType = contactOtherRecord.getAttribute("contactMethodType");
		if (methodType != null && methodType.equals("PHONE")) {
			FieldEditor editor = presenter.getView().getMemberOtherContactListGrid().getContactInfoEditor();
			FormItem phoneEditor = null;
			if (editor instanceof ContactInfoEditor) {
				phoneEditor = ((ContactInfoEditor) editor).getPhoneEditor();
			}

			String phoneNumber = null;
			if (phoneEditor != null) {
				phoneNumber = ((PhoneEditor) phoneEditor).getValueAsString();
			}
			else if (editor instanceof PhoneEditor) {
				PhoneEditor phonEditor = (PhoneEditor) editor;
				phoneNumber = phonEditor.getValueAsString();
			}
			else {
				phoneNumber = contactOtherRecord.getAttribute("contactPhone");
			}
			MemberPhoneDTO phone = new MemberPhoneDTO();
			phone.setMemberId(contactOtherRecord.getAttribute("contactId"));
			phone.setPhoneSeq(contactOtherRecord.getAttributeAsInt("contactPhoneSeq"));
			phone.setPhone(phoneNumber);
			phone.setPhoneTypeId(contactOtherRecord.getAttribute("contactMethod"));
			phone.setMemberContactSeq(contactOtherRecord.getAttributeAsInt("contactSeq"));
			phone.setActiveCode("Y");
			phone.setPrimaryPhone("N");

			dto.setPhone(phone);
		}
		else if (methodType != null && methodType.equals("ADDRESS")) {
			FieldEditor editor = presenter.getView().getMemberOtherContactListGrid().getContactInfoEditor();

			FormItem addressEditor = null;
			AddressLookupDTO address = null;
			if (editor instanceof ContactInfoEditor) {
				addressEditor = ((ContactInfoEditor) editor).getAddressEditor();
			}

			if (addressEditor != null) {
				address = (AddressLookupDTO) ((AddressEditor) addressEditor).getAddress();
			}
			else if (editor instanceof AddressEditor) {
				AddressEditor addrEditor = (AddressEditor) editor;
				address = new AddressLookupDTO();
				addrEditor.getAddress(address);
			}
			else {
				address = new AddressLookupDTO();
				address.setAddress1(contactOtherRecord.getAttribute("contactAddress1"));
				address.setAddress2(contactOtherRecord.getAttribute("contactAddress2"));
				address.setCity(contactOtherRecord.getAttribute("contactCity"));
				address.setStateId(contactOtherRecord.getAttribute("contactState"));
				address.setZip(contactOtherRecord.getAttribute("contactZip"));
				// County is also read in this attribute fallback, along with the street, city,
				// state and zip fields.
				address.setCounty(contactOtherRecord.getAttribute("contactCounty"));
			}

			// The address is set even if the sub-editor returned null, and no member id or primary
			// flag is applied here.
			dto.setAddress(address);

		}
		else if (methodType != null && methodType.equals("EMAIL")) {

			String email = null;
			FieldEditor editor = presenter.getView().getMemberOtherContactListGrid().getContactInfoEditor();

			FormItem emailEditor = null;
			if (editor instanceof ContactInfoEditor) {
				emailEditor = ((ContactInfoEditor) editor).getEmailEditor();
			}

			if (emailEditor != null) {
				email = ((EmailEditor) emailEditor).getValueAsString();
			}
			else if (editor instanceof EmailEditor) {
				EmailEditor emailEdit = (EmailEditor) editor;
				email = emailEdit.getValueAsString();
			}
			else {
				email = contactOtherRecord.getAttribute("contactEmail");
			}

			dto.setEmail(email);
		}

		dto.setActive(contactOtherRecord.getAttribute("contactActive"));
		dto.setMemberId(contactOtherRecord.getAttribute("contactId"));
		dto.setSalutation(contactOtherRecord.getAttribute("contactPrefix"));
		dto.setMemberContactSeq(contactOtherRecord.getAttributeAsInt("contactSeq"));

		String[] name = NameFormatter.parseName(contactOtherRecord.getAttribute("conntactName"));
		dto.setFirstName(NameFormatter.getFirstMiddleSuffix(name));
		dto.setLastName(name[NameFormatter.LAST]);

		dto.setMemberContactType(contactOtherRecord.getAttribute("contactRelationship"));
		dto.setComment(contactOtherRecord.getAttribute("contactComment"));

		String primary = contactOtherRecord
				.getAttribute("contactPrimary");
		dto.setContactPrimary(primary != null
				&& primary.equals("true") ? "Y" : "N");

		return dto;
	}

	//---------------------------------------------------------
	// DataSource Operations
	//---------------------------------------------------------
	@Override
	protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response)
			throws DataException {
		// Create the action
		CreateMemberOtherContactRequest action = new CreateMemberOtherContactRequest();
		// For an add, the DTO comes from the raw request data, which for a new row holds the
		// values entered so far.
		MemberOtherContactDTO dto = buildOtherContactFromRequestData(request.getData());
		// The create callback gets the presenter as well as the response, so it can act on the
		// view after the server replies.
		action.setMemberOtherContactToAdd(dto);

		// Execute the action
		BusinessServiceFactory
				.getMemberBusinessService()
				.execute(action, new CreateMemberOtherContactAsyncCallback(response,
						requestId, "MemberOtherContact", this, action, true, false,
						BusinessServiceType.MEMBER, presenter));

	}

	@Override
	protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response)
			throws DataException {
		// request the member's other contacts
		GetMemberOtherContactRequest action = new GetMemberOtherContactRequest(
				presenter.getMemberId(), GetMemberOtherContactAsyncCallback.class.getName());

		// The request reports whether the current user holds the lock on this member, so the
		// server can tell how the contacts are being viewed.
		action.setMemberIsLocked(presenter.getMemberTabPresenter().isLockedByCurrentUser());

		BusinessServiceFactory
				.getMemberBusinessService()
				.execute(action, new GetMemberOtherContactAsyncCallback(response, requestId,
						"MemberOtherContact", this, action, true, false, BusinessServiceType.MEMBER));

	}

	@Override
	protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response)
			throws DataException {

		MemberOtherContactDTO dto = new MemberOtherContactDTO();
		// Only the two key fields are sent for a delete; every other DTO field stays at its
		// default.
		Integer contactSeq = JSOHelper.getAttributeAsInt(request.getData(), "contactSeq");
		String memberId = JSOHelper.getAttribute(request.getData(), "contactId");
		dto.setMemberContactSeq(contactSeq);
		dto.setMemberId(memberId);
		// Create the action
		DeleteMemberOtherContactRequest action = new DeleteMemberOtherContactRequest();
		action.setMemberOtherContactToDelete(dto);

		// Execute the action
		BusinessServiceFactory
				.getMemberBusinessService()
				.execute(action,
						new DeleteMemberOtherContactAsyncCallback(response, requestId,
								"MemberOtherContact", this, action, true, false, BusinessServiceType.MEMBER, presenter));

	}

	@Override
	protected void executeUpdate(final String requestId,
			final DSRequest request, final DSResponse response)
			throws DataException {
		// The update DTO is built from old values overlaid with changed values, so fields the user
		// did not touch are still sent with their loaded values.
		ListGridRecord memberOtherContactRecord = getEditedRecord(request);

		// Create the action
		UpdateMemberOtherContactInfoRequest action = new UpdateMemberOtherContactInfoRequest();
		// Because getOtherContactDTOFromRecord still prefers the live grid editor for phone,
		// address and email, an update can carry editor contents that differ from the merged
		// record.
		action.setMemberOtherContactInfoToUpdate(getOtherContactDTOFromRecord(memberOtherContactRecord));

		// Execute the action
		BusinessServiceFactory.getMemberBusinessService().execute(action,
				new UpdateMemberOtherContactAsyncCallback(response, requestId,
						"MemberOtherContact", this, action, true, false, BusinessServiceType.MEMBER, presenter));
	}

	/**
	 * Builds a fresh record so the request's own objects are not changed by the merge.
	 */
	private ListGridRecord getEditedRecord(DSRequest request) {

		// oldValues holds the row as it was before editing; it is copied first so that the changed
		// values below can override it.
		JavaScriptObject oldValues = request
				.getAttributeAsJavaScriptObject("oldValues");

		ListGridRecord newRecord = new ListGridRecord();

		// apply old values
		JSOHelper.apply(oldValues, newRecord.getJsObj());

		// apply changed values
		JavaScriptObject data = request.getData();
		// Copying data second makes changed fields win. Example: old contactComment x with new
		// contactComment y gives y, while an unchanged contactPrefix keeps its old value.
		JSOHelper.apply(data, newRecord.getJsObj());

		return newRecord;

	}

	@Override
	protected EventBus getEventBus() {
		// The event bus comes from the presenter, so events raised by this data source reach the
		// same listeners as the presenter's own.
		return presenter.getEventBus();
	}

	//---------------------------------------------------------
	// Inner Classes
	//---------------------------------------------------------
	private class MemberNameValidator extends CustomValidator {

		/**
		 * The check reads conntactName from the whole record instead of using the value argument.
		 */
		@Override
		protected boolean condition(Object value) {
			Record record = this.getRecord();
			// With no record there is nothing to check, so the name passes.
			if (record != null) {
				String enteredValue = record.getAttribute("conntactName");

				// An empty or missing name fails before parsing, so parseName only sees text that
				// StringUtil does not treat as empty.
				if (StringUtil.isEmpty(enteredValue)) {
					setErrorMessage("You Must Enter A Name");
					return false;
				}

				// See if the name violates any length constraints
				String[] name = NameFormatter.parseName(enteredValue);

				//Get the first name segment
				String firstMiddleSuffix = NameFormatter.getFirstMiddleSuffix(name);

				// The first part is first, middle and suffix together. Example: with the limit of
				// 30, a combined string of 31 characters fails, while 30 passes.
				if (firstMiddleSuffix != null && firstMiddleSuffix.length() > FIRST_NAME_SEGMENT_MAX_LENGTH) {
					setErrorMessage("The First, Middle, and Suffix Name must be within "
							+ FIRST_NAME_SEGMENT_MAX_LENGTH + " characters.");
					return false;
				}

				//Check last name segment length
				if (name[NameFormatter.LAST] != null && name[NameFormatter.LAST].length() > LAST_NAME_SEGMENT_MAX_LENGTH) {
					setErrorMessage("The Last Name must be within "
							+ LAST_NAME_SEGMENT_MAX_LENGTH + " characters.");
					return false;
				}

			}
			return true;
		}
	}

	private class MemberContactMethodValidator extends CustomValidator {

		@Override
		protected boolean condition(Object value) {
			Record record = this.getRecord();
			if (record != null) {
				String enteredValue = record.getAttribute("contactMethod");

				// An empty or missing contact method fails, and the error message is set before
				// false is returned so the grid can show it.
				if (StringUtil.isEmpty(enteredValue)) {
					setErrorMessage("You Must Enter A Contact Method");
					return false;
				}
			}
			return true;
		}
	}

	private class MemberContactInfoValidator extends CustomValidator {

		@Override
		protected boolean condition(Object value) {
			Record record = this.getRecord();
			if (record != null) {
				// The info check depends on contactMethod, not on contactMethodType, and it
				// reports a missing method with the same message as MemberContactMethodValidator.
				String enteredValue = record.getAttribute("contactMethod");

				if (StringUtil.isEmpty(enteredValue)) {
					setErrorMessage("You Must Enter A Contact Method");
					return false;
				}
				else {
					String info = null;
					// The editor is read from the grid at validation time, so the result reflects
					// whatever the user has typed so far, not only the record's values.
					FieldEditor editor = presenter.getView().getMemberOtherContactListGrid().getContactInfoEditor();

					// ADDRESS INFO  
					if (enteredValue.equalsIgnoreCase("ADDRESS")) {
						FormItem addressEditor = null;
						if (editor instanceof ContactInfoEditor) {
							addressEditor = ((ContactInfoEditor) editor).getAddressEditor();
						}
						else if (editor instanceof AddressEditor) {
							addressEditor = (AddressEditor) editor;
						}

						if (addressEditor != null) {
							// Only the first address line is checked; an address with an empty
							// first line counts as missing info.
							if (((AddressEditor) addressEditor).getAddress() != null) {
								info = ((AddressEditor) addressEditor).getAddress().getAddress1();
							}
						}
						else {
							info = JSOHelper.getAttribute(record.getJsObj(), "contactAddress1");
						}
					}
					// EMAIL INFO
					else if (enteredValue.equalsIgnoreCase("EMAIL")) {
						FormItem emailEditor = null;
						if (editor instanceof ContactInfoEditor) {
							emailEditor = ((ContactInfoEditor) editor).getEmailEditor();
						}
						else if (editor instanceof EmailEditor) {
							emailEditor = (EmailEditor) editor;
						}

						if (emailEditor != null) {
							info = ((EmailEditor) emailEditor).getValueAsString();
						}
						else {
							info = JSOHelper.getAttribute(record.getJsObj(), "contactEmail");
						}

					}
					// PHONE INFO
					else {
						FormItem phoneEditor = null;
						if (editor instanceof ContactInfoEditor) {
							phoneEditor = ((ContactInfoEditor) editor).getPhoneEditor();
						}
						else if (editor instanceof PhoneEditor) {
							phoneEditor = (PhoneEditor) editor;
						}

						if (phoneEditor != null) {
							info = ((PhoneEditor) phoneEditor).getValueAsString();
						}
						else {
							info = JSOHelper.getAttribute(record.getJsObj(), "contactPhone");
						}
					}

					// field cannot be null or empty
					if (info == null || info.isEmpty()) {
						setErrorMessage("You Must Enter Contact Info");
						return false;
					}

				}

			}
			return true;
		}
	}
}
