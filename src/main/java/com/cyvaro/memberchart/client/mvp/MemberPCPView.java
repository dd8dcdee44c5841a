/*
 * Declares what the PCP presenter may ask of its view: the current-provider form controls, button
 * handlers, error messages, PCP type choices, the provider selection window and the permission
 * flags the presenter sets before layout. The nested ControlType enum gives each control its
 * automation id and a column name, which is either derived from that id or given explicitly.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.memberchart.client.datasource.PCPDescriptionDS;
import com.cyvaro.memberchart.client.handler.MemberPCPCancelButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberPCPSaveButtonClickHandler;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PcpTypeDTO;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.List;

public interface MemberPCPView extends View
{
	public void setPresenter(MemberPCPPresenter presenter);

	public void populateFromModel(PCPDescriptionDS descriptionDS);
	public void populateToModel(MemberPCPProfileResultListDTO resultList);
	
	public void fetchGridData();
	
	public ProviderSelectItem getCurrentProviderSelectItem();
	public StaticTextItem getCurrentPCPStartDate();
	public StaticTextItem getCurrentPCPRiskGroup();
	public ToolStripButton getEditButton();
	public void setCancelButtonClickHandler(MemberPCPCancelButtonClickHandler handler);
	public void setSaveButtonClickHandler(MemberPCPSaveButtonClickHandler handler);
	public DynamicForm getCurrentPCPForm();
	
	public void setErrorMessages(List<String> messages);
	public void clearErrorMessages();
	
	public int getPCPCount();
	
	public String getCurrentProviderPCPType();
	
	public void setCurrentProviderPCPTypeList(ArrayList<PcpTypeDTO> pcpTypeList);
	
	public void clearProviderSelectionWindow();
	public void showProviderSelectionWindow();
	public void hideProviderSelectionWindow();
	public void addProviderIdClickHandler(RecordClickHandler handler);
	
	public void setAllowViewAccessForProvider(boolean allowViewAccess);
	public boolean isAllowViewAccessForProvider();

	public void setIsAllowEditForEndDate(boolean allowEdit);

	/**
	 * The one-argument constructor derives the column name with AbstractView.createColumnName. The
	 * spacer constants instead pass their id as their own column name.
	 */
	public enum ControlType
	{
		MEMBER_PCP_GRID("memberPCPGrid"),
		ERROR_MESSAGE_PANEL("memberPCPMsgPanel"), 
		ERROR("memberPCPError"),
		SPACER("spacer", "spacer"), 
		HSPACER1("hspacer1", "hspacer1"),
		HSPACER2("hspacer2", "hspacer2"),
		HSPACER3("hspacer3", "hspacer3"),
		CURRENT_PCP_LABEL("currentPCPLabel"),
		CURRENT_PCP_PROVIDER_ID_SELECT_ITEM("currentPCPProviderIdSelectItem"),
		CURRENT_PCP_FORM("currentPCPForm"),
		CURRENT_PCP_START_DATE("currentPCPStartDate"),
		CURRENT_PCP_RISK_GROUP("currentPCPRiskGroup"),
		CURRENT_PCP_TYPE("CurrentPCPType"),
		CURRENT_PCP_TYPE_FORM("pcpTypeSelectForm"), 
		PCP_EDIT_BUTTON("pcpEditButton"), 
		PCP_CANCEL_BUTTON("pcpCancelButton"), 
		PCP_SAVE_BUTTON("pcpSaveButton"), 
		PCP_ADD_BUTTON("pcpAddButton");

		private final String	id;

		private final String	columnName;

		ControlType(String id)
		{
			this(id, AbstractView.createColumnName(id));
		}

		ControlType(String id, String columnName)
		{
			this.id = id;
			this.columnName = columnName;
		}

		/**
		 * getName and id return the same stored id.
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
		 * Linear search by exact, case-sensitive id. An unknown name, or null, returns null; for
		 * example, "pcpEditButton" yields PCP_EDIT_BUTTON, but "PcpEditButton" yields null.
		 */
		public static ControlType getByName(String name)
		{
			for (ControlType c : ControlType.values())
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
			return this.columnName;
		}
	}

}
