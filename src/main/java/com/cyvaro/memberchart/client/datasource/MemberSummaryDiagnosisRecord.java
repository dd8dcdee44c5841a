/*
 * Holds one diagnosis row as a Smart GWT list grid record that also implements
 * MemberSummaryDiagnosis. It can therefore be built from, and passed in place of, any object of
 * that interface, including another record. Values live as named attributes. The last reported
 * date is stored as a Date and exchanged as text through CalendarUtil.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosis;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class MemberSummaryDiagnosisRecord extends ListGridRecord implements MemberSummaryDiagnosis
{

    public static final String CODE          = "code";
    public static final String DESCRIPTION   = "description";
    public static final String LAST_REPORTED = "lastReported";    // dateTime
    public static final String ICD_CODE_VERSION = "icdCodeVersion"; // int
    
    public MemberSummaryDiagnosisRecord()
    {
    }

    /**
     * Copies through the interface getters. The last reported date travels as text and is parsed
     * back into a Date by its setter.
     */
    public MemberSummaryDiagnosisRecord(MemberSummaryDiagnosis dto)
    {
        this.setCode(dto.getCode());
        this.setDescription(dto.getDescription());
        this.setLastReportedDateAsString(dto.getLastReportedDateAsString());
        this.setCodeVersion(dto.getCodeVersion());
    }

    public String getCode()
    {
        return getAttributeAsString(CODE);
    }

    public void setCode(String code)
    {
        setAttribute(CODE, code);
    }

    public String getDescription()
    {
        return getAttributeAsString(DESCRIPTION);
    }

    public void setDescription(String description)
    {
        setAttribute(DESCRIPTION, description);
    }

    /**
     * Formats the stored Date on each call, so it reflects whichever last-reported setter ran most
     * recently.
     */
    public String getLastReportedDateAsString()
    {
        return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(LAST_REPORTED));
    }

    public void setLastReportedDateAsString(String lastReportedDateAsString)
    {
        // Stores the parser's result rather than the string, so getLastReported and the text
        // getter read the same attribute.
        setAttribute(LAST_REPORTED, CalendarUtil.getDateFromMMddyyyyDateString(lastReportedDateAsString));
    }

    public void setFilterBy(String filterBy)
    {

    }

    public String getFilterBy()
    {
        return null;
    }

    public Integer getCodeVersion()
    {
        return getAttributeAsInt(ICD_CODE_VERSION);
    }

    public void setCodeVersion(Integer codeVersion)
    {
        setAttribute(ICD_CODE_VERSION, codeVersion);
    }

    public Date getLastReported()
    {
        return getAttributeAsDate(LAST_REPORTED);
    }

    public void setLastReported(Date lastReported)
    {
        setAttribute(LAST_REPORTED, lastReported);
    }
}
