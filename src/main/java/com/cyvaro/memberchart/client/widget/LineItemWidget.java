package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.datasource.LineItemDS;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PlaceOfServiceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ServiceTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UnitTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.types.LineItemType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.SelectionType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.Date;

/**
 * Widget for showing all the line items related to a parent event.
 * 
 */
public class LineItemWidget extends BaseVLayoutPanel {

	/**
	 * Shared by all widgets; the constructor increments it, and getAutomationID reads its value at
	 * call time to number the automation ids.
	 */
	private static int instanceIndex = 0;
	private static final String ID_PREFIX = "lineItemWidget";
	/**
	 * Id given to this panel in initialize, built from ID_PREFIX and the shared counter.
	 */
	private String automationId;

	private ToolStripButton addButton;
	private ToolStripButton activeButton;
	private ToolStripButton allButton;
	private LineItemListGrid lineItemListgrid = null;
	private LineItemDS lineItemDatasource;
	/**
	 * ICD code version the grid should be locked to. It is kept here so that a lock requested
	 * before the grid exists is applied when getLineItemListgrid creates it;
	 * removeLockOnICDCodeVersionSelectItem clears it.
	 */
	private Integer lockedIcdVersion = null;
	private Date parentStartDate;
	private Date parentEndDate;
	private String parentTitle;
	private String parentMemberId;
	private Integer parentEventSeq;
	private ScreenType parentScreenType;
	private IcdVersionTracker icdVersionTracker;
	private ReferralEventView referralView;
	private ServiceEventView serviceView;
	private Label cptCopyrightLabel;

	public LineItemWidget() {
		instanceIndex++;
	}

	/**
	 * Order matters: the toolstrip and the grid must both exist before setShowAllOrActiveState
	 * selects a button and tells the grid what to show.
	 */
	public void initialize() {
		setHeight100();
		setWidth100();
		// set the auto id
		automationId = getAutomationID(ID_PREFIX);
		this.setID(automationId);

		// create the toolstrip of buttons
		addMember(createButtonToolstrip());

		initializeLineItemListgrid();
		addMember(this.lineItemListgrid);
		
		// Reads the configuration cached under "configSettings", which must already be in the
		// cache when the panel is initialized.
		final ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		String cptYear = configSettings.getSystemConfiguration().getCptCopyrightYear();
		cptCopyrightLabel = new Label("CPT copyright " + cptYear + " American Medical Association. All rights reserved.");
		cptCopyrightLabel.setWidth100();
		cptCopyrightLabel.setHeight("5%");
		cptCopyrightLabel.setMargin(1);
		addMember(cptCopyrightLabel);	
			
		// Starts in Active mode, so the Active button is selected and the grid is told to show
		// active items.
		setShowAllOrActiveState(LineItemType.ACTIVE.toString());
	}

	/**
	 * Method to initialize the LineItemListgrid widget displayed on the Service
	 * or Referral Event screens.
	 */
	private void initializeLineItemListgrid() {
		Criteria initialCriteria = new Criteria();
		// The same criteria serve as the grid's initial criteria and as its first fetch, so later
		// refetches start from this filter.
		initialCriteria.addCriteria("myReferralRemindersFilter", LineItemType.ALL.toString());
		initialCriteria.addCriteria("useLoggedInUserId", true);

		lineItemListgrid = getLineItemListgrid();

		lineItemListgrid.setInitialCriteria(initialCriteria);
		lineItemListgrid.setFetchDelay(1000);
		lineItemListgrid.fetchData(initialCriteria);
		// The grid starts disabled; setDisabled(false) enables it together with the Add button.
		lineItemListgrid.setDisabled(true);
	}

