/*
 * Asks for confirmation when the appeal's event management status is changed to a status that
 * means closed. onChanged ignores null values and opens the shared close-event window only for
 * closing statuses, with its title, checkbox title and message set for an appeal. The constructor
 * resets that window and wires its Cancel and Continue buttons: Cancel restores the status stored
 * in the presenter's model, and Continue re-checks the field's current value and closes the
 * appeal. Both buttons reset the window afterwards.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.memberchart.client.mvp.AppealPresenter;
import com.cyvaro.memberchart.client.mvp.AppealView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class AppealManagementStatusChangeHandler implements ChangedHandler
{
    private final AppealPresenter _presenter;

    private final AppealView _view;

    public AppealManagementStatusChangeHandler(AppealPresenter presenter)
    {
        _presenter = presenter;
        _view = presenter.getView();

        _view.resetCloseEventWindow();

        // Connect Window Cancel button with AppealManagementStatusChangeHandler
        _view.addCloseWindowCancelButtonClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                cancelChange();
                _view.resetCloseEventWindow();
            }
        });

        // Connect Window Continue button with AppealManagementStatusChangeHandler
        _view.addCloseWindowContinueButtonClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                proceedWithChange();
                _view.resetCloseEventWindow();
            }
        });
    }

    /**
     * Undoes the pending change by putting the model's saved status back into the status field.
     */
    public void cancelChange()
    {
        _view.getEventManagementStatus().setValue(_presenter.getModel().getEventMgmtStatus());
    }

    public void proceedWithChange()
    {
        // Reads the field again, so the appeal closes only if the field still holds a closing
        // status when Continue is pressed.
        if (ValueHelper.eventManagementStatusIndicatesClosed((String) _view.getEventManagementStatus().getValue(), _presenter.getProfile().getEventManagementStatusList()))
        {
            _presenter.closeTheAppeal();
        }
    }

    @Override
    public void onChanged(ChangedEvent event)
    {
        // Ignore null events
        if (event.getValue() == null)
            return;

        // Open dialog only if the status indicates that appeal is being closed
        if (ValueHelper.eventManagementStatusIndicatesClosed((String) event.getValue(), _presenter.getProfile().getEventManagementStatusList()))
        {
            // Old error messages are cleared before the window opens, and the reason item gets
            // focus only after it is shown.
            _view.clearErrorMessages();
            _view.setCloseEventWindowTitle("Close Appeal Confirmation");

            _view.getCloseEventWindow().setRemoveRemindersCheckboxTitle("Remove all reminders associated with this appeal");
            _view.getCloseEventWindow().setMessageLabelContent("You are about to save and close the Appeal.");
            _view.showCloseEventWindow();
            _view.focusInCloseEventWindowReasonItem();
        }
    }
}
