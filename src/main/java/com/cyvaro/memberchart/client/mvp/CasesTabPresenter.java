/*
 * Loads a member's cases and related cases once from the use case service and serves both lists
 * from that one cached response. It also relays the tab's filter and selection actions to the view
 * and the event bus. loadCases and loadRelatedCases both go through loadModel, which joins
 * concurrent callers to a single request. Saving one of this member's cases, or creating or
 * removing a related case, clears the cache and queue so that the next load fetches fresh data.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.callbacks.Callbacks.ResponseCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.service.action.CreateRelatedCaseRequest;
import com.cyvaro.common.shared.service.action.CreateRelatedCaseResponse;
import com.cyvaro.common.shared.service.action.GetMemberCasesRequest;
import com.cyvaro.common.shared.service.action.GetMemberCasesResponse;
import com.cyvaro.common.shared.service.action.RemoveRelatedCaseRequest;
import com.cyvaro.common.shared.service.action.RemoveRelatedCaseResponse;
import com.cyvaro.memberchart.client.event.CaseRecordSelectedEvent;
import com.cyvaro.memberchart.client.event.CaseSavedEvent;
import com.cyvaro.memberchart.client.event.CaseSavedHandler;
import com.mckesson.mhs.cmp.dto.shared.cases.RelatedCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;
import java.util.List;

public class CasesTabPresenter
		extends AbstractPresenter<CasesTabView, GetMemberCasesResponse>
		implements CaseSavedHandler {

	public static final String		ID_PREFIX		= "cases";
	private final String			memberId;
	/**
	 * Callbacks waiting on the request in flight. The first entry is the caller that started it.
	 * Resets replace the list rather than clear it, so an in-flight reply can tell it has gone
	 * stale.
	 */
	private ArrayList<ResponseCallback<GetMemberCasesResponse>>					loadModelQueue	= new ArrayList<>();

	public CasesTabPresenter( EventBus eventBus, DataSourceFactory dataSourceFactory, CasesTabView view, String memberId ) {
		super( eventBus, view, null/*model*/, dataSourceFactory );

		this.memberId = memberId;

		// The presenter and access flag are set before layout, so the view has both when it builds
		// itself.
		view.setPresenter(this);
		view.setAllowViewAccessForCases(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASEVW));

		HandlerRegistrationManager handlerRegistrationManager = HandlerRegistrationManager.getInstance();
		// The handler is registered under this member's id, so its lifetime is managed with that
		// member's other registrations.
		handlerRegistrationManager.addRegistration( this.getMemberId(), getEventBus().addHandler( CaseSavedEvent.getType(), this ) );

		view.layout();
	}

	@Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}

	@Override
	public void renderView() {
		getView().render();
	}

	/**
	 * @return the memberId
	 */
	public String getMemberId() {
		return this.memberId;
	}

	@Override
	public void onCaseSaved( CaseSavedEvent event ) {
		// Saves for other members are ignored, since each member's tab has its own presenter
		// instance.
		if ( event.getCaseDTO().getMemberId().equals( this.getMemberId() ) ) {
			setModel(null);
			loadModelQueue = new ArrayList<>();
			// A hidden tab is not refreshed now; its next load finds a null model and requests
			// fresh data.
			if (getView().isVisible()) {
				getView().refresh();
			}
		}
	}

	public void loadRelatedCases( final ResponseCallback<List<RelatedCaseSearchResultDTO>> callback ) {
		loadModel( new ResponseCallback<GetMemberCasesResponse>() {

			@Override
			public void onSuccess( GetMemberCasesResponse response ) {
				callback.onSuccess( response.getRelatedCases() );
			}

			@Override
			public void onError() {
				callback.onError();
			}
		} );
	}

	public void loadCases( final ResponseCallback<ArrayList<MemberSummaryCaseDTO>> callback ) {
		loadModel( new ResponseCallback<GetMemberCasesResponse>() {

			@Override
			public void onSuccess( GetMemberCasesResponse response ) {
				callback.onSuccess( response.getCases() );
			}

			@Override
			public void onError() {
				callback.onError();
			}
		} );
	}

	private void loadModel( final ResponseCallback<GetMemberCasesResponse> callback ) {
		// A null model means no data is cached yet, or a reset has dropped it.
		if ( this.getModel() == null ) {
			// An empty queue means no request is in flight. For example, if loadCases and then
			// loadRelatedCases run before a reply, only the first sends a request and both are
			// answered by it.
			if ( this.loadModelQueue.isEmpty() ) {
				this.loadModelQueue.add( callback ); // first one, parent
				// The reply is tied to this exact list, so a reset that swaps in a new list leaves
				// this request answering only its own callers.
				final ArrayList<ResponseCallback<GetMemberCasesResponse>> queue = this.loadModelQueue;
				GetMemberCasesRequest request = new GetMemberCasesRequest( this.getMemberId() );
				BusinessServiceFactory.getUseCaseService().execute( request,
						Callbacks.createRetriableCallback( BusinessServiceType.USECASE, request, new ResponseCallback<GetMemberCasesResponse>() {

					@Override
					public void onSuccess( GetMemberCasesResponse response ) {
						// A response to a request that a change has since dropped is not cached.
						if ( queue == loadModelQueue ) {
							setModel( response );
						}
						// Callers queued before a reset still get this reply, even when it is not
						// cached.
						for ( ResponseCallback<GetMemberCasesResponse> callbackInQueue : queue ) {
							callbackInQueue.onSuccess( response );
						}
						// Clearing empties the live queue, so a later null-model load starts a new
						// request instead of waiting forever.
						queue.clear();
					}

					@Override
					public void onError() {
						// On failure the model stays null, so the next load retries with a new
						// request.
						for ( ResponseCallback<GetMemberCasesResponse> callbackInQueue : queue ) {
							callbackInQueue.onError();
						}
						queue.clear();
					}
				} ) );
			} else {
				this.loadModelQueue.add( callback );
			}
		} else {
			// A cached model is delivered at once, inside this call.
			callback.onSuccess( this.getModel() );
		}
	}

	public void onSelectCaseRecord( int caseSeq ) {
		CaseRecordSelectedEvent.fire( this.getEventBus(), this.getMemberId(), caseSeq );
	}

	public void onShowActiveCasesOnly() {
		this.getView().showOpenCasesOnly();
	}

	public void onShowCompletedCasesOnly() {
		this.getView().showClosedCasesOnly();
	}

	public void onShowAllCases() {
		this.getView().showAllCases();
	}

	/**
	 * Unlike onCaseSaved, this refreshes even when the view is not visible.
	 */
	public void onRelatedCasesChanged() {
		this.setModel( null );
		this.loadModelQueue = new ArrayList<>();
		this.getView().refresh();
	}

	public void removeRelatedCase( String memberId, int caseSeq ) {
		RelatedCaseDTO relatedCaseDTO = new RelatedCaseDTO();
		// The tab's own member owns the link, and the memberId argument names the related member
		// whose case is linked.
		relatedCaseDTO.setMemberId( this.getMemberId() );
		relatedCaseDTO.setRelatedMemberId( memberId );
		relatedCaseDTO.setRelatedCaseSeq( caseSeq );

		RemoveRelatedCaseRequest request = new RemoveRelatedCaseRequest( relatedCaseDTO );
		BusinessServiceFactory.getUseCaseService().execute( request,
				Callbacks.<RemoveRelatedCaseRequest, RemoveRelatedCaseResponse>createCallbackNotifyOnError(
						request, new ResponseCallback<RemoveRelatedCaseResponse>() {

							@Override
							public void onSuccess(RemoveRelatedCaseResponse response) {
								CasesTabPresenter.this.onRelatedCasesChanged();
							}

							@Override
							public void onError() {
								//IGNORE THIS ERROR. THE POPUP IS ENOUGH
								return;
							}
							} ) );
	}

	public void createRelatedCase( String memberId, int caseSeq ) {
		RelatedCaseDTO relatedCaseDTO = new RelatedCaseDTO();
		relatedCaseDTO.setMemberId( this.getMemberId() );
		relatedCaseDTO.setRelatedMemberId( memberId );
		relatedCaseDTO.setRelatedCaseSeq( caseSeq );

		CreateRelatedCaseRequest request = new CreateRelatedCaseRequest( relatedCaseDTO );
		BusinessServiceFactory.getUseCaseService().execute( request,
				Callbacks.<CreateRelatedCaseRequest, CreateRelatedCaseResponse>createCallbackNotifyOnError(
						request, new ResponseCallback<CreateRelatedCaseResponse>() {

							@Override
							public void onSuccess(CreateRelatedCaseResponse response) {
								CasesTabPresenter.this.onRelatedCasesChanged();
							}

							@Override
							public void onError() {
								//IGNORE THIS ERROR. THE POPUP IS ENOUGH
								return;
							}
							} ) );

	}
}