	/**
	 * Get or create the listGrid to display in the lineItem panel.
	 * 
	 * @return listGrid
	 */
	private LineItemListGrid getLineItemListgrid() {

		// Creates the grid only once and returns the same instance on every later call, so the
		// parent fields read here matter only on the first call.
		if (lineItemListgrid == null) {
		
			lineItemDatasource = new LineItemDS(parentMemberId, parentEventSeq);
			lineItemListgrid = new LineItemListGrid(getAutomationID(ID_PREFIX), parentScreenType, parentStartDate, parentEndDate, parentMemberId, parentEventSeq, parentTitle, icdVersionTracker);
			// parentScreenType must be set by now; any screen type other than REFERRAL_EVENT gets
			// the service view.
			if(parentScreenType.equals(ScreenType.REFERRAL_EVENT)){
			   lineItemListgrid.setReferralView(referralView);
			}else{
			   lineItemListgrid.setServiceView(serviceView);
			}
			lineItemListgrid.setID(getAutomationID(parentTitle + "LineItemListGrid"));
			lineItemListgrid.setDataSource(lineItemDatasource);
			// Applies any lock that lockDownIcdVersion stored before the grid existed.
			lineItemListgrid.lockIcdVersion(this.lockedIcdVersion);

			// sort by line number, descending
			lineItemListgrid.setSortField("lineNumber");
			lineItemListgrid.setSortDirection(SortDirection.DESCENDING);
		}

		return lineItemListgrid;
	}

