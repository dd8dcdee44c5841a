/*
 * Defines the contract for the facility profile screen: a presenter is attached, facility details
 * are copied between a model and the widgets, and edit mode, error messages and permission flags
 * are toggled from outside. The nested ControlType enum names every control the view uses, pairing
 * a widget identifier with a column name so that code can find a control by its identifier.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;

import java.util.ArrayList;

public interface FacilityProfileView extends View {

	void setPresenter(FacilityProfilePresenter presenter);

	/**
	 * Fills widgets from the given model; populateToModel goes the other way and takes the target
	 * model as an argument rather than returning one.
	 */
	void populateFromModel(FacilityDetailsDTO model);

	void populateToModel(FacilityDetailsDTO model);

	void setEditMode(boolean editMode);

	void setProfile(FacilityDetailsProfileDTO profile);

	FacilityDetailsProfileDTO getProfile();

	void setCancelButtonClickHandler(FacilityProfileCancelButtonClickHandler clickHandler);

	/**
	 * Wired with FacilityProfileSaveButtonClickHandler, which calls setEditMode(false) on this
	 * view only after a successful persist.
	 */
	void setSaveButtonClickHandler(FacilityProfileSaveButtonClickHandler clickHandler);

	/**
	 * The edit handler's only action on click is setEditMode(true).
	 */
	void setEditButtonClickHandler(FacilityProfileEditButtonClickHandler clickHandler);

	FacilityDetailsDTO getLastGoodModel();

	void setFacilityDetailsInfo(FacilityDetailsDTO facilityDetails);

	ArrayList<String> getErrorMessages();

	void setErrorMessages(ArrayList<String> errorMessages);

	void setAllowEditFacilityProfile(boolean allowEdit);

	boolean isAllowEditFacilityProfile();

	void populateGridsAndFields();

	FacilityContactPhoneListGrid getFacilityContactPhoneListGrid();

	FacilityContactAddressListGrid getFacilityContactAddressListGrid();

	FacilityOtherContactInfoListGrid getFacilityOtherContactInfoListGrid();

	ArrayList<String> validate();

	void clearErrorMessagePanel();

	void setDisabledEditButton(boolean disabled);

	/**
	 * Add, edit and delete rights for contacts are three independent flags, each read and written
	 * through its own getter and setter pair.
	 */
	boolean getAllowAddContactForFacility();

	void setAllowAddContactForFacility(boolean allowAdd);

	boolean getAllowEditContactForFacility();

	void setAllowEditContactForFacility(boolean allowEdit);

	boolean getAllowDeleteContactForFacility();

	void setAllowDeleteContactForFacility(boolean allowDelete);

	/**
	 * Each constant's id is the widget identifier and columnName is the field's column; constants
	 * given one string derive the column through AbstractView.createColumnName, while those given
	 * two use the second string as is.
	 */
	public enum ControlType {
		// error
		ERROR_MESSAGE_PANEL("facilityProfileMsgPanel"),
		ERROR("facilityProfileError"),

		// fields
    FACILITY_ID("facilityId", "facility_id"),
		NAME("facilityName", "facility_name"),
		FACILITY_TYPE("facilityType", "facility_type"),
		PARTICIPATING("facilityParticipating", "participating_facility"),
		TAX_ID("facilityTaxId", "facility_tax_id"),
		RELATIONS_REP("facilityRelationsRep", "relations_rep"),
		PREFERRED_CORRESPONDENCE_METHOD("facilityPreferredCorrespondenceMethod", "prefer_corresp_method"),
		/**
		 * The identifier here contains a '#', while the column name is given explicitly as "npi"
		 * rather than derived.
		 */
		NPI_NO("facilityNPI#", "npi"),
		RISK_GROUP("facilityRiskGroup", "risk_group"),
		EMAIL("facilityEmail", "facility_email"),
		REGION("facilityRegion", "region_type"),
		USER_FACILITY_1("userFacility1", "user_facility1"),
		COMMENTS("facilityComments", "facility_comment"),

		// buttons
		EDIT_BUTTON("editFacility"),
		SAVE_BUTTON("saveFacility"),
		CANCEL_BUTTON("cancelFacility"),

		// collections
		CONTACT_INFO_LIST_GRID("facilityContactInfo"),
		// buttons
		ADD_CONTACT_ADDRESS_BUTTON("addFacilityContactAddress"),
		ADD_CONTACT_PHONE_BUTTON("addFacilityContactPhone"),
		ADD_CONTACT_OTHER_BUTTON("addFacilityContactOther"),
		// fields in collection
		CONTACT_PHONE_LIST_GRID("facilityContactPhoneListGrid"),
		/**
		 * Fields inside the contact grids use the same string for identifier and column name.
		 */
		CONTACT_PHONE_LIST_GRID_PHONE("facility_phone", "facility_phone"),
		CONTACT_PHONE_LIST_GRID_PHONE_TYPE("facility_phone_type", "facility_phone_type"),
		CONTACT_PHONE_LIST_GRID_PHONE_COMMENT("facility_phone_comment", "facility_phone_comment"),
		CONTACT_PHONE_LIST_GRID_PRIMARY_PHONE("facility_primary_phone", "facility_primary_phone"),

		CONTACT_ADDRESS_LIST_GRID("facilityContactAddressListGrid"),
		CONTACT_ADDRESS_LIST_GRID_ADDRESS1("facility_address1", "facility_address1"),
		CONTACT_ADDRESS_LIST_GRID_ADDRESS2("facility_address2", "facility_address2"),
		CONTACT_ADDRESS_LIST_GRID_CITY("facility_city", "facility_city"),
		CONTACT_ADDRESS_LIST_GRID_STATE("facility_state", "facility_state"),
		CONTACT_ADDRESS_LIST_GRID_ZIP("facility_zip", "facility_zip"),
		CONTACT_ADDRESS_LIST_GRID_COUNTY("facility_county", "facility_county"),
		/**
		 * Column names are not unique: this entry and COMMENTS both map to "facility_comment", so
		 * a lookup by column name cannot tell them apart, while getByName works on identifiers,
		 * which differ.
		 */
		CONTACT_ADDRESS_LIST_GRID_COMMENT("facility_comment", "facility_comment"),
		CONTACT_ADDRESS_LIST_GRID_ADDRESS_TYPE("facility_addr_type", "facility_addr_type"),
		CONTACT_ADDRESS_LIST_GRID_PRIMARY_ADDR("facility_primary_addr", "facility_primary_addr"),

		OTHER_CONTACT_INFO_LIST_GRID("facilityOtherContactInfo"),
		OTHER_CONTACT_INFO_LIST_GRID_ADDRESS1("facility_contact_address1", "facility_contact_address1"),
		OTHER_CONTACT_INFO_LIST_GRID_ADDRESS2("facility_contact_address2", "facility_contact_address2"),
		OTHER_CONTACT_INFO_LIST_GRID_CITY("facility_contact_city", "facility_contact_city"),
		OTHER_CONTACT_INFO_LIST_GRID_STATE("facility_contact_state", "facility_contact_state"),
		OTHER_CONTACT_INFO_LIST_GRID_ZIP("facility_contact_zip", "facility_contact_zip"),
		OTHER_CONTACT_INFO_LIST_GRID_COUNTY("facility_contact_county", "facility_contact_county"),
		OTHER_CONTACT_INFO_LIST_GRID_EMAIL("facility_contact_email", "facility_contact_email"),
		OTHER_CONTACT_INFO_LIST_GRID_FIRST_NAME("facility_contact_first_name", "facility_contact_first_name"),
		OTHER_CONTACT_INFO_LIST_GRID_LAST_NAME("facility_contact_last_name", "facility_contact_last_name"),
		OTHER_CONTACT_INFO_LIST_GRID_COMMENT("facility_contact_comment", "facility_contact_comment"),
		OTHER_CONTACT_INFO_LIST_GRID_PRIMARY("facility_primary_contact", "facility_primary_contact"),
		OTHER_CONTACT_INFO_LIST_GRID_GENDER("facility_contact_gender", "facility_contact_gender"),
		OTHER_CONTACT_INFO_LIST_GRID_PREFIX("facility_contact_salutation", "facility_contact_salutation"),
		OTHER_CONTACT_INFO_LIST_GRID_TYPE("facility_contact_type", "facility_contact_type");

		;


		/** Constructor deriving the column name from the identifier */
		private ControlType(final String identifier) {
			// Chaining keeps both fields assigned in one place; for example, EDIT_BUTTON passes
			// only "editFacility", and its column name is whatever createColumnName returns for
			// that string.
			this(identifier, AbstractView.createColumnName(identifier));
		}

		/** Constructor */
		private ControlType(final String identifier, final String columnName) {
			this.id = identifier;
			this.columnName = columnName;
		}

		private final String id;
		private final String columnName;

		/**
		 * @return the identifier
		 */
		public String getName() {
			return id;
		}

		/** Return identifier */
		public String id() {
			return id;
		}

		/**
		 * Scans the constants in declaration order and returns the first whose identifier equals
		 * name, comparing against id rather than the constant name or the column. For example,
		 * getByName("saveFacility") gives SAVE_BUTTON, and an unknown or null name yields null, so
		 * callers must check the result.
		 */
		public static ControlType getByName(final String name) {
			for (ControlType c : ControlType.values()) {
				if (c.getName().equals(name)) {
					return c;
				}
			}

			return null;
		}

		/**
		 * @return the columnName
		 */
		public final String getColumnName() {
			return columnName;
		}
	}

}
