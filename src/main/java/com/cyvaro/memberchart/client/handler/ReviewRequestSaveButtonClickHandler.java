/*
 * Saves a review request when the tab's save button is clicked, by passing the tab view and its
 * presenter to a ReviewPersister.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.ReviewRequestTabPresenter;
import com.cyvaro.memberchart.client.mvp.ReviewRequestTabView;
import com.cyvaro.memberchart.client.persister.ReviewPersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class ReviewRequestSaveButtonClickHandler implements ClickHandler {
	private ReviewRequestTabPresenter presenter;
	private ReviewRequestTabView view;

	public ReviewRequestSaveButtonClickHandler(ReviewRequestTabView view, ReviewRequestTabPresenter presenter) {
		this.view = view;
		this.presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		// Each click builds a new persister, so no persister state is shared between saves.
		ReviewPersister persister = new ReviewPersister(view, presenter);
		persister.persist();
	}
}
