/*
 * Handles the click that saves a new medication reconciliation for the current member. It reads
 * the member id from the presenter and the comment text from the panel, and if the id is known
 * sends a create request, stamped with the current client time, to the member business service.
 * The text is cleared and the window hidden right after the request is sent, before any response
 * arrives. When the id is null only an error message is shown, and the panel and window are left
 * as they are.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.CreateMemberMedReconciliationRequest;
import com.cyvaro.memberchart.client.callback.CreateMemberMedReconciliationAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberMedicationPresenter;
import com.cyvaro.memberchart.client.mvp.MemberMedicationView;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

import java.util.Date;

/**
 * ClickHandler for MemberMedicationView addMemberMedReconciliationButton.
 */
public class AddMemberMedReconcClickHandler implements ClickHandler {

    private Window _window;
    private MemberMedicationPresenter _presenter;
    private MemberMedicationView _view;
    private TextAreaWithCounterPanel _textPanel;

    /**
     * Constructor.
     *
     * @param window    the window containing the new reconciliation form
     * @param presenter the presenter
     * @param view      the view
     * @param textPanel the text editor panel
     */
    public AddMemberMedReconcClickHandler(Window window,
                                          MemberMedicationPresenter presenter, MemberMedicationView view,
                                          TextAreaWithCounterPanel textPanel) {
        this._window = window;
        this._presenter = presenter;
        this._view = view;
        this._textPanel = textPanel;
    }

    /**
     * @see `ClickHandler.onClick(...)`.
     */
    public void onClick(ClickEvent event) {

        String memberId = _presenter.getMemberId();
        String comments = _textPanel.getValue();

        if (memberId == null) {
            _presenter.getView().say("Error", "Member ID is not known");
        } else {
            CreateMemberMedReconciliationRequest request =
                    new CreateMemberMedReconciliationRequest(CreateMemberMedReconciliationAsyncCallback.class.getName());
            request.setMemberId(memberId);
            // The reconciliation time is the client's clock at the moment of the click, sent as a
            // formatted string rather than a Date.
            request.setReconciledDateTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date()));
            request.setReconciliationComment(comments);
            // Besides the presenter, view and request, the callback gets two boolean flags and the
            // MEMBER service type.
            BusinessServiceFactory.getMemberBusinessService().execute(
                    request,
                    new CreateMemberMedReconciliationAsyncCallback(_presenter, _view, request, true, false,
                            BusinessServiceType.MEMBER));

            _textPanel.clear();
            _window.hide();
        }
    }
}
