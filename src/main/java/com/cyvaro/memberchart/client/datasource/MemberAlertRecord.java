/*
 * Holds one row of the member alert grid as record attributes. The four-argument constructor
 * copies values from an assessment, one alert group, the alert's definition and the member's alert
 * into attributes named by the constants. Those names match the field names MemberAlertDS
 * declares. Each getter and setter then reads or writes one attribute. The sensitive-information
 * text is built by joining the definition's consent category descriptions in sorted order.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAlert;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentAlerts;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlert;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertGroupInfo;
import com.mckesson.mhs.cmp.dto.shared.iccc.RequiresConsent;
import com.mckesson.mhs.cmp.dto.shared.types.ConsentCategoryType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class MemberAlertRecord extends ListGridRecord
{
    /**
     * Attribute keys. They equal the field names in MemberAlertDS, which is how a grid column
     * finds its value in a record.
     */
    public static final String     MEMBER_ID              = "memberID";
    public static final String     ASSESSMENT_ID          = "assessmentId";
    public static final String     ASSESSMENT_NAME        = "assessmentName";
    public static final String     ASSESSMENT_DESCRIPTION = "assessmentDescription";
    public static final String     ASSESSMENT_DATE        = "date";
    public static final String     ALERT_TYPE             = "type";
    public static final String     SEVERITY               = "severity";
    public static final String     SEVERITY_VALUE         = "severityValue";
    public static final String     ALERT_DESCRIPTION      = "description";
    public static final String     ALERT_GROUP            = "alertGroup";
    public static final String     SENSITIVE_INFO         = "sensitiveInfo";


    public MemberAlertRecord()
    {
    }


    /**
     * Only the description is read from the group. The definition must also implement
     * RequiresConsent, because it is cast to that type below; otherwise a ClassCastException is
     * thrown.
     */
    public MemberAlertRecord(MemberAssessmentAlerts assessment, IcccAlertGroupInfo group, IcccAlert icccAlert, MemberAlert memberAlert)
    {
        setMemberID(memberAlert.getMemberId());
        setAssessmentId(memberAlert.getAssessmentId());

        // Without an alert type the type attribute is never set, so getAlertType returns null for
        // that record.
        if (memberAlert.getAlertType() != null)
        {
            setAlertType(memberAlert.getAlertType().getDescription());
        }

        // The assessment's date and time arrive as a string, and CalendarUtil parses them into a
        // Date before it is stored.
        setAssessmentDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(assessment.getAssessmentDateAndTimeAsString()));
        // Severity is stored twice, under separate attributes: as its toString() text and as the
        // int from getValue().
        setSeverity(icccAlert.getSeverity().toString());
        setSeverityValue(icccAlert.getSeverity().getValue());

        setAssessmentName(assessment.getAssessmentName());
        setAssessmentDescription(assessment.getDescription());

        setAlertDescription(icccAlert.getDescription());
        setAlertGroup(group.getDescription());
        
        setSensitiveInfo(buildSensitiveInfo(((RequiresConsent)icccAlert).getConsentCategoryList()));
    }


    /**
     * Copies the categories into a list, sorts them by their natural order and joins their
     * descriptions with ", ". Two categories described as "A" and "B" give "A, B": the first pass
     * turns null into "" and appends "A", and the second appends ", B". An empty collection
     * returns null rather than an empty string, and a null collection throws from the ArrayList
     * constructor.
     */
    private String buildSensitiveInfo(Collection<ConsentCategoryType> consentCategoryList)
    {
        String sensitiveInfo = null;
        // Sorting a copy leaves the definition's own category collection in its original order.
        List<ConsentCategoryType> sortedConsentCategoryList = new ArrayList<ConsentCategoryType>(consentCategoryList);
        Collections.sort(sortedConsentCategoryList);
        for (ConsentCategoryType consentCategory : sortedConsentCategoryList)
        {
            if (sensitiveInfo == null)
            {
                sensitiveInfo = "";
            }
            else
            {
                sensitiveInfo += ", ";
            }
            sensitiveInfo += consentCategory.getDescription();
        }
        return sensitiveInfo;
    }


    public String getAssessmentName()
    {
        return this.getAttribute(ASSESSMENT_NAME);
    }


    public void setAssessmentName(String assessmentName)
    {
        setAttribute(ASSESSMENT_NAME, assessmentName);
    }


    /**
     * Records built by the four-argument constructor always carry this value, set from the
     * severity's getValue().
     */
    public int getSeverityValue()
    {
        return this.getAttributeAsInt(SEVERITY_VALUE);
    }


    public void setSeverityValue(int value)
    {
        setAttribute(SEVERITY_VALUE, value);
    }


    public String getMemberID()
    {
        return getAttributeAsString(MEMBER_ID);
    }


    public void setMemberID(String id)
    {
        setAttribute(MEMBER_ID, id);
    }


    /**
     * Reads the ASSESSMENT_ID attribute, the same one setAssessmentId writes.
     */
    public Integer getInterviewSeq()
    {
        return this.getAttributeAsInt(ASSESSMENT_ID);
    }


    public void setAssessmentId(Integer seq)
    {
        setAttribute(ASSESSMENT_ID, seq);
    }


    public String getAlertType()
    {
        return getAttributeAsString(ALERT_TYPE);
    }


    public void setAlertType(String type)
    {
        setAttribute(ALERT_TYPE, type);
    }


    public String getSeverity()
    {
        return getAttributeAsString(SEVERITY);
    }


    public void setSeverity(String severity)
    {
        setAttribute(SEVERITY, severity);
    }


    public Date getAssessmentDate()
    {
        return this.getAttributeAsDate(ASSESSMENT_DATE);
    }


    public void setAssessmentDate(Date date)
    {
        setAttribute(ASSESSMENT_DATE, date);
    }


    public String getAssessmentDescription()
    {
        return getAttributeAsString(ASSESSMENT_DESCRIPTION);
    }


    public void setAssessmentDescription(String description)
    {
        setAttribute(ASSESSMENT_DESCRIPTION, description);
    }


    public String getAlertDescription()
    {
        return getAttributeAsString(ALERT_DESCRIPTION);
    }


    public void setAlertDescription(String name)
    {
        setAttribute(ALERT_DESCRIPTION, name);
    }


    public String getAlertGroup()
    {
        return getAttributeAsString(ALERT_GROUP);
    }


    public void setAlertGroup(String group)
    {
        setAttribute(ALERT_GROUP, group);
    }


    public String getSensitiveInfo()
    {
        return getAttributeAsString(SENSITIVE_INFO);
    }


    public void setSensitiveInfo(String sensitiveInfo)
    {
        setAttribute(SENSITIVE_INFO, sensitiveInfo);
    }
}
