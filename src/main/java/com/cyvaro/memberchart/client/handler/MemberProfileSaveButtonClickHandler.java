/*
 * Handles the profile Save button. When the presenter's validation passes, it builds a
 * MemberProfilePersister on the view and presenter, persists, and leaves edit mode. When
 * validation fails it does nothing more, so the view stays in edit mode.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.cyvaro.memberchart.client.mvp.MemberProfileView;
import com.cyvaro.memberchart.client.persister.MemberProfilePersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * 
 * The handler is responsible for handling the save button click.
 * 
 * 
 */
public class MemberProfileSaveButtonClickHandler implements ClickHandler
{
    private final MemberProfileView view;
    private MemberProfilePresenter presenter;

    public MemberProfileSaveButtonClickHandler( MemberProfileView view, MemberProfilePresenter presenter )
    {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onClick( ClickEvent event )
    {
        /* Validate mandatory field */
        boolean isValid = presenter.validate();
        
        /* If all mandatory validated then persist the profile */
        if (isValid)
        {
            // A new persister is created on each click rather than kept in a field.
            MemberProfilePersister persister = new MemberProfilePersister( view, presenter );
            persister.persist();
            view.setEditMode( false );
            
        }
    }

}
