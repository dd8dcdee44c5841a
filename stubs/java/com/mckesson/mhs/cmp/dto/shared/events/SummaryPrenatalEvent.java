/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.util.Date;

/**
 * Short summary of a prenatal event.
 */
public interface SummaryPrenatalEvent
{
	Integer getEventSeq();
	void setEventSeq(Integer eventSeq);
	String getEventDescription();
	void setEventDescription(String eventDescription);
	String getEventDateAsString();
	void setEventDateAsString(String eventDateAsString);
	Date getEventDate();
	void setEventDate(Date eventDate);
	String getEDCDateAsString();
	void setEDCDateAsString(String edcDateAsString);
	Date getEDCDate();
	void setEDCDate(Date edcDate);
	String getLastMenstrualDateAsString();
	void setLastMenstrualDateAsString(String lastMenstrualDateAsString);
	Date getLastMenstrualDate();
	void setLastMenstrualDate(Date lastMenstrualDate);
	String getFirstPrenatalVisitDateAsString();
	void setFirstPrenatalVisitDateAsString(String firstPrenatalVisitDateAsString);
	Date getFirstPrenatalVisitDate();
	void setFirstPrenatalVisitDate(Date firstPrenatalVisitDate);
	String getGestationAge();
	void setGestationAge(String gestationAge);
	String getBirthCount();
	void setBirthCount(String birthCount);
	String getPrenatalCare();
	void setPrenatalCare(String prenatalCare);
	String getOBProvider();
	void setOBProvider(String obProvider);
	String getMemberId();
	void setMemberId(String memberId);
	Integer getCaseSeq();
	void setCaseSeq(Integer caseSeq);
}
