package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.MemberHeaderRefreshEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.event.ServerCallCompletedEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.SaveMemberDemographicsDataResponse;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.cyvaro.memberchart.client.mvp.MemberProfileView;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.lookups.LanguageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;

import java.util.Iterator;

/**
 * The Class SaveMemberDemographicsPresenterAsyncCallback is used to do any post save processing.
 * 
 */
public class SaveMemberDemographicsPresenterAsyncCallback extends BaseAsyncCallback<SaveMemberDemographicsDataResponse>
{
	
	/** The x presenter. */
	private final MemberProfilePresenter _presenter;
	
	/** The x view. */
	private final MemberProfileView _view;
	
	/** The x member tab presenter. */
	private final MemberTabPresenter _memberTabPresenter;

	/**
	 * Instantiates a new save member demographics presenter async call back.
	 * 
	 * @param memberTabPresenter
	 *            the member tab presenter
	 * @param presenter
	 *            the presenter
	 * @param view
	 *            the view
	 */
	public SaveMemberDemographicsPresenterAsyncCallback(MemberTabPresenter memberTabPresenter, MemberProfilePresenter presenter, MemberProfileView view)
	{

		_memberTabPresenter = memberTabPresenter;
		_presenter = presenter;
		_view = view;
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught)
	{
		super.onFailure(caught);
		_view.say("Error", "Could not save member profile: " + caught.getMessage());

		// Notify listeners that the save failed
		SaveFailureEvent.fire(_presenter.getEventBus(), _view);
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess
	 */
	@Override
	public void onSuccess(SaveMemberDemographicsDataResponse result)
	{
		super.onSuccess(result);

		MemberDemographicsDTO memberDemographics = result.getMemberDemographics();
		// The model is not refreshed when the server returned no demographics or the member tab is
		// closing, but the save-success event below is still fired.
		if (memberDemographics != null && !_memberTabPresenter.isClosing())
		{
			_presenter.setMemberDemographicsModel(memberDemographics);
			_presenter.populateViewFromModel();
			String spokenLanguage = null;
			// The stored spoken-language id is mapped to a description from the profile's language
			// list. If no entry matches, the header receives null.
			Iterator<LanguageLookupDTO> i = _presenter.getProfile().getLanguageList().iterator();
			while (i.hasNext())
			{
				LanguageLookupDTO languageDto = i.next();
				if (languageDto.getId().equals(memberDemographics.getSpokenLanguage()))
				{
					spokenLanguage = languageDto.getDescription();
					break;
				}
			}
			// This goes on the application-wide bus so the member header elsewhere updates its
			// spoken language field.
			MemberHeaderRefreshEvent.fire(Application.getInstance().getEventBus(), memberDemographics.getMemberId(), "AXIS.spokenLanguage", spokenLanguage);
		}

		// The member id comes from the presenter's tab presenter rather than the demographics, so
		// this event fires even when the demographics are null.
		SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberTabPresenter().getMemberId());

		// Notify all listeners that the server call has completed
		ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
	}

	/**
	 * Gets the human description.
	 * 
	 * @return the human description
	 */
	@Override
	public String getHumanDescription()
	{
		return "Save Member Demographics";
	}
}
