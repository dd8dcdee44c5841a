/*
 * Puts the case view into edit mode after fetching a fresh copy of the case from the server with a
 * lock request, so edits start from current data. The request is built from the presenter's
 * current model. The callback either reports that another user holds the lock, or replaces the
 * presenter's model with the fetched case, reloads the view and switches to edit mode.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetCaseRequest;
import com.cyvaro.common.shared.service.action.GetCaseResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.CasePresenterImpl;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class CaseEditButtonClickHandler implements ClickHandler {

	private final CaseView _view;
	private final CasePresenterImpl _presenter;	
	
	public CaseEditButtonClickHandler(CaseView view, CasePresenterImpl presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		// get (refresh) a new copy of the Presenter Model from DB, and lock the case for editing
		
		// 1. Retrieve the current case seq from current Model object (that we are trying to edit)
		CaseDTO caseDTO = _presenter.getModel();

		// 2. Get the Case detail from DB
		GetCaseRequest request = new GetCaseRequest("com.cyvaro.common.client.mvp.handlers.CaseEditButtonClickHandler.GetCaseForEdit");
		request.setMemberId(caseDTO.getMemberId());
		request.setCaseSeq(caseDTO.getCaseSeq());
		// A lock is requested along with the fetch. The reply is still checked below for a lock
		// held by a different user.
		request.setCreateLock(true); // set lock request for case
		
		
		BusinessServiceFactory.<GetCaseRequest, GetCaseResponse> getCaseBusinessService().execute(
				request,
				new BaseAsyncCallback<GetCaseResponse>(new SimpleAsyncCallbackWatcherImpl(), true, false, BusinessServiceType.CASE) {
				
					@Override 
					public String getHumanDescription() { 
						return "Get Case For Editing"; 
					}
					
					@Override
					public String getAsyncClass() {
						return "com.cyvaro.common.client.mvp.handlers.CaseEditButtonClickHandler.GetCaseForEdit";
					}
				
					@Override
					public void onFailure(Throwable caught) {
						// The base class handles the failure first. A retry is offered only when
						// canRetry allows it, and it reuses the same request and this callback, so
						// a later success still lands in onSuccess.
						super.onFailure(caught);
						
						if (super.canRetry()) {						
							super.onRetry(caught, request, this, TerminologyHelper.adjustForTerminology("Could not get for editing Case: ") + caught.getMessage());
						}
					}				
					
					@Override
					public void onSuccess(GetCaseResponse result) {
						super.onSuccess(result);
						
						CaseDTO caseDTO = result.getCase();

						// The profile is read from the client cache under "userProfile" and must
						// be present, because its user id is read whenever the case is non-null.
						UserProfile currentUserProfile = (UserProfile) CacheManager.getInstance().get("userProfile");
						if (caseDTO != null && caseDTO.isLockedByAnotherUser(currentUserProfile.getUserId())) {
							SC.say(TerminologyHelper.adjustForTerminology("Case Locked"), caseDTO.getLockOwner().getFullName() + TerminologyHelper.adjustForTerminology(" currently has this case locked and it cannot be edited at this time."));
							// Returning here leaves the view in its current mode and the model
							// unchanged.
							return;
						}
						
						// A null case skips the reload but still switches the view to edit mode
						// with the existing model.
						if (caseDTO != null) {
							_presenter.setModel(caseDTO);
							_presenter.loadCaseToView();
						}
						
						_view.setViewMode(ViewModeType.EDIT);
					}							
		});
	}
}
