/*
 * Reacts to a change of the saved sort/filter selection in the worklist view. A selection that
 * NumberUtil.parseInteger turns into an ID asks the presenter to load that sort/filter, and a null
 * result clears the current sort/filter instead.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.util.NumberUtil;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class WorklistSavedResultsSortFiltersChangedHandler implements ChangedHandler
{
   private WorklistPresenter _presenter;


   public WorklistSavedResultsSortFiltersChangedHandler(final WorklistPresenter presenter)
   {
      super();
      _presenter = presenter;
   }


   @Override
   public void onChanged(final ChangedEvent event)
   {
      String filterValue = _presenter.getView().getSelectedSavedSortFilter();

      Integer filterId = NumberUtil.parseInteger(filterValue);

      if (filterId != null)
      {
         _presenter.issueGetWorklistResultsSortFilterDTO(filterId);
      }
      else
      {
         // No saved sort/filter selected; clear the current one.
         _presenter.getView().clearWorklistResultsSortFilter();
      }
   }
}
