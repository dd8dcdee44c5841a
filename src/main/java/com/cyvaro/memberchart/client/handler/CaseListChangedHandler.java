/*
 * Re-evaluates, on every change to the case list field, whether the view's Set button should be
 * enabled; the event's value is not read, so the view decides from its own current state.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.CasePresenterImpl;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class CaseListChangedHandler implements ChangedHandler
{
    private final CaseView      _view;
    private CasePresenterImpl   _presenter;
    
    public CaseListChangedHandler (final CaseView view, final CasePresenterImpl presenter)
    {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onChanged(ChangedEvent event)
    {
        _view.checkIfSetButtonShouldBeEnabled();
    }

}
