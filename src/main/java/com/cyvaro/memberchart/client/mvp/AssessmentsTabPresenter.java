/*
 * Runs a member's assessments tab: it keeps one GetMemberAssessmentsResponse as its cached model
 * and serves both the assessment summaries and the historical interviews from it. An
 * AssessmentUpdatedEvent for the same member clears that cache and refreshes the view, so the next
 * load fetches again. Continue and view actions become AssessmentRecordSelectedEvent on the event
 * bus. Print actions first fetch a URL key from the assessment business service and then open a
 * browser window on the iccc assessment page. The constructor wires the view, reads cached profile
 * and config settings, and registers the update handler.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.data.MemberAssessmentRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.AssessmentContentTypeSettingsUtil;
import com.cyvaro.common.shared.service.action.GetAssessmentUrlKeyRequest;
import com.cyvaro.common.shared.service.action.GetAssessmentUrlKeyResponse;
import com.cyvaro.common.shared.service.action.GetMemberAssessmentsRequest;
import com.cyvaro.common.shared.service.action.GetMemberAssessmentsResponse;
import com.cyvaro.memberchart.client.datasource.MemberHistoricalAssessmentRecord;
import com.cyvaro.memberchart.client.event.AssessmentRecordSelectedEvent;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedEvent;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedHandler;
import com.cyvaro.memberchart.client.type.AssessmentMode;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the presenter for the assessments tab view.
 */
public class AssessmentsTabPresenter extends AbstractPresenter<AssessmentsTabView, GetMemberAssessmentsResponse> implements AssessmentUpdatedHandler {
	
	public static final String ID_PREFIX = "assessments";

	private String memberId;
	private UserProfileDTO userProfile = null;
	private int historicalInterviewCount;
	private boolean renderReadOnly = false;
	
	/**
	 * Holds the callbacks waiting on the single outstanding assessments request; a non-empty queue
	 * means a request is in flight. It is emptied after either success or error.
	 */
	private ArrayList<Callbacks.ResponseCallback<GetMemberAssessmentsResponse>> loadModelCallbackQueue = new ArrayList<Callbacks.ResponseCallback<GetMemberAssessmentsResponse>>();

	/**
	 * Starts as IC3 and is replaced in the constructor by the value derived from cached config
	 * settings; it is sent with every assessments request.
	 */
	private AssessmentContentType assessmentContentType = AssessmentContentType.IC3;

	/**
	 * The constructor for <code>AssessmentsTabPresenter</code>.
	 * @param eventBus The event bus.
	 * @param dataSourceFactory The data source factory.
	 * @param view The view for which this presenter should handle events.
	 * @param memberId The member identifier.
	 * @param totalInterviews The number of historical interviews.
	 * @param renderReadOnly Whether the tab is rendered read only.
	 */
	public AssessmentsTabPresenter(EventBus eventBus, DataSourceFactory dataSourceFactory, AssessmentsTabView view,
										String memberId, int totalInterviews, Boolean renderReadOnly) {
		
		// No initial model is passed, so getModel() starts as null and the first loadModel call
		// goes to the service.
		super(eventBus, view, null, dataSourceFactory);
		
		this.memberId = memberId;
		userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
		this.historicalInterviewCount = totalInterviews;
		// The Boolean argument is unboxed into a primitive here, so callers must not pass null.
		this.renderReadOnly = renderReadOnly;

		HandlerRegistrationManager handlerRegistrationManager = HandlerRegistrationManager.getInstance();

		
		// The handler registration is filed in the shared registration manager under this member
		// id rather than being kept by the presenter.
		handlerRegistrationManager.addRegistration(this.memberId,
				getEventBus().addHandler(AssessmentUpdatedEvent.getType(), this));

		
		view.setPresenter(this);
		view.layout();

		ConfigSettingsDTO configDto = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		// The content type chosen here is what getAssessmentContentType() returns and what
		// GetMemberAssessmentsRequest is built with.
		assessmentContentType = AssessmentContentTypeSettingsUtil.getAssessmentContentType(configDto);
	}

