/*
 * Builds the facility plan tab: a toolbar of All, Active and Inactive filter buttons plus a
 * refresh button, above a paged, filterable grid of the facility's plans. layout() must run after
 * setPresenter, since it reads the presenter's model and data source, and the grid field stays
 * null until then. The filter buttons hand this view and the grid to PlanFilterButtonClickHandler.
 * The set*FilterActive methods show the chosen filter by clearing its underline while the other
 * titles stay underlined.
 */
package com.cyvaro.memberchart.client.facility;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.handlers.PlanFilterButtonClickHandler;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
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

public class FacilityPlanViewImpl extends AbstractView<FacilityPlanPresenter> implements FacilityPlanView
{
	/**
	 * Shared by all instances and incremented before use, so the first view gets index 1, the
	 * second 2, and so on.
	 */
	private static int instanceIndex = 0;
	private final VLayout 		basePanel = new VLayout();
	private final ToolStripButton allButton = new ToolStripButton("All");
	/**
	 * The starting titles underline Active and Inactive but not All, which matches the All filter
	 * the presenter applies at startup.
	 */
	private final ToolStripButton activeButton = new ToolStripButton("<u>Active</u>");
	private final ToolStripButton inactiveButton = new ToolStripButton("<u>Inactive</u>");
	/**
	 * Assigned in createFacilityPlanTab, so getPlanListGrid and invalidateListGridCache must not
	 * be used before layout() runs.
	 */
	private ManagedListGrid facilityPlanListGrid = null;

	public FacilityPlanViewImpl ()
	{
		super(++instanceIndex);
	}
	
	@Override
    public Widget asWidget()
    {
		return basePanel;
    }

	@Override
	public void layout() 
	{
		basePanel.setHeight100();
		basePanel.setWidth100();
		// Appending the facility id, passed through AutomationIdHelper.cleanID, gives each
		// facility's panel its own ID.
		basePanel.setID("facilityPlanTab"  + AutomationIdHelper.cleanID(getPresenter().getModel().getFacilityId()));
		basePanel.addMember(createFacilityPlanTab());
	}

	@Override
	public String getAutomationID()
	{
		return null;
	}

