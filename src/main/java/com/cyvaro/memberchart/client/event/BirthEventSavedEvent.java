package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.SaveActionType;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;

/**
 * <p>
 * Birth event saved GWT <code>Event</code>
 * </p>
 */
public final class BirthEventSavedEvent
    extends GwtEvent<BirthEventSavedHandler>
{
  //-- Private Class Variables ---------------------------------------------------------------------

  private static final Type<BirthEventSavedHandler> TYPE =
                                                          new Type<BirthEventSavedHandler>();

  //-- Private Instance Variables ------------------------------------------------------------------

  private final BirthEventDTO _birthEvent;
  /**
   * These fields are final. Only _lastActionType is non-final, and it has no setter.
   */
  private final BirthEventProfileDTO _profile;
  /**
   * A Boolean object is used, so this can be null.
   */
  private final Boolean _statusIndicatesClosed;
  private final String _tabId;
  private SaveActionType _lastActionType;

  //-- Static Method -------------------------------------------------------------------------------

  /**
   * <p>
   * New instance saved event firing
   * </p>
   */
  public static void fire( EventBus eventBus,
                           BirthEventDTO birthEvent,
                           BirthEventProfileDTO profile,
                           Boolean statusIndicatesClosed,
                           String tabId,
                           SaveActionType lastActionType)
  {
    // Handlers run before fire returns.
    eventBus.fireEvent( new BirthEventSavedEvent( birthEvent,
                                             profile,
                                             statusIndicatesClosed,
                                             tabId,
                                             lastActionType));
  }

  /**
   * <p>
   * Get event type
   * </p>
   */
  public static Type<BirthEventSavedHandler> getType()
  {
    // The shared static Type is the key handlers register under.
    return TYPE;
  }

  //-- Public Instance Methods -----------------------------------------------------------------------

  /**
   * <p>
   * Constructs a new birth event saved event
   * </p>
   */
  public BirthEventSavedEvent( BirthEventDTO birthEvent,
                                   BirthEventProfileDTO profile,
                                   Boolean statusIndicatesClosed,
                                   String tabId,
                                   SaveActionType lastActionType )
  {
    _birthEvent = birthEvent;
    _profile = profile;
    _statusIndicatesClosed = statusIndicatesClosed;
    _tabId = tabId;

    // This records the save action that triggered the event, for handlers to branch on.
    _lastActionType = lastActionType;
  }

  /**
   * @see com.google.gwt.event.shared.GwtEvent#dispatch(
   *   com.google.gwt.event.shared.EventHandler)
   */
  @Override
  protected void dispatch( BirthEventSavedHandler handler )
  {
    // Every registered handler receives this same instance.
    handler.onBirthEventSaved( this );
  }

  /**
   * @see com.google.gwt.event.shared.GwtEvent#getAssociatedType()
   */
  @Override
  public Type<BirthEventSavedHandler> getAssociatedType()
  {
    return TYPE;
  }


  /**
   * Get the birth event data transfer object
   *
   * @return the birth event DTO
   */
  public BirthEventDTO getBirthEventDTO()
  {
    return _birthEvent;
  }

  /**
   * Get whether the event's status indicates the event is closed
   *
   * @return <code>true</code> if closed, <code>false</code> otherwise.
   */
  public Boolean statusIndicatesClosed()
  {
    // This may return null. Unboxing it without a check will throw.
    return _statusIndicatesClosed;
  }

  /**
   * Get the ID of the tab saving the event
   *
   * @return the tab ID
   */
  public String getTabId()
  {
    return _tabId;
  }

  /**
   * Gets the profile.
   *
   * @return the profile
   */
  public BirthEventProfileDTO getProfile()
  {
    return _profile;
  }

  public SaveActionType getLastActionType()
  {
    return _lastActionType;
  }

  @Override
  public String toString()
  {
    // The output includes each DTO's own toString.
    return "BirthEventSavedEvent [_birthEvent=" +
        _birthEvent +
        ", _profile=" +
        _profile +
        ", _statusIndicatesClosed=" +
        _statusIndicatesClosed +
        ", _tabId=" +
        _tabId + ", _lastActionType=" + _lastActionType +
        "]";
  }
}
