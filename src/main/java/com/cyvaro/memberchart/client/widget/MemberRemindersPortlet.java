package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractPortlet;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.memberchart.client.datasource.MemberSummaryReminderPortletDS;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.SelectionType;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

/**
 * MemberRemindersPortlet displays reminders for a member in a portlet.
 */
public class MemberRemindersPortlet extends AbstractPortlet {
	private ListGrid _memberRemindersListGrid = new ListGrid();
	private ListGridField _memberRemindersDueDateField = new ListGridField("dueDate", "Due Date");
	private ListGridField _memberRemindersPriorityField = new ListGridField("priority", "Priority");
	private ListGridField _memberRemindersTypeField = new ListGridField("type", "Type");
	private ListGridField _memberRemindersSubjectField = new ListGridField("subject", "Subject");
	private ListGridField _memberRemindersRecipientsListField = new ListGridField("recipientsListAsString", "Recipient(s)");

	private static final String BUTTON_TITLE_REMINDERS_MINE_ACTIVE = "Mine";
	/**
	 * Underlined titles mark the button that is not selected. The plain title marks the selected
	 * one.
	 */
	private static final String BUTTON_TITLE_REMINDERS_MINE_INACTIVE = "<u>Mine</u>";
	private static final String BUTTON_TITLE_REMINDERS_ALL_ACTIVE = "All";
	private static final String BUTTON_TITLE_REMINDERS_ALL_INACTIVE = "<u>All</u>";

	/**
	 * Mine starts with its active title and All with its inactive one, to match the constructor
	 * selecting Mine.
	 */
	private final ToolStripButton _remindersMineButton = new ToolStripButton(BUTTON_TITLE_REMINDERS_MINE_ACTIVE);
	private final ToolStripButton _remindersAllButton = new ToolStripButton(BUTTON_TITLE_REMINDERS_ALL_INACTIVE);

	public static final String MEMBER_REMINDERS_PORTLET = "memberRemindersPortlet";
	
	/**
	 * Shared by every instance and incremented once per construction, so each portlet gets a
	 * distinct index for its automation IDs.
	 */
	private static int instanceIndex = 0;
	
	/**
	 * Construct a new instance of MemberRemindersPortlet.  Header buttons
	 * are included and data is fetched automatically once a datasource
	 * is bound.
	 */
	public MemberRemindersPortlet() {
		this(true, true);
	}

	/**
	 * Construct a new instance of MemberRemindersPortlet.  The header buttons
	 * may be excluded.
	 * 
	 * @param showHeaderButtons
	 *            whether the Mine and All buttons will be displayed in the portlet header
	 * @param autoFetchData
	 *            whether the datasource in the ListGrid will auto fetch data
	 */
	public MemberRemindersPortlet(Boolean showHeaderButtons, Boolean autoFetchData) {
		// Post-increment, so the first portlet gets index 0.
		super(instanceIndex++);
		setID(getAutomationID(MEMBER_REMINDERS_PORTLET));

		setTitle("Reminders:");
		setShowEdges(false);
		setMinHeight(120);

		// Header items and other header elements
		ToolStrip toolStrip = new ToolStrip();
		toolStrip.setWidth100();
		toolStrip.setHeight(24);
		toolStrip.setAlign(Alignment.LEFT);

		// Built from the title set just above, so the title has to be set before this line. The
		// trailing non-breaking spaces keep the buttons from butting against the label.
		Label title = new Label(getTitle() + "&nbsp;&nbsp;");
		title.setID(getAutomationID("memberRemindersPortletTitle"));
		title.setAutoWidth();
		title.setStyleName("windowHeaderText");
		toolStrip.addMember(title);

		// When the buttons are hidden, both button fields are still created and the click-handler
		// and select methods still work on them. They are simply never shown.
		if (showHeaderButtons) {
			// Mine button
			_remindersMineButton.setActionType(SelectionType.RADIO);
			_remindersMineButton.setRadioGroup("remindersGridFilter");
			// Mine is selected at start. This agrees with the initial titles, where only Mine is
			// shown without underlining.
			_remindersMineButton.setSelected(true);
			toolStrip.addMember(_remindersMineButton);

			// All button
			_remindersAllButton.setActionType(SelectionType.RADIO);
			_remindersAllButton.setRadioGroup("remindersGridFilter");
			toolStrip.addMember(_remindersAllButton);
		}

		// The tool strip sits between the standard label and the window buttons in the header.
		setHeaderControls(HeaderControls.HEADER_LABEL, toolStrip, HeaderControls.MINIMIZE_BUTTON, HeaderControls.MAXIMIZE_BUTTON);

		// Grid
		_memberRemindersListGrid.setWidth100();
		_memberRemindersListGrid.setHeight100();
		// If false, the grid loads nothing on its own. Records then come only from setData or from
		// an explicit fetch after setDataSource.
		_memberRemindersListGrid.setAutoFetchData(autoFetchData);
		_memberRemindersListGrid.setHeaderHeight(24);
		_memberRemindersListGrid.setHeaderSpanHeight(24);
		_memberRemindersListGrid.setAutoFitFieldsFillViewport(true);
		// Must match the name of the type field, which is the column that takes up any leftover
		// width.
		_memberRemindersListGrid.setAutoFitExpandField("type");
		_memberRemindersListGrid.setFixedRecordHeights(false);
		_memberRemindersListGrid.setBorder("0px");

		_memberRemindersDueDateField.setWidth("15%");
		_memberRemindersPriorityField.setWidth("15%");
		_memberRemindersPriorityField.setWrap(true);

		_memberRemindersTypeField.setWidth("20%");
		_memberRemindersTypeField.setWrap(true);

		_memberRemindersSubjectField.setWidth("25%");
		_memberRemindersSubjectField.setWrap(true);

		// The star width gives this column whatever remains after the percentages, 100 - 15 - 15 -
		// 20 - 25 = 25%. Wrap is off, so long recipient lists are cut short and shown in full on
		// hover.
		_memberRemindersRecipientsListField.setWidth("*");
		_memberRemindersRecipientsListField.setShowHover(true);
		_memberRemindersRecipientsListField.setWrap(false);

		// Portlet
		addItem(_memberRemindersListGrid);
	}

