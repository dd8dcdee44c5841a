/*
 * Turns the reply of a create sort/filter call into one displayResultOfSave call on the window it
 * was built with. On success that call carries the saved filter's name and ID; otherwise it
 * carries a false flag with the error text or nulls.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.CreateWorklistResultsSortFilterResponse;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;

/**
 * Reports to the save window whether a new worklist result sort/filter was stored.
 */
public final class CreateWorklistResultsSortFilterAsyncCallback extends BaseAsyncCallback<CreateWorklistResultsSortFilterResponse>
{
   private final WorklistResultsSortFilterSaveWindow _window;


   public CreateWorklistResultsSortFilterAsyncCallback(final WorklistResultsSortFilterSaveWindow window)
   {
      super();
      _window = window;
   }


   @Override
   public void onFailure(final Throwable caught)
   {
      super.onFailure(caught);
      // The exception text becomes the window's message and no filter ID is passed; this callback
      // makes no retry.
      _window.displayResultOfSave(false, caught.getMessage(), null);
   }


   @Override
   public void onSuccess(final CreateWorklistResultsSortFilterResponse result)
   {
      super.onSuccess(result);

      final WorklistResultsSortFilterDTO saved = result == null ? null : result.getWorklistResultsSortFilter();
      // A null response and a response without a stored sort/filter are treated alike, as a failed
      // save with no message.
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
      return "Create Worklist Sort-Filter";
   }
}
