/*
 * Presents a member's medical claims, fetching them once through the use-case service and caching
 * the response as the presenter model. loadMedicalClaims takes the claims list from loadModel.
 * loadModel returns the cached model directly, or queues callers while a single request is in
 * flight and then gives every queued caller the same success or error result. The view is wired
 * and laid out during construction.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.callbacks.Callbacks.ResponseCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberMedicalClaimsRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicalClaimsResponse;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalClaimDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberClaimsSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;

/**
 * Presenter for a member's medical claims.
 *
 */
public class MedicalClaimsPresenter extends AbstractPresenter<MedicalClaimsView, GetMemberMedicalClaimsResponse> {

	public static final String ID_PREFIX = "MemberClinicalVariable"; // prefix used for automation ID

	/**
	 * Callbacks waiting on the single in-flight claims request; the list is non-empty only while a
	 * request is pending.
	 */
	private ArrayList<ResponseCallback<GetMemberMedicalClaimsResponse>> loadModelQueue = new ArrayList<ResponseCallback<GetMemberMedicalClaimsResponse>>();

	/**
	 * Set once at construction and used as the search criterion for every request.
	 */
	private final String memberId;

	/**
	 * Constructor
	 *
	 * @param eventBus
	 * @param view
	 * @param dataSourceFactory
	 * @param memberId
	 */
	public MedicalClaimsPresenter(EventBus eventBus, MedicalClaimsView view, DataSourceFactory dataSourceFactory,
			String memberId) {
		// The third superclass argument is null; the view receives this presenter and is laid out
		// before custom labels are pushed to it.
		super(eventBus, view, null, dataSourceFactory);

		this.memberId = memberId;

		view.setPresenter(this);
		view.layout();

		setCustomLabels();
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.core.AbstractPresenter#setCustomLabels()
	 */
	@Override
	public void setCustomLabels() {
		getView().setCustomLabelList(getCustomLabelList());
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.core.AbstractPresenter#getCustomLabelList()
	 */
	@Override
	public ArrayList<EventLabelDTO> getCustomLabelList() {
		// Labels are looked up under ScreenType.MEMBER_MEDICATION.
		return getCustomLabelList(ScreenType.MEMBER_MEDICATION);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cyvaro.common.client.core.Presenter#getAutomationIdPrefix()
	 */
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

	/**
	 * Loads the member's medical claims and passes them to the callback.
	 *
	 * @param callback
	 */
	public void loadMedicalClaims(final ResponseCallback<ArrayList<MemberMedicalClaimDTO>> callback) {
		loadModel(new ResponseCallback<GetMemberMedicalClaimsResponse>() {

			@Override
			public void onSuccess(GetMemberMedicalClaimsResponse response) {
				// Only the claims list from the response reaches the caller.
				callback.onSuccess(response.getMedicalClaims());
			}

			@Override
			public void onError() {
				callback.onError();
			}
		});
	}

	private void loadModel(final ResponseCallback<GetMemberMedicalClaimsResponse> callback) {
		// Once a model is set, calls are answered at once from it and no new request is made.
		if (getModel() == null) {
			// An empty queue means no request is in flight, so this caller starts one; otherwise
			// the caller only joins the queue. For example, three calls before the reply arrives
			// produce one request and three callbacks.
			if (loadModelQueue.isEmpty()) {
				loadModelQueue.add(callback);

				MemberClaimsSearchCriteriaDTO searchCriteria = new MemberClaimsSearchCriteriaDTO();
				searchCriteria.setMemberId(memberId);

				final GetMemberMedicalClaimsRequest request = new GetMemberMedicalClaimsRequest(searchCriteria);
				// The request runs through a retriable callback for the use-case service.
				BusinessServiceFactory.getUseCaseService().execute(request,
						Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request,
								new ResponseCallback<GetMemberMedicalClaimsResponse>() {

									@Override
									public void onSuccess(GetMemberMedicalClaimsResponse response) {
										// The model is set before the callbacks run, so a callback
										// that calls loadModel again is served from the cache
										// instead of changing the queue while it is being
										// iterated.
										setModel(response);

										for (ResponseCallback<GetMemberMedicalClaimsResponse> callbackInQueue : loadModelQueue) {
											callbackInQueue.onSuccess(response);
										}

										loadModelQueue.clear();
									}

									@Override
									public void onError() {
										// The queue is copied and cleared before callers are
										// notified, so a callback that retries starts a new
										// request with an empty queue instead of joining the
										// failed batch.
										ArrayList<ResponseCallback<GetMemberMedicalClaimsResponse>> queued = new ArrayList<ResponseCallback<GetMemberMedicalClaimsResponse>>(loadModelQueue);
										loadModelQueue.clear();

										for (ResponseCallback<GetMemberMedicalClaimsResponse> callbackInQueue : queued) {
											callbackInQueue.onError();
										}
									}
								}));
			} else {
				// Callback loadModelQueue waiting for response
				loadModelQueue.add(callback);
			}
		} else {
			callback.onSuccess(getModel());
		}
	}
}
