/*
 * Contract for the medication screen, plus the ControlType enum that gives each control a string
 * id and a column name. The column name comes from AbstractView.createColumnName(id) unless one is
 * passed in. getByName finds a control from its id string.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;

public interface MemberMedicationView extends View
{
	public static enum ControlType
	{
		MEDICATION("medication"),
		MEDICATION_TAB_SET("medicationTabSet"),
		ACTIVE_MEDICATION_TAB("activeMedicationTab"),
		ALL_MEDICATION_TAB("allMedicationTab"),
		SOURCE("source"),
		ACTIVE_MEDICATION_LIST("medicationList"),
		SELECTED_MEDICATION_LIST("selectedMedicationList"),
		ALL_MEDICATION_LIST("allMedicationList"),
		ADD_MEDICATION_BUTTON("addMedicationButton"),
		REFRESH_ACTIVE_MEDICATION_LIST_BUTTON("refreshActiveMedicationListButton"),
		REFRESH_ALL_MEDICATION_LIST_BUTTON("refreshAllMedicationListButton"),
		PHARMACY_LIST("pharmacyList"),
		RECONC_DATE("reconciledDate"),
		RECONC_COMMENT("reconciledComment"),	
		RECONC_BUTTON("reconciledNewButton"),
		RECONCHISTORY_BUTTON("reconciledHistoryButton");
		
		
		
		private final String id;
		private final String columnName;
		
		/**
		 * Used by every constant here, so each column name is derived from the id.
		 */
		private ControlType(String id)
		{
			this(id, AbstractView.createColumnName(id));
		}
		
		private ControlType(String id, String columnName)
		{
			this.id = id;
			this.columnName = columnName;
		}
		
		/**
		 * Returns the same value as id(), e.g. "medicationList" for ACTIVE_MEDICATION_LIST.
		 */
		public String getName()
		{
			return id;
		}
		
		public String id()
		{
			return id;
		}
		
		/**
		 * Linear, case-sensitive scan of all constants. It returns null for an unknown or null
		 * name; a null name just fails equals and does not throw.
		 */
		public static ControlType getByName(String name)
		{
			for(ControlType c : ControlType.values())
			{
				if (c.getName().equals(name))
				{
					return c;
				}
			}
			
			return null;
		}
		
		public String getColumnName()
		{
			return columnName;
		}
	}
	
	void setPresenter(MemberMedicationPresenter medicationPresenter);

	void showError(String message);

	void setAllowViewAddMedications(boolean active);
	boolean isAllowViewAddMedications();
	
	void refreshMemberMedReconciliation();

	void setReconciledDateTimeAsString(String reconciledDateTimeAsString);

	void setReconciledComment(String reconciledComment);

}
