/*
 * Lists what CarePlanPresenter needs from the care plan view: the content URL, the pane id,
 * saving, the dirty check, refresh and absolute positioning.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;

public interface CarePlanView extends View{

  public String getAutomationIdPrefix();
  public void setCarePlanContentsURL(String url);
  public void setPresenter(CarePlanPresenter presenter);
  public String getHtmlPaneId();
  /**
   * The callback is held until the page reports the save result.
   */
  public void saveCarePlan(CarePlanViewImpl.SaveCarePlanCallback callback);
  public boolean isCarePlanDirty();
  public void refresh();
  public void resizeTo(int left, int top, int width, int height);
  
}
