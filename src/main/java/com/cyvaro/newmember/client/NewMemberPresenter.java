package com.cyvaro.newmember.client;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberDemographicsProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberDemographicsProfileResponse;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;

/**
 * NewMemberPresenter - lays out the new member view and gives it the member demographics profile
 * (prefixes, genders, gender identities, states and clients), which is the presenter's model.
 */
public class NewMemberPresenter extends AbstractPresenter<NewMemberView, MemberDemographicsProfileDTO>
{
	public static final String ID_PREFIX = "newMember";

	/**
	 * Lays out the view and marks its required fields, then sets the cached demographics profile
	 * or fetches it.
	 */
	public NewMemberPresenter(EventBus eventBus, NewMemberView view, DataSourceFactory dataSourceFactory)
	{
		// The model starts null and is set only by setProfile, so getProfile() returns null until
		// then.
		super(eventBus, view, null, dataSourceFactory);
		view.setPresenter(this);
		// The view is laid out first, then its required fields are marked, then the profile is
		// set.
		view.layout();
		setRequiredFields();

		// After the first fetch the profile is cached under "memberProfile", so later presenters
		// set it without a request.
		MemberDemographicsProfileDTO profile = (MemberDemographicsProfileDTO) CacheManager.getInstance().get("memberProfile");
		if (profile != null)
		{
			setProfile(profile);
		}
		else
		{
			GetMemberDemographicsProfileRequest request = new GetMemberDemographicsProfileRequest();
			request.setGetProfile(true);
			request.setHumanDescription("Get Member Demographics Configuration");
			BusinessServiceFactory.getMemberBusinessService().execute(request,
					Callbacks.createRetriableCallback(BusinessServiceType.MEMBER, request,
							new Callbacks.ResponseCallback<GetMemberDemographicsProfileResponse>()
			{
				@Override
				public void onSuccess(GetMemberDemographicsProfileResponse response)
				{
					// Cached before it is shown, so the next presenter finds it in the cache.
					CacheManager.getInstance().put("memberProfile", response.getProfile());
					setProfile(response.getProfile());
				}

				// On error the model stays null and the view never gets a profile.
				@Override
				public void onError()
				{
				}
			}));
		}
	}

	private void setProfile(MemberDemographicsProfileDTO profile)
	{
		setModel(profile);
		getView().setProfile(profile);
	}

	public MemberDemographicsProfileDTO getProfile()
	{
		return getModel();
	}

	/**
	 * The fields required on the member profile screen, plus the member ID, and the client when a
	 * client is required, since the stored member ID is built from both.
	 */
	@Override
	public ArrayList<RequiredFieldDTO> getRequiredFieldList()
	{
		// A new list, so adding the mandatory fields below leaves the list from
		// getCustomRequiredFields unchanged.
		ArrayList<RequiredFieldDTO> result = new ArrayList<RequiredFieldDTO>(getCustomRequiredFields(ScreenType.MEMBER_PROFILE));
		// The member ID is required whatever the screen's configured list says.
		addMandatoryRequiredField(result, NewMemberView.ControlType.TEMP_ID.getColumnName());
		// A missing "configSettings" entry or system configuration throws here.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		Boolean requireClient = configSettings.getSystemConfiguration().getRequireClient();
		// A null flag counts as false; the null check keeps a null Boolean from being unboxed.
		if (requireClient != null && requireClient)
		{
			addMandatoryRequiredField(result, NewMemberView.ControlType.CLIENT.getColumnName());
		}
		return result;
	}

	@Override
	public String getAutomationIdPrefix()
	{
		return ID_PREFIX;
	}

	@Override
	public void renderView()
	{
		getView().render();
	}
}
