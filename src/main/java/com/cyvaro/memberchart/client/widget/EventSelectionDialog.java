/*
 * A modal window that lists event types and reports the chosen one through a callback. Callers
 * fill a Builder with an ordered map of type to description and a callback, and each show() builds
 * a new dialog. The grid holds one row per map entry with a hidden key column. Create stays
 * disabled until a cell is clicked, while a double-click selects directly. Selecting calls the
 * callback and then destroys the dialog on a deferred command. Every handler registration is kept
 * in a list and removed in destroy.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.events.DoubleClickEvent;
import com.smartgwt.client.widgets.events.DoubleClickHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.CellClickEvent;
import com.smartgwt.client.widgets.grid.events.CellClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class EventSelectionDialog extends Window {
	/**
	 * Every handler this dialog adds is recorded here so destroy can remove it.
	 */
	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
	private static final String EVENT_TYPE = "eventLookupKey";
	private static final String EVENT_TYPE_TITLE = "Event Type";
	private static final String EVENT_DESCRIPTION = "eventType";
	private static final String EVENT_DESCRIPTION_TITLE = "Event Description";

	/**
	 * A shared counter incremented for each new dialog, so each instance hands the automation-ID
	 * helper a different index.
	 */
	private static Integer instanceIndex = 0;

	private AutomationIdHelper idHelper;
	private ListGrid _eventTypeGrid = new ListGrid();
	private IButton _createButton = new IButton("Create");
	private IButton _cancelButton = new IButton("Cancel");

	public interface SelectEventTypeCallback {
		void onSelect(EventType eventType);
	}

	/**
	 * Gathers the event map and callback before a dialog exists. The dialog constructor is
	 * private, so this is the only way to open one.
	 */
	public static class Builder {
		private LinkedHashMap<EventType, String> eventList = new LinkedHashMap<EventType, String>();
		private SelectEventTypeCallback _selectRecordHandler;

		/**
		 * Copies the entries into the builder's own map, so later changes to the caller's map do
		 * not reach the dialog. A null map is ignored, and repeated calls merge their entries.
		 */
		public void init(LinkedHashMap<EventType, String> eventList) {
			if (eventList != null) {
				this.eventList.putAll(eventList);
			}
		}

		public void addSelectRecordHandler(SelectEventTypeCallback handler) {
			_selectRecordHandler = handler;
		}

		/**
		 * Each call creates a separate dialog from the current map and callback, so calling it
		 * twice opens two windows.
		 */
		public void show() {
			EventSelectionDialog eventSelectionDialog = new EventSelectionDialog();
			eventSelectionDialog.init(eventList, _selectRecordHandler);
			eventSelectionDialog.show();
		}
	}

	private SelectEventTypeCallback _callback;

	private EventSelectionDialog() {
		idHelper = new AutomationIdHelper(++instanceIndex);

		setWidth(300);
		setHeight(254);
		setTitle(TerminologyHelper.adjustForTerminology("Select an Event Type..."));
		setShowMinimizeButton(false);
		setIsModal(true);
		setShowModalMask(true);
		setShowCloseButton(true);
		centerInPage();

		VLayout rootVLayout = new VLayout();
		rootVLayout.setWidth100();
		rootVLayout.setHeight100();

		HLayout buttonsHLayout = new HLayout();
		buttonsHLayout.setWidth100();

		_cancelButton.setID(getAutomationID("eventCancelButton"));
		_createButton.setID(getAutomationID("eventCreateButton"));

		// Create starts disabled. The cell-click handler below enables it once a row is clicked.
		_createButton.setDisabled(true);
		handlerRegistrationList.add(_createButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				doSelect();
			}
		}));

		buttonsHLayout.setMembersMargin(10);
		buttonsHLayout.setMargin(12);
		buttonsHLayout.addMember(_createButton);
		buttonsHLayout.addMember(_cancelButton);

		_eventTypeGrid.setID(getAutomationID("eventTypeGrid"));

		_eventTypeGrid.setWidth100();
		_eventTypeGrid.setHeight100();
		_eventTypeGrid.setShowHeader(false);
		_eventTypeGrid.setMargin(10);

		final ListGridField eventTypeFld = new ListGridField(EVENT_TYPE, EVENT_TYPE_TITLE);
		final ListGridField eventDescriptionFld = new ListGridField(EVENT_DESCRIPTION, EVENT_DESCRIPTION_TITLE);

		// The key column is only narrowed to 1 pixel, not removed. Its value is still on each
		// record for getSelectedEventType to read.
		hideField(eventTypeFld);
		_eventTypeGrid.setFields(eventTypeFld, eventDescriptionFld);

		rootVLayout.addMember(_eventTypeGrid);
		rootVLayout.addMember(buttonsHLayout);

		addItem(rootVLayout);

		//===== Handlers =======================================================================================================
		handlerRegistrationList.add(addCloseClickHandler(new CloseClickHandler() {
			@Override
			public void onCloseClick(CloseClickEvent event) {
				destroy();
			}
		}));

		// A double-click selects the row directly, even while Create is still disabled.
		handlerRegistrationList.add(_eventTypeGrid.addDoubleClickHandler(new DoubleClickHandler() {
			@Override
			public void onDoubleClick(DoubleClickEvent event) {
				doSelect();
			}
		}));

		handlerRegistrationList.add(_eventTypeGrid.addCellClickHandler(new CellClickHandler() {
			@Override
			public void onCellClick(CellClickEvent event) {
				_createButton.setDisabled(false);
			}
		}));

		handlerRegistrationList.add(_cancelButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				destroy();
			}
		}));
	}

	private void hideField(ListGridField field) {
		field.setWidth(1);
	}

	/**
	 * Returns null when no row is selected. Otherwise it looks the type up by the key stored in
	 * the hidden column.
	 */
	private EventType getSelectedEventType() {
		ListGridRecord selectedRecord = _eventTypeGrid.getSelectedRecord();
		if (selectedRecord == null) {
			return null;
		}
		EventType selectedType = EventType.getByKey(selectedRecord.getAttributeAsString(EVENT_TYPE));
		return selectedType;
	}

	private String getAutomationID(String automationIdPrefix) {
		return idHelper.getAutomationID(automationIdPrefix);
	}

	/**
	 * Builds one grid row per map entry, in the map's insertion order. Each row holds the type's
	 * key and its terminology-adjusted description. The Builder always passes its own non-null
	 * map.
	 */
	public void init(LinkedHashMap<EventType, String> eventList, SelectEventTypeCallback callback) {
		List<ListGridRecord> listGridRecordList = new ArrayList<ListGridRecord>();
		for (EventType type : eventList.keySet()) {
			ListGridRecord listGridRecord = new ListGridRecord();
			String key = type.getKey();
			listGridRecord.setAttribute(EVENT_TYPE, key);
			listGridRecord.setAttribute(EVENT_DESCRIPTION, TerminologyHelper.adjustForTerminology(eventList.get(type)));
			listGridRecordList.add(listGridRecord);
		}

		ListGridRecord[] listGridRecordArrayList = listGridRecordList.toArray(new ListGridRecord[listGridRecordList.size()]);
		_eventTypeGrid.setData(listGridRecordArrayList);

		_callback = callback;
	}

	/**
	 * The callback runs only when both a callback and a selected type exist. The window is
	 * destroyed either way. Destruction is deferred, so the click or double-click event that
	 * triggered it finishes first.
	 */
	private void doSelect() {
		if (_callback != null) {
			EventType eventType = getSelectedEventType();
			if (eventType != null) {
				_callback.onSelect(eventType);
			}
		}

		Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
			public void execute() {
				destroy();
			}
		});
	}

	/**
	 * Removes each registered handler and then clears the list, so a second call removes nothing
	 * more before the superclass destroy.
	 */
	@Override
	public void destroy() {
		if (handlerRegistrationList != null) {
			for (HandlerRegistration handlerRegistration : handlerRegistrationList) {
				handlerRegistration.removeHandler();
			}
			handlerRegistrationList.clear();
		}

		super.destroy();
	}
}
