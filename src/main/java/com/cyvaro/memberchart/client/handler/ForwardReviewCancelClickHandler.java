/*
 * Cancel button for the review-request forward window: a click clears the view given to the
 * constructor and hides it, and sends nothing.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.ReviewRequestForwardWindowView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public final class ForwardReviewCancelClickHandler implements ClickHandler
{

	private final ReviewRequestForwardWindowView view;

	public ForwardReviewCancelClickHandler(ReviewRequestForwardWindowView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(ClickEvent event)
	{
		view.clearAndHide();
	}
}
