package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * A Smart GWT list record representing a {@link ReminderTypeLookupDTO}.
 * 
 */
public class ReminderTypeRecord
    extends ListGridRecord
{
    /**
     * These names are the record attribute keys, and ReminderTypeListDS uses the same names for
     * its fields; renaming one here changes both sides together.
     */
    public static final String ACTIVE_CODE = "activeCode";
    public static final String REMINDER_TYPE = "reminderType";
    public static final String REMINDER_TYPE_IS_FOR_INTERVENTION = "reminderIntervention";
    public static final String REMINDER_TYPE_DESCRIPTION = "reminderTypeDescription";

    /**
     * Creates an empty record.
     */
    public ReminderTypeRecord()
    {
    }

    /**
     * Ctor. Creates a record from a {@link ReminderTypeLookupDTO}.
     * 
     * @param dto reminder type lookup dto.
     */
    public ReminderTypeRecord(ReminderTypeLookupDTO dto)
    {
        setActiveCode(dto.getActiveCode());
        // The id is cast to String, so a DTO whose id is not a String throws ClassCastException
        // here.
        setReminderType((String)dto.getId());
        setReminderTypeDescription(dto.getDescription());
        // The intervention flag is stored as a string exactly as the DTO gives it, with no
        // conversion to a boolean.
        setReminderTypeIsForIntervention(dto.getIsForIntervention());
    }

    /**
     * Active code.
     * 
     * @return active code.
     */
    public String getActiveCode()
    {
        return getAttributeAsString(ACTIVE_CODE);
    }

    /**
     * Active code.
     * 
     * @param activeCode active code.
     */
    public void setActiveCode(String activeCode)
    {
        setAttribute(ACTIVE_CODE, activeCode);
    }

    /**
     * Type.
     * 
     * @return type
     */
    public String getReminderType()
    {
        return getAttributeAsString(REMINDER_TYPE);
    }

    /**
     * Type.
     *
     * @param type reminder type 
     */
    public void setReminderType(String type)
    {
        setAttribute(REMINDER_TYPE, type);
    }

    /**
     * Reminder type description.
     * 
     * @return reminder type description.
     */
    public String getReminderTypeDescription()
    {
        return getAttributeAsString(REMINDER_TYPE_DESCRIPTION);
    }

    /**
     * Reminder type description.
     * 
     * @param description reminder type description.
     */
    public void setReminderTypeDescription(String description)
    {
        setAttribute(REMINDER_TYPE_DESCRIPTION, description);
    }

    /**
     * Reminder type is for intervention.
     *
     * @return reminder type is for intervention indicator
     */
    public String getReminderTypeIsForIntervention()
    {
        return getAttributeAsString(REMINDER_TYPE_IS_FOR_INTERVENTION);
    }

    /**
     * Reminder type is for intervention.
     *
     * @param isForIntervention is for intervention indicator
     */
    public void setReminderTypeIsForIntervention(String isForIntervention)
    {
        setAttribute(REMINDER_TYPE_IS_FOR_INTERVENTION, isForIntervention);
    }
}
