/*
 * Wraps one primary care provider assignment from a MemberPCPProfileDTO as a SmartGWT grid record,
 * storing each value as a record attribute under the string keys declared at the top so grid
 * columns can bind to them. The DTO constructor copies names, ids, risk group and type values. It
 * turns the start and end date strings into Date values with a private parser and keeps the raw
 * strings too. It then derives the current-provider flag from the end date string. The getters and
 * setters are thin wrappers over getAttribute and setAttribute.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.StringUtil;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * Attribute keys for the record; each keyed setter and its getter read and write the same key, so
 * a value set by the DTO constructor is what the matching getter returns.
 */
public final class PCPSearchRecord extends ListGridRecord implements MemberPCPProfile{
	
	//Primary Care Provider Information
	public static final String FIRST_NAME = "firstName";
	public static final String LAST_NAME = "lastName";
	public static final String DISPLAY_NAME = "displayName";
	public static final String PROVIDER_ID = "providerId";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";
	public static final String PCP_RISK_GROUP = "riskGroup";
	public static final String PCP_TYPE = "pcpType";
	public static final String PCP_TYPE_DESC = "pcpTypeDesc";
	public static final String CURRENT = "currentPCP";
	public static final String MEMBER_ID = "memberId";
	public static final String START_DATE_AS_STRING = "startDateAsString";
	public static final String END_DATE_AS_STRING = "endDateAsString";
	
	/**
	 * Creates an empty PCPSearchRecord.
	 */
	public PCPSearchRecord(){
		super();
	}
	
	/**
	 * Constructor for building a PCPSearchRecord object from a PCP profile DTO
	 * 
	 * @param pcpDTO PCP profile DTO
	 */
	public PCPSearchRecord(MemberPCPProfileDTO pcpDTO){

		setMemberId(pcpDTO.getMemberId());
		setFirstName(pcpDTO.getFirstName());
		setLastName(pcpDTO.getLastName());
		setDisplayName(pcpDTO.getDisplayName());
		setProviderId(pcpDTO.getProviderId());
		
		// Uses the private parser below, so an empty, null or unparseable string gives a null Date
		// instead of an exception and the record is still built.
		Date startDate = getDateWithTimeFromMMddyyyyhhmmssDateString(pcpDTO.getStartDateAsString());

		setStartDate(startDate);
		setEndDate(getDateWithTimeFromMMddyyyyhhmmssDateString(pcpDTO.getEndDateAsString()));
		// The original strings are stored unchanged alongside the Date values, so a string that
		// failed to parse still appears here while its Date attribute is null.
		setStartDateAsString(pcpDTO.getStartDateAsString());
		setEndDateAsString(pcpDTO.getEndDateAsString());				
		setRiskGroupDesc(pcpDTO.getRiskGroupDesc());
		setPcpType(pcpDTO.getPcpType());
		setPcpTypeDesc(pcpDTO.getPcpTypeDesc());

		// Special business rule:  if the end date is empty, they are the current primary care provider:
		// otherwise, they are a previous primary care provider.
		
		if(StringUtil.isEmpty(getEndDateAsString())){
			// The flag is decided from the raw end date string, not the parsed Date, so an end
			// date string that is present but unparseable still makes the provider not current.
			setCurrent("Yes");
		}else{
			// An empty string rather than null is stored here, so getCurrent returns either "Yes"
			// or "" for any record built from a DTO.
			setCurrent("");
		}
		
		setMemberId(pcpDTO.getMemberId());
	}
	
	
	//Fields
	public String getCurrent(){
		return getAttributeAsString(CURRENT);
	}
	public void setCurrent(String yesOrNO){
		setAttribute(CURRENT, yesOrNO);
	}
	
	public String getProviderId(){
		return getAttributeAsString(PROVIDER_ID);
	}	
	public void setProviderId(String providerId){
		setAttribute(PROVIDER_ID, providerId);
	}
	
	public String getFirstName(){
		return getAttributeAsString(FIRST_NAME);
	}	
	public void setFirstName(String firstName){
		setAttribute(FIRST_NAME, firstName);
	}
	
	public String getLastName(){
		return getAttributeAsString(LAST_NAME);
	}	
	public void setLastName(String lastName){
		setAttribute(LAST_NAME, lastName);
	}
	
	public String getDisplayName(){
		return getAttributeAsString(DISPLAY_NAME);
	}	
	public void setDisplayName(String displayName){
		setAttribute(DISPLAY_NAME, displayName);
	}
	
	public String getProviderAddress(){
		return null;
	}	
	public void setProviderAddress(String providerAddress){
		
	}
	
	public String getRiskGroupDesc(){
		return getAttributeAsString(PCP_RISK_GROUP);
	}	
	public void setRiskGroupDesc(String riskGroupDesc){
		setAttribute(PCP_RISK_GROUP, riskGroupDesc);
	}

	
	public Date getStartDate(){
		return getAttributeAsDate(START_DATE);
	}	
	public void setStartDate(Date startDate){
		setAttribute(START_DATE, startDate);
	}

	public Date getEndDate(){
		return getAttributeAsDate(END_DATE);
	}	
	public void setEndDate(Date endDate){
		setAttribute(END_DATE, endDate);
	}
	
	
	public void setPcpTypeDesc(String pcpTypeDesc) {
		setAttribute(PCP_TYPE, pcpTypeDesc);
	}

	public String getPcpTypeDesc() {
		return getAttribute(PCP_TYPE);
	}
	
	public void setPcpType(String pcpType) {
		setAttribute(PCP_TYPE_DESC, pcpType);
	}
		
	public String getPcpType() {
		return getAttribute(PCP_TYPE_DESC);
	}

	
	public String getMemberId() {
		return getAttribute(MEMBER_ID);
	}
	
	public void setMemberId(String id) {
		setAttribute(MEMBER_ID,  id);
	}

	public String getStartDateAsString() {
		return getAttribute(START_DATE_AS_STRING);
	}
	public void setStartDateAsString(String date) {
		setAttribute(START_DATE_AS_STRING, date);
	}
	public String getEndDateAsString() {
		return getAttribute(END_DATE_AS_STRING);
	}
	public void setEndDateAsString(String date) {
		setAttribute(END_DATE_AS_STRING, date);
	}
	
	/**
	 * Returns null for a null or zero-length input and for any string DateTimeFormat cannot parse,
	 * because its IllegalArgumentException is caught here; callers never see a parse exception.
	 */
	private static Date getDateWithTimeFromMMddyyyyhhmmssDateString(String anMMddyyyyhhmmaDateString) {
    	Date result;
    	if((anMMddyyyyhhmmaDateString != null) && (anMMddyyyyhhmmaDateString.length() > 0)) {
    		try {
	    		
	    		// The pattern expects a two-digit month and day, a four-digit year, a 12-hour
	    		// clock time with seconds, and the AM/PM marker written directly after the seconds
	    		// with no space.
	    		Date fullDate = DateTimeFormat.getFormat("MM/dd/yyyy hh:mm:ssa").parse(anMMddyyyyhhmmaDateString);
	    		
	    		result = fullDate;	
    		} catch (IllegalArgumentException e) {
    			result = null;
    		}
    	} else {
    		result = null;
    	}
    	return result;
    }
	
	private static String convertDateToMMddyyyyhhmmssString(Date date) {
    	String result;
    	if(date != null) {
    		result = DateTimeFormat.getFormat("MM/dd/yyyy hh:mm:ssa").format(date).toLowerCase();
    	} else {
    		result = null;
    	}
    	return result;
    }
	
}
