/*
 * Receives the member summary result and hands each part of it to the member tab presenter. On
 * failure it defers to the base class and, when retry is allowed, offers to resend the same
 * request through this same callback. When the retry dialog is cancelled, the user sees a security
 * notice or a generic error, and the view's root canvas is destroyed. On success the member model
 * is loaded first, then each section response in turn, with a no-security fallback for most
 * sections.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberSummaryRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.smartgwt.client.util.SC;

/**
 * Callback to handle retry/results of for search RPC calls.
 * 
 *
 */
public final class MemberSummaryLoadFromSearchAsyncCallback extends BaseAsyncCallback<GetMemberSummaryResponse> {
	
	/** Member Chart Tab View; shows the cards of data.  */
	private final MemberTabView _view;
	
	/** Member Chart Tab Presenter; GWT MVP presenter. */
	private final MemberTabPresenter _presenter;
	
	/** Request that initiated the retry. */
	private final GetMemberSummaryRequest _request;
	
	/**
	 * Constructor for MemberSummaryLoadFromSearchAsyncCallback.
	 * 
	 * @param view
	 * @param presenter
	 * @param request
	 * @param canRetryOnNetworkFailure
	 * @param blockOnRetryDecision
	 * @param bst
	 */
	public MemberSummaryLoadFromSearchAsyncCallback(MemberTabView view, MemberTabPresenter presenter, GetMemberSummaryRequest request, boolean canRetryOnNetworkFailure, boolean blockOnRetryDecision, BusinessServiceType bst) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetryOnNetworkFailure, blockOnRetryDecision, bst);
		_view = view;
		_presenter = presenter;
		_request = request;
	}

	/**
	 * Method for handling failed request code.
	 * 
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if(super.canRetry()) {
			// Passing the original request and this callback lets a retry reuse them, so a later
			// success or cancel still reaches this view and presenter.
			super.onRetry(caught, _request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());
		} 
	}

	/**
	 * Method to handle overall request failure (after retry).
	 * 
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onCancelRetryDialog(java.lang.String, java.lang.Throwable)
	 */
	@Override
	protected void onCancelRetryDialog(String optionalFailureMessage, Throwable alternateCaught) {
		super.onCancelRetryDialog(optionalFailureMessage, alternateCaught);
		// A null message becomes an empty string, so the contains() check below cannot throw.
		String msg = alternateCaught.getMessage() == null ? "" : alternateCaught.getMessage();
		// Only this exact text selects the member-level security notice; any other failure text
		// gets the generic error dialog.
		if(msg.contains("You do not have the security to view this member.")) {
			SC.say(Constants.MEMBER_LEVEL_SECURITY_NOTIFICATION_TITLE, Constants.MEMBER_LEVEL_SECURITY_NOTIFICATION_MESSAGE);
		} else {
			SC.say("Error", "Could not load member. " + alternateCaught.getMessage());
		}
		// Runs on both branches, so the tab's root canvas is destroyed whether the cause was
		// security or another error.
		_view.getRootCanvas().destroy();
	}

	/**
	 * Method for success handing.
	 */
	@Override
	public void onSuccess(GetMemberSummaryResponse result) {
		super.onSuccess(result);

		// The member model goes to the view before any section list is loaded.
		_presenter.loadModelToView(result.getMember());
		
		// The flag is a nullable Boolean, so null and false both skip the open case window.
		if( (result.getOpenCaseExistsForMember() != null) &&
				result.getOpenCaseExistsForMember().booleanValue() == Boolean.TRUE.booleanValue()) {

			_view.showOpenCaseWindow();
		}
		

		// Cases have no fallback: a null cases response simply leaves that section unloaded.
		if(result.getMemberSummaryCasesResponse() != null) {
			_presenter.loadCasesToView(result.getMemberSummaryCasesResponse().getSearchResults());
		}
		if(result.getMemberSummaryCoveragesResponse() != null) {
			_presenter.loadCoveragesToView(result.getMemberSummaryCoveragesResponse().getCoverages());
		} else {
			_presenter.noSecurityToViewCoverages();
		}
		if(result.getMemberSummaryDiagnosisResponse() != null) {
			_presenter.loadDiagnosisToView(result.getMemberSummaryDiagnosisResponse().getDiagnoses());
		} else {
			_presenter.noSecurityToViewDiagnosis();
		}
		if(result.getMemberConditionResponse() != null) {
			_presenter.loadConditionsToView(result.getMemberConditionResponse().getSearchResultList());
		} else {
			_presenter.noSecurityToViewConditions();
		}		
		if(result.getMemberMedicationsResponse() != null) {
			_presenter.loadMedicationsToView(result.getMemberMedicationsResponse().getSearchResults());
		} else {
			_presenter.noSecurityToViewMedications();
		}
		// Reminders, like cases, are skipped without any fallback when the response is null.
		if(result.getMemberSummaryRemindersResponse() != null) {
			_presenter.loadRemindersToView(result.getMemberSummaryRemindersResponse().getReminders());
		}
		if(result.getMemberSummaryEventsResponse() != null) {
			_presenter.loadEventsToView(result.getMemberSummaryEventsResponse().getEvents());
		} else {
			_presenter.noSecurityToViewEvents();
		}
	}
	
	/**
	 * Method to get human description.
	 * 
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		// This text appears in the retry message built in onFailure.
		return "Get Member Summary";
	}
}
