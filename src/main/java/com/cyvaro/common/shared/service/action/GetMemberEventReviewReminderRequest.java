package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Identifies one reminder by member, event, review and reminder sequence plus the event type;
 * there is no constructor taking an async callback id.
 */
public final class GetMemberEventReviewReminderRequest extends AbstractRequest<GetMemberEventReviewReminderResponse>
{

  @Sensitive
  private String memberId;

  /**
   * The sequence fields are boxed, so null can mean not supplied.
   */
  private Integer eventSeq;

  private Integer reviewSeq;

  private Integer reminderSeq;

  private EventType eventType;

  /**
   * The memberId.
   * 
   * @return the memberId returned as a String
   */
  public String getMemberId()
  {
    return memberId;
  }

  /**
   * @param memberId the memberId to set
   */
  public void setMemberId(String memberId)
  {
    this.memberId = memberId;
  }

  /**
   * The eventSeq.
   * 
   * @return the eventSeq returned as an Integer
   */
  public Integer getEventSeq()
  {
    return eventSeq;
  }

  /**
   * @param eventSeq the eventSeq to set
   */
  public void setEventSeq(Integer eventSeq)
  {
    this.eventSeq = eventSeq;
  }

  /**
   * The reviewSeq.
   * 
   * @return the reviewSeq returned as an Integer
   */
  public Integer getReviewSeq()
  {
    return reviewSeq;
  }

  public void setReviewSeq(Integer reviewSeq)
  {
    this.reviewSeq = reviewSeq;
  }

  /**
   * The reminderSeq.
   * 
   * @return the reminderSeq returned as an Integer
   */
  public Integer getReminderSeq()
  {
    return reminderSeq;
  }

  public void setReminderSeq(Integer reminderSeq)
  {
    this.reminderSeq = reminderSeq;
  }

  public EventType getEventType()
  {
    return eventType;
  }

  public void setEventType(EventType eventType)
  {
    this.eventType = eventType;
  }

  @Override
  public String toString()
  {
    // The member id is masked as [####] and the sequence and type fields are left out.
    return "GetMemberEventReviewReminderRequest [getMemberId()=[####]" 
        + ", getAsyncCallbackId()=" + getAsyncCallbackId() 
        + ", isTest()=" + isTest() 
        + ", getRetryAttempt()=" + getRetryAttempt() + "]";
  }
}
