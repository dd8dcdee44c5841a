package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminderDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This {@code GetMemberSummaryRemindersResponse} extends
 * {@code AbstractResponse} and implements {@code Serializable}. This object is
 * responsible for holding the reminders.
 * 
 */

public class GetMemberSummaryRemindersResponse extends AbstractResponse implements Serializable {

    /**
     * Reminders List
     */
    private ArrayList<MemberSummaryReminderDTO> _reminders;

    /**
     * Returns the reminders
     * 
     * @return reminders
     */
    public ArrayList<MemberSummaryReminderDTO> getReminders() {
        // Returns the stored list directly, with no copy, and null if it was never set.
        return this._reminders;
    }

    /**
     * Sets the reminders
     * 
     * @param reminders
     *            the reminders to set
     */
    public void setReminders(ArrayList<MemberSummaryReminderDTO> reminders) {
        this._reminders = reminders;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "GetMemberSummaryRemindersResponse [reminders=" + this._reminders + "]";
    }

}
