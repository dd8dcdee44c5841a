/*
 * Shows a member's conditions in an editable grid bound to a MemberConditionDS, which loads rows
 * itself and saves each cell edit as soon as it ends. After every completed edit, the cache is
 * dropped and the data is fetched again. Changed handlers on the confirmed and denied checkboxes
 * keep those two columns opposite and set confirmedLetter on the row. addCondition builds a new
 * record and adds it through the same data source.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.memberchart.client.datasource.MemberConditionDS;
import com.cyvaro.memberchart.client.datasource.MemberConditionRecord;
import com.smartgwt.client.types.ListGridEditEvent;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.ChangedEvent;
import com.smartgwt.client.widgets.grid.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;

public class MemberConditionListGrid extends ManagedListGrid {
	private static final String SOURCE_NAME = "Claim";
	

	/**
	 * Column numbers for setEditValue, counted over the visible fields in the order given to
	 * setFields, with hidden fields skipped: module 0, conditionName 1, confirmed 2, denied 3,
	 * sourceName 4, driver 5, sensitiveInfo 6. Reordering the array or showing or hiding a field
	 * shifts them, and the checkbox handlers would then write into another column.
	 */
	private static final int COLUMN_MEMBER_CONDITION_MODULE = 0;
	private static final int COLUMN_MEMBER_CONDITION_NAME = 1;
	private static final int COLUMN_MEMBER_CONDITION_CONFIRMED = 2;
	private static final int COLUMN_MEMBER_CONDITION_DENIED = 3;
	private static final int COLUMN_MEMBER_CONDITION_SOURCE_NAME = 4;
	private static final int COLUMN_MEMBER_CONDITION_DRIVER = 5;
	private static final int COLUMN_MEMBER_CONDITION_SENSITIVE_INFO = 6;

	public MemberConditionListGrid(String automationId, MemberConditionDS dataSource) {
		this.setAutoSaveEdits(true);
		this.setAttribute("deferRemoval", false, true);
		this.setAutoFetchAsFilter(true);
		this.setAutoFetchData(true);
		// Refetching after each save shows any values the server changed while saving.
		this.manageHandler(addEditCompleteHandler(new EditCompleteHandler() {
			@Override
			public void onEditComplete(EditCompleteEvent event) {
				refreshGrid();
			}
		}));

		this.setSortField("conditionName");
		this.setSortDirection(SortDirection.ASCENDING);
		this.setShowFilterEditor(false);
		this.configureHover();
		this.setDataSource(dataSource);
		this.configFields();
		this.setWidth100();
		this.setHeight100();
		// Editing is enabled for the grid, but only confirmed and denied allow it per field, and
		// one click edits just that cell.
		this.setEditMode(true);
		this.setEditEvent(ListGridEditEvent.CLICK);
		this.setEditByCell(true);
		this.setWrapCells(true);
		this.setAutoFitFieldsFillViewport(true);
		// sensitiveInfo takes the width left after fitting the other columns, and rows grow for
		// wrapped text because fixed record heights are off.
		this.setAutoFitExpandField("sensitiveInfo");
		this.setFixedRecordHeights(false);
		this.setBorder("0px");
	}

	private void configFields() {
		// Hidden id column
		ListGridField memberIdField = new ListGridField("memberId");
		memberIdField.setHidden(true);
		memberIdField.setRequired(true);
		memberIdField.setCanEdit(false);
		memberIdField.setCanHide(false);

		// conditionCode
		ListGridField conditionCodeField = new ListGridField("conditionCode");
		conditionCodeField.setHidden(true);
		conditionCodeField.setCanEdit(false);
		conditionCodeField.setCanHide(false);
		
		// module
		ListGridField moduleField = new ListGridField("module");
		moduleField.setType(ListGridFieldType.BOOLEAN);
		moduleField.setCanEdit(false);
		moduleField.setHidden(false);
		
		// Condition Name
		ListGridField conditionNameField = new ListGridField("conditionName");
		conditionNameField.setCanEdit(false);
		conditionNameField.setHidden(false);
		
		// confirmed
		ListGridField confirmedField = new ListGridField("confirmed");
		confirmedField.setType(ListGridFieldType.BOOLEAN);
		confirmedField.setCanEdit(true);
		confirmedField.setHidden(false);
		this.manageHandler(confirmedField.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				// The value is unboxed, so the checkbox must report a non-null Boolean. The other
				// column gets the opposite value as a pending edit.
				boolean confirmed = (Boolean)event.getValue();
				int rowIdx = event.getRowNum();
				
				// The letter goes straight onto the loaded record, not as an edit value. For
				// example, ticking confirmed on a row sets its denied column to false and the
				// letter to C; unticking sets denied to true and leaves the letter unchanged.
				ListGridRecord memberConditionRecord = getRecord(rowIdx);

				if (confirmed){
					setEditValue(rowIdx, COLUMN_MEMBER_CONDITION_DENIED, false);
					memberConditionRecord.setAttribute("confirmedLetter", "C");
				} else {
					setEditValue(rowIdx, COLUMN_MEMBER_CONDITION_DENIED, true);
				}
			}
			
		}));

		// denied
		ListGridField deniedField = new ListGridField("denied");
		deniedField.setType(ListGridFieldType.BOOLEAN);
		deniedField.setCanEdit(true);
		deniedField.setHidden(false);

		this.manageHandler(deniedField.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				// Mirrors the confirmed handler. Only a tick writes the letter, here D.
				boolean denied = (Boolean)event.getValue();
				int rowIdx = event.getRowNum();
				
				ListGridRecord memberConditionRecord = getRecord(rowIdx);

				if (denied){
					setEditValue(rowIdx, COLUMN_MEMBER_CONDITION_CONFIRMED, false);
					memberConditionRecord.setAttribute("confirmedLetter", "D");
				} else {
					setEditValue(rowIdx, COLUMN_MEMBER_CONDITION_CONFIRMED, true);
				}
			}
			
		}));
				
		// sourceCode
		ListGridField sourceCodeField = new ListGridField("sourceCode");
		sourceCodeField.setCanEdit(false);
		sourceCodeField.setRequired(true);
		sourceCodeField.setHidden(true);
		sourceCodeField.setCanHide(false);
		
		// sourceName
		ListGridField sourceNameField = new ListGridField("sourceName");
		sourceNameField.setCanEdit(false);
		sourceNameField.setHidden(false);
		
		// driver
		ListGridField driverField = new ListGridField("driver");
		driverField.setCanEdit(false);
		driverField.setHidden(false);
				
		// identifiedDate
		ListGridField identifiedDateField = new ListGridField("identifiedDate");
		identifiedDateField.setCanEdit(false);
		identifiedDateField.setRequired(true);
		identifiedDateField.setHidden(true);
		identifiedDateField.setCanHide(false);

		// identifiedBy
		ListGridField identifiedByField = new ListGridField("identifiedBy");
		identifiedByField.setCanEdit(false);
		identifiedByField.setHidden(true);
		identifiedByField.setCanHide(false);

		// rowCreated
		ListGridField rowCreatedField = new ListGridField("rowCreated");
		rowCreatedField.setCanEdit(false);
		rowCreatedField.setHidden(true);
		rowCreatedField.setCanHide(false);

		// confirmedLetter
		ListGridField conditionLetterField = new ListGridField("confirmedLetter");
		conditionLetterField.setCanEdit(false);
		conditionLetterField.setHidden(true);
		conditionLetterField.setCanHide(false);

		// sensitiveInfo
		ListGridField sensitiveInfoField = new ListGridField("sensitiveInfo", "Sensitive Information");
		sensitiveInfoField.setCanEdit(false);
		sensitiveInfoField.setHidden(false);
		sensitiveInfoField.setCanHide(false);

		// This order fixes the visible column numbers used by the constants above.
		this.setFields(new ListGridField[] { memberIdField, conditionCodeField, moduleField,
		                              conditionNameField, confirmedField, deniedField,
		                              sourceCodeField, sourceNameField, driverField,
		                              conditionLetterField, identifiedDateField, identifiedByField,
		                              rowCreatedField, sensitiveInfoField });

	}

	private void configureHover() {
	    this.setCanHover(false);
	    this.setShowHover(false);
	    this.setShowHoverComponents(false);
	}

	public void setEditMode(boolean canEdit) {
		this.setCanEdit(canEdit);
	}

	private void refreshGrid() {
    	this.invalidateCache();
    	this.fetchData();
	}

	/**
	 * Sends the new record to the data source as an add. source goes to sourceCode and userId to
	 * identifiedBy, while sourceName, driver and identifiedDate are not set here.
	 */
	public void addCondition(String memberId,  String conditionName, String conditionCode,
							boolean confirmed, boolean denied, String source, Integer userId, boolean module) {
		MemberConditionRecord memberConditionRecord = new MemberConditionRecord();

		memberConditionRecord.setMemberId(memberId);
		memberConditionRecord.setConditionName(conditionName);
		memberConditionRecord.setConditionCode(conditionCode);
		memberConditionRecord.setConfirmed(confirmed);
		memberConditionRecord.setDenied(denied);
		memberConditionRecord.setSourceCode(source);
		memberConditionRecord.setIdentifiedBy(userId);
		memberConditionRecord.setModule(module);
		
		this.addData(memberConditionRecord);
	}
}
