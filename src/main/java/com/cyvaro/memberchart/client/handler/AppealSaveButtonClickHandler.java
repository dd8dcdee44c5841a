/*
 * Saves the appeal by handing the view and presenter to a new AppealPersister on each click of the
 * save button.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.AppealPresenter;
import com.cyvaro.memberchart.client.mvp.AppealView;
import com.cyvaro.memberchart.client.persister.AppealPersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class AppealSaveButtonClickHandler implements ClickHandler
{

    private AppealView _view;
    private AppealPresenter _presenter;
    
    public AppealSaveButtonClickHandler(AppealView view, AppealPresenter presenter)
    {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onClick(ClickEvent event)
    {
        // A fresh persister is built for each click, so every save works from the view and
        // presenter state at that moment.
        AppealPersister persister = new AppealPersister(_view, _presenter);
        persister.persist();
    }

}
