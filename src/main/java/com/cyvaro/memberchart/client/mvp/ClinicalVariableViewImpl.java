/*
 * Builds the member clinical-variable screen as a vertical panel holding an error panel, an add
 * form with a variable picker, a source picker and an Add button, and a grid of the member's
 * variables. layout() must run first, because every other method uses the widgets it creates.
 * setClinicalVariableSourceItems feeds one source list to both the form's picker and the grid's
 * source drop-down. Grid events such as removal, failed edit, row-editor exit and cell save
 * rebuild the error panel from the errors each grid row holds.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.datasource.ClinicalVariableSuggestionDS;
import com.cyvaro.memberchart.client.datasource.MemberClinicalVariableDS;
import com.cyvaro.memberchart.client.widget.AddClinicalVariableWindow;
import com.cyvaro.memberchart.client.widget.ClinicalVariableSelectItem;
import com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalVariableSourceLookupDTO;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ButtonItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.events.ClickEvent;
import com.smartgwt.client.widgets.form.fields.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.events.CellSavedEvent;
import com.smartgwt.client.widgets.grid.events.CellSavedHandler;
import com.smartgwt.client.widgets.grid.events.EditFailedEvent;
import com.smartgwt.client.widgets.grid.events.EditFailedHandler;
import com.smartgwt.client.widgets.grid.events.RowEditorExitEvent;
import com.smartgwt.client.widgets.grid.events.RowEditorExitHandler;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * VIEW Implementation
 * <br/>
 * <br/>
 * Contains the objects needed to construct the Member ClinicalVariable View. 
 * This class is responsible for the initialization of UI Elements and binding to DOM elements on the main UI.
 * <br/>
 * <br/>
 * 
 */
public class ClinicalVariableViewImpl extends AbstractView<ClinicalVariablePresenter> implements ClinicalVariableView {
	
	/**
	 * Counter shared by all instances. The constructor pre-increments it, so the first view gets
	 * index 1, the next 2, and so on.
	 */
	private static int instanceIndex = 0;
	
	private VLayout basePanel;
	
	private ErrorMessagesPanel errorMessagePanel;
	
	private DynamicForm addForm;
	private ClinicalVariableSelectItem clinicalVariablePicker;
	private ClinicalVariableListGrid memberClinicalVariablesListGrid;
	/**
	 * Unboxed by the ! in createListGrid and refreshMemberClinicalVariableGrid, so it must be
	 * non-null by the time layout() runs.
	 */
	private Boolean readOnly;
	private SelectItem sourcePicker;

	/**
	 * Default class ctor.
	 * 
	 * @param readOnly true if the view is read only
	 */
	public ClinicalVariableViewImpl(final Boolean readOnly) {
		super(++ClinicalVariableViewImpl.instanceIndex);
		this.readOnly = readOnly;
	}

	/**
	 * responsible for the creation of all widgets
	 * @see com.cyvaro.common.client.core.View#layout()
	 */
	@Override
	public void layout() {
		// Members stack in the order they are added: error panel on top, then the add form, then
		// the grid.
		basePanel = buildBasePanel();
		
		errorMessagePanel = buildErrorMessagePanel();
		basePanel.addMember(errorMessagePanel);
		
		addForm = buildAddClinicalVariableForm();
		basePanel.addMember(addForm);
		
		memberClinicalVariablesListGrid = createListGrid(readOnly);
		basePanel.addMember(memberClinicalVariablesListGrid);
	}

	@Override
	public void setClinicalVariableSourceItems(final ArrayList<ClinicalVariableSourceLookupDTO> sourceList) {
		// Does nothing if layout() has not built the picker yet. The grid is created in the same
		// layout() call, so it exists whenever sourcePicker does.
		if ( ( sourceList != null ) && ( sourcePicker != null ) ) {
			FormUtil.setSelectItemValues(sourceList, sourcePicker);
			// The presenter picks which entry of the same list starts out selected.
			sourcePicker.setDefaultValue(getPresenter().getSourceIdOfMemberListItem(sourceList));
			
			// The sourcePicker combo box will be used to populate the drop down menu in the ListGrid. (Uses the same source list)
			memberClinicalVariablesListGrid.setSourceMapItems(sourceList);
		}
	}
	
