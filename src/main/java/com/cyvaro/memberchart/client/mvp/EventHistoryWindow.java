/*
 * Modal, draggable and resizable window that lists a member's history for one event type and event
 * sequence. The constructor only stores its arguments. showHistory builds a fresh data source and
 * grid, fetches through filterData, and shows the window. Clicking close marks the window for
 * destruction.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.memberchart.client.datasource.EventHistoryDS;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.layout.VLayout;

public class EventHistoryWindow extends AbstractWindow {
	/**
	 * Counter shared by all windows. It is pre-incremented, so each window gets the next index,
	 * starting at 1.
	 */
	private static int instanceIndex = 0;

	private final String title;
	private final Presenter presenter;
	private final String eventTypeKey;
	private final Integer eventSeq;
	private final String memberId;
	private EventHistoryListGrid _eventHistoryGrid;
	private EventHistoryDS eventHistoryDS;

	public EventHistoryWindow(String title, Presenter presenter, String eventTypeKey, Integer eventSeq, String memberId) {
		super(++instanceIndex, "HistoryWindow");

		// The terminology adjustment is applied once here and reused on every showHistory call.
		this.title = TerminologyHelper.adjustForTerminology(title);
		this.presenter = presenter; // for the EventBus and the data source
		this.eventTypeKey = eventTypeKey;
		this.eventSeq = eventSeq;
		this.memberId = memberId;
	}

	/**
	 * Builds and shows the window. If it is called again, the earlier layout, grid and data
	 * source are destroyed first, so only one of each stays live per window.
	 */
	public void showHistory() {
		if (eventHistoryDS != null) {
			_eventHistoryGrid.getParentElement().destroy();
			eventHistoryDS.destroy();
		}

		// The data source gets the event business service, the presenter's event bus and the keys
		// that select which history records to load.
		eventHistoryDS = new EventHistoryDS(BusinessServiceFactory.getEventBusinessService(), presenter.getEventBus(),
				eventTypeKey, eventSeq, memberId, presenter);
		VLayout rootLayout = new VLayout();
		_eventHistoryGrid = new EventHistoryListGrid();

		_eventHistoryGrid.setDataSource(eventHistoryDS);

		setWidth(755);
		setHeight(450);
		setShowMinimizeButton(false);
		setCanDrag(true);
		setIsModal(true);
		setShowModalMask(true);
		setShowCloseButton(true);
		setCanDragResize(true);
		centerInPage();

		rootLayout.addMember(_eventHistoryGrid);

		addItem(rootLayout);
		setTitle(title);
		// Filtering with no criteria asks the data source to fetch the rows for this event type,
		// sequence and member.
		_eventHistoryGrid.filterData();

		// Destroy the window when it is closed.
		_eventHistoryGrid.manageHandler(
				addCloseClickHandler(
						new CloseClickHandler() {
							@Override
							public void onCloseClick(CloseClickEvent event) {
								markForDestroy();
							}
						}));

		show();
	}

	@Override
	protected void initializeUiFieldMap() {
	}


	@Override
	public String getAutomationIdPrefix() {
		return null;
	}

}
