/*
 * Turns a click on the edit button into a request for a locked copy of the current admission
 * event. It sends the member id and event sequence from the presenter's model to the event
 * business service with lock creation set, then handles the reply asynchronously. If the returned
 * event is locked by another user, checked against the presenter's id, it tells the user who holds
 * the lock and changes nothing. Otherwise it loads any returned event into the presenter and view,
 * switches the view to edit mode, and disables the target LOS fields when an LOS admission
 * diagnosis is set.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.GetAdmissionEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * The Class AdmissionEventEditButtonClickHandler.
 * 
 */
public class AdmissionEventEditButtonClickHandler implements ClickHandler {

	/** The view. */
	private final AdmissionEventView view;

	/** The presenter. */
	private AdmissionEventPresenter presenter;

	/**
	 * Instantiates a new admission event edit button click handler.
	 * 
	 * @param view
	 *            the view
	 * @param presenter
	 *            the presenter
	 */
	public AdmissionEventEditButtonClickHandler(AdmissionEventView view,
			AdmissionEventPresenter presenter) {
		this.view = view;
		this.presenter = presenter;
	}

	/** {@inheritDoc} */
	public void onClick(ClickEvent event) {
		// The current model supplies only the keys for the request; on success it is replaced by
		// the copy returned from the service.
		final AdmissionEventDTO admissionEvent = presenter.getModel();

		// The string given here matches the one getAsyncClass returns below.
		GetAdmissionEventRequest request = new GetAdmissionEventRequest(
				"com.cyvaro.common.client.mvp.handlers.AdmissionEventEditButtonClickHandler.GetAdmissionEventForEdit");
		request.setMemberId(admissionEvent.getMemberId());
		request.setEventSeq(admissionEvent.getEventSeq());
		// Asking for a lock is what makes this an edit fetch. The lock owner on the returned event
		// is then checked in onSuccess.
		request.setCreateLock(true);

		// The call returns at once, and the work continues in onFailure or onSuccess of this
		// callback.
		BusinessServiceFactory.getEventBusinessService().execute(request,
				new BaseAsyncCallback<GetAdmissionEventResponse>(
						new SimpleAsyncCallbackWatcherImpl(), true, false,
						BusinessServiceType.EVENT) {

					/** {@inheritDoc} */
					@Override
					public String getHumanDescription() {
						return "Get Admission Event For Editing";
					}

					/** {@inheritDoc} */
					@Override
					public String getAsyncClass() {
						return "com.cyvaro.common.client.mvp.handlers.AdmissionEventEditButtonClickHandler.GetAdmissionEventForEdit";
					}

					/** {@inheritDoc} */
					@Override
					public void onFailure(Throwable caught) {
						// The base handling runs first. A retry is offered only when the base
						// class allows one, and it resends the same request with this callback and
						// a terminology-adjusted message that ends with the failure's own message.
						super.onFailure(caught);

						if (super.canRetry()) {
							super.onRetry(
									caught,
									request,
									this,
									TerminologyHelper
											.adjustForTerminology("Could not get for editing Admission Event: ")
											+ caught.getMessage());
						}
					}

					/** {@inheritDoc} */
					@Override
					public void onSuccess(GetAdmissionEventResponse result) {
						super.onSuccess(result);

						AdmissionEventDTO admissionEvent = result
								.getAdmissionEvent();

						// The presenter's id is a string and goes through Integer.parseInt before
						// the lock check, so a non-numeric id throws NumberFormatException here.
						if (admissionEvent != null && admissionEvent
								.isLockedByAnotherUser(Integer
										.parseInt(AdmissionEventEditButtonClickHandler.this.presenter
												.getCcmsId()))) {
							SC.say(TerminologyHelper
									.adjustForTerminology("Event Locked"),
									admissionEvent.getLockOwner().getFullName()
											+ TerminologyHelper
													.adjustForTerminology(" currently has this event locked and it cannot be edited at this time."));

							// Returning here leaves the model, the view and its mode unchanged.
							return;
						}

						// With a null event the model keeps what was loaded before the click, and
						// the mode switch below happens either way.
						if (admissionEvent != null) {
							AdmissionEventEditButtonClickHandler.this.presenter
									.setModel(admissionEvent);
							AdmissionEventEditButtonClickHandler.this.presenter
									.loadModelToView();
						}

						AdmissionEventEditButtonClickHandler.this.view
								.setViewMode(ViewModeType.EDIT);

						// This runs after setViewMode, so the target LOS fields on both tabs and
						// the target discharge date item end up disabled whatever state the mode
						// switch left them in.
						if (AdmissionEventEditButtonClickHandler.this.presenter
								.getLosAdmissionDiagnosis() != null) {
							AdmissionEventEditButtonClickHandler.this.view.disableTargetLos();
							AdmissionEventEditButtonClickHandler.this.view.disableDischargeTabTargetLos();
		                    AdmissionEventEditButtonClickHandler.this.view.getTargetDischargeDateItem().disable();
						}
					}
				});
	}
}
