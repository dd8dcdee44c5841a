package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;

/**
 * Edit Appeal saved GWT <code>Event</code>
 *
 */
public final class AppealSavedEvent  extends GwtEvent<AppealSavedHandler>
{
  //-- Private Class Variables ---------------------------------------------------------------------

  /** Appeal Saved Event Type*/
  private static final Type<AppealSavedHandler> TYPE = new Type<AppealSavedHandler>();

  //-- Private Instance Variables ------------------------------------------------------------------

  /** Appeal DTO to be saved.*/
  private AppealDTO _appealDTO;

  //-- Static Method -------------------------------------------------------------------------------

  /**
   * Appeal saved event firing
   * @param eventBus
   * @param appealDTO
   */
  public static void fire( final EventBus eventBus,
                           final AppealDTO appealDTO )
  {
    // Handlers run inside fireEvent, before this method returns.
    eventBus.fireEvent(new AppealSavedEvent(appealDTO));
  }

  /**
   * Get event type
   * @return the event type
   */
  public static Type<AppealSavedHandler> getType()
  {
    // One static Type links all AppealSavedHandler registrations to this event class.
    return TYPE;
  }

  //-- Public Instance Methods ---------------------------------------------------------------------

  /**
   * Constructor
   * @param appealDTO
   */
  public AppealSavedEvent(  final AppealDTO appealDTO )
  {
    // The DTO reference is stored as given, and setAppealDTO can replace it while the event is
    // being dispatched.
    _appealDTO = appealDTO;
  }

  /**
   * Get the associated event type
   * @return the event type
   */
  @Override
  public Type<AppealSavedHandler> getAssociatedType()
  {
    return TYPE;
  }

  /**
   * Handle the Appeal saved event
   * @param handler
   */
  @Override
  protected void dispatch( AppealSavedHandler handler ) {
    handler.onAppealSaved( this );
  }

  /**
   * Get the appealDTO
   * @return appealDTO
   */
  public AppealDTO getAppealDTO() {
    return _appealDTO;
  }

  /**
   * Set the appealDTO
   * @param appealDTO
   */
  public void setAppealDTO(AppealDTO appealDTO) {
    this._appealDTO = appealDTO;
  }

  /**
   * Get appeal event as String.
   * @return the string representation
   */
  @Override
  public String toString()
  {
    return "AppealSavedEvent [_appealDTO=" + _appealDTO + "]";
  }


}
