/*
 * Keeps a member id, that member's max referral event sequence and an event sequence in static
 * fields behind instance getters and setters, so every instance reads and writes the same three
 * values.
 */
package com.cyvaro.memberchart.client.mvp.helper;

@Deprecated
public class LineItemHelper {
	
	// Max referral eventSeq for a given Member Id.
	public static Integer maxReferralEventSeq;
	
	// Member Id
	public static String memberId;
	
	public static Integer eventSeq;

	public Integer getMaxReferralEventSeq() {
		return maxReferralEventSeq;
	}

	public void setMaxReferralEventSeq(Integer maxReferralEventSeq) {
		LineItemHelper.maxReferralEventSeq = maxReferralEventSeq;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		LineItemHelper.memberId = memberId;
	}

	public Integer getEventSeq() {
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq) {
		LineItemHelper.eventSeq = eventSeq;
	}
	
}
