/*
 * Ends an update sort/filter call with one displayResultOfSave call on its window. Success passes
 * true with the stored filter's name and ID; failure or an empty reply passes false.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.UpdateWorklistResultsSortFilterResponse;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;

/**
 * Reports to the save window whether the worklist result sort/filter was updated.
 */
public final class UpdateWorklistResultsSortFilterAsyncCallback extends BaseAsyncCallback<UpdateWorklistResultsSortFilterResponse>
{
   private final WorklistResultsSortFilterSaveWindow _window;


   public UpdateWorklistResultsSortFilterAsyncCallback(final WorklistResultsSortFilterSaveWindow window)
   {
      super();
      _window = window;
   }


   @Override
   public void onFailure(final Throwable caught)
   {
      super.onFailure(caught);
      // Failure passes the exception message and no ID, and nothing is retried here.
      _window.displayResultOfSave(false, caught.getMessage(), null);
   }


   @Override
   public void onSuccess(final UpdateWorklistResultsSortFilterResponse result)
   {
      super.onSuccess(result);

      // No response or no returned sort/filter is shown as an unsuccessful update with a null
      // message.
      final WorklistResultsSortFilterDTO saved = result == null ? null : result.getWorklistResultsSortFilter();
      if (saved == null)
      {
         _window.displayResultOfSave(false, null, null);
      }
      else
      {
         _window.displayResultOfSave(true, saved.getFilterName(), saved.getFilterId());
      }
   }


   @Override
   public String getHumanDescription()
   {
      return "Update Worklist Sort-Filter";
   }
}
