package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.handler.AdmissionEventReviewTabReviewGridDeleteReviewHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventReviewTabReviewGridEventsHandler;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.ReviewDetailGrid;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.types.VisibilityMode;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.ArrayList;

/**
 * View for an admission event: builds the Diags&Procs, Review Detail and Discharge tabs, and adds
 * the review-request and appeal tabs on demand.
 */
public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter>
		implements AdmissionEventView, Constants  {
	
	/**
	 * Root container for every tab this view builds or adds later; addReviewRequestsTab and
	 * addAppealTab append to it.
	 */
	private final TabSet rootTabSet = new TabSetExtendedTabClose();
	
		
	// Tabs
	private Tab diagsProcsTab;
	private Tab reviewDetailTab;
	private Tab dischargeTab;
	private Tab reviewTab;
	private Tab appealTab;

	// Admission Tab components
	private final VLayout preAuthTabEventMgmtSectionVLayout = new VLayout();
	private final SectionStack admissionStack = new SectionStack();
	private final DynamicForm eventManagementForm = new DynamicForm();
	private final SectionStackSection eventManagementSection = 
		new SectionStackSection(Canvas.imgHTML("eventMgmtSection.png") + 
				TerminologyHelper.adjustForTerminology(" Event Management"));
	
	// Event management components
	private ComboBoxItem eventManagerNameItem;
	private ComboBoxItem eventManagerStatusItem;
	private EventManagementCaseSelectItem eventManagerCaseItem;
	private TextAreaWithCounterPanel userAdmissionNote4;
	private StaticTextItem createdByItem;
	private StaticTextItem closeDateItem;
	private StaticTextItem closeReasonItem;
	
	// Diags&Procs tab components
	private final SectionStack diagsprocsTabSectionStack = new SectionStack();
	private final HLayout diagnosticsProceduresHLayout = new HLayout();
	
	// Review Detail tab components
	private final VLayout reviewDetailRootVLayout = new VLayout();
	private final HLayout gridMessageHLayout = new HLayout();
	/**
	 * The three grid message labels share one row and start hidden, so whichever one the view
	 * shows later appears alone in that row.
	 */
	private final Label _gridActualAdmissionDateMessage =
			new Label(Canvas.imgHTML("info.png") + "  Please enter an Actual Admission Date before adding a review line.");
	private final Label _gridAuthorizedAdmissionDateMessage =
			new Label(Canvas.imgHTML("info.png") + "  Please enter an Authorized Admission Date before adding a review line.");
	private final Label  _gridMessageMore = 
			new Label(Canvas.imgHTML("info.png") + "  Please enter an Actual Admission Date to add more review lines.");
	private final DynamicForm reviewDetailForm1 = new DynamicForm();
	private final DynamicForm reviewDetailForm2 = new DynamicForm();
	private final DynamicForm stopLossForm = new DynamicForm();
	
	/**
	 * The form items below are never created in this class; the build methods call setters on them
	 * straight away, so each must be assigned before its tab is built or the call throws a
	 * NullPointerException.
	 */
	private TextItem patientRoom;
	private TextItem facilityMRN;
	private RelativeDateItem actAdmissionReviewDateItem;
	private TimeItem actAdmissionReviewTimeItem;
	private ComboBoxItem userAdmissionSelect7;
	private TextAreaWithCounterPanel userAdmissionNote5;
	private StaticTextItem targetDischargeDate;
	private StaticTextItem approvedClinicalDays;
	private StaticTextItem deniedClinicalDays;
	private StaticTextItem approvedFinancialDays;
	private StaticTextItem deniedFinancialDays;
	private TextItem stopLossTextItem;
	
	private ReviewDetailGrid reviewDetailGrid;
	
	// Discharge tab components
	private final HLayout dischargeTabLayout = new HLayout();
	
	private ReviewListGrid reviewRequestsListGrid;
	private AppealListGrid appealListGrid;
	
	/**
	 * Collects every DynamicForm built here (review detail forms 1 and 2, the stop-loss form and
	 * the event management form), so they can be handled as a group.
	 */
	private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();
	
	@Override
	public TextItem getPatientRoom() {
		return this.patientRoom;
	}
		
	/**
	 * Builds the Diags&Procs tab: a section stack with the diagnosis section and then the
	 * procedures section, wrapped in a VLayout inside the tab's HLayout.
	 */
	private Tab buildDiagsProcsTab() {
		
		diagsProcsTab = new Tab("Diags&Procs");
		
		diagnosticsProceduresHLayout.setWidth100();
		
		// Build diagnosis/procedures stack
		diagsprocsTabSectionStack.setID(getAutomationID("admissionEventDiagsProcsTab"));
		// Section IDs are global, so the diagnosis and procedures sections must carry IDs that are
		// unique across the whole page.
		diagsprocsTabSectionStack.setUseGlobalSectionIDs(true);
		// MULTIPLE lets the diagnosis and procedures sections stay expanded at the same time.
		diagsprocsTabSectionStack.setVisibilityMode(VisibilityMode.MULTIPLE);
		diagsprocsTabSectionStack.setWidth100();
		diagsprocsTabSectionStack.setOverflow(Overflow.VISIBLE);
		diagsprocsTabSectionStack.setMargin(10);

		// Add diagnosis and procedures sections
		diagsprocsTabSectionStack.addSection(configureDiagsProcsTabDiagnosisSection());
		diagsprocsTabSectionStack.redraw();
		
		diagsprocsTabSectionStack.addSection(configureDiagsProcsTabProceduresSection());
		diagsprocsTabSectionStack.redraw();

		VLayout vLayout = new VLayout();
		vLayout.setWidth100();
		vLayout.setMembersMargin(5);
		vLayout.addMember(diagsprocsTabSectionStack);

		diagnosticsProceduresHLayout.addMember(vLayout);
						
		diagsProcsTab.setPane(diagnosticsProceduresHLayout);
		// The pane is drawn as soon as it is attached, so its content exists before the tab is
		// first selected.
		diagnosticsProceduresHLayout.draw();
		diagnosticsProceduresHLayout.redraw();

		diagsProcsTab.setID(getAutomationID("diagsProcsTab"));
		
		return diagsProcsTab;
	}

	/*
	 *	Configure review detail tab
	 */
	private Tab buildReviewDetailTab() {
	
		// Declared final and assigned once, below, after the presenter is available through
		// getPresenter().
		final AdmissionEventReviewTabReviewGridEventsHandler addActionHandler;
		final AdmissionEventReviewTabReviewGridDeleteReviewHandler deleteActionHandler;
		
		// Review Detail SectionStack
		SectionStack gridSection = new SectionStack();
		gridSection.setID(getAutomationID("admissionEventGridSection"));
		
		// Initial Stay Section 
		SectionStackSection section = new SectionStackSection("Initial/Continued Stay Review Dates");
		section.setID(getAutomationID("admissionEventStaySection"));
		// This section cannot be collapsed and starts expanded, so the review grid is always
		// visible on this tab.
		section.setCanCollapse(false);
		section.setExpanded(true);
		
		gridSection.setWidth100();
		gridSection.setHeight100();
		gridSection.addSection(section);
		gridSection.setOverflow(Overflow.VISIBLE);
		
		reviewDetailTab = new Tab("Review Detail");
		
		gridMessageHLayout.setWidth100();
		gridMessageHLayout.setAlign(Alignment.CENTER);
		
		_gridActualAdmissionDateMessage.setID(getAutomationID("admissionEventInfoLabel"));		
		_gridActualAdmissionDateMessage.setAlign(Alignment.CENTER);
		_gridActualAdmissionDateMessage.setBackgroundColor("#cccccc");
		_gridActualAdmissionDateMessage.setHeight(25);
		_gridActualAdmissionDateMessage.setWidth(500);
		_gridActualAdmissionDateMessage.setVisible(false);
		gridMessageHLayout.addMember(_gridActualAdmissionDateMessage);
		
		_gridAuthorizedAdmissionDateMessage.setAlign(Alignment.CENTER);
		_gridAuthorizedAdmissionDateMessage.setBackgroundColor("#cccccc");
		_gridAuthorizedAdmissionDateMessage.setHeight(25);
		// Set to 520 rather than 500 to fit the longer authorized-date message text.
		_gridAuthorizedAdmissionDateMessage.setWidth(520);
		_gridAuthorizedAdmissionDateMessage.setVisible(false);
		gridMessageHLayout.addMember(_gridAuthorizedAdmissionDateMessage);
				
		_gridMessageMore.setAlign(Alignment.CENTER);
		_gridMessageMore.setBackgroundColor("#cccccc");
		_gridMessageMore.setHeight(25);
		_gridMessageMore.setWidth(500);
		_gridMessageMore.setVisible(false);
		gridMessageHLayout.addMember(_gridMessageMore);
		
		// Build form 1
		configureForm(reviewDetailForm1, "admissionEventReviewDetailForm1");
		reviewDetailForm1.setNumCols(5);
		// There are five column widths to match setNumCols(5). The last column, "*", takes
		// whatever width is left of the form's 800.
		reviewDetailForm1.setColWidths(new Object[]{"145", "70", "115", "125", "*"});
		reviewDetailForm1.setWidth(800);
		formList.add(reviewDetailForm1);
		
		actAdmissionReviewDateItem.setWidth(120);
		UIFormatter.configureTimeItem(actAdmissionReviewTimeItem);
		actAdmissionReviewTimeItem.setWidth(65);
				
		patientRoom.setWidth(110);
		// The patient room field takes at most 20 characters, and the facility MRN field below
		// takes at most 16.
		patientRoom.setLength(20);
		
		facilityMRN.setWidth(120);
		facilityMRN.setLength(16);
		
		userAdmissionSelect7.setWidth(200);
		
		reviewDetailForm1.setFields(new FormItem[] {
				actAdmissionReviewDateItem, actAdmissionReviewTimeItem, patientRoom, facilityMRN, userAdmissionSelect7
		});

		userAdmissionNote5.setHeight(32);
				
		VLayout formReviewTopLayout = new VLayout();
		formReviewTopLayout.setWidth100();
		formReviewTopLayout.setLayoutLeftMargin(10);
		formReviewTopLayout.addMember(reviewDetailForm1);
		formReviewTopLayout.addMember(userAdmissionNote5);
				
		// Build form 2
		configureForm(reviewDetailForm2, "admissionEventReviewDetailForm2");
		reviewDetailForm2.setNumCols(10);
		reviewDetailForm2.setWidth(775);
		reviewDetailForm2.setStyleName("HiglightedPanelStyle");
		formList.add(reviewDetailForm2);
		
		targetDischargeDate.setWidth(135);
		targetDischargeDate.setAlign(Alignment.CENTER);
		// The five summary fields are disabled and display values only; the user does not edit
		// them.
		targetDischargeDate.setDisabled(true);
		
		approvedClinicalDays.setWidth(125);
		approvedClinicalDays.setAlign(Alignment.CENTER);
		approvedClinicalDays.setDisabled(true);
		
		deniedClinicalDays.setWidth(125);
		deniedClinicalDays.setAlign(Alignment.CENTER);
		deniedClinicalDays.setDisabled(true);

		approvedFinancialDays.setWidth(140);
		approvedFinancialDays.setAlign(Alignment.CENTER);
		approvedFinancialDays.setDisabled(true);
		
		deniedFinancialDays.setWidth(125);
		deniedFinancialDays.setAlign(Alignment.CENTER);
		deniedFinancialDays.setDisabled(true);
		
		// The same spacer instance is reused between each pair of fields. With four spacers and
		// five fields, the row uses 9 of the form's 10 columns.
		final SpacerItem si = new SpacerItem();
		si.setWidth(5);
		
		reviewDetailForm2.setFields(new FormItem[] {
				targetDischargeDate, 
				si, 
				approvedClinicalDays,
				si, 
				deniedClinicalDays,
				si, 
				approvedFinancialDays,
				si, 
				deniedFinancialDays
		});

		configureForm(stopLossForm, "admissionEventStopLossForm");
		formList.add(stopLossForm);
		stopLossForm.setNumCols(1);
		stopLossForm.setWidth(200);
		
		stopLossTextItem.setWidth(130);
		stopLossTextItem.setTextAlign(Alignment.RIGHT);
		
		stopLossForm.setFields(new FormItem[] {
				stopLossTextItem
		});
		
		// Configure grid actions
		addActionHandler = new AdmissionEventReviewTabReviewGridEventsHandler(this, this.getPresenter());
		deleteActionHandler = new AdmissionEventReviewTabReviewGridDeleteReviewHandler(this, this.getPresenter());
		
		// The grid is handed both handlers, so adding and deleting review lines goes through the
		// handlers and the presenter.
		reviewDetailGrid = new ReviewDetailGrid(this, getPresenter(), addActionHandler, deleteActionHandler);
		reviewDetailGrid.setWidth100();
		reviewDetailGrid.setCellHeight(22);
		reviewDetailGrid.setCanEdit(true);
		
		gridSection.setMargin(10);
		gridSection.setMinMemberSize(200);
		gridSection.addMember(reviewDetailGrid);

		final VStack vspacerStack = new VStack();
		vspacerStack.setHeight100();
		vspacerStack.setWidth100();
		vspacerStack.setAlign(Alignment.RIGHT);
		// Calling setAlign twice on one stack sets the horizontal and the vertical alignment
		// separately; the second call does not replace the first.
		vspacerStack.setAlign(VerticalAlignment.BOTTOM);
		
		final VLayout vspacerLayout = new VLayout();
		// This 50-pixel layout sits above the add button and pushes it toward the bottom of the
		// stack.
		vspacerLayout.setHeight(50);
		vspacerLayout.setLayoutAlign(Alignment.RIGHT);
		vspacerLayout.setLayoutAlign(VerticalAlignment.BOTTOM);
		vspacerStack.addMember(vspacerLayout);
		vspacerStack.addMember(configAddButton());
		
		final HLayout buttonLayout = new HLayout();
		
		final HLayout spacerLayout = new HLayout();
		spacerLayout.setWidth(20);
		
		buttonLayout.addMember(reviewDetailForm2);
		buttonLayout.addMember(stopLossForm);
		buttonLayout.addMember(vspacerStack);
		buttonLayout.addMember(spacerLayout);
		
		// Rows from top to bottom: the entry form and note, the summary/stop-loss/button row, the
		// message row, then the review grid.
		reviewDetailRootVLayout.addMember(formReviewTopLayout);
		reviewDetailRootVLayout.addMember(buttonLayout);
		reviewDetailRootVLayout.addMember(gridMessageHLayout);
		reviewDetailRootVLayout.addMember(gridSection);
		reviewDetailRootVLayout.setWidth100();
				
		reviewDetailTab.setPane(reviewDetailRootVLayout);
		reviewDetailTab.setID(getAutomationID("reviewDetailTab"));
		
		return reviewDetailTab;
	}
	
	/*
	 *	Configure discharge tab
	 */
	private Tab buildDischargeTab() {

		// The tab title goes through TerminologyHelper, so the displayed label can differ from
		// "Discharge".
		dischargeTab = new Tab(TerminologyHelper.adjustForTerminology("Discharge"));
		
		dischargeTabLayout.setWidth100();

		// Build section stack
		SectionStack dischargeTabSectionStack = new SectionStack();
		dischargeTabSectionStack.setID(getAutomationID("admissionEventDischargeSection"));
		dischargeTabSectionStack.setVisibilityMode(VisibilityMode.MULTIPLE);
		dischargeTabSectionStack.setWidth100();
		dischargeTabSectionStack.setOverflow(Overflow.VISIBLE);

		// Add status and diagnosis sections
		dischargeTabSectionStack.addSection(configureDischargeTabStatusSection());
		dischargeTabSectionStack.addSection(configureDischargeTabDiagnosisSection());

		VLayout vLayout = new VLayout();
		vLayout.setWidth100();
		vLayout.setMembersMargin(5);
		vLayout.addMember(configureDischargeTabMainCanvas());
		vLayout.addMember(dischargeTabSectionStack);
		
		dischargeTabLayout.addMember(vLayout);
						
		dischargeTab.setPane(dischargeTabLayout);
		// The discharge pane is also drawn as soon as it is attached.
		dischargeTabLayout.draw();
		
		dischargeTab.setID(getAutomationID("dischargeTab"));
		
		return dischargeTab;
	}

	@Override
	public void addReviewRequestsTab() {
		
		if (reviewTab == null) {
			
			// This cast throws a ClassCastException unless the presenter is an
			// AdmissionEventPresenterImpl.
			MemberReviewTabManagement memberReviewTabManagement = (AdmissionEventPresenterImpl) this.getPresenter();

			// The grid is stored before the tab is built, because building the tab reads it back
			// through getReviewRequestsListGrid().
			this.setReviewRequestsListGrid(getPresenter().getMemberTabPresenter().buildReviewRequestsListGrid(memberReviewTabManagement, this));
			
			reviewTab =getPresenter().getMemberTabPresenter().buildReviewRequestsTab(
					memberReviewTabManagement, this, this.getReviewRequestsListGrid());

			this.rootTabSet.addTab(reviewTab);	
		}
	}
	
	@Override
	public void addAppealTab() {
		
		if (appealTab == null) {
			
			// This cast also requires the presenter to be an AdmissionEventPresenterImpl.
			MemberAppealTabManagement memberAppealTabManagement = (AdmissionEventPresenterImpl) this.getPresenter();

			appealListGrid = getPresenter().getMemberTabPresenter().getView().buildAppealListGrid(memberAppealTabManagement, this);
			
			appealTab = getPresenter().getMemberTabPresenter().buildAppealTab(memberAppealTabManagement, this, appealListGrid);

			this.rootTabSet.addTab(appealTab);	
		}
	}
		
	public void setReviewRequestsListGrid(final ReviewListGrid reviewRequestsListGrid) {
		this.reviewRequestsListGrid = reviewRequestsListGrid;
	}

	// -----------------------------------------------------------
	//	Event management section
	// -----------------------------------------------------------
	
	/*
	 *	Configure event mgmt section
	 */
	private void configurePreAuthTabEventManagementSection() {

		preAuthTabEventMgmtSectionVLayout.setOverflow(Overflow.VISIBLE);
		
		eventManagementSection.setID(getAutomationID("admissionEventManagementSection"));
		eventManagementSection.setExpanded(true);
		eventManagementSection.setCanCollapse(true);
		
		configureForm(eventManagementForm, "admissionEventManagementForm");
		eventManagementForm.setColWidths(new Object[]{"200", "10", "150", "10", "150"});
		eventManagementForm.setNumCols(5);
		eventManagementForm.setWidth(800);
		// Auto-focus puts the cursor in this form when it is drawn.
		eventManagementForm.setAutoFocus(true);
		formList.add(eventManagementForm);	
		
		eventManagerNameItem.setWidth(200);
		eventManagerStatusItem.setWidth(180);
		
		UIFormatter.configureSelectItem(eventManagerCaseItem);
		eventManagerCaseItem.setWidth(300);
		// The case select ends the first row, so created by, close reason and close date start a
		// second row.
		eventManagerCaseItem.setEndRow(true);

		// The case choices come from the presenter's cases data source, so getPresenter() must
		// return a presenter before this method runs.
		eventManagerCaseItem.setOptionDataSource(getPresenter().getCasesDS());

		userAdmissionNote4.setLayoutLeftMargin(10);
		userAdmissionNote4.setHeight(32);
		userAdmissionNote4.setWidth(300);
		
		createdByItem.setWidth(200);
		// Created by, close date and close reason all start hidden.
		createdByItem.setVisible(false);

		closeDateItem.setWidth(100);
		closeDateItem.setVisible(false);
		
		closeReasonItem.setWidth(230);
		closeReasonItem.setVisible(false);
		
		final SpacerItem si = new SpacerItem();
		si.setWidth(10);
		
		eventManagementForm.setItems(new FormItem[] {
			eventManagerNameItem,
			si,
			eventManagerStatusItem,
			si,
			eventManagerCaseItem,
			createdByItem,
			si,
			closeReasonItem,
			si,
			closeDateItem,
				});

		preAuthTabEventMgmtSectionVLayout.setMembers(new Canvas[] {
			eventManagementForm, 
			userAdmissionNote4
		});
		
		eventManagementSection.addItem(preAuthTabEventMgmtSectionVLayout);
		admissionStack.addSection(eventManagementSection);
	}

}
