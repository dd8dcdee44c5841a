package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Care plan member ID request GWT <code>Event</code>
 */
public final class CarePlanMemberIdRequestEvent
    extends GwtEvent<CarePlanMemberIdRequestHandler>
{
  //-- Private Class Variables ---------------------------------------------------------------------

  /**
   * Care plan member ID request Event Type
   */
  private static final Type<CarePlanMemberIdRequestHandler> TYPE =
                                                          new Type<CarePlanMemberIdRequestHandler>();

  //-- Private Instance Variables ------------------------------------------------------------------

  private final String _iframeId;
  /**
   * This is not final because handlers fill it in during dispatch. It stays null if no handler
   * sets it.
   */
  private String _memberId;

  //-- Static Method -------------------------------------------------------------------------------

  /**
   * Care plan member ID request event firing
   *
   * @return the fired event
   */
  public static CarePlanMemberIdRequestEvent fire( EventBus eventBus, final String iframeId )
  {
    // The event is kept so the caller can read what handlers wrote into it.
    CarePlanMemberIdRequestEvent event = new CarePlanMemberIdRequestEvent( iframeId );
    eventBus.fireEvent( event );
    // Dispatch is synchronous, so getMemberId on the returned event reflects any handler's
    // setMemberId call.
    return event;
  }

  /**
   * Get event type
   *
   * @return the event type
   */
  public static Type<CarePlanMemberIdRequestHandler> getType()
  {
    return TYPE;
  }

  //-- Public Instance Methods ---------------------------------------------------------------------

  /**
   * Constructor
   * @param iframeId the HTML ID of the iframe
   */
  public CarePlanMemberIdRequestEvent( final String iframeId )
  {
    _iframeId = iframeId;
  }

  /**
   * Handle the care plan member ID request event
   *
   * @param handler the Care plan member ID request event handler
   */
  @Override
  protected void dispatch( CarePlanMemberIdRequestHandler handler )
  {
    handler.onRequest( this );
  }

  /**
   * Get the associated event type
   *
   * @return GwtEvent.Type<CarePlanMemberIdRequestHandler>
   */
  @Override
  public Type<CarePlanMemberIdRequestHandler> getAssociatedType()
  {
    return TYPE;
  }

  public String getIframeId()
  {
    // This identifies which iframe the request came from, so a handler can decide whether to
    // answer it.
    return _iframeId;
  }

  public String getMemberId()
  {
    return _memberId;
  }

  public void setMemberId(String memberId)
  {
    // Handlers answer the request by calling this. If several handlers set it, the last one wins.
    _memberId = memberId;
  }
}