	/**
	 * @param record
	 */
	public void onPrintAssessmentRecord(MemberAssessmentRecord record)
	{

		GetAssessmentUrlKeyRequest request = new GetAssessmentUrlKeyRequest(getClass().getSimpleName());
		request.setHumanDescription("Print Assessment");
		request.setMemberId(record.getMemberID());
		// The interview sequence is sent unchanged as the assessment id, unlike
		// onPrintInterviewRecord, which negates it.
		request.setAssessmentId(record.getInterviewSeq());

		BusinessServiceFactory.getAssessmentBusinessService().execute(request,
			Callbacks.createRetriableCallback(BusinessServiceType.ASSESSMENT, request, new Callbacks.ResponseCallback<GetAssessmentUrlKeyResponse>() {

				@Override
				public void onSuccess(GetAssessmentUrlKeyResponse response) {

					openAssessmentWindow(response.getKey());
				} // onSuccess(...)

				// The error path does nothing, so a failed key lookup opens no window and shows no
				// message.
				@Override
				public void onError() {
				} // onError()
			})
		);

	}
	
	/**
	 * This method is called to open the assessment window.
	 * @param key The assessment URL key.
	 */
	public void openAssessmentWindow(String key) {
		final int PRINT_MODE = 5;  // Printup Member Assessment
		
		// The URL is built relative to the host page base; with base B/ and key K it becomes
		// B/./iccc/assessment?mode=5&key=K.
		String url = GWT.getHostPageBaseURL() + "./iccc/assessment" +
				"?mode=" + PRINT_MODE +
				"&key=" + key;
		
		// Using the window name assessment means later prints load into the same named browser
		// window instead of opening new ones.
		Window.open(url, "assessment", "");
	}
	
	 /**
     * Used by the base class to ensure the component has a valid automation id
     * generated for it
     */
    @Override
    public String getAutomationIdPrefix() {
        return ID_PREFIX;
    }

	@Override
	public void renderView()
	{
		getView().render();
	}	
	
	@Override
	public void onAssessmentUpdated(AssessmentUpdatedEvent event) 
	{
		// Only updates for this presenter's member matter; nulling the model forces the next
		// loadModel call to request fresh data.
		if(getMemberId().equals(event.getMemberId()))
		{
			setModel(null);
			getView().refresh();
		}
	}

	/**
	 * @param record
	 */
	public void onContinueAssessmentRecord(MemberAssessmentRecord record)
	{

		// Only records whose status is Pending, in any letter case, are continued; other records
		// are ignored without feedback.
		if("Pending".equalsIgnoreCase(record.getAssessmentStatus()))
		{
			// valueOf throws IllegalArgumentException if the record's content type string is not
			// the exact name of an AssessmentContentType constant.
			AssessmentRecordSelectedEvent.fire(getEventBus(), getMemberId(), record.getInterviewSeq(), record.getAssessmentName(), 
					AssessmentContentType.valueOf(record.getAssessmentContentTypeAsString()), record.getAssessmentDate(), record.getApAssessmentType(),
					AssessmentMode.CONTINUE_PENDING_ASSESSMENT_MODE);
		}

	}
	
	/**
	 * @param record
	 */
	public void onViewAssessmentRecord(MemberAssessmentRecord record)
	{
		AssessmentMode operationMode = AssessmentMode.VIEW_MODE;

        // Any record opens in VIEW_MODE, whatever its status.
        AssessmentRecordSelectedEvent.fire(getEventBus(), getMemberId(), record.getInterviewSeq(), record.getAssessmentName(), 
				AssessmentContentType.valueOf(record.getAssessmentContentTypeAsString()), record.getAssessmentDate(), record.getApAssessmentType(), operationMode); 
	}


	/**
	 * event that fires when user clicks aph interview
	 * @param record
	 */
	public void onPrintInterviewRecord(MemberHistoricalAssessmentRecord record) {

		GetAssessmentUrlKeyRequest request = new GetAssessmentUrlKeyRequest(getClass().getSimpleName());
		request.setHumanDescription("Print Historical Assessment");
		request.setMemberId(record.getMemberID());
		// Historical interviews go to the service with the sequence negated, so interview 42 is
		// requested as assessment id -42.
		request.setAssessmentId(-record.getInterviewSeq());  // Note negation

		BusinessServiceFactory.getAssessmentBusinessService().execute(request, 
				Callbacks.createRetriableCallback(BusinessServiceType.ASSESSMENT, request, new Callbacks.ResponseCallback<GetAssessmentUrlKeyResponse>() {

			@Override
			public void onSuccess(GetAssessmentUrlKeyResponse response) {

				openInterviewWindow(response.getKey());
			} // onSuccess(...)

			@Override
			public void onError() {
			} // onError()
		}));		

	}

