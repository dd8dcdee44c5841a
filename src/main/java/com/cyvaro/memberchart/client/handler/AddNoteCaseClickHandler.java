package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * ClickHandler that responds to the user selecting to add a note to Case 
 * from its button. This ClickHandler conducts the work required 
 * to open the note within a new tab.
 *
 */
public final class AddNoteCaseClickHandler implements ClickHandler {

    private final MemberTabPresenter _presenter;
    private final CasePresenter _casePresenter;

    /**
     * Constructor.
     *
     * @param presenter       the presenter that this handler will interact with in response to the user event
     * @param casePresenter the casePresenter that this handler will interact with in response to the
     *                        user event
     */
    public AddNoteCaseClickHandler(MemberTabPresenter presenter, final CasePresenter casePresenter) {
        this._presenter = presenter;
        this._casePresenter = casePresenter;
    }

    /**
     * @see `ClickHandler.onClick(...)`.
     */
    @Override
    public void onClick(ClickEvent clickEvent) {
        SimpleFilterItem filterItem = new SimpleFilterItem();
        filterItem.setValue(_presenter.getModel().getMemberId());
        _presenter.createCaseNoteTab(filterItem, _casePresenter.getModel().getCaseSeq());
    }

}
