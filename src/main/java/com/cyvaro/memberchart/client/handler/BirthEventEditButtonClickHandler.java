/*
 * Switches a birth event into edit mode after fetching it again. The click sends a request with
 * the model's member id and event sequence and createLock set. On success, if another user holds
 * the event's lock, a message names the lock owner and the view stays as it is. Otherwise the
 * fetched event, when present, replaces the model and is loaded into the view, and the view is set
 * to edit mode. Failures go through the base callback, which may retry with the same request.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetBirthEventRequest;
import com.cyvaro.common.shared.service.action.GetBirthEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class BirthEventEditButtonClickHandler implements ClickHandler {

    private final BirthEventView _view;
    private BirthEventPresenter _presenter;

    public BirthEventEditButtonClickHandler(final BirthEventView view, final BirthEventPresenter presenter) {
        this._view = view;
        this._presenter = presenter;
    }

    public void onClick(ClickEvent event) {
        final BirthEventDTO birthEvent = _presenter.getModel();

        final GetBirthEventRequest request = new GetBirthEventRequest("com.cyvaro.common.client.mvp.handlers.BirhtEventEditButtonClickHandler.GetBirthEventForEdit");
        request.setMemberId(birthEvent.getMemberId());
        request.setEventSeq(birthEvent.getEventSeq());
        // The request asks for a lock to be created along with the fetch; the lock owner on the
        // returned event is what onSuccess checks.
        request.setCreateLock(true);

        BusinessServiceFactory.getEventBusinessService().execute(request, new BaseAsyncCallback<GetBirthEventResponse>(new SimpleAsyncCallbackWatcherImpl(), true, false, BusinessServiceType.EVENT) {

            public String getHumanDescription() {
                return "Get Birth Event For Editing";
            }

            public String getAsyncClass() {
                return "com.cyvaro.common.client.mvp.handlers.BirthEventEditButtonClickHandler.GetBirthEventForEdit";
            }

            // The base handling runs first, and a retry happens only when it reports one is
            // allowed. The retry reuses this request and callback, with a message that ends in the
            // failure text.
            public void onFailure(Throwable caught) {
                super.onFailure(caught);
                if (super.canRetry()) {
                    super.onRetry(caught, request, this, TerminologyHelper.adjustForTerminology("Could not get Birth Event for editing: ") + caught.getMessage());
                }
            }

            public void onSuccess(GetBirthEventResponse result) {
                // The base handling runs on every successful reply, including replies where
                // editing is then refused.
                super.onSuccess(result);

                BirthEventDTO birthEvent = result.getBirthEvent();

                // if the birth event is locked, check the lock owner.  If it is not the current user
                // display a message and do not allow editing.

                UserProfileDTO userProfile = (UserProfileDTO)CacheManager.getInstance().get("userProfile");

                // A cached user profile is required at reply time, because the lock check needs
                // its user id.
                if (birthEvent != null && birthEvent.isLockedByAnotherUser(userProfile.getUserId())){

                    SC.say(TerminologyHelper.adjustForTerminology("Event Locked"), birthEvent.getLockOwner().getFullName() + TerminologyHelper.adjustForTerminology(" currently has this event locked and it cannot be edited at this time."));
                    return;
                }

                if (birthEvent != null) {
                    _presenter.setModel(birthEvent);
                    _presenter.loadModelToView();
                }

                // Edit mode is set even when the reply holds no event, leaving the current model
                // in the view.
                _view.setViewMode(ViewModeType.EDIT);
            }
        });
    }
}
