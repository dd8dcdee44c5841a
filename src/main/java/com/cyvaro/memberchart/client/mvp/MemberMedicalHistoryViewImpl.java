package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.shared.service.action.CheckConditionHasModuleRequest;
import com.cyvaro.memberchart.client.callback.DetermineIfConditionHasModuleAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberConditionDS;
import com.cyvaro.memberchart.client.datasource.MemberDiagnosisDS;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConditionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalHistoryProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.DataArrivedEvent;
import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * View for a member's medical history: a condition list with an optional add row above it, and a
 * read-only diagnosis list. Each instance takes the next value of a static counter as its index.
 */
public class MemberMedicalHistoryViewImpl extends AbstractView<MemberMedicalHistoryPresenter> implements MemberMedicalHistoryView, Constants
{
	
	private static int instanceIndex = 0;

	private static final int CONDITION_LAYOUT_HEIGHT = 20;

	private static final String TITLE_CONDITION = "Conditions:";
	private static final String TITLE_DIAGNOSIS = "Diagnosis:";

	private static final boolean DEFAULT_CONFIRMED = true;
	private static final boolean DEFAULT_DENIED = false;
	private static final String DEFAULT_SOURCE = "ZMEMBER";

	 private boolean userCanEditMedicalHistory;
	 private boolean userCanAddMedicalHistory;
	
	private HashMap<String, Object> _fieldLookupByName;

	private VLayout _basePanel;
	
	private ComboBoxItem    _conditionPicker;    //Condition Picker to add a condition

	private ToolStripButton _addButton;          //Button to handle adding condition to ListGrid

	private MemberConditionListGrid _conditionListGrid; //MemberConditionList table

	private MemberDiagnosisListGrid _diagnosisListGrid; //MemberDiagnosisList table

	private String _memberID;					
	
	private LinkedHashMap<String,String> _conditionData  = new LinkedHashMap<String,String>();

	public MemberMedicalHistoryViewImpl(MemberConditionDS memberConditionDS, MemberDiagnosisDS memberDiagnosisDS)
	{
		// Pre-increment, so the first view gets index 1. The counter is static and is never reset.
		super(++instanceIndex);
		
		_conditionListGrid = new MemberConditionListGrid(getAutomationID(MemberMedicalHistoryView.ControlType.CONDITION_LIST), memberConditionDS);
		_conditionListGrid.setHeight100();
		_conditionListGrid.setBorder("1px solid #ccc");
		
		//Upon completion of building MemberListGrid update the conditionPicker's value map
		_conditionListGrid.manageHandler
		(
			_conditionListGrid.addDataArrivedHandler
			(
				new DataArrivedHandler()
				{
					@Override
					public void onDataArrived(DataArrivedEvent event)
					{
						// Each time condition rows arrive, codes already on the member are taken
						// out of the picker, so one condition cannot be added twice.
						updateConditionPicker();
					}
				}
			)
		);
		
		_diagnosisListGrid = new MemberDiagnosisListGrid(getAutomationID(MemberMedicalHistoryView.ControlType.DIAGNOSIS_LIST), memberDiagnosisDS);
		_diagnosisListGrid.setHeight100();
		_diagnosisListGrid.setBorder("1px solid #ccc");
		
		// The picker is built here and not in layout(), because initializeUiFieldMap may put it in
		// the field map before any layout has happened.
		configConditionPicker();
	}
    
	//return _basePanel
	@Override
	public Widget asWidget()
	{
		return _basePanel;
	}

	//set MemberMedicalHistoryPresenter
	@Override
	public void setPresenter(MemberMedicalHistoryPresenter MemberMedicalHistoryPresenter)
	{
		presenter = MemberMedicalHistoryPresenter;

		// This reads the member id from the presenter, so it has to come after the presenter field
		// is assigned.
		_memberID = getPresenter().getMemberId();
	}
	
