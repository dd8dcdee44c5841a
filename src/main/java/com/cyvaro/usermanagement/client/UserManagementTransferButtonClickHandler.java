/*
 * Handles a click on Transfer: it checks that a target user is selected and that a user profile is
 * in the client cache, then sends a GetUserActivityRequest for the target user and the selected
 * members' IDs to the admin business service. The reply is handled by
 * UserManagementTransferGetUserActivityCallback, which receives the view and the request.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetUserActivityRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class UserManagementTransferButtonClickHandler
    implements ClickHandler
{
    /**
     * Declared as the interface type, although the constructor accepts only the concrete view.
     */
    UserManagementTabView _view;

    public UserManagementTransferButtonClickHandler(UserManagementTabViewImpl view)
    {
        _view = view;
    }

    @Override
    public void onClick(ClickEvent event)
    {
        // The profile is read from the client cache under "userProfile"; a missing profile is
        // treated as an expired session.
        UserProfile profile = (UserProfile) CacheManager.getInstance().get("userProfile");

        // The target check comes first, so a missing target user triggers the selection alert even
        // when the session has expired.
        if (_view.getSelectedTransferId() == null)
        {
            _view.alert("Please select which user you wish to transfer items to.");
        }
        else if (profile != null)
        {
            // The request is constructed with the callback class name, and the same request object
            // is also handed to the callback.
            GetUserActivityRequest request = new GetUserActivityRequest(UserManagementTransferGetUserActivityCallback.class.getName());
            request.setUserId(_view.getSelectedTransferId());
            // The member set comes from the view with duplicates already removed across cases,
            // events and reminders.
            request.setMemberList(_view.getSelectedRecordsMemberId());

            BusinessServiceFactory.getAdminBusinessService().execute(request, new UserManagementTransferGetUserActivityCallback(_view,
                                                                                                                                request,
                                                                                                                                new SimpleAsyncCallbackWatcherImpl(),
                                                                                                                                true,
                                                                                                                                false,
                                                                                                                                BusinessServiceType.ADMIN));
        }
        else
        {
            _view.alert("Your user session appears to have expired.  Please log in to continue.");
        }
    }
}
