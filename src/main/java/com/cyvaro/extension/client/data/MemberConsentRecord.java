/*
 * Keeps one member consent as named grid attributes. The DTO constructor copies each consent field
 * into an attribute, and convertToMemberConsentDTO reads them back into a new consent. Dates are
 * text in the consent but Date attributes in the row, converted by the private toDate and toString
 * helpers. The provided flag is held as its enum constant's name.
 */
package com.cyvaro.extension.client.data;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;
import com.mckesson.mhs.cmp.dto.shared.types.MemberConsentProvidedType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * Row of the member consent grid, built from and converted back to a member consent.
 */
public class MemberConsentRecord extends ListGridRecord {

	/**
	 * Attribute keys for each consent value; grid fields bound to these rows must use the same
	 * names.
	 */
	public static final String MEMBER_ID = "memberId";
	public static final String CONSENT_CATEGORY_CODE = "consentCategoryCode";
	public static final String CONSENT_CATEGORY_NAME = "consentCategoryName";
	public static final String CONSENT_REQUIRED_DESC = "consentRequiredDesc";
	public static final String CONSENT_PROVIDED = "consentProvided";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";
	public static final String ATTACHMENT_REPOSITORY_ID = "attachmentRepositoryId";
	public static final String IDENTIFIED_BY = "identifiedBy";
	public static final String CONSENT_STATE = "consentState";
	public static final String CONSENT_COMMENTS = "consentComments";

	/**
	 * toDate cuts text to this length, ten characters, so only the day is kept.
	 */
	private static final String DATE_FORMAT = "MM/dd/yyyy";
	/**
	 * Dates go back with a 12-hour time; a day read by toDate has no time, so it goes back as
	 * midnight, written 12:00am.
	 */
	private static final String DATE_TIME_FORMAT = "MM/dd/yyyy hh:mma";

	public MemberConsentRecord() {
	}

	public MemberConsentRecord(MemberConsentDTO dto) {
		setMemberID(dto.getMemberId());
		setConsentCategoryCode(dto.getConsentCategoryCode());
		setConsentCategoryName(dto.getConsentCategoryName());
		setConsentRequiredDesc(dto.getConsentRequiredDesc());
		// A null flag leaves the attribute unset, so convertToMemberConsentDTO also leaves it null
		// instead of calling valueOf.
		if (dto.getConsentProvided() != null) {
			setConsentProvided(dto.getConsentProvided().name());
		}
		// Any time of day in the consent's text is dropped here, so a round trip through the row
		// resets it to midnight.
		setStartDate(toDate(dto.getConsentStartDateAsString()));
		setEndDate(toDate(dto.getConsentEndDateAsString()));
		setAttachmentRepositoryId(dto.getAttachmentRepositoryId());
		setIdentifiedBy(dto.getIdentifiedBy());
		setState(dto.getConsentState());
		// Comments have no setter of their own and are written straight to their attribute.
		setAttribute(CONSENT_COMMENTS, dto.getConsentComments());
	}

	/**
	 * @return the consent this row shows, with its dates as MM/dd/yyyy hh:mma text
	 */
	public MemberConsentDTO convertToMemberConsentDTO() {
		MemberConsentDTO dto = new MemberConsentDTO();
		dto.setMemberId(getAttribute(MEMBER_ID));
		dto.setConsentCategoryCode(getAttribute(CONSENT_CATEGORY_CODE));
		dto.setConsentCategoryName(getAttribute(CONSENT_CATEGORY_NAME));
		dto.setConsentRequiredDesc(getConsentRequiredDesc());
		// The text must be a MemberConsentProvidedType constant name, as the constructor writes
		// it; any other text makes valueOf throw IllegalArgumentException.
		String consentProvided = getAttribute(CONSENT_PROVIDED);
		if (consentProvided != null) {
			dto.setConsentProvided(MemberConsentProvidedType.valueOf(consentProvided));
		}
		// A missing date attribute gives null text rather than an empty string.
		dto.setConsentStartDateAsString(toString(getAttributeAsDate(START_DATE)));
		dto.setConsentEndDateAsString(toString(getAttributeAsDate(END_DATE)));
		dto.setAttachmentRepositoryId(getAttribute(ATTACHMENT_REPOSITORY_ID));
		dto.setIdentifiedBy(getAttributeAsInt(IDENTIFIED_BY));
		dto.setConsentState(getAttribute(CONSENT_STATE));
		dto.setConsentComments(getAttribute(CONSENT_COMMENTS));
		return dto;
	}

	public void setMemberID(String memberId) {
		setAttribute(MEMBER_ID, memberId);
	}

	public void setConsentCategoryCode(String consentCategoryCode) {
		setAttribute(CONSENT_CATEGORY_CODE, consentCategoryCode);
	}

	public void setConsentCategoryName(String consentCategoryName) {
		setAttribute(CONSENT_CATEGORY_NAME, consentCategoryName);
	}

	public String getConsentRequiredDesc() {
		return getAttribute(CONSENT_REQUIRED_DESC);
	}

	public void setConsentRequiredDesc(String consentRequiredDesc) {
		setAttribute(CONSENT_REQUIRED_DESC, consentRequiredDesc);
	}

	public void setConsentProvided(String consentProvided) {
		setAttribute(CONSENT_PROVIDED, consentProvided);
	}

	public void setStartDate(Date startDate) {
		setAttribute(START_DATE, startDate);
	}

	public void setEndDate(Date endDate) {
		setAttribute(END_DATE, endDate);
	}

	public void setAttachmentRepositoryId(String attachmentRepositoryId) {
		setAttribute(ATTACHMENT_REPOSITORY_ID, attachmentRepositoryId);
	}

	public void setIdentifiedBy(Integer identifiedBy) {
		setAttribute(IDENTIFIED_BY, identifiedBy);
	}

	public void setState(String state) {
		setAttribute(CONSENT_STATE, state);
	}

	/**
	 * Reads the day of a MM/dd/yyyy text, with or without a time after it.
	 */
	private static Date toDate(String date) {
		// Null, or text shorter than ten characters such as an empty string, gives null before
		// parsing is tried.
		if (date == null || date.length() < DATE_FORMAT.length()) {
			return null;
		}
		try {
			// Text in the "MM/dd/yyyy hh:mma" form and bare day text both parse to the same day at
			// midnight.
			return DateTimeFormat.getFormat(DATE_FORMAT).parse(date.substring(0, DATE_FORMAT.length()));
		} catch (IllegalArgumentException e) {
			// Unparsable text gives null instead of failing the whole row.
			return null;
		}
	}

	private static String toString(Date date) {
		// Lowercasing turns the AM/PM marker into am or pm.
		return date == null ? null : DateTimeFormat.getFormat(DATE_TIME_FORMAT).format(date).toLowerCase();
	}
}
