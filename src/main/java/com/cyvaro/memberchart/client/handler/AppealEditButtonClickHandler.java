/*
 * Switches an appeal view into edit mode after fetching a fresh, locked copy of the appeal from
 * the appeal business service. The request is keyed by the member, appeal and event sequence of
 * the presenter's current model and asks the service to create a lock. On success, a record locked
 * by another user produces a dialog naming the lock owner and leaves the view unchanged; otherwise
 * the fresh appeal replaces the presenter model, repopulates the view, and the view enters edit
 * mode. On failure the base callback handles the error and, if it allows, retries the same request
 * with a terminology-adjusted message.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetAppealRequest;
import com.cyvaro.common.shared.service.action.GetAppealResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.AppealPresenter;
import com.cyvaro.memberchart.client.mvp.AppealView;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class AppealEditButtonClickHandler implements ClickHandler
{
    private AppealView _view;
    private AppealPresenter _presenter;
    
    public AppealEditButtonClickHandler(AppealView view, AppealPresenter presenter)
    {
        _view = view;
        _presenter = presenter;
    }
    
    public void onClick(ClickEvent event)
    {
        AppealDTO appeal = _presenter.getModel();
        // The request identifier is the same string that getAsyncClass returns below.
        final GetAppealRequest request = new GetAppealRequest("com.cyvaro.common.client.mvp.handlers.AppealEditButtonClickHandler.GetAppealForEdit");
        request.setMemberId(appeal.getMemberId());
        request.setAppealSeq(appeal.getAppealSeq());
        request.setEventSeq(appeal.getEventSeq());
        // Lock the record for editing.
        request.setCreateLock(true);

        BusinessServiceFactory.getAppealBusinessService().execute(request,
                new BaseAsyncCallback<GetAppealResponse>(new SimpleAsyncCallbackWatcherImpl(),
                        true,
                        false,
                        BusinessServiceType.APPEAL)
                {
                    @Override
                    public String getHumanDescription()
                    {
                        return "Get Appeal For Editing";
                    }

                    @Override
                    public String getAsyncClass()
                    {
                        return "com.cyvaro.common.client.mvp.handlers.AppealEditButtonClickHandler.GetAppealForEdit";
                    }

                    @Override
                    public void onFailure(Throwable caught)
                    {
                        // The base class handles the failure first; canRetry then decides whether
                        // onRetry resends the same request with this callback.
                        super.onFailure(caught);
                        if (super.canRetry())
                        {
                            super.onRetry(caught, request, this,
                                    TerminologyHelper.adjustForTerminology("Could not get Appeal for editing : ")
                                            + caught.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(GetAppealResponse result)
                    {
                        super.onSuccess(result);
                        AppealDTO appealDTO = result.getAppeal();
                        // If record is locked by another user, complain and return
                        if (appealDTO != null && appealDTO.isLockedByAnotherUser(((UserProfileDTO) CacheManager.getInstance().get("userProfile")).getUserId()))
                        {
                            SC.say(TerminologyHelper.adjustForTerminology("Appeal Locked"), 
                                    appealDTO.getLockOwner().getFullName() + TerminologyHelper.adjustForTerminology(" currently has this appeal locked and it cannot be edited at this time."));
                            return;
                        }
                        if (appealDTO != null)
                        {
                            _presenter.setModel(appealDTO);
                            _view.populateFromModel(appealDTO);
                        }
                        // Runs even when the response has no appeal, leaving the view in edit mode
                        // with its existing data.
                        _view.setEditMode(ViewModeType.EDIT);
                    }

                });
    }

}
