/*
 * Builds a tab with two stacked portlets: one lists a member's cases and one lists the cases
 * related to them, each holding a grid backed by a data source. Clicks on filter buttons, opened
 * dates, unrelate icons and the Relate Case window are passed to the presenter, and the presenter
 * calls back into showOpenCasesOnly, showClosedCasesOnly or showAllCases to filter the cases grid.
 * layout() must run before those filter methods and before asWidget or getRootCanvas return
 * anything but null. setAllowViewAccessForCases only takes effect if called before layout(). Each
 * time the panel becomes visible, both grids drop their cached data.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ConfirmationDialog;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.datasource.MemberCasesDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCaseRecord;
import com.cyvaro.memberchart.client.datasource.RelatedCaseRecord;
import com.cyvaro.memberchart.client.datasource.RelatedCasesPortletDS;
import com.cyvaro.memberchart.client.widget.CaseSelectionWindow;
import com.cyvaro.memberchart.client.widget.CaseSelectionWindow.SelectedCase;
import com.cyvaro.memberchart.client.widget.MemberCasesPortlet;
import com.cyvaro.memberchart.client.widget.MemberCasesPortlet.CasePortletButton;
import com.google.gwt.user.client.ui.Widget;
import com.smartgwt.client.data.Criterion;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.OperatorId;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.VisibilityChangedEvent;
import com.smartgwt.client.widgets.events.VisibilityChangedHandler;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.layout.Portlet;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class CasesTabViewImpl extends AbstractView<CasesTabPresenter> implements CasesTabView {

	/**
	 * Used as the ID prefix for the related-cases portlet, its grid and its Relate Case button,
	 * and passed to the case selection window.
	 */
	private static final String RELATED_CASES_PORTLET = "relatedCasesPortlet";

	// unique index identifying distinct view instance
	private static int instanceIndex = 0;

	/**
	 * Read only while buildCasesListGrid runs inside layout(), so changing it later does not
	 * rewire an existing grid.
	 */
	private boolean allowViewAccessForCases = false;
	private VLayout basePanel;

	/**
	 * Filled by buildCasesPortlet and walked by selectButton; only buttons registered here get a
	 * title or a selected state.
	 */
	private HashMap<MemberCasesPortlet.CasePortletButton, ToolStripButton> buttons = new HashMap<MemberCasesPortlet.CasePortletButton, ToolStripButton>();

	private ListGrid casesListGrid;
	private ManagedListGrid relatedCasesListGrid;
	private CaseSelectionWindow caseSelectionWindow;

	private ListGridField markCheckIOActionField;

	public CasesTabViewImpl() {
		// The counter is static and shared by every instance; pre-increment gives the first view
		// 1, not 0.
		super(++instanceIndex); // increment and assign unique id to each new view instance
	}

	@Override
	public Widget asWidget() {
		// Null until layout() has built the panel.
		return basePanel;
	}

	@Override
	public Canvas getRootCanvas() {
		return basePanel;
	}

	@Override
	public void layout() {
		// build list grids that will be used by portlets
		casesListGrid = buildCasesListGrid();
		// Grids are built first because the portlet builders take them as arguments and
		// showOpenCasesOnly at the end of layout() filters casesListGrid.
		relatedCasesListGrid = buildRelatedCasesListGrid();
		// build layout
		basePanel = new VLayout() {
			@Override
			public void destroy() {
				// The selection window is created lazily and is not a member of this layout, so it
				// is destroyed here explicitly; nulling it lets showCaseSelectionWindow build a
				// new one if needed.
				if (caseSelectionWindow != null) {
					caseSelectionWindow.destroy();
					caseSelectionWindow = null;
				}
				super.destroy();
			}
		};
		basePanel.setWidth100();
		basePanel.setHeight100();
		basePanel.setMembersMargin(6);
		basePanel.setShowEdges(false);
		basePanel.setBorder("");
		basePanel.addVisibilityChangedHandler(new VisibilityChangedHandler() {
			@Override
			public void onVisibilityChanged(VisibilityChangedEvent event) {
				// Reacts only to becoming visible, not to being hidden.
				if (event.getIsVisible()) {
					refresh();
				}
			}
		});
		basePanel.addMember(buildCasesPortlet(casesListGrid));
		basePanel.addMember(buildRelatedCasesPortlet(relatedCasesListGrid));
		// Must follow buildCasesPortlet, because selectButton needs the buttons map filled; it
		// also gives the buttons their first titles and selects the ACTIVE filter.
		showOpenCasesOnly();
	}

	/*
	 * Cases Portlet
	 */

	private ListGrid buildCasesListGrid() {
		final String LIST_GRID_ID = "casesPortletListGrid";

		ListGrid listGrid = new ListGrid();
		listGrid.setID(getAutomationID(LIST_GRID_ID));

		// set ListGrid attributes
		listGrid.setWidth100();
		listGrid.setHeight100();
		listGrid.setAutoFetchData(true);
		listGrid.setHeaderHeight(24);
		listGrid.setHeaderSpanHeight(24);
		listGrid.setAutoFitFieldsFillViewport(true);
		listGrid.setAutoFitExpandField("type");
		listGrid.setFixedRecordHeights(false);
		listGrid.setWrapCells(true);
		listGrid.setBorder("0px");

		// With LOCAL fetch mode the grid loads its data once and applies filterData criteria on
		// the client, so switching filters does not refetch.
		listGrid.setDataFetchMode(FetchMode.LOCAL);
		listGrid.setDataSource(new MemberCasesDS(getPresenter()));

		// icons for case IO grid action field
		Map<String, String> checkOutIcons = new HashMap<String, String>();
		// Only the string "true" has an icon mapped; there is no entry for false.
		checkOutIcons.put(String.valueOf(true), Page.getAppImgDir() + "lock_locked.png");

		ArrayList<ListGridField> caseFields = new ArrayList<ListGridField>();
		// Passed a blank title and a null click handler, so this column has no click action of its
		// own.
		caseFields.add(ListGridFieldBuilder.buildActionField("caseCheckedOutEdit", checkOutIcons, " ", null));

		// set case list grid fields
		ListGridField caseSeqField = new ListGridField("caseSeq", "CaseSeq");
		// A width of 1 keeps the column nearly collapsed, and setCanHide(false) stops users from
		// removing it through the header menu.
		caseSeqField.setWidth(1);
		caseSeqField.setCanHide(false);
		caseFields.add(caseSeqField);

		ListGridField caseOpenedField = new ListGridField("opened", "Opened");
		caseOpenedField.setWidth(70);
		// The click handler and the link-style formatter are attached only when view access was
		// granted before layout(); otherwise the field shows the raw value.
		if (allowViewAccessForCases) {

			caseOpenedField.addRecordClickHandler(new RecordClickHandler() {

				@Override
				public void onRecordClick(RecordClickEvent event) {
					MemberSummaryCaseRecord selected = (MemberSummaryCaseRecord) event.getRecord();

					Integer caseSeq = selected.getCaseSeq();
					// A record with no caseSeq shows an error dialog instead of navigating; for a
					// valid record the audit entry is written before the presenter is told.
					if (caseSeq != null) {
						NavigationAuditHelper.logNavigationAudit(selected.getMemberId(),
								"Opened existing Case with case_seq " + Integer.toString(caseSeq));
						getPresenter().onSelectCaseRecord(caseSeq);
					} else {
						say("Error", "Could not load selected Case.");
					}
				}
			});

			caseOpenedField.setCellFormatter(new CellFormatter() {
				@Override
				public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
					String displayDate = "";

					// A non-null value is cast to Date, so the data source must supply Date
					// objects here; null renders as an empty string with no link span.
					if (value != null) {

						displayDate = CalendarUtil.convertDateToMMddyyyyString((Date) value);

						// render the date as a clickable link
						return "<span class=\"clickable\">" + displayDate + "</span>";
					}
					return displayDate;
				}
			});
		}
		caseFields.add(caseOpenedField);

		caseFields.add(new ListGridField("type", "Type"));
		caseFields.add(new ListGridField("status", "Status"));
		caseFields.add(new ListGridField("caseManager", TerminologyHelper.adjustForTerminology("Case Manager")));
		caseFields.add(new ListGridField("closed", "Closed"));
		caseFields.add(new ListGridField("sensitiveInformation", "Sensitive Information"));

		// The list order sets the column order, so the check-out icon column is first.
		listGrid.setFields(caseFields.toArray(new ListGridField[] {}));

		// set default sort field
		listGrid.setSortField("type");

		return listGrid;
	}

	private Portlet buildCasesPortlet(ListGrid listGrid) {
		final String CASES_PORTLET_ID = "casesPortlet";
		final String FILTER_BUTTON_GROUP = "casesPortletGridFilter";

		Portlet portlet = new Portlet();
		portlet.setID(getAutomationID(CASES_PORTLET_ID));
		// The title passes through applyTerminology, and the header label below reuses it with two
		// non-breaking spaces to separate it from the buttons.
		portlet.setTitle(applyTerminology("Cases:"));
		portlet.setShowEdges(false);
		portlet.setMinHeight(120);

		// create the tool strip holding the filter buttons
		ToolStrip toolStrip = new ToolStrip();
		toolStrip.setWidth100();
		toolStrip.setHeight(24);
		toolStrip.setAlign(Alignment.LEFT);

		Label titleLabel = new Label(portlet.getTitle() + "&nbsp;&nbsp;");
		titleLabel.setID(getAutomationID("casesPortletTitle"));
		titleLabel.setAutoWidth();
		titleLabel.setStyleName("windowHeaderText");
		toolStrip.addMember(titleLabel);

		// add show Active cases only link
		ToolStripButton activeCasesButton = buildShowActiveCasesButton(FILTER_BUTTON_GROUP);
		toolStrip.addMember(activeCasesButton);
		// Each button is registered under its enum key so that selectButton can later underline
		// the chosen one.
		buttons.put(MemberCasesPortlet.CasePortletButton.ACTIVE, activeCasesButton);

		// add show Completed cases only link
		ToolStripButton completedCasesButton = buildShowCompletedCasesButton(FILTER_BUTTON_GROUP);
		toolStrip.addMember(completedCasesButton);
		buttons.put(MemberCasesPortlet.CasePortletButton.COMPLETED, completedCasesButton);

		// add show All cases link
		ToolStripButton allCasesButton = buildShowAllCasesButton(FILTER_BUTTON_GROUP);
		toolStrip.addMember(allCasesButton);
		buttons.put(MemberCasesPortlet.CasePortletButton.ALL, allCasesButton);

		// set the header controls for the portlet
		portlet.setHeaderControls(new Object[] { HeaderControls.HEADER_LABEL, toolStrip, HeaderControls.MINIMIZE_BUTTON, HeaderControls.MAXIMIZE_BUTTON });

		// add case list grid
		portlet.addItem(listGrid);

		return portlet;
	}

	/**
	 * No title is set here; selectButton assigns it from the enum text.
	 */
	private ToolStripButton buildShowAllCasesButton(String groupName) {
		// -- Show all cases link
		ToolStripButton button = new ToolStripButton();
		// All three filter buttons get the same group name from the caller, so selecting one
		// deselects the others.
		button.setRadioGroup(getAutomationID(groupName));
		button.setID(getAutomationID(groupName + CasePortletButton.ALL.getText()));
		button.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// This only notifies the presenter; the grid's filter changes only when the
				// presenter calls one of the show methods.
				getPresenter().onShowAllCases();
			}
		});
		return button;
	}

	private ToolStripButton buildShowCompletedCasesButton(String groupName) {
		ToolStripButton button = new ToolStripButton();
		button.setRadioGroup(getAutomationID(groupName));
		button.setID(getAutomationID(groupName + CasePortletButton.COMPLETED.getText()));
		button.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				getPresenter().onShowCompletedCasesOnly();
			}
		});
		return button;
	}

	private ToolStripButton buildShowActiveCasesButton(String groupName) {
		ToolStripButton button = new ToolStripButton();
		button.setRadioGroup(getAutomationID(groupName));
		button.setID(getAutomationID(groupName + CasePortletButton.ACTIVE.getText()));
		button.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				getPresenter().onShowActiveCasesOnly();
			}
		});
		return button;
	}

	/*
	 * Related Cases Portlet
	 */

	private Portlet buildRelatedCasesPortlet(ListGrid listGrid) {
		final String RELATE_CASE_BUTTON = "relatedCasesPortletRelateCaseButton";

		Portlet portlet = new Portlet();
		portlet.setID(getAutomationID(RELATED_CASES_PORTLET));
		portlet.setTitle("Related Cases:");
		portlet.setShowEdges(false);
		// Dragging and resizing are turned off for this portlet only; the cases portlet keeps its
		// defaults.
		portlet.setCanDrag(false);
		portlet.setCanDragReposition(false);
		portlet.setCanDragResize(false);
		portlet.setMinHeight(120);

		// create the tool strip holding the relate case button
		ToolStrip toolStrip = new ToolStrip();
		toolStrip.setAutoWidth();
		toolStrip.setHeight(24);
		toolStrip.setAlign(Alignment.RIGHT);

		ToolStripButton relateCaseButton = new ToolStripButton("Relate Case");
		// The ID joins the portlet constant and the button name with an underscore before the
		// automation prefix is applied.
		relateCaseButton.setID(getAutomationID(RELATED_CASES_PORTLET + "_" + RELATE_CASE_BUTTON));
		relateCaseButton.setIcon("icons/16/add.png");
		relateCaseButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				showCaseSelectionWindow();
			}
		});
		toolStrip.addButton(relateCaseButton);

		// set the header controls for the portlet
		portlet.setHeaderControls(new Object[] { HeaderControls.HEADER_LABEL, toolStrip });

		// add case list grid
		portlet.addItem(listGrid);

		return portlet;
	}

	@Override
	public void refresh() {
		// Both grids are checked for null because the visibility handler or a caller can reach
		// this before layout() has assigned them.
		if (casesListGrid != null) {
			casesListGrid.invalidateCache();
		}
		if (relatedCasesListGrid != null) {
			relatedCasesListGrid.invalidateCache();
		}
	}

	@Override
	protected void initializeUiFieldMap() {
	}

	/*
	 * Related Cases Portlet grid.
	 */

	private ManagedListGrid buildRelatedCasesListGrid() {
		final String RELATED_CASES_LIST_GRID_ID = "relatedCasesPortletListGrid";

		ManagedListGrid listGrid = new ManagedListGrid();
		listGrid.setID(getAutomationID(RELATED_CASES_PORTLET + "_" + RELATED_CASES_LIST_GRID_ID));

		// set ListGrid attributes
		listGrid.setWidth100();
		listGrid.setHeight100();
		listGrid.setAutoFetchData(true);
		// AUTO overflow lets the grid scroll inside its portlet instead of expanding it.
		listGrid.setOverflow(Overflow.AUTO);
		listGrid.setBorder("0px");

		listGrid.setDataSource(new RelatedCasesPortletDS(getPresenter()));
		listGrid.setFields(buildRelatedCasesListGridFields(listGrid));

		return listGrid;
	}

	private ListGridField[] buildRelatedCasesListGridFields(ManagedListGrid listGrid) {
		ListGridField openedDateField = new ListGridField("relatedCaseRelatedCaseOpenedDate",
				"Opened");

		ListGridField relatedMemberField = new ListGridField("relatedCaseRelatedMemberName",
				TerminologyHelper.adjustForTerminology("Member Name"));

		ListGridField typeField = new ListGridField("relatedCaseRelatedCaseType", "Type");

		ListGridField statusField = new ListGridField("relatedCaseRelatedCaseStatus", "Status");

		ListGridField caseManagerField = new ListGridField("relatedCaseRelatedCaseManagerName",
				TerminologyHelper.adjustForTerminology("Case Manager"));

		ListGridField closedDateField = new ListGridField("relatedCaseRelatedCaseClosedDate",
				"Closed");

		ListGridField sensitiveInformationField = new ListGridField(
				"relatedCaseSensitiveInformation", "Sensitive Information");

		// icons for remove related case action
		Map<String, String> actionIcons = new HashMap<String, String>();
		// Icons are mapped for both true and false values of the action column.
		actionIcons.put(String.valueOf(true), Page.getAppImgDir() + "silk/delete.png");
		actionIcons.put(String.valueOf(false), Page.getAppImgDir() + "silk/delete_Disabled.png");

		RecordClickHandler unrelateRecordClickHandler = new RecordClickHandler() {

			@Override
			public void onRecordClick(final RecordClickEvent event) {
				// The presenter is called only after the user confirms in the dialog; cancelling
				// does nothing.
				ConfirmationDialog.confirm("Unrelate Case Confirmation", "Do you want to unrelate this Case?",
						new BooleanCallback() {

							@Override
							public void execute(Boolean value) {
								if (value) {
									// The record is read from the final event captured when the
									// row was clicked, not from the current selection.
									RelatedCaseRecord record = (RelatedCaseRecord) event.getRecord();
									getPresenter().removeRelatedCase(record.getRelatedMemberId(),
											record.getRelatedCaseSeq());
								}
							}
						});
			}
		};

		// create remove related case action field
		ListGridField actionsField = ListGridFieldBuilder.buildActionField("removeRelatedCase" + "Action", actionIcons,
				"Unrelate Case", unrelateRecordClickHandler, listGrid);
		actionsField.setAlign(Alignment.CENTER);

		return new ListGridField[] { openedDateField, relatedMemberField, typeField, statusField, caseManagerField,
				closedDateField, sensitiveInformationField, actionsField };
	}

	private void showCaseSelectionWindow() {
		// The window is built once and reused, so its selection handler is registered only once
		// per window.
		if (caseSelectionWindow == null) {
			// build case selection window
			caseSelectionWindow = new CaseSelectionWindow(RELATED_CASES_PORTLET, getPresenter().getMemberId());
			caseSelectionWindow.setCaseSelectedHandler(new CaseSelectionWindow.CaseSelectedHandler() {

				@Override
				public void onCaseSelected(SelectedCase selectedCase) {
					// relate the selected case
					getPresenter().createRelatedCase(selectedCase.MemberId, selectedCase.CaseSeq);
					// The window is hidden, not destroyed, so the next Relate Case click reuses
					// it.
					hideCaseSelectionWindow();
				}
			});
		}

		// Clearing before each show keeps a previous search or selection from appearing the next
		// time the window opens.
		caseSelectionWindow.clearData();
		caseSelectionWindow.show();
	}

	private void hideCaseSelectionWindow() {
		if (caseSelectionWindow != null) {
			caseSelectionWindow.hide();
		}
	}

	@Override
	public String getAutomationIdPrefix() {
		// The automation prefix for this view.
		return "cases";
	}

	// ------------------------------------------------------------------------
	// -- Setters & Getters --
	// ------------------------------------------------------------------------

	@Override
	public void setAllowViewAccessForCases(boolean allowViewAccessForCases) {
		// Must be called before layout() to affect the cases grid, because the flag is read only
		// while that grid is built.
		this.allowViewAccessForCases = allowViewAccessForCases;
	}

	/**
	 * For each registered button, sets it selected with an underlined title if its key matches, or
	 * deselected with a plain title if not; for example, choosing ACTIVE underlines only the
	 * ACTIVE button's text.
	 */
	private void selectButton(CasePortletButton buttonType) {
		for (Entry<CasePortletButton, ToolStripButton> buttonEntry : buttons.entrySet()) {
			ToolStripButton button = buttonEntry.getValue();
			String title = buttonEntry.getKey().getText();

			// set the selected state for the button
			if (buttonType == buttonEntry.getKey()) {
				button.setSelected(true);
				button.setTitle("<u>" + title + "</u>");
			} else {
				button.setSelected(false);
				button.setTitle(title);
			}
			// Only drawn buttons are redrawn; an undrawn button shows its new title the first time
			// it is drawn.
			if (button.isDrawn()) {
				button.redraw();
			}
		}
	}

	@Override
	public void showOpenCasesOnly() {
		selectButton(CasePortletButton.ACTIVE);
		// A null closed date means the case is still open.
		casesListGrid.filterData(new Criterion("closed", OperatorId.IS_NULL));
	}

	@Override
	public void showClosedCasesOnly() {
		selectButton(CasePortletButton.COMPLETED);
		// Any closed date marks the case as completed.
		casesListGrid.filterData(new Criterion("closed", OperatorId.NOT_NULL));
	}

	@Override
	public void showAllCases() {
		selectButton(CasePortletButton.ALL);
		// Calling filterData with no criteria removes the current filter, so every fetched case
		// shows.
		casesListGrid.filterData();
	}

	@Override
	public boolean isVisible() {
		// Returns false before layout() has created the panel, instead of failing on null.
		return getRootCanvas() != null && getRootCanvas().isVisible();
	}

}
