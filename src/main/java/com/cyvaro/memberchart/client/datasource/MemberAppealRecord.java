/*
 * Holds one member appeal as a SmartGWT list grid row. The constructor that takes an
 * AppealSummaryDTO copies its values into record attributes under the name constants. These
 * constants match the field names MemberAppealDS declares and filters on. The record also keeps
 * the DTO so getAppeal can return it. Each getter and setter reads or writes one attribute, so a
 * value set on the record is what the grid shows.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealSummaryDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public final class MemberAppealRecord extends ListGridRecord implements Model, Constants {

	/**
	 * These keys must stay equal to the field names in MemberAppealDS, or grid columns and fetch
	 * filters no longer line up with the record's attributes. eventSeq has no matching data source
	 * field.
	 */
	public static final String MEMBER_ID = "memberID";
	public static final String APPEAL_SEQ = "appealSeq";
	public static final String EVENT_SEQ = "eventSeq";
	public static final String REGARDING_EVENT_SEQ = "regardingEventSeq";
	public static final String NOTIFICATION_DATE = "notificationDate";
	public static final String REQUESTED_BY = "requestedBy";
	public static final String REQUESTED_BY_NAME = "requestedByName";
	public static final String TYPE = "appealType";
	public static final String REASON = "reason";
	public static final String NOTIFICATION_METHOD = "notificationMethod";
	public static final String STATUS = "status";

	/**
	 * Left null by the no-argument constructor, so getAppeal then returns null.
	 */
	private AppealSummaryDTO appeal;

	public MemberAppealRecord() {
		super();
	}

	/**
	 * Passes null straight through, so the terminology helper is only called with a non-null
	 * string.
	 */
	private String applyTerminology(String str) {
		if (str != null) {
			return TerminologyHelper.adjustForTerminology(str);
		} else {
			return null;
		}
	}

	public MemberAppealRecord(AppealSummaryDTO appeal) {
		this.appeal = appeal;

		// The member id is stored in its String.valueOf form to match the TEXT memberID field.
		setMemberID(String.valueOf(appeal.getMemberId()));
		setAppealSeq(appeal.getAppealSeq());
		setEventSeq(appeal.getEventSeq());
		// The DTO's notification date string is parsed by CalendarUtil into a Date for the date
		// field.
		setNotificationDate(CalendarUtil.getDateFromMMddyyyyDateString(appeal.getNotificationDateAsString()));
		// Only the requester type description gets the terminology adjustment; the other strings
		// are copied as they are.
		setRequestedBy(applyTerminology(appeal.getRequesterTypeDesc()));
		setRequestedByName(appeal.getRequestedByName());
		setType(appeal.getAppealType());
		setReason(appeal.getAppealReason());
		setNotificationMethod(appeal.getCommunicationType());
		// The status column shows the DTO's event management status.
		setStatus(appeal.getEventMgmtStatus());
		// Regarding event sequence takes the same DTO event sequence as eventSeq, so both keys
		// hold one value.
		setRegardingEventSeq(appeal.getEventSeq());

	}

	public String getMemberID() {
		return getAttributeAsString(MEMBER_ID);
	}

	public void setMemberID(String memberID) {
		setAttribute(MEMBER_ID, memberID);
	}

	/**
	 * getAttributeAsInt returns null when the attribute was never set, as on a record built by the
	 * no-argument constructor.
	 */
	public Integer getAppealSeq() {
		return getAttributeAsInt(APPEAL_SEQ);
	}

	public void setAppealSeq(Integer appealSeq) {
		setAttribute(APPEAL_SEQ, appealSeq);
	}

	public Integer getEventSeq() {
		return getAttributeAsInt(EVENT_SEQ);
	}

	public void setEventSeq(Integer eventSeq) {
		setAttribute(EVENT_SEQ, eventSeq);
	}

	public String getStatus() {
		return getAttributeAsString(STATUS);
	}

	public void setStatus(String status) {
		setAttribute(STATUS, status);
	}

	public String getType() {
		return getAttributeAsString(TYPE);
	}

	public void setType(String type) {
		setAttribute(TYPE, type);
	}

	public String getReason() {
		return getAttributeAsString(REASON);
	}

	public void setReason(String reason) {
		setAttribute(REASON, reason);
	}

	public String getRequestedBy() {
		return getAttributeAsString(REQUESTED_BY);
	}

	public void setRequestedBy(String requestedBy) {
		setAttribute(REQUESTED_BY, requestedBy);
	}

	public String getRequestedByName() {
		return getAttributeAsString(REQUESTED_BY_NAME);
	}

	public void setRequestedByName(String requestedByName) {
		setAttribute(REQUESTED_BY_NAME, requestedByName);
	}

	public Date getNotificationDate() {
		return getAttributeAsDate(NOTIFICATION_DATE);
	}

	public void setNotificationDate(Date notificatonDate) {
		setAttribute(NOTIFICATION_DATE, notificatonDate);
	}

	public String getNotificationMethod() {
		return getAttributeAsString(NOTIFICATION_METHOD);
	}

	public void setNotificationMethod(String notificatonMethod) {
		setAttribute(NOTIFICATION_METHOD, notificatonMethod);
	}

	public Integer getRegardingEventSeq() {
		return getAttributeAsInt(REGARDING_EVENT_SEQ);
	}

	public void setRegardingEventSeq(Integer eventSeq) {
		setAttribute(REGARDING_EVENT_SEQ, eventSeq);
	}

	public AppealSummaryDTO getAppeal() {
		return appeal;
	}
}
