/*
 * Builds and drives a SmartGWT screen for viewing, adding and editing a member's insurance
 * coverage. The screen has four form rows, a group/contact/comments block, a button row, a side
 * form holding the primary flag and two dates, and two list portlets for regular and "other"
 * coverage. The presenter supplies lookup lists, permissions, required fields and the existing
 * coverage lists. The view keeps the record being shown or built in
 * _currentMemberCoverageLookupDTO, and that record's coverage type decides which controls appear
 * and how getModelFromView fills the outgoing DTO. initializeView must run first, because every
 * control is created there. After that, setViewMode switches between VIEW, EDIT and CREATE, and
 * validate combines the field validators with duplicate checks against the presenter's lists.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.data.BenefitGroupSuggestionDS;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.common.client.mvp.handlers.LimitTextLengthOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.ValidRelativeDateValidator;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.cyvaro.memberchart.client.widget.BenefitGroupSelectItem;
import com.cyvaro.memberchart.client.widget.MemberCoverageProfilePortlet;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitCarrierLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitProductLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitRegionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitSubprogramLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelationshipTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.BlurbItem;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.SelectionChangedHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements the MemberCoverageView contract for MemberCoveragePresenter. Most public methods are
 * callbacks the presenter uses to push data, permissions and handlers into the view, or to pull
 * the edited model back out.
 */
public class MemberCoverageViewImpl extends AbstractView<MemberCoveragePresenter> implements MemberCoverageView, Constants 
{
	// *******************************************************************************************
	// Error Message Constants
	public static final String ERROR_IN_HISTORY = TerminologyHelper.adjustForTerminology("The Member Coverage values already exist in History.");
	/**
	 * validate adds this message when the current coverage matches a record in the presenter's
	 * regular coverage list. It can appear together with ERROR_IN_HISTORY.
	 */
	public static final String ERROR_EXISTS = TerminologyHelper.adjustForTerminology("The Member Coverage values already exist.");
	/**
	 * Used only in create mode when the regular validators are not active, that is while adding
	 * "other" coverage. It is raised when an existing other-coverage record has the same effective
	 * date by MemberCoverageUtil's comparison.
	 */
	public static final String ERROR_DATE_EXISTS = "Other Coverage with this Effective Date already exists.";

	// Label Constants
    public static final String ENROLL_DATE = "Enrollment Date";
    public static final String EFFECT_DATE = "Effective Date";
    public static final String PLAN = "Plan";
    public static final String PRODUCT = "Product";
    public static final String GROUP = "Group";
    
	
	// *******************************************************************************************

	// Instance counter
	private static int _instanceIndex = 0;

	// Mode of the view
	private ViewModeType _viewModeType;
	
	// *******************************************************************************************
	// View Control Booleans & Maps
	
	// Control variables
	private boolean _isInitialized;
	/**
	 * Set true only by populateFromModel. While it is false and the member is not temporary,
	 * setDisplayForControls keeps the add and edit buttons disabled and hides Save and Cancel.
	 */
	private boolean _isModelLoaded;
	/**
	 * Set through setIsTemporayMember. isAddCoverageButtonEnabled also requires it, so the Add
	 * Coverage button is offered only for temporary members.
	 */
	private boolean _isTemporaryMember;
	/**
	 * The four permission flags below are pushed in by the presenter's setters.
	 * applySecuritySettingsToButtons reads them once while initializeView builds the buttons, so
	 * they need to be set before initialization for that hiding to apply.
	 */
	private boolean userCanEditMemberCoverage;
	private boolean userCanEditOtherMemberCoverage;
	private boolean userCanAddMemberCoverage;
	private boolean userCanAddOtherMemberCoverage;
	
	// Tracks whether the required-field validators of the regular plan/product/group fields are active
	private boolean _regularMemberCoverageValitorsAreSet;

	// Code of the group chosen in the group select item
	private String _selectedCodeFromGroupSelectItem;

	// *******************************************************************************************
	// Current coverage
	private MemberCoverageLookupDTO _currentMemberCoverageLookupDTO;

	// *******************************************************************************************
	// View Controls

	// Panels
	private final VLayout _basePanelWithControls;
	/**
	 * Root canvas returned by asWidget and getRootCanvas. layout adds _basePanelWithControls to it
	 * as a child.
	 */
	private final BaseVLayoutPanel _basePanel;
	private ErrorMessagesPanel _errorMessagePanel;
	
	// Layouts
	private final HLayout _topHLayout;
	/**
	 * Holds the form rows on the left of _topHLayout. configureTopFormHLayout places the dates
	 * form to its right.
	 */
	private final VLayout _topLeftVLayout;
	
	// Rows
	private Layout _row1;
	private Layout _row2;
	private Layout _row3;
	private Layout _row4;
	private Layout _buttonsRow;
	
	// Rows contents
	private Layout _vLayoutGroupNumbers;
	private Layout _hLayoutPhoneNumbers;
	private Layout _hLayoutGroupComments;
	
	// Plan/product/group rows have two layouts for toggling between free text entry boxes or comboboxes
	private TextItem _planTextItem;
	/**
	 * Plan, product and group each have a free-text layout and a combo layout.
	 * setCoverageTypeControls shows the text one for other coverage and the combo one for regular
	 * coverage.
	 */
	private Layout _planTextLayout;
	private ComboBoxItem _planSelectItem;
	/**
	 * Only its field name is filled in, in createRow1. setRegularMemberCoverageValidators passes
	 * it to setRequiredField so the plan combo becomes required for regular coverage.
	 */
	private final RequiredFieldDTO _planSelectItemRequiredFieldDTO = new RequiredFieldDTO();
	private Layout _planSelectLayout;
	private TextItem _policyNumberItem;
	private TextItem _productTextItem;
	private Layout _productTextLayout;
	private ComboBoxItem _productSelectItem;
	private final RequiredFieldDTO _productSelectItemRequiredFieldDTO = new RequiredFieldDTO();
	private Layout _productSelectLayout;
	private TextItem _policyHolderItem;
	private ComboBoxItem _relationshipSelectItem;
	private ComboBoxItem _carrierSelectItem;
	private ComboBoxItem _regionSelectItem;
	private ComboBoxItem _subprogramSelectItem;

	private TextItem _groupTextItem;
	private Layout _groupTextLayout;
	private BenefitGroupSelectItem _groupSelectItem;
	private final RequiredFieldDTO _groupSelectItemRequiredFieldDTO = new RequiredFieldDTO();
	private Layout _groupSelectLayout;
	private TextAreaWithCounterPanel _commentsItem;
	private TextItem _contactNumberItem;
	private TextItem _faxNumberItem;

	private final IButton _addCoverageButton;
	private final IButton _addOtherCoverageButton;
	private final IButton _editButton;
    private final IButton _saveButton;
    private final IButton _cancelButton;
    
    private final DynamicForm _enrollmentExitDatesForm;
    private CheckboxItem _primaryCBox;
    private RelativeDateItem _enrollmentEffectiveDateItem;
	/**
	 * Reapplied by clearForm and resetValidators, so the date item is required again after every
	 * reset.
	 */
	private final RequiredFieldDTO _enrollmentEffectiveDateRequiredFieldDTO = new RequiredFieldDTO();
    private RelativeDateItem _exitDateItem;

    private VLayout _gridRow;

	// Portlets
	private MemberCoverageProfilePortlet _memberCoveragePortletNonOtherCoverage;
	private MemberCoverageProfilePortlet _memberCoveragePortletOtherCoverage;

	/**
	 * Kept here as well as handed to the base class through setCustomLabelList.
	 */
	private ArrayList<EventLabelDTO> _customLabelFieldList;

	// *******************************************************************************************
	// View Constructor(s)
	public MemberCoverageViewImpl()
	{
		// The pre-increment gives each instance a distinct, increasing index before the base
		// constructor runs.
		super(++_instanceIndex);
		_isInitialized = false;
		_isModelLoaded = false;
		_regularMemberCoverageValitorsAreSet = false;

		// Only the final containers and buttons are created here. Form items and rows are built
		// later by initializeView, but click handlers can be attached as soon as the view exists
		// because the buttons already do.
		_topHLayout  = new HLayout();
		_topLeftVLayout  = new VLayout();
		_enrollmentExitDatesForm = new DynamicForm();

		_basePanelWithControls = new VLayout();
		_basePanel = new BaseVLayoutPanel();

		_addCoverageButton = new IButton("Add Coverage");
		_addOtherCoverageButton = new IButton("Add Other Coverage");
		_editButton = new IButton("Edit");
		_saveButton = new IButton("Save");
		_cancelButton = new IButton("Cancel");
	}

	// *******************************************************************************************
	// Override methods

	@Override
	public void initializeView()
	{
		// A second call returns at once, so rows, forms and portlets are built and laid out only
		// once. Without this guard the layouts would receive duplicate members.
		if(_isInitialized)
		{
			return;
		}
		
		// Create forms & data source combos
		createMainForm(null, null);
		createDatesForm();
		
		// Create list grids
		createListGrid();
		
		// Layout rows
		layout();
		
		// Set the view mode as VIEW at startup
		setViewMode(ViewModeType.VIEW);
		_isInitialized = true;
		
		// initializeUiFieldMap checks isUiFieldMapInitialized before registering anything, so this
		// call after setViewMode does not register the fields twice.
		initializeUiFieldMap();
		
		applyTerminologyToAllFields();
	}
	
	/**
	 * Same steps as the no-argument overload. The profile and model are passed on so each
	 * selector's special values are built around the model's current ids.
	 */
	@Override
	public void initializeView(MemberCoverageProfileDTO profile, MemberCoverageLookupDTO model)
	{
		if(_isInitialized)
		{
			return;
		}
		
		// Create forms & data source combos
		createMainForm(profile, model);
		createDatesForm();
		
		// Create list grids
		createListGrid();
		
		// Layout rows
		layout();
		
		// Set the view mode as VIEW at startup
		setViewMode(ViewModeType.VIEW);
		_isInitialized = true;
		
		initializeUiFieldMap();
		
		applyTerminologyToAllFields();
	}

