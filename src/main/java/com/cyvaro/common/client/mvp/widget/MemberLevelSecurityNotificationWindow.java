/*
 * Positions and hides the modal member-level security notice window.
 */
package com.cyvaro.common.client.mvp.widget;

public interface MemberLevelSecurityNotificationWindow
{
  public void setLocation(int top, int left);

  public void hide();
}
