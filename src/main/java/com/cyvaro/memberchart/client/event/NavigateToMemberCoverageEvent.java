package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Event for when the member coverage should be displayed up front.
 *
 */
public final class NavigateToMemberCoverageEvent extends GwtEvent<NavigateToMemberCoverageHandler>
{

  /**
   * Type for this event
   */
  private static final Type<NavigateToMemberCoverageHandler> TYPE = new Type<>();

  /**
   * Id of the member to navigate to.
   */
  private String memberId;

  /**
   * Fires the NavigateToMemberCoverageEvent.
   * 
   * @param eventBus
   *          the event bus.
   * @param memberId
   *          ID of the member to navigate to.
   */
  public static void fire(EventBus eventBus, String memberId)
  {
    // Builds and fires in one step; the event itself is not returned.
    eventBus.fireEvent(new NavigateToMemberCoverageEvent(memberId));
  }

  /**
   * Gets the type for the NavigateToMemberCoverageEvent.
   * 
   * @return The type for this specific event.
   */
  public static Type<NavigateToMemberCoverageHandler> getType()
  {
    return TYPE;
  }

  /**
   * Constructor for NavigateToMemberCoverageEvent.
   * 
   * @param memberId
   *          ID of the member to navigate to.
   */
  public NavigateToMemberCoverageEvent(String memberId)
  {
    // The member id is the only data carried; handlers get nothing else.
    this.memberId = memberId;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void dispatch(NavigateToMemberCoverageHandler handler)
  {
    // Handlers receive the member id string only, not the event object.
    handler.onNavigateToMemberCoverage(memberId);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public GwtEvent.Type<NavigateToMemberCoverageHandler> getAssociatedType()
  {
    return getType();
  }

  /**
   * Gets the id of the member to navigate to.
   * 
   * @return The ID of the member to navigate to.
   */
  public String getMemberId()
  {
    return memberId;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    // Prints "null" for the member id when it was fired without one.
    return "NavigateToMemberCoverageEvent [memberId=" + memberId + "]";
  }

}
