package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Class representing the event fired when a tab is closed.
 *
 */
public final class MemberTabClosedEvent extends GwtEvent<MemberTabClosedHandler>
{
  /**
   * The unique type for this event.
   */
  private static final Type<MemberTabClosedHandler> TYPE = new GwtEvent.Type<MemberTabClosedHandler>();

  /**
   * ID of the tab that was closed.
   */
  private final String tabId;

  /**
   * ID of the member that was closed
   */
  private final String memberId;

  /**
   * Fire the {@link MemberTabClosedEvent} event.
   *
   * @param eventBus
   *          Event bus to fire the event on.
   * @param tabId
   *          ID of the tab that was closed.
   * @param memberId
   *          ID of the member that was closed.
   */
  public static void fire(EventBus eventBus, String tabId, String memberId)
  {
    // Both ids are stored as given; only the tab id has a getter.
    eventBus.fireEvent(new MemberTabClosedEvent(tabId, memberId));
  }

  /**
   * Get the type of this event.
   *
   * @return the unique type.
   */
  public static Type<MemberTabClosedHandler> getType()
  {
    return TYPE;
  }

  /**
   * Constructor for this event.
   *
   * @param tabId
   *          the ID of the tab that was closed.
   * @param memberId
   *          the ID of the member that was closed.
   */
  public MemberTabClosedEvent(String tabId, String memberId)
  {
    // Fields are final, so the event cannot change after it is fired.
    this.tabId = tabId;
    this.memberId = memberId;
  }

  @Override
  protected void dispatch(MemberTabClosedHandler handler)
  {
    // Hands the whole event to the handler.
    handler.onMemberTabClosed(this);
  }

  @Override
  public Type<MemberTabClosedHandler> getAssociatedType()
  {
    return getType();
  }

  /**
   * Returns ID of the tab that was closed.
   *
   * @return ID of the tab that was closed.
   */
  public String getTabId()
  {
    return tabId;
  }
}
