/*
 * Validates the reminder tab view, builds a ReminderDTO from it and sends it to the reminder
 * business service asynchronously. A DTO with a reminder sequence goes out as an update request,
 * and one without goes out as a create-group request. Both requests carry the current user's id,
 * read from the cached "userProfile", and both pass their results to callbacks that get the event
 * bus, view and presenter. persist returns true once a valid view has been handed to save, not
 * when the server answers.
 */
package com.cyvaro.common.client.mvp.persisters;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.CreateReminderPersisterAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.UpdateReminderPersisterAsyncCallback;
import com.cyvaro.common.client.mvp.widget.ReminderTabPresenterImpl;
import com.cyvaro.common.client.mvp.widget.ReminderTabView;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.CreateReminderGroupRequest;
import com.cyvaro.common.shared.service.action.UpdateReminderRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

public class ReminderPersister implements Persister {
	private ReminderTabPresenterImpl _presenter;
	private ReminderTabView          _view;

	public ReminderPersister(ReminderTabView view, ReminderTabPresenterImpl presenter) {
		this._view = view;
		this._presenter = presenter;
	}

	@Override
    public void cancelEdit() {
    }

	@Override
    public boolean persist() {
		if (_view.validate()) {
			// Update underlying DTO with contents of View, if valid.

			ReminderDTO reminder = _view.buildReminderFromView();

			save(reminder);
			return true;
		}

		return false;
	}

	private void save(ReminderDTO reminderDTO) {

		if (reminderDTO != null) {
			// The cast expects the cache to hold a UserProfile under this key; its numeric user id
			// is sent as a string.
			UserProfile userProfile = (UserProfile) CacheManager.getInstance().get("userProfile");

			// A non-null sequence selects the update path and is copied onto the request; null
			// selects creation of a new reminder group.
			if (reminderDTO.getReminderSeq() != null) {
				UpdateReminderRequest request = new UpdateReminderRequest();
				request.setUserId(String.valueOf(userProfile.getUserId()));
				request.setReminderEvent(reminderDTO);
				request.setReminderSeq(reminderDTO.getReminderSeq());

				// check to see if selected user is current user

				if (!_view.isUserRecipient()) {
					// The flag is set only when the view reports the selected user is not the
					// current user; otherwise the request keeps its default.
					request.setIsUserRecipient(false);
				}

				BusinessServiceFactory.getReminderBusinessService().execute(
				        request, new UpdateReminderPersisterAsyncCallback(Application.getInstance().getEventBus(), _view,
				                _presenter));
			} else {
				CreateReminderGroupRequest request = new CreateReminderGroupRequest();
				request.setUserId(String.valueOf(userProfile.getUserId()));
				request.setReminderEvent(reminderDTO);

				BusinessServiceFactory.getReminderBusinessService().execute(
				        request, new CreateReminderPersisterAsyncCallback(Application.getInstance().getEventBus(), _view,
				                _presenter));
			}

		}
	}

}
