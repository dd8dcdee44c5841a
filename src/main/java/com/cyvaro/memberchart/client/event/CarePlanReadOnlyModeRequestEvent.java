/*
 * Carries a read-only query for the care plan shown in one iframe. fire builds the event, passes
 * it to the bus and returns that same instance, so the caller can read back any value a handler
 * stored with setReadOnly. Handlers register under the single shared TYPE.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

public final class CarePlanReadOnlyModeRequestEvent extends
    GwtEvent<CarePlanReadOnlyModeRequestHandler>
{
  private static final Type<CarePlanReadOnlyModeRequestHandler> TYPE = new GwtEvent.Type<CarePlanReadOnlyModeRequestHandler>();
  private final String iframeId;
  /**
   * Defaults to false, so the caller sees false when no handler sets it.
   */
  private boolean readOnly;

  public static CarePlanReadOnlyModeRequestEvent fire(EventBus eventBus,
      String iframeId)
  {
    CarePlanReadOnlyModeRequestEvent event = new CarePlanReadOnlyModeRequestEvent(
        iframeId);
    eventBus.fireEvent(event);
    return event;
  }

  public static Type<CarePlanReadOnlyModeRequestHandler> getType()
  {
    return TYPE;
  }

  public CarePlanReadOnlyModeRequestEvent(String iframeId)
  {
    this.iframeId = iframeId;
  }

  @Override
  protected void dispatch(CarePlanReadOnlyModeRequestHandler handler)
  {
    handler.onRequest(this);
  }

  @Override
  public Type<CarePlanReadOnlyModeRequestHandler> getAssociatedType()
  {
    return getType();
  }

  public String getIframeId()
  {
    return iframeId;
  }

  public boolean isReadOnly()
  {
    return readOnly;
  }

  public void setReadOnly(boolean value)
  {
    readOnly = value;
  }
}