	private void createMainForm(MemberCoverageProfileDTO profile, MemberCoverageLookupDTO model)
	{
		// Created before the rows because layout adds this panel as the first member of
		// _basePanelWithControls.
		_errorMessagePanel = new ErrorMessagesPanel(
				getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_ERROR_MESSAGE_PANEL),
				getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_ERROR_MESSAGE_PANEL_TITLE));

		// Create the row objects
		createRow1(profile, model);
		createRow2(profile, model);
		createRow3(profile, model);
		createRow4(profile, model);

		createGroupCommentsPanel();
		createButtonsRow();
	}
	
	/**
	 * The special values come from FormUtil using the profile's plan lookups and the model's plan
	 * id. The options data source reads getPresenter().getProfile() each time it is asked for
	 * options rather than the profile argument, so a profile supplied later still feeds the list.
	 */
	private ComboBoxItem buildPlanSelector(MemberCoverageProfileDTO profile, MemberCoverageLookupDTO model)
    {
		LinkedHashMap<String, String> specialValues = null;
		
		if(profile != null && model != null)
		{
			// The model's id must be a MemberCoverageLookupIdDTO, otherwise this cast throws
			// ClassCastException.
			specialValues = FormUtil.buildSpecialValuesSection(profile.getBenefitPlanLookupList(), ((MemberCoverageLookupIdDTO)model.getId()).getPlanId());
		}
		
        return new ComboBoxItemBuilder()
        	.setId(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_PLAN_SELECT))
        	.setTitle(PLAN)
        	.allowEmptySelect()
        	.setSpecialValues(specialValues)
        	.setDataSource(new OptionsDataSource()
        	{
				@Override
				protected ArrayList<ListGridRecord> getOptions()
				{
					ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

					// check for null condition
					if (getPresenter().getProfile() != null)
					{
						for (BenefitPlanLookupDTO lookup : getPresenter().getProfile().getBenefitPlanLookupList())
						{
							// Each option carries the lookup id, the description with brackets
							// encoded by StringUtil, and the lookup's active code.
							options.add(buildOption((String)lookup.getId(), StringUtil.bracketsToDoubleStarsEncode(lookup.getDescription()), lookup.getActiveCode()));
						}
					}

					return options;
				}
			}).build();
    }

	/**
	 * Same construction as buildPlanSelector, using the product lookups and the model's product
	 * id.
	 */
	private ComboBoxItem buildProductSelector(MemberCoverageProfileDTO profile, MemberCoverageLookupDTO model)
    {
		LinkedHashMap<String, String> specialValues = null;
		
		if(profile != null && model != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(profile.getBenefitProductLookupList(), ((MemberCoverageLookupIdDTO)model.getId()).getProductId());
		}

		return new ComboBoxItemBuilder()
        	.setId(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_PRODUCT_SELECT))
        	.setTitle(PRODUCT)
        	.allowEmptySelect()
        	.setSpecialValues(specialValues)
        	.setDataSource(new OptionsDataSource()
        	{
				@Override
				protected ArrayList<ListGridRecord> getOptions()
				{
					ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

					// check for null condition
					if (getPresenter().getProfile() != null)
					{
						for (BenefitProductLookupDTO lookup : getPresenter().getProfile().getBenefitProductLookupList())
						{
							options.add(buildOption((String)lookup.getId(), StringUtil.bracketsToDoubleStarsEncode(lookup.getDescription()), lookup.getActiveCode()));
						}
					}

					return options;
				}
			}).build();
    }

	/**
	 * Same construction as buildPlanSelector, using the relationship type lookups and the model's
	 * relationship type id.
	 */
	private ComboBoxItem buildPolicyHolderRelationshipSelector(MemberCoverageProfileDTO profile, MemberCoverageLookupDTO model)
    {
		LinkedHashMap<String, String> specialValues = null;
		
		if(profile != null && model != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(profile.getRelationshipTypeLookupList(), ((MemberCoverageLookupIdDTO)model.getId()).getRelationshipTypeId());
		}
		
		return new ComboBoxItemBuilder()
	    	.setId(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_POLICY_HOLDER))
	    	.setTitle("Policy Holder Relationship")
	    	.allowEmptySelect()
        	.setSpecialValues(specialValues)
	    	.setDataSource(new OptionsDataSource()
	    	{
				@Override
				protected ArrayList<ListGridRecord> getOptions()
				{
					ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

					// check for null condition
					if (getPresenter().getProfile() != null)
					{
						for (RelationshipTypeLookupDTO lookup : getPresenter().getProfile().getRelationshipTypeLookupList())
						{
							options.add(buildOption((String)lookup.getId(), StringUtil.bracketsToDoubleStarsEncode(lookup.getDescription()), lookup.getActiveCode()));
						}
					}

					return options;
				}
			}).build();
    }

	/**
	 * Same construction as buildPlanSelector, using the region lookups and the model's region id.
	 */
	private ComboBoxItem buildRegionSelector(MemberCoverageProfileDTO profile, MemberCoverageLookupDTO model)
    {
		LinkedHashMap<String, String> specialValues = null;
		
		if(profile != null && model != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(profile.getBenefitRegionLookupList(), ((MemberCoverageLookupIdDTO)model.getId()).getRegionId());
		}
		
		return new ComboBoxItemBuilder()
	    	.setId(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_REGION_SELECT))
	    	.setTitle("Region")
	    	.allowEmptySelect()
	    	.setSpecialValues(specialValues)
	    	.setDataSource(new OptionsDataSource()
	    	{
				@Override
				protected ArrayList<ListGridRecord> getOptions()
				{
					ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

					// check for null condition
					if (getPresenter().getProfile() != null)
					{
						for (BenefitRegionLookupDTO lookup : getPresenter().getProfile().getBenefitRegionLookupList())
						{
							options.add(buildOption((String)lookup.getId(), StringUtil.bracketsToDoubleStarsEncode(lookup.getDescription()), lookup.getActiveCode()));
						}
					}

					return options;
				}
			}).build();
    }
	
	/**
	 * Same construction as buildPlanSelector, using the carrier lookups and the model's carrier
	 * id.
	 */
	private ComboBoxItem buildCarrierSelector(MemberCoverageProfileDTO profile, MemberCoverageLookupDTO model)
    {
		LinkedHashMap<String, String> specialValues = null;
		
		if(profile != null && model != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(profile.getBenefitCarrierLookupList(), ((MemberCoverageLookupIdDTO)model.getId()).getCarrierId());
		}
		
		return new ComboBoxItemBuilder()
	    	.setId(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_CARRIER_SELECT))
	    	.setTitle("Carrier")
	    	.allowEmptySelect()
	    	.setSpecialValues(specialValues)
	    	.setDataSource(new OptionsDataSource()
	    	{
				@Override
				protected ArrayList<ListGridRecord> getOptions()
				{
					ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

					// check for null condition
					if (getPresenter().getProfile() != null)
					{
						for (BenefitCarrierLookupDTO lookup : getPresenter().getProfile().getBenefitCarrierLookupList())
						{
							options.add(buildOption((String)lookup.getId(), StringUtil.bracketsToDoubleStarsEncode(lookup.getDescription()), lookup.getActiveCode()));
						}
					}

					return options;
				}
			}).build();
    }
	
	/**
	 * Same construction as buildPlanSelector, using the subprogram lookups and the model's
	 * subprogram id.
	 */
	private ComboBoxItem buildSubProgramSelector(MemberCoverageProfileDTO profile, MemberCoverageLookupDTO model)
    {
		LinkedHashMap<String, String> specialValues = null;
		
		if(profile != null && model != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(profile.getBenefitSubprogramLookupList(), ((MemberCoverageLookupIdDTO)model.getId()).getSubprogramId());
		}
		
		return new ComboBoxItemBuilder()
	    	.setId(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_SUBPROGRAM_SELECT))
	    	.setTitle("Subprogram")
	    	.allowEmptySelect()
	    	.setSpecialValues(specialValues)
	    	.setDataSource(new OptionsDataSource()
	    	{
				@Override
				protected ArrayList<ListGridRecord> getOptions()
				{
					ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

					// check for null condition
					if (getPresenter().getProfile() != null)
					{
						for (BenefitSubprogramLookupDTO lookup : getPresenter().getProfile().getBenefitSubprogramLookupList())
						{
							options.add(buildOption((String)lookup.getId(), StringUtil.bracketsToDoubleStarsEncode(lookup.getDescription()), lookup.getActiveCode()));
						}
					}

					return options;
				}
			}).build();
    }

	/**
	 * Builds the plan text item, limited to 35 characters, the plan combo and the policy number
	 * item, limited to 30. It then lays out both plan variants side by side ahead of the policy
	 * number.
	 */
	private void createRow1(MemberCoverageProfileDTO profile, MemberCoverageLookupDTO model)
	{
		// Create the text item
		_planTextItem = new TextItem(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_PLAN_TEXT), PLAN);
		LimitTextLengthOnFormFieldEventHandler limitPlan = new LimitTextLengthOnFormFieldEventHandler(35);
		// One limiter instance is attached to the key press, change and changed events, so the
		// length cap is checked at each stage of an edit.
		_planTextItem.addKeyPressHandler(limitPlan);
		_planTextItem.addChangeHandler(limitPlan);
		_planTextItem.addChangedHandler(limitPlan);
		
		// Create the plan item
		_planSelectItem = buildPlanSelector(profile, model);

		// Fills only the field name, which is the column name of the plan select control. The DTO
		// is applied later, when regular validators are set.
		_planSelectItemRequiredFieldDTO.setFieldName(ControlType.MEMBER_COVERAGE_VIEW_PLAN_SELECT.getColumnName());
		
		addManagedItem(_planSelectItem);

		// Create the policy field
		_policyNumberItem = new TextItem(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_POLICY_NUMBER), "Policy Number");
		LimitTextLengthOnFormFieldEventHandler limitPolicyNumber = new LimitTextLengthOnFormFieldEventHandler(30);
		_policyNumberItem.addKeyPressHandler(limitPolicyNumber);
		_policyNumberItem.addChangeHandler(limitPolicyNumber);
		_policyNumberItem.addChangedHandler(limitPolicyNumber);
		
		// Create the HLayouts and add the items
		_row1 = new HLayout();
		// --
		_planTextLayout = new HLayout();
		_planTextLayout.setWidth("100%");
		_planTextLayout.setWidth100();
		addToRow(_planTextLayout, _planTextItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_PLAN_TEXT_FORM));
		// --
		_planSelectLayout = new HLayout();
		_planSelectLayout.setWidth("100%");
		_planSelectLayout.setWidth100();
		addToRow(_planSelectLayout, _planSelectItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_PLAN_SELECT_FORM));
		// --
		_row1.addMember(_planTextLayout);
		_row1.addMember(_planSelectLayout);
		addToRow(_row1, _policyNumberItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_POLICY_NUMBER_FORM));
	}

	private void createRow2(MemberCoverageProfileDTO profile, MemberCoverageLookupDTO model)
	{
		// Create the text item
		_productTextItem = new TextItem(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_PRODUCT_TEXT), PRODUCT);
		LimitTextLengthOnFormFieldEventHandler limitProduct = new LimitTextLengthOnFormFieldEventHandler(35);
		_productTextItem.addKeyPressHandler(limitProduct);
		_productTextItem.addChangeHandler(limitProduct);
		_productTextItem.addChangedHandler(limitProduct);
		
		// Create the product item
		_productSelectItem = buildProductSelector(profile, model);

		_productSelectItemRequiredFieldDTO.setFieldName(ControlType.MEMBER_COVERAGE_VIEW_PRODUCT_SELECT.getColumnName());
		
		addManagedItem(_productSelectItem);

		// Create the policyholder field
		_policyHolderItem = new TextItem(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_POLICY_HOLDER), "Policy Holder");
		LimitTextLengthOnFormFieldEventHandler limitPolicyHolder = new LimitTextLengthOnFormFieldEventHandler(40);
		_policyHolderItem.addKeyPressHandler(limitPolicyHolder);
		_policyHolderItem.addChangeHandler(limitPolicyHolder);
		_policyHolderItem.addChangedHandler(limitPolicyHolder);

		// Create the HLayouts and add the items		
		_row2 = new HLayout();
		// --
		_productTextLayout = new HLayout();
		_productTextLayout.setWidth("100%");
		_productTextLayout.setWidth100();
		addToRow(_productTextLayout, _productTextItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_PRODUCT_TEXT_FORM));
		// --
		_productSelectLayout = new HLayout();
		_productSelectLayout.setWidth("100%");
		_productSelectLayout.setWidth100();
		addToRow(_productSelectLayout, _productSelectItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_PRODUCT_SELECT_FORM));
		// --
		_row2.addMember(_productTextLayout);
		_row2.addMember(_productSelectLayout);
		addToRow(_row2, _policyHolderItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_POLICY_HOLDER_FORM));
	}

	/**
	 * Row three holds the policy holder relationship combo and the carrier combo, each wrapped in
	 * its own form.
	 */
	private void createRow3(MemberCoverageProfileDTO profile, MemberCoverageLookupDTO model)
	{
		// Rel. to Policy Hldr
		_relationshipSelectItem = buildPolicyHolderRelationshipSelector(profile, model);
		addManagedItem(_relationshipSelectItem);
		
		// Carrier
		_carrierSelectItem = buildCarrierSelector(profile, model);
		addManagedItem(_carrierSelectItem);

		_row3 = new HLayout();
		addToRow(_row3, _relationshipSelectItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_POLICY_HOLDER_RELATIONSHIP_FORM));
		addToRow(_row3, _carrierSelectItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_CARRIER_SELECT_FORM));
	}

	/**
	 * Row four holds the region and subprogram combos. For other coverage, setCoverageTypeControls
	 * disables both.
	 */
	private void createRow4(MemberCoverageProfileDTO profile, MemberCoverageLookupDTO model)
	{
		// Region & Subprogram select boxes
		_regionSelectItem = buildRegionSelector(profile, model);
		addManagedItem(_regionSelectItem);

		_subprogramSelectItem = buildSubProgramSelector(profile, model);
		addManagedItem(_subprogramSelectItem);

		_row4 = new HLayout();
		addToRow(_row4, _regionSelectItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_REGION_SELECT_FORM));
		addToRow(_row4, _subprogramSelectItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_SUBPROGRAM_SELECT_FORM));
	}

	/**
	 * Builds the block below the rows. A vertical stack holds group text, group select, and
	 * contact and fax numbers, and the 254-character comments area sits to its right.
	 */
	private void createGroupCommentsPanel()
	{
		// Create the text item
		_groupTextItem = new TextItem(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_GROUP_TEXT), GROUP);
		LimitTextLengthOnFormFieldEventHandler limitGroup = new LimitTextLengthOnFormFieldEventHandler(35);
		_groupTextItem.addKeyPressHandler(limitGroup);
		_groupTextItem.addChangeHandler(limitGroup);
		_groupTextItem.addChangedHandler(limitGroup);
		
		_groupTextLayout = new HLayout();
		_groupTextLayout.setWidth("100%");
		_groupTextLayout.setWidth100();
		addToRow(_groupTextLayout, _groupTextItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_GROUP_TEXT_FORM));

		// Create the BenefitGroupSelectItem
		_groupSelectItem = new BenefitGroupSelectItem(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_GROUP_SELECT), GROUP, this);
		// Excluded from the form's saved values. getModelFromView takes the group code from
		// _selectedCodeFromGroupSelectItem instead of this item.
		_groupSelectItem.setShouldSaveValue(false);
		_groupSelectItem.setColSpan(3);
		_groupSelectItem.setWidth(465);
		_groupSelectItem.setEndRow(true);
		_groupSelectItem.setHint("Enter Code or Description...");
		_groupSelectItem.setShowHintInField(true);

		_groupSelectItemRequiredFieldDTO.setFieldName(ControlType.MEMBER_COVERAGE_VIEW_GROUP_SELECT.getColumnName());

		_groupSelectLayout = new HLayout();
		_groupSelectLayout.setWidth("100%");
		_groupSelectLayout.setWidth100();
		addToRow(_groupSelectLayout, _groupSelectItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_GROUP_SELECT_FORM));
		
		// Create the contact # item
		_contactNumberItem = new TextItem(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_CONTACT_NUMBER), "Contact Number");
		// Contact and fax numbers are each capped at 25 characters through the same three-event
		// limiter pattern used for the other text items.
		LimitTextLengthOnFormFieldEventHandler limitContactNumber = new LimitTextLengthOnFormFieldEventHandler(25);
		_contactNumberItem.addKeyPressHandler(limitContactNumber);
		_contactNumberItem.addChangeHandler(limitContactNumber);
		_contactNumberItem.addChangedHandler(limitContactNumber);
		
		// Create the fax item
		_faxNumberItem = new TextItem(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_FAX_NUMBER), "Fax Number");
		LimitTextLengthOnFormFieldEventHandler limitFaxNumber = new LimitTextLengthOnFormFieldEventHandler(25);
		_faxNumberItem.addKeyPressHandler(limitFaxNumber);
		_faxNumberItem.addChangeHandler(limitFaxNumber);
		_faxNumberItem.addChangedHandler(limitFaxNumber);
		
		// Create the comments item
		_commentsItem = new TextAreaWithCounterPanel(
				getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_COMMENTS),
				"Comments", 254);
		_commentsItem.setWidth("100%");
		_commentsItem.setHeight(50);
		_commentsItem.setMargin(2);
		
		// Create the HLayouts and add the items
		_hLayoutPhoneNumbers = new HLayout();
		addToRow(_hLayoutPhoneNumbers, _contactNumberItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_CONTACT_NUMBER_FORM));
		addToRow(_hLayoutPhoneNumbers, _faxNumberItem, getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_FAX_NUMBER_FORM));
		
		_vLayoutGroupNumbers = new VLayout();
		_vLayoutGroupNumbers.addMember(_groupTextLayout);
		_vLayoutGroupNumbers.addMember(_groupSelectLayout);
		// The phone row goes under the two group layouts, so group and phone fields form one
		// column beside the comments.
		addToRow(_vLayoutGroupNumbers, _hLayoutPhoneNumbers);

		_hLayoutGroupComments = new HLayout();
		addToRow(_hLayoutGroupComments, _vLayoutGroupNumbers);
		addToRow(_hLayoutGroupComments, _commentsItem);
	}
	
	/**
	 * Builds the single-column side form: the primary checkbox, a spacer, the enrollment or
	 * effective date, a spacer, then the exit date.
	 */
	private void createDatesForm()
	{
		// Create checkbox
		_primaryCBox = new CheckboxItem(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_PRIMARY_CHECKBOX), "Primary");
	    _primaryCBox.setShowTitle(false);

	    // Create an empty item for spacing
	    StaticTextItem dateSpacer = new StaticTextItem();
    	dateSpacer.setTitle("");
    	dateSpacer.setValue("");
    	dateSpacer.setShowTitle(false);
    	dateSpacer.setEndRow(true);

		// Create the relative date items
	    _enrollmentEffectiveDateItem = new RelativeDateItemBuilder()
	    	.setId(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_ENROLLMENT_DATE))
	    	.setTitle(ENROLL_DATE)
	    	.setEmptyDefaultDate()
	    	.build();
		// Fills only the field name. clearForm and resetValidators pass this DTO to
		// setRequiredField.
		_enrollmentEffectiveDateRequiredFieldDTO.setFieldName(ControlType.MEMBER_COVERAGE_VIEW_ENROLLMENT_DATE.getColumnName());
	    _enrollmentEffectiveDateItem.setTitleOrientation(TitleOrientation.TOP);
	    _enrollmentEffectiveDateItem.setShowTitle(true);
	    _enrollmentEffectiveDateItem.setWidth(110);

	    _exitDateItem = new RelativeDateItemBuilder()
	    	.setId(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_EXIT_DATE))
	    	.setTitle("Exit Date")
	    	.setEmptyDefaultDate()
	    	.build();
	    _exitDateItem.setShowTitle(true);
	    _exitDateItem.setTitleOrientation(TitleOrientation.TOP);
	    _exitDateItem.setWidth(110);

	    // Create and format the enrollment and exit dates select boxes
	    _enrollmentExitDatesForm.setID(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_ENROLLMENT_EXIT_DATE_FORM));
	    _enrollmentExitDatesForm.setMargin(10);
	    _enrollmentExitDatesForm.setPadding(22);
	    _enrollmentExitDatesForm.setHeight(188);
	    _enrollmentExitDatesForm.setWidth(170);
	    _enrollmentExitDatesForm.setNumCols(1);
	    _enrollmentExitDatesForm.setTitleSuffix("");
	    _enrollmentExitDatesForm.setStyleName("prenatalStatusInfoForm");
	    // The dates form is a final field, so it is configured here instead of being created.
	    _enrollmentExitDatesForm.setFields(new FormItem[]{_primaryCBox, dateSpacer, _enrollmentEffectiveDateItem, dateSpacer, _exitDateItem});

	    
	    // Registers the dates form in the inherited formList.
	    formList.add(_enrollmentExitDatesForm);
	}

	/**
	 * Assigns automation ids, adds the buttons in the order Add Coverage, Add Other Coverage,
	 * Edit, Save, Cancel, then applies the permission-based hiding.
	 */
	private void createButtonsRow()
	{
		_addCoverageButton.setID(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_ADD_COVERAGE_BUTTON));
		_addOtherCoverageButton.setID(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_ADD_OTHER_COVERAGE_BUTTON));
		_addOtherCoverageButton.setWidth(130);
		_editButton.setID(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_EDIT_BUTTON));
		_saveButton.setID(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_SAVE_BUTTON));
		_cancelButton.setID(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_CANCEL_BUTTON));
		
		_buttonsRow = new HLayout();
		_buttonsRow.setMargin(10);
		_buttonsRow.addMember(_addCoverageButton);
		_buttonsRow.addMember(_addOtherCoverageButton);
		_buttonsRow.addMember(_editButton);
		_buttonsRow.addMember(_saveButton);
		_buttonsRow.addMember(_cancelButton);
		
		applySecuritySettingsToButtons();
	}
	
	/**
	 * Hides Edit when the user has neither edit permission, and hides each add button its check
	 * rejects. It only hides buttons; setDisplayForControls, setStateOfEditButton and
	 * loadViewFromDTO can show them again later.
	 */
	private void applySecuritySettingsToButtons()
	{
		if(!userCanEditMemberCoverage && !userCanEditOtherMemberCoverage)
		{
			_editButton.hide();
		}
		
		if(!isAddCoverageButtonEnabled())
		{
			_addCoverageButton.hide();
		}
		
		if(!isAddOtherCoverageButtonEnabled())
		{
			_addOtherCoverageButton.hide();
		}
		
	}
	
	/**
	 * Builds two portlets, one for regular and one for other coverage, each 187 pixels high and
	 * stacked with a 10-pixel gap.
	 */
	private void createListGrid()
	{
		// One portlet for regular coverage and one for other coverage
		_memberCoveragePortletNonOtherCoverage = new MemberCoverageProfilePortlet(MemberCoverageType.MEMBER_COVERAGE);
		_memberCoveragePortletNonOtherCoverage.setID(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_MEMBER_COVERAGE_PORTLET));
		_memberCoveragePortletNonOtherCoverage.setHeight(187);
		_memberCoveragePortletNonOtherCoverage.setWidth100();
		
		_memberCoveragePortletOtherCoverage = new MemberCoverageProfilePortlet(MemberCoverageType.MEMBER_COVERAGE_OTHER);
		_memberCoveragePortletOtherCoverage.setID(getAutomationID(ControlType.MEMBER_COVERAGE_VIEW_OTHER_COVERAGE_PORTLET));
		_memberCoveragePortletOtherCoverage.setHeight(187);
		_memberCoveragePortletOtherCoverage.setWidth100();

		_gridRow = new VLayout();
		_gridRow.setMembersMargin(10);
		_gridRow.addMember(_memberCoveragePortletNonOtherCoverage);
		_gridRow.addMember(_memberCoveragePortletOtherCoverage);
	}
	
	/**
	 * Stacks the error panel, the top area with the form rows and dates form, and then the
	 * portlets inside _basePanelWithControls, which is a child of the root panel.
	 */
	@Override
	public void layout()
	{
		fillOrSetHeight(_basePanel, 768, 565);
		_basePanel.setWidth100();
		_basePanel.setMargin(5);

		_basePanel.addChild(_basePanelWithControls);
		_basePanelWithControls.setWidth100();
		_basePanelWithControls.setMargin(5);
		_basePanelWithControls.addMember(_errorMessagePanel);
		
		// Add the rows to the left vertical layout
		configureAndAddRow(_row1);
		configureAndAddRow(_row2);
		configureAndAddRow(_row3);
		configureAndAddRow(_row4);
		configureAndAddRow(_hLayoutGroupComments);
		configureAndAddRow(_buttonsRow);

		configureTopFormHLayout();
		_basePanelWithControls.addMember(_topHLayout);

		// Add the data portlets
		configureAndAddRowAutoHeight(_gridRow);
	}
	
	/**
	 * The portlet column is given auto height and added directly under the top area.
	 */
	private void configureAndAddRowAutoHeight(Layout row)
	{
		row.setAutoHeight();
		_basePanelWithControls.addMember(row);
	}
	
	/**
	 * Each form row spans the full width, sizes to its content and keeps 17 pixels between
	 * members.
	 */
	private void configureAndAddRow(Layout row)
	{
		row.setWidth100();
		row.setAutoHeight();
		row.setMembersMargin(17);
		_topLeftVLayout.addMember(row);
	}
	
	/**
	 * Fixes the top area at 265 pixels and places a 20-pixel spacer label between the rows and the
	 * dates form.
	 */
	private void configureTopFormHLayout()
	{
		_topHLayout.setHeight(265);
		_topHLayout.addMember(_topLeftVLayout);

		Label spacer = new Label();
		spacer.setWidth(20);
		_topHLayout.addMember(spacer);
		_topHLayout.addMember(_enrollmentExitDatesForm);
	}
	
	/**
	 * Turns a control's name into the inherited automation id format.
	 */
	private String getAutomationID(ControlType control)
	{
		return getAutomationID(control.getName());
	}
	
	@Override
	public Widget asWidget()
	{
		return this._basePanel;
	}

	@Override
	public String getAutomationID()
	{
		return super.getAutomationID("MemberProfileCoverage");
	}

	@Override
	public BaseVLayoutPanel getRootCanvas()
	{
		return this._basePanel;
	}

	@Override
	public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelFieldList)
	{
		_customLabelFieldList = customLabelFieldList;
		
		super.setCustomLabelList(customLabelFieldList);
	}

    /**
     * Registers each control under its column name. ControlType's column names serve as keys for
     * protected fields, required fields, enabling and validation. The portlets are registered too,
     * so view mode disables them along with the fields.
     */
    @Override
    protected void initializeUiFieldMap()
    {
        if(!isUiFieldMapInitialized())
        {
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_PLAN_TEXT.getColumnName(), _planTextItem);
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_PLAN_SELECT.getColumnName(), _planSelectItem);
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_POLICY_NUMBER.getColumnName(), _policyNumberItem);

    		// Associate the text and select fields because they are the same field having a different look
    		associateFields(ControlType.MEMBER_COVERAGE_VIEW_PLAN_TEXT.getColumnName(), ControlType.MEMBER_COVERAGE_VIEW_PLAN_SELECT.getColumnName());

    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_PRODUCT_TEXT.getColumnName(), _productTextItem);
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_PRODUCT_SELECT.getColumnName(), _productSelectItem);
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_POLICY_HOLDER.getColumnName(), _policyHolderItem);

    		// Associate the text and select fields because they are the same field having a different look
    		associateFields(ControlType.MEMBER_COVERAGE_VIEW_PRODUCT_TEXT.getColumnName(), ControlType.MEMBER_COVERAGE_VIEW_PRODUCT_SELECT.getColumnName());

    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_POLICY_HOLDER_RELATIONSHIP.getColumnName(), _relationshipSelectItem);
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_CARRIER_SELECT.getColumnName(), _carrierSelectItem);

    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_REGION_SELECT.getColumnName(), _regionSelectItem);
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_SUBPROGRAM_SELECT.getColumnName(), _subprogramSelectItem);

    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_GROUP_TEXT.getColumnName(), _groupTextItem);
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_GROUP_SELECT.getColumnName(), _groupSelectItem);
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_COMMENTS.getColumnName(), _commentsItem);
    		
    		// Associate the text and select fields because they are the same field having a different look
    		associateFields(ControlType.MEMBER_COVERAGE_VIEW_GROUP_TEXT.getColumnName(), ControlType.MEMBER_COVERAGE_VIEW_GROUP_SELECT.getColumnName());
    		
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_CONTACT_NUMBER.getColumnName(), _contactNumberItem);
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_FAX_NUMBER.getColumnName(), _faxNumberItem);
    		
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_PRIMARY_CHECKBOX.getColumnName(), _primaryCBox);
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_ENROLLMENT_DATE.getColumnName(), _enrollmentEffectiveDateItem);
    		addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_EXIT_DATE.getColumnName(), _exitDateItem);

			addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_MEMBER_COVERAGE_PORTLET.getColumnName(), _memberCoveragePortletNonOtherCoverage);
			addUiFieldToMap(ControlType.MEMBER_COVERAGE_VIEW_OTHER_COVERAGE_PORTLET.getColumnName(), _memberCoveragePortletOtherCoverage);
        }

    }

	/**
	 * Stores the mode first, because the button logic reads it through isViewMode and
	 * isCreateMode. Field enabling by mode runs before setCoverageTypeControls, so for other
	 * coverage the carrier, region and subprogram combos end up disabled even in EDIT or CREATE.
	 */
	@Override
	public void setViewMode(ViewModeType viewModeType)
	{
		_viewModeType = viewModeType;

		initializeUiFieldMap();

		switch (viewModeType) {
			case VIEW:
				setViewToViewMode();
				showCalculatedDates(false);
				break;
			case EDIT:
				setViewToEditMode();
				showCalculatedDates(true);
				break;
			case CREATE:
				setViewToCreateMode();
				showCalculatedDates(true);
				break;
			// Any other mode changes no field states. The button and coverage-type steps below
			// still run.
			default:
				break;
		}
		
		// Button visibility
		setDisplayForControls();
		setCoverageTypeControls();
	}
	
	/**
	 * Reads each relative date item's "calculatedDateField" attribute as a BlurbItem. setViewMode
	 * shows it in EDIT and CREATE and hides it in VIEW.
	 */
	private void showCalculatedDates(boolean showCalculatedDates)
	{
		if (showCalculatedDates)
		{
			BlurbItem.getOrCreateRef(_enrollmentEffectiveDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(_exitDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
		}
		else 
		{
			BlurbItem.getOrCreateRef(_enrollmentEffectiveDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(_exitDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
		}
	}

	/**
	 * Disables every registered entry, portlets included. setDisplayForControls re-enables the
	 * portlets right after in VIEW mode.
	 */
	private void setViewToViewMode() {
		HashMap<String, Object> uiFieldMap = getUiFieldMap();

		for (String fieldKey : uiFieldMap.keySet()) {
			Object field = uiFieldMap.get(fieldKey);
			setDisabled(field, true);
		}
	}

	/**
	 * Builds the set of names to keep disabled, then enables every other mapped field.
	 */
	private void setViewToEditMode() {
		initializeUiFieldMap();

		HashMap<String, Object> uiFieldMap = getUiFieldMap();
		ArrayList<ProtectedFieldDTO> protectedFields = getPresenter().getProtectedFieldList();
		ArrayList<String> protectedNames = new ArrayList<String>();

		// Handle protected fields manually
		if (isCoverageRegular()) {
			// Contact information is not editable for regular member coverage
			protectedNames.add(ControlType.MEMBER_COVERAGE_VIEW_CONTACT_NUMBER.getColumnName());
			protectedNames.add(ControlType.MEMBER_COVERAGE_VIEW_FAX_NUMBER.getColumnName());
		}

		// Each protected name from the presenter is added along with every name associated with
		// it. Protecting one of the plan names therefore disables its associated name as well.
		for (ProtectedFieldDTO field : protectedFields) {
			protectedNames.add(field.getFieldName());

			if (associatedFields.get(field.getFieldName()) != null) {
				for (String fieldName : associatedFields.get(field.getFieldName())) {
					protectedNames.add(fieldName);
				}
			}
		}

		for (String fieldKey : uiFieldMap.keySet()) {
			if (!protectedNames.contains(fieldKey)) {
				setDisabled(uiFieldMap.get(fieldKey), false);
				// Select items also switch their empty look: protected ones show a blank empty
				// value with no hint, editable ones show "Select..." with a hint.
				if(uiFieldMap.get(fieldKey) instanceof SelectItem)
				{
					setSelectItemEmptyState((SelectItem) uiFieldMap.get(fieldKey), false);
				}
			}
			else {
				setDisabled(uiFieldMap.get(fieldKey), true);
				if(uiFieldMap.get(fieldKey) instanceof SelectItem)
				{
					setSelectItemEmptyState((SelectItem) uiFieldMap.get(fieldKey), true);
				}
			}
		}

		// Apply validations to relevant fields
		resetValidators();
	}

	/**
	 * Create mode enables every mapped field. Presenter-protected fields and the regular contact
	 * and fax rule apply only in edit mode.
	 */
	private void setViewToCreateMode() {
		initializeUiFieldMap();

		HashMap<String, Object> uiFieldMap = getUiFieldMap();

		for (String fieldKey : uiFieldMap.keySet()) {
			Object field = uiFieldMap.get(fieldKey);
			setDisabled(field, false);
		}
	}

	/**
	 * Chooses between the free-text and combo variants of plan, product and group. For group, the
	 * text item itself is toggled rather than its layout.
	 */
	private void setCoverageTypeControls()
	{
		if(isCoverageOther())
		{
			_planTextLayout.show();
			_productTextLayout.show();
			_groupTextItem.show();

			_productSelectLayout.hide();
			_planSelectLayout.hide();
			_groupSelectItem.hide();

			// Other coverage cannot use carrier, region or subprogram. The regular branch does not
			// re-enable them, so their state there comes from the mode step in setViewMode.
			_carrierSelectItem.setDisabled(true);
			_regionSelectItem.setDisabled(true);
			_subprogramSelectItem.setDisabled(true);
			
			// Don't allow regular coverage items to be selected while other coverage edit/create is underway
			_memberCoveragePortletNonOtherCoverage.deselectAll();
		}
		else 
		{
			_planTextLayout.hide();
			_productTextLayout.hide();
			_groupTextItem.hide();

			_planSelectLayout.show();
			_productSelectLayout.show();
			_groupSelectItem.show();

			// Don't allow "other" coverage items to be selected while regular coverage edit/create is underway
			_memberCoveragePortletOtherCoverage.deselectAll();
		}
	}

	/**
	 * Recomputes the button states at once so the Add Coverage check, which depends on this flag,
	 * takes effect immediately.
	 */
	@Override
	public void setIsTemporayMember(boolean isTemporayMember) 
	{
		_isTemporaryMember = isTemporayMember;
		setDisplayForControls();
	}

	/**
	 * Returns false when there is no current record or it has no id. Otherwise it returns true
	 * only when the record's type matches an edit permission the user holds; history and any other
	 * type return false.
	 */
	@Override
	public boolean isCoverageEditable(){
		if(_currentMemberCoverageLookupDTO == null || _currentMemberCoverageLookupDTO.getId() == null)
		{
			return false;
		}
		else if (((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getMemberCoverageType() == MemberCoverageType.MEMBER_COVERAGE && userCanEditMemberCoverage) {
			return true;
		}
		else if (((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getMemberCoverageType() == MemberCoverageType.MEMBER_COVERAGE_OTHER && userCanEditOtherMemberCoverage) {
			return true;
		}
		return false;
	}

	/**
	 * Sets buttons and portlets for three states: no model loaded and member not temporary, VIEW
	 * mode, or EDIT/CREATE. isEditButtonEnabled also hides Edit whenever it returns false.
	 */
	private void setDisplayForControls()
	{
		// Button visibility
		if(!_isModelLoaded && !_isTemporaryMember)
		{
			if(isEditButtonEnabled())
			{
				_editButton.setDisabled(true);
			}

			if(isAddCoverageButtonEnabled())
			{
				_addCoverageButton.show();
				_addCoverageButton.setDisabled(true);
			}

			if(isAddOtherCoverageButtonEnabled())
			{
				_addOtherCoverageButton.setDisabled(true);
			}

			_saveButton.setVisible(false);
			_cancelButton.setVisible(false);
		}
		else if(isViewMode())
		{
			_saveButton.setVisible(false);
			_cancelButton.setVisible(false);
			// In VIEW the portlets are enabled so the user can pick a record, and the add buttons
			// are enabled when permitted.
			_memberCoveragePortletNonOtherCoverage.setDisabled(false);
			_memberCoveragePortletOtherCoverage.setDisabled(false);

			if(isAddCoverageButtonEnabled())
			{
				_addCoverageButton.show();
				_addCoverageButton.setDisabled(false);
			}

			if(isAddOtherCoverageButtonEnabled())
			{
				_addOtherCoverageButton.setDisabled(false);
			}

			if(isEditButtonEnabled())
			{
				// Edit is enabled only for an editable, non-history record that
				// isCoverageTooOldToEdit does not flag. For example, a regular record with no exit
				// date, viewed by a user who may edit regular coverage, gives false here, so Edit
				// becomes enabled.
				_editButton.setDisabled(_currentMemberCoverageLookupDTO == null || !isCoverageEditable() || isCoverageHistory() || isCoverageTooOldToEdit());
			}
		}
		else 
		{
			// EDIT and CREATE reapply the date validators. The portlets are disabled below so the
			// selection cannot change while an edit is in progress.
			resetValidators();

			if(isEditButtonEnabled())
			{
				_editButton.setDisabled(true);
			}

			_saveButton.setVisible(true);
			_cancelButton.setVisible(true);
			_memberCoveragePortletNonOtherCoverage.setDisabled(true);
			_memberCoveragePortletOtherCoverage.setDisabled(true);

			if(isAddCoverageButtonEnabled())
			{
				_addCoverageButton.setDisabled(true);
			}

			if(isAddOtherCoverageButtonEnabled())
			{
				_addOtherCoverageButton.setDisabled(true);
			}
		}
	}

	/**
	 * Shows and enables Edit, or hides and disables it, depending on whether the user holds the
	 * edit permission matching the selected record's type. A history record leaves the button
	 * unchanged.
	 */
	private void setStateOfEditButton(MemberCoverageType type)
	{
		if(isEditButtonEnabled())
		{
			if(type == MemberCoverageType.MEMBER_COVERAGE)
			{
				if(userCanEditMemberCoverage)
				{
					_editButton.setDisabled(false);
					_editButton.show();
				}
				else {
					_editButton.setDisabled(true);
					_editButton.hide();
				}
			}
			else if(type == MemberCoverageType.MEMBER_COVERAGE_OTHER)
			{
				if(userCanEditOtherMemberCoverage)
				{
					_editButton.setDisabled(false);
					_editButton.show();
				}
				else {
					_editButton.setDisabled(true);
					_editButton.hide();
				}
			}
		}
	}

	/**
	 * Returns false when there is no current record, the exit date is empty, or it does not parse.
	 * Otherwise it returns what CalendarUtil.beforeToTheSecond reports for today and the exit
	 * date, both stripped of their time part.
	 */
	private boolean isCoverageTooOldToEdit()
	{
		boolean isTooOld = false;

		if(_currentMemberCoverageLookupDTO != null)
		{
	        Date now = CalendarUtil.getTimelessDate(new Date());
	        String exitDateOfSelectedCoverage = ((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getExitDateAsString();
	
			if (StringUtil.isNotEmpty(exitDateOfSelectedCoverage)) 
			{
				// Tries the date-only format first and falls back to the format with a time part,
				// so either string form stored on the id is accepted.
				Date exitDate = CalendarUtil.getDateFromMMddyyyyDateString(exitDateOfSelectedCoverage);
	
				if (exitDate == null) {
					exitDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(exitDateOfSelectedCoverage);
				}
	
				if (exitDate != null) 
				{
					exitDate = CalendarUtil.getTimelessDate(exitDate);
	
					if (CalendarUtil.beforeToTheSecond(now, exitDate)) 
					{
						isTooOld = true;
					}
				}
			}
		}
		
		return isTooOld;
	}
	
	/**
	 * Marks the model as loaded, blanks the fields and error state, sets the date title, then
	 * hands the DTO to loadViewFromDTO.
	 */
	@Override
	public void populateFromModel(MemberCoverageLookupDTO dto)
	{
		// clearErrorMessages also blanks every mapped field, asks the presenter to reapply
		// required fields and resets the date validators.
		this.clearErrorMessages();
		_isModelLoaded = true;

		// Sets the current record to null, so the coverage type reads as regular until
		// loadViewFromDTO stores the incoming DTO.
		clearForm();
		
		 // Setup the date labels the way we want them initially
		ValidationHelper.clearError(_enrollmentEffectiveDateItem);
		
		if(isCoverageOther())
		{
			_enrollmentEffectiveDateItem.setTitle(EFFECT_DATE);
			_enrollmentEffectiveDateItem.redraw();
		}
		else {
			ValidationHelper.clearError(_planSelectItem);
			ValidationHelper.clearError(_productSelectItem);
			ValidationHelper.clearError(_groupSelectItem);
			_enrollmentEffectiveDateItem.setTitle(ENROLL_DATE);
			_enrollmentEffectiveDateItem.redraw();
		}

		loadViewFromDTO(dto);
	}

	/**
	 * Finds the profile DTO that matches a grid record, sets Edit for its type, loads it and
	 * reapplies required fields and validators. A null record is ignored. Any other record must
	 * match an entry in the presenter's coverage list, because the result is dereferenced without
	 * a check.
	 */
	@Override
	public void loadView(MemberCoverageRecord memberCoverageRecord) 
	{
		if(memberCoverageRecord == null)
		{
			return;
		}
		
		MemberCoverageLookupDTO dto = getMatchingMemberCoverageLookupFromProfile(memberCoverageRecord);
		setStateOfEditButton(((MemberCoverageLookupIdDTO)dto.getId()).getMemberCoverageType());
		loadViewFromDTO(dto);
		getPresenter().setRequiredFields();
		resetValidators();
	}

	/**
	 * Stores the DTO before calling setViewMode, since the mode and type logic read its coverage
	 * type. Field values are then written into the controls that match that type. A null DTO
	 * leaves the view unchanged.
	 */
	private void loadViewFromDTO(MemberCoverageLookupDTO dto) 
	{
		if (dto != null) 
		{
			// Keep a reference to the DTO
			_currentMemberCoverageLookupDTO = dto;
			
			// Switching to VIEW here disables the fields and picks the text or combo layouts
			// before any values are written.
			setViewMode(ViewModeType.VIEW);

			if (isCoverageOther()) 
			{
				_planTextItem.setValue(dto.getPlanDescription());
				_productTextItem.setValue(dto.getProductDescription());
				_groupTextItem.setValue(dto.getGroupDescription());
				
				_enrollmentEffectiveDateItem.setTitle(EFFECT_DATE);
				_enrollmentEffectiveDateItem.setValue(((MemberCoverageLookupIdDTO)dto.getId()).getEffectiveDateAsString());
				_enrollmentEffectiveDateItem.redraw();
			}
			else 
			{
				_planSelectItem.setValue(((MemberCoverageLookupIdDTO)dto.getId()).getPlanId());
				_productSelectItem.setValue(((MemberCoverageLookupIdDTO)dto.getId()).getProductId());
				// The group item shows the code and description joined by " | ". A group id of
				// "G100" with description "Dental" displays as "G100 | Dental", while the bare
				// code goes to _selectedCodeFromGroupSelectItem.
				_groupSelectItem.setValue(((MemberCoverageLookupIdDTO)dto.getId()).getGroupId() + " | " + StringUtil.bracketsToDoubleStarsEncode(dto.getGroupDescription()));
				_selectedCodeFromGroupSelectItem = ((MemberCoverageLookupIdDTO)dto.getId()).getGroupId();
				
				_enrollmentEffectiveDateItem.setTitle(ENROLL_DATE);
				_enrollmentEffectiveDateItem.setValue(((MemberCoverageLookupIdDTO)dto.getId()).getEnrollmentDateAsString());
				_enrollmentEffectiveDateItem.redraw();
			}

			_policyNumberItem.setValue(dto.getPolicyNumber());
			_policyHolderItem.setValue(dto.getPolicyHolder());
			_relationshipSelectItem.setValue(((MemberCoverageLookupIdDTO)dto.getId()).getRelationshipTypeId());
			_carrierSelectItem.setValue(((MemberCoverageLookupIdDTO)dto.getId()).getCarrierId());
			_regionSelectItem.setValue(((MemberCoverageLookupIdDTO)dto.getId()).getRegionId());
			_subprogramSelectItem.setValue(((MemberCoverageLookupIdDTO)dto.getId()).getSubprogramId());
			_commentsItem.setValue(dto.getCoverageComment());
			_contactNumberItem.setValue(dto.getCoverageContactPhone());
			_faxNumberItem.setValue(dto.getCoverageContactFax());
			_primaryCBox.setValue(dto.getIsMarkedAsPrimaryCoverage());
			
			// The exit date is written only when present. Otherwise the item is cleared, so a
			// value left from a previous record does not carry over.
			if(((MemberCoverageLookupIdDTO)dto.getId()).getExitDateAsString() != null && !((MemberCoverageLookupIdDTO)dto.getId()).getExitDateAsString().isEmpty())
			{
				_exitDateItem.setValue(((MemberCoverageLookupIdDTO)dto.getId()).getExitDateAsString());
			}
			else {
				_exitDateItem.clearValue();
			}
			
			// Shows Edit when the user holds either edit permission. Whether it is enabled was
			// already decided by setViewMode.
			if (isUserCanEditMemberCoverage() || isUserCanEditOtherMemberCoverage())
			{
				_editButton.show();
			}
		}

	}
	
	/**
	 * Starts a new regular record. The blank DTO carries the regular type, the presenter's member
	 * id and the active flag, and it must exist before setViewMode so that the combo layouts are
	 * chosen.
	 */
	@Override
	public void addRegularMemberCoverageData()
	{
		clearForm();
		
		// Setup basic memberCoverage DTO with only data from display page added
		_currentMemberCoverageLookupDTO = new MemberCoverageLookupDTO();

		MemberCoverageLookupIdDTO memberCoverageId = new MemberCoverageLookupIdDTO();
		memberCoverageId.setMemberCoverageType(MemberCoverageType.MEMBER_COVERAGE);
		memberCoverageId.setMemberId(getPresenter().getMemberId());
		memberCoverageId.setIsActive(true);
		_currentMemberCoverageLookupDTO.setId(memberCoverageId);

		// Setup empty field
		_enrollmentEffectiveDateItem.setTitle(ENROLL_DATE);
		_enrollmentEffectiveDateItem.redraw();
		
		// Go to edit/create mode
		setViewMode(ViewModeType.CREATE);
		// Makes plan, product and group required, which also switches validate to the regular
		// duplicate checks.
		setRegularMemberCoverageValidators();
		getPresenter().setRequiredFields();
	}

	/**
	 * Starts a new other-coverage record. It mirrors addRegularMemberCoverageData but clears the
	 * regular validators, so plan, product and group are not required and validate uses the
	 * effective-date check.
	 */
	@Override
	public void addOtherMemberCoverageData()
	{
		clearForm();
		
		// Setup basic memberCoverage DTO with only data from display page added
		_currentMemberCoverageLookupDTO = new MemberCoverageLookupDTO();

		MemberCoverageLookupIdDTO memberCoverageId = new MemberCoverageLookupIdDTO();
		memberCoverageId.setMemberCoverageType(MemberCoverageType.MEMBER_COVERAGE_OTHER);
		memberCoverageId.setMemberId(getPresenter().getMemberId());
		memberCoverageId.setIsActive(true);
		_currentMemberCoverageLookupDTO.setId(memberCoverageId);

		// Setup empty field
		_enrollmentEffectiveDateItem.setTitle(EFFECT_DATE);
		_enrollmentEffectiveDateItem.redraw();
		
		clearRegularMemberCoverageValidators();
		
		// Go to edit/create mode
		setViewMode(ViewModeType.CREATE);
		// For other coverage, the presenter's required-field callback removes the required markers
		// first. resetValidators then restores the date rules.
		getPresenter().setRequiredFields();
		resetValidators();
	}
	
	/**
	 * Resets the current record to null and blanks every control. It also deselects both grids,
	 * unchecks Primary and marks the date as required again.
	 */
	private void clearForm()
	{
		_currentMemberCoverageLookupDTO = null;
		
		_planSelectItem.clearValue();
		_productSelectItem.clearValue();
		_groupSelectItem.clearValue();
		_planTextItem.setValue("");
		_productTextItem.setValue("");
		_groupTextItem.setValue("");
		_memberCoveragePortletOtherCoverage.deselectAll();
		_memberCoveragePortletNonOtherCoverage.deselectAll();
		_relationshipSelectItem.clearValue();
		_policyNumberItem.setValue("");
		_policyHolderItem.setValue("");
		_carrierSelectItem.clearValue();
		_regionSelectItem.clearValue();
		_subprogramSelectItem.clearValue();
		_commentsItem.setValue("");
		_contactNumberItem.setValue("");
		_faxNumberItem.setValue("");
		_primaryCBox.setValue(false);
		_enrollmentEffectiveDateItem.clearValue();
		setRequiredField(_enrollmentEffectiveDateRequiredFieldDTO);
		_exitDateItem.clearValue();
	}
	
	/**
	 * Builds a fresh DTO from the form. The current record must be non-null, because member id,
	 * type and previous effective enrollment date are copied from it.
	 */
	@Override
	public MemberCoverageLookupDTO getModelFromView()
	{
		MemberCoverageLookupDTO memberCoverageLookupDTO = new MemberCoverageLookupDTO();
		memberCoverageLookupDTO.setId(new MemberCoverageLookupIdDTO());

		// Configure the ID fields
		((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setMemberId(((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getMemberId());
		((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setMemberCoverageType(((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getMemberCoverageType());
		((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setMemberId(((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getMemberId());
		((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setPreviousEffectiveEnrollmentDate(((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getPreviousEffectiveEnrollmentDate());
		((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setIsActive(true);

		// Configure the main fields
		memberCoverageLookupDTO.setPolicyNumber(_policyNumberItem.getValueAsString());
		memberCoverageLookupDTO.setPolicyHolder(_policyHolderItem.getValueAsString());
		((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setRelationshipTypeId(_relationshipSelectItem.getValueAsString());
		memberCoverageLookupDTO.setRelationshipDescription(_relationshipSelectItem.getDisplayValue());
		memberCoverageLookupDTO.setCoverageComment(_commentsItem.getValue());
		memberCoverageLookupDTO.setIsMarkedAsPrimaryCoverage(_primaryCBox.getValueAsBoolean());

		// Configure the date fields
		String enrollmentEffectiveDateAsString = CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(_enrollmentEffectiveDateItem));
		((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setExitDateAsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(_exitDateItem)));

		// Other coverage takes plan, product and group from the free text fields
		if(isCoverageOther())
		{
            ((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setPlanId(_planTextItem.getValueAsString());
    		memberCoverageLookupDTO.setPlanDescription(_planTextItem.getValueAsString());
    		((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setProductId(_productTextItem.getValueAsString());
    		memberCoverageLookupDTO.setProductDescription(_productTextItem.getValueAsString());
    		((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setGroupId(_groupTextItem.getValueAsString());
    		memberCoverageLookupDTO.setGroupDescription(_groupTextItem.getValueAsString());
            memberCoverageLookupDTO.setCoverageContactPhone(_contactNumberItem.getValueAsString());
            memberCoverageLookupDTO.setCoverageContactFax(_faxNumberItem.getValueAsString());
            ((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setEffectiveDateAsString(enrollmentEffectiveDateAsString);
		}

		// Regular coverage
		else if(isCoverageRegular())
		{
			// A new record takes the selected values; an existing one keeps the values it was loaded with
			if(isCreateMode())
			{
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setPlanId(_planSelectItem.getValueAsString());
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setProductId(_productSelectItem.getValueAsString());
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setGroupId(_selectedCodeFromGroupSelectItem);
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setCarrierId(getIfAllMemberCoverageComboBoxItemItem(_carrierSelectItem));
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setRegionId(getIfAllMemberCoverageComboBoxItemItem(_regionSelectItem));
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setSubprogramId(getIfAllMemberCoverageComboBoxItemItem(_subprogramSelectItem));
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setEnrollmentDateAsString(enrollmentEffectiveDateAsString);
			}
			else {
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setPlanId(((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getPlanId());
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setProductId(((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getProductId());
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setGroupId(((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getGroupId());
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setCarrierId(((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getCarrierId());
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setRegionId(((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getRegionId());
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setSubprogramId(((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getSubprogramId());
				((MemberCoverageLookupIdDTO)memberCoverageLookupDTO.getId()).setEnrollmentDateAsString(((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getEnrollmentDateAsString());
			}
		}

		// Replaces the current record with the built DTO. Later calls such as validate therefore
		// compare the form's values, and getCoverageType keeps returning the same type.
		_currentMemberCoverageLookupDTO = memberCoverageLookupDTO;

		return memberCoverageLookupDTO;
	}
	
	// Returns the selected value, or "***" when nothing is selected
	private String getIfAllMemberCoverageComboBoxItemItem(ComboBoxItem selectItem)
	{
		String selection = selectItem.getValueAsString();
		
		if(selection == null || selection.isEmpty() || selection.equals(""))
		{
			selection =  "***";
		}
		
		return selection;
	}

	/**
	 * Delegates to the inherited four-argument form, giving each wrapped item 100% width.
	 */
	private static void addToRow(Layout row, FormItem formItem, String automationId)
	{
		addToRow(row, automationId, formItem, "100%");
	}
	
	/**
	 * The profile itself is not stored; the selectors' data sources read it from the presenter.
	 * Clearing the display caches makes each combo look up its stored id's description again. A
	 * null profile is ignored, and the group selector is not refreshed here.
	 */
	@Override
	public void setProfile(MemberCoverageProfileDTO profile) 
	{
		if(profile != null)
		{
			_planSelectItem.invalidateDisplayValueCache();
			_productSelectItem.invalidateDisplayValueCache();
			_relationshipSelectItem.invalidateDisplayValueCache();
			_regionSelectItem.invalidateDisplayValueCache();
			_carrierSelectItem.invalidateDisplayValueCache();
			_subprogramSelectItem.invalidateDisplayValueCache();
		}
	}

	/**
	 * Clears the date item's validators, marks it required again, and then adds the date rules.
	 */
	@Override
	public void resetValidators() 
	{
		ValidationHelper.clearValidators(_enrollmentEffectiveDateItem);
		setRequiredField(_enrollmentEffectiveDateRequiredFieldDTO);

		// Both date items must hold a valid relative date.
		ValidationHelper.addValidators(_enrollmentEffectiveDateItem, new ValidRelativeDateValidator());
		ValidationHelper.addValidators(_exitDateItem, new ValidRelativeDateValidator());

		// The enrollment or effective date must be on or after the presenter's member date of
		// birth and no later than the exit date; the exit date must be on or after it. For
		// example, an enrollment date one day before the date of birth fails the first comparison.
		ValidationHelper.addValidators(_enrollmentEffectiveDateItem, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO,getPresenter().getMemberDateOfBirth(), "Member's Date Of Birth"));
		ValidationHelper.addValidators(_enrollmentEffectiveDateItem, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, _exitDateItem));
		ValidationHelper.addValidators(_exitDateItem, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, _enrollmentEffectiveDateItem));
	}
	
	/**
	 * Removes all validators from the plan, product and group combos and lowers the flag, so the
	 * next setRegularMemberCoverageValidators call applies them again.
	 */
	private void clearRegularMemberCoverageValidators()
	{
		ValidationHelper.clearValidators(_planSelectItem);

		ValidationHelper.clearValidators(_productSelectItem);
		
		ValidationHelper.clearValidators(_groupSelectItem);

		_regularMemberCoverageValitorsAreSet = false;
	}
	
	/**
	 * The flag guard keeps repeated regular adds from applying the three required-field rules
	 * again.
	 */
	private void setRegularMemberCoverageValidators()
	{
		// Only set the validators once
		if(_regularMemberCoverageValitorsAreSet)
		{
			return;
		}

		setRequiredField(_planSelectItemRequiredFieldDTO);
		setRequiredField(_productSelectItemRequiredFieldDTO);
		setRequiredField(_groupSelectItemRequiredFieldDTO);
		
		_regularMemberCoverageValitorsAreSet = true;
	}
	
	/**
	 * Scans the presenter's coverage list and returns the first entry that MemberCoverageUtil
	 * matches to the grid record. Returns null for a null record or when nothing matches.
	 */
	private MemberCoverageLookupDTO getMatchingMemberCoverageLookupFromProfile(MemberCoverageRecord memberCoverageRecord)
	{
		if(memberCoverageRecord == null)
		{
			return null;
		}
		
		for(MemberCoverageLookupDTO memberCoverage : getPresenter().getMemberCoverageList())
		{
			if(MemberCoverageUtil.compareMemberCoverageData(memberCoverage, memberCoverageRecord))
			{
				return memberCoverage;
			}
		}

		return null;
	}

	/**
	 * Binds the data source to the regular portlet and registers it as a managed item.
	 */
	@Override
	public void setNonOtherMemberCoverageDataSource(DataSource dataSource) 
	{
		_memberCoveragePortletNonOtherCoverage.setMemberCoverageDataSource(dataSource);
		addManagedItem(dataSource);
	}

	@Override
	public void setOtherMemberCoverageDataSource(DataSource dataSource) 
	{
		_memberCoveragePortletOtherCoverage.setMemberCoverageDataSource(dataSource);
		addManagedItem(dataSource);
	}

	/**
	 * Returns the regular portlet's selection only when it is a MemberCoverageRecord. No
	 * selection, or a record of another class, gives null.
	 */
	@Override
	public MemberCoverageRecord getSelectedRegularMemberCoverageRecord() 
	{
		ListGridRecord listGridRecord = _memberCoveragePortletNonOtherCoverage.getSelectedRecord();
		
		if(listGridRecord != null && listGridRecord instanceof MemberCoverageRecord)
		{
			return (MemberCoverageRecord)listGridRecord;
		}
		else 
		{
			return null;
		}
	}

	/**
	 * Same rule as the regular getter, applied to the other-coverage portlet.
	 */
	@Override
	public MemberCoverageRecord getSelectedOtherMemberCoverageRecord() 
	{
		ListGridRecord listGridRecord = _memberCoveragePortletOtherCoverage.getSelectedRecord();
		
		if(listGridRecord != null && listGridRecord instanceof MemberCoverageRecord)
		{
			return (MemberCoverageRecord)listGridRecord;
		}
		else 
		{
			return null;
		}
	}

	@Override
	public void addRegularCoverageListGridSelectionChangedHandler(SelectionChangedHandler selectionChangedHandler)
	{
		_memberCoveragePortletNonOtherCoverage.addListGridSelectionChangedHandler(selectionChangedHandler);
	}

	@Override
	public void addOtherCoverageListGridSelectionChangedHandler(SelectionChangedHandler selectionChangedHandler)
	{
		_memberCoveragePortletOtherCoverage.addListGridSelectionChangedHandler(selectionChangedHandler);
	}

	
	/**
	 * Matches the prefix passed by getAutomationID.
	 */
	@Override
	public String getAutomationIdPrefix() 
	{
		return "MemberProfileCoverage";
	}

	/**
	 * Each call adds one more handler through addClickHandler, so calling it twice makes both
	 * handlers run on a click. The same holds for the other button setters.
	 */
	@Override
	public void setEditButtonClickHandler(ClickHandler clickHandler) 
	{
		_editButton.addClickHandler(clickHandler);
	}

	@Override
	public void setAddCoverageButtonClickHandler(ClickHandler clickHandler) 
	{
		_addCoverageButton.addClickHandler(clickHandler);
	}

	@Override
	public void setAddOtherCoverageButtonClickHandler(ClickHandler clickHandler) 
	{
		_addOtherCoverageButton.addClickHandler(clickHandler);
	}

	@Override
	public void setSaveButtonClickHandler(ClickHandler clickHandler) 
	{
		_saveButton.addClickHandler(clickHandler);
	}

	@Override
	public void setCancelButtonClickHandler(ClickHandler clickHandler) 
	{
		_cancelButton.addClickHandler(clickHandler);
	}

	@Override
	public void setGroupSelectItemDataSource(BenefitGroupSuggestionDS benefitGroupSuggestionDS) 
	{
		_groupSelectItem.setDataSource(benefitGroupSuggestionDS);
	}

	/**
	 * Stores the bare group code that getModelFromView uses as the group id when creating a
	 * regular record.
	 */
	@Override
	public void setSelectedCodeFromGroupSelectItem(String code) 
	{
		_selectedCodeFromGroupSelectItem = code;
	}
	
	/**
	 * A null current record counts as regular coverage, so a cleared form shows the regular
	 * layout. Otherwise the record's id must be a non-null MemberCoverageLookupIdDTO.
	 */
	private MemberCoverageType getCoverageType()
	{
		if(_currentMemberCoverageLookupDTO == null)
		{
			return MemberCoverageType.MEMBER_COVERAGE;
		}
		else {
			return ((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId()).getMemberCoverageType(); 
		}
	}
	
	private boolean isCoverageHistory()
	{
		return getCoverageType() == MemberCoverageType.MEMBER_COVERAGE_HISTORY;
	}

	@Override
	public boolean isCoverageOther()
	{
		return getCoverageType() == MemberCoverageType.MEMBER_COVERAGE_OTHER;
	}
	
	private boolean isCoverageRegular()
	{
		return getCoverageType() == MemberCoverageType.MEMBER_COVERAGE;
	}
	
	private boolean isViewMode()
	{
		return _viewModeType == ViewModeType.VIEW;
	}
	
	@Override
	public boolean isCreateMode()
	{
		return _viewModeType == ViewModeType.CREATE;
	}

	/**
	 * Calls validate, which also pushes the messages to the error panel, so checking validity
	 * displays any errors as a side effect.
	 */
	@Override
	public boolean isValid() 
	{
		if(validate().size() > 0)
		{
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * For other coverage, first strips the required marker from each mapped field title and clears
	 * validators on fields whose title changed, then restores the date rules. After that, every
	 * required field the presenter supplies is applied.
	 */
	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList)
	{
		initializeUiFieldMap();

		// For other coverage, remove the required markers and validators from all field titles
		if(isCoverageOther())
		{
			HashMap<String, Object> uiFieldMap = getUiFieldMap();

			for (String fieldKey : uiFieldMap.keySet())
			{
				Object field = uiFieldMap.get(fieldKey);

				if(field instanceof FormItem)
				{
					FormItem currentField = (FormItem)field;

					String newTitle = UIFormatter.removeRequiredLabel(currentField.getTitle());
					// Validators are cleared only where a marker was actually removed, so fields
					// that were never required keep theirs.
					if(!newTitle.equals(currentField.getTitle()))
					{
						ValidationHelper.clearValidators(currentField);
						currentField.setTitle(newTitle);
						currentField.redraw();
					}
				}
				else if(field instanceof TextAreaWithCounterPanel)
				{
					TextAreaWithCounterPanel currentField = (TextAreaWithCounterPanel)field;

					String newTitle = UIFormatter.removeRequiredLabel(currentField.getTitle());
					if(!newTitle.equals(currentField.getTitle()))
					{
						currentField.clearValidators();
						currentField.setTitle(newTitle);
					}
				}
			}
			
			resetValidators();
		}
		
		// Runs for both coverage types, so a field in the presenter's list is marked required
		// again after the stripping step above.
		for(RequiredFieldDTO requiredFieldDTO : requiredFieldList)
		{
			setRequiredField(requiredFieldDTO);
		}
	}

	/**
	 * Runs every mapped field's validators, then the duplicate checks, then shows the messages on
	 * the error panel. The duplicate checks read _currentMemberCoverageLookupDTO, not the form, so
	 * they see the form's values only after getModelFromView has replaced it.
	 */
	@Override
	public ArrayList<String> validate()
	{
		HashMap<String, Object> uiFieldMap = getUiFieldMap();
		ArrayList<String> messageList = new ArrayList<String>();

		// With no map the field validators are skipped, but the duplicate checks below still run.
		if (uiFieldMap != null) {
			messageList = ValidationHelper.validateAllFields(uiFieldMap);
		}

		// There shouldn't be any duplicate regular member coverage records
		if(_regularMemberCoverageValitorsAreSet)
		{
			// Check the current coverage against the history and the existing regular records
			if(!validateAgainstExistingRegularRecords(getPresenter().getMemberCoverageHistoryList()))
			{
				messageList.add(ERROR_IN_HISTORY);
			}

			if(!validateAgainstExistingRegularRecords(getPresenter().getMemberCoverageRegularList()))
			{
				messageList.add(ERROR_EXISTS);
			}
		}
		else if(isCreateMode())
		{
			if(!validateAgainstExistingOtherRecords(getPresenter().getMemberCoverageOtherList()))
			{
				messageList.add(ERROR_DATE_EXISTS);
			}
		}
		
		setErrorMessages(messageList);
		
		return messageList;
	}
	
	/**
	 * Returns false at the first record whose id MemberCoverageUtil treats as equal to the current
	 * record's id. An empty list returns true.
	 */
	private boolean validateAgainstExistingRegularRecords(ArrayList<MemberCoverageLookupDTO> memberCoverageList)
	{
		for(MemberCoverageLookupDTO dto : memberCoverageList)
		{
			if (MemberCoverageUtil.compareMemberCoverageLookupIdDTO
					((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId(),(MemberCoverageLookupIdDTO)dto.getId()))
			{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Returns false at the first record with the same effective date as the current record. An
	 * empty list returns true.
	 */
	private boolean validateAgainstExistingOtherRecords(ArrayList<MemberCoverageLookupDTO> memberCoverageList)
	{
		for(MemberCoverageLookupDTO dto : memberCoverageList)
		{
			if (MemberCoverageUtil.compareMemberCoverageDtoEffectiveDate
					((MemberCoverageLookupIdDTO)_currentMemberCoverageLookupDTO.getId(),(MemberCoverageLookupIdDTO)dto.getId()))
			{
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	public void setErrorMessages(List<String> messageList)
	{
		_errorMessagePanel.setErrorMessages(messageList);
	}

	/**
	 * Sets every mapped form item to null and clears its error, and empties the comments area, as
	 * well as clearing the panel's messages. Portlets in the map are neither type and are skipped.
	 * Required fields and date validators are then reapplied.
	 */
	@Override
	public void clearErrorMessages() 
	{
		HashMap<String, Object> uiFieldMap = getUiFieldMap();
		Object fieldBeingErased;
		Object clearValue = null;

		for (String fieldName : uiFieldMap.keySet()) 
		{
			fieldBeingErased = uiFieldMap.get(fieldName);

			if(fieldBeingErased instanceof FormItem)
			{
				((FormItem) fieldBeingErased).setValue(clearValue);
				ValidationHelper.clearError((FormItem) fieldBeingErased);
			}
			else if(fieldBeingErased instanceof TextAreaWithCounterPanel)
			{
				((TextAreaWithCounterPanel) fieldBeingErased).clear();
				((TextAreaWithCounterPanel) fieldBeingErased).clearError();
			}
		}

		_errorMessagePanel.clearErrorMessages();

		getPresenter().setRequiredFields();
		resetValidators();
	}

	/**
	 * A protected select shows a blank empty value with no hint, and an editable one shows
	 * "Select..." with a hint. The Boolean is unboxed, so null would throw.
	 */
	private void setSelectItemEmptyState(SelectItem si, Boolean empty)
	{
		if(empty)
		{
			si.setEmptyDisplayValue("");
			si.setShowHint(false);
		}
		else {
			si.setEmptyDisplayValue("Select...");
			si.setShowHint(true);
		}
	}
	
	@Override
	public void setUserCanEditMemberCoverage(boolean userCanEditMemberCoverage) {
		this.userCanEditMemberCoverage = userCanEditMemberCoverage;
	}

	@Override
	public void setUserCanEditOtherMemberCoverage(boolean userCanEditOtherMemberCoverage) {
		this.userCanEditOtherMemberCoverage = userCanEditOtherMemberCoverage;
	}

	@Override
	public void setUserCanAddMemberCoverage(boolean userCanAddMemberCoverage) {
		this.userCanAddMemberCoverage = userCanAddMemberCoverage;
	}

	@Override
	public void setUserCanAddOtherMemberCoverage(boolean userCanAddOtherMemberCoverage) {
		this.userCanAddOtherMemberCoverage = userCanAddOtherMemberCoverage;
	}

	/**
	 * Returns false and hides Edit when the user has neither edit permission or the presenter asks
	 * for read-only rendering. Callers rely on this hide as well as on the result.
	 */
	private boolean isEditButtonEnabled()
	{
		if((!userCanEditMemberCoverage && !userCanEditOtherMemberCoverage) || getPresenter().renderReadOnly())
		{
			_editButton.hide();
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Both the add permission and a temporary member are required.
	 */
	private boolean isAddCoverageButtonEnabled()
	{
		return (userCanAddMemberCoverage && _isTemporaryMember);
	}

	private boolean isAddOtherCoverageButtonEnabled()
	{
		return userCanAddOtherMemberCoverage;
	}

	@Override
	public boolean isUserCanEditMemberCoverage() {
		return userCanEditMemberCoverage;
	}
	
	@Override
	public boolean isUserCanAddMemberCoverage() {
		return userCanAddMemberCoverage;
	}
	
	@Override
	public boolean isUserCanEditOtherMemberCoverage() {
		return userCanEditOtherMemberCoverage;
	}

	@Override
	public boolean isUserCanAddOtherMemberCoverage() {
		return userCanAddOtherMemberCoverage;
	}
	
	/**
	 * Only EDIT and CREATE count as writable. VIEW or any other mode is read-only, and an
	 * uninitialized view throws because the switch value is null.
	 */
	@Override
	public boolean isReadOnly() {
		switch (_viewModeType) {
		case EDIT:
		case CREATE:
			return false;
			
		default:
			return true;
		}
	}

	/**
	 * Disables Edit without changing its visibility.
	 */
	@Override
	public void disableEditButton() {
		_editButton.setDisabled(true);
	}
}
