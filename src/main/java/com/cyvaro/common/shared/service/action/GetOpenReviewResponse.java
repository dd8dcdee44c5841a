/*
 * Holds the result of an open-review lookup in seven independent slots: the member, review, event,
 * case and event profile objects, plus a security flag and an event type string. Every field
 * starts as null and changes only through its setter, so a reader must null-check any part it
 * uses.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BaseEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;

import java.io.Serializable;

public class GetOpenReviewResponse extends AbstractResponse implements Serializable
{
    private MemberDTO member;
    private ReviewDTO review;
    private EventDTO event;
    private CaseDTO caseDTO;
    private BaseEventProfileDTO eventProfile;
    /**
     * A Boolean object rather than a primitive, so it has three states: true, false, and null when
     * never set.
     */
    private Boolean securityProperty;
    private String eventType;
    public MemberDTO getMember()
    {
        return member;
    }

    public void setMember(MemberDTO member)
    {
        this.member = member;
    }

    public ReviewDTO getReview()
    {
        return review;
    }

    public void setReview(ReviewDTO review)
    {
        this.review = review;
    }

    public EventDTO getEvent()
    {
        return event;
    }

    public void setEvent(EventDTO event)
    {
        this.event = event;
    }

    /**
     * The accessor names drop the DTO suffix, so getCase and setCase pair with the caseDTO field.
     */
    public CaseDTO getCase()
    {
        return caseDTO;
    }

    public void setCase(CaseDTO caseDTO)
    {
        this.caseDTO = caseDTO;
    }
    
    public BaseEventProfileDTO getEventProfile() 
    {
    	return eventProfile;
    }
    
    public void setEventProfile(BaseEventProfileDTO eventProfile)
    {
    	this.eventProfile = eventProfile;
    }

	/**
	 * Returns the wrapper type, so assigning the result to a boolean throws NullPointerException
	 * while the flag is still unset.
	 */
	public Boolean isSecurityProperty()
	{
		return securityProperty;
	}

	public void setSecurityProperty(Boolean securityProperty)
	{
		this.securityProperty = securityProperty;
	}

    public String getEventType()
    {
        return eventType;
    }

    public void setEventType(String eventType)
    {
        this.eventType = eventType;
    }

	@Override
	public String toString()
	{
		return "GetOpenReviewResponse [member=" + member + ", review=" + review + ", event=" + event + ", caseDTO=" + caseDTO + ", eventProfile=" + eventProfile + ", securityProperty=" + securityProperty + ", eventType=" + eventType + "]";
	}

}
