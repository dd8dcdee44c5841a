package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Member Chart tab navigation event
 *
 */
public final class NavigateToMemberLabsTabEvent extends GwtEvent<NavigateToMemberLabsTabHandler>
{
  /**
   * Handler type
   */
  private static final Type<NavigateToMemberLabsTabHandler> TYPE = new Type<>();
  /**
   * Member id
   */
  private final String memberId;

  /**
   * Fires Member Labs Tab Open Event
   * 
   * @param eventBus
   *          Event bus
   * @param memberId
   *          Member Id
   */
  public static void fire(EventBus eventBus, String memberId)
  {
    // The constructor is private, so this is the only way to create the event.
    eventBus.fireEvent(new NavigateToMemberLabsTabEvent(memberId));
  }

  /**
   * Private constructor
   * 
   * @param memberId
   *          Member Id
   */
  private NavigateToMemberLabsTabEvent(String memberId)
  {
    this.memberId = memberId;
  }

  @Override
  public Type<NavigateToMemberLabsTabHandler> getAssociatedType()
  {
    return TYPE;
  }

  public static Type<NavigateToMemberLabsTabHandler> getType()
  {
    return TYPE;
  }

  @Override
  protected void dispatch(NavigateToMemberLabsTabHandler handler)
  {
    // Handlers receive only the member id, not the event object.
    handler.onMemberLabsTabOpen(memberId);
  }

}
