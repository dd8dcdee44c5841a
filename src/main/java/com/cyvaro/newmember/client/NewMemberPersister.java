package com.cyvaro.newmember.client;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.NewMemberCreateRequest;
import com.cyvaro.common.shared.service.action.NewMemberCreateResponse;
import com.mckesson.mhs.cmp.dto.shared.members.NewMemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

import java.util.ArrayList;

/**
 * Validates the new member view, copies it into a new member and sends it to the member service;
 * the result, a duplicate member ID included, is shown in the view.
 */
public class NewMemberPersister implements Persister
{
	/**
	 * The start of the member service's message for a member ID that is already in use.
	 */
	private static final String DUPLICATE_MEMBER_ID = "Duplicate member ID";

	private final NewMemberView _view;

	/**
	 * The presenter argument is accepted but not stored; the view is all the persister reports to.
	 */
	public NewMemberPersister(NewMemberView view, NewMemberPresenter presenter)
	{
		_view = view;
	}

	/**
	 * validate() shows its messages in the view, so an invalid view is only reported as false.
	 */
	@Override
	public boolean persist()
	{
		if (!_view.validate().isEmpty())
		{
			return false;
		}
		NewMemberDTO member = new NewMemberDTO();
		// A false result also stops the save, and nothing is sent.
		if (!_view.populateToModel(member))
		{
			return false;
		}
		NewMemberCreateRequest request = new NewMemberCreateRequest();
		request.setNewMemberDTO(member);
		// The signed-in user's id goes with the request; without a cached "userProfile" this
		// throws before anything is sent.
		UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
		request.setCcmsId(userProfile.getUserId());
		// persist returns true as soon as the request is sent; success or failure reaches the view
		// later through this callback.
		BusinessServiceFactory.getMemberBusinessService().execute(request, new BaseAsyncCallback<NewMemberCreateResponse>()
		{
			@Override
			public void onSuccess(NewMemberCreateResponse result)
			{
				super.onSuccess(result);
				NewMemberDTO created = result.getNewMemberDTO();
				_view.clear();
				// Clears any messages left from an earlier failed attempt.
				_view.setErrorMessages(new ArrayList<String>());
				_view.say("New Member", "Member " + created.getMemberId() + " (" + created.getLastName() + ", "
						+ created.getFirstName() + ") has been added.");
			}

			@Override
			public void onFailure(Throwable caught)
			{
				super.onFailure(caught);
				// The duplicate case is found by a substring of the failure message; any other
				// failure, or a null message, shows the message as text.
				if (caught.getMessage() != null && caught.getMessage().contains(DUPLICATE_MEMBER_ID))
				{
					_view.setDuplicateMemberId();
				}
				else
				{
					_view.setErrorMessage("Could not add the member: " + caught.getMessage());
				}
			}

			@Override
			public String getHumanDescription()
			{
				return "Create New Member";
			}
		});
		return true;
	}

	@Override
	public void cancelEdit()
	{
	}
}
