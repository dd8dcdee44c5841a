/*
 * Saves the case on each click of the Save button by creating a new CasePersister for the
 * handler's view and presenter and calling persist, so no persister state carries over between
 * clicks.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.CasePresenterImpl;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.cyvaro.memberchart.client.persister.CasePersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class CaseSaveButtonClickHandler implements ClickHandler
{
    private final CaseView            _view;
    private final CasePresenterImpl   _presenter;
    
    public CaseSaveButtonClickHandler (final CaseView view, final CasePresenterImpl presenter)
    {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onClick(ClickEvent event)
    {
        CasePersister persister = new CasePersister(_view, _presenter);
        persister.persist();
    }

}
