/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member as the member chart opens it: identity, demographics the screens read, and the lock
 * that another user may hold on it.
 */
public class MemberDTO implements Member, HasLocking, Model, Serializable
{
	private String accessRight;
	private String checkedOut;
	private String clientCode;
	private String dateOfBirthAsString;
	private String deceasedDateAsString;
	private String firstName;
	private String gender;
	private Integer historicalInterviewCount;
	private String idTemporary;
	private String lastName;
	private boolean memberBaby;
	private boolean memberCurrentProgramIsCaseManagement;
	private String memberId;
	private String middleName;
	private ProviderLookupDTO pcp;
	private String regionType;
	private Integer securityProperty;
	private String state;
	private ArrayList<LockDTO> lockList;
	private UserProfile lockOwner;

	public String getAccessRight()
	{
		return accessRight;
	}

	public void setAccessRight(String accessRight)
	{
		this.accessRight = accessRight;
	}

	public String getCheckedOut()
	{
		return checkedOut;
	}

	public void setCheckedOut(String checkedOut)
	{
		this.checkedOut = checkedOut;
	}

	public String getClientCode()
	{
		return clientCode;
	}

	public void setClientCode(String clientCode)
	{
		this.clientCode = clientCode;
	}

	public String getDateOfBirthAsString()
	{
		return dateOfBirthAsString;
	}

	public void setDateOfBirthAsString(String dateOfBirthAsString)
	{
		this.dateOfBirthAsString = dateOfBirthAsString;
	}

	public String getDeceasedDateAsString()
	{
		return deceasedDateAsString;
	}

	public void setDeceasedDateAsString(String deceasedDateAsString)
	{
		this.deceasedDateAsString = deceasedDateAsString;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public Integer getHistoricalInterviewCount()
	{
		return historicalInterviewCount;
	}

	public void setHistoricalInterviewCount(Integer historicalInterviewCount)
	{
		this.historicalInterviewCount = historicalInterviewCount;
	}

	public String getIdTemporary()
	{
		return idTemporary;
	}

	public void setIdTemporary(String idTemporary)
	{
		this.idTemporary = idTemporary;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public boolean isMemberBaby()
	{
		return memberBaby;
	}

	public void setMemberBaby(boolean memberBaby)
	{
		this.memberBaby = memberBaby;
	}

	public boolean isMemberCurrentProgramIsCaseManagement()
	{
		return memberCurrentProgramIsCaseManagement;
	}

	public void setMemberCurrentProgramIsCaseManagement(boolean memberCurrentProgramIsCaseManagement)
	{
		this.memberCurrentProgramIsCaseManagement = memberCurrentProgramIsCaseManagement;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getMiddleName()
	{
		return middleName;
	}

	public void setMiddleName(String middleName)
	{
		this.middleName = middleName;
	}

	public ProviderLookupDTO getPcp()
	{
		return pcp;
	}

	public void setPcp(ProviderLookupDTO pcp)
	{
		this.pcp = pcp;
	}

	public String getRegionType()
	{
		return regionType;
	}

	public void setRegionType(String regionType)
	{
		this.regionType = regionType;
	}

	public Integer getSecurityProperty()
	{
		return securityProperty;
	}

	public void setSecurityProperty(Integer securityProperty)
	{
		this.securityProperty = securityProperty;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	/**
	 * "Last, First", an unset part left empty.
	 */
	public String getFullName()
	{
		return (lastName == null ? "" : lastName) + ", " + (firstName == null ? "" : firstName);
	}

	public ArrayList<LockDTO> getLockList()
	{
		return lockList;
	}

	public void setLockList(ArrayList<LockDTO> lockList)
	{
		this.lockList = lockList;
	}

	public UserProfile getLockOwner()
	{
		return lockOwner;
	}

	public void setLockOwner(UserProfile lockOwner)
	{
		this.lockOwner = lockOwner;
	}

	/**
	 * True when a lock owner is set and it is not the given user.
	 */
	public boolean isLockedByAnotherUser(Integer currentUserId)
	{
		return lockOwner != null && lockOwner.getUserId() != null && !lockOwner.getUserId().equals(currentUserId);
	}
}
