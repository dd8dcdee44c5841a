/*
 * Reply to GetMemberEventReviewReminderRequest bundling the member, the event and the review as
 * three independent DTOs, each null until its setter runs.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;

import java.io.Serializable;

public class GetMemberEventReviewReminderResponse extends AbstractResponse implements Serializable {

  private MemberDTO member;
  private EventDTO event;
  /**
   * Set independently of member and event; nothing here ties the three together.
   */
  private ReviewDTO review;
  
  public MemberDTO getMember() {
	return member;
  }
  public void setMember(MemberDTO member) {
	this.member = member;
  }
  public EventDTO getEvent() {
	return event;
  }
  public void setEvent(EventDTO event) {
	this.event = event;
  }
  
  public ReviewDTO getReview() {
	return review;
  }
  public void setReview(ReviewDTO review) {
	this.review = review;
  }
  
  @Override
  public String toString() {
  	// Prints the member and event through their own toString; the review is not included.
  	return "GetMemberEventReviewReminderResponse [member=" + member + ", event=" + event + "]";
  }
  
}
