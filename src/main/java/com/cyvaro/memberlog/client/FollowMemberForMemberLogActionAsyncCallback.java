package com.cyvaro.memberlog.client;

import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.FollowMemberActionResponse;

/**
 * This AsyncCallback is used to respond to the success or failed completion of the follow member action request that has
 * been sent to the business service layer.
 */
public final class FollowMemberForMemberLogActionAsyncCallback extends BaseAsyncCallback<FollowMemberActionResponse> {

    private MemberLogView       _view;
    private MemberLogPresenter  _presenter;

    public FollowMemberForMemberLogActionAsyncCallback( final MemberLogView view, final MemberLogPresenter presenter ) {
        this._view = view;
        this._presenter = presenter;
    }

    /**
     * {@inheritDoc}
     * 
     * This implementation logs the failure and fires a save failure event.
     */
    @Override
    public void onFailure( final Throwable caught ) {
        super.onFailure( caught );
        GwtLogger.debug( "Follow Member Action failed: " + caught.getMessage() );
        // Needs the presenter for its event bus; a null presenter throws here.
        SaveFailureEvent.fire( _presenter.getEventBus(), _view );
    }

    @Override
    public void onSuccess( final FollowMemberActionResponse result ) {
        super.onSuccess( result );
        // The log is reloaded so the new member appears; the remove button is disabled since no
        // row is selected after the reload.
        _view.refreshMemberLog();
        this._view.disableMemberLogRemoveMemberButton();
    }

    @Override
    public String getHumanDescription() {
        return "Follow Member";
    }
}
