/*
 * Operations a view exposes for its close-event window. They show and reset it, load the close
 * reasons, read back the chosen reason code and description and the remove-reminders flag, and
 * register the Cancel and Continue click handlers.
 */
package com.cyvaro.memberchart.client.widget;

import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.smartgwt.client.widgets.events.ClickHandler;

import java.util.ArrayList;

public interface HasCloseEventWindow {

    void showCloseEventWindow();

    void resetCloseEventWindow();

    void focusInCloseEventWindowReasonItem();

    void setCloseReasonList(ArrayList<CloseReasonLookupDTO> closeReasons);

    String getCloseReasonDesc();

    String getCloseReasonCode();

    /**
     * Returns a boxed Boolean, so callers should allow for null.
     */
    Boolean getCloseWindowRemoveRemindersValue();

    void addCloseWindowCancelButtonClickHandler(ClickHandler clickHandler);

    void addCloseWindowContinueButtonClickHandler(ClickHandler clickHandler);

    void setCloseWindowMessageLabelContents(String contents);

    void setCloseEventWindowTitle(String title);

    void setCloseEventWindowReasonsItemTitle(String title);
}
