/*
 * Shows a worklist's chosen exclusion criteria in a single-select grid. Each row names one
 * criterion and lets the user edit its value and, where it applies, a from and to date. The
 * constructor builds five columns and adds a cell formatter that turns stored codes into readable
 * text. It then installs an editor customizer that chooses, from the row's criteria id, which form
 * item edits each cell. Both read lookup maps or the profile from the owning window, which they
 * cast to WorklistSearchBuilderTabView. The program and reminder type pickers are built once and
 * reused, while the other value pickers are rebuilt on each edit.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.data.ReminderTypeListDS;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.LookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.types.WorklistExclusionCriteriaType;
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

/**
 * Rows are expected to be WorklistCriteriaRecord instances, because the editor customizer casts
 * every edited record to that type.
 */
public class SelectedWorklistExclusionCriteriaListGrid  extends ListGrid {

	/**
	 * Owning window. It is cast to WorklistSearchBuilderTabView whenever a value is formatted or
	 * the value column is edited.
	 */
	private AbstractWindow currentWindow;
    /**
     * Also used as this grid's widget ID, so it must be unique among live widgets.
     */
    private String automationId;
    /**
     * Holds the most recently built value picker for case type, case status, reminder status,
     * yes/no and phone criteria. Each such edit replaces it with a new item, so it is not reused
     * between edits.
     */
    private SelectItem valueSelectItem = new SelectItem();
    /**
     * Created together with the program picker the first time a program row is edited, then kept.
     */
    private ProgramListDS programListDS;
    /**
     * Lazily built program picker, shared by every program row edit after the first.
     */
    private SelectItem programListSelectItem;
	/**
	 * Created together with the reminder type picker on first use, then kept.
	 */
	private ReminderTypeListDS reminderTypeListDS;
    /**
     * Lazily built reminder type picker, shared by REMINDER_TYPE and REMINDER_BY_DATE rows.
     */
    private SelectItem reminderTypeListSelectItem;

    public SelectedWorklistExclusionCriteriaListGrid(AbstractWindow window, String automationId) {
    	
		this.automationId = automationId;

        this.setID(this.automationId);
        this.setWidth100();
        this.setHeight100();
        this.setBorder("0px");
        this.setShowAllRecords(true);
        this.setCellHeight(22);
        this.setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);
        this.setAutoFitFieldWidths(true);
        this.setAutoFitFieldsFillViewport(true);
        // The value column takes any width left over after the other columns are fitted. With
        // wrapped cells and variable row heights, long descriptions wrap onto taller rows instead
        // of being cut off.
        this.setAutoFitExpandField("inclusionCriteriaValue");
        this.setFixedRecordHeights(false);
        this.setWrapCells(true);
        this.setShowFilterEditor(false);
        
        // Only one row can be selected at a time, shown by row style. Dragging, dropping,
        // grouping, reordering, resizing and multi-sort are all turned off, so the columns stay as
        // built.
        this.setSelectionAppearance(SelectionAppearance.ROW_STYLE);
        this.setSelectionType(SelectionStyle.SINGLE);
        this.setCanAcceptDrop(false);
        this.setCanAutoFitFields(false);
        this.setCanDrag(false);
        this.setCanDrop(false);
        this.setCanFreezeFields(false);
        this.setCanGroupBy(false);
        this.setCanMultiSort(false);
        this.setCanReorderFields(false);
        this.setCanResizeFields(false);
        this.currentWindow = window;
        
