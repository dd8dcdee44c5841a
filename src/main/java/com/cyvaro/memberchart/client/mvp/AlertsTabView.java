package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;

/**
 * View for Member Alerts tab
 *
 *
 */
public interface AlertsTabView extends View
{
   /**
    * Prompt the view to refresh. Does not ask the presenter to do anything.
    */
   public void refresh();

   /**
    * Must be called before layout so the view's data source can reach the presenter.
    */
   public void setPresenter(AlertsTabPresenter presenter);
}
