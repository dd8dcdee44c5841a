/*
 * Holds one member summary event as a SmartGWT grid row, keeping each value as a record attribute
 * named by the constants below. The copying constructor loads every field from a
 * MemberSummaryEvent, passes the type description through TerminologyHelper, then derives two
 * action flags and an event title from the event type. The flags come from checking the type
 * against two fixed lists, and are stored as the strings "true" or "false". Dates are stored as
 * Date attributes, with string getters and setters converting through CalendarUtil on the same
 * keys.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEvent;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class MemberSummaryEventRecord extends ListGridRecord implements MemberSummaryEvent 
{

  private static final String Y = "Y";
  
  /**
   * String forms of the booleans, used as the values of the copy and review-request action
   * attributes, so those attributes hold "true" or "false" text rather than Boolean values.
   */
  public static final String FALSE_STRING = String.valueOf(false);
  public static final String TRUE_STRING = String.valueOf(true);
  /**
   * Attribute keys for the record; the key text may differ from the constant name, for example
   * CLOSED_DATE is stored as "closed" and UNDER_APPEAL as "appeal".
   */
  public static final String EVENT_DATE = "eventDate";
  public static final String TYPE = "type";
  public static final String TYPE_DESC = "typeDesc";
  public static final String STATUS = "status";
  public static final String AUTHORIZATION_NUMBER = "authorizationNumber";
  public static final String DESCRIPTION = "description";
  public static final String MANAGER = "manager";
  public static final String MANAGEMENT_STATUS = "managementStatus";
  public static final String PATIENT_ROOM = "patientRoom";
  public static final String COMMENT = "comment";
  public static final String MEMBER_ID = "memberid";
  public static final String EVENT_SEQ = "eventseq";
  public static final String CASE_SEQ = "caseseq";
  public static final String EVENT_TITLE = "eventTitle";
  public static final String CLOSED_DATE = "closed";
  public static final String UNDER_REVIEW = "underReview";
  public static final String UNDER_APPEAL = "appeal";
  public static final String COPY_ACTION = "copyAction";
  public static final String ADD_REVIEW_REQUEST_ACTION = "addReviewRequestAction";
  public static final String LAST_SYNC_SEQ = "lastSyncSeq";

  
  @Override
  public String getEventDateAsString()
  {
    return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(EVENT_DATE));
  }
  public void setEventDateAsString(String eventDateAsString)
  {
    setAttribute(EVENT_DATE, CalendarUtil.getDateFromMMddyyyyDateString(eventDateAsString));
  }

  @Override
  public String getEventType()
  {
    return getAttributeAsString(TYPE);
  }

  public void setEventType(String eventType)
  {
    setAttribute(TYPE, eventType);
  }

  @Override
  public String getEventTypeDesc()
  {
    return getAttributeAsString(TYPE_DESC);
  }

  public void setEventTypeDesc(String eventTypeDesc)
  {
    setAttribute(TYPE_DESC, eventTypeDesc);
  }

  @Override
  public String getStatus()
  {
    return getAttributeAsString(STATUS);
  }

  public void setStatus(String status)
  {
    setAttribute(STATUS, status);
  }

  @Override
  public String getAuthorizationNumber()
  {
    return getAttributeAsString(AUTHORIZATION_NUMBER);
  }

  public void setAuthorizationNumber(String authorizationNumber)
  {
    setAttribute(AUTHORIZATION_NUMBER, authorizationNumber);
  }

  @Override
  public String getDescription()
  {
    return getAttributeAsString(DESCRIPTION);
  }

  public void setDescription(String description)
  {
    setAttribute(DESCRIPTION, description);
  }

  @Override
  public String getEventManager()
  {
    return getAttributeAsString(MANAGER);
  }

  public void setEventManager(String manager)
  {
    setAttribute(MANAGER, manager);
  }
  
  public void setPatientRoom(String patientRoom)
  {
    setAttribute(PATIENT_ROOM, patientRoom);
  }
  
  @Override
  public String getPatientRoom()
  {
    return getAttributeAsString(PATIENT_ROOM);
  }

  @Override
  public String getManagementStatus()
  {
    return getAttributeAsString(MANAGEMENT_STATUS);
  }

  public void setManagementStatus(String managementStatus)
  {
    setAttribute(MANAGEMENT_STATUS, managementStatus);
  }

  @Override
  public String getComment()
  {
    return getAttributeAsString(COMMENT);
  }

  public void setComment(String comment)
  {
    setAttribute(COMMENT, comment);
  }

  /**
   * Filter-by is not stored: the setter ignores its value and the getter always returns null.
   */
  public void setFilterBy(String filterBy)
  {
  }
  
  public String getFilterBy()
  {
    return null;
  }

  @Override
  public String getMemberId()
  {
    return getAttributeAsString(MEMBER_ID);
  }

  public void setMemberId(String memberId)
  {
    setAttribute(MEMBER_ID, memberId);
  }

  @Override
  public Integer getEventSeq()
  {
    return getAttributeAsInt(EVENT_SEQ);
  }

  public void setEventSeq(Integer eventSeq)
  {
    setAttribute(EVENT_SEQ, eventSeq);
  }

  @Override
  public Integer getCaseSeq()
  {
    return getAttributeAsInt(CASE_SEQ);
  }

  public void setCaseSeq(Integer caseSeq)
  {
    setAttribute(CASE_SEQ, caseSeq);
  }
  

  /**
   * Parses the string through getDateFromMMddyyyyDateString and stores the Date under CLOSED_DATE,
   * the same key that setClosedDate and getClosedDate use.
   */
  public void setClosedDateAsString(String closedDateAsString)
  {
    setAttribute(CLOSED_DATE, CalendarUtil.getDateFromMMddyyyyDateString(closedDateAsString));
  }
  
  @Override
  public String getClosedDateAsString()
  {
    return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(CLOSED_DATE));
  }

  
  @Override
  public boolean getUnderReview()
  {
    return getAttributeAsBoolean(UNDER_REVIEW);
  }
  
  public void setUnderReview(boolean underReview)
  {
    setAttribute(UNDER_REVIEW, underReview);
  }
  
  @Override
  public boolean getUnderAppeal()
  {
    return getAttributeAsBoolean(UNDER_APPEAL);
  }
  
  public void setUnderAppeal(boolean appeal)
  {
    setAttribute(UNDER_APPEAL, appeal);
  }
  
  public String getCopyAction()
  {
    return getAttribute(COPY_ACTION);
  }
  
  public void setCopyAction(String copyAction)
  {
    setAttribute(COPY_ACTION, copyAction);
  }
  
  public String getAddReviewRequestAction()
  {
    return getAttribute(ADD_REVIEW_REQUEST_ACTION);
  }
  
  public void setAddReviewRequestAction(String addReviewRequestAction)
  {
    setAttribute(ADD_REVIEW_REQUEST_ACTION, addReviewRequestAction);
  }
  
  public void setEventTitle(String eventTitle)
  {
    setAttribute(EVENT_TITLE, eventTitle);
  }
  
  public String getEventTitle()
  {
    return getAttribute(EVENT_TITLE);
  }
  
  public void setLastSyncSeq(Integer lastSyncSeq)
  {
    setAttribute(LAST_SYNC_SEQ, lastSyncSeq);
  }
  
  @Override
  public Integer getLastSyncSeq()
  {
    return getAttributeAsInt(LAST_SYNC_SEQ);
  }
  
  /**
   * Event type keys whose rows get the copy action enabled; actionIconEnablingDisabling compares
   * the row's type against each entry with equals.
   */
  private static final String[] CAN_COPY =
    { EventType.ADMISSION.getKey(),
      EventType.BIRTH.getKey(),
      EventType.PRENATAL.getKey(),
      EventType.QA_EVENT.getKey(),
      EventType.REFERRAL.getKey(),
      EventType.SERVICE.getKey() };

  /**
   * Event type keys whose rows get the add-review-request action enabled: the copy list plus
   * APPEAL, so an appeal row has copy "false" and review request "true".
   */
  private static final String[] CAN_REVIEW =
    { EventType.ADMISSION.getKey(),
      EventType.BIRTH.getKey(),
      EventType.PRENATAL.getKey(),
      EventType.QA_EVENT.getKey(),
      EventType.REFERRAL.getKey(),
      EventType.SERVICE.getKey(),
      EventType.APPEAL.getKey() };

  
  public MemberSummaryEventRecord()
  {
  }

  /**
   * Needs a DTO with a non-null event type, since its equals is called directly below, and for
   * prenatal, birth and QA event types a non-null event sequence, whose toString is called.
   */
  public MemberSummaryEventRecord(MemberSummaryEvent dto)
  {
    setEventDateAsString(dto.getEventDateAsString());
    setEventType(dto.getEventType());
    // The description is stored after TerminologyHelper.adjustForTerminology, not as it comes from
    // the DTO.
    setEventTypeDesc(TerminologyHelper.adjustForTerminology(dto.getEventTypeDesc()));
    setStatus(dto.getStatus());
    setDescription(dto.getDescription());
    setEventManager(dto.getEventManager());
    setManagementStatus(dto.getManagementStatus());
    setComment(dto.getComment());
    setMemberId(dto.getMemberId());
    setEventSeq(dto.getEventSeq());
    setClosedDateAsString(dto.getClosedDateAsString());
    setUnderAppeal(dto.getUnderAppeal());
    setUnderReview(dto.getUnderReview());
    setCaseSeq(dto.getCaseSeq());
    setPatientRoom(dto.getPatientRoom());
    setLastSyncSeq(dto.getLastSyncSeq());
    

    // Must run after setEventType above, because it reads the type back from the record's TYPE
    // attribute to decide both action flags.
    actionIconEnablingDisabling();
    
    setAuthorizationNumber(dto.getAuthorizationNumber());
    // Prenatal, birth and QA events are titled by their event sequence, others by authorization
    // number; for example a birth event with sequence 42 gets the title "42", while a referral
    // gets its authorization number.
    if (dto.getEventType().equals(EventType.PRENATAL.getKey())
        || dto.getEventType().equals(EventType.BIRTH.getKey())
        || dto.getEventType().equals(EventType.QA_EVENT.getKey()))
    {
      setEventTitle(dto.getEventSeq().toString());
    }
    else
    { 
      setEventTitle(dto.getAuthorizationNumber());
    }
  }
  
  /**
   * Sets each flag to TRUE_STRING when the current type equals any entry of its list, else leaves
   * FALSE_STRING. The loops do not stop at a match; a null type matches nothing and both flags end
   * up "false".
   */
  private void actionIconEnablingDisabling()
  {
    String type = getEventType();
    
    String copyEnabled = FALSE_STRING;
    for (int i = 0; i < CAN_COPY.length; i++)
    {
      if (CAN_COPY[i].equals(type))
      {
        copyEnabled = TRUE_STRING;
      }
    }
    setCopyAction(copyEnabled);
    
    String reviewRequestEnabled = FALSE_STRING;
    for (int i = 0; i < CAN_REVIEW.length; i++)
    {
      if (CAN_REVIEW[i].equals(type))
      {
        reviewRequestEnabled = TRUE_STRING;
      }
    }
    setAddReviewRequestAction(reviewRequestEnabled);
  }

  /**
   * Date form of the event date, on the same EVENT_DATE key that getEventDateAsString formats and
   * setEventDateAsString fills.
   */
  public Date getEventDate()
  {
    return getAttributeAsDate(EVENT_DATE);
  }

  public void setEventDate(Date eventDate)
  {
    setAttribute(EVENT_DATE, eventDate);
    
  }
  public void setClosedDate(Date  date)
  {
    setAttribute(CLOSED_DATE, date);
  }
  public Date getClosedDate()
  {
    return getAttributeAsDate(CLOSED_DATE);
  }

}
