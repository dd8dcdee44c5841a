package com.cyvaro.newmember.client;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.mvp.UsesMemberDemographicsProfile;
import com.mckesson.mhs.cmp.dto.shared.members.NewMemberDTO;

import java.util.ArrayList;

/**
 * NewMemberView - the screen for entering a new member's demographics and address.
 */
public interface NewMemberView extends View, UsesMemberDemographicsProfile
{
	/**
	 * Prepended to every ControlType id, so "firstName" becomes "newMemberFirstName".
	 */
	public static final String AUTOMATION_ID_PREFIX = "newMember";

	void setPresenter(NewMemberPresenter presenter);

	/**
	 * Copies the entered values into the DTO.
	 */
	boolean populateToModel(NewMemberDTO dto);

	/**
	 * Returns the validation messages; an empty list means the view is valid.
	 */
	ArrayList<String> validate();

	void setErrorMessages(ArrayList<String> messageList);

	void setErrorMessage(String message);

	void clear();

	/**
	 * Marks the entered member ID as already in use.
	 */
	void setDuplicateMemberId();

	void setMemberIdPrefix(String prefix);

	void setMemberIdLabel(String id);

	/**
	 * Each control has an automation id, a title and the column name that required fields and
	 * terminology use; the column names are those of the member profile screen.
	 */
	public enum ControlType
	{
		ERROR_MESSAGE_PANEL("msgPanel"),
		ERROR("error"),
		DETAILS_FORM("detailsForm"),
		ADDRESS_FORM("addressForm"),
		PREFIX_FIRST_NAME("prefixFirstName"),
		BIRTH_DATE_AGE_GENDER("birthDateAgeGender"),
		/**
		 * Automation id "memberId", but the column "member_id", which the presenter always adds as
		 * a required field.
		 */
		TEMP_ID("memberId", "Member ID", "member_id"),
		/**
		 * The presenter adds "client_code" as required only when the configuration requires a
		 * client.
		 */
		CLIENT("client", "Client", "client_code"),
		ALTERNATE_ID("alternateId", "Alternate ID", "member_external_id"),
		SSN("SSN", "SSN", "member_ssn"),
		PREFIX("prefix", "Prefix", "member_salutation"),
		FIRST_NAME("firstName", "First Name", "member_first_name"),
		LAST_NAME("lastName", "Last Name", "member_last_name"),
		BIRTH_DATE("birthDate", "Birth Date", "member_dob"),
		AGE("age", "Age", "age"),
		EMAIL("email", "Email", "member_email"),
		GENDER("gender", "Gender", "member_gender"),
		GENDER_IDENTITY("gender_identity", "Gender Identity", "member_gender_identity"),
		ADDRESS("address", "Address", "member_address1"),
		ADDRESS2("addressLine2", "Address 2", "member_address2"),
		CITY("city", "City", "member_city"),
		STATE("state", "State", "member_state"),
		ZIP("zip", "Zip", "member_zip"),
		ADD_BUTTON("addButton", "Add"),
		CLEAR_BUTTON("clearButton", "Clear");

		private final String id;
		private final String title;
		private final String columnName;

		/**
		 * Controls with no title get an empty title and a column name derived from their id.
		 */
		private ControlType(String id)
		{
			this(id, "");
		}

		private ControlType(String id, String title)
		{
			// The column name is derived from the id before the prefix is added, so it carries no
			// "newMember".
			this(id, title, AbstractView.createColumnName(id));
		}

		private ControlType(String id, String title, String columnName)
		{
			// Only the stored id gets the prefix; the column name keeps the value it was given.
			this.id = AUTOMATION_ID_PREFIX + AbstractView.capitalize(id);
			this.title = title;
			this.columnName = columnName;
		}

		public String getName()
		{
			return id;
		}

		public String getTitle()
		{
			return title;
		}

		public String getColumnName()
		{
			return columnName;
		}

		/**
		 * The prefix of the automation ids of the error messages.
		 */
		public String getAutomationIdPrefix()
		{
			// The same value as getName().
			return id;
		}
	}
}