	private DynamicForm buildAddClinicalVariableForm() {
		clinicalVariablePicker = new ClinicalVariableSelectItem("MemberClinicalVariables", "Clinical Variable Name", "Enter Clinical Variable Name then Add");
		clinicalVariablePicker.setID(getAutomationID(ControlType.CLINICAL_VARIABLE));
		clinicalVariablePicker.setDataSource(new ClinicalVariableSuggestionDS(getPresenter()));
		clinicalVariablePicker.setWidth(600);

		ButtonItem addButton = new ButtonItem(getAutomationID(ControlType.ADD_CLINICAL_VARIABLE_BUTTON), "Add");
		addButton.setIcon("icons/16/add.png");
		addButton.setShowTitle(true);
		addButton.setTitleStyle("whiteTitle");
		// Keeps the button on the same form row as the items before it.
		addButton.setStartRow(false);

		ClickHandler addButtonClickHandler = new ClickHandler() {
			@Override
			public void onClick(final ClickEvent event) {
				// Uses the typed or displayed text, not a selected value. Text that matched
				// nothing still gets past the empty check and reaches the search-count branch.
				String clinicalVariableDescription = clinicalVariablePicker.getDisplayValue(); 

				if (StringUtil.isEmpty(clinicalVariableDescription)) {
					SC.say("No Clinical Variable To Add", "Select a Clinical Variable first");
					clinicalVariablePicker.focusInItem();
				} else {
					Integer clinicalVariable = clinicalVariablePicker.getClinicalVariable();
					String unit = clinicalVariablePicker.getClinicalUnit();
					int searchCount = clinicalVariablePicker.getSearchCount();

					// A search count of zero is taken to mean the text names no stored clinical
					// variable.
					if ( searchCount == 0 ) {
						final String message = "The <b>Clinical Variable</b> is not in the database.";
							
						// A second permission check. isAddAllowed only enables the form, while
						// creating a new variable also needs isCreateAllowed.
						if ( getPresenter().isCreateAllowed() ) {
							SC.ask("No Clinical Variable To Add", message + " Would you like to add it now?",
							       new BooleanCallback() {
										@Override 
										public void execute(final Boolean value) {
								  		 		// A null answer is handled the same as No.
								  		 		if (value != null && value.booleanValue()) {
													// Reads the picker text again when the answer
													// arrives, not the description captured when the
													// button was clicked.
													new AddClinicalVariableWindow(getPresenter(), clinicalVariablePicker.getDisplayValue()).show();
												}
											}
									   });
						} else {
							SC.say(message + "  You do not have the permission to create a new Clinical Variable.");
						}
					} else {
						// The new row takes its source from whatever is selected in the source
						// picker at click time.
						memberClinicalVariablesListGrid.addClinicalVariable(clinicalVariableDescription, 
								clinicalVariable, 
								unit,
								getPresenter().getUserId(), 
								sourcePicker.getValueAsString());
						// The picker is cleared only after a successful add. On the other branches
						// the text stays so the user can correct it.
						clinicalVariablePicker.setValue("");
					}
				}
			}
		};

		addButton.addClickHandler(addButtonClickHandler);

		sourcePicker = new SelectItem(getAutomationID("MemberClinicalVariableSource"), "Source");
		UIFormatter.configureSelectItem(sourcePicker);
		sourcePicker.setWidth(100);
		sourcePicker.setTitleOrientation(TitleOrientation.TOP);

		// Spacer, add a space between controls 
		SpacerItem si = new SpacerItem();
		si.setWidth(10);
		DynamicForm form = new DynamicForm();
		form.setID(getAutomationID("MemberClinicalVariableForm"));
		form.setWidth100();
		// Five columns, one per item: picker, spacer, source, spacer, button. Their widths add up
		// to 550+10+80+10+50 = 700.
		form.setNumCols(5);
		form.setItems(clinicalVariablePicker, si, sourcePicker, si, addButton);
		// The whole add form is disabled when the presenter does not allow adding.
		form.setDisabled(!getPresenter().isAddAllowed());
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setMargin(10);
		form.setColWidths(550, 10, 80, 10, 50);
		
		return form;
	}

	private ErrorMessagesPanel buildErrorMessagePanel() {
		return new ErrorMessagesPanel(
				 getAutomationID(ControlType.MEMBER_CLINICAL_VARIABLE_VIEW_ERROR_MESSAGE_PANEL.getAutomationIdPrefix()),
				 getAutomationID(ControlType.MEMBER_CLINICAL_VARIABLE_VIEW_ERROR.getAutomationIdPrefix()));
	}

	private VLayout buildBasePanel() {
		VLayout layout = new VLayout();
		layout.setWidth100();
		layout.setHeight100();
		layout.setMembersMargin(10);
		return layout;
	}
	
