/*
 * Puts the profile view into edit mode on an Edit click. It then fires MemberProfileEditedEvent on
 * the application event bus with the presenter's member id, for any handler registered for that
 * event.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.memberchart.client.event.MemberProfileEditedEvent;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.cyvaro.memberchart.client.mvp.MemberProfileView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * 
 * The handler is responsible for handling the Edit button click.
 * 
 * 
 */
public class MemberProfileEditButtonClickHandler implements ClickHandler
{
    private final MemberProfileView _view;
    private MemberProfilePresenter _presenter;

    public MemberProfileEditButtonClickHandler( MemberProfileView view, MemberProfilePresenter presenter )
    {
        _view = view;
        _presenter = presenter;

    }

    @Override
    public void onClick( ClickEvent event )
    {
        _view.setEditMode( true );
        // The event is fired after the view switches to edit mode, so handlers run with the view
        // already editable.
        MemberProfileEditedEvent.fire( Application.getInstance().getEventBus(), _presenter.getMemberId() );
    }
}
