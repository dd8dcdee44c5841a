/*
 * Wraps a member search result DTO as a SmartGWT grid record by copying its fields into named
 * attributes that grids and trees read by key. The DTO constructor is the main path: it keeps the
 * DTO and writes the id, ccms id, names, a derived full name, facility, room and security property
 * through the setters below. The filter attributes are never filled from the DTO; callers set them
 * through their own setters. A record built from a JavaScriptObject carries no DTO, so getDTO
 * returns null for it.
 */
package com.cyvaro.memberlog.client;

import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogMemberSearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public final class MemberLogRecord extends ListGridRecord
{
	/**
	 * Attribute keys. Every getter and setter here reads or writes the record's attribute map
	 * under one of these names, so changing a value changes which grid field or filter a value
	 * binds to.
	 */
	public final static String MEMBER_LOG_MEMBER_ID = "memberLogMemberId";
	public final static String MEMBER_LOG_ACTION_NODE_MEMBER_ID = "memberLogActionNodeMemberId";
	public final static String MEMBER_LOG_TYPE = "memberLogType";
	public final static String MEMBER_LOG_CCMS_ID = "memberLogCCMSId";
	public final static String MEMBER_LOG_ITEM_DESCRIPTION = "memberLogItemDescription";
	public final static String MEMBER_LOG_ITEM_ID = "memberLogItemId";
	public final static String MEMBER_LOG_APPEAL_EVENT_ID = "memberLogItemAppealEventId";
	public final static String MEMBER_LOG_ITEM_SUB_TYPE = "memberLogItemSubType";
	public final static String MEMBER_LOG_MEMBER_FIRST_NAME = "memberLogMemberFirstName";
	public final static String MEMBER_LOG_MEMBER_LAST_NAME = "memberLogMemberLastName";
	public final static String MEMBER_LOG_MEMBER_FULL_NAME = "memberLogMemberFullName";
	public final static String MEMBER_LOG_ROOM_NUMBER = "memberLogRoomNumber";
	public final static String MEMBER_LOG_FACILITY_NAME = "memberLogFacilityName";
	public final static String MEMBER_LOG_MEMBER_SECURITY_PROPERTY = "memberLogMemberSecurityProperty";
	public final static String MEMBER_LOG_REVIEWING_FILTER = "memberLogReviewingFilterField";
	public final static String MEMBER_LOG_CASE_MANAGER_FILTER = "memberLogCaseManagerFilterField";
	public final static String MEMBER_LOG_EVENT_MANAGER_FILTER = "memberLogEventManagerFilterField";
	public final static String MEMBER_LOG_TEAM_MEMBER_FILTER = "memberLogTeamMemberFilterField";
	public final static String MEMBER_LOG_CURRENT_APPEALS_FILTER = "memberLogCurrentAppealsFilterField";
	public final static String MEMBER_LOG_FOLLOWING_FILTER = "memberLogFollowingFilterField";
	public final static String MEMBER_LOG_GROUP_REMINDERS_FILTER = "memberLogGroupRemindersField";
	public final static String MEMBER_LOG_PREVIOUS_ASSIGNMENTS_FILTER = "memberLogPreviousAssignmentsFilterField";
	public final static String MEMBER_LOG_SUB_NODE_ID = "memberLogSubNodeId";
	
	/**
	 * The DTO this record was built from; left null when the record wraps an existing
	 * JavaScriptObject.
	 */
	private MemberLogMemberSearchResultDTO dto; 
	
	
	public MemberLogRecord()
	{
		// Delegates with a fresh empty DTO, so dto is non-null and each copied attribute takes
		// whatever that empty DTO returns.
		this(new MemberLogMemberSearchResultDTO());
	}

	/**
	 * Wraps an existing native record; attributes come from jsObj as they are and dto stays null.
	 */
	public MemberLogRecord(JavaScriptObject jsObj)
    {
        super(jsObj);
    }

	public MemberLogMemberSearchResultDTO getDTO()
	{
		return dto;
	}

	public MemberLogRecord(MemberLogMemberSearchResultDTO dto)
	{
		// The DTO is kept by reference, and its values are copied once here, so later changes to
		// the DTO do not reach the attributes.
		this.dto = dto;
		
		this.setMemberId(dto.getMemberId());
		this.setCcmsId(dto.getCcmsId());
		this.setMemberFirstName(dto.getMemberFirstName());
		this.setMemberLastName(dto.getMemberLastName());
		// Full name is derived as last name, comma, space, first name: "Smith" and "Ann" give
		// "Smith, Ann". String concatenation writes a missing part as "null", giving for example
		// "null, Ann".
		this.setMemberFullName( dto.getMemberLastName() + ", " + dto.getMemberFirstName());
		this.setFacilityName(dto.getFacilityName());
		this.setRoomNumber(dto.getRoomNumber());
		this.setSecurityProperty(dto.getSecurityProperty());
	}		
	
	/**
	 * Each filter accessor only stores or reads a string under its filter key; nothing in this
	 * class sets these from the DTO.
	 */
	public String getReviewingFilter()
	{
		return this.getAttributeAsString(MEMBER_LOG_REVIEWING_FILTER);
	}

	public void setReviewingFilter( String reviewingFilter)
	{
		this.setAttribute(MEMBER_LOG_REVIEWING_FILTER, reviewingFilter);
	}
	public String getCaseManagerFilter()
	{
		return this.getAttributeAsString(MEMBER_LOG_CASE_MANAGER_FILTER);
	}

	public void setCaseManagerFilter( String caseManagerFilter)
	{
		this.setAttribute(MEMBER_LOG_CASE_MANAGER_FILTER, caseManagerFilter);
	}	
	public String getEventManagerFilter()
	{
		return this.getAttributeAsString(MEMBER_LOG_EVENT_MANAGER_FILTER);
	}

	public void setEventManagerFilter( String eventManagerFilter)
	{
		this.setAttribute(MEMBER_LOG_EVENT_MANAGER_FILTER, eventManagerFilter);
	}	
	public String getTeamMemberFilter()
	{
		return this.getAttributeAsString(MEMBER_LOG_TEAM_MEMBER_FILTER);
	}
	public void setTeamMemberFilter( String teamMemberFilter)
	{
		this.setAttribute(MEMBER_LOG_TEAM_MEMBER_FILTER, teamMemberFilter);
	}	
	public String getFollowingFilter()
	{
		return this.getAttributeAsString(MEMBER_LOG_FOLLOWING_FILTER);
	}

	public void setFollowingFilter( String followingFilter)
	{
		this.setAttribute(MEMBER_LOG_FOLLOWING_FILTER, followingFilter);
	}	
	
	

	
	public String getCurrentAppealsFilter()
	{
		return this.getAttributeAsString(MEMBER_LOG_CURRENT_APPEALS_FILTER);
	}

	public void setCurrentAppealsFilter( String currentAppealsFilter)
	{
		this.setAttribute(MEMBER_LOG_CURRENT_APPEALS_FILTER, currentAppealsFilter);
	}	
	
	
		
	public void setFacilityName(String facilityName)
	{
		this.setAttribute(MEMBER_LOG_FACILITY_NAME, facilityName);
	}
	
	public String getFacilityName()
	{
		return this.getAttributeAsString(MEMBER_LOG_FACILITY_NAME);
	}		
	
	public void setRoomNumber(String roomNumber)
	{
		this.setAttribute(MEMBER_LOG_ROOM_NUMBER, roomNumber);
	}
	
	public String getRoomNumber()
	{
		return this.getAttributeAsString(MEMBER_LOG_ROOM_NUMBER);
	}

	/**
	 * The ccms id and the security property are stored as Integer attributes and read back with
	 * getAttributeAsInt.
	 */
	public void setCcmsId(Integer ccmsId)
	{
		this.setAttribute(MEMBER_LOG_CCMS_ID, ccmsId);
	}
	
	public Integer getCcmsId()
	{
		return this.getAttributeAsInt(MEMBER_LOG_CCMS_ID);
	}

	public void setSecurityProperty(Integer securityProperty)
	{
		this.setAttribute(MEMBER_LOG_MEMBER_SECURITY_PROPERTY, securityProperty);
	}
	
	public Integer getSecurityProperty()
	{
		return this.getAttributeAsInt(MEMBER_LOG_MEMBER_SECURITY_PROPERTY);
	}
	
	/**
	 * The member id is kept as a string; this value ends up as the member id in a remove request.
	 */
	public String getMemberId()
	{
		return this.getAttributeAsString(MEMBER_LOG_MEMBER_ID);
	}	
	
	public void setMemberId(String memberId)
	{
		this.setAttribute(MEMBER_LOG_MEMBER_ID, memberId);
	}
	
	public void setMemberFirstName(String firstName)
	{
		this.setAttribute(MEMBER_LOG_MEMBER_FIRST_NAME, firstName);
	}

	public String getMemberFirstName()
	{
		return this.getAttributeAsString(MEMBER_LOG_MEMBER_FIRST_NAME);
	}

	public void setMemberLastName(String lastName)
	{
		this.setAttribute(MEMBER_LOG_MEMBER_LAST_NAME, lastName);
	}

	public String getMemberLastName()
	{
		return this.getAttributeAsString(MEMBER_LOG_MEMBER_LAST_NAME);
	}
	
	public void setMemberFullName(String fullName)
	{
		this.setAttribute(MEMBER_LOG_MEMBER_FULL_NAME, fullName);
	}

	public String getMemberFullName()
	{
		return this.getAttributeAsString(MEMBER_LOG_MEMBER_FULL_NAME);
	}


}
