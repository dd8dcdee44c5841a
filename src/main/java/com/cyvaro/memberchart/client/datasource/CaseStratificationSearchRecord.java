/*
 * Wraps one case stratification group result as a SmartGWT list grid record so it can be shown as
 * a grid row. The DTO constructor copies each value from a CaseStratificationGroupDTO into a named
 * record attribute. Every getter and setter pair reads or writes one attribute under one of the
 * string constants declared at the top. The create and encounter date-and-time values are each
 * kept twice: once as the text from the DTO and once as a Date parsed from that text. The
 * no-argument constructor leaves all attributes unset.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.events.CaseStratificationGroupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public final class CaseStratificationSearchRecord extends ListGridRecord {

	/**
	 * These are the attribute names used as keys in the record's attribute map. A grid or data
	 * source field must use the same string to show a value, and renaming a constant changes the
	 * key under which values are both stored and looked up.
	 */
	public static final String MEMBER_ID = "memberId";
	public static final String CASE_SEQ = "caseSeq";

	/**
	 * Keys for the stratification group values. STRAT_GROUP_REASON is the key that the accessors
	 * call the group status reason.
	 */
	public static final String STRAT_SEQ = "stratSeq";
	public static final String STRAT_GROUP_ID = "stratGroupId";
	public static final String STRAT_GROUP_CODE = "stratGroupCode";
	public static final String STRAT_GROUP_NAME = "stratGroupName";
	public static final String STRAT_GROUP_DESC = "stratGroupDesc";
	public static final String STRAT_GROUP_STATUS = "stratGroupStatus";
	public static final String STRAT_GROUP_REASON = "stratGroupReason";
	public static final String STRAT_COMMENTS = "stratComments";
	public static final String STRAT_USER_CASE2_ID = "stratUserCase2Id";
	public static final String STRAT_USER_CASE2_DESC = "stratUserCase2Desc";
	/**
	 * Each date has two keys: one for the parsed Date and one, with the AS_STRING suffix, for the
	 * unparsed text. The two are stored and read independently of each other.
	 */
	public static final String STRAT_ENCOUNTER_DATE = "stratEncounterDate";
	public static final String STRAT_ENCOUNTER_DATE_AS_STRING = "stratEncounterDateAsString";
	public static final String STRAT_CREATE_DATE = "stratCreateDate";
	public static final String STRAT_CREATE_DATE_AS_STRING = "stratCreateDateAsString";

    public CaseStratificationSearchRecord(){
        super();
    }

    /**
     * Copies every value from the DTO. result must not be null, because each line below
     * dereferences it.
     */
    public CaseStratificationSearchRecord(CaseStratificationGroupDTO result) {
        /**  get values from the prior result and set them in the new object. */
    	this.setMemberId(result.getMemberId());
    	this.setCaseSeq(result.getCaseSeq());
    	
    	this.setStratificationComments(result.getStratificationComments());
    	// CalendarUtil parses the create date from the DTO's combined date-and-time string, and
    	// the next line stores that same string unchanged, so the Date and the text come from one
    	// source value.
    	this.setStratificationCreateDate(CalendarUtil.getDateFromMMddyyyyhhmmaDateString(result.getCreateDateAndTimeAsString()));
    	this.setStratificationCreateDateAsString(result.getCreateDateAndTimeAsString());
    	// The encounter date is paired the same way: the Date attribute is derived from the
    	// string, which is also stored as-is.
    	this.setStratificationEncounterDate(CalendarUtil.getDateFromMMddyyyyhhmmaDateString(result.getEncounterDateAndTimeAsString()));
    	this.setStratificationEncounterDateAsString(result.getEncounterDateAndTimeAsString());
    	this.setStratificationGroupCode(result.getStratificationGroupCode());
    	this.setStratificationGroupDesc(result.getStratificationGroupDesc());
    	this.setStratificationGroupId(result.getStratificationGroupId());
    	this.setStratificationGroupName(result.getStratificationGroupName());
    	this.setStratificationGroupStatus(result.getStratificationGroupStatus());
    	this.setStratificationGroupStatusReason(result.getStratificationGroupReason());
    	this.setStratificationSeq(result.getStratificationSeq());
    	this.setUserCase2Id(result.getUserCase2Id());
    	this.setUserCase2Desc(result.getUserCase2Desc());
    }

    public String getMemberId(){ 
        return getAttributeAsString(MEMBER_ID); 
    }
    public void setMemberId(String memberId){
        this.setAttribute(MEMBER_ID, memberId);
    }
    
    /**
     * Read back with getAttributeAsInt, matching the Integer stored by setCaseSeq.
     */
    public Integer getCaseSeq() {
		return getAttributeAsInt(CASE_SEQ);
    }
    public void setCaseSeq(Integer caseSeq){
        this.setAttribute(CASE_SEQ, caseSeq);
    }
    
    public Integer getStratificationSeq(){
		return getAttributeAsInt(STRAT_SEQ);
    }
    public void setStratificationSeq(Integer stratificationSeq){
        this.setAttribute(STRAT_SEQ, stratificationSeq);
    }
    
    
    public String getUserCase2Id(){ 
        return getAttributeAsString(STRAT_USER_CASE2_ID); 
    }
    public void setUserCase2Id(String userCase2Id){
        this.setAttribute(STRAT_USER_CASE2_ID, userCase2Id);
    }

    public String getUserCase2Desc(){ 
        return getAttributeAsString(STRAT_USER_CASE2_DESC); 
    }
    public void setUserCase2Desc(String userCase2Desc){
        this.setAttribute(STRAT_USER_CASE2_DESC, userCase2Desc);
    }
    
    
    public Integer getStratificationGroupId(){
		return getAttributeAsInt(STRAT_GROUP_ID);
    }
    public void setStratificationGroupId(Integer groupId){
        this.setAttribute(STRAT_GROUP_ID, groupId);
    }
    public String getStratificationGroupCode(){ 
        return getAttributeAsString(STRAT_GROUP_CODE); 
    }
    public void setStratificationGroupCode(String groupCode){
        this.setAttribute(STRAT_GROUP_CODE, groupCode);
    }

    public String getStratificationGroupStatus(){ 
        return getAttributeAsString(STRAT_GROUP_STATUS); 
    }
    public void setStratificationGroupStatus(String groupStatus){
        this.setAttribute(STRAT_GROUP_STATUS, groupStatus);
    }

    /**
     * Reads the STRAT_GROUP_REASON attribute, which the DTO constructor fills from
     * getStratificationGroupReason.
     */
    public String getStratificationGroupStatusReason(){ 
        return getAttributeAsString(STRAT_GROUP_REASON); 
    }
    public void setStratificationGroupStatusReason(String groupStatusReason){
        this.setAttribute(STRAT_GROUP_REASON, groupStatusReason);
    }
    
    /**
     * Returns the Date stored by setStratificationCreateDate, which the DTO constructor fills from
     * the parsed create date string. It is not re-derived from the string attribute, so setting
     * only the string leaves this value unchanged.
     */
    public Date getStratificationCreateDate() {
		return getAttributeAsDate(STRAT_CREATE_DATE);
	}
	public void setStratificationCreateDate(Date stratificationCreateDate) {
        this.setAttribute(STRAT_CREATE_DATE, stratificationCreateDate);
	}
	    
    public String getStratificationCreateDateAsString(){ 
        return getAttributeAsString(STRAT_CREATE_DATE_AS_STRING); 
    }
    public void setStratificationCreateDateAsString(String stratificationCreateDateAsString){
        this.setAttribute(STRAT_CREATE_DATE_AS_STRING, stratificationCreateDateAsString);
    }
    
    public Date getStratificationEncounterDate() {
		return getAttributeAsDate(STRAT_ENCOUNTER_DATE);
	}
	public void setStratificationEncounterDate(Date stratificationEncounterDate) {
        this.setAttribute(STRAT_ENCOUNTER_DATE, stratificationEncounterDate);
	}
	    
    public String getStratificationEncounterDateAsString(){ 
        return getAttributeAsString(STRAT_ENCOUNTER_DATE_AS_STRING); 
    }
    /**
     * Setting the text alone does not update the encounter Date attribute, so a caller that
     * changes one must set both to keep them consistent.
     */
    public void setStratificationEncounterDateAsString(String stratificationEncounterDateAsString){
        this.setAttribute(STRAT_ENCOUNTER_DATE_AS_STRING, stratificationEncounterDateAsString);
    }
   
    
    public String getStratificationGroupName(){ 
        return getAttributeAsString(STRAT_GROUP_NAME); 
    }
    public void setStratificationGroupName(String groupName){
        this.setAttribute(STRAT_GROUP_NAME, groupName);
    }

    public String getStratificationGroupDesc(){ 
        return getAttributeAsString(STRAT_GROUP_DESC); 
    }
    public void setStratificationGroupDesc(String groupDesc){
        this.setAttribute(STRAT_GROUP_DESC, groupDesc);
    }

    public String getStratificationComments(){ 
        return getAttributeAsString(STRAT_COMMENTS); 
    }
    public void setStratificationComments(String comments){
        this.setAttribute(STRAT_COMMENTS, comments);
    }
    
    

}
