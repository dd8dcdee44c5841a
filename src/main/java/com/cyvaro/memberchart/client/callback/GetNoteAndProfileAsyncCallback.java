/*
 * Handles the combined note-and-profile fetch used to open an existing note from a member tab. On
 * success it shows the member tab view and caches the note profile. It then builds a filter from
 * the cached user profile and the member and asks the presenter to open the note together with its
 * profile. A "userProfile" entry must already be in the cache, or the cast and getUserId call
 * below fail. Failures may be retried with the stored request.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetNoteAndProfileRequest;
import com.cyvaro.common.shared.service.action.GetNoteAndProfileResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.members.Member;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

public final class GetNoteAndProfileAsyncCallback extends BaseAsyncCallback<GetNoteAndProfileResponse> {
	private final MemberTabPresenter _memberTabPresenter;
	private final GetNoteAndProfileRequest _request;
	private final Member _member;

	public GetNoteAndProfileAsyncCallback(MemberTabPresenter memberTabPresenter,
			GetNoteAndProfileRequest request, Member member, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);
		this._memberTabPresenter = memberTabPresenter;
		this._request = request;
		this._member = member;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(caught, this._request, this, "Could not complete "
					+ getHumanDescription() + " : " + caught.getMessage());
		}
	}

	public void onSuccess(GetNoteAndProfileResponse result) {
		super.onSuccess(result);
		this._memberTabPresenter.getView().show();

		NoteProfileDTO profile = result.getProfile();
		// The profile is cached under the "noteProfile" key before the note tab is opened.
		CacheManager.getInstance().put("noteProfile", profile);

		// The filter carries the current user's id as a string in its field and the member id as
		// its value. GetPrenatalEventAsyncCallback later parses such a field back into an integer.
		SimpleFilterItem userFilter = new SimpleFilterItem();
		userFilter.setField(((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId().toString());
		userFilter.setValue(this._member.getMemberId());

		this._memberTabPresenter.openExistingNoteTab(userFilter, result.getNote(), result.getProfile());
	}

	public String getHumanDescription() {
		return "Get Note And Profile";
	}
}
