/*
 * Opens a history window for the presenter's member when clicked. The title is the
 * terminology-adjusted text "Member History for " plus the member id, so member 123 gives "Member
 * History for 123" before any terminology change.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class MemberHistoryClickHandler implements ClickHandler {

    MemberProfilePresenter presenter;
    
    public MemberHistoryClickHandler(MemberProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(ClickEvent event) {
        
        // The member id is fetched from the presenter again for the window itself.
        String title = TerminologyHelper.adjustForTerminology("Member History for ") + presenter.getMemberId();
        MemberHistoryWindow historyWindow = new MemberHistoryWindow(title, presenter, presenter.getMemberId());
        historyWindow.showHistory();
    }
}