	@Override
	public String getMemberID()
	{
		return _memberID;
	}

	
	private Integer getUserID()
	{
		// Assumes the cache holds a UserProfile under "userProfile". If it does not, this throws.
		return((UserProfile)CacheManager.getInstance().get("userProfile")).getUserId();
	}

	@Override
	public String getUserName()
	{
		return((UserProfile)CacheManager.getInstance().get("userProfile")).getFullName();
	}
	
	//Layout the panel using two sectionStacks : Condition & Diagnosis
	@Override
	public void layout()
	{
		// A new base panel is created on every call, so the panel from an earlier layout is no
		// longer returned by asWidget.
		configBasePanel();
		
		// CONDITION LIST
		VLayout conditionLayout = new VLayout();
		conditionLayout.setWidth100();
		conditionLayout.setHeight100();
		conditionLayout.setMargin(10);
		
			SectionStack sectionConditionStack = new SectionStack();
			sectionConditionStack.setHeight100();
			sectionConditionStack.setWidth100();
			sectionConditionStack.setBorder("1px solid white");

				SectionStackSection sectionCondition = new SectionStackSection(TITLE_CONDITION);
				sectionCondition.setCanCollapse(false);
				sectionCondition.setExpanded(true);
				sectionCondition.setAttribute("border", "1px solid #ccc");
				sectionCondition.setItems(_conditionListGrid);

			sectionConditionStack.setSections(sectionCondition);

		// only the user with the rights has access to the add condition panel
		if (userCanAddMedicalHistory)
		{	conditionLayout.addMember(createConditionForm());
		}

		// The add row goes in before the condition stack so that it sits above the list.
		conditionLayout.addMember(sectionConditionStack);
		
		
		// DIAGNOSIS LIST
		VLayout diagnosisLayout = new VLayout();
		diagnosisLayout.setWidth100();
		diagnosisLayout.setHeight100();
		diagnosisLayout.setMargin(10);
		
			SectionStack sectionDiagnosisStack = new SectionStack();
			sectionDiagnosisStack.setHeight100();
			sectionDiagnosisStack.setWidth100();
			sectionDiagnosisStack.setBorder("1px solid white");

				SectionStackSection sectionDiagnosis = new SectionStackSection(TITLE_DIAGNOSIS);
				sectionDiagnosis.setCanCollapse(false);
				sectionDiagnosis.setExpanded(true);
				sectionDiagnosis.setAttribute("border", "1px solid #ccc");
				sectionDiagnosis.setItems(_diagnosisListGrid);

			sectionDiagnosisStack.setSections(sectionDiagnosis);

		diagnosisLayout.addMember(sectionDiagnosisStack);
		
		_basePanel.addMember(conditionLayout);
		_basePanel.addMember(diagnosisLayout);

		// only users with edit rights can edit the condition list
		_conditionListGrid.setCanEdit(userCanEditMedicalHistory);
	}


	//Form that holds ConditionPicker and Add Button
	private HLayout createConditionForm()
	{
	
		// The add button is created only here, so it stays null for users without add rights.
		configConditionAddButton();

		// The only field on this form is the select list. The reason
			// the select list (ComboBoxItem) is on a form and not just in the HLayout is because
			// the text label can extend beyond the width of the widget and be cut off. The Layout on
			// the select list must be controlled by the Form.
		DynamicForm form = new DynamicForm();
		form.setID(getAutomationID("MemberConditionForm"));
		form.setWidth100();
		form.setNumCols(1);
		form.setHeight(CONDITION_LAYOUT_HEIGHT);
		form.setColWidths("*");
		form.setItems(_conditionPicker);
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setAlign(Alignment.LEFT);

		HLayout left = new HLayout();
		left.setHeight(CONDITION_LAYOUT_HEIGHT);
		left.addMember(form);

		VLayout right = new VLayout();
		right.addMember(_addButton);
		// Twice the row height, bottom-aligned, so the button lines up with the combo box rather
		// than its title, which sits on top.
		right.setHeight(2 * CONDITION_LAYOUT_HEIGHT);
		right.setAlign(VerticalAlignment.BOTTOM);
		right.setLayoutAlign(VerticalAlignment.BOTTOM);

		HLayout conditionRow = new HLayout();
		conditionRow.setHeight(CONDITION_LAYOUT_HEIGHT);
		conditionRow.addMember(left);
		conditionRow.addMember(right);

		return conditionRow;
	}

