package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.callbacks.Callbacks.ResponseCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.service.action.CreateMemberRiskLevelRequest;
import com.cyvaro.common.shared.service.action.GetMemberRisksRequest;
import com.cyvaro.common.shared.service.action.GetMemberRisksResponse;
import com.cyvaro.memberchart.client.event.RiskLevelCreatedEvent;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.RiskLevelProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.risklevel.MemberRiskLevelDTO;
import com.mckesson.mhs.cmp.dto.shared.risklevel.MemberScoreResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.risklevel.RiskLevelHistoryResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;

/**
 * A presenter responsible for the Risk Levels view associated with the current member.
 *
 */
public class RiskLevelPresenter extends AbstractPresenter<RiskLevelView, GetMemberRisksResponse> {
	private final String memberId;
	private ArrayList<ResponseCallback<GetMemberRisksResponse>> loadModelCallbackQueue = new ArrayList<ResponseCallback<GetMemberRisksResponse>>();

	static public final String ID_PREFIX = "RiskLevelPresenter";

	public RiskLevelPresenter(EventBus eventBus, RiskLevelView view, DataSourceFactory dataSourceFactory, String memberId) {
		super(eventBus, view, null, dataSourceFactory);
		this.memberId = memberId;
		view.setPresenter(this);
		setPermissionsToView();
		view.layout();

		getView().disableReasonField();
		if (getView().isAllowAddMemberRisk()) {
			if (GWT.isClient()) {
				// The model is loaded eagerly only for users allowed to add risks and only in the
				// browser. Under GWT.isClient() false no service call is made here.
				loadModel(null);
			}
		}
	}
	/**
	 * Sets the member risk permissions on the view.
	 */
	private void setPermissionsToView() {
		// Permissions are pushed to the view before layout and before the constructor reads
		// isAllowAddMemberRisk.
		getView().setAllowAddMemberRisk(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMRISKADD));
		getView().setAllowViewMemberRisk(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMRISKVW));

	}

	/**
	 * Invoked by the risk level view when adding a risk level.
	 */
	public void onAddRiskLevel() {

		MemberRiskLevelDTO memberRiskLevel = new MemberRiskLevelDTO();

		memberRiskLevel.setMemberId(getMemberId());
		// The risk level value must parse as an integer. A non-numeric selection such as the blank
		// placeholder throws NumberFormatException here.
		memberRiskLevel.setRiskLevel(Integer.parseInt(getView().getRiskLevelValue()));

		String riskLevelDesc = getView().getRiskLevelDisplayValue();
		// Placeholder texts mean nothing was chosen, so the description and reason code are left
		// unset on the DTO.
		if (!"Select...".equals(riskLevelDesc))
			memberRiskLevel.setRiskLevelDesc(riskLevelDesc);

		String reason = getView().getReasonValue();
		if (!"     ".equals(reason))
			memberRiskLevel.setRiskReasonCode(reason);

		// Then we create a risk level (and associated reason).
		final CreateMemberRiskLevelRequest request = new CreateMemberRiskLevelRequest(memberRiskLevel);

		BusinessServiceFactory
			.getUseCaseService()
			.execute(
				// service call
				request,

				// but use our own specific success handler
				Callbacks.createCallbackNotifyOnError(
					request,
					new ResponseCallback<GetMemberRisksResponse>() {
						@Override public void onSuccess(GetMemberRisksResponse response) {
							onRiskLevelAdded(response);
						}
						@Override public void onError() {
							// TODO Finalise this.
						}
					}));
	}

	/**
	 * Called after a risk level was created: sets the model, refreshes the view and fires a RiskLevelCreatedEvent.
	 * Used by {@link #onAddRiskLevel() onAddRiskLevel}
	 *
	 * @param memberRisks GetMemberRisksResponse
	 */
	public void onRiskLevelAdded (GetMemberRisksResponse memberRisks) {
		setModel(memberRisks);
		getView().refreshRiskLevels();
		getView().disableAdd();

		// Fired after the model and view are updated, carrying the current level from the returned
		// profile.
		RiskLevelCreatedEvent.fire(
			getEventBus(),
			getMemberId(),
			memberRisks.getRiskLevelProfile().getCurrentRiskLevel());
	}

	/**
	 * Method called when a Risk level is selected from the dropdown.
	 * This causes the reason dropdown to be loaded with the applicable values
	 */
	public void onRiskLevelSelected() {
		String riskLevelValue = getView().getRiskLevelValue();
		if(riskLevelValue != null && !riskLevelValue.equals("     ")){
			// Enable the Reason Dropdown
			getView().enableReasonField();
			// Load the applicable risk level reasons
			Integer riskLevel = Integer.parseInt(riskLevelValue);
			// Without a loaded model this is 0, so any selected level above 0 counts as an
			// increase.
			final int currentRiskLevel = getCurrentRiskLevel();
			// Re-selecting the current level is not a change, so the reason list is emptied and
			// Add is disabled.
			if (riskLevel == currentRiskLevel) {
				// Clear the dropdown for the same risk level
				getView().updateReasonDropDown(new ArrayList<RiskLevelReasonLookupDTO>());
				getView().disableAdd();
			} else {
				// Reasons of type "B" apply in either direction. "I" is added for a raise and "D"
				// for a lowering, so the dropdown shows only reasons matching the direction of
				// change.
				final ArrayList<String> validReasonTypes = new ArrayList<String>();
				validReasonTypes.add("B");
				if (riskLevel > currentRiskLevel)
					validReasonTypes.add("I");
				else
					validReasonTypes.add("D");

				loadRiskReasons(new ResponseCallback<ArrayList<RiskLevelReasonLookupDTO>>() {
					@Override public void onSuccess(ArrayList<RiskLevelReasonLookupDTO> response) {
						// Filter the retrieved reasons to those valid for current risk conditions.
						ArrayList<RiskLevelReasonLookupDTO> matchingReasons = new ArrayList<RiskLevelReasonLookupDTO>();
						for (RiskLevelReasonLookupDTO reason : response) {
							if (validReasonTypes.contains(reason.getRiskReasonType()))
								matchingReasons.add(reason);
						}

						getView().updateReasonDropDown(matchingReasons);
					}
					@Override public void onError() {
					}
				});

				// The Add button is enabled right away, before the filtered reasons arrive
				// asynchronously.
				getView().enableAdd();
			}
		} else {
			getView().disableReasonField();
			ArrayList<RiskLevelReasonLookupDTO> riskLevelReasons = new ArrayList<RiskLevelReasonLookupDTO>();
			getView().updateReasonDropDown(riskLevelReasons);
			getView().disableAdd();
		}
	}

	/**
	 * Called from RiskLevelPresenter.loadModel once the model is loaded.
	 *
	 * @param profile RiskLevelProfileDTO
	 */
	private void updateViewWithProfileData(RiskLevelProfileDTO profile) {
		// Dropdowns are filled only for users who may add risks; the view-only permission does not
		// populate them.
		if (getView().isAllowAddMemberRisk()) {
			getView().updateReasonDropDown(profile.getRiskLevelReasonList());

			getView().updateActionDropDown(profile.getRiskLevelTypeList());
		}
	}

	@Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}

	@Override
	public void renderView() {
		getView().render();
	}

	@Override
	public void destroyView() {
		getView().destroy();
	}

	@Override
	public void hideView() {
		getView().hide();
	}

	@Override
	public void showView() {
		getView().show();
	}

	public String getMemberId() {
		return memberId;
	}

	private int getCurrentRiskLevel() {
		// Returns 0 when no model has been loaded yet.
		GetMemberRisksResponse model = getModel();

		if (model != null)
			return model.getRiskLevelProfile().getCurrentRiskLevel().getRiskLevel();
		else
			return 0;
	}

	/**
	 * Retrieves model data required by this presenter.
	 *
	 * @param callback ResponseCallback
	 */
	private void loadModel(ResponseCallback<GetMemberRisksResponse> callback) {
		// Requests made while no model is cached share one service call. The first caller starts
		// the request and later callers only join the queue, so the queue stays non-empty exactly
		// while a load is in flight.
		if (getModel() == null) {
			// If this is the first call to load model, create the callback. Then we only
			// need one service call to handle multiple requests.
			if (this.loadModelCallbackQueue.isEmpty()) {
				// The null callback from the constructor is queued too. That keeps the queue
				// non-empty so concurrent callers wait instead of issuing a second request, and
				// the dispatch loops skip null entries.
				this.loadModelCallbackQueue.add(callback);
				final GetMemberRisksRequest request = new GetMemberRisksRequest(getMemberId());
				BusinessServiceFactory
						.getUseCaseService()
						.execute(
								// service call
								request,
								// but use our own specific success handler
								Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request,
										new ResponseCallback<GetMemberRisksResponse>() {
											@Override
											public void onSuccess(GetMemberRisksResponse response) {
												// The model is set before the queued callbacks run,
												// so any loadModel call made from inside one of them
												// is answered at once from the cached model rather
												// than re-queued.
												setModel(response);
												RiskLevelPresenter.this.updateViewWithProfileData(response.getRiskLevelProfile());
												for (ResponseCallback<GetMemberRisksResponse> callbackInQueue : RiskLevelPresenter.this.loadModelCallbackQueue) {
													if (callbackInQueue != null) {
														callbackInQueue.onSuccess(response);
													}
												}
												// The queue is cleared only after every callback has
												// run. A loadModel call made during dispatch while
												// the model is still null would join this queue and
												// then be dropped unanswered.
												RiskLevelPresenter.this.loadModelCallbackQueue.clear();
											}

											@Override
											public void onError() {
												// On failure the model stays null and the queue is
												// emptied, so the next loadModel call starts a fresh
												// request.
												for (ResponseCallback<GetMemberRisksResponse> callbackInQueue : RiskLevelPresenter.this.loadModelCallbackQueue) {
													if (callbackInQueue != null) {
														callbackInQueue.onError();
													}
												}
												RiskLevelPresenter.this.loadModelCallbackQueue.clear();
											}
										}));
				// if load model is already invoked, then just add the new callback to the queue
			} else {
				this.loadModelCallbackQueue.add(callback);
			}
		} else if (callback != null) {
			// With a model cached, the callback is answered synchronously. A null callback is
			// simply ignored.
			callback.onSuccess(getModel());
		}
	}

	public void loadRiskScores(final ResponseCallback<MemberScoreResultListDTO> callback) {
		loadModel(new ResponseCallback<GetMemberRisksResponse>() {
			@Override
			public void onSuccess(GetMemberRisksResponse response) {
				callback.onSuccess(response.getMemberScoreResultList());
			}
			@Override
			public void onError() {
				callback.onError();
			}
		});
	}

	public void loadRiskLevels(final ResponseCallback<RiskLevelHistoryResultListDTO> callback) {
		loadModel(new ResponseCallback<GetMemberRisksResponse> () {
			@Override public void onSuccess(GetMemberRisksResponse response) {
				callback.onSuccess(response.getRiskLevelHistoryResultList());
			}
			@Override public void onError() {
				callback.onError();
			}
		});
	}

	private void loadRiskReasons(final ResponseCallback<ArrayList<RiskLevelReasonLookupDTO>> callback) {
		loadModel(new ResponseCallback<GetMemberRisksResponse>() {
			@Override
			public void onSuccess(GetMemberRisksResponse response) {
			callback.onSuccess(response.getRiskLevelProfile().getRiskLevelReasonList());
		}
			@Override
			public void onError() {
				callback.onError();
			}
		});
	}
}
