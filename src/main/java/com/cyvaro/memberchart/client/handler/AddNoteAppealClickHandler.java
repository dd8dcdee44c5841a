package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.memberchart.client.mvp.AppealPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * ClickHandler that responds to the user selecting to add a note to Appeal 
 * from its button. This ClickHandler conducts the work required 
 * to open the note within a new tab.
 *
 */
public class AddNoteAppealClickHandler implements ClickHandler {

    private final MemberTabPresenter _presenter;

    private final AppealPresenter _appealPresenter;

    /**
     * @param presenter the presenter that this handler will interact with in response to the
     *                  user event
     * @param appealPresenter the appealPresenter that this handler will interact with in response to the
     *                  user event
     */
    public AddNoteAppealClickHandler(MemberTabPresenter presenter, AppealPresenter appealPresenter) {
        this._presenter = presenter;
        this._appealPresenter = appealPresenter;
    }

    /**
     * @see `ClickHandler.onClick(...)`
     */
    @Override
    public void onClick(ClickEvent clickEvent) {
        SimpleFilterItem filterItem = new SimpleFilterItem();
        filterItem.setValue(_presenter.getModel().getMemberId());
        _presenter.createAppealNoteTab(filterItem, _appealPresenter.getModel().getAppealSeq());
    }

}
