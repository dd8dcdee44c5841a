package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalHistoryProfileDTO;

import java.util.LinkedHashMap;

/**
 * Member Medical History View. Interface. Follows MVP pattern.
 */
public interface MemberMedicalHistoryView extends View {

	/**
	 * Set Presenter for this View
	 * @param presenter Presenter
	 */
	void setPresenter(MemberMedicalHistoryPresenter presenter);

	/**
	 * Set Member Medical History profile to the View
	 * @param profile Profile
	 */
	void setProfile(MemberMedicalHistoryProfileDTO profile);

    /**
     *
     * @return The member's ID.
     */
    String getMemberID();

    /**
     *
     * @return The user's name.
     */
    String getUserName();

	/**
	 * Display an error message.
	 *
	 * @param error Error Message
	 */
	void showError(String error);

	/**
	 * Set the edit mode for the view.
	 * @param editMode editMode
	 */
	void setEditMode(boolean editMode);

    /**
	 * Return value of Condition picker control
	 *
	 * @return Control's value
	 */
	String getConditionPickerNameItemValue();

	/**
	 * Set Display value to the Condition Picker.
	 *
	 * @param value Display value
	 */
	void setConditionPickerNameDisplayValue(String value);

	/**
	 * Set Value Map to the Condition Picker.
	 *
	 * @param valueMap Value Map
	 */
	void setConditionPickerValueMap(LinkedHashMap<String, String> valueMap);

	/**
	 * Add Condition to the Condition List.
	 *
	 * @param isGood The condition's status, whether it's a good condition or not.
	 */
	void addCondition(Boolean isGood);

	/**
	 * Rebuild Condition Picker.
	 */
	void updateConditionPicker();

	/**
	 * Set the Medical History Edit Permission
	 * @param canEdit Edit Permission
	 */
	public void setUserCanEditMedicalHistory(boolean canEdit);

	/**
	 * Get the Medical History Edit Permission
	 * @return Edit Permission
	 */
	public boolean getUserCanEditMedicalHistory();

	/**
	 * Set the Medical History Add Permission
	 * @param canAdd Add Permission
	 */
	public void setUserCanAddMedicalHistory(boolean canAdd);

	/**
	 * Get the Medical History Add Permission
	 * @return Add Permission
	 */
	public boolean getUserCanAddMedicalHistory();

	/**
	 * Container for available View controls
	 */
	public enum ControlType {
		/**
		 * Each id is the string getByName looks up, so renaming one breaks callers that pass the
		 * old name.
		 */
		CONDITION_NAME("conditionName"),
		CONDITION_LIST("conditionList"),
		DIAGNOSIS_LIST("diagnosisList"),
		ADD_CONDITION_BUTTON("addConditionButton")	;

		private final String id;
		private final String columnName;

		ControlType(String id) {
			// Derives the column name from the id via AbstractView.createColumnName, so the two
			// stay consistent unless the second constructor is used.
			this(id, AbstractView.createColumnName(id));
		}

		ControlType(String id, String columnName) {
			this.id = id;
			this.columnName = columnName;
		}

		/**
		 * getName and id return the same value.
		 */
		public String getName() {
			return id;
		}

		public String id() {
			return id;
		}

		/**
		 * Linear search over all constants matching the id string exactly; returns null for an
		 * unknown or null name.
		 */
		public static ControlType getByName(String name) {
			for (ControlType c : ControlType.values()) {
				// Comparison is case-sensitive: "conditionname" matches nothing.
				if (c.getName().equals(name)) {
					return c;
				}
			}
			return null;
		}

		public String getColumnName() {
			return columnName;
		}
	}
}
