/*
 * Wraps a consent history DTO as a SmartGWT grid record. The constructor copies each DTO value
 * into an attribute under a fixed key, turning date strings into Date values and the action
 * timestamp into a time string through CalendarUtil. The getters and setters read and write those
 * same keys. Every key except member_id matches a column declared by MemberConsentHistoryDS, which
 * is how history rows reach the grid without any further mapping.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentHistoryDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * This class is used to map the members consent history dto into a member consent record that can be plugged into the member consent grid for
 * historical purposes.
 */
@SuppressWarnings("serial")
public class MemberConsentHistoryRecord extends ListGridRecord
{
  /**
   * These keys are also the history data source's column names; changing one here without changing
   * the other leaves that column empty.
   */
  public static final String ACTION_DATE = "action_date";
  public static final String ACTION_TIME = "action_time";

  public static final String ACTION_BY_USER = "action_by_user";
  public static final String ACTION_CODE = "action_code";

  /**
   * There is no member_id column in MemberConsentHistoryDS, so this value is stored on the record
   * but not shown.
   */
  public static final String MEMBER_ID = "member_id";
  public static final String CATEGORY_NAME = "category_name";
  public static final String START_DATE = "start_date";
  public static final String CONSENT_PROVIDED = "consent_provided";
  public static final String IDENTIFIED_BY = "identified_by";
  public static final String END_DATE = "end_date";
  public static final String ATTACHMENT_REPOSITORY_ID = "attachment_repository_id";
  public static final String COMMENTS = "comments";
  public static final String STATE = "state";
  public static final String CONSENT_REQUIRED = "consent_required";

  public MemberConsentHistoryRecord(MemberConsentHistoryDTO dto)
  {
    // The action date comes from a date-only string and is stored as a Date for the date column.
    setActionDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getActionDateAsString()));
    // The time comes from a separate 24-hour date-time string and is stored as text for the time
    // column.
    setActionTime(CalendarUtil.getTime24StringFromMMddyyyyHHmmDateString(dto.getActionDateTime24AsString()));
    setActionByUser(dto.getActionByUser());
    setActionCode(dto.getActionCode());

    setMemberId(dto.getMemberId());
    setCategoryName(dto.getConsentCategoryName());
    setStartDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getConsentStartDateAsString()));

    // Only this value is guarded; when it is null the attribute is left absent, whereas the other
    // setters run even for null values.
    if (dto.getConsentProvided() != null)
    {
      // The history DTO supplies consent provided as a string, so it is stored as given with no
      // enum conversion.
      setConsentProvided(dto.getConsentProvided());
    }
    // Stored as a string here, while MemberConsentDS handles identifiedBy as an int.
    setIdentifiedBy(dto.getConsentIdentifiedBy());
    setEndDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getConsentEndDateAsString()));
    setAttachmentRepositoryId(dto.getAttachmentRepositoryId());
    setComments(dto.getConsentComments());
    setState(dto.getConsentState());
    setConsentRequired(dto.getConsentRequiredDesc());
  }

  /**
   * Reads back the Date stored by setActionDate under the same key.
   */
  public Date getActionDate()
  {
    return getAttributeAsDate(ACTION_DATE);
  }

  /**
   * Each setter writes under its constant key, so the matching grid column sees the new value.
   */
  public void setActionDate(Date actionDate)
  {
    setAttribute(ACTION_DATE, actionDate);
  }

  public String getActionTime()
  {
    return getAttributeAsString(ACTION_TIME);
  }

  public void setActionTime(String actionTime)
  {
    setAttribute(ACTION_TIME, actionTime);
  }

  public String getActionByUser()
  {
    return getAttributeAsString(ACTION_BY_USER);
  }

  public void setActionByUser(String actionByUser)
  {
    setAttribute(ACTION_BY_USER, actionByUser);
  }

  public String getActionCode()
  {
    return getAttributeAsString(ACTION_CODE);
  }

  public void setActionCode(String actionCode)
  {
    setAttribute(ACTION_CODE, actionCode);
  }

  public String getMemberId()
  {
    return getAttributeAsString(MEMBER_ID);
  }

  public void setMemberId(String memberId)
  {
    setAttribute(MEMBER_ID, memberId);
  }

  public String getCategoryName()
  {
    return getAttributeAsString(CATEGORY_NAME);
  }

  public void setCategoryName(String categoryName)
  {
    setAttribute(CATEGORY_NAME, categoryName);
  }

  public Date getStartDate()
  {
    return getAttributeAsDate(START_DATE);
  }

  public void setStartDate(Date startDate)
  {
    setAttribute(START_DATE, startDate);
  }

  /**
   * Returns the raw string, or null when the constructor skipped a null value.
   */
  public String getConsentProvided()
  {
    return getAttributeAsString(CONSENT_PROVIDED);
  }

  public void setConsentProvided(String consentProvidedType)
  {
    setAttribute(CONSENT_PROVIDED, consentProvidedType);
  }

  public String getIdentifiedBy()
  {
    return getAttributeAsString(IDENTIFIED_BY);
  }

  public void setIdentifiedBy(String identifiedBy)
  {
    setAttribute(IDENTIFIED_BY, identifiedBy);
  }

  public Date getEndDate()
  {
    return getAttributeAsDate(END_DATE);
  }

  public void setEndDate(Date endDate)
  {
    setAttribute(END_DATE, endDate);
  }

  public String getAttachmentRepositoryId()
  {
    return getAttributeAsString(ATTACHMENT_REPOSITORY_ID);
  }

  public void setAttachmentRepositoryId(String attachmentRepositoryId)
  {
    setAttribute(ATTACHMENT_REPOSITORY_ID, attachmentRepositoryId);
  }

  public String getComments()
  {
    return getAttributeAsString(COMMENTS);
  }

  public void setComments(String comments)
  {
    setAttribute(COMMENTS, comments);
  }

  public String getState()
  {
    return getAttributeAsString(STATE);
  }

  public void setState(String state)
  {
    setAttribute(STATE, state);
  }

  public String getConsentRequired()
  {
    return getAttributeAsString(CONSENT_REQUIRED);
  }

  public void setConsentRequired(String consentRequired)
  {
    setAttribute(CONSENT_REQUIRED, consentRequired);
  }
}
