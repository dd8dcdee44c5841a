/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.services.LookupDomainService, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.services;

import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CcmsUserLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ExternalReviewerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelIdentifierDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.EventProfileSecurityDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PcpTypeDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The code lists and user lists the screens pick from, read from the stand-in database.
 */
public class LookupDomainService
{
	private static final String USERS = "SELECT USER_ID, FIRST_NAME, LAST_NAME, FIRST_NAME || ' ' || LAST_NAME AS DESCRIPTION, ACTIVE_CODE FROM USERS";

	public ArrayList<ProgramLookupDTO> getProgramList() throws BusinessException
	{
		ArrayList<ProgramLookupDTO> list = new ArrayList<ProgramLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT PROGRAM_CODE, DESCRIPTION, ACTIVE_CODE FROM PROGRAM ORDER BY DESCRIPTION"))
		{
			ProgramLookupDTO dto = lookup(new ProgramLookupDTO(), row.get("PROGRAM_CODE"), row);
			dto.setProgramDescription(dto.getDescription());
			list.add(dto);
		}
		return list;
	}

	public ArrayList<RiskLevelIdentifierDTO> getRiskList() throws BusinessException
	{
		ArrayList<RiskLevelIdentifierDTO> list = new ArrayList<RiskLevelIdentifierDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM RISK_LEVEL_IDENTIFIER ORDER BY RISK_LEVEL_CODE, RISK_SOURCE_CODE, RISK_TYPE_CODE"))
		{
			RiskLevelIdentifierDTO dto = lookup(new RiskLevelIdentifierDTO(), row.get("RISK_LEVEL_CODE") + "|" + row.get("RISK_SOURCE_CODE") + "|" + row.get("RISK_TYPE_CODE"), row);
			dto.setRiskLevelIdentifierCode((Integer) row.get("RISK_LEVEL_CODE"));
			dto.setRiskLevelIdentifierDescription(dto.getDescription());
			dto.setRiskSourceCode((String) row.get("RISK_SOURCE_CODE"));
			dto.setRiskSourceDescription((String) row.get("RISK_SOURCE_DESCRIPTION"));
			dto.setRiskTypeCode((String) row.get("RISK_TYPE_CODE"));
			dto.setRiskTypeDescription((String) row.get("RISK_TYPE_DESCRIPTION"));
			list.add(dto);
		}
		return list;
	}

	/**
	 * All reminder types, inactive ones included.
	 */
	public ArrayList<ReminderTypeLookupDTO> getAllReminderTypeList() throws BusinessException
	{
		ArrayList<ReminderTypeLookupDTO> list = new ArrayList<ReminderTypeLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM REMINDER_TYPE ORDER BY DESCRIPTION"))
		{
			ReminderTypeLookupDTO dto = lookup(new ReminderTypeLookupDTO(), row.get("REMINDER_TYPE_CODE"), row);
			dto.setIsForIntervention((String) row.get("FOR_INTERVENTION"));
			list.add(dto);
		}
		return list;
	}

	public ArrayList<PcpTypeDTO> getPcpTypes() throws BusinessException
	{
		ArrayList<PcpTypeDTO> list = new ArrayList<PcpTypeDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT PCP_TYPE_ID, DESCRIPTION FROM PCP_TYPE ORDER BY DESCRIPTION"))
		{
			PcpTypeDTO dto = new PcpTypeDTO();
			dto.setPcpTypeId((String) row.get("PCP_TYPE_ID"));
			dto.setPcpTypeDescription((String) row.get("DESCRIPTION"));
			list.add(dto);
		}
		return list;
	}

