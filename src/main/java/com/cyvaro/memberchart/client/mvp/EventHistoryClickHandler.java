/*
 * On click, builds a title from the view's event-type description and the member id, then opens an
 * EventHistoryWindow for that event type, event sequence and member.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.core.Presenter;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class EventHistoryClickHandler implements ClickHandler {
	EventView view;
	HasEventSeq presenter;

	public EventHistoryClickHandler(EventView view, HasEventSeq presenter) {
		this.view = view;
		this.presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		String title = view.getEventType().getDescription() + " Event History for " + presenter.getMemberId();
		// The cast requires the HasEventSeq object to also implement Presenter, or a
		// ClassCastException is thrown.
		EventHistoryWindow historyWindow = new EventHistoryWindow(title, (Presenter) presenter, view.getEventType().getKey(),
				presenter.getEventSeq(), presenter.getMemberId());
		historyWindow.showHistory();
	}

}
