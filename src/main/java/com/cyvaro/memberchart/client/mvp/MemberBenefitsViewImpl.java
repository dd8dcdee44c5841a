package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.data.BenefitsDS;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.BenefitsTabMemberCoverageChangedHandler;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.MemberBenefitsPresenter;
import com.cyvaro.common.client.mvp.MemberBenefitsView;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.util.UIFormatter;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.members.BenefitsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of MemberBenefitsView displays the current benefits for
 * patients across different coverages.
 * 
 */
public class MemberBenefitsViewImpl extends AbstractView<MemberBenefitsPresenter> implements MemberBenefitsView, Constants
{
	/**
	 * Shared by all instances; each new view gets the next number, starting at 1, so automation
	 * ids from two views stay distinct.
	 */
	private static int _instanceIndex = 0;
	// combo box total width
	private static final int MEMBER_COVERAGE_DROP_DOWN_TOTAL = 800;
	/**
	 * Used for both the layout and the form so the form fills the strip exactly.
	 */
	private static final int MEMBER_COVERAGE_LAYOUT_HEIGHT = 45;

	// id of the portlet for automation
	private final String MEMBER_BENEFITS_PORTLET = "memberBenefitsPortlet";
	private final String MEMBER_BENEFITS_LIST_GRID_ID = "memberBenefitsPortletListGrid";

	// base panel for the view
	private final BaseVLayoutPanel _basePanel = new BaseVLayoutPanel();
	// error message panel instance
	private ErrorMessagesPanel _errorMessagePanel;
	// form for member coverage widgets
	private final DynamicForm _memberCoverageForm = new DynamicForm();
	// layout for the member coverage form
	private HLayout _memberCoverageHLayout;
	// member coverage select widget
	private SelectItem _memberCoverageItem;
	// layout for the lower panel, contains benefit listgrid
	private HLayout _benefitListgridLayout;
	// the listgrid for all benefits
	private MemberBenefitsListGrid _benefitsListgrid;
	// member coverage profile
	private MemberCoverageProfileDTO _profile;

	/**
	 * Default Constructor
	 */
	public MemberBenefitsViewImpl()
	{
		// Pre-increment makes the first view index 1, not 0.
		super(++_instanceIndex);
	}

	/**
	 * Initialize the view
	 */
	@Override
	public void initializeView()
	{
		_errorMessagePanel = new ErrorMessagesPanel(getAutomationID(ControlType.MEMBER_BENEFITS_VIEW_ERROR_MESSAGE_PANEL),
				getAutomationID(ControlType.MEMBER_BENEFITS_VIEW_ERROR_MESSAGE_PANEL_TITLE));

		// The error panel must exist before layout(), which adds it to the base panel first.
		layout();
	}

	/**
	 * create a layout widget containing the member coverage list
	 * 
	 * @return HLayout contain member coverage list
	 */
	private HLayout createMemberCoverageLayout()
	{
		_memberCoverageItem = new SelectItem(getAutomationID(ControlType.MEMBER_BENEFITS_VIEW_MEMBER_COVERAGE_SELECT),
				TerminologyHelper.adjustForTerminology("Member Coverage"));

		// Registered so the base view manages the select item's lifecycle with its other widgets.
		addManagedItem(_memberCoverageItem);

		configureMemberCoverageList();

		_memberCoverageHLayout = new HLayout();
		_memberCoverageHLayout.setHeight(MEMBER_COVERAGE_LAYOUT_HEIGHT);
		_memberCoverageHLayout.addMember(_memberCoverageForm);

		return _memberCoverageHLayout;
	}

	/**
	 * Sets up member combo Box
	 */
	private void configureMemberCoverageList()
	{
		// The 7 pixel margin sits inside the form's fixed 800 pixel width and 45 pixel height.
		int margin = 7;
		// create the form for the Member's plan setup
		configureAndAddForm(_memberCoverageForm, "memberBenefitsMemberCoverageForm");
		_memberCoverageItem.setWidth(MEMBER_COVERAGE_DROP_DOWN_TOTAL);
		UIFormatter.configureSelectItem(_memberCoverageItem);
		configureMemberCoverageItem(_memberCoverageItem);
		_memberCoverageForm.setHeight(MEMBER_COVERAGE_LAYOUT_HEIGHT);
		_memberCoverageForm.setWidth(MEMBER_COVERAGE_DROP_DOWN_TOTAL);
		_memberCoverageForm.setMargin(margin);
		_memberCoverageForm.setNumCols(1);
		_memberCoverageForm.setTitleOrientation(TitleOrientation.TOP);
		// A null suffix drops the text the form would otherwise append to the "Member Coverage"
		// title.
		_memberCoverageForm.setTitleSuffix(null);
		_memberCoverageForm.setFields(new FormItem[]
		{ _memberCoverageItem });
	}

