package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

/**
 * Receives the DTO directly rather than the event.
 */
public interface MemberLoadHandler extends EventHandler
{
  /**
   * Fired when a member is loaded.
   * 
   * @param loadedMember
   *          The loaded member.
   */
  public void onMemberLoad(MemberDTO loadedMember);
}
