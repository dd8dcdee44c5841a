/*
 * Signals on the event bus that a review finished, identified by member id and review sequence
 * number. fire builds and sends the event, and dispatch gives it to each onReviewCompleted
 * handler.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

public final class ReviewCompletedEvent extends GwtEvent<ReviewCompletedHandler> {

	private static final GwtEvent.Type<ReviewCompletedHandler> TYPE = new GwtEvent.Type<ReviewCompletedHandler>();
	private final String _memberId;
	/**
	 * Primitive int, so unlike the member id it cannot be null. No range check is made, so zero or
	 * negative values pass through unchanged.
	 */
	private final int _reviewSeq;

	public static void fire(EventBus eventBus, String memberId, int reviewSeq) {
		eventBus.fireEvent(new ReviewCompletedEvent(memberId, reviewSeq));
	}

	public static com.google.gwt.event.shared.GwtEvent.Type<ReviewCompletedHandler> getType() {
		return TYPE;
	}

	public ReviewCompletedEvent(String memberId, int reviewSeq) {
		_memberId = memberId;
		_reviewSeq = reviewSeq;
	}

	@Override
	protected void dispatch(ReviewCompletedHandler handler) {
		handler.onReviewCompleted(this);
	}

	@Override
	public com.google.gwt.event.shared.GwtEvent.Type<ReviewCompletedHandler> getAssociatedType() {
		return getType();
	}

	public String getMemberId() {
		return _memberId;
	}

	public int getReviewSeq() {
		return _reviewSeq;
	}

}