	/**
	 * Creates a layout containing the benefits listgrid
	 * 
	 * @return HLayout contain the benefits listgrid
	 */
	private HLayout createListGridLayout()
	{

		SectionStack sectionStack = new SectionStack();
		sectionStack.setWidth100();
		sectionStack.setHeight100();
		sectionStack.setMargin(10);

		SectionStackSection listgridSection = new SectionStackSection(TerminologyHelper.adjustForTerminology("Benefits"));
		listgridSection.setExpanded(true);
		listgridSection.setCanCollapse(false);

		// The id joins the portlet id and grid id with "_", giving
		// "memberBenefitsPortlet_memberBenefitsPortletListGrid" before the view prefix is applied.
		_benefitsListgrid = new MemberBenefitsListGrid(getAutomationID(MEMBER_BENEFITS_PORTLET + "_"
				+ MEMBER_BENEFITS_LIST_GRID_ID));
		listgridSection.addItem(_benefitsListgrid);

		sectionStack.addSection(listgridSection);

		_benefitListgridLayout = new HLayout();
		_benefitListgridLayout.setMembersMargin(10);
		_benefitListgridLayout.addMember(sectionStack);

		return _benefitListgridLayout;
	}

	/**
	 * Convenience method for getting automation id
	 * 
	 * @param control
	 *            A ControlType instance
	 */
	private String getAutomationID(ControlType control)
	{
		return getAutomationID(control.id());
	}

	/**
	 * Sets the MemberCoverageProfileDTO
	 * 
	 * @param profile
	 *            MemberCoverageProfileDTO
	 */
	@Override
	public void setProfile(MemberCoverageProfileDTO profile)
	{
		_profile = profile;
	}

	/**
	 * Returns this View as a GWT widget
	 * 
	 * @return GWT widget instance
	 */
	@Override
	public Widget asWidget()
	{
		return _basePanel;
	}

	/**
	 * Returns the ID to use for automation associated with the root canvas of
	 * this View.
	 * 
	 * @return The automation ID to be set on the root canvas of this View.
	 */
	@Override
	public String getAutomationID()
	{
		return super.getAutomationID(MemberBenefitsPresenterImpl.ID_PREFIX);
	}

	/**
	 * Creates the layout for the MemberCoverageLayout
	 */
	@Override
	public void layout()
	{
		_basePanel.setWidth100();
		_basePanel.setHeight100();
		_basePanel.setMembersMargin(2);

		// Order sets the screen order from top to bottom: errors, coverage selector, then benefits
		// grid.
		_basePanel.addMember(_errorMessagePanel);
		_basePanel.addMember(createMemberCoverageLayout());
		_basePanel.addMember(createListGridLayout());
	}

	/**
	 * Sets the option data source on the member coverage select item and
	 * registers the data source as a managed item, if the select item exists.
	 * 
	 */
	@Override
	public void setMemberCoverageOptionDataSource(DataSource optionDataSource)
	{
		// Before layout() runs the select item is null and the call does nothing, so it must
		// follow initializeView.
		if (_memberCoverageItem != null)
		{
			_memberCoverageItem.setOptionDataSource(optionDataSource);
			addManagedItem(optionDataSource);
		}
	}

	/**
	 * Retrieves the selected MemberCoverageRecord. If nothing is selected or
	 * the selection is not a MemberCoverageRecord, a null will be returned.
	 * 
	 * @return MemberCoverageRecord if it exists
	 */
	@Override
	public MemberCoverageRecord getSelectedMemberCoverageRecord()
	{
		ListGridRecord listGridRecord = _memberCoverageItem.getSelectedRecord();
		// Any other record type, such as one without coverage fields, is treated as no selection.
		if (listGridRecord != null && listGridRecord instanceof MemberCoverageRecord)
		{
			return (MemberCoverageRecord) listGridRecord;
		}
		return null;
	}

	/**
	 * Load the view based upon the value passed in. If a null is passed in
	 * nothing is loaded.
	 * 
	 * @param memberCoverageRecord memberCoverage. May be null.
	 */
	@Override
	public void loadView(MemberCoverageRecord memberCoverageRecord)
	{
		// A null record leaves the grid showing whatever it last loaded.
		if (memberCoverageRecord == null)
		{
			return;
		}

		String planId = memberCoverageRecord.getBenefitPlanId();
		String productId = memberCoverageRecord.getBenefitProductId();
		String groupId = memberCoverageRecord.getBenefitGroupId();

		loadViewFromDTO(planId, productId, groupId);
	}

	/**
	 * 
	 * sets the the datasource on the grid
	 * 
	 * @param dataSource BenefitsDS
	 */
	@Override
	public void setBenefitsDataSource(BenefitsDS dataSource)
	{
		if (_benefitsListgrid != null)
		{
			_benefitsListgrid.setBenefitDataSource(dataSource);
			addManagedItem(dataSource);

		}
	}

