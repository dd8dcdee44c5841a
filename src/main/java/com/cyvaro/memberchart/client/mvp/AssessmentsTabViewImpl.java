/*
 * Builds the assessments tab of a member chart as a SmartGWT grid of the member's current
 * assessments. When the presenter reports at least one historical interview, that grid is wrapped
 * in a collapsible section stack beside a second grid of historical assessments. The presenter
 * supplies the member id, the read-only flag and the context for both data sources, and it handles
 * the print, view and continue actions fired from grid cells; view and continue also post an audit
 * note on the event bus. layout must run after the presenter is attached because it calls
 * getPresenter, and refresh has an effect only once layout has created the current grid.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.data.MemberAssessmentRecord;
import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.formatters.ClickableCellFormatter;
import com.cyvaro.common.client.mvp.formatters.DateTimeCellFormatter;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.memberchart.client.datasource.MemberAssessmentDS;
import com.cyvaro.memberchart.client.datasource.MemberHistoricalAssessmentDS;
import com.cyvaro.memberchart.client.datasource.MemberHistoricalAssessmentRecord;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.types.VisibilityMode;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.HeaderSpan;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.HashMap;
import java.util.Map;

public class AssessmentsTabViewImpl extends AbstractView<AssessmentsTabPresenter> implements AssessmentsTabView {

	/**
	 * Shared by every instance of this class and pre-incremented before each super call, so each
	 * view gets its own index; the first view gets 1.
	 */
	private static int instanceIndex = 0;

	private VLayout basePanel;
	private ListGrid memberAssessmentListGrid;

	public AssessmentsTabViewImpl() {
		super(++instanceIndex);
		// Created in the constructor so getRootCanvas returns a non-null panel even before layout
		// fills it.
		basePanel = new VLayout();
	}

	@Override
	public void layout() {

		memberAssessmentListGrid = buildMemberAssessmentListGrid();

		// With a count of zero the current grid goes straight into basePanel and keeps its default
		// border; otherwise its border is removed here and it sits inside the section stack.
		if (getPresenter().getHistoricalInterviewCount() > 0) {
			memberAssessmentListGrid.setBorder("0px");

			SectionStack stack = new SectionStack();
			// MULTIPLE lets both sections stay expanded at once, so the current and historical
			// grids are visible together.
			stack.setVisibilityMode(VisibilityMode.MULTIPLE);
			stack.setWidth100();
			stack.setHeight100();

			SectionStackSection currentSection = new SectionStackSection("Current");
			currentSection.setExpanded(true);
			currentSection.addItem(memberAssessmentListGrid);
			stack.addSection(currentSection);
			currentSection.setCanCollapse(true);

			SectionStackSection historicalSection = new SectionStackSection("Historical Assessments");
			historicalSection.setCanCollapse(true);
			historicalSection.setExpanded(true);
			historicalSection.addItem(buildMemberHistoricalAssessmentListGrid());
			stack.addSection(historicalSection);

			basePanel.addMember(stack);
		} else {
			basePanel.addMember(memberAssessmentListGrid);
		}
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
		return "assessments";
	}

	/**
	 * Builds the current-assessments grid: auto-fetched through MemberAssessmentDS with the member
	 * id criteria, sorted newest first, with a print column and, unless the presenter is
	 * read-only, a continue column.
	 */
	private ListGrid buildMemberAssessmentListGrid() {
		ManagedListGrid listGrid = new ManagedListGrid();
		listGrid.setID(getAutomationID("memberAssessmentsListgrid"));

		listGrid.setHeaderHeight(24);
		listGrid.setHeaderSpanHeight(24);
		listGrid.setShowRecordComponents(true);
		listGrid.setShowRecordComponentsByCell(true);
		listGrid.setShowFilterEditor(true);
		// Text typed into the filter editor matches anywhere inside a value, not only at its
		// start.
		listGrid.setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
		listGrid.setAutoFetchData(true);
		listGrid.setWidth100();
		// LOCAL fetch mode loads the records once; later filtering and sorting run on the client
		// cache until refresh invalidates it.
		listGrid.setDataFetchMode(FetchMode.LOCAL);

		ListGridField createdDateField = new ListGridField("createdDate");
		createdDateField.setType(ListGridFieldType.DATE);
		createdDateField.setFilterEditorProperties(new DateItem());
		createdDateField.setCellFormatter(new DateTimeCellFormatter("createdDate"));
		createdDateField.setWidth(150);
		createdDateField.setAlign(Alignment.LEFT);

		ListGridField completedDateField = new ListGridField("completionDate");
		completedDateField.setType(ListGridFieldType.DATE);
		completedDateField.setFilterEditorProperties(new DateItem());
		completedDateField.setCellFormatter(new DateTimeCellFormatter("completionDate"));
		completedDateField.setWidth(150);
		completedDateField.setAlign(Alignment.LEFT);

		String silkDirectory = Page.getAppImgDir() + "/" + "silk/";

		// -- "Print" action
		Map<String, String> printIcons = new HashMap<String, String>();
		// The print icon map has only an ENABLE entry, whereas the edit map also has a DISABLE
		// entry.
		printIcons.put(MemberAssessmentRecord.ENABLE, silkDirectory + "printer.png");

		RecordClickHandler printRecordClickHandler = new RecordClickHandler() {
			public void onRecordClick(RecordClickEvent event) {
				// The content type is trimmed before an exact, case-sensitive comparison, so "IC3
				// " still prints; clicking print on any other content type does nothing.
				String contentType = ((MemberAssessmentRecord) event.getRecord()).getAssessmentContentTypeAsString().trim();
				if(contentType.equals("IC3")){
					getPresenter().onPrintAssessmentRecord((MemberAssessmentRecord) event.getRecord());
				}
			}
		};

		ListGridField printActionField = ListGridFieldBuilder.buildActionField("printAction", printIcons, "Print Assessment", printRecordClickHandler, listGrid);
		printActionField.setWidth(50);

		listGrid.setDataSource(new MemberAssessmentDS(getPresenter()));
		// The criteria limit the automatic fetch to the presenter's member.
		listGrid.setCriteria(new Criteria("memberID", getPresenter().getMemberId()));

		ListGridField assessmentNameField = new ListGridField("name");
		assessmentNameField.setCellFormatter(new ClickableCellFormatter());
		assessmentNameField.addRecordClickHandler(new RecordClickHandler() {
			@Override
			public void onRecordClick(final RecordClickEvent event) {
				final ListGridField field = event.getField();
				// The handler acts only when the click is in the name column.
				if (field.getName().equals("name")) {
					// Pending Applied Pathways Assessments are not opened; all others open in Read-only mode
					// Prepare proper message for audit log also
					String launchAssessmentFromAssessmentNameMessage = null;
					String status;
					// Cases: AP and Pending opens nothing and logs nothing; AP with any other
					// status opens with the completed-AP message; other types with Pending use the
					// pending ICCC message; every remaining case uses the completed ICCC message.
					boolean doOpen = true;	// Default is always open the selected assessment
					MemberAssessmentRecord memberAssessmentRecord = (MemberAssessmentRecord) event.getRecord();
					status = memberAssessmentRecord.getAssessmentStatus();
					// Both the content type and the status comparisons ignore case, so "pending"
					// and "PENDING" both count as Pending.
					if( AssessmentContentType.AP.toString().equalsIgnoreCase( memberAssessmentRecord.getAssessmentContentTypeAsString()) ){
						if( "Pending".equalsIgnoreCase( status ) ){
							doOpen = false;
						}else{
							launchAssessmentFromAssessmentNameMessage = "Read-only view of a completed Applied Pathways Assessment is launched: Assessment Name = ";
						}
					}else{
						if( "Pending".equalsIgnoreCase( status ) ){
							launchAssessmentFromAssessmentNameMessage = "Read-only view of a pending ICCC Assessment is launched: Assessment Name = ";
						}else{
							launchAssessmentFromAssessmentNameMessage = "Read-only view of a completed ICCC Assessment is launched: Assessment Name = ";
						}
					}
					// doOpen is false only in the AP and Pending case, and every other case has
					// set a message, so the logged text never starts with a null prefix.
					if (doOpen) {
						getPresenter().onViewAssessmentRecord(memberAssessmentRecord);
						// The audit note is filed under the record's member id and reads as the
						// chosen message followed by the assessment name.
						AddLogToMemberNoteEvent.fire(getPresenter().getEventBus(), memberAssessmentRecord.getMemberID(),
														launchAssessmentFromAssessmentNameMessage + memberAssessmentRecord.getAssessmentName());
					}
				}
			}

		});

		// Hidden columns: both field lists below include them, but they are not displayed.
		ListGridField assessmentContentTypeField = new ListGridField("assessmentContentTypeAsString");
		assessmentContentTypeField.setHidden(true);

		ListGridField apAssessmentTypeField = new ListGridField("apAssessmentType");
		apAssessmentTypeField.setHidden(true);

		ListGridField editActionField = null;

		// Sort the records using Recorded Date field in descending order so the newest (most recent) records will be on top of the list
		listGrid.addSort(new SortSpecifier("createdDate", SortDirection.DESCENDING));

		// In read-only mode the edit column and its entry in the Actions span are left out;
		// otherwise both field lists have the same columns in the same order.
		if (!getPresenter().renderReadOnly()) {
			// -- "Edit" actions
			Map<String, String> editIcons = new HashMap<String, String>();
			editIcons.put(MemberAssessmentRecord.ENABLE,  silkDirectory + "vcard_edit.png");
			editIcons.put(MemberAssessmentRecord.DISABLE, silkDirectory + "vcard_edit_Disabled.png");

			RecordClickHandler editRecordClickHandler = new RecordClickHandler() {
				public void onRecordClick(RecordClickEvent event) {
					MemberAssessmentRecord memberAssessmentRecord = (MemberAssessmentRecord) event.getRecord();
					// Continues the assessment whatever its status, then logs "Continued
					// Assessment : " plus the assessment name for the record's member.
					getPresenter().onContinueAssessmentRecord((MemberAssessmentRecord) event.getRecord());
					AddLogToMemberNoteEvent.fire(getPresenter().getEventBus(), memberAssessmentRecord.getMemberID(), "Continued Assessment : " + memberAssessmentRecord.getAssessmentName());
				}
			};
			editActionField = ListGridFieldBuilder.buildActionField("editAction", editIcons, "Continue Assessment", editRecordClickHandler, listGrid);
			editActionField.setWidth(50);
			listGrid.setFields(assessmentNameField, new ListGridField("type"), createdDateField, new ListGridField("createdBy"), new ListGridField("status"),
					completedDateField, new ListGridField("completedBy"), new ListGridField("description"), printActionField, editActionField, assessmentContentTypeField, apAssessmentTypeField );
			// The span groups the columns by name, so these strings must match the names given to
			// buildActionField.
			listGrid.setHeaderSpans(new HeaderSpan("Actions", new String[]{"printAction", "editAction"}));
		}
		else {
			listGrid.setFields(assessmentNameField, new ListGridField("type"), createdDateField, new ListGridField("createdBy"), new ListGridField("status"),
					completedDateField, new ListGridField("completedBy"), new ListGridField("description"), printActionField, assessmentContentTypeField, apAssessmentTypeField );
			listGrid.setHeaderSpans(new HeaderSpan("Actions", new String[]{"printAction"}));
		}

		return listGrid;
	}

	/**
	 * Builds the historical grid. It sets no member criteria here, so what it fetches is decided
	 * by MemberHistoricalAssessmentDS, which is built from the presenter. It offers only a print
	 * action and is sorted by date, newest first.
	 */
	private ListGrid buildMemberHistoricalAssessmentListGrid() {
		ManagedListGrid listGrid = new ManagedListGrid();
		listGrid.setID(getAutomationID("memberHistoricalAssessmentsListgrid"));

		listGrid.setHeaderHeight(24);
		listGrid.setHeaderSpanHeight(24);
		listGrid.setShowRecordComponents(true);
		listGrid.setShowRecordComponentsByCell(true);
		listGrid.setShowFilterEditor(true);
		listGrid.setCanHover(true);
		listGrid.setShowHover(true);
		listGrid.setShowHoverComponents(true);
		listGrid.setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
		listGrid.setAutoFetchData(true);
		listGrid.setWidth100();
		listGrid.setDataFetchMode(FetchMode.LOCAL);
		listGrid.setBorder("0px");

		ListGridField dateField = new ListGridField("date");
		dateField.setType(ListGridFieldType.DATE);
		dateField.setFilterEditorProperties(new DateItem());
		dateField.setCellFormatter(new DateTimeCellFormatter("date"));
		dateField.setWidth(150);
		dateField.setAlign(Alignment.LEFT);

		// -- "Print" action
		Map<String, String> printIcons = new HashMap<String, String>();
		printIcons.put(MemberHistoricalAssessmentRecord.ENABLE, Page.getAppImgDir() + "/silk/printer.png");
		RecordClickHandler printInterviewActionHandler = new RecordClickHandler() {
			public void onRecordClick(RecordClickEvent event) {
				// Unlike the current grid's print handler, this one prints every clicked record,
				// with no content-type check.
				getPresenter().onPrintInterviewRecord((MemberHistoricalAssessmentRecord) event.getRecord());
			}
		};
		ListGridField printActionField = ListGridFieldBuilder.buildActionField("printAction", printIcons, "Print Assessment", printInterviewActionHandler, listGrid);
		printActionField.setWidth(50);

		listGrid.setDataSource(new MemberHistoricalAssessmentDS(getPresenter()));
		listGrid.setHeaderSpans(new HeaderSpan("Actions",new String[]{ "printAction" }));

		ListGridField historicalAssessmentNameField = new ListGridField("name");
		listGrid.setFields(historicalAssessmentNameField, new ListGridField("type"), dateField, new ListGridField("status"), new ListGridField("caseType"), printActionField);

		// The sort field and direction are set separately here, whereas the current grid uses
		// addSort with a SortSpecifier.
		listGrid.setSortField("date");
		listGrid.setSortDirection(SortDirection.DESCENDING);

		return listGrid;
	}

	@Override
	public void refresh() {
		// The grid is null until layout runs; invalidating its cache makes it fetch again from its
		// data source.
		if (memberAssessmentListGrid != null) {
			memberAssessmentListGrid.invalidateCache();
		}
	}
}