	/**
	 * @param key
	 */
	private void openInterviewWindow(String key) {

		// This mode is the same value, 5, that assessment printing uses; only the window name
		// differs.
		final int PRINT_HISTORICAL_INTERVIEW_MODE = 5;  

		String url = GWT.getHostPageBaseURL() + "./iccc/assessment" +
				"?mode=" + PRINT_HISTORICAL_INTERVIEW_MODE +							// Print up APH Historical Interviews
				"&key=" + key;

		// The window name interview keeps interview prints in a separate named window from
		// assessment prints.
		Window.open(url, "interview", "");
	}

	/**
	 * @return memberId
	 */
	public String getMemberId()
	{
		return memberId;
	}
	
	/**
	 * @return
	 */
	public int getHistoricalInterviewCount()
	{
		return historicalInterviewCount;
	}
	
	public AssessmentContentType getAssessmentContentType(){
		return assessmentContentType;
	}
	
	/**
	 * @param callback
	 */
	public void loadAssessments(final Callbacks.ResponseCallback<List<MemberAssessmentSummaryDTO>> callback)
	{
		// Unwraps the shared response to its assessments list; even with a null callback, the call
		// still starts or joins the load.
		loadModel(new Callbacks.ResponseCallback<GetMemberAssessmentsResponse>() {
			@Override
			public void onSuccess(GetMemberAssessmentsResponse response) {
				if(callback != null) {
					callback.onSuccess(response.getAssessments());
				}
			}
			@Override
			public void onError() {
				if(callback != null) {
					callback.onError();
				}
			}
		});
	}
	
	
	/**
	 * A cached model is returned synchronously. Otherwise the first caller is queued and starts
	 * the request, and later callers only join the queue. Null callbacks are queued but skipped
	 * when the queue is drained.
	 */
	private void loadModel(final Callbacks.ResponseCallback<GetMemberAssessmentsResponse> callback) {
		
		if(getModel() == null) {
			
			// Only the first caller starts the request; later callers wait in the queue
			if(this.loadModelCallbackQueue.isEmpty()) {

				this.loadModelCallbackQueue.add(callback);
				
				GetMemberAssessmentsRequest request = new 
						GetMemberAssessmentsRequest(getMemberId(), getAssessmentContentType());
				
				// Interviews are requested only when the constructor was given a positive count,
				// for example 3 but not 0.
				request.setWantInterviews(historicalInterviewCount > 0);
				
				BusinessServiceFactory.getUseCaseService().execute(request,
						Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request,
								new Callbacks.ResponseCallback<GetMemberAssessmentsResponse>() {
									
							@Override
							public void onSuccess(GetMemberAssessmentsResponse response) {
								
								// The model is stored before draining, so a queued callback that
								// calls loadModel again gets the cached model at once instead of
								// joining the queue being iterated.
								setModel(response);
								
								for(Callbacks.ResponseCallback<GetMemberAssessmentsResponse> callbackInQueue : loadModelCallbackQueue) {
									if(callbackInQueue != null) {
										callbackInQueue.onSuccess(response);
									}
								} // for
								
								// Clearing the queue marks that no request is in flight, so a
								// later load with a null model starts a new request.
								loadModelCallbackQueue.clear();
			
							}
			
							@Override
							public void onError() {
								
								for(Callbacks.ResponseCallback<GetMemberAssessmentsResponse> callbackInQueue : loadModelCallbackQueue) {
									if(callbackInQueue != null) {
										callbackInQueue.onError();
									}
								} // for
								
								// On error the model stays null, so the next load call tries the
								// service again.
								loadModelCallbackQueue.clear();
							}
			
						}));
			} // if
			else {
		
				// Joining the queue avoids a second concurrent request for the same member.
				loadModelCallbackQueue.add(callback);
			}
	
		} // if
		else {
			if(callback != null) {
				callback.onSuccess(getModel());
			}
		}

	}

	/**
	 * @param callback
	 */
	public void loadInterviews(final Callbacks.ResponseCallback<List<InterviewSearchResultDTO>> callback) {
		
		// Uses the same cached response as loadAssessments, so one round trip fills both lists.
		loadModel(new Callbacks.ResponseCallback<GetMemberAssessmentsResponse>() {
			
			@Override
			public void onSuccess(GetMemberAssessmentsResponse response) {
				if(callback != null) {
					callback.onSuccess(response.getInterviews());
				}
			}
			
			@Override
			public void onError() {
				if(callback != null) {
					callback.onError();
				}
			}
		});
	}

	/**
	 * Set only in the constructor and never changed afterwards.
	 */
	public boolean renderReadOnly() {
		return renderReadOnly;
	}
	
}
