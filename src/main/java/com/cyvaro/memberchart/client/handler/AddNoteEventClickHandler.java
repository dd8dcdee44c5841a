package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.memberchart.client.mvp.HasEventSeq;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * ClickHandler that responds to the user selecting to add a note to Event 
 * from its button. This ClickHandler conducts the work required 
 * to open the note within a new tab.
 *
 */
public final class AddNoteEventClickHandler implements ClickHandler {

    private final MemberTabPresenter _presenter;
    private final HasEventSeq _hasEventSeq;

    /**
     * @param presenter the presenter that this handler will interact with in response to the
     *                  user event
     * @param hasEventSeq an object containing an event 
     */
    public AddNoteEventClickHandler(MemberTabPresenter presenter, HasEventSeq hasEventSeq) {
        this._presenter = presenter;
        this._hasEventSeq = hasEventSeq;
    }

    /**
     * @see `ClickHandler.onClick(...)`.
     */
    @Override
    public void onClick(ClickEvent clickEvent) {
        SimpleFilterItem filterItem = new SimpleFilterItem();
        filterItem.setValue(_presenter.getModel().getMemberId());
        _presenter.createEventNoteTab(filterItem, _hasEventSeq.getEventSeq());
    }

}
