/*
 * Builds the provider plan screen: a toolbar row with All, Active and Inactive filter buttons on
 * the left and a Refresh button on the right, above a paged list grid bound to the presenter's
 * plan data source. layout fills the base panel by calling createProviderPlanTab, which reads
 * getPresenter(), so the presenter must be set before layout runs. Each filter button gets a
 * PlanFilterButtonClickHandler holding this view, the grid and a PlanStatusType. The set*Filter*
 * methods mark the current filter by underlining the titles of the others.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.handlers.PlanFilterButtonClickHandler;
import com.cyvaro.common.client.util.CalendarUtil;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.types.PlanStatusType;
import com.smartgwt.client.data.ResultSet;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SelectionType;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

@SuppressWarnings("deprecation")
public class ProviderPlanViewImpl extends AbstractView<ProviderPlanPresenter> implements ProviderPlanView {

	private final VLayout basePanel = new VLayout();
	private VLayout providerPlanRoot = new VLayout();
	/**
	 * Titles wrapped in <u> tags mark filters that are not current; Active starts without them, so
	 * at first the Active filter is the one shown as current.
	 */
	private final ToolStripButton allButton = new ToolStripButton("<u>All</u>");
	private final ToolStripButton activeButton = new ToolStripButton("Active");
	private final ToolStripButton inactiveButton = new ToolStripButton("<u>Inactive</u>");
	/**
	 * Shared by all instances and incremented before each construction, so the first view passes 1
	 * to the superclass, the second 2, and so on.
	 */
	private static int instanceIndex = 0;

	private ListGrid providerPlanListGrid = null;

	public ProviderPlanViewImpl() {
		super(++instanceIndex);
	}
	
	@Override
	public Widget asWidget() {
		return basePanel;

	}

	@Override
	public void layout() {
		basePanel.setHeight100();
		basePanel.setWidth100();
		basePanel.setID(getAutomationID("basePanel"));
		// Each call builds a fresh tab and grid and adds it to the base panel, and adds more click
		// handlers to the same three filter button fields.
		basePanel.addMember(createProviderPlanTab());

	}

	@Override
	public Canvas getRootCanvas() {
		return basePanel;
	}

	@Override
	protected void initializeUiFieldMap() {

	}

	@Override
	public String getAutomationIdPrefix() {
		return null;
	}

	public VLayout createProviderPlanTab() {
		providerPlanRoot = new VLayout();
		providerPlanRoot.setWidth100();
		providerPlanRoot.setHeight100();
		providerPlanRoot.setID(getAutomationID("providerPlanRoot"));

		providerPlanListGrid = new ListGrid();
		providerPlanListGrid.setWidth100();
		providerPlanListGrid.setHeight100();
		providerPlanListGrid.setLoadingMessage("&nbsp;Loading data...");
		// Rows are fetched from the data source in pages of 50 rather than all at once.
		providerPlanListGrid.setDataPageSize(50);
		providerPlanListGrid.setID(getAutomationID("providerPlanResultsGrid"));
		providerPlanListGrid.setShowFilterEditor(true);

		ListGridField primaryKeyField = new ListGridField("Id", "");
		// The Id column stays hidden, and with canHide false it is left out of the column
		// show/hide menu, so users cannot bring it back.
		primaryKeyField.setHidden(true);
		primaryKeyField.setType(ListGridFieldType.TEXT);
		primaryKeyField.setCanHide(false);
		ListGridField planField = new ListGridField("plan", AbstractView.applyTerminology("Plan"));
		ListGridField planBenefitProductField = new ListGridField("benefitProduct", AbstractView.applyTerminology("Benefit Product"));
		ListGridField planBenefitCarrierField = new ListGridField("benefitCarrier", "Benefit Carrier");
		ListGridField planBenefitRegionField = new ListGridField("benefitRegion", AbstractView.applyTerminology("Benefit Region"));
		ListGridField planBenefitSubProgramField = new ListGridField("benefitSubProgram", "Benefit Subprogram");
		ListGridField planBenefitStartDateField = new ListGridField("startDate", "Start Date");
		planBenefitStartDateField.setType(ListGridFieldType.DATE);
		// A DateItem gives this column's filter row a date picker instead of a text box.
		planBenefitStartDateField.setFilterEditorProperties(new DateItem());
		planBenefitStartDateField.setCellFormatter(new CellFormatter() {
			
			@Override
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				// Reads the date from the record's startDate attribute rather than from the passed
				// value, and formats it with CalendarUtil.
				return CalendarUtil.convertDateToMMddyyyyString(record.getAttributeAsDate("startDate"));
			}
		});
		planBenefitStartDateField.setWidth(150);
		planBenefitStartDateField.setAlign(Alignment.LEFT);
		ListGridField planBenefitEndDateField = new ListGridField("endDate", "End Date");
		planBenefitEndDateField.setType(ListGridFieldType.DATE);
		planBenefitEndDateField.setFilterEditorProperties(new DateItem());
		planBenefitEndDateField.setCellFormatter(new CellFormatter() {
			
			@Override
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				// Same as the start date formatter, but reads endDate.
				return CalendarUtil.convertDateToMMddyyyyString(record.getAttributeAsDate("endDate"));
			}
		});
		planBenefitEndDateField.setWidth(150);
		planBenefitEndDateField.setAlign(Alignment.LEFT);
		
		ListGridField planLevelInPlanField = new ListGridField("levelInPlan", "Level in Plan");
		ListGridField planParticipationLevelField = new ListGridField("participationLevel", "Participation Level");

		providerPlanListGrid.setFields(
				new ListGridField[] { 
						primaryKeyField, 
						planField, 
						planBenefitProductField,
						planBenefitCarrierField, 
						planBenefitRegionField, 
						planBenefitSubProgramField, 
						planBenefitStartDateField, 
						planBenefitEndDateField,
						planLevelInPlanField,
						planParticipationLevelField});
		providerPlanListGrid.setHeaderHeight(20);
		providerPlanListGrid.setCellPadding(5);
		// Needs the presenter already set; the grid loads its rows through this data source.
		providerPlanListGrid.setDataSource(getPresenter().getProviderPlanDS());
		
		activeButton.setActionType(SelectionType.RADIO);
		// All three filter buttons share the textAlign radio group, so selecting one deselects the
		// other two.
		activeButton.setRadioGroup("textAlign");
		// Each filter button's handler gets this view, the grid and the plan status it stands for:
		// ACTIVE here, INACTIVE and ALL below.
		activeButton.addClickHandler(new PlanFilterButtonClickHandler(this, providerPlanListGrid, PlanStatusType.ACTIVE));
		activeButton.setStyleName("simpleStyle");
		activeButton.setID(getAutomationID("providerPlanActiveButton"));
		inactiveButton.setActionType(SelectionType.RADIO);
		inactiveButton.setRadioGroup("textAlign");
		inactiveButton.addClickHandler(new PlanFilterButtonClickHandler(this, providerPlanListGrid, PlanStatusType.INACTIVE));
		inactiveButton.setID(getAutomationID("providerPlanInActiveButton"));
		allButton.setActionType(SelectionType.RADIO);
		allButton.setRadioGroup("textAlign");
		allButton.addClickHandler(new PlanFilterButtonClickHandler(this, providerPlanListGrid, PlanStatusType.ALL));
		allButton.setID(getAutomationID("providerPlanAllButton"));
		final ToolStrip toolStrip = new ToolStrip();
		toolStrip.setID(getAutomationID("providerPlanToolStrip"));
		toolStrip.setWidth100();
		configureToolStrip(toolStrip);
		toolStrip.addMember(allButton);
		toolStrip.addMember(activeButton);
		toolStrip.addMember(inactiveButton);
		
		// ToolStrip for the buttons
		HLayout providerPlanButtons = new HLayout(0);
		providerPlanButtons.setID(getAutomationID("providerPlanButtons"));
		providerPlanButtons.setWidth100();
		providerPlanButtons.addMember(toolStrip);
		
		ToolStrip providerPlanButtonsRight = new ToolStrip();
		providerPlanButtonsRight.setID(getAutomationID("providerPlanToolStripRight"));
		providerPlanButtonsRight.setAlign(Alignment.RIGHT);
		configureToolStrip(providerPlanButtonsRight);
		final String refreshIcon = Page.getAppImgDir() + "refresh.png";
		final ToolStripButton refreshButton = new ToolStripButton("Refresh", refreshIcon);
		refreshButton.setID(getAutomationID("providerPlanRefreshToolStrip"));
		refreshButton.setShowHover(true);
		refreshButton.setPrompt("Update the Plan list");
		refreshButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// Drops the grid's cached rows so they are fetched again from the data source.
				providerPlanListGrid.invalidateCache();
			}
		});
		providerPlanButtonsRight.addMember(refreshButton);
		providerPlanButtons.addMember(providerPlanButtonsRight);

		providerPlanRoot.addMember(providerPlanButtons);
		providerPlanRoot.addMember(providerPlanListGrid);
		return providerPlanRoot;
	}

	/**
	 * Both tool strips are made 30 pixels high with 10 pixels of padding.
	 */
	private void configureToolStrip(final ToolStrip toolStrip) {
		toolStrip.setHeight(30);
		toolStrip.setPadding(10);
	}

	@Override
	public void setPresenter(ProviderPlanPresenter providerPlanPresenter) {
		super.setPresenter(providerPlanPresenter);
	}
	
	@Override
	public void invalidateListGridCache(){
		// The result set may be null, for example before the grid has fetched any data; then there
		// is nothing to invalidate.
		final ResultSet rs = providerPlanListGrid.getResultSet();
		if(rs != null){
			rs.invalidateCache();
		}
	}
	
	@Override
	public void setAllFiltersInactive(){
		activeButton.setTitle("<u>Active</u>");
		inactiveButton.setTitle("<u>Inactive</u>");
		allButton.setTitle("<u>All</u>");
	}
	
	@Override
	public void setActiveFilterActive(){
		// Only this button's title changes; the other two keep the titles they had, so
		// setAllFiltersInactive is needed first to underline them.
		activeButton.setTitle("Active");
	}
	
	@Override
	public void setInActiveFilterActive(){
		inactiveButton.setTitle("Inactive");
	}
	
	@Override
	public void setAllFilterActive(){
		allButton.setTitle("All");
	}

	@Override
	public String getAutomationID() {
		return null;
	}
	
	@Override
	public ListGrid getPlanListGrid() {
		return providerPlanListGrid;
	}

}
