/*
 * Wraps one prenatal event as a SmartGWT ListGridRecord. Its attributes are stored under the
 * constant keys below, which match the field names of RelatedPrenatalEventsDS. The DTO constructor
 * converts the four date strings into Date attributes with
 * CalendarUtil.getDateFromMMddyyyyDateString and copies the sequence and text values unchanged. It
 * then builds a display text from the raw event date string and the description. The
 * SummaryPrenatalEvent getters and setters read and write these attributes. The AsString date
 * accessors, member id and case sequence are not stored: their getters return null and their
 * setters drop the argument.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEventDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * Data model record for
 * member related prenatal events.
 *
 */
public class RelatedPrenatalEventsRecord extends ListGridRecord implements SummaryPrenatalEvent {
	/**
	 * Placed between the event date text and the description in the DISPLAY attribute.
	 */
	public static final String SEPARATOR = " | ";
	
	/**
	 * Attribute keys. Each must equal the matching DataSourceField name in
	 * RelatedPrenatalEventsDS, or the bound grid shows that column empty.
	 */
	public static final String EVENT_SEQ = "eventQueueEventSeq";	
	public static final String EVENT_DATE = "eventQueueEventDate";	
	public static final String EVENT_DESCRIPTION = "eventQueueEventDescr";	

	public static final String OB_PROVIDER = "OBProvider";	
	public static final String PRENATAL_CARE = "prenatalCare";	
	public static final String FIRST_PRENATAL_VISIT_DATE = "firstPrenatalVisitDate";	
	public static final String EDC_DATE = "edcDate";	
	public static final String LAST_MENSTRUAL_DATE = "lastMenstrualDate";	
	public static final String BIRTH_COUNT = "birthCount";	
	public static final String GESTATION_AGE = "gestationAge";	

	/**
	 * Key of the combined date and description text written by setDisplay.
	 */
	public static final String DISPLAY = "display";	
	
	/** default constructor */
	public RelatedPrenatalEventsRecord() {
		// Leaves the record with no attributes, so every getter returns whatever SmartGWT gives
		// for a missing attribute.
		super();
	}
	
