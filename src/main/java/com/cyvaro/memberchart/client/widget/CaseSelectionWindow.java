/*
 * Offers a window for picking a case that is not yet related to a given member, searching by
 * member ID or last name. A debounced filter field drives fetches from a data source built for
 * that member, and the results are grouped by member with every group starting closed. Clicking a
 * row's action icon hands the member ID and case sequence to a single registered handler, and
 * closing the window resets the filter and reloads the grid.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.data.CaseQueueRecord;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.memberchart.client.datasource.CasesNotRelatedToMemberDS;
import com.google.gwt.user.client.Timer;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.GroupStartOpen;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.HashMap;
import java.util.Map;

public class CaseSelectionWindow extends Window {
	/**
	 * Receives the member ID and case sequence of the case whose action icon was clicked.
	 */
	public static interface CaseSelectedHandler {
		void onCaseSelected(SelectedCase selectedCase);
	}
	
	/**
	 * Immutable pair of member ID and case sequence passed to the handler.
	 */
	public static class SelectedCase {
		public final String MemberId;
		public final int CaseSeq;
		public SelectedCase(String memberId, int caseSeq) {
			MemberId = memberId;
			CaseSeq = caseSeq;
		}
	}
	
	/**
	 * Base IDs for the window, filter field, grid and form; each is prefixed with the
	 * constructor's name prefix and passed through the automation ID helper.
	 */
	private final String WINDOW_ID = "relatedCasesPortletCaseSelectionWindow";
	private final String FILTER_FIELD_ID = "relatedCasesPortletCaseSelectionFilterField";
	private final String LIST_GRID_ID = "relatedCasesPortletCaseSelectionListGrid";
	private final String FORM_ID = "relatedCasesPortletCaseSelectionForm";
	
	private final int FETCH_DELAY = 500;
	/**
	 * Shared across all instances and incremented in each constructor, so every window gets its
	 * own helper and automation IDs even when prefixes repeat.
	 */
	private static int instanceIndex = 0;
	protected AutomationIdHelper idHelper;
	private final String memberId;
	
	private final TextItem caseSelectionFilter;
	private Timer fetchTimer;

	private final ManagedListGrid listGrid;
	
	private CaseSelectedHandler caseSelectedHandler;
	
	public CaseSelectionWindow(String namePrefix, String memberId) {
		this.memberId = memberId;
		idHelper = new AutomationIdHelper(++instanceIndex);
		this.setID(this.getAutomationID(namePrefix + "_" + WINDOW_ID));
		this.setHeaderControls(new Object[] {
				HeaderControls.HEADER_LABEL, HeaderControls.CLOSE_BUTTON });
		this.setHeight(350);
		this.setWidth(700);
		this.centerInPage();
		this.setCanDragReposition(false);
		this.setCanDragResize(false);
		this.setTitle("Select Related Cases");
		// Closing resets the filter and grid before hiding, so the next showing starts unfiltered.
		this.addCloseClickHandler(new CloseClickHandler() {
			public void onCloseClick(CloseClickEvent event) {
				clearData();
				hide();
			}
		});

		caseSelectionFilter = new TextItem();
		caseSelectionFilter.setName(this.getAutomationID(namePrefix + "_" + FILTER_FIELD_ID));
		caseSelectionFilter.setHint(Constants.ENTER_MEMBER_ID_LAST_NAME);
		caseSelectionFilter.setShowHintInField(true);
		caseSelectionFilter.setShowTitle(false);
		caseSelectionFilter.setWidth(350);
		// Debounce: each change cancels the waiting fetch and starts a new 500 ms timer.
		caseSelectionFilter.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				if (fetchTimer != null) {
					fetchTimer.cancel();
				}

				fetchTimer = new Timer() {
					public void run() {
						String filter = caseSelectionFilter
								.getValueAsString();
						// Three or more characters after trimming fetch with the member filter;
						// blank or null text reloads everything through clearData; one or two
						// characters leave the grid unchanged.
						if (filter != null && filter.trim().length() > 2) {
							listGrid
									.fetchData(new Criteria(
											"caseQueueMemberLastNameOrIdFilter",
											filter));
							fetchTimer = null;
						} else if (filter == null || filter.trim().length() == 0) {
							clearData();
						}
					}
				};
				fetchTimer.schedule(FETCH_DELAY);
			}
		});
		
		DynamicForm caseSelectionForm = new DynamicForm();
		caseSelectionForm.setID(this.getAutomationID(namePrefix + "_" + FORM_ID));
		caseSelectionForm.setItems(caseSelectionFilter);
		caseSelectionForm.setPadding(10);

		listGrid = new ManagedListGrid();
		listGrid.setID(this.getAutomationID(namePrefix + "_" + LIST_GRID_ID));
		listGrid.setWidth100();
		listGrid.setHeight100();
		listGrid.setCanEdit(false);
		listGrid.setShowCellContextMenus(false);
		listGrid.setShowFilterEditor(false);
		listGrid.setCanSort(false);
		// Rows are grouped by the hidden member ID, name and birthdate field, and with
		// GroupStartOpen.NONE below every group starts closed.
		listGrid.setGroupByField("caseQueueGroupByMemberIdNameBirthdate");
		listGrid.setShowFilterEditor(false);
		listGrid.setSelectionType(SelectionStyle.SINGLE);
		listGrid.setFetchDelay(1000);
		listGrid.setCanGroupBy(false);
		listGrid.setCanFreezeFields(false);
		listGrid.setCanAutoFitFields(false);
		listGrid.setCanPickFields(false);
		listGrid.setAutoFetchTextMatchStyle(TextMatchStyle.STARTS_WITH);

		// The data source is built with this window's member ID, which is fixed for the window's
		// lifetime.
		CasesNotRelatedToMemberDS dataSource = new CasesNotRelatedToMemberDS(BusinessServiceFactory.getCaseBusinessService(), Application.getInstance().getEventBus(), this.memberId);
		listGrid.setDataSource(dataSource);
		listGrid.setFields(buildSelectCaseFields(listGrid));
		listGrid.setSortField("caseQueueGroupByMemberIdName");
		listGrid.setGroupStartOpen(GroupStartOpen.NONE);
		listGrid.setMinHeight(150);

		TerminologyHelper.replaceTerminologyForListGridColumns(listGrid);

		VLayout bottomSection = new VLayout();
		bottomSection.addMember(caseSelectionForm);
		bottomSection.addMember(listGrid);

		this.addItem(bottomSection);
	}

	private String getAutomationID(String idPrefix) {
		return this.idHelper.getAutomationID(idPrefix);
	}
	
	/**
	 * Clears the filter text, scrolls to the top, drops the criteria and refetches, leaving the
	 * grid showing the data source's unfiltered results.
	 */
	public void clearData() {
		caseSelectionFilter.clearValue();
		listGrid.scrollBodyTo(0, 0);
		listGrid.clearCriteria();
		listGrid.fetchData();
	}
	
	private ListGridField[] buildSelectCaseFields(ManagedListGrid listGrid) {
		ListGridField blankField = new ListGridField("Blank", " ");
		blankField.setWidth(20);

		ListGridField typeField = new ListGridField(
				"caseQueueCaseTypeDescription", "Type");
		ListGridField caseManagerField = new ListGridField(
				"caseQueueUserName", "Case Manager");
		ListGridField statusField = new ListGridField(
				"caseQueueCaseStatusDescription", "Status");
		ListGridField memberField = new ListGridField(
				"caseQueueGroupByMemberIdNameBirthdate");
		memberField.setHidden(true);

		// here we create actions field
		Map<String, String> actionIcons = new HashMap<String, String>();
		// The action icon is chosen by the string "true" or "false", mapping each row to an add or
		// cannot-add image.
		actionIcons.put(String.valueOf(true), Page.getAppImgDir() + "icons/16/add.png");
		actionIcons.put(String.valueOf(false), Page.getAppImgDir() + "icons/16/cantAdd.png");
		// notify the registered handler of the selected case
		RecordClickHandler clickHandler = new RecordClickHandler() {
			public void onRecordClick(RecordClickEvent event) {
				if (CaseSelectionWindow.this.caseSelectedHandler != null) {
					// The row is cast to CaseQueueRecord, so the grid's records must be of that
					// type; with no handler registered, clicks are ignored.
					CaseQueueRecord record = (CaseQueueRecord)event.getRecord();
					CaseSelectionWindow.this.caseSelectedHandler.onCaseSelected(new SelectedCase(record.getMemberId(), record.getCaseSeq()));
				}
			}
		};
		ListGridField actionsField = ListGridFieldBuilder.buildActionField(
				"caseQueueAddAction", actionIcons, "Relate Case", clickHandler,
				listGrid);

		return new ListGridField[] { blankField, typeField, caseManagerField,
				statusField, memberField, actionsField };
	}
	
	/**
	 * Only one handler is kept; a later call replaces the earlier one.
	 */
	public void setCaseSelectedHandler(CaseSelectedHandler caseSelectedHandler) {
		this.caseSelectedHandler = caseSelectedHandler;
	}
}
