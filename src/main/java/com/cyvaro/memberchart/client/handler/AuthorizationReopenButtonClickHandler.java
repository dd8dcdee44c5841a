/*
 * Guards reopening an event on click. The presenter's member coverage check runs first, then the
 * event reopen configuration check. Only when both return null is a confirmation dialog shown, and
 * its callback carries the stored member id and event sequence. Each failure is shown through the
 * view under its own title, and the configuration check is skipped when coverage fails.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.mvp.widget.ConfirmationDialog;
import com.cyvaro.memberchart.client.callback.ConfirmReopenEventCallback;
import com.cyvaro.memberchart.client.core.EventPresenter;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class AuthorizationReopenButtonClickHandler implements ClickHandler {

    private final EventView _view;
    private final EventPresenter _presenter;
    private final String _memberId;
    private final Integer _eventSeq;

    public AuthorizationReopenButtonClickHandler(EventView view, EventPresenter presenter, String memberId, Integer eventSeq) {
        this._view = view;
        this._presenter = presenter;
        this._memberId = memberId;
        this._eventSeq = eventSeq;
    }

    @Override
    public void onClick(ClickEvent event) {
        // A null return means coverage allows reopening; any non-null string is the message shown
        // to the user.
        String memberCoverageErrorMessage = _presenter.validateMemberCoverageForReopen();

        if (memberCoverageErrorMessage == null) {
            String configErrorMessage = EventConfigHelper.checkEventReopenConfigurationSetting();
            if (configErrorMessage == null) {
                ConfirmationDialog.confirm("Reopen Event Confirmation", "Do you want to reopen the Event?", new ConfirmReopenEventCallback(_presenter, _memberId, _eventSeq));
            } else {
                _view.say("Configuration Issue", configErrorMessage);
            }
        } else {
            _view.say("Validation Issue", memberCoverageErrorMessage);
        }
    }

}