        // Hidden id column. The "inclusionCriteria" field names are the names the editor
        // customizer switches on, so renaming a field here means renaming it there too.
        ListGridField exclusionIdField = new ListGridField("inclusionCriteriaId", " ", 20);
        exclusionIdField.setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);
        exclusionIdField.setCanEdit(false);
        exclusionIdField.setCanHide(false);
        exclusionIdField.setCanGroupBy(false);
        exclusionIdField.setCanSort(false);
        exclusionIdField.setHidden(true);
        
        // The criterion name is read-only; only the value and date columns can be edited.
        ListGridField exclusionNameField = new ListGridField("inclusionCriteriaName", "Criteria", 155);
        exclusionNameField.setAutoFitWidthApproach(AutoFitWidthApproach.VALUE);
        exclusionNameField.setCanEdit(false);
        exclusionNameField.setCanHide(false);
        exclusionNameField.setCanGroupBy(false);
        exclusionNameField.setCanReorder(false);
        
        ListGridField exclusionValueField = new ListGridField("inclusionCriteriaValue", "Value");
        exclusionValueField.setAutoFitWidthApproach(AutoFitWidthApproach.VALUE);
        exclusionValueField.setCanEdit(true);
        exclusionValueField.setCanHide(false);
        exclusionValueField.setCanGroupBy(false);
        exclusionValueField.setCanSort(false);
        exclusionValueField.setCanReorder(false);
        
        
        // Stored values are codes, and this formatter maps them to readable text by criterion
        // type. For example, a CASE_TYPE row looks up its code in the view's case type map through
        // ValueHelper.
        exclusionValueField.setCellFormatter(new CellFormatter() {
			
			@Override
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				// Empty cells show nothing rather than the text null.
				if (value == null)
				{
					return "";
				}
				
				// Rows of any other record type show blank.
				if (record instanceof WorklistCriteriaRecord)
				{
			
					WorklistCriteriaRecord criteriaRecord = (WorklistCriteriaRecord)record;
					// The criteria id picks the lookup below. A row with a null id would throw on
					// the first equals call.
					String id = criteriaRecord.getCriteriaId();
					WorklistSearchBuilderTabView view = (WorklistSearchBuilderTabView)currentWindow;
				
					if (id.equals(WorklistExclusionCriteriaType.CASE_TYPE.getKey()))
					{
						return ValueHelper.getDescriptionFromMap((String)value, view.getCaseTypeMap());
					}
					else if (id.equals(WorklistExclusionCriteriaType.CASE_STATUS.getKey()))
					{
						return ValueHelper.getDescriptionFromMap((String)value, view.getCaseStatusMap());
					}
					else if (id.equals(WorklistExclusionCriteriaType.REMINDER_BY_DATE.getKey()))
					{
						return ValueHelper.getDescriptionFromMap((String)value, view.getReminderTypeMap());
					}
					else if (id.equals(WorklistExclusionCriteriaType.REMINDER_TYPE.getKey()))
					{
						return ValueHelper.getDescriptionFromMap((String)value, view.getReminderTypeMap());
					}
					else if (id.equals(WorklistExclusionCriteriaType.REMINDER_STATUS.getKey()))
					{
						return ValueHelper.getDescriptionFromMap((String)value, view.getReminderStatusMap());
					}
					else if (id.equals(WorklistExclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey()) ||
							 id.equals(WorklistExclusionCriteriaType.HAS_OPEN_CASES.getKey()) ||
							 id.equals(WorklistExclusionCriteriaType.IS_DECEASED.getKey()))
					{
						return (String)value;
					}
					else if (id.equals(WorklistExclusionCriteriaType.PROGRAM.getKey()))
					{
						return ValueHelper.getDescriptionFromMap((String)value, view.getProgramMap());
					}
					else if (id.equals(WorklistExclusionCriteriaType.HAS_PHONE_NUMBER.getKey()))
					{
						// Phone criteria store one of two fixed keys. Any other value drops
						// through to the blank return at the end.
						String idValue = (String)value;
						if (idValue.equals("NoActiveRecords"))
						{
							return Constants.NO_ACTIVE_MEMBER_PHONE_RECORDS_EXIST_DESC;
						}
						else if (idValue.equals("NoRecords"))
						{
							return Constants.NO_MEMBER_PHONE_RECORDS_EXIST_DESC;
						}
					}
				}
				// Reached for unknown criteria ids and for unmatched phone values.
				return "";
			}
		});
        
        // The from date is edited with a DateItem by default. The customizer swaps in a disabled
        // placeholder for criteria that take no date range.
        ListGridField exclusionFromField = new ListGridField("inclusionCriteriaFromDate", "From Date", 80);
        exclusionFromField.setAutoFitWidthApproach(AutoFitWidthApproach.VALUE);
        DateItem fromDateItem = new DateItem();
        exclusionFromField.setEditorType(fromDateItem);
        exclusionFromField.setCanEdit(true);
        exclusionFromField.setCanHide(false);
        exclusionFromField.setCanGroupBy(false);
        exclusionFromField.setAlign(Alignment.CENTER);
        exclusionFromField.setCanSort(false);
        exclusionFromField.setCanReorder(false);
        
        ListGridField exclusionToField = new ListGridField("inclusionCriteriaToDate", "To Date", 80);
        exclusionToField.setAutoFitWidthApproach(AutoFitWidthApproach.VALUE);
        DateItem toDateItem = new DateItem();
        exclusionToField.setEditorType(toDateItem);
        exclusionToField.setCanEdit(true);
        exclusionToField.setCanHide(false);
        exclusionToField.setCanGroupBy(false);
        exclusionToField.setAlign(Alignment.CENTER);
        exclusionToField.setCanSort(false);
        exclusionToField.setCanReorder(false);

        // Column order here is the display order; the id column stays hidden.
        this.setFields(new ListGridField[] {exclusionIdField, exclusionNameField, exclusionValueField, exclusionFromField, exclusionToField});
        this.setSelectionType(SelectionStyle.SINGLE);
        
        this.setupEditorCustomizer();
        
        // Editing starts on double-click, so a single click only selects the row.
        this.setEditEvent(ListGridEditEvent.DOUBLECLICK);
    }
    
    /**
     * Registers the callback that chooses each cell's editor when editing starts, based on the
     * edited column and the row's criteria id.
     */
    private void setupEditorCustomizer()
    {

    	this.setEditorCustomizer(new ListGridEditorCustomizer() {

    	@Override
    	public FormItem getEditor(ListGridEditorContext context) {

    		ListGridField field = context.getEditField();
    		// Any edited row that is not a WorklistCriteriaRecord throws a ClassCastException
    		// here.
    		WorklistCriteriaRecord record = (WorklistCriteriaRecord)context.getEditedRecord();
    		String id = record.getCriteriaId();

    		final String fieldName = field.getName();
    		if (fieldName.equals("inclusionCriteriaValue"))
    		{
    			WorklistSearchBuilderTabView view = (WorklistSearchBuilderTabView)currentWindow;
    			if (id.equals(WorklistExclusionCriteriaType.CASE_TYPE.getKey()))
    			{
    				// A new item is built each time. The profile's case types are converted to
    				// LookupDTO rows, loaded sorted into the item, and configureSelectItem then
    				// limits the list to active entries.
    				valueSelectItem = new SelectItem();
    				ControlItemSortHelper.setListGridFieldToSortedDsFromArrayListWithActiveCode(valueSelectItem, getCaseTypeLookupList(view.getProfile().getCaseTypeList()), null);
    				configureSelectItem(valueSelectItem);
    				return valueSelectItem;
    			}
    			else if (id.equals(WorklistExclusionCriteriaType.CASE_STATUS.getKey()))
    			{
    				valueSelectItem = new SelectItem();
    				ControlItemSortHelper.setListGridFieldToSortedDsFromArrayListWithActiveCode(valueSelectItem, getCaseStatusLookupList(view.getProfile().getCaseStatusList()), null);
    				configureSelectItem(valueSelectItem);
    				return valueSelectItem;
    			}
	            else if (id.equals(WorklistExclusionCriteriaType.REMINDER_TYPE.getKey()) ||
	            		 id.equals(WorklistExclusionCriteriaType.REMINDER_BY_DATE.getKey()))
	            {

	            	// Both reminder criteria get the cached reminder type picker, which is backed
	            	// by its own data source.
	            	return getReminderTypeListSelectItem();
	            }
    			else if (id.equals(WorklistExclusionCriteriaType.REMINDER_STATUS.getKey()))
    			{
    				valueSelectItem = new SelectItem();
    				ControlItemSortHelper.setListGridFieldToSortedDsFromArrayListWithActiveCode(valueSelectItem, getReminderStatusLookupList(view.getProfile().getReminderStatusList()), null);
    				configureSelectItem(valueSelectItem);
    				return valueSelectItem;
    			}
    			else if (id.equals(WorklistExclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey()) || 
    					 id.equals(WorklistExclusionCriteriaType.HAS_OPEN_CASES.getKey()) || 
    					 id.equals(WorklistExclusionCriteriaType.IS_DECEASED.getKey()))
    			{
    				// Keys equal labels, so the stored value is the word Yes or No, which the
    				// formatter shows as is. This item skips configureSelectItem, so no
    				// active-code filter or id and description fields are set on it.
    				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

    				map.put("Yes","Yes");
    				map.put("No","No");
    				
    				valueSelectItem = new SelectItem();
    				ControlItemSortHelper.setSelectItemToSortedDsFromMap(valueSelectItem, map);
    				return valueSelectItem;
    			}
    			else if (id.equals(WorklistExclusionCriteriaType.HAS_PHONE_NUMBER.getKey()))
    			{
    				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

    				// Keys are the stored codes that the formatter matches on, and the labels pass
    				// through TerminologyHelper.
    				map.put("NoRecords",TerminologyHelper.adjustForTerminology(Constants.NO_MEMBER_PHONE_RECORDS_EXIST_DESC));
    				map.put("NoActiveRecords",TerminologyHelper.adjustForTerminology(Constants.NO_ACTIVE_MEMBER_PHONE_RECORDS_EXIST_DESC));
    				
    				valueSelectItem = new SelectItem();
    				ControlItemSortHelper.setSelectItemToSortedDsFromMap(valueSelectItem, map);
    				return valueSelectItem;
    			}
    			else if (id.equals(WorklistExclusionCriteriaType.PROGRAM.getKey()))
    			{
					return getProgramListSelectItem();
    			}
    		}
    		else if (fieldName.equals("inclusionCriteriaFromDate"))
    		{
				// None of the listed criteria has a date range, so their date cell gets a disabled
				// placeholder. REMINDER_BY_DATE is not listed, so it keeps the DateItem.
				if (id.equals(WorklistExclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey()) ||
					id.equals(WorklistExclusionCriteriaType.CASE_STATUS.getKey()) ||
					id.equals(WorklistExclusionCriteriaType.CASE_TYPE.getKey()) ||
					id.equals(WorklistExclusionCriteriaType.REMINDER_TYPE.getKey()) ||
					id.equals(WorklistExclusionCriteriaType.REMINDER_STATUS.getKey()) ||
					id.equals(WorklistExclusionCriteriaType.HAS_OPEN_CASES.getKey()) ||
					id.equals(WorklistExclusionCriteriaType.HAS_PHONE_NUMBER.getKey()) ||
					id.equals(WorklistExclusionCriteriaType.IS_DECEASED.getKey()) ||
					id.equals(WorklistExclusionCriteriaType.PROGRAM.getKey()))
				{
					return getEmptyFormItem();
				}
    		
    		}
    		else if (fieldName.equals("inclusionCriteriaToDate"))
    		{
    			// Same list as for the from date, so both date cells of a row behave alike; a
    			// change to one list should be made to the other.
    			if (id.equals(WorklistExclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey()) ||
    				id.equals(WorklistExclusionCriteriaType.CASE_STATUS.getKey()) ||
    				id.equals(WorklistExclusionCriteriaType.CASE_TYPE.getKey()) ||
    				id.equals(WorklistExclusionCriteriaType.REMINDER_TYPE.getKey()) ||
    				id.equals(WorklistExclusionCriteriaType.REMINDER_STATUS.getKey()) ||
    				id.equals(WorklistExclusionCriteriaType.HAS_OPEN_CASES.getKey()) ||
    				id.equals(WorklistExclusionCriteriaType.HAS_PHONE_NUMBER.getKey()) ||
    				id.equals(WorklistExclusionCriteriaType.IS_DECEASED.getKey()) ||
    				id.equals(WorklistExclusionCriteriaType.PROGRAM.getKey()))
    			{
    				return getEmptyFormItem();
    			}
    		
    		}

    		// Every other case, including an unknown criteria id in the value column, falls back
    		// to the column's own editor.
    		return context.getDefaultProperties();
    	}
    	});
    }
    
    /**
     * Points a lookup picker at the id and description values of the LookupDTO rows and shows only
     * rows whose activeCode is Y.
     */
    private void configureSelectItem(SelectItem selectItem) {
    	
		// The user cannot keep a typed value that is not in the list.
		selectItem.setAddUnknownValues(false);
		selectItem.setValueField("id");
		selectItem.setDisplayField("description");
		selectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {
			@Override    		
			public Criteria getCriteria(FormItemFunctionContext itemContext) 
			{
				Criteria criteria = new Criteria();
				criteria.addCriteria("activeCode", "Y");    			 	
			 	return criteria;				
			}    			    		
		});    	
    }
    
    /**
     * Copies each case type into a LookupDTO keyed by its case type code, keeping the order and
     * the active code. An empty list gives an empty result, and a null list throws.
     */
    private ArrayList<LookupDTO> getCaseTypeLookupList(ArrayList<CaseTypeLookupDTO> caseTypeList)
    {
		ArrayList<LookupDTO> lookupList = new ArrayList<LookupDTO>();
		LookupDTO lookupDTO = null;
		
    	for (CaseTypeLookupDTO caseType : caseTypeList)
    	{
    		lookupDTO = new LookupDTO();
    		lookupDTO.setId((String)caseType.getId().getCaseType());
    		lookupDTO.setDescription(caseType.getDescription());
    		lookupDTO.setActiveCode(caseType.getActiveCode());
    		lookupList.add(lookupDTO);
    	}
    	
		return lookupList;
    }

    /**
     * Same shape as the case type conversion, except that the id object is cast to
     * CaseStatusLookupIdDTO to read the status code.
     */
    private ArrayList<LookupDTO> getCaseStatusLookupList(ArrayList<CaseStatusLookupDTO> caseStatusList)
    {
		ArrayList<LookupDTO> lookupList = new ArrayList<LookupDTO>();
		LookupDTO lookupDTO = null;
		
    	for (CaseStatusLookupDTO caseStatus : caseStatusList)
    	{
    		lookupDTO = new LookupDTO();
    		lookupDTO.setId((String)((CaseStatusLookupIdDTO)caseStatus.getId()).getCaseStatus());
    		lookupDTO.setDescription(caseStatus.getDescription());
    		lookupDTO.setActiveCode(caseStatus.getActiveCode());
    		lookupList.add(lookupDTO);
    	}
    	
		return lookupList;
    }
    
    /**
     * Reminder status ids are turned into strings with toString, so the stored value is that
     * string form.
     */
    private ArrayList<LookupDTO> getReminderStatusLookupList(ArrayList<ReminderStatusLookupDTO> reminderStatusList)
    {
		ArrayList<LookupDTO> lookupList = new ArrayList<LookupDTO>();
		LookupDTO lookupDTO = null;
		
    	for (ReminderStatusLookupDTO reminderStatus : reminderStatusList)
    	{
    		lookupDTO = new LookupDTO();
    		lookupDTO.setId(reminderStatus.getId().toString());
    		lookupDTO.setDescription(reminderStatus.getDescription());
    		lookupDTO.setActiveCode(reminderStatus.getActiveCode());
    		lookupList.add(lookupDTO);
    	}
    	
		return lookupList;
    }

    // Disabled, minimal editor for criteria that take no date range
    private TextItem getEmptyFormItem()
    {
		// A width and height of 1 keep the disabled item barely visible in the cell.
		TextItem textItem = new TextItem();
		textItem.setShowHint(false);
		textItem.setShowHintInField(false);
		textItem.setDisabled(true);
		textItem.setHeight(1);
		textItem.setWidth(1);
		return textItem; 	
    }
    
	/**
	 * Builds the program picker on the first call and returns the same item afterwards, so its
	 * data source is created once per grid.
	 */
	private SelectItem getProgramListSelectItem() {

		if (this.programListSelectItem == null)
		{
			EventBus eventBus = Application.getInstance().getEventBus();
			this.programListDS = new ProgramListDS(BusinessServiceFactory.getAdminBusinessService(), eventBus);

			// The active code and program code columns are hidden. The program code is the stored
			// value and the program name is what the user sees.
			ListGridField activeField = new ListGridField("activeCode", "Active");
			activeField.setHidden(true);
			activeField.setCanHide(false);
			
			ListGridField idField = new ListGridField("programCode", "Id");
			idField.setHidden(true);
			idField.setWidth(60);
			
			ListGridField nameField = new ListGridField("programName", "Name");
			nameField.setWidth(200);
			nameField.setCanHide(false);
			
			this.programListSelectItem = new SelectItem();
			this.programListSelectItem.setPickListFields(activeField, idField, nameField);
			this.programListSelectItem.setPickListWidth(220);
			this.programListSelectItem.setValueField("programCode");
			this.programListSelectItem.setDisplayField("programName");
			// No blank entry is offered, so a program row cannot be cleared through this picker.
			this.programListSelectItem.setAllowEmptyValue(false);
			this.programListSelectItem.setOptionDataSource(this.programListDS);
			// Only programs whose activeCode is Y appear in the pick list.
			this.programListSelectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {
				@Override    		
				public Criteria getCriteria(FormItemFunctionContext itemContext) 
				{
					Criteria criteria = new Criteria();
					criteria.addCriteria("activeCode", "Y");    			 	
				 	return criteria;				
				}    			    		
			});    	
		}
		
		return this.programListSelectItem;
	}

	/**
	 * Builds the reminder type picker on the first call and reuses it afterwards, the same way as
	 * the program picker.
	 */
	private SelectItem getReminderTypeListSelectItem() {

		if (this.reminderTypeListSelectItem == null)
		{
			EventBus eventBus = Application.getInstance().getEventBus();
			this.reminderTypeListDS = new ReminderTypeListDS(BusinessServiceFactory.getAdminBusinessService(), eventBus);

			ListGridField activeField = new ListGridField("activeCode", "Active");
			activeField.setHidden(true);
			activeField.setCanHide(false);
			
			// The reminder type code is the stored value and stays hidden; the description is what
			// the user sees.
			ListGridField idField = new ListGridField("reminderType", "Id");
			idField.setHidden(true);
			idField.setCanHide(false);
			
			ListGridField descriptionField = new ListGridField("reminderTypeDescription", "Description");
			descriptionField.setWidth(283);
			descriptionField.setCanHide(false);
			
			// Extra visible column showing whether a reminder type is an intervention type.
			ListGridField isForInterventionField = new ListGridField("reminderIntervention", "Is Intervention Type");
			isForInterventionField.setWidth(118);
			isForInterventionField.setAlign(Alignment.CENTER);
			
			this.reminderTypeListSelectItem = new SelectItem();
			this.reminderTypeListSelectItem.setPickListFields(activeField, idField, descriptionField, isForInterventionField);
			this.reminderTypeListSelectItem.setPickListWidth(418);
			this.reminderTypeListSelectItem.setValueField("reminderType");
			this.reminderTypeListSelectItem.setDisplayField("reminderTypeDescription");
			// No blank entry is offered, and only reminder types whose activeCode is Y are listed.
			this.reminderTypeListSelectItem.setAllowEmptyValue(false);
			this.reminderTypeListSelectItem.setOptionDataSource(this.reminderTypeListDS);
			this.reminderTypeListSelectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {
				@Override    		
				public Criteria getCriteria(FormItemFunctionContext itemContext) 
				{
					Criteria criteria = new Criteria();
					criteria.addCriteria("activeCode", "Y");    			 	
				 	return criteria;				
				}    			    		
			});    	
		}
		
		return this.reminderTypeListSelectItem;
	}

}