	@Override
	public Canvas getRootCanvas() {
		return basePanel;
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.cyvaro.common.client.core.AbstractView#initializeUiFieldMap()
	 */
	@Override
	protected void initializeUiFieldMap() 
	{
		//This method is intentionally empty
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.core.AbstractView#getAutomationIdPrefix()
	 */
	@Override
	public String getAutomationIdPrefix()
	{
		return null;
	}

	/**
	 * Creates the Plan tab
	 * 
	 * @return VLayout, root canvas of Plan panel
	 */
	public VLayout createFacilityPlanTab() 
	{
		final VLayout facilityPlanRoot = new VLayout();
	
		facilityPlanRoot.setWidth100();
		facilityPlanRoot.setHeight100();
	
		facilityPlanListGrid = new ManagedListGrid();
	
		// Component Setup
		facilityPlanListGrid.setWidth100();
		facilityPlanListGrid.setHeight100();
		facilityPlanListGrid.setLoadingMessage("&nbsp;Loading data...");
		// The grid fetches plans from its data source 50 rows per request.
		facilityPlanListGrid.setDataPageSize(50);
		facilityPlanListGrid.setID(getAutomationID("facilityPlanResultsGrid"));
		facilityPlanListGrid.setShowFilterEditor(true);
	
		// Field names are the record attribute names the grid reads; Id is hidden, and
		// setCanHide(false) keeps it out of the user's column show and hide menu.
		final ListGridField primaryKeyField = new ListGridField("Id", "");
		
		primaryKeyField.setHidden(true);
		primaryKeyField.setCanHide(false);
		primaryKeyField.setType(ListGridFieldType.TEXT);
	
		final ListGridField planField = new ListGridField("plan", applyTerminology("Plan"));
	
		final ListGridField planBenefitProductField = new ListGridField("benefitProduct",
		        applyTerminology("Benefit Product"));
	
		final ListGridField planBenefitCarrierField = new ListGridField("benefitCarrier",
		        "Benefit Carrier");
	
		final ListGridField planBenefitRegionField = new ListGridField("benefitRegion",
		        applyTerminology("Benefit Region"));
	
		final ListGridField planBenefitSubProgramField = new ListGridField("benefitSubProgram",
		        "Benefit Subprogram");
	
		final ListGridField planBenefitStartDateField = new ListGridField("startDate",
		        "Start Date");
		planBenefitStartDateField.setType(ListGridFieldType.DATE);
		planBenefitStartDateField.setFilterEditorProperties(new DateItem());
		planBenefitStartDateField.setCellFormatter(new CellFormatter() 
		{
			@Override
			public String format(final Object value, final ListGridRecord record, final int rowNum, final int colNum) 
			{
				// Ignores value and reads startDate from the record as a Date, so the cell always
				// shows CalendarUtil's MMddyyyy string.
				return CalendarUtil.convertDateToMMddyyyyString(record.getAttributeAsDate("startDate"));
			}
		});
		planBenefitStartDateField.setWidth(150);
		planBenefitStartDateField.setAlign(Alignment.LEFT);
	
		final ListGridField planBenefitEndDateField = new ListGridField("endDate",
		        "End Date");
		planBenefitEndDateField.setType(ListGridFieldType.DATE);
		planBenefitEndDateField.setFilterEditorProperties(new DateItem());
		planBenefitEndDateField.setCellFormatter(new CellFormatter() 
		{
			@Override
			public String format(final Object value, final ListGridRecord record, final int rowNum, final int colNum) 
			{
				// Same formatting as the start date column, applied to endDate.
				return CalendarUtil.convertDateToMMddyyyyString(record.getAttributeAsDate("endDate"));
			}
		});
		planBenefitEndDateField.setWidth(150);
		planBenefitEndDateField.setAlign(Alignment.LEFT);
	
		final ListGridField planLevelInPlanField = new ListGridField("levelInPlan",
		        "Level in Plan");
	
		final ListGridField planParticipationLevelField = new ListGridField(
		        "participationLevel", "Participation Level");
		
		facilityPlanListGrid.setFields(new ListGridField[] { primaryKeyField, planField,
		        planBenefitProductField, planBenefitCarrierField, planBenefitRegionField,
		        planBenefitSubProgramField, planBenefitStartDateField, planBenefitEndDateField,
		        planLevelInPlanField, planParticipationLevelField });
	
		facilityPlanListGrid.setHeaderHeight(20);
		facilityPlanListGrid.setCellPadding(5);
		// Requires setPresenter to have run and the presenter's data source to have been built
		// already.
		facilityPlanListGrid.setDataSource(this.getPresenter().getFacilityPlanDS());
	
		// All three buttons share one radio group, so selecting one deselects the others.
		activeButton.setActionType(SelectionType.RADIO);
		activeButton.setRadioGroup("textAlign");
		activeButton.addClickHandler(new PlanFilterButtonClickHandler(this, facilityPlanListGrid,
		        PlanStatusType.ACTIVE));
		activeButton.setStyleName("simpleStyle");
		activeButton.setID(getAutomationID("facilityPlanActiveButton"));
		
		inactiveButton.setActionType(SelectionType.RADIO);
		inactiveButton.setRadioGroup("textAlign");
		inactiveButton.addClickHandler(new PlanFilterButtonClickHandler(this, facilityPlanListGrid,
		        PlanStatusType.INACTIVE));
		inactiveButton.setID(getAutomationID("facilityPlanInActiveButton"));
		
		allButton.setActionType(SelectionType.RADIO);
		allButton.setRadioGroup("textAlign");
		allButton.addClickHandler(new PlanFilterButtonClickHandler(this, facilityPlanListGrid,
		        PlanStatusType.ALL));
		allButton.setID(getAutomationID("facilityPlanAllButton"));
	
		// COMBINE THE BUTTONS INTO A SINGLE TOOLSTRIP
		final ToolStrip toolStrip = new ToolStrip();
		toolStrip.setID(getAutomationID("facilityPlanToolStrip"));
		toolStrip.setWidth100();
		configureToolStrip(toolStrip);
		toolStrip.addMember(allButton);
		toolStrip.addMember(activeButton);
		toolStrip.addMember(inactiveButton);

		final HLayout facilityPlanButtons = new HLayout(0);
		facilityPlanButtons.setID(getAutomationID("facilityPlanButtons"));
		facilityPlanButtons.setWidth100();
		
		facilityPlanButtons.addMember(toolStrip);
		
		final ToolStrip facilityPlanButtonsRight = new ToolStrip();
		facilityPlanButtonsRight.setID(getAutomationID("facilityPlanToolStripRight"));
		facilityPlanButtonsRight.setAlign(Alignment.RIGHT);
		configureToolStrip(facilityPlanButtonsRight);
	
		// The icon path is resolved against the application image directory.
		final String refreshIcon = Page.getAppImgDir() + "refresh.png";
	
		final ToolStripButton refreshButton = new ToolStripButton("Refresh", refreshIcon);
		refreshButton.setID(getAutomationID("facilityPlanRefreshToolStrip"));
		refreshButton.setShowHover(true);
		refreshButton.setPrompt("Update the Plan list");
		refreshButton.addClickHandler(new ClickHandler() 
		{
			@Override
			public void onClick(final ClickEvent event) {
				// Drops the cached rows so that the visible data is fetched again from the data
				// source.
				facilityPlanListGrid.invalidateCache();
			}
		});
	
		facilityPlanButtonsRight.addMember(refreshButton);
	
		facilityPlanButtons.addMember(facilityPlanButtonsRight);
		
		facilityPlanRoot.addMember(facilityPlanButtons);
	
		facilityPlanRoot.addMember(facilityPlanListGrid);
	
		return facilityPlanRoot;
	}
	
	/**
	 * Gives both tool strips the same 30 pixel height and 10 pixel padding.
	 */
	private void configureToolStrip(final ToolStrip reminderButtonsRight) 
	{
		reminderButtonsRight.setHeight(30);
		reminderButtonsRight.setPadding(10);
	}
	
	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.PlanView#invalidateListGridCache()
	 */
	@Override
	public void invalidateListGridCache()
	{
		// The result set is null when the grid holds none, and then there is nothing to
		// invalidate.
		final ResultSet rs = facilityPlanListGrid.getResultSet();
		
		if (rs != null)
		{
			rs.invalidateCache();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.facility.FacilityPlanView#setPresenter(com.cyvaro.memberchart.client.facility.FacilityPlanPresenter)
	 */
	@Override
	public void setPresenter(final FacilityPlanPresenter facilityPlanPresenter) 
	{
		// Narrows the parameter to FacilityPlanPresenter and delegates to AbstractView.
		super.setPresenter(facilityPlanPresenter);
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.PlanView#setAllFiltersInactive()
	 */
	@Override
	public void setAllFiltersInactive() 
	{
		// An underline marks an unselected filter; callers follow this with one set*FilterActive
		// call, as setAllPlans does with setAllFilterActive.
		allButton.setTitle("<u>All</u>");
		activeButton.setTitle("<u>Active</u>");
		inactiveButton.setTitle("<u>Inactive</u>");
	}
	
	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.PlanView#setAllFilterActive()
	 */
	@Override
	public void setAllFilterActive() 
	{
		// Clearing the underline marks All as the selected filter.
		allButton.setTitle("All");
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.PlanView#setActiveFilterActive()
	 */
	@Override
	public void setActiveFilterActive() 
	{
		// Same convention, marking Active as selected.
		activeButton.setTitle("Active");
	}
	
	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.PlanView#setInActiveFilterActive()
	 */
	@Override
	public void setInActiveFilterActive() 
	{
		// Same convention, marking Inactive as selected.
		inactiveButton.setTitle("Inactive");
	}

	@Override
	public ListGrid getPlanListGrid() 
	{
		// Null until layout() has built the tab.
		return facilityPlanListGrid;
	}
}