	/**
	 * sets the criteria for the listgrid for filtering benefits
	 * 
	 * @param type - "All" or "SpecificItem"
	 */
	@Override
	public void setNewBenefitListGridCriteria(String type, String planId, String productId, String groupId)
	{
		if (_benefitsListgrid != null)
		{
			Criteria criteria = new Criteria();
			// Both data sources filter on "benefitAll"; "All" ignores the plan, product and group
			// values, which may then be null.
			criteria.addCriteria("benefitAll", type);
			criteria.addCriteria("benefitGroup", groupId);
			criteria.addCriteria("benefitPlan", planId);
			criteria.addCriteria("benefitProduct", productId);
			// The cache is dropped first so fetchData goes back to the server even when the
			// criteria match an earlier fetch.
			_benefitsListgrid.invalidateCache();
			_benefitsListgrid.fetchData(criteria);
		}
	}

	/**
	 * called via loadView
	 * @param planId
	 * @param productId 
	 * @param groupId 
	 */
	private void loadViewFromDTO(String planId, String productId, String groupId)
	{
		String all = "SpecificItem";
		// A missing group or the text "null" in any case, with spaces trimmed, means the "All"
		// entry, so the grid shows all coverages.
		if (groupId == null || groupId.trim().equalsIgnoreCase("null")) all = "All";
		setNewBenefitListGridCriteria(all, planId, productId, groupId);

	}

	/**
	 * Adds an onChange handler to the member coverage select box.
	 * 
	 * @param coverageChangedHandler - handler for member coverage changes
	 */
	@Override
	public void addCoverageChangedHandler(BenefitsTabMemberCoverageChangedHandler coverageChangedHandler)
	{
		if (_memberCoverageItem != null)
		{
			_memberCoverageItem.addChangedHandler(coverageChangedHandler);
		}

	}

	/**
	 * Initializes and configures the Select pickList item.
	 * 
	 * @param selectItem
	 *            SelectItem to add.
	 */
	private void configureMemberCoverageItem(SelectItem selectItem)
	{
		ListGridField planField = new ListGridField("benefitPlan",
				TerminologyHelper.adjustForTerminology("Plan"), 100);
		ListGridField productField = new ListGridField("benefitProduct",
				TerminologyHelper.adjustForTerminology("Product"), 100);
		ListGridField groupField = new ListGridField("benefitGroup",
				TerminologyHelper.adjustForTerminology("Group"), 80);
		ListGridField carrierField = new ListGridField("benefitCarrier",
				"Carrier", 80);
		ListGridField regionField = new ListGridField("benefitRegion",
				TerminologyHelper.adjustForTerminology("Region"), 80);
		ListGridField subProgramField = new ListGridField("benefitSubProgram",
				"Sub-Program", 80);
		ListGridField enrollmentDateField = new ListGridField("enrollmentDate",
				"Enrollment Date", 100);
		ListGridField exitDateField = new ListGridField("exitDate",
				"Exit Date", 80);

		selectItem.setPickListFields(new ListGridField[]
		{ planField, productField, groupField, carrierField, regionField, subProgramField, enrollmentDateField, exitDateField });
		selectItem.setPickListWidth(MEMBER_COVERAGE_DROP_DOWN_TOTAL);
		// Selection is keyed by memberCoverageRecordId while "display" is what the user sees; the
		// "All" entry has neither set.
		selectItem.setValueField("memberCoverageRecordId");
		selectItem.setDisplayField("display");
		// No blank choice is offered; "All..." shows only while nothing has been picked.
		selectItem.setAllowEmptyValue(false);
		selectItem.setEmptyDisplayValue("All...");

	}

	/**
	 * Initializes and configures the form.
	 * 
	 * @param form
	 *            DynamicForm to add.
	 * @param formId
	 *            ID of the form.
	 */
	private void configureAndAddForm(DynamicForm form, String formId)
	{
		configureForm(form, formId);
	}

	@Override
	public Canvas getRootCanvas()
	{
		return _basePanel;
	}

	@Override
	protected void initializeUiFieldMap()
	{

	}

	@Override
	public String getAutomationIdPrefix()
	{
		return MemberBenefitsPresenterImpl.ID_PREFIX;
	}

	@Override
	public void initializeValidators()
	{

	}

	@Override
	public void resetValidators()
	{

	}

	@Override
	public boolean isValid()
	{
		// Always reports invalid, since this view has no editable fields to check.
		return false;
	}

	@Override
	public ArrayList<String> validate()
	{
		return null;
	}

	@Override
	public void setErrorMessages(List<String> messageList)
	{

	}

	@Override
	public void clearErrorMessages()
	{

	}

	@Override
	public void populateFromModel(BenefitsDTO model)
	{

	}

	@Override
	public BenefitsDTO populateToModel()
	{
		return null;
	}

	@Override
	public void setProfile(BenefitsDTO benefits)
	{

	}

}
