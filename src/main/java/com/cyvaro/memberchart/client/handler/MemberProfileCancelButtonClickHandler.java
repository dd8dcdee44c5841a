/*
 * Handles the profile Cancel button by asking whether to save the changes, then acting in the
 * dialog callback. A yes answer validates the profile and, only if it is valid, saves the
 * demographic data and leaves edit mode; an invalid form stays in edit mode. A no answer leaves
 * edit mode, clears the error panel and reloads the view from the presenter's model, dropping the
 * edits.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.cyvaro.memberchart.client.mvp.MemberProfileView;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * 
 * The handler is responsible for handling the cancel button click.
 * 
 * 
 */
public class MemberProfileCancelButtonClickHandler implements ClickHandler
{
    private final MemberProfileView view;
    private MemberProfilePresenter presenter;

    public MemberProfileCancelButtonClickHandler( MemberProfileView view, MemberProfilePresenter presenter )
    {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onClick( ClickEvent event )
    {
        view.ask( "AXIS", "Would you like to save the changes? ", new BooleanCallback()
        {
            @Override
            public void execute( Boolean value )
            {
                if( value )
                {
                    /* Validate mandatory field */
                    boolean isValid = presenter.validate();
                    
                    /* If all mandatory validated then save the profile */
                    if (isValid)
                    {
                        presenter.saveDemographicData();
                        view.setEditMode(false);
                    }
                }
                else
                {
                    view.setEditMode( false );
                    view.clearErrorMessagePanel();
                    // Overwrites the edited field values with the model's values, after edit mode
                    // is already off.
                    presenter.populateViewFromModel();
                }
            }

        } );
    }

}
