package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.WorklistSearchBuilderCountRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteriaDTO;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * The get count button click handler class for the worklist search builder.
 */
public class WorklistSearchBuilderGetCountButtonHandler implements ClickHandler
{

   public WorklistSearchBuilderGetCountButtonHandler(final WorklistSearchBuilderTabPresenter presenter)
   {
      _presenter = presenter;
   }

   private WorklistSearchBuilderTabPresenter _presenter;


   @Override
   public void onClick(final ClickEvent event)
   {
      // Clicking the Get Count button updates the matching member count as long as there are
      // no validation errors in the search builder controls.
      if (_presenter.getView().validateSearchControls().size() == 0)
      {
         // Error messages are cleared only after validation passes, so any validation errors stay
         // visible.
         _presenter.getView().resetErrorMessages();

         WorklistSearchBuilderCriteriaDTO dto = _presenter.getView().getModelFromView();

         if (dto != null)
         {
            // If one or more filters has a value, then we can retrieve the count; otherwise, we
            // update the view and display 0.
            if (dto.atLeastOneSearchParameterExists())
            {
               // Update the view to show "Processing..." while we wait for the response from the server
               // for the actual count.
               _presenter.getView().updateMatchingMemberCount(-1);

               // Get the logged-in user profile so we can set the UserId in the request.
               final UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

               // The callback class name is passed to the request.
               WorklistSearchBuilderCountRequest request = new WorklistSearchBuilderCountRequest(WorklistSearchBuilderCountAsyncCallback.class.getName());

               // Set the Id of the logged-in user in the request.
               request.setUserId(userProfile.getUserId());
               request.setWorklistSearchBuilderCriteria(dto);

               BusinessServiceFactory.getReminderBusinessService().execute(request,
                                                                           new WorklistSearchBuilderCountAsyncCallback(_presenter, _presenter.getView(), request, true, false, BusinessServiceType.REMINDER));
            }
            else
            {
               // When no search parameters are set, 0 is shown directly and no request is sent.
               _presenter.getView().updateMatchingMemberCount(0);
            }
         }
      }
   }
}
