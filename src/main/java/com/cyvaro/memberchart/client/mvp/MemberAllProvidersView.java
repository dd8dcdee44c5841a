/*
 * Contract for the member all-providers view. It covers the providers grid, the current-provider
 * form, the edit, save and cancel buttons, error messages, and hooks for adding grid click
 * handlers. ControlType lists each control's ID and the column name derived from it. The presenter
 * sets itself and the provider-access flag, calls layout, and then adds handlers.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

import java.util.List;

/**
 * The widget that handles all providers view
 */
public interface MemberAllProvidersView extends View {

	/**
	 * Enum for this view's controls.
	 */
	public enum ControlType {
		MEMBER_ALL_PROVIDER_GRID("memberAllProvidersGrid"),
		ERROR_MESSAGE_PANEL("memberAllProvidersMsgPanel"),
		ERROR("memberAllProvidersError"),
		/**
		 * Spacers pass an explicit column name equal to their ID, rather than one derived by
		 * createColumnName.
		 */
		SPACER("spacer","spacer"), 
		HSPACER1("hspacer1","hspacer1"),
		HSPACER2("hspacer2","hspacer2"),
		HSPACER3("hspacer3","hspacer3"),
		CURRENT_PROVIDER_LABEL("currentProviderLabel"),
		CURRENT_PROVIDER_ID_SELECT_ITEM("currentProviderIdSelectItem"),
		CURRENT_PROVIDER_FORM("currentProviderForm"),
		CURRENT_PROVIDER_START_DATE("currentProviderStartDate"),
		CURRENT_PROVIDER_RISK_GROUP("currentProviderRiskGroup"),
		PROVIDER_ADD_BUTTON("memberProvidersAddButton"),
		PROVIDER_EDIT_BUTTON("memberProviderEditButton"),
		PROVIDER_CANCEL_BUTTON("memberProviderCancelButton"),
		PROVIDER_SAVE_BUTTON("memberProviderSaveButton"),
		PROVIDER_REFRESH_BUTTON("memberProvidersRefreshButton");
		private final String id,columnName;
		/**
		 * @param id string
		 */
		ControlType(String id) {
			// The column name is derived from the ID by AbstractView.createColumnName.
			this(id,AbstractView.createColumnName(id));
		}
		/**
		 * @param id string
		 * @param columnName string
		 */
		ControlType(String id,String columnName){
			this.id = id;
			this.columnName = columnName;
		}
		/**
		 * @return String
		 */
		public String getName() { return id; }
		/**
		 * @return String
		 */
		public String id() {return id;}
		/**
		 * Scans all constants and compares IDs exactly, case-sensitive. An unknown or null name
		 * returns null.
		 */
		public static ControlType getByName( String name ) {
			for( ControlType c : ControlType.values() )
				if( c.getName().equals(name) )
					return c;
			return null;
		}
		public String getColumnName() {
			return columnName;
		}
	}

	public void setEditMode(boolean b) ;

	public void setPresenter(MemberAllProvidersPresenter presenter);

	public void fetchGridData();
	
	public StaticTextItem getCurrentProviderStartDate();
	
	public StaticTextItem getCurrentProviderRiskGroup();

	public IButton getEditButton();
	
	public IButton getCancelButton();

	public IButton getSaveButton();

	public void setErrorMessages(List<String> errorMessageList);

	public void clearErrorMessages();

	public int getAllProvidersCount();

	/**
	 * The presenter adds this only when isAllowViewAccessForProvider() is true.
	 */
	public void addProviderIdRecordClickHandler(RecordClickHandler providerRelUuidHandler);

	public void addEventRecordClickHandler(RecordClickHandler eventRecordClickHandler);
	
	public void hideProviderSelectionWindow();
	
	public RecordList getMemberAllProvidersRecords();
	
	/**
	 * Must be set before the presenter checks it, which happens right after layout.
	 */
	public void setAllowViewAccessForProvider(boolean value);
	
	public boolean isAllowViewAccessForProvider();
}
