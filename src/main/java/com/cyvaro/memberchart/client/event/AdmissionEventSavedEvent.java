package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;

/**
 * <p>
 * Admission event saved GWT <code>Event</code>
 * </p>
 */
public final class AdmissionEventSavedEvent
    extends GwtEvent<AdmissionEventSavedHandler>
{
  //-- Private Class Variables ---------------------------------------------------------------------

  private static final Type<AdmissionEventSavedHandler> TYPE =
                                                          new Type<AdmissionEventSavedHandler>();

  //-- Private Instance Variables ------------------------------------------------------------------

  private AdmissionEventDTO _admissionEvent;
  /**
   * Only the presenter field has a setter; the other fields keep their constructor values after
   * construction.
   */
  private AdmissionEventProfileDTO _profile;
  /**
   * A Boolean object is used, so this can be null as well as true or false.
   */
  private Boolean _statusIndicatesClosed;
  private String _tabId;
  private SaveActionType _lastActionType;
  private AdmissionEventPresenter _admissionEventPresenter;

  //-- Static Method -------------------------------------------------------------------------------

  /**
   * <p>
   * New instance saved event firing
   * </p>
   */
  public static void fire( EventBus eventBus,
                           AdmissionEventPresenter admissionEventPresenter,
                           AdmissionEventDTO admissionEvent,
                           AdmissionEventProfileDTO profile,
                           Boolean statusIndicatesClosed,
                           String tabId,
                           SaveActionType lastActionType)
  {
    // Handlers registered for getType() receive the event during this call.
    eventBus.fireEvent( new AdmissionEventSavedEvent( admissionEventPresenter,
                                             admissionEvent,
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
  public static Type<AdmissionEventSavedHandler> getType()
  {
    // One shared Type per class lets handlers register before any event exists.
    return TYPE;
  }

  //-- Public Instance Methods -----------------------------------------------------------------------

  /**
   * <p>
   * Constructs a new admission event saved event
   * </p>
   */
  public AdmissionEventSavedEvent( AdmissionEventPresenter admissionEventPresenter,
                                   AdmissionEventDTO admissionEvent,
                                   AdmissionEventProfileDTO profile,
                                   Boolean statusIndicatesClosed,
                                   String tabId,
                                   SaveActionType lastActionType )
  {
    _admissionEventPresenter = admissionEventPresenter;
    _admissionEvent = admissionEvent;
    _profile = profile;
    _statusIndicatesClosed = statusIndicatesClosed;
    _tabId = tabId;

    // The last action type is passed on so handlers can tell which save action produced this
    // event.
    _lastActionType = lastActionType;
  }

  /**
   * @see com.google.gwt.event.shared.GwtEvent#dispatch(
   *   com.google.gwt.event.shared.EventHandler)
   */
  @Override
  protected void dispatch( AdmissionEventSavedHandler handler )
  {
    // Every registered handler receives this same instance.
    handler.onAdmissionEventSaved( this );
  }

  /**
   * @see com.google.gwt.event.shared.GwtEvent#getAssociatedType()
   */
  @Override
  public Type<AdmissionEventSavedHandler> getAssociatedType()
  {
    return TYPE;
  }


  /**
   * Get the admission event data transfer object
   *
   * @return the admission event DTO
   */
  public AdmissionEventDTO getAdmissionEventDTO()
  {
    return _admissionEvent;
  }

  /**
   * Get whether the event's status indicates the event is closed
   *
   * @return <code>true</code> if closed, <code>false</code> otherwise.
   */
  public Boolean statusIndicatesClosed()
  {
    // This may return null. Callers that unbox it directly will throw in that case.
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
  public AdmissionEventProfileDTO getProfile()
  {
    return _profile;
  }

  public SaveActionType getLastActionType()
  {
    return _lastActionType;
  }

  public AdmissionEventPresenter getAdmissionEventPresenter()
  {
    return _admissionEventPresenter;
  }

  /**
   * Handlers can replace the presenter while the event is being dispatched, and later handlers
   * will see the new value.
   */
  public void setAdmissionEventPresenter( AdmissionEventPresenter admissionEventPresenter )
  {
    this._admissionEventPresenter = admissionEventPresenter;
  }

  @Override
  public String toString()
  {
    // This concatenates each field's toString, so its output depends on the DTO and presenter
    // implementations.
    return "AdmissionEventSavedEvent [_admissionEvent=" +
            _admissionEvent +
            ", _profile=" +
            _profile +
            ", _statusIndicatesClosed=" +
            _statusIndicatesClosed +
            ", _tabId=" +
            _tabId +
            ", _lastActionType=" + _lastActionType +
            ", _admissionEventPresenter=" + _admissionEventPresenter +
            "]";
  }

}
