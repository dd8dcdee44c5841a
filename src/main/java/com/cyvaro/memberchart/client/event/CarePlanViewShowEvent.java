/*
 * Asks handlers to show a member's care plan view inside a SmartGWT HLayout. The layout reference
 * travels with the member id, so the handler receiving onShow can place content into that same
 * layout instance.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;
import com.smartgwt.client.widgets.layout.HLayout;

public final class CarePlanViewShowEvent extends GwtEvent<CarePlanViewShowHandler>
{
  private static final Type<CarePlanViewShowHandler> TYPE = new GwtEvent.Type<CarePlanViewShowHandler>();
  private String memberId;
  private HLayout layout;

  /**
   * Builds the event, fires it on the bus and returns that instance to the caller.
   */
  public static CarePlanViewShowEvent fire(EventBus eventBus, String memberId,
      HLayout layout)
  {
    CarePlanViewShowEvent event = new CarePlanViewShowEvent(memberId, layout);
    eventBus.fireEvent(event);
    return event;
  }

  public static Type<CarePlanViewShowHandler> getType()
  {
    return TYPE;
  }

  public CarePlanViewShowEvent(String memberId, HLayout layout)
  {
    this.memberId = memberId;
    this.layout = layout;
  }

  @Override
  protected void dispatch(CarePlanViewShowHandler handler)
  {
    handler.onShow(this);
  }

  @Override
  public Type<CarePlanViewShowHandler> getAssociatedType()
  {
    return getType();
  }

  /**
   * Returns the reference passed to the constructor, not a copy.
   */
  public HLayout getLayout()
  {
    return layout;
  }

  public String getMemberId()
  {
    return memberId;
  }

}
