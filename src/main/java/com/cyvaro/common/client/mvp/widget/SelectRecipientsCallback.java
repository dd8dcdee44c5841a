package com.cyvaro.common.client.mvp.widget;

import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Interface that abstracts the execution that takes place when the Add button in the Select Recipients window is
 * pushed.
 */

public interface SelectRecipientsCallback {
    /**
     * Receives the records chosen in the window when Add is pushed; the array may be empty if
     * nothing was selected.
     */
    public void execute(ListGridRecord[] recordList);

}
