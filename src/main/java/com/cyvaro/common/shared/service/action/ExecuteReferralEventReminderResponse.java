/*
 * Returns the member and the referral event for a referral reminder request. Both fields are
 * public and start null.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

public class ExecuteReferralEventReminderResponse extends AbstractResponse implements Serializable {
    public MemberDTO member;
    public ReferralEventDTO referral;
    
    
    public MemberDTO getMember() {
        return member;
    }

    public void setMember(MemberDTO member) {
        this.member = member;
    }

    /**
     * The accessor name ReferralEvent maps to the field referral, which toString prints under that
     * shorter name.
     */
    public ReferralEventDTO getReferralEvent() {
        return referral;
    }

    public void setReferralEvent(ReferralEventDTO referral) {
        this.referral = referral;
    }

    @Override
    public String toString() {
        return "ExecuteReferralEventReminderResponse [member=" + member + ", referral=" + referral + "]";
    }
}