	public ListGrid getMemberRemindersListGrid() {
		return _memberRemindersListGrid;
	}

	/**
	 * Sets the datasource to fetch reminder data for
	 * this portlet.
	 * 
	 * @param datasource
	 */
	public void setDataSource(MemberSummaryReminderPortletDS datasource) {
		// The datasource is bound before the fields are set, so the grid fields can be matched to
		// datasource fields by name. The fields are not installed until this method runs.
		_memberRemindersListGrid.setDataSource(datasource);

		_memberRemindersListGrid.setFields(_memberRemindersDueDateField, 
										   _memberRemindersPriorityField,
										   _memberRemindersTypeField, 
										   _memberRemindersSubjectField, 
										   _memberRemindersRecipientsListField
		);
	}

	/**
	 * Adds the clickHandler to the Mine button
	 * 
	 * @param clickHandler
	 */
	public void setRemindersMineButtonClickHandler(ClickHandler clickHandler) {
		// Adds a handler and keeps any earlier ones, so calling this twice makes both handlers
		// fire.
		_remindersMineButton.addClickHandler(clickHandler);
	}

	/**
	 * Adds the clickHandler to the All button
	 * 
	 * @param clickHandler
	 */
	public void setRemindersAllButtonClickHandler(ClickHandler clickHandler) {
		_remindersAllButton.addClickHandler(clickHandler);
	}

	/**
	 * Checks the Mine button and sets it to active
	 * (buttons are mutually exclusive toggle buttons)
	 */
	public void selectMineRemindersButton() {
		// Selecting in the radio group only moves the selection. The titles have to be updated
		// separately by the next call.
		_remindersMineButton.select();

		setMineRemindersButtonToActive();
	}

	/**
	 * Checks the All button and sets it to active
	 * (buttons are mutually exclusive toggle buttons)
	 */
	public void selectAllRemindersButton() {
		_remindersAllButton.select();

		setAllRemindersButtonToActive();
	}

	/**
	 * Set the Mine button to active 
	 * (buttons are mutually exclusive toggle buttons,
	 * only one active button at a time)
	 */
	private void setMineRemindersButtonToActive() {
		// Reset both titles first, so only one button ends up without underlining.
		setEveryButtonToInactive();

		_remindersMineButton.setTitle(BUTTON_TITLE_REMINDERS_MINE_ACTIVE);
	}

	/**
	 * Set the All button to active 
	 * (buttons are mutually exclusive toggle buttons,
	 * only one active button at a time)
	 */
	private void setAllRemindersButtonToActive() {
		setEveryButtonToInactive();

		_remindersAllButton.setTitle(BUTTON_TITLE_REMINDERS_ALL_ACTIVE);
	}

	/**
	 * Make all buttons in this portlet inactive
	 * (buttons are mutually exclusive toggle buttons,
	 * only one active button at a time)
	 */
	private void setEveryButtonToInactive() {
		_remindersMineButton.setTitle(BUTTON_TITLE_REMINDERS_MINE_INACTIVE);
		_remindersAllButton.setTitle(BUTTON_TITLE_REMINDERS_ALL_INACTIVE);
	}

	/**
	 * Sets the data in the portlet's Listgrid
	 * 
	 * @param listGridRecords
	 */
	public void setData(ListGridRecord[] listGridRecords) {
		_memberRemindersListGrid.setData(listGridRecords);
	}

	/**
	 * Sets the listgrid's emptyMessage to the EMPTY_RESULT_SET_MESSAGE
	 */
	public void setEmptyResultSetMessage() {
		// Takes effect only when the grid has no records.
		_memberRemindersListGrid.setEmptyMessage(Constants.EMPTY_RESULT_SET_MESSAGE);
	}

	/**
	 * Sets the listgrid's emptyMessage to the NOT_AUTHORIZED_MESSAGE
	 */
	public void setAuthorizationMessage() {
		_memberRemindersListGrid.setEmptyMessage(Constants.NOT_AUTHORIZED_MESSAGE);

	}
}