	public ArrayList<CcmsUserLookupDTO> getCcmsUserList() throws BusinessException
	{
		ArrayList<CcmsUserLookupDTO> list = new ArrayList<CcmsUserLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query(USERS + " ORDER BY LAST_NAME, FIRST_NAME"))
		{
			CcmsUserLookupDTO dto = lookup(new CcmsUserLookupDTO(), row.get("USER_ID"), row);
			dto.setFirstName((String) row.get("FIRST_NAME"));
			dto.setLastName((String) row.get("LAST_NAME"));
			list.add(dto);
		}
		return list;
	}

	/**
	 * The given users, less those who may not see members of the profile's security property when
	 * security applies.
	 */
	public ArrayList<EventManagerLookupDTO> getEventManagerList(EventProfileSecurityDTO security, ArrayList<EventManagerLookupDTO> users) throws BusinessException
	{
		if (security == null || !Boolean.TRUE.equals(security.getApplySecurity()) || security.getSecurityProperty() == null)
		{
			return users;
		}
		ArrayList<EventManagerLookupDTO> list = new ArrayList<EventManagerLookupDTO>();
		for (EventManagerLookupDTO user : users)
		{
			if (StandInDatabase.queryOne("SELECT 1 FROM USER_SECURITY_PROPERTY WHERE USER_ID = ? AND SECURITY_PROPERTY = ?", user.getId(), security.getSecurityProperty()) != null)
			{
				list.add(user);
			}
		}
		return list;
	}

	public ArrayList<ExternalReviewerLookupDTO> getExternalReviewerList() throws BusinessException
	{
		ArrayList<ExternalReviewerLookupDTO> list = new ArrayList<ExternalReviewerLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT REVIEWER_ID, NAME AS DESCRIPTION, PHONE, ADDRESS, CITY, STATE, ZIP, ACTIVE_CODE FROM EXTERNAL_REVIEWER ORDER BY NAME"))
		{
			ExternalReviewerLookupDTO dto = lookup(new ExternalReviewerLookupDTO(), row.get("REVIEWER_ID"), row);
			dto.setPhone((String) row.get("PHONE"));
			dto.setAddress((String) row.get("ADDRESS"));
			dto.setCity((String) row.get("CITY"));
			dto.setState((String) row.get("STATE"));
			dto.setZip((String) row.get("ZIP"));
			list.add(dto);
		}
		return list;
	}

	public ArrayList<ReminderGroupLookupDTO> getReminderGroupList() throws BusinessException
	{
		ArrayList<ReminderGroupLookupDTO> list = new ArrayList<ReminderGroupLookupDTO>();
		for (Map<String, Object> row : groups("REMINDER"))
		{
			list.add(lookup(new ReminderGroupLookupDTO(), row.get("GROUP_ID"), row));
		}
		return list;
	}

	public ArrayList<CaseManagerLookupDTO> getReminderGroupMembersList(String groupId) throws BusinessException
	{
		return groupMembers("REMINDER", groupId);
	}

	public ArrayList<ReviewGroupLookupDTO> getReviewGroupList() throws BusinessException
	{
		ArrayList<ReviewGroupLookupDTO> list = new ArrayList<ReviewGroupLookupDTO>();
		for (Map<String, Object> row : groups("REVIEW"))
		{
			list.add(lookup(new ReviewGroupLookupDTO(), row.get("GROUP_ID"), row));
		}
		return list;
	}

	public ArrayList<CaseManagerLookupDTO> getReviewGroupMembersList(String groupId) throws BusinessException
	{
		return groupMembers("REVIEW", groupId);
	}

	private static List<Map<String, Object>> groups(String kind) throws BusinessException
	{
		return StandInDatabase.query("SELECT GROUP_ID, DESCRIPTION, ACTIVE_CODE FROM USER_GROUP WHERE GROUP_KIND = ? ORDER BY DESCRIPTION", kind);
	}

	private static ArrayList<CaseManagerLookupDTO> groupMembers(String kind, String groupId) throws BusinessException
	{
		ArrayList<CaseManagerLookupDTO> list = new ArrayList<CaseManagerLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query(USERS + " U WHERE EXISTS (SELECT 1 FROM USER_GROUP G JOIN USER_GROUP_MEMBER M ON M.GROUP_ID = G.GROUP_ID"
				+ " WHERE G.GROUP_KIND = ? AND G.GROUP_ID = ? AND M.USER_ID = U.USER_ID) ORDER BY LAST_NAME, FIRST_NAME", kind, groupId))
		{
			list.add(lookup(new CaseManagerLookupDTO(), row.get("USER_ID"), row));
		}
		return list;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static <L extends LookupBaseDTO> L lookup(L dto, Object id, Map<String, Object> row)
	{
		dto.setId(id);
		dto.setDescription((String) row.get("DESCRIPTION"));
		dto.setActiveCode((String) row.get("ACTIVE_CODE"));
		return dto;
	}
}
