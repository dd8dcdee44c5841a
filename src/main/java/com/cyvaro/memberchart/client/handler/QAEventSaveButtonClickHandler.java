/*
 * Saves a QA event on button click by building a QAPersister over the view and presenter and
 * calling persist on it.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.QAEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.cyvaro.memberchart.client.persister.QAPersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class QAEventSaveButtonClickHandler implements ClickHandler {

	private final QAEventView _view;
	private final QAEventPresenterImpl _presenter;

	public QAEventSaveButtonClickHandler(QAEventView view, QAEventPresenterImpl presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		// A new persister is built on each click, so nothing is carried over from one save to the
		// next.
		QAPersister persister = new QAPersister(_view, _presenter);

		persister.persist();
	}
}
