/*
 * Ends a create search filter call by calling displayResultOfSave once on the save window. Success
 * sends the stored filter's name and ID; a failure or an empty reply sends a false flag.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.CreateWorklistSearchFilterResponse;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchFilterDTO;

/**
 * Reports to the save window whether a new worklist search filter was stored.
 */
public final class CreateWorklistSearchFilterAsyncCallback extends BaseAsyncCallback<CreateWorklistSearchFilterResponse>
{
   private final WorklistSearchFilterSaveWindow _window;


   public CreateWorklistSearchFilterAsyncCallback(final WorklistSearchFilterSaveWindow window)
   {
      super();
      _window = window;
   }


   @Override
   public void onFailure(final Throwable caught)
   {
      super.onFailure(caught);
      // On failure the window gets only the exception message, with a null ID.
      _window.displayResultOfSave(false, caught.getMessage(), null);
   }


   @Override
   public void onSuccess(final CreateWorklistSearchFilterResponse result)
   {
      super.onSuccess(result);

      final WorklistSearchFilterDTO saved = result == null ? null : result.getWorklistSearchFilter();
      // Both a null response and a missing filter count as an unsaved filter, shown without a
      // message.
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
      return "Create Worklist Search Filter";
   }
}
