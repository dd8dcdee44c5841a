/*
 * Saves a review completion when the window's done button is clicked, by passing the window and
 * its presenter to a ReviewCompletedPersister.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.persister.ReviewCompletedPersister;
import com.cyvaro.memberchart.client.widget.ReviewCompletionPresenter;
import com.cyvaro.memberchart.client.widget.ReviewCompletionWindow;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class ReviewCompleteDoneButtonClickHandler implements ClickHandler {

	private ReviewCompletionPresenter _presenter;
	private ReviewCompletionWindow _view;

	public ReviewCompleteDoneButtonClickHandler(ReviewCompletionWindow view, ReviewCompletionPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		
		// A fresh persister is made on every click, so nothing is carried between clicks.
		ReviewCompletedPersister persister = new ReviewCompletedPersister(_view, _presenter);
		persister.persist();
	}
}