	public RelatedPrenatalEventsRecord(SummaryPrenatalEventDTO dto) {
		super();
		
		// The DTO carries dates as strings; they are stored as Date attributes so the DATE fields
		// of the data source receive Date values. Whatever CalendarUtil returns for a given string
		// is stored as is.
		this.setEventDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getEventDateAsString()));
		this.setEDCDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getEDCDateAsString()));
		this.setLastMenstrualDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getLastMenstrualDateAsString()));
		this.setFirstPrenatalVisitDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getFirstPrenatalVisitDateAsString()));

		// Sequence, description, birth count, gestation age, provider and care values are copied
		// from the DTO without conversion.
		this.setEventSeq(dto.getEventSeq());
		this.setEventDescription(dto.getEventDescription());
		this.setBirthCount(dto.getBirthCount());
		this.setGestationAge(dto.getGestationAge());
		this.setOBProvider(dto.getOBProvider());
		this.setPrenatalCare(dto.getPrenatalCare());
		
		// Must run after the DTO is available; it reads the DTO again and uses the original date
		// string, not the parsed Date.
		this.setDisplay(dto);
	}
	
	public String getDisplay() {
		// Holds the text built by setDisplay; nothing else in this class writes DISPLAY.
		return getAttributeAsString(DISPLAY);
	}
	
	public void setDisplay(SummaryPrenatalEventDTO summaryPrenatalEvent) {
		// Java string concatenation turns a null date string or null description into the text
		// "null". For example, a null description yields the date string followed by " | null".
		String display = summaryPrenatalEvent.getEventDateAsString() + SEPARATOR +
			summaryPrenatalEvent.getEventDescription();
		
		setAttribute(DISPLAY, display);
	}
	 
	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getEventSeq()
	 */
	@Override
	public Integer getEventSeq() {
		// Reads back the value stored by setEventSeq, converted by SmartGWT to an Integer.
		return getAttributeAsInt(EVENT_SEQ);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setEventSeq(java.lang.Integer)
	 */
	@Override
	public void setEventSeq(Integer eventSeq) {
		setAttribute(EVENT_SEQ, eventSeq);
	}


	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getEventDescription()
	 */
	@Override
	public String getEventDescription() {
		return getAttributeAsString(EVENT_DESCRIPTION);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setEventDescription(java.lang.String)
	 */
	@Override
	public void setEventDescription(String eventDescription) {
		setAttribute(EVENT_DESCRIPTION, eventDescription);
	}
		
	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getEventDateAsString()
	 */
	@Override
	public String getEventDateAsString() {
		// The string form of the event date is not kept on the record. Callers get null here and
		// must use getEventDate, which returns the parsed value.
		return null;
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setEventDateAsString(java.lang.String)
	 */
	@Override
	public void setEventDateAsString(String eventDateAsString) {
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getEventDate()
	 */
	@Override
	public Date getEventDate() {
		// Returns the Date stored by the constructor or by setEventDate.
		return getAttributeAsDate(EVENT_DATE);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setEventDate(java.util.Date)
	 */
	@Override
	public void setEventDate(Date eventDate) {
		setAttribute(EVENT_DATE, eventDate);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getEDCDateAsString()
	 */
	@Override
	public String getEDCDateAsString() {
		// Not stored, like the other AsString dates; getEDCDate returns the parsed value.
		return null;
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setEDCDateAsString(java.lang.String)
	 */
	@Override
	public void setEDCDateAsString(String edcDateAsString) {
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getEDCDate()
	 */
	@Override
	public Date getEDCDate() {
		return getAttributeAsDate(EDC_DATE);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setEDCDate(java.util.Date)
	 */
	@Override
	public void setEDCDate(Date edcDate) {
		setAttribute(EDC_DATE, edcDate);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getLastMenstrualDateAsString()
	 */
	@Override
	public String getLastMenstrualDateAsString() {
		// Not stored; getLastMenstrualDate returns the parsed value.
		return null;
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setLastMenstrualDateAsString(java.lang.String)
	 */
	@Override
	public void setLastMenstrualDateAsString(String lastMenstrualDateAsString) {
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getLastMenstrualDate()
	 */
	@Override
	public Date getLastMenstrualDate() {
		return getAttributeAsDate(LAST_MENSTRUAL_DATE);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setLastMenstrualDate(java.util.Date)
	 */
	@Override
	public void setLastMenstrualDate(Date lastMenstrualDate) {
		setAttribute(LAST_MENSTRUAL_DATE, lastMenstrualDate);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getFirstPrenatalVisitDateAsString()
	 */
	@Override
	public String getFirstPrenatalVisitDateAsString() {
		// Not stored; getFirstPrenatalVisitDate returns the parsed value.
		return null;
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setFirstPrenatalVisitDateAsString(java.lang.String)
	 */
	@Override
	public void setFirstPrenatalVisitDateAsString(
			String firstPrenatalVisitDateAsString) {
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getFirstPrenatalVisitDate()
	 */
	@Override
	public Date getFirstPrenatalVisitDate() {
		return getAttributeAsDate(FIRST_PRENATAL_VISIT_DATE);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setFirstPrenatalVisitDate(java.util.Date)
	 */
	@Override
	public void setFirstPrenatalVisitDate(Date firstPrenatalVisitDate) {
		setAttribute(FIRST_PRENATAL_VISIT_DATE, firstPrenatalVisitDate);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getGestationAge()
	 */
	@Override
	public String getGestationAge() {
		return getAttributeAsString(GESTATION_AGE);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setGestationAge(java.lang.String)
	 */
	@Override
	public void setGestationAge(String gestationAge) {
		setAttribute(GESTATION_AGE, gestationAge);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getBirthCount()
	 */
	@Override
	public String getBirthCount() {
		// Birth count is kept as a string, matching the TEXT field defined in the data source.
		return getAttributeAsString(BIRTH_COUNT);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setBirthCount(java.lang.String)
	 */
	@Override
	public void setBirthCount(String birthCount) {
		setAttribute(BIRTH_COUNT, birthCount);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getPrenatalCare()
	 */
	@Override
	public String getPrenatalCare() {
		return getAttributeAsString(PRENATAL_CARE);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setPrenatalCare(java.lang.String)
	 */
	@Override
	public void setPrenatalCare(String prenatalCare) {
		setAttribute(PRENATAL_CARE, prenatalCare);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getOBProvider()
	 */
	@Override
	public String getOBProvider() {
		return getAttributeAsString(OB_PROVIDER);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setOBProvider(java.lang.String)
	 */
	@Override
	public void setOBProvider(String obProvider) {
		setAttribute(OB_PROVIDER, obProvider);
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getMemberId()
	 */
	@Override
	public String getMemberId() {
		// Member id is not kept on the record, so this always returns null and setMemberId has no
		// effect.
		return null;
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setMemberId(java.lang.String)
	 */
	@Override
	public void setMemberId(String memberId) {
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#getCaseSeq()
	 */
	@Override
	public Integer getCaseSeq() {
		// Case sequence is not kept either, so this always returns null and setCaseSeq drops its
		// argument.
		return null;
	}

	/**
	 * @see com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent#setCaseSeq(java.lang.Integer)
	 */
	@Override
	public void setCaseSeq(Integer eventSeq) {
	}
}