	/**
	 * Create the display toolstrip of buttons.
	 * 
	 * @return toolstrip
	 */
	private ToolStrip createButtonToolstrip() {

		// add button
		String addIconPath = "icons/16/add.png";
		addButton = new ToolStripButton("Add", addIconPath);
		addButton.setActionType(SelectionType.BUTTON);
		addButton.setAutoFit(Boolean.TRUE);
		addButton.setID(getAutomationID(LineItemConstants.ControlType.LINE_ITEM_ADD_TOOLSTRIP_BUTTON));
		addButton.setBorder("1px solid #8D8D8D");

		// Adding a line is left to the grid, which owns the records.
		addButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				lineItemListgrid.addLineItem();
			}
		});

		// active radio button button
		activeButton = new ToolStripButton("Active");
		activeButton.setActionType(SelectionType.RADIO);
		// Both radio buttons share this group, so selecting one clears the other.
		activeButton.setRadioGroup("leftTextAlign");
		activeButton.setAutoFit(Boolean.TRUE);
		activeButton.setID(getAutomationID(LineItemConstants.ControlType.LINE_ITEM_ACTIVE_TOOLSTRIP_BUTTON));
		activeButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				Object o = event.getSource();
				if (o instanceof ToolStripButton) {
					// Acts only when the button is selected after the click.
					if (((ToolStripButton) o).getSelected()) {
						setShowAllOrActiveState(LineItemType.ACTIVE.toString());
						lineItemListgrid.showActiveLineItems();
					}
				}

			}
		});

		// all radio button button
		allButton = new ToolStripButton("All");
		allButton.setActionType(SelectionType.RADIO);
		allButton.setRadioGroup("leftTextAlign");
		allButton.setAutoFit(Boolean.TRUE);
		allButton.setID(getAutomationID(LineItemConstants.ControlType.LINE_ITEM_ALL_TOOLSTRIP_BUTTON));
		allButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				Object o = event.getSource();
				if (o instanceof ToolStripButton) {
					if (((ToolStripButton) o).getSelected()) {
						setShowAllOrActiveState(LineItemType.ALL.toString());
						lineItemListgrid.showAllLineItems();
					}
				}

			}
		});

		ToolStrip lineItemToolStrip = new ToolStrip();
		lineItemToolStrip.setLayoutAlign(VerticalAlignment.CENTER);
		lineItemToolStrip.setWidth100();
		lineItemToolStrip.setHeight(22);
		lineItemToolStrip.setPadding(5);
		lineItemToolStrip.setAlign(Alignment.RIGHT);

		// space between the add button and the active/all buttons
		HLayout spacerCanvas = new HLayout();
		spacerCanvas.setWidth(25);

		lineItemToolStrip.addMember(addButton);
		lineItemToolStrip.addMember(spacerCanvas);
		lineItemToolStrip.addMember(activeButton);
		lineItemToolStrip.addMember(allButton);

		return lineItemToolStrip;
	}

	/**
	 * Set the type of line items to show, All or Active.
	 * 
	 * @param showAllOrActive
	 */
	private void setShowAllOrActiveState(String showAllOrActive) {

		// The grid receives the raw string, but for the buttons any value other than the ALL
		// string counts as Active. For example, "ACTIVE" or an unknown string selects the Active
		// button.
		lineItemListgrid.setShowAllOrActiveState(showAllOrActive);

		if (LineItemType.ALL.toString().equals(showAllOrActive)) {
			allButton.setSelected(true);
			activeButton.setSelected(false);
		} else {
			activeButton.setSelected(true);
			allButton.setSelected(false);
		}
	}

	public ScreenType getParentEventScreenType() {
		return this.parentScreenType;
	}

	public void setParentEventScreenType(ScreenType eventScreenType) {
		this.parentScreenType = eventScreenType;
	}

	public void setParentTitle(String title) {
		this.parentTitle = title;
	}

	public void setParentMemberId(String memberId) {
		this.parentMemberId = memberId;
	}

	/**
	 * Updates the stored value and, once the grid exists, the grid's copy too. Before initialize,
	 * only the stored value changes, and it is used when the grid is built.
	 */
	public void setParentEventSeq(Integer eventSeq) {

		this.parentEventSeq = eventSeq;
		if (this.lineItemListgrid != null) {
			this.lineItemListgrid.setParentEventSeq(eventSeq);
		}
	}

	public void setParentStartDate(Date startDate) {
		this.parentStartDate = startDate;
		if (this.lineItemListgrid != null) {
			this.lineItemListgrid.setParentStartDate(startDate);
		}
	}

	public void setParentEndDate(Date endDate) {
		this.parentEndDate = endDate;
		if (this.lineItemListgrid != null) {
			this.lineItemListgrid.setParentEndDate(endDate);
		}
	}

	/**
	 * These lookup setters forward to the grid and need initialize to have run.
	 */
	public void setStatusList(ArrayList<EventStatusLookupDTO> eventStatusList) {
		lineItemListgrid.setStatusList(eventStatusList);
	}

	public void setStatusReasonList(ArrayList<EventStatusReasonLookupDTO> eventStatusReasonList) {
		lineItemListgrid.setStatusReasonList(eventStatusReasonList);
	}

	public void setPlaceOfServiceList(ArrayList<PlaceOfServiceLookupDTO> placeOfServiceList) {
		lineItemListgrid.setPlaceOfServiceList(placeOfServiceList);
	}

	public void setServiceTypeList(ArrayList<ServiceTypeDTO> serviceTypeList) {
		lineItemListgrid.setServiceTypeList(serviceTypeList);
	}

	public void setUnitTypeList(ArrayList<UnitTypeDTO> unitTypeList) {
		lineItemListgrid.setUnitTypeList(unitTypeList);
	}

	/**
	 * 
	 * Method to lock down the line item ICD code version to the specified
	 * code version. The version is remembered for a grid created later.
	 * 
	 * @param codeVersion
	 */
	public void lockDownIcdVersion(Integer codeVersion) {

		// Stored first so the lock also reaches a grid that getLineItemListgrid creates later.
		lockedIcdVersion = codeVersion;
	    if (lineItemListgrid != null) {
	    	lineItemListgrid.lockIcdVersion(codeVersion);
	    }	   
	}

	/**
	 * Set to IcdVersionTracker for the codeVersion lock down checks.
	 * 
	 * @param icdVersionTracker
	 */
	public void setIcdVersionTracker(IcdVersionTracker icdVersionTracker) {
		this.icdVersionTracker = icdVersionTracker;	    
	}
	
	/**
	 * Determines the code version shared by the procedure codes of the line items.
	 * @return Integer    CodeVersion reported by the grid, 0 if the grid does not exist yet
	 */
	public Integer determineIcdVersionOfLineItems(){
	    // Returns 0 before the grid is created; otherwise returns whatever the grid reports.
	    if (this.lineItemListgrid != null) {
	    	return lineItemListgrid.determineIcdVersionOfLineItems();
	    }else
	    	return 0;
	}

	/**
	 * Method to clear the locked code version and unlock the LineItemsListGrid
	 * code version when no line item has a procedure code.
	 *  
	 */
	public void removeLockOnICDCodeVersionSelectItem(){	    
		// Clears the remembered lock, but the grid stays locked while any line item still has a
		// procedure code. With procedure ids "" and "A" the lock remains; with only blank ids it
		// is lifted.
		lockedIcdVersion = null;	
		if(!doesLineItemsGridHaveProcedureCodes()){			
			lineItemListgrid.unlockIcdVersion();
		}		    	
	}
	
	/**
	 * Method to clear the procedure code of the selected line item
	 *  
	 */
	public void setProcedureCodetoNull(){
		// Needs a selected row. It writes an empty string, which
		// doesLineItemsGridHaveProcedureCodes counts as no code, so a cleared item no longer keeps
		// the ICD lock.
		Record lineItemRecord = getLineItemListgrid().getSelectedRecord();	
		lineItemRecord.setAttribute("procedureID", "");
	}
	
	/**
	 * Method to check whether the line items grid has procedure codes
	 *  
	 */
	private boolean doesLineItemsGridHaveProcedureCodes() {
		// Stops at the first record with a non-empty procedureID; an empty grid yields false.
		for (int i = 0; i < getLineItemListgrid().getRecords().length; i++) {
			Record record = getLineItemListgrid().getRecords()[i];
			String procedureCode = record
					.getAttributeAsString("procedureID");
			if (StringUtil.isNotEmpty(procedureCode)) {
				return true;
			}
		}
		return false;
	}

	public RecordList getAllLineItems() {
		return lineItemListgrid.getAllLineItems();
	}

	public void refreshLineItems() {
		lineItemListgrid.refreshLineItems();
	}

	@Override
	public void setDisabled(boolean disable) {
		// Greys the panel and disables Add along with the grid. It needs initialize to have run,
		// because the button and the grid are created there.
		if (disable) {
			this.setBackgroundColor("#F3F3F3");
			addButton.setDisabled(true);
		} else {
			this.setBackgroundColor("white");
			addButton.setDisabled(false);
		}

		lineItemListgrid.setDisabled(disable);
	}

	// ////////////////////////////////////////////////////////////////////////
	// create ids for automation framework
	// ////////////////////////////////////////////////////////////////////////
	private String getAutomationID(LineItemConstants.ControlType control) {
		return getAutomationID(control.id());
	}

	/**
	 * Builds a new helper from the shared counter's current value, so the ids depend on how many
	 * widgets had been constructed when this is called.
	 */
	private String getAutomationID(String idPrefix) {
		AutomationIdHelper idHelper = new AutomationIdHelper(instanceIndex);
		return idHelper.getAutomationID(idPrefix);
	}

	/**
	 * Returns the grid's validation messages as they are.
	 */
	public ArrayList<String> validate() {

		return lineItemListgrid.validate();
	}

	/**
	 * Read only when the grid is built; setting it afterwards does not reach an existing grid.
	 */
	public void setReferralView(ReferralEventView referralView) {
		this.referralView = referralView;
		
	}

	public void setServiceView(ServiceEventView serviceView) {
		this.serviceView = serviceView;
		
	}

	public void addLineItemFieldsToUIMap() {
		lineItemListgrid.addLineItemFieldsToUIMap();
		
	}
}