	/*
	 * ComboBoxField to select a condition.
	 */
	private void configConditionPicker()
	{
		_conditionPicker = new ComboBoxItem(getAutomationID(MemberMedicalHistoryView.ControlType.CONDITION_NAME), "Condition Name");		// Set the field to not save values.
		_conditionPicker.setShouldSaveValue(false);
		_conditionPicker.setWidth("*");
		// Only codes in the value map can be picked; typed text is not accepted as a new value.
		_conditionPicker.setAddUnknownValues(false);
		_conditionPicker.setEmptyDisplayValue("Select...");
	}

	/*
	 * Add button to add a condition to the datasource.
	 */
	private void configConditionAddButton()
	{
		String addIconPath = "icons/16/add.png";
		_addButton = new ToolStripButton("Add", addIconPath);
		_addButton.setID(getAutomationID(MemberMedicalHistoryView.ControlType.ADD_CONDITION_BUTTON));

		ClickHandler addContactClickHandler = new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				//get the currently selected code
				String conditionCode = _conditionPicker.getValueAsString();

				// if nothing is selected prevent a condition from being added
				if(conditionCode == null || "     ".equals(conditionCode) || "".equals(conditionCode))
				{
					SC.say("No Condition To Add", "Select a Condition first");
					_conditionPicker.focusInItem();
					return;
				}

				// Determine if the condition being added has a module
				CheckConditionHasModuleRequest request = new CheckConditionHasModuleRequest(DetermineIfConditionHasModuleAsyncCallback.class.getName());
				request.setconditionCode(conditionCode);
					
				// The condition is not added here. The callback decides whether it has a module
				// and then calls back into addCondition.
				BusinessServiceFactory.getAdminBusinessService().execute
				(
					request,
						new DetermineIfConditionHasModuleAsyncCallback
						(
							getPresenter().getView(),
							request,
							true,
							false,
						BusinessServiceType.ADMIN
						)
				);
			}

		};

		_addButton.addClickHandler(addContactClickHandler);
	}
	
	/*
	 * Configure the base widget for rendering
	 */
	private void configBasePanel()
	{
		_basePanel = new VLayout();
		_basePanel.setWidth100();
		_basePanel.setHeight100();
	}

	/*
	 * Get the automationID from the controlType
	 */
	private String getAutomationID(MemberMedicalHistoryView.ControlType control)
	{
		return getAutomationID(control.getName());
	}

	/*
	 * Returns the automationID of the widget (usually the parent container)
	 * of MemberMedicalHistoryViewImpl
	 */
	 @Override
	 public String getAutomationID()
	 {
	 	return super.getAutomationID("MemberMedicalHistory");
	 }

	 //Get RootCanvas, return _basePanel
	 @Override
	 public Canvas getRootCanvas()
	 {
	 	return _basePanel;
	 }

	 @Override
 	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList)
	 {
		// required fields not currently required for MemberMedicalHistory
		 initializeUiFieldMap();
	 }
	

	@Override
	protected void initializeUiFieldMap()
	{
		
		// The map is built once. Widgets created later, such as the add button after a layout, are
		// not picked up.
		if(null == _fieldLookupByName)
		{
			_fieldLookupByName = new HashMap<String, Object>();

			_fieldLookupByName.put(ControlType.CONDITION_NAME.getColumnName(), 
			_conditionPicker);

			// The value is null here if no layout with add rights has run yet.
			_fieldLookupByName.put(ControlType.ADD_CONDITION_BUTTON.getColumnName(),
			_addButton);

			_fieldLookupByName.put(ControlType.CONDITION_LIST.getColumnName(),
			_conditionListGrid);
		}
	}
	
	public HashMap<String, Object> getfieldLookupByName()
	{
		return _fieldLookupByName;
	}
	
	@Override
	public void setProfile(MemberMedicalHistoryProfileDTO profile)
	{
		//populate _conditionData map uses conditions that are selectable & active
		if(profile.getConditionList() != null)
		{
			// The placeholder is keyed by five spaces so the add handler can tell it apart from a
			// real code.
			_conditionData.put("     ", "Select...");
			
			for(ConditionLookupDTO condition : profile.getConditionList())
			{
				// only show if they are selectable/modifiable by the end-user
				if( "Y".equals(condition.getSelectable()) &&
					"Y".equals(condition.getActiveCode()))
				{
					_conditionData.put(condition.getConditionCode(), condition.getDescription());
				}
			}
		}
		
		//set value map for ConditionPicker 
		setConditionPickerValueMap(_conditionData);
	}
	
	// Removes the condition codes already in the condition list
		// from the selection list.
		@Override
		public void updateConditionPicker()
		{
			for(ListGridRecord memberConditionRecord : _conditionListGrid.getRecords())
			{
				// Removals are permanent: a condition taken off the member's list does not come
				// back into the picker until setProfile runs again.
				_conditionData.remove(memberConditionRecord.getAttribute("conditionCode"));
			}
			
			setConditionPickerValueMap(_conditionData);
		}
	
	//method to toggle editing of the condition list
	@Override
	public void setEditMode(boolean canEdit)
	{
		_conditionListGrid.setEditMode(canEdit);
	}
	
	@Override
	public void showError(String message)
	{
		SC.say("Validation Error", message);
	}
	
	@Override
	public String getAutomationIdPrefix()
	{
		return "MemberMedicalHistory";
	}
	
	@Override
	public String getConditionPickerNameItemValue()
	{
		return _conditionPicker.getValueAsString();
	}

	@Override
	public void setConditionPickerNameDisplayValue(String dropDownEmptyValue)
	{
		_conditionPicker.setValue(dropDownEmptyValue);
	}

	@Override
	public void setConditionPickerValueMap(LinkedHashMap<String, String> valueMap)
	{
		_conditionPicker.setValueMap(
			DropDownValueSorter.sort(valueMap));
	}

	// method to add condition (called back once it is known whether the condition has a module)
	@Override
	public void addCondition(Boolean hasModule)
	{
		//get values for the condition to be added
		String conditionCode = _conditionPicker.getValueAsString();
		// The display text, not the code, is stored as the condition name on the new row.
		String conditionName = _conditionPicker.getDisplayValue();
		
		_conditionListGrid.addCondition(
				_memberID, 
				conditionName, 
				conditionCode, 
				DEFAULT_CONFIRMED, 
				DEFAULT_DENIED, 
				DEFAULT_SOURCE, 
				getUserID(),
				hasModule);
		//clear the _conditionPicker 
		_conditionPicker.setValue("     ");
	}
	

	@Override
	public void setUserCanEditMedicalHistory(boolean userCanEditMedicalHistory)
	{
		this.userCanEditMedicalHistory = userCanEditMedicalHistory;
		
	}

	@Override
	public boolean getUserCanEditMedicalHistory()
	{
		return userCanEditMedicalHistory;
		
	}

	@Override
	public void setUserCanAddMedicalHistory(boolean userCanAddMedicalHistory)
	{
		this.userCanAddMedicalHistory = userCanAddMedicalHistory;
		
	}

	@Override
	public boolean getUserCanAddMedicalHistory()
	{
		return userCanAddMedicalHistory;

	}

}
