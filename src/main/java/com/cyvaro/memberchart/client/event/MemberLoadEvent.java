package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

public class MemberLoadEvent extends GwtEvent<MemberLoadHandler>
{
  /**
   * Not final, yet only ever assigned here; replacing it would cut off handlers registered under
   * the old Type.
   */
  private static Type<MemberLoadHandler> TYPE = new GwtEvent.Type<MemberLoadHandler>();

  private MemberDTO loadedMember;

  /**
   * Public constructor, so the event can also be built and fired without the static helper.
   */
  public MemberLoadEvent(MemberDTO loadedMember)
  {
    this.loadedMember = loadedMember;
  }

  @Override
  public Type<MemberLoadHandler> getAssociatedType()
  {
    return getType();
  }

  /**
   * Fires the MemberLoadEvent event on the supplied event bus.
   * 
   * @param eventBus
   *          The event bus.
   * @param loadedMember
   *          The loaded member.
   */
  public static void fire(EventBus eventBus, MemberDTO loadedMember)
  {
    eventBus.fireEvent(new MemberLoadEvent(loadedMember));
  }

  @Override
  protected void dispatch(MemberLoadHandler handler)
  {
    // Handlers receive only the MemberDTO, not the event object.
    handler.onMemberLoad(loadedMember);
  }

  /**
   * Gets the MemberLoadEvent event type.
   * 
   * @return The type object.
   */
  public static Type<MemberLoadHandler> getType()
  {
    return TYPE;
  }

}
