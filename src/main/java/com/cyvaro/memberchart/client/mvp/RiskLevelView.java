package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelTypeLookupDTO;

import java.util.ArrayList;

/**
 * Defines a contract between the RiskLevelPresenter and its view.
 *
 */
public interface RiskLevelView extends View {
	/**
	 * Set presenter that will use/manage this view.
	 */
	void setPresenter(RiskLevelPresenter presenter);

	/**
	 * @return currently selected value in dropdown
	 */
	String getRiskLevelValue();

	/**
	 * @return String
	 */
	public String getRiskLevelDisplayValue();

	/**
	 * Gets the risk level reason selected
	 *
	 * @return String
	 */
	public String getReasonValue();

	/**
	 * Disables the reason dropdown.
	 * Counterpart of {@link #enableReasonField()  enableReasonField}
	 */
	void disableReasonField();

	/**
	 * Enables the reason dropdown.
	 * Counterpart of {@link #disableReasonField()  disableReasonField}
	 */
	void enableReasonField();

	/**
	 * Enables Add button
	 * Accompanied by disableAdd {@link #disableAdd()  disableAdd}, which is called to Disable it
	 */
	void enableAdd();

	/**
	 * Disables Add button
	 * Accompanied by enableAdd {@link #enableAdd()  enableAdd}, which is called to enable it
	 */
	void disableAdd();

	/*
	 * This method is called from RiskLevelPresenter.  onRiskLevelAdded
	 */
	public void refreshRiskLevels();

	/**
	 * Called from RiskLevelPresenter, sets whether adding a member risk is allowed
	 *
	 * @param status boolean
	 */
	void setAllowAddMemberRisk(boolean status);

	/**
	 * Checked by the presenter both to decide on eager model loading and to decide whether
	 * dropdowns are filled.
	 */
	boolean isAllowAddMemberRisk();

	/**
	 * Filled once from the loaded profile's risk level type list.
	 */
	void updateActionDropDown(ArrayList<RiskLevelTypeLookupDTO> riskLevelTypeList);

	/**
	 * Passing an empty list clears the reason choices; the presenter does this when no level or
	 * the current level is selected.
	 */
	void updateReasonDropDown(ArrayList<RiskLevelReasonLookupDTO> riskLevelReasonList);

	/**
	 * Set the view to allow or deny view of the member risks
	 * @param allowVwMemberRisk boolean
	 */
	void setAllowViewMemberRisk(boolean allowVwMemberRisk);

	/**
	 *@return allowViewMemberRisk boolean
	 */
	boolean isAllowViewMemberRisk();

	/**
	 * Enumeration that defines automation ids for all dynamically created UI components.
	 */
	public static enum ControlType {
		/**
		 * Current risk level as a descriptive string.
		 */
		RISK_LEVEL_LABEL("riskLevelLabel"),

		/**
		 * Drop down selection for member's risk level.
		 */
		RISK_LEVEL_DROP_DOWN("riskLevelDropDown"),

		/**
		 * Dropdown of reasons filtered by whether the selected level raises or lowers the current
		 * one.
		 */
		RISK_LEVEL_REASON_DROP_DOWN("riskLevelReasonDropDown"),

		/**
		 * List with existing risk history and reasons.
		 */
		RISK_LEVEL_LIST("riskLevelList"),

		/**
		 * Button for adding a new risk level.
		 */
		ADD_RISK_LEVEL_BUTTON("addRiskLevelButton");

		private final String id;
		private final String columnName;

		private ControlType(String id) {
			// The column name is derived from the id through AbstractView.createColumnName, so
			// both stay consistent for every constant.
			this(id, AbstractView.createColumnName(id));
		}

		private ControlType(String id, String columnName) {
			this.id = id;
			this.columnName = columnName;
		}

		public String getName() {
			return id;
		}

		/**
		 * Same value as getName(), the automation id given to the constant.
		 */
		public String id() {
			return id;
		}

		/**
		 * @param controlName String
		 *
		 * @return ControlType
		 */
		public static RiskLevelView.ControlType getByName(String controlName) {
			// Linear search by automation id; returns null when no constant matches, so callers
			// must handle null.
			for (RiskLevelView.ControlType c : RiskLevelView.ControlType.values())
				if (c.getName().equals(controlName))
					return c;

			return null;
		}

		public String getColumnName() {
			return columnName;
		}
	}
}