	private ClinicalVariableListGrid createListGrid(final Boolean readOnly) {
		// Use listGrid final so the free form source of the record removed handler can be used without complaint.
		final MemberClinicalVariableDS dataSource = new MemberClinicalVariableDS(getPresenter());
		final ClinicalVariableListGrid listGrid = 
				new ClinicalVariableListGrid(getAutomationID(ControlType.CLINICAL_VARIABLE_LIST), dataSource);
		
		listGrid.setCanEdit(!readOnly);

		dataSource.setRecordRemovedHandler(new MemberClinicalVariableDS.RecordRemovedHandler() {
			@Override
			public void onRecordRemoved() {
				// Invalidating the cache makes the grid fetch again from the data source before
				// the error panel is rebuilt.
				listGrid.invalidateCache();
				updateErrorMessagePanel(listGrid);
			}
		});

		listGrid.addEditFailedHandler(new EditFailedHandler() {
			@Override
			public void onEditFailed(final EditFailedEvent event) {
				updateErrorMessagePanel(listGrid);
			}
		});

		listGrid.addRowEditorExitHandler(new RowEditorExitHandler() {
			@Override
			public void onRowEditorExit(final RowEditorExitEvent event) {
				// Errors of the row whose editor is closing are left out of the panel; those of
				// every other row are collected.
				updateErrorMessagePanelExceptSpecifiedRow(listGrid, event.getRowNum());
			}
		});

		listGrid.addCellSavedHandler(new CellSavedHandler() {
			@Override
			public void onCellSaved(final CellSavedEvent event) {
				// Refetches after each saved cell so the grid shows the stored values.
				listGrid.invalidateCache();
				updateErrorMessagePanel(listGrid);
			}
		});
		
		return listGrid;
	}
	
	private String getAutomationID(ControlType control) {
		return getAutomationID(control.getName());
	}

    /**
     * Returns the Canvas that represents the root of this view.
     *
     * @return root panel
     */
	@Override
	public Canvas getRootCanvas() {
		return basePanel;
	}

	@Override
	protected void initializeUiFieldMap() {
	}
	
	private void setErrorMessages(final ArrayList<String> errorMessages) {
		errorMessagePanel.setErrorMessages(errorMessages);
    }
	
	@Override
	public String getAutomationIdPrefix() {
		return "MemberClinicalVariable";
	}

	@Override
	public void clearClinicalVariablePicker() {
		// An empty string leaves the picker blank for the next entry.
		clinicalVariablePicker.setValue("");
	}

	@Override
	public void addNewMemberClinicalVariable(final String description, final Integer id, final String unit,
			final Integer userId, final String source) {
		// Takes the same argument order the Add button uses, so a variable created elsewhere shows
		// up as a grid row.
		memberClinicalVariablesListGrid.addClinicalVariable(description, id, unit, userId, source);
	}

	/**
	 * Gathers every error string from each row's map of field errors into a HashSet, so a message
	 * that repeats across rows or fields appears only once, in no set order. For example, if rows
	 * 0 and 2 both report "Value required" and exceptRow is 1, the panel gets that message once.
	 */
	private void updateErrorMessagePanelExceptSpecifiedRow(final ListGrid listGrid, final int exceptRow) {
		HashSet<String> messages = new HashSet<String>();
		
		// getTotalRows() is called again on each pass of the loop.
		for ( int i = 0; i < listGrid.getTotalRows(); i++ ) {
			if ( exceptRow != i ) {
				@SuppressWarnings("unchecked")
				Map<String, ArrayList<String>> map = listGrid.getRowErrors(i);

				// Does this row contain any errors? If so, there may be multiple fields with errors
				if ( map != null ) {
					Collection<ArrayList<String>> colErrors = map.values();
					Iterator<ArrayList<String>> i2 = colErrors.iterator();

					while ( i2.hasNext() ) {
						ArrayList<String> l = i2.next();

						for ( String s : l ) {
							messages.add(s);
						}
					}
				}
			}
		}
		
		// Also called when no errors are found, in which case the panel is handed an empty list.
		setErrorMessages(new ArrayList<String>(messages));
	}
	
	private void updateErrorMessagePanel(final ListGrid listGrid) {
		// -1 never matches a row index, so errors from every row are collected.
		updateErrorMessagePanelExceptSpecifiedRow(listGrid, -1);
	}
	
	@Override
	public void refreshMemberClinicalVariableGrid() {
		// Applies the read-only flag to the grid again: editable only when readOnly is false.
		memberClinicalVariablesListGrid.setCanEdit(!readOnly);
	}
}
