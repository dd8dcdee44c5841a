/*
 * Looks up a member's contact phones for a note and puts the primary one into the note tab view as
 * the contact person's phone. The response list is scanned in order, and the first entry whose
 * primary flag equals "Y" supplies the number. Failures may be retried by the base class with the
 * stored request and this callback.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.GetMemberContactPhoneResponse;
import com.cyvaro.memberchart.client.mvp.NoteTabView;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;

import java.util.List;

public final class GetMemberPhoneForNoteAsyncCallback extends BaseAsyncCallback<GetMemberContactPhoneResponse> {
	private final GetMemberContactPhoneRequest _request;
	private final NoteTabView _view;

	public GetMemberPhoneForNoteAsyncCallback(NoteTabView view,
			GetMemberContactPhoneRequest request, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);
		this._view = view;
		this._request = request;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(caught, this._request, this, "Could not complete "
					+ getHumanDescription() + " : " + caught.getMessage());
		}
	}

	public void onSuccess(GetMemberContactPhoneResponse result) {
		super.onSuccess(result);
		List<MemberPhoneDTO> contactList = result.getMemberContactPhoneList();

		// A null list, an empty list or a list with no entry flagged "Y" leaves the view's contact
		// phone unchanged.
		if (contactList != null)
			for (MemberPhoneDTO memberContactDTO : contactList) {
				String primaryPhoneIndicator = memberContactDTO.getPrimaryPhone();

				// only the first primary phone is used
				if ((primaryPhoneIndicator != null)
						&& (primaryPhoneIndicator.equals("Y"))) {
					String phoneNumber = memberContactDTO.getPhone();
					this._view.setContactPersonPhone(phoneNumber);
					break;
				}
			}
	}

	public String getHumanDescription() {
		return "Get Member Phone";
	}
}
