package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.memberchart.client.mvp.CasePresenterImpl;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * Choosing a stratification group resets the encounter and create dates to now and enables the
 * stratification buttons.
 */
public class CaseStratificationGroupChangedHandler implements ChangedHandler
{
    private final CaseView      _view;
    private CasePresenterImpl   _presenter;
    
    public CaseStratificationGroupChangedHandler (final CaseView view, final CasePresenterImpl presenter)
    {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onChanged(ChangedEvent event)
    {
        // The group list also reports a change when its options arrive and it empties the group.
        if (FormUtil.isEmptyField(event.getItem()))
        {
            return;
        }
        _view.setEncounterAndCreateDatesToNow();
        _view.enableStratificationButtons();
    }

}
