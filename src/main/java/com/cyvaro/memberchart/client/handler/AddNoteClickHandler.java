package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * ClickHandler that responds to the user selecting to add a note to Member 
 * from its button. This ClickHandler conducts the work required 
 * to open the note within a new tab.
 *
 */
public final class AddNoteClickHandler implements ClickHandler {

    private final MemberTabPresenter presenter;

    /**
     * Constructor.
     *
     * @param presenter the presenter that this handler will interact with in response to the
     *                  user event
     */
    public AddNoteClickHandler(MemberTabPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onClick(final ClickEvent clickEvent) {
        // Capture navigation for the log.
        NavigationAuditHelper.logNavigationAudit(this.presenter.getModel().getMemberId(), "Opened new Note");

        // The filter carries only the member ID; this note is tied to the member, not to an event,
        // case or appeal.
        SimpleFilterItem filterItem = new SimpleFilterItem();
        filterItem.setValue(this.presenter.getModel().getMemberId());
        this.presenter.createNoteTab(filterItem);
    }
}
