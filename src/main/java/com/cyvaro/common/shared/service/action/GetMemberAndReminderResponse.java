package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderProfileDTO;

import java.io.Serializable;

/**
 * Response that bundles a reminder with its profile, the member, and the event, case or appeal
 * related to it.
 */
public class GetMemberAndReminderResponse extends
        AbstractResponse
        implements
        Serializable
{

    /**
     * Fixed so that serialized instances stay readable after fields change compatibly.
     */
    private static final long serialVersionUID = 4693285700342955647L;

    private MemberDTO member;

    private ReminderDTO reminder;

    private ReminderProfileDTO reminderProfile;

    private EventDTO reminderEvent;
    
    private CaseDTO reminderCase;

    private AppealDTO reminderAppeal;

    /**
     * @return the value of the 'member' field.
     */
    public MemberDTO getMember()
    {
        return member;
    }

    /**
     * @param memberDto member to set
     */
    public void setMember(MemberDTO memberDto)
    {
        this.member = memberDto;
    }

    /**
     * @return the reminder
     */
    public ReminderDTO getReminder()
    {
        return reminder;
    }

    /**
     * @param reminderDTO the reminder to set
     */
    public void setReminder(ReminderDTO reminderDTO)
    {
        this.reminder = reminderDTO;
    }

    /**
     * @return the reminderProfile
     */
    public ReminderProfileDTO getReminderProfile()
    {
        return reminderProfile;
    }

    /**
     * @param reminderProfile the reminderProfile to set
     */
    public void setReminderProfile(ReminderProfileDTO reminderProfile)
    {
        this.reminderProfile = reminderProfile;
    }

    /**
     * @return the reminderEvent
     */
    public EventDTO getReminderEvent()
    {
        return reminderEvent;
    }

    /**
     * @param reminderEvent the reminderEvent to set
     */
    public void setReminderEvent(EventDTO reminderEvent)
    {
        this.reminderEvent = reminderEvent;
    }

    /**
     * @return the reminderCase
     */
    public CaseDTO getReminderCase()
    {
        return reminderCase;
    }

    /**
     * @param reminderCase the reminderCase to set
     */
    public void setReminderCase(CaseDTO reminderCase)
    {
        this.reminderCase = reminderCase;
    }

    /**
     * @return the reminderAppeal
     */
    public AppealDTO getReminderAppeal()
    {
        return reminderAppeal;
    }

    /**
     * @param reminderAppeal the reminderAppeal to set
     */
    public void setReminderAppeal(AppealDTO reminderAppeal)
    {
        this.reminderAppeal = reminderAppeal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "GetMemberAndReminderResponse [member=" + member
                + ", reminder=" + reminder + "]";
    }
}
