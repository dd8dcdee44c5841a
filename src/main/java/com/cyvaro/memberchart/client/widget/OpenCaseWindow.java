package com.cyvaro.memberchart.client.widget;

import com.cyvaro.memberchart.client.mvp.MemberTabView;

/**
 * Pop-up dialog that offers to switch to the member's cases tab.
 */
public interface OpenCaseWindow {

  /**
   * Position the pop-up
   *
   * @param top top position
   * @param left left position
   */
  public void setLocation(int top, int left);

  /**
   * Sets the reference to the active member tab view.
   *
   * @param memberTabView active member tab view
   */
  public void setMemberTabView(MemberTabView memberTabView);

}
