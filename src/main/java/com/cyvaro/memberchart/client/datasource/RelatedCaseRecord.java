/*
 * Adapts a RelatedCaseSearchResultDTO into a SmartGWT grid record that implements
 * RelatedCaseSearchResult, keeping each value as a record attribute under one of the string keys
 * declared at the top. The constructor copies ids, names, status and type, and converts the opened
 * and closed date strings to Date values through CalendarUtil. It also translates the sensitive
 * information into display descriptions and gives every record a remove-action value of "true".
 * The overridden getters read those attributes back, so the record can be passed wherever the
 * interface is expected.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class RelatedCaseRecord extends ListGridRecord implements
		RelatedCaseSearchResult  {

	/**
	 * Attribute keys, all prefixed relatedCase except the remove-action key; each keyed setter and
	 * the getter paired with it read and write the same key.
	 */
	public static final String MEMBERID 					= "relatedCaseMemberId";
	public static final String RELATEDMEMBERID 				= "relatedCaseRelatedMemberId";
	public static final String RELATEDCASESEQ 				= "relatedCaseRelatedCaseSeq";
	public static final String RELATEDMEMBERNAME 			= "relatedCaseRelatedMemberName";
	public static final String RELATEDCASEMANAGERNAME 		= "relatedCaseRelatedCaseManagerName";
	public static final String RELATEDCASESTATUS 	= "relatedCaseRelatedCaseStatus";
	public static final String RELATEDCASETYPE 				= "relatedCaseRelatedCaseType";
	public static final String RELATEDCASEOPENEDDATE 		= "relatedCaseRelatedCaseOpenedDate";
	public static final String RELATEDCASECLOSEDDATE 		= "relatedCaseRelatedCaseClosedDate";
	public static final String RELATEDCASESENSITIVE	 		= "relatedCaseSensitiveInformation";
	public static final String REMOVERELATEDCASEACTION 		= "removeRelatedCaseAction";
		
	public RelatedCaseRecord(RelatedCaseSearchResultDTO relatedCase) {
		setMemberId(relatedCase.getMemberId());
		setRelatedMemberId(relatedCase.getRelatedMemberId());
		setRelatedCaseSeq(relatedCase.getRelatedCaseSeq());
		setRelatedMemberName(relatedCase.getRelatedMemberName());
		setRelatedCaseManagerName(relatedCase.getRelatedCaseManagerName());
		setRelatedCaseStatus(relatedCase.getRelatedCaseStatus());
		setRelatedCaseType(relatedCase.getRelatedCaseType());
		// Boolean.toString(true) stores the string "true" rather than a Boolean, so
		// getRemoveRelatedCaseAction returns "true" for every record built here.
		setRemoveRelatedCaseAction(Boolean.toString(true));
		// Only the translated descriptions are stored, under the key read by
		// getSensitiveCategoryDisplay; the raw sensitive information from the DTO is not kept on
		// the record.
		setSensitiveCategoryDisplay(ValueHelper.translateToSensitiveInformationDescriptions(relatedCase.getSensitiveInformation()));
		// The DTO's date strings go through CalendarUtil.getDateFromMMddyyyyDateString and only
		// the resulting Date values are stored; the string forms are not kept as attributes.
		setRelatedCaseOpenedDate(CalendarUtil.getDateFromMMddyyyyDateString(relatedCase.getRelatedCaseOpenedDateAsString()));
		setRelatedCaseClosedDate(CalendarUtil.getDateFromMMddyyyyDateString(relatedCase.getRelatedCaseClosedDateAsString()));			
	}

	@Override
	public String getMemberId() {
		return getAttributeAsString(MEMBERID);
	}
	
	public void setMemberId(String memberId) {
		setAttribute(MEMBERID, memberId);
	}
	
	@Override
	public String getRelatedMemberId() {
		return getAttributeAsString(RELATEDMEMBERID);
	}

	public void setRelatedMemberId(String relatedMemberId) {
		setAttribute(RELATEDMEMBERID, relatedMemberId);
	}

	@Override
	public Integer getRelatedCaseSeq() {
		// Read back with getAttributeAsInt, matching the Integer stored by setRelatedCaseSeq.
		return getAttributeAsInt(RELATEDCASESEQ);
	}

	public void setRelatedCaseSeq(Integer relatedCaseSeq) {
		setAttribute(RELATEDCASESEQ, relatedCaseSeq);
	}
	

	@Override
	public String getRelatedMemberName() {
		return getAttributeAsString(RELATEDMEMBERNAME);
	}
	
	public void setRelatedMemberName(String relatedMemberName) {
		setAttribute(RELATEDMEMBERNAME, relatedMemberName);
	}
	
	@Override
	public String getRelatedCaseManagerName() {
		return getAttributeAsString(RELATEDCASEMANAGERNAME);
	}
	
	public void setRelatedCaseManagerName(String relatedCaseManagerName) {
		setAttribute(RELATEDCASEMANAGERNAME, relatedCaseManagerName);
	}
	
	@Override
	public String getRelatedCaseStatus() {
		return getAttributeAsString(RELATEDCASESTATUS);
	}
	
	public void setRelatedCaseStatus(String relatedCaseStatus) {
		setAttribute(RELATEDCASESTATUS, relatedCaseStatus);
	}
	
	@Override
	public String getRelatedCaseType() {
		return getAttributeAsString(RELATEDCASETYPE);
	}
	
	public void setRelatedCaseType(String relatedCaseType) {
		setAttribute(RELATEDCASETYPE, relatedCaseType);
	}

	@Override
	public Date getRelatedCaseOpenedDate() {
		return getAttributeAsDate(RELATEDCASEOPENEDDATE);
	}
	
	public void setRelatedCaseOpenedDate(Date relatedCaseOpenedDate) {
		setAttribute(RELATEDCASEOPENEDDATE, relatedCaseOpenedDate);
	}
	
	@Override
	public Date getRelatedCaseClosedDate() {
		return getAttributeAsDate(RELATEDCASECLOSEDDATE);
	}
	
	public void setRelatedCaseClosedDate(Date relatedCaseClosedDate) {
		setAttribute(RELATEDCASECLOSEDDATE, relatedCaseClosedDate);
	}

	@Override
	public String getRelatedCaseOpenedDateAsString() {
		return null;
	}

	@Override
	public void setRelatedCaseOpenedDateAsString(
			String relatedCaseOpenedDateAsString) {
	}

	@Override
	public String getRelatedCaseClosedDateAsString() {
		return null;
	}

	@Override
	public void setRelatedCaseClosedDateAsString(
			String relatedCaseClosedDateAsString) {
	}
	
	public void setRemoveRelatedCaseAction(
			String removeRelatedCaseAction) {
		setAttribute(REMOVERELATEDCASEACTION, removeRelatedCaseAction);
	}	
	
	public String getRemoveRelatedCaseAction() {
		return getAttributeAsString(REMOVERELATEDCASEACTION);
	}	
	
	@Override
	public String getSensitiveCategoryDisplay() {
		return this.getAttribute(RELATEDCASESENSITIVE);
	}
	
	public void setSensitiveCategoryDisplay(
			String sensitiveCategoryDisplay) {
		setAttribute(RELATEDCASESENSITIVE, sensitiveCategoryDisplay);
	}	
	
	public void setSensitiveInformation(String sensitiveInformation) {

	}

	public String getSensitiveInformation() {
		return null;
	}	
	
		

}
