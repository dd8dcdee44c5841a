package com.cyvaro.common.shared.service.action;

import java.io.Serializable;
import java.util.Date;

/**
 * Final PCP history update; the dates are held both as Date and as String, and nothing here keeps
 * the two forms in agreement.
 */
public final class UpdateMemberPCPHistoryRequest implements Serializable, Action<UpdateMemberPCPHistoryResponse> {
	private String memberId;
	private String providerAddrSeq;
	private String pcpType;
	private Date startDate;
	private Date endDate;
	private String startDateAsString;
	private String endDateAsString;
	
	/**
	 * No-argument constructor, kept alongside the one below, that leaves every field null.
	 */
	public UpdateMemberPCPHistoryRequest() {
		// a default constructor
	}
	
	/**
	 * Sets only the identifying fields; the start and end dates, in either form, stay null until
	 * set through their setters.
	 */
	public UpdateMemberPCPHistoryRequest(final String memberId, final String providerAddrSeq, 
			final String pcpType) {
		this.memberId = memberId;
		this.providerAddrSeq = providerAddrSeq;
		this.pcpType = pcpType;
	}

	/**
	 * @return the pcpType
	 */
	public String getPcpType() {
		return pcpType;
	}

	/**
	 * @param pcpType the pcpType to set
	 */
	public void setPcpType(String pcpType) {
		this.pcpType = pcpType;
	}

	/**
	 * @return the memberId
	 */
	public String getMemberId() {
		return memberId;
	}

	/**
	 * @param memberId the memberId to set
	 */
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/**
	 * @return the providerAddrSeq
	 */
	public String getProviderAddrSeq() {
		return providerAddrSeq;
	}

	/**
	 * @param providerAddrSeq the providerAddrSeq to set
	 */
	public void setProviderAddrSeq(String providerAddrSeq) {
		this.providerAddrSeq = providerAddrSeq;
	}

	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the startDateAsString
	 */
	public String getStartDateAsString() {
		return startDateAsString;
	}

	/**
	 * @param startDateAsString the startDateAsString to set
	 */
	public void setStartDateAsString(String startDateAsString) {
		this.startDateAsString = startDateAsString;
	}

	/**
	 * @return the endDateAsString
	 */
	public String getEndDateAsString() {
		return endDateAsString;
	}

	/**
	 * @param endDateAsString the endDateAsString to set
	 */
	public void setEndDateAsString(String endDateAsString) {
		this.endDateAsString = endDateAsString;
	}

	/**
	 * Prints every field, so a date given in only one form shows null for the other.
	 */
	@Override
	public String toString() {
		return "UpdateMemberPCPHistoryRequest [memberId=" + memberId
				+ ", providerAddrSeq=" + providerAddrSeq + ", pcpType="
				+ pcpType + ", startDate=" + startDate + ", endDate=" + endDate
				+ ", startDateAsString=" + startDateAsString
				+ ", endDateAsString=" + endDateAsString + "]";
	}
	
}
