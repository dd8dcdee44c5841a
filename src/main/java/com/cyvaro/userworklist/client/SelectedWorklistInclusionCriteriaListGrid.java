/*
 * Shows the worklist inclusion criteria chosen in a search builder window as a SmartGWT grid, with
 * one row per criterion: its name, a value, and an optional from and to date. Two pieces of code
 * both branch on each row's criteria id. The Value column's cell formatter turns a stored code
 * into its description by using maps held by the owning window. The editor customizer supplies the
 * matching picker for the Value column, or a tiny disabled text item that blocks editing of
 * columns that do not apply. Both cast the constructor's window to WorklistSearchBuilderTabView,
 * and the customizer casts each edited row to WorklistCriteriaRecord, so the grid must be used
 * inside that view with those records. The program, risk and reminder type pickers are built once
 * on first use and then reused, while the other pickers are rebuilt from the window's profile
 * lists on every edit.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.data.ReminderTypeListDS;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.LookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConditionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileuserMember1DTO;
import com.mckesson.mhs.cmp.dto.shared.types.WorklistInclusionCriteriaType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.AutoFitWidthApproach;
import com.smartgwt.client.types.ListGridEditEvent;
import com.smartgwt.client.types.SelectionAppearance;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.FormItemCriteriaFunction;
import com.smartgwt.client.widgets.form.fields.FormItemFunctionContext;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridEditorContext;
import com.smartgwt.client.widgets.grid.ListGridEditorCustomizer;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SelectedWorklistInclusionCriteriaListGrid extends ListGrid{

	/**
	 * Cast to WorklistSearchBuilderTabView whenever a cell is formatted or an editor is built; it
	 * supplies both the code-to-description maps and the profile lookup lists.
	 */
	private AbstractWindow currentWindow;
	private String automationId;
	/**
	 * Replaced by a new SelectItem each time the customizer builds a profile-based or Yes/No
	 * picker, so it only ever refers to the most recent one.
	 */
	private SelectItem valueSelectItem = null;
	
	// program select item and datasource
	private ProgramListDS programListDS;
	/**
	 * Stays null until the first Program row is edited, and is then reused for every later Program
	 * edit.
	 */
	private SelectItem programListSelectItem;
	
	// risk select item and its data source
	private RiskListDS riskListDS;
	/**
	 * Created on the first edit of a current or previous risk row, and then shared by both kinds
	 * of risk row.
	 */
	private SelectItem riskListSelectItem;
	
	// reminder type select item and its data source
	private ReminderTypeListDS reminderTypeListDS;
	/**
	 * Created on the first Reminder row edit and then reused.
	 */
	private SelectItem reminderTypeListSelectItem;
	
	/**
	 * Sets up the grid look, the five fixed columns, and the custom editors, which open on double
	 * click.
	 */
	public SelectedWorklistInclusionCriteriaListGrid(AbstractWindow window, String automationId) {
		super();
		
		// initialize member variables
		this.automationId = automationId;
		
		// SmartGWT widget IDs are global on the page, so each instance needs a distinct
		// automationId.
		setID(this.automationId);
		setWidth100();
		setHeight100();
		
		setBorder("0px");
		setShowAllRecords(true);
		setCellHeight(22);
		setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);
		setAutoFitFieldWidths(true);
		setAutoFitFieldsFillViewport(true);
		// This name must match the Value field's name below, so that the Value column takes up
		// whatever width the other columns leave.
		setAutoFitExpandField("inclusionCriteriaValue");
		// Together with cell wrapping, this lets long descriptions grow the row height instead of
		// being cut off.
		setFixedRecordHeights(false);
		setWrapCells(true);	
		setShowFilterEditor(false);
		setSelectionAppearance(SelectionAppearance.ROW_STYLE);
		setSelectionType(SelectionStyle.SINGLE);
		setCanAcceptDrop(false);
		setCanAutoFitFields(false);
		setCanDrag(false);
		setCanDrop(false);
		setCanFreezeFields(false);
		setCanGroupBy(false);
		setCanMultiSort(false);
		setCanReorderFields(false);
		setCanResizeFields(false);
	
		// set the current window
		this.currentWindow = window;
		
		// inclusion criteria id (hidden)
		ListGridField inclusionIdField = new ListGridField("inclusionCriteriaId", " ", 20);
		// The id column is hidden, but it remains part of each record the grid holds.
		inclusionIdField.setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);
		inclusionIdField.setCanEdit(false);
		inclusionIdField.setCanHide(false);
		inclusionIdField.setCanGroupBy(false);
		inclusionIdField.setCanSort(false); // disables the click header field sort arrow event
		inclusionIdField.setHidden(true);
		
		// inclusion criteria name - Criteria
		ListGridField inclusionNameField = new ListGridField("inclusionCriteriaName", "Criteria", 155);
		inclusionNameField.setAutoFitWidthApproach(AutoFitWidthApproach.VALUE);
		inclusionNameField.setCanEdit(false);
		inclusionNameField.setCanHide(false);
		inclusionNameField.setCanGroupBy(false);
		inclusionNameField.setCanReorder(false);
		
		// inclusion criteria value - Value
		ListGridField inclusionValueField = new ListGridField("inclusionCriteriaValue", "Value");
		inclusionValueField.setAutoFitWidthApproach(AutoFitWidthApproach.VALUE);
		inclusionValueField.setCanEdit(true);
		inclusionValueField.setCanHide(false);
		inclusionValueField.setCanGroupBy(false);
		inclusionValueField.setCanSort(false);
		inclusionValueField.setCanReorder(false);
		// The stored value is a code chosen in the editor, and this shows the matching description
		// instead. For example, a Condition row holding a condition code is looked up in the
		// window's condition map.
		inclusionValueField.setCellFormatter(new CellFormatter() {
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				// Null values and rows that are not WorklistCriteriaRecord render as an empty
				// cell.
				String result = "";
				if (value != null) {
					if (record instanceof WorklistCriteriaRecord) {
						WorklistCriteriaRecord criteriaRecord = (WorklistCriteriaRecord) record;
						String id = criteriaRecord.getCriteriaId();
						// The formatter only reaches this cast when the value is non-null and the
						// row is a criteria record.
						WorklistSearchBuilderTabView view = (WorklistSearchBuilderTabView) currentWindow;
						
						if (id.equals(WorklistInclusionCriteriaType.CASE_TYPE.getKey())) {
							result = ValueHelper.getDescriptionFromMap((String) value, view.getCaseTypeMap());
						}
						else if (id.equals(WorklistInclusionCriteriaType.REMINDER.getKey())) {
							result = ValueHelper.getDescriptionFromMap((String) value, view.getReminderTypeMap());
						}
						else if (id.equals(WorklistInclusionCriteriaType.CONDITION.getKey())) {
							result = ValueHelper.getDescriptionFromMap((String) value, view.getConditionMap());
						}
						else if (id.equals(WorklistInclusionCriteriaType.CURRENT_RISK.getKey()) ||
								id.equals(WorklistInclusionCriteriaType.PREVIOUS_RISK.getKey())) {
							// Current and previous risk share one map because both store a riskId
							// picked from the same risk picker.
							result = ValueHelper.getDescriptionFromMap((String) value, view.getRiskMap());
						}
						else if (id.equals(WorklistInclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey())) {
							// The Yes/No picker stores its display text as the value, so no lookup
							// is needed.
							result = ((String) value);
						}
						else if(id.equals(WorklistInclusionCriteriaType.HEALTH_PLAN.getKey())){
							result = ValueHelper.getDescriptionFromMap((String) value, view.getHealthPlanMap());
						}
						else if(id.equals(WorklistInclusionCriteriaType.PROGRAM.getKey())){
							result = ValueHelper.getDescriptionFromMap((String) value, view.getProgramMap());
						}
						else if(id.equals(WorklistInclusionCriteriaType.USER_MEMBER_DESCRIPTION.getKey())){
							result = ValueHelper.getDescriptionFromMap((String) value, view.getZluMember1Map());
						}	
						else {
							// Criteria without a picker, such as the date-only ones, show nothing
							// in the Value column.
							result = "";
						}								
					}
				}
				
				return result;
			}
		});

		// inclusion from date - From Date
		ListGridField inclusionFromField = new ListGridField("inclusionCriteriaFromDate", "From Date", 80);
		inclusionFromField.setAutoFitWidthApproach(AutoFitWidthApproach.VALUE);
		// Each date column gets its own DateItem editor; the customizer falls back to it through
		// the default properties.
		DateItem fromDateItem = new DateItem();
		inclusionFromField.setEditorType(fromDateItem);
		inclusionFromField.setCanEdit(true);
		inclusionFromField.setCanHide(false);
		inclusionFromField.setCanGroupBy(false);
		inclusionFromField.setAlign(Alignment.CENTER);
		inclusionFromField.setCanSort(false);
		inclusionFromField.setCanReorder(false);
		
		// inclusion to date - To Date
		ListGridField inclusionToField = new ListGridField("inclusionCriteriaToDate", "To Date", 80);
		inclusionToField.setAutoFitWidthApproach(AutoFitWidthApproach.VALUE);
		DateItem toDateItem = new DateItem();
		inclusionToField.setEditorType(toDateItem);
		inclusionToField.setCanEdit(true);
		inclusionToField.setCanHide(false);
		inclusionToField.setCanGroupBy(false);
		inclusionToField.setAlign(Alignment.CENTER);
		inclusionToField.setCanSort(false);
		inclusionToField.setCanReorder(false);
			
		// set the fields of the list grid
		this.setFields(inclusionIdField, inclusionNameField, inclusionValueField, 
				inclusionFromField, inclusionToField);
		
		this.setSelectionType(SelectionStyle.SINGLE);	
		// The customizer has to be installed here, before any edit can start, so that Value cells
		// never open with the plain default editor for picker criteria.
		this.setupEditorCustomizer();
		// Editing starts only on double click, so a single click just selects the row.
		this.setEditEvent(ListGridEditEvent.DOUBLECLICK);
	}

	
	/**
	 * Installs the callback that SmartGWT calls for every cell that is about to be edited. The
	 * callback picks an editor from the column name and the row's criteria id.
	 */
	private void setupEditorCustomizer(){
		// override the default editor with custom editors depending on the criteria being edited
		this.setEditorCustomizer(new ListGridEditorCustomizer() {
			public FormItem getEditor(ListGridEditorContext context) {
				// retrieve the list grid field we are trying to edit
				ListGridField field = context.getEditField();

				// retrieve the record we are editing
				WorklistCriteriaRecord record = (WorklistCriteriaRecord) context.getEditedRecord();
				
				// The criteria id decides which editor is used, and the same ids drive the cell
				// formatter above.
				String id = record.getCriteriaId();
				String fieldName = field.getName();
				
				// For the Value column, every branch below must store values that the formatter
				// can turn back into a description.
				if (fieldName.equals("inclusionCriteriaValue")){
					WorklistSearchBuilderTabView view = (WorklistSearchBuilderTabView) currentWindow;
					
					if (id.equals(WorklistInclusionCriteriaType.CASE_TYPE.getKey())){
						
						// Built fresh on each edit from the window profile's case type list, so
						// any change to that list shows up on the next edit. configureSelectItem
						// then maps the LookupDTO id and description and hides inactive entries.
						valueSelectItem = new SelectItem();
						ControlItemSortHelper.setListGridFieldToSortedDsFromArrayListWithActiveCode(valueSelectItem, getCaseTypeLookupList(view.getProfile().getCaseTypeList()), null);
						configureSelectItem(valueSelectItem);
						return valueSelectItem;
					}
					else if (id.equals(WorklistInclusionCriteriaType.REMINDER.getKey())){
						// Returns the reused reminder picker rather than building a new one.
						return getReminderTypeListSelectItem();
					}
					else if (id.equals(WorklistInclusionCriteriaType.CONDITION.getKey())){
						valueSelectItem = new SelectItem();
						ControlItemSortHelper.setListGridFieldToSortedDsFromArrayListWithActiveCode(valueSelectItem, getConditionLookupList(view.getProfile().getConditionList()), null);
						configureSelectItem(valueSelectItem);
						return valueSelectItem;
					}
					else if (id.equals(WorklistInclusionCriteriaType.CURRENT_RISK.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.PREVIOUS_RISK.getKey())){
						// Both risk criteria edit through the one cached risk picker.
						return getRiskListSelectItem();
					}
					else if (id.equals(WorklistInclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey())){
						// configureSelectItem is not applied here, so this picker has no
						// active-code filter. The stored value is the literal "Yes" or "No", which
						// the formatter shows as is.
						valueSelectItem = new SelectItem();
						LinkedHashMap<String, String> valueMap = new LinkedHashMap<String, String>();
						valueMap.put("Yes", "Yes");
		    			valueMap.put("No", "No");
		    			ControlItemSortHelper.setSelectItemToSortedDsFromMap(valueSelectItem, valueMap);
						return valueSelectItem;
					}
					else if (id.equals(WorklistInclusionCriteriaType.HEALTH_PLAN.getKey())){
						valueSelectItem = new SelectItem();
						ControlItemSortHelper.setListGridFieldToSortedDsFromArrayListWithActiveCode(valueSelectItem, getBenefitPlanLookupList(view.getProfile().getHealthPlanList()), null);
						configureSelectItem(valueSelectItem);
						return valueSelectItem;
					}
					else if (id.equals(WorklistInclusionCriteriaType.PROGRAM.getKey())){
						// Returns the cached program picker, whose programCode value matches the
						// keys of the window's program map.
						return getProgramListSelectItem();						
					}
					else if (id.equals(WorklistInclusionCriteriaType.USER_MEMBER_DESCRIPTION.getKey())){
						
						valueSelectItem = new SelectItem();
						ControlItemSortHelper.setListGridFieldToSortedDsFromArrayListWithActiveCode(valueSelectItem, getUserMember1LookupList(view.getProfile().getUserMember1List()), null);
						configureSelectItem(valueSelectItem);
						return valueSelectItem;
					}
					else if (id.equals(WorklistInclusionCriteriaType.ELIGIBLE_COVERAGE.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.MEMBER_CREATION.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.NO_ELIGIBLE_COVERAGE.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.USER_MEMBER_DATE.getKey())){
						// These criteria have no value to pick, so a disabled placeholder keeps
						// the Value cell from being edited.
						return getEmptyFormItem();
					}
				}
				
				else if (fieldName.equals("inclusionCriteriaFromDate")){
					// disable the from date when id = HAS_ELIGIBLE_COVERAGE | HEALTH_PLAN | CONDITION | USER_MEMBER_DATE | USER_MEMBER_DESCRIPTION | CASE_TYPE
					if (id.equals(WorklistInclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.HEALTH_PLAN.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.CONDITION.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.USER_MEMBER_DATE.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.USER_MEMBER_DESCRIPTION.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.CASE_TYPE.getKey())){
						// For these criteria only the To Date can be edited. USER_MEMBER_DATE is
						// blocked here but not in the To Date branch below.
						return getEmptyFormItem();
					}
				}
				
				else if (fieldName.equals("inclusionCriteriaToDate")){
					// disable the to date when id = HAS_ELIGIBLE_COVERAGE | HEALTH_PLAN | CONDITION | USER_MEMBER_DESCRIPTION | CASE_TYPE
					if (id.equals(WorklistInclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.HEALTH_PLAN.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.CONDITION.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.USER_MEMBER_DESCRIPTION.getKey()) ||
							id.equals(WorklistInclusionCriteriaType.CASE_TYPE.getKey())){
						// This list is the From Date list without USER_MEMBER_DATE, so that
						// criterion keeps an editable To Date.
						return getEmptyFormItem();
					}
				}
				
				// Any case not handled above uses the column's own editor. For example, a date
				// column gets its DateItem, and a Value cell with an unlisted id gets the grid's
				// default editor.
				return context.getDefaultProperties();
			}
		});
	}
	
	/**
	 * The field names id, description and activeCode match the LookupDTO properties filled in by
	 * the converter methods below.
	 */
	private void configureSelectItem(SelectItem selectItem){
		selectItem.setAddUnknownValues(false);
		selectItem.setValueField("id");
		selectItem.setDisplayField("description");
		selectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {
            public Criteria getCriteria (FormItemFunctionContext itemContext) {
                Criteria crit = new Criteria();
                // Only entries whose activeCode is "Y" are offered in the pick list.
                crit.addCriteria("activeCode", "Y");
                return crit;
            }
        });
	}
	
	/**
	 * Copies each case type into a LookupDTO, keeping the input order and size, so an empty input
	 * gives an empty list. The id comes from the caseType part of the DTO's id object.
	 */
	private ArrayList<LookupDTO> getCaseTypeLookupList(ArrayList<CaseTypeLookupDTO> caseTypeList){
		ArrayList<LookupDTO> lookupList = new ArrayList<LookupDTO>();
		
		LookupDTO lookupDTO = null;
		for (CaseTypeLookupDTO caseType : caseTypeList){
			lookupDTO = new LookupDTO();
			lookupDTO.setId(caseType.getId().getCaseType());
			lookupDTO.setDescription(caseType.getDescription());
			lookupDTO.setActiveCode(caseType.getActiveCode());
			
			lookupList.add(lookupDTO);
		}
		
		return lookupList;
	}
	
	/**
	 * Works like the case type conversion, but uses the condition code as the id.
	 */
	private ArrayList<LookupDTO> getConditionLookupList(ArrayList<ConditionLookupDTO> conditionList){
		ArrayList<LookupDTO> lookupList = new ArrayList<LookupDTO>();
		
		LookupDTO lookupDTO = null;
		for (ConditionLookupDTO condition : conditionList){
			lookupDTO = new LookupDTO();
			lookupDTO.setId(condition.getConditionCode());
			lookupDTO.setDescription(condition.getDescription());
			lookupDTO.setActiveCode(condition.getActiveCode());
			
			lookupList.add(lookupDTO);
		}
		
		return lookupList;
	}
	
	private ArrayList<LookupDTO> getBenefitPlanLookupList(ArrayList<BenefitPlanLookupDTO> benefitPlanList){
		ArrayList<LookupDTO> lookupList = new ArrayList<LookupDTO>();
		
		LookupDTO lookupDTO = null;
		for (BenefitPlanLookupDTO benefitPlan : benefitPlanList){
			lookupDTO = new LookupDTO();
			// The benefit plan id is converted with toString, so the picker and the health plan
			// map key on its string form.
			lookupDTO.setId(benefitPlan.getId().toString());
			lookupDTO.setDescription(benefitPlan.getDescription());
			lookupDTO.setActiveCode(benefitPlan.getActiveCode());
			
			lookupList.add(lookupDTO);
		}
		
		return lookupList;
	}
	
	/**
	 * Same conversion for user member entries, again using the string form of each id as the key.
	 */
	private ArrayList<LookupDTO> getUserMember1LookupList(ArrayList<MemberDemographicsProfileuserMember1DTO> userMember1List){
		ArrayList<LookupDTO> lookupList = new ArrayList<LookupDTO>();
		
		LookupDTO lookupDTO = null;
		for (MemberDemographicsProfileuserMember1DTO userMember1 : userMember1List){
			lookupDTO = new LookupDTO();
			lookupDTO.setId(userMember1.getId().toString());
			lookupDTO.setDescription(userMember1.getDescription());
			lookupDTO.setActiveCode(userMember1.getActiveCode());
			
			lookupList.add(lookupDTO);
		}
		
		return lookupList;
	}
	
	/*
	 * Method that returns a disabled form item record text.
	 */	
	private TextItem getEmptyFormItem(){
		// A disabled 1x1 item makes the cell look uneditable while the row as a whole is still in
		// edit mode.
		TextItem textItem = new TextItem();
		textItem.setShowHint(false);
		textItem.setShowHintInField(false);
		textItem.setDisabled(true);
		textItem.setHeight(1);
		textItem.setWidth(1);
		
		return textItem;
	}

	/**
	 * This method lazily creates and returns the Program List Select Item.
	 *  
	 * @return  programListSelectItem: selectItem object
	 */
	
	private SelectItem getProgramListSelectItem(){		
		
		if (programListSelectItem == null) {
					
			// The program data source is given the application event bus together with the admin
			// business service.
			EventBus eventBus =  Application.getInstance().getEventBus();

			programListDS = new ProgramListDS(BusinessServiceFactory.getAdminBusinessService(), eventBus);
			
			ListGridField activeField = new ListGridField("activeCode", "Active");
			activeField.setHidden(true);
			activeField.setCanHide(false);
			
			ListGridField idField = new ListGridField("programCode", "Id");
			idField.setHidden(true);
			idField.setWidth(60);
			
			ListGridField nameField = new ListGridField("programName", "Name");
			nameField.setWidth(200);
			nameField.setCanHide(false);
			
			programListSelectItem = new SelectItem();
			// The active and code columns are hidden but kept in the pick list fields, so only the
			// program name shows.
			programListSelectItem.setPickListFields(activeField, idField, nameField);
			programListSelectItem.setPickListWidth(220);
			// The cell stores programCode and displays programName; the formatter later maps the
			// stored code back through the program map.
			programListSelectItem.setValueField("programCode");
			programListSelectItem.setDisplayField("programName");
			programListSelectItem.setAllowEmptyValue(false);
			programListSelectItem.setOptionDataSource(programListDS);
		     // As with the other cached pickers, this asks the data source for active programs
		     // only.
		     programListSelectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {
		            public Criteria getCriteria (FormItemFunctionContext itemContext) {
		                Criteria crit = new Criteria();
		                crit.addCriteria("activeCode", "Y");
		                return crit;
		            }
		        });
		}
		
		return programListSelectItem;
	}
	
	/**
	 * This method lazily creates and returns the Risk List Select Item.
	 *  
	 * @return  riskListSelectItem: selectItem object
	 */
	
	private SelectItem getRiskListSelectItem(){		
		
		if (riskListSelectItem == null) {
					
			Application.getInstance().getDataSourceFactory();
			EventBus eventBus =  Application.getInstance().getEventBus();

			// Built only once, since this whole block runs only while riskListSelectItem is still
			// null.
			riskListDS = new RiskListDS(BusinessServiceFactory.getAdminBusinessService(), eventBus);
			
			ListGridField activeField = new ListGridField("activeCode", "Active");
			activeField.setCanHide(false);
			activeField.setHidden(true);
			
			ListGridField idField = new ListGridField("riskId", "Unique id");
			idField.setHidden(true);
			idField.setCanHide(false);
			
			ListGridField riskLevelIdField = new ListGridField("riskCode", "Id");
			riskLevelIdField.setWidth(25);
			riskLevelIdField.setHidden(true);
			
			ListGridField descriptionField = new ListGridField("riskDescription", "Description");
			descriptionField.setWidth(145);
			descriptionField.setCanHide(false);
			
			ListGridField typeField = new ListGridField("riskTypeDescription", "Type");
			typeField.setWidth(177);
			
			ListGridField sourceField = new ListGridField("riskSourceDescription", "Source");
			sourceField.setWidth(96);
			
			riskListSelectItem = new SelectItem();
			// Only the description, type and source columns are visible. Their widths of 145, 177
			// and 96 add up to the 418-pixel pick list width.
			riskListSelectItem.setPickListFields(activeField, idField, riskLevelIdField,  descriptionField, typeField, sourceField);
			riskListSelectItem.setPickListWidth(418);
			// riskId, not riskCode, is the value stored in the cell, and it is the key the
			// formatter looks up in the risk map.
			riskListSelectItem.setValueField("riskId");
			riskListSelectItem.setDisplayField("riskDescription");
			riskListSelectItem.setAllowEmptyValue(false);
			riskListSelectItem.setOptionDataSource(riskListDS);
		     riskListSelectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {
		            public Criteria getCriteria (FormItemFunctionContext itemContext) {
		                Criteria crit = new Criteria();
		                crit.addCriteria("activeCode", "Y");
		                return crit;
		            }
		        });
		}
		
		return riskListSelectItem;
	}
	
	/**
	 * This method lazily creates and returns the Reminder Type List Select Item.
	 *  
	 * @return  reminderTypeListSelectItem: selectItem object
	 */
	
	private SelectItem getReminderTypeListSelectItem(){		
		
		if (reminderTypeListSelectItem == null) {
					
			EventBus eventBus =  Application.getInstance().getEventBus();

			// ReminderTypeListDS comes from the shared common client data package, unlike the
			// program and risk data sources.
			reminderTypeListDS = new ReminderTypeListDS(BusinessServiceFactory.getAdminBusinessService(), eventBus);
			
			ListGridField activeField = new ListGridField("activeCode", "Active");
			activeField.setHidden(true);
			activeField.setCanHide(false);
			
			ListGridField idField = new ListGridField("reminderType", "Id");
			idField.setHidden(true);
			idField.setCanHide(false);
			
			ListGridField descriptionField = new ListGridField("reminderTypeDescription", "Description");
			// The visible columns are 283 and 118 pixels wide, 401 in total, inside a 418-pixel
			// pick list.
			descriptionField.setWidth(283);
			descriptionField.setCanHide(false);
			
			ListGridField isForInterventionField = new ListGridField("reminderIntervention", "Is Intervention Type");
			isForInterventionField.setWidth(118);
			isForInterventionField.setAlign(Alignment.CENTER);
			
			reminderTypeListSelectItem = new SelectItem();
			reminderTypeListSelectItem.setPickListFields(activeField, idField, descriptionField, isForInterventionField);
			reminderTypeListSelectItem.setPickListWidth(418);
			// The cell stores the reminderType code, which the formatter resolves through the
			// window's reminder type map.
			reminderTypeListSelectItem.setValueField("reminderType");
			reminderTypeListSelectItem.setDisplayField("reminderTypeDescription");
			reminderTypeListSelectItem.setAllowEmptyValue(false);
			reminderTypeListSelectItem.setOptionDataSource(reminderTypeListDS);
		     // Inactive reminder types are left out of the pick list by the activeCode "Y"
		     // criteria.
		     reminderTypeListSelectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {
		            public Criteria getCriteria (FormItemFunctionContext itemContext) {
		                Criteria crit = new Criteria();
		                crit.addCriteria("activeCode", "Y");
		                return crit;
		            }
		        });
		}
		
		return reminderTypeListSelectItem;
	}
}
