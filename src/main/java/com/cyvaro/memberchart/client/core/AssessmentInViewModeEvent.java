package com.cyvaro.memberchart.client.core;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Event fired on the bus when an assessment pane enters view mode; carries only the pane id, which
 * may be null since the constructor does not check it.
 */
public final class AssessmentInViewModeEvent extends GwtEvent<AssessmentInViewModeHandler> {

	/**
	 * AssessmentInViewModeEvent.Type instance.
	 */
	private static final GwtEvent.Type<AssessmentInViewModeHandler> TYPE = new GwtEvent.Type<AssessmentInViewModeHandler>();

	/**
	 * Id of the pane shown in view mode
	 */
	private final String paneId;

	/**
	 * Constructor
	 * 
	 * @param paneId
	 */
	public AssessmentInViewModeEvent(final String paneId) {
		this.paneId = paneId;
	}

	/**
	 * Fires the event on the provided event bus.
	 * 
	 * @param eventBus
	 *            the event bus
	 */
	public static void fire(final EventBus eventBus, String paneId) {
		// A new event is built per call; the bus must not be null.
		eventBus.fireEvent(new AssessmentInViewModeEvent(paneId));
	}

	/**
	 * Gets the event's associated type.
	 * 
	 * @return the association type, not null
	 */
	public static GwtEvent.Type<AssessmentInViewModeHandler> getType() {
		return TYPE;
	}

	/**
	 * Calls {@link AssessmentInViewModeHandler#onAssessmentInViewMode(AssessmentInViewModeEvent)} with this event as a
	 * parameter.
	 */
	@Override
	protected void dispatch(final AssessmentInViewModeHandler handler) {
		// The bus calls this once per handler registered under TYPE.
		handler.onAssessmentInViewMode(this);
	}

	/**
	 * Returns the type of the event.
	 */
	@Override
	public GwtEvent.Type<AssessmentInViewModeHandler> getAssociatedType() {
		return getType();
	}

	/**
	 * @return the pane id
	 */
	public String getPaneId() {
		return paneId;
	}

}
