/*
 * A swappable editor for one contact entry (a phone, email or address) used by the other-contact
 * list grids of members, providers and facilities. The static createFieldEditor methods fetch the
 * grid's protected-field lists into shared static fields, then build either one standalone editor
 * or, when no contact method is known, a card layout holding all three. The card instance shows
 * one editor at a time through setEditor, and its value, error and key-press calls go to that
 * card. Each editor's editability depends on whether the record is new and which column names are
 * protected.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.data.OtherContactRecord;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.FacilityProfileView;
import com.cyvaro.common.client.mvp.OtherContactListGrid;
import com.cyvaro.common.client.mvp.OtherContactListGrid.ListGridType;
import com.cyvaro.common.client.mvp.helpers.AutomationIdPrefixHelper;
import com.cyvaro.common.client.mvp.widget.AddressEditor;
import com.cyvaro.common.client.mvp.widget.CardLayoutItem;
import com.cyvaro.common.client.mvp.widget.EmailEditor;
import com.cyvaro.common.client.mvp.widget.FieldEditor;
import com.cyvaro.common.client.mvp.widget.PhoneEditor;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;

import java.util.ArrayList;

public class ContactInfoEditor extends CardLayoutItem implements FieldEditor {
	
	/**
	 * Control identifiers for the member profile screen, each pairing a prefixed widget id with a
	 * data column name.
	 */
	public enum ControlType {

		// Error/message controls
		ERROR_MESSAGE_PANEL("memberProfileMsgPanel"),
		ERROR("memberProfileError"),

		// Main form
		MEMBER_ID("memberId", "member_id"),
		ALTERNATE_ID("alternateId", "member_external_id"),
		SSN("SSN", "member_ssn"),

		PREFIX("prefix", "member_salutation"),
		FIRST_NAME("firstName", "member_first_name"),
		PREFERRED_NAME("preferredName", "member_preferred_name"),
		MIDDLE_NAME("middleName", "member_middle_name"),
		LAST_NAME("lastName", "member_last_name"),
		BIRTH_DATE("birthDate", "member_dob"),
		DECEASED_DATE("deceasedDate", "member_deceased_date"),
		AGE("age", "age"),
		GENDER("gender", "member_gender"),
		GENDER_IDENTITY("gender_identity", "member_gender_identity"),
		ADDRESS("address", "member_address1"),
		POLICY_HOLDER("policyHolder", "policyholder_member_id"),
		EMAIL("email", "member_email"),
		ADDRESS_LINE_2("addressLine2", "member_address2"),
		LOCATION("location", "member_location"),
		USER_MEMBER_NOTE3("userMemberNote3", "user_member_note3"),
		COUNTY("county", "county"),
		CITY("city", "member_city"),
		USER_MEMBER1("userMember1", "user_member1"),
		USER_MEMBER_NOTE1("userMemberNote1", "user_member_note1"),
		STATE("state", "member_state"),
		ZIP("zip", "member_zip"),
		USER_MEMBER_NOTE2("userMemberNote2", "user_member_note2"),
		MEMBER_COMMENT("memberComment", "member_comment"),
		USER_MEMBER_DATE1("userMemberDate1", "user_member_date1"),
		PRIMARY_NURSE("primaryNurse", "primary_nurse_id"),
		CORRESPONDENCE_METHOD("correspondenceMethod", "prefer_corresp_method"),
		OPT_OUT("optOutCheckboxItem", "no_correspondence"),
		
		// Contact Info
		// Address
		ADD_MEMBER_CONTACT_BUTTON("addContactButton"),
		ADD_MEMBER_CONTACT_ADDRESS_BUTTON("addContactAddressButton"),
		MEMBER_CONTACT_INFO_LABEL("memberContactInfoLabel"),
		MEMBER_CONTACT_INFO_LIST("memberContactInfoList"),
		MEMBER_CONTACT_PHONE_LIST("memberContactPhoneList"),
		MEMBER_CONTACT_ADDRESS_LIST("memberContactAddressList"),
		MEMBER_CONTACT_ADDRESS1("memberContactAddress1", "contact_address1"),
		MEMBER_CONTACT_ADDRESS2("memberContactAddress2", "contact_address2"),
		MEMBER_CONTACT_CITY("memberContactCity", "contact_city"),
		MEMBER_CONTACT_STATE("memberContactState", "contact_state"),
		MEMBER_CONTACT_ZIP("memberContactZip", "contact_zip"),
		MEMBER_CONTACT_TYPE("memberContactAddressType", "member_contact_type"),
		
		MEMBER_PHONE("memberPhone", "member_phone"),
		MEMBER_PHONE_TYPE("memberPhoneType", "member_phone_type"),
		PRIMARY_PHONE("primaryPhone", "primary_phone"),
		CONTACT_PHONE_LIST_GRID_PHONE_COMMENT("member_phone_comment", "member_phone_comment"),
		
		// Other Contact
		ADD_OTHER_CONTACT_BUTTON("addotherContactButton"),
		CONTACT_ADDRESS_LIST_GRID("memberContactAddressListGrid"),
		CONTACT_ADDRESS_LIST_GRID_ADDRESS1("member_address1", "member_address1"),
		CONTACT_ADDRESS_LIST_GRID_ADDRESS2("member_address2", "member_address2"),
		CONTACT_ADDRESS_LIST_GRID_CITY("member_city", "member_city"),
		CONTACT_ADDRESS_LIST_GRID_STATE("member_state", "member_state"),
		CONTACT_ADDRESS_LIST_GRID_ZIP("member_zip", "member_zip"),
		CONTACT_ADDRESS_LIST_GRID_COUNTY("member_county", "member_county"),
		CONTACT_ADDRESS_LIST_GRID_COMMENT("address_comment", "address_comment"),
		CONTACT_ADDRESS_LIST_GRID_TYPE("member_addr_type", "member_addr_type"),		
		CONTACT_ADDRESS_LIST_GRID_PRIMARY("primary_address", "primary_address"),		
		
		OTHER_CONTACT_INFO_LABEL("otherContactInfoLabel"),
		OTHER_CONTACT_INFO_LIST("otherContactInfoList"),
		OTHER_CONTACT_INFO_LIST_GRID_ADDRESS1("contact_address1", "contact_address1"),
		OTHER_CONTACT_INFO_LIST_GRID_ADDRESS2("contact_address2", "contact_address2"),
		OTHER_CONTACT_INFO_LIST_GRID_CITY("contact_city", "contact_city"),
		OTHER_CONTACT_INFO_LIST_GRID_STATE("contact_state", "contact_state"),
		OTHER_CONTACT_INFO_LIST_GRID_ZIP("contact_zip", "contact_zip"),
		OTHER_CONTACT_INFO_LIST_GRID_COUNTY("contact_county", "contact_county"),
		OTHER_CONTACT_INFO_LIST_GRID_EMAIL("contact_email", "contact_email"),
		OTHER_CONTACT_INFO_LIST_GRID_FIRST_NAME("member_contact_first_name", "member_contact_first_name"),
		OTHER_CONTACT_INFO_LIST_GRID_LAST_NAME("member_contact_last_name", "member_contact_last_name"),
		OTHER_CONTACT_INFO_LIST_GRID_COMMENT("member_contact_comment", "member_contact_comment"),
		OTHER_CONTACT_INFO_LIST_GRID_PRIMARY("contact_primary", "contact_primary"),
		OTHER_CONTACT_INFO_LIST_GRID_PREFIX("contact_salutation", "contact_salutation"),
		OTHER_CONTACT_INFO_LIST_GRID_TYPE("member_contact_type", "member_contact_type"),
		OTHER_CONTACT_INFO_LIST_GRID_RELASHIONSHIP("relationship_type", "relationship_type"),
		
		// Edit fields buttons
		EDIT_BUTTON("editButton"),
		SAVE_BUTTON("saveButton"),
		CANCEL_BUTTON("cancelButton"),
		
		SPOKEN_LANGUAGE("spokenLanguage", "member_spoken_language"),
		RISK_GROUP("riskGroup", "member_risk_group"),
		WRITTEN_LANGUAGE("writtenLanguage", "member_written_language"),
		ETHNICITY("memberEthnicity", "member_ethnicity"),
		
		SPACER("spacer", "spacer");

		private final String id;
		private final String columnName;

		/**
		 * With no column given, the column name comes from AbstractView.createColumnName applied
		 * to the raw id, before the memberProfile prefix is added.
		 */
		private ControlType(String id) {
			this(id, AbstractView.createColumnName(id));
		}

		private ControlType(String id, String columnName) {
			// Every id starts with memberProfile, so the stored id differs from the raw id passed
			// to the enum constant.
			this.id = "memberProfile" + AbstractView.capitalize(id);
			this.columnName = columnName;
		}

		public String getName() {
			return this.id;
		}

		public String id() {
			return this.id;
		}

		/**
		 * Linear scan over all constants returning the first whose prefixed id equals the name; a
		 * raw id such as firstName lacks the memberProfile prefix and yields null, as does any
		 * unknown name.
		 */
		public static ControlType getByName(String name) {
			for (ControlType i : ControlType.values()) {
				if (i.getName().equals(name)) {
					return i;
				}
			}
			return null;
		}

		public String getColumnName() {
			return this.columnName;
		}
	}
	
	/**
	 * The three card editors are created only by the three-argument constructor; after the
	 * one-argument constructor they stay null.
	 */
	private PhoneEditor phoneEditor;
	private EmailEditor emailEditor;
	private AddressEditor addressEditor;
	/**
	 * Static, so every instance and both createFieldEditor overloads share these lists; each
	 * createFieldEditor call replaces them for the grid type it was given, and initEditors reads
	 * whatever was stored last.
	 */
	private static ArrayList<ProtectedFieldDTO> otherContactProtectedFields = null; 
	private static ArrayList<ProtectedFieldDTO> phoneProtectedFields = null; 
	
	public ContactInfoEditor(String automationIdPrefix) {
		super(AutomationIdPrefixHelper.getAutomationId(automationIdPrefix));
	}
	
	/**
	 * Builds the full card layout holding the phone, email and address editors; createFieldEditor
	 * uses it when the contact method is unknown.
	 */
	public ContactInfoEditor(String automationIdPrefix, ListGridType listGridType, StateDS stateDS) {
		this(automationIdPrefix);
		initEditors(listGridType, stateDS);
	}
	
	/**
	 * Passes true as newRecord for all three editors, so email and phone stay editable regardless
	 * of the protected lists. The card keys PHONE, EMAIL and ADDRESS match the strings
	 * getEditorByContactMethodType tests, and initialize(null) runs only after all three cards are
	 * added.
	 */
	private void initEditors(ListGridType listGridType, StateDS stateDS) {
		emailEditor = initializeEmailEditor(listGridType, otherContactProtectedFields, true);
		addressEditor = initializeAddressEditor(listGridType, otherContactProtectedFields, stateDS, true);
		phoneEditor = initializePhoneEditor(listGridType, phoneProtectedFields, true);
		
		addFormItem("PHONE", phoneEditor);
		addFormItem("EMAIL", emailEditor);
		addFormItem("ADDRESS", addressEditor);
		initialize(null);
	}

	public FormItem getCurrentEditor() {
		return getCurrentItem();		
	}

	/**
	 * The match is exact and case-sensitive: "EMAIL" gives the email editor, "ADDRESS" the address
	 * editor, and anything else non-null, such as "FAX" or "email", falls through to the phone
	 * editor; null gives null.
	 */
	public FormItem getEditorByContactMethodType(String contactMethodType) {
		if (contactMethodType == null) return null;
		if ("EMAIL".equals(contactMethodType)) {
			return emailEditor;
		} else if ("ADDRESS".equals(contactMethodType)) {
			return addressEditor;
		}

		// any other type is treated as a phone
		return phoneEditor;
	}

	@Override
	public void appendErrorMessages(ArrayList<String> errorMessages) {
		// Assumes every card implements FieldEditor; when no card is current, nothing is appended.
		FieldEditor editor = (FieldEditor)getCurrentEditor();
		if (editor != null) {
			editor.appendErrorMessages(errorMessages);
		}
	}
	
	/**
	 * Prefers the record's contact method type and falls back to its contact method only when the
	 * type is null; if both are null the full card editor is returned.
	 */
	public static FieldEditor createFieldEditor(ListGridType listGridType, OtherContactRecord otherContactRecord, StateDS stateDS,  boolean newRecord) 
	{ 
		String contactMethod = otherContactRecord.getContactMethodType();
		if (contactMethod == null) {
			contactMethod =  otherContactRecord.getContactMethod();
		}
		return createFieldEditor(listGridType, contactMethod, stateDS, newRecord);
	}

	public static FieldEditor createFieldEditor(ListGridType listGridType, String contactMethod, StateDS stateDS,  boolean newRecord) 
	{ 
		FormItem fieldEditor = null;
		
		// These assignments overwrite the static lists every instance reads, so they must run
		// before the constructor below, which builds its editors from them.
		otherContactProtectedFields = OtherContactListGrid.getProtectedFields(listGridType, "OtherContactProtectedFieldsType");
		phoneProtectedFields = OtherContactListGrid.getProtectedFields(listGridType, "PhoneProtectedFieldsType");
		
		if (contactMethod == null) {
			// The grid type's own type string becomes the automation id prefix of the combined
			// editor.
			return 	new ContactInfoEditor(listGridType.getType(), listGridType, stateDS);
		}
		// Same dispatch as getEditorByContactMethodType: EMAIL and ADDRESS are matched exactly and
		// any other method builds a phone editor. Phones use the phone protected list and the
		// other two use the other-contact list.
		if ("EMAIL".equals(contactMethod)) {
			fieldEditor =  initializeEmailEditor(listGridType, otherContactProtectedFields, newRecord);
		} else if ("ADDRESS".equals(contactMethod)) {
			fieldEditor = initializeAddressEditor(listGridType, otherContactProtectedFields, stateDS,  newRecord);
		} else { 
			fieldEditor = initializePhoneEditor(listGridType, phoneProtectedFields, newRecord);
		}
		// The cast relies on each of the three editor classes implementing FieldEditor.
		return  (FieldEditor)fieldEditor;
	}
	
	/**
	 * The address card needs a taller form, so choosing it grows the editor and the card form to
	 * 90. Any other choice shrinks them back to 22, but only when the address editor is currently
	 * taller than 22, which saves a resize when switching between phone and email.
	 */
	public FormItem setEditor(String contactMethodType) {
		FormItem editor = getEditorByContactMethodType(contactMethodType);
		if (editor instanceof AddressEditor) {
			addressEditor.adjustHeight(90);
			setCardLayoutFormHeight(90);
		} else if (addressEditor.getHeight() > 22) {
			addressEditor.adjustHeight(22);
			setCardLayoutFormHeight(22);
		}
		showCard(editor, true);
		return editor;
	}

	@Override
	public void setVisible(Boolean visible) {
		super.setVisible(visible);
		// Hiding the whole editor also hides the current card, so it is not left showing when the
		// editor is made visible again.
		if ( ! visible) {
			hideCurrentItem();
		}
	}

	@Override
	public Object getValue() {
		FormItem currentEditor = getCurrentEditor();
		// Reads the value from whichever card is showing; with no current card the result is null
		// and not an error.
		return currentEditor == null ? null : currentEditor.getValue();
	}

	@Override
	public HandlerRegistration addKeyPressHandler(KeyPressHandler handler) {
		// One handler is attached to all three editors so key presses reach it whichever card is
		// visible. Only the email editor's registration is returned, so removing that registration
		// detaches the handler from the email editor alone.
		addressEditor.addKeyPressHandler(handler);
		phoneEditor.addKeyPressHandler(handler);
		return emailEditor.addKeyPressHandler(handler);
	}

	@Override
	public void setValue(String value) {
		FormItem currentEditor = getCurrentEditor();
		// Silently ignored when no card is current, so callers should pick an editor with
		// setEditor before setting a value.
		if (currentEditor == null) return;
		currentEditor.setValue(value);
	}
	
	public FormItem getAddressEditor() {
		return addressEditor;
	}
	
	public FormItem getPhoneEditor() {
		return phoneEditor;
	}
	
	public FormItem getEmailEditor() {
		return emailEditor;
	}
	
	/**
	 * For member, provider and facility grids a new record always gets an editable email. For an
	 * existing record, editing is turned off once a protected entry names that grid's email
	 * column, and if none matches the editor keeps its constructed default. Any other grid type
	 * also returns the editor unchanged.
	 */
	private static EmailEditor initializeEmailEditor(ListGridType listGridType, ArrayList<ProtectedFieldDTO> protectedFields, boolean newRecord) {
		EmailEditor emailEditor = new EmailEditor();
		switch (listGridType) {
		case MEMBER_OTHER_CONTACT_INFO_TYPE: 		
			if (newRecord ) {
				emailEditor.setCanEditEmail(true);
			} else {
				for (ProtectedFieldDTO fieldDTO : protectedFields) {
					// Member grids compare against this enum's other-contact email column,
					// contact_email.
					if (fieldDTO.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_EMAIL.getColumnName())) { 
						emailEditor.setCanEditEmail(false);
						break;
					}
				}
			}
			break;
		
		case PROVIDER_OTHER_CONTACT_INFO_TYPE:
			if (newRecord ) {
				emailEditor.setCanEditEmail(true);
			} else {
				for (ProtectedFieldDTO fieldDTO : protectedFields) {
					// Provider grids have no enum constant here, so the column name is written
					// out.
					if (fieldDTO.getFieldName().equals("provider_contact_email")) { 
						emailEditor.setCanEditEmail(false);
						break;
					}
				}
			}
			break;
	
		case FACILITY_OTHER_CONTACT_INFO_TYPE:
			if (newRecord ) {
				emailEditor.setCanEditEmail(true);
			} else {
				for (ProtectedFieldDTO fieldDTO : protectedFields) {
					// Facility grids take their column name from the facility profile view's enum
					// and not from this one.
					if (fieldDTO.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_EMAIL.getColumnName())) {
						emailEditor.setCanEditEmail(false);
						break;
					} 
				}
			}
			break;
	
		default:
			break;
		} 
		return emailEditor;
	}

	/**
	 * Follows the same rules as the email setup, but tests the phone column for each grid type
	 * against the phone protected list.
	 */
	private static PhoneEditor initializePhoneEditor(ListGridType listGridType, ArrayList<ProtectedFieldDTO> protectedFields, boolean newRecord) {
		PhoneEditor phoneEditor = new PhoneEditor("phoneEditor");
		switch (listGridType) {
		case MEMBER_OTHER_CONTACT_INFO_TYPE: 		
			if (newRecord ) {
				phoneEditor.setCanEditPhone(true);
			} else {
				for (ProtectedFieldDTO fieldDTO : protectedFields) {
					// Member grids match the member_phone column defined above.
					if (fieldDTO.getFieldName().equals(ControlType.MEMBER_PHONE.getColumnName())) {
						phoneEditor.setCanEditPhone(false);
						break;
					}
				}
			}
			break;
		
		case PROVIDER_OTHER_CONTACT_INFO_TYPE:
			if (newRecord ) {
				phoneEditor.setCanEditPhone(true);
			} else {
				for (ProtectedFieldDTO fieldDTO : protectedFields) {
					// Provider grids match the literal provider_phone column.
					if (fieldDTO.getFieldName().equals("provider_phone")) {
						phoneEditor.setCanEditPhone(false);
						break;
					}
				}
			}
			break;
	
		case FACILITY_OTHER_CONTACT_INFO_TYPE:
			if (newRecord ) {
				phoneEditor.setCanEditPhone(true);
			} else {
				for (ProtectedFieldDTO fieldDTO : protectedFields) {
					// Facility grids match the phone column of the facility profile view's contact
					// phone grid.
					if (fieldDTO.getFieldName().equals(FacilityProfileView.ControlType.CONTACT_PHONE_LIST_GRID_PHONE.getColumnName())) {
						phoneEditor.setCanEditPhone(false);
						break;
					}
				}
			}
			break;
	
		default:
			break;
		} 
		return phoneEditor;
	}
	
	/**
	 * Unlike email and phone, the address has six separately lockable parts: address1, address2,
	 * city, state, zip and county. The new-record test sits inside the loop over protected fields,
	 * so for a new record every pass makes all six parts editable. For an existing record each
	 * entry locks at most one part, the first whose column name it equals.
	 */
	private static AddressEditor initializeAddressEditor(ListGridType listGridType, ArrayList<ProtectedFieldDTO> protectedFields, StateDS stateDS, boolean newRecord) {
		AddressEditor addressEditor = new AddressEditor(stateDS);
		switch (listGridType) {
		case MEMBER_OTHER_CONTACT_INFO_TYPE: 		
			for (ProtectedFieldDTO fieldDTO : protectedFields) {
				// The same new-record check is repeated on each pass because newRecord does not
				// change inside the loop.
				if (newRecord ) { 
					addressEditor.setCanEditAddress1(true);
					addressEditor.setCanEditAddress2(true);
					addressEditor.setCanEditCity(true);
					addressEditor.setCanEditState(true);
					addressEditor.setCanEditZip(true);
					addressEditor.setCanEditCounty(true);
				} else if (fieldDTO.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_ADDRESS1.getColumnName())) {
					addressEditor.setCanEditAddress1(false);
				} else if (fieldDTO.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_ADDRESS2.getColumnName())) {
					addressEditor.setCanEditAddress2(false);
				} else if (fieldDTO.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_CITY.getColumnName())) {
					addressEditor.setCanEditCity(false);
				} else if (fieldDTO.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_STATE.getColumnName())) {
					addressEditor.setCanEditState(false);
				} else if (fieldDTO.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_ZIP.getColumnName())) {
					addressEditor.setCanEditZip(false);
				} else if (fieldDTO.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_COUNTY.getColumnName())) {
					addressEditor.setCanEditCounty(false);
				} 
			}
			break;
		
		case PROVIDER_OTHER_CONTACT_INFO_TYPE:
			for (ProtectedFieldDTO fieldDTO : protectedFields) {
				if (newRecord ) { 
					addressEditor.setCanEditAddress1(true);
					addressEditor.setCanEditAddress2(true);
					addressEditor.setCanEditCity(true);
					addressEditor.setCanEditState(true);
					addressEditor.setCanEditZip(true);
					addressEditor.setCanEditCounty(true);
				} else if (fieldDTO.getFieldName().equals("provider_contact_address1")) {
					addressEditor.setCanEditAddress1(false);
				} else if (fieldDTO.getFieldName().equals("provider_contact_address2")) {
					addressEditor.setCanEditAddress2(false);
				} else if (fieldDTO.getFieldName().equals("provider_contact_city")) {
					addressEditor.setCanEditCity(false);
				} else if (fieldDTO.getFieldName().equals("provider_contact_state")) {
					addressEditor.setCanEditState(false);
				} else if (fieldDTO.getFieldName().equals("provider_contact_zip")) {
					addressEditor.setCanEditZip(false);
				} else if (fieldDTO.getFieldName().equals("provider_contact_county")) {
					addressEditor.setCanEditCounty(false);
				} 
			}
			break;
	
		case FACILITY_OTHER_CONTACT_INFO_TYPE:
			for (ProtectedFieldDTO fieldDTO : protectedFields) {
				if (newRecord ) { 
					addressEditor.setCanEditAddress1(true);
					addressEditor.setCanEditAddress2(true);
					addressEditor.setCanEditCity(true);
					addressEditor.setCanEditState(true);
					addressEditor.setCanEditZip(true);
					addressEditor.setCanEditCounty(true);
				} else if (fieldDTO.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_ADDRESS1.getColumnName())) {
					addressEditor.setCanEditAddress1(false);
				} else if (fieldDTO.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_ADDRESS2.getColumnName())) {
					addressEditor.setCanEditAddress2(false);
				} else if (fieldDTO.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_CITY.getColumnName())) {
					addressEditor.setCanEditCity(false);
				} else if (fieldDTO.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_STATE.getColumnName())) {
					addressEditor.setCanEditState(false);
				} else if (fieldDTO.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_ZIP.getColumnName())) {
					addressEditor.setCanEditZip(false);
				} else if (fieldDTO.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_COUNTY.getColumnName())) {
					addressEditor.setCanEditCounty(false);
				} 
			}
			break;
	
		// Other grid types leave every part as the AddressEditor constructor set it, whatever the
		// protected list contains.
		default:
			break;
		} 
		return addressEditor;
	}

}
