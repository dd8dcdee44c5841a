/*
 * Requests a review over the event bus, carrying the member id, the review sequence, the review
 * type string and the item sequence within that type. fire constructs and sends the event, and
 * dispatch hands the whole event to onReviewRequested. All four values are final and fixed at
 * construction.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

public final class ReviewRequestedEvent extends GwtEvent<ReviewRequestedHandler> {

	private static final GwtEvent.Type<ReviewRequestedHandler> TYPE = new GwtEvent.Type<ReviewRequestedHandler>();
	private final String _memberId;
	private final int _reviewSeq;
	private final String _reviewType;
	private final int _reviewTypesItemSeq;

	public static void fire(EventBus eventBus, String memberId, int reviewSeq, String reviewType, int reviewTypesItemSeq) {
		eventBus.fireEvent(new ReviewRequestedEvent(memberId, reviewSeq, reviewType, reviewTypesItemSeq));
	}

	public ReviewRequestedEvent(String memberId, int reviewSeq, String reviewType, int reviewTypesItemSeq) {
		_memberId = memberId;
		_reviewSeq = reviewSeq;
		_reviewType = reviewType;
		_reviewTypesItemSeq = reviewTypesItemSeq;
	}

	@Override
	protected void dispatch(ReviewRequestedHandler handler) {
		handler.onReviewRequested(this);
	}

	@Override
	public com.google.gwt.event.shared.GwtEvent.Type<ReviewRequestedHandler> getAssociatedType() {
		// Must return the same TYPE object that handlers registered with through getType, or the
		// bus would not route this event to them; delegating to getType keeps the two in step.
		return getType();
	}

	public static GwtEvent.Type<ReviewRequestedHandler> getType() {
		return TYPE;
	}

	public String getMemberId() {
		return _memberId;
	}

	public int getReviewSeq() {
		return _reviewSeq;
	}

	public String getReviewType() {
		return _reviewType;
	}

	public int getReviewTypesItemSeq() {
		return _reviewTypesItemSeq;
	}

}
