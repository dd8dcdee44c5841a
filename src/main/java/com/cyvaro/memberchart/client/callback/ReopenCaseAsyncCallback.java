package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.ReopenCaseResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.util.SC;

/**
 * The Class ReopenCaseAsyncCallback is used to do any post reopen processing.
 */
public final class ReopenCaseAsyncCallback extends BaseAsyncCallback<ReopenCaseResponse>
{
	/** The _presenter. */
	private CasePresenter _presenter;
	
	/** The _view. */
	private CaseView _view;

	/**
	 * Instantiates a new reopen case async callback.
	 *
	 * @param view the view
	 * @param presenter the presenter
	 */
	public ReopenCaseAsyncCallback(CaseView view, CasePresenter presenter)
	{
		_view = view;
		_presenter = presenter;
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught)
	{
		// The base class handles failure first; the message below is shown in addition to whatever
		// it does.
		super.onFailure(caught);

		// report error
		GwtLogger.debug("updating of Case failed: " + caught.getMessage());
		_view.say("Error", "Could not reopen Case: " + caught.getMessage());
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess
	 */
	@Override
	public void onSuccess(ReopenCaseResponse result)
	{
		super.onSuccess(result);

		GwtLogger.debug("call to reopen Case successful");

		// A reply with no case leaves the presenter's model and view untouched, so the screen
		// keeps its earlier state.
		CaseDTO caseDTO = result.getCase();
		if (caseDTO == null)
		{
			SC.say("Case Reopen Failed", "Case was not returned");
			return;
		}

		// Validate if the case is truly locked by another user
		UserProfile currentUserProfile = (UserProfile) CacheManager.getInstance().get("userProfile");
		// The cached profile must already hold "userProfile"; this lookup is not guarded against a
		// missing entry. A lock held by this same user does not block the reopen.
		if (caseDTO.isLockedByAnotherUser(currentUserProfile.getUserId()))
		{
			SC.say("Case Locked", caseDTO.getLockOwner().getFullName() + " currently has this case locked and it cannot be edited at this time.");
			return;
		}

		// The close-event window is reset before the model is swapped, so the reopened case is not
		// shown alongside the close form.
		_view.resetCloseEventWindow();
		// The model must be set before loadCaseToView, which reads it. Edit mode is switched on
		// only after the fields are loaded.
		_presenter.setModel(caseDTO);
		_presenter.loadCaseToView();
		_view.setViewMode(ViewModeType.EDIT);
		_view.say("Case Reopen", "The Case has been reopened.");
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription()
	{
		return "Reopen Case";
	}
}
