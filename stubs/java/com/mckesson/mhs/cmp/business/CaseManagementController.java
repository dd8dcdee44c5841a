/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.CaseManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseAssessmentDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseHistoryDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseIdentifierDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseTypeLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.MemberCaseTypeViabilityDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.RelatedCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.CaseStratificationGroupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CareLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseTriggerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberCaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StratGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.TeamLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserCaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProfileSecurityDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CaseHistorySearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.CaseSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.CaseSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteria.CaseStatusFilter;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.CaseSearchField;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.GenderType;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.mckesson.mhs.cmp.dto.shared.util.AddressFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The case business controller on the stand-in database (see db/50-case.sql): a CASES row per case
 * with its stratifications, a CASE_HISTORY row per changed column, and the related cases of members.
 * A case is closed while it has a close date; a user sees only cases of members whose security
 * property the user has.
 */
public class CaseManagementController
{
	/** The columns a create or update writes, named after CaseDTO's properties. */
	private static final String[] COLUMNS = { "CASE_TYPE_ID", "CASE_STATUS_ID", "CASE_DESCRIPTION", "PRIMARY_CASE_MANAGER_ID",
		"CARE_LEVEL_ID", "CASE_TRIGGER_ID", "RISK_LEVEL_ID", "TEAM_ID", "USER_CASE1_ID", "USER_CASE_NOTE", "CLOSE_REASON_ID",
		"CASE_REFERENCE", "CASE_COST", "CASE_SAVINGS", "CASE_MANAGER_TREATMENT_PLAN", "MEDICAL_TREATMENT_PLAN", "CODE_VERSION",
		"DIAGNOSIS1", "DIAGNOSIS2", "DIAGNOSIS3", "DIAGNOSIS4", "PRIMARY_PROVIDER_ID", "PRIMARY_PROVIDER_ADDR_SEQ", "SPECIALIST1_ID",
		"SPECIALIST1_ADDR_SEQ", "SPECIALIST2_ID", "SPECIALIST2_ADDR_SEQ", "CLIENT_CODE", "TREATMENT_START_DATE", "CLOSE_DATE" };
	private static final String SELECT = "SELECT C.*, T.DESCRIPTION CASE_TYPE_DESCRIPTION, R.DESCRIPTION CLOSE_REASON_DESC, S.DESCRIPTION STATUS_DESC,"
		+ " U.FIRST_NAME || ' ' || U.LAST_NAME PRIMARY_CASE_MANAGER_NAME, M.LAST_NAME || ', ' || M.FIRST_NAME MEMBER_NAME, M.BIRTH_DATE,"
		+ " (SELECT MAX(L.USER_ID) FROM RECORD_LOCK L WHERE L.LOCK_OBJECT = 'CASE' AND L.LOCK_KEY = C.MEMBER_ID || '|' || C.CASE_SEQ) LOCK_USER"
		+ " FROM CASES C JOIN MEMBER M ON M.MEMBER_ID = C.MEMBER_ID LEFT JOIN CASE_TYPE T ON T.CASE_TYPE_ID = C.CASE_TYPE_ID"
		+ " LEFT JOIN CASE_CODE R ON R.LIST_NAME = 'CLOSE_REASON' AND R.CODE = C.CLOSE_REASON_ID"
		+ " LEFT JOIN CASE_CODE S ON S.LIST_NAME = 'CASE_STATUS' AND S.CODE = C.CASE_STATUS_ID LEFT JOIN USERS U ON U.USER_ID = C.PRIMARY_CASE_MANAGER_ID";
	private static final String VISIBLE = " AND (M.SECURITY_PROPERTY IS NULL OR M.SECURITY_PROPERTY IN (SELECT P.SECURITY_PROPERTY FROM USER_SECURITY_PROPERTY P WHERE P.USER_ID = ?))";

	/**
	 * Registers this controller with the domain container.
	 */
	public void register()
	{
		DomainContainer.register(Collections.singletonList(this));
	}

	/**
	 * The code lists of the case screen; the case managers are the active users with all the given
	 * activities who, when security applies, may see members of the profile's security property.
	 */
	public CaseProfileDTO getCaseProfile(UserProfile userProfile, ProfileSecurityDTO security, ArrayList<String> permissions) throws BusinessException
	{
		CaseProfileDTO profile = new CaseProfileDTO();
		profile.setCareLevelLookupList(codes("CARE_LEVEL", CareLevelLookupDTO.class));
		profile.setCaseTriggerLookupList(codes("CASE_TRIGGER", CaseTriggerLookupDTO.class));
		profile.setCloseReasonLookupList(codes("CLOSE_REASON", CloseReasonLookupDTO.class));
		profile.setRiskLevelLookupList(codes("RISK_LEVEL", RiskLevelLookupDTO.class));
		profile.setStratGroupLookupList(codes("STRAT_GROUP", StratGroupLookupDTO.class));
		profile.setUserCase1LookupList(codes("USER_CASE1", UserCaseLookupDTO.class));
		profile.setUserCase2LookupList(codes("USER_CASE2", UserCaseLookupDTO.class));
		ArrayList<TeamLookupDTO> teams = new ArrayList<TeamLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM CASE_CODE WHERE LIST_NAME = 'TEAM' ORDER BY DISPLAY_SEQ"))
		{
			teams.add(lookup(new TeamLookupDTO(), Integer.valueOf((String) row.get("CODE")), row));
		}
		profile.setTeamLookupList(teams);
		ArrayList<CaseStatusLookupDTO> statuses = new ArrayList<CaseStatusLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM CASE_CODE WHERE LIST_NAME = 'CASE_STATUS' ORDER BY DISPLAY_SEQ"))
		{
			CaseStatusLookupIdDTO id = new CaseStatusLookupIdDTO();
			id.setCaseStatus((String) row.get("CODE"));
			statuses.add(lookup(new CaseStatusLookupDTO(), id, row));
		}
		profile.setCaseStatusLookupList(statuses);
		ArrayList<CaseTypeLookupDTO> types = new ArrayList<CaseTypeLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM CASE_TYPE ORDER BY DESCRIPTION"))
		{
			CaseTypeLookupIdDTO id = new CaseTypeLookupIdDTO();
			id.setCaseType((String) row.get("CASE_TYPE_ID"));
			types.add(lookup(new CaseTypeLookupDTO(), id, row));
		}
		profile.setCaseTypeLookupList(types);
		StringBuilder sql = new StringBuilder("SELECT USER_ID, FIRST_NAME || ' ' || LAST_NAME DESCRIPTION, ACTIVE_CODE FROM USERS U WHERE ACTIVE_CODE = 'Y'");
		List<Object> params = new ArrayList<Object>();
		for (String permission : permissions)
		{
			sql.append(" AND EXISTS (SELECT 1 FROM USER_ACTIVITY A WHERE A.USER_ID = U.USER_ID AND A.ACTIVITY_CODE = ?)");
			params.add(permission);
		}
		if (security != null && Boolean.TRUE.equals(security.getApplySecurity()) && security.getSecurityProperty() != null)
		{
			sql.append(" AND EXISTS (SELECT 1 FROM USER_SECURITY_PROPERTY P WHERE P.USER_ID = U.USER_ID AND P.SECURITY_PROPERTY = ?)");
			params.add(security.getSecurityProperty());
		}
		ArrayList<CaseManagerLookupDTO> managers = new ArrayList<CaseManagerLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query(sql.append(" ORDER BY LAST_NAME, FIRST_NAME").toString(), params.toArray()))
		{
			managers.add(lookup(new CaseManagerLookupDTO(), row.get("USER_ID"), row));
		}
		profile.setCaseManagerLookupList(managers);
		return profile;
	}

	/**
	 * The member's program enrolments that were running on the date (all of them without a date), each
	 * with the id "memberId|programCode|startDate" that a case's program associations carry.
	 */
	public ArrayList<ProgramMemberCaseLookupDTO> getProgramMemberForCaseList(UserProfile userProfile, String memberId, Date date) throws BusinessException
	{
		ArrayList<ProgramMemberCaseLookupDTO> list = new ArrayList<ProgramMemberCaseLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT PM.PROGRAM_CODE, PM.START_DATE, P.DESCRIPTION, 'Y' ACTIVE_CODE FROM PROGRAM_MEMBER PM"
			+ " JOIN PROGRAM P ON P.PROGRAM_CODE = PM.PROGRAM_CODE WHERE PM.MEMBER_ID = ? AND (CAST(? AS DATE) IS NULL OR PM.START_DATE <= ?"
			+ " AND (PM.END_DATE IS NULL OR PM.END_DATE >= ?)) ORDER BY PM.START_DATE", memberId, date, date, date))
		{
			list.add(lookup(new ProgramMemberCaseLookupDTO(), memberId + "|" + row.get("PROGRAM_CODE") + "|"
				+ StandInBeans.format((Date) row.get("START_DATE"), "date"), row));
		}
		return list;
	}

	public CaseDTO getCase(UserProfile userProfile, Integer caseSeq, String memberId) throws BusinessException
	{
		return getCase(userProfile, caseSeq, memberId, false);
	}

	/**
	 * The case with its stratifications, or null when the member has no such case. With createLock
	 * the user takes the case's lock unless another user holds it, who is then the lock owner.
	 * Refused (cause AuthorizationException) when the user may not see the member.
	 */
	public CaseDTO getCase(UserProfile userProfile, Integer caseSeq, String memberId, boolean createLock) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne(SELECT + " WHERE C.CASE_SEQ = ? AND C.MEMBER_ID = ?", caseSeq, memberId);
		if (row == null)
		{
			return null;
		}
		if (StandInDatabase.queryOne(SELECT + " WHERE C.CASE_SEQ = ?" + VISIBLE, caseSeq, userProfile.getUserId()) == null)
		{
			String message = "The user may not see member " + memberId;
			throw new BusinessException(message, new AuthorizationException(message));
		}
		CaseDTO dto = StandInBeans.fill(new CaseDTO(), row);
		dto.setCaseClosed(row.get("CLOSE_DATE") != null);
		dto.setCaseDeactivated(setting("deactivatedStatus").equals(row.get("CASE_STATUS_ID")));
		dto.setOriginalCaseClosedDateAsString(dto.getCloseDateAsString());
		dto.setWhetherToRemoveReminders(false);
		dto.setWhetherToTransferReminders(false);
		dto.setHasReviewRequest(getCaseOpenReviewCount(userProfile, memberId, caseSeq) > 0);
		dto.setPrimaryProviderId(provider(dto.getPrimaryProviderId(), dto.getPrimaryProviderAddrSeq()));
		dto.setSpecialist1Id(provider(dto.getSpecialist1Id(), dto.getSpecialist1AddrSeq()));
		dto.setSpecialist2Id(provider(dto.getSpecialist2Id(), dto.getSpecialist2AddrSeq()));
		dto.setDiagnosis1(UtilizationManagementController.describeCode("DIAGNOSIS_CODE", dto.getDiagnosis1()));
		dto.setDiagnosis2(UtilizationManagementController.describeCode("DIAGNOSIS_CODE", dto.getDiagnosis2()));
		dto.setDiagnosis3(UtilizationManagementController.describeCode("DIAGNOSIS_CODE", dto.getDiagnosis3()));
		dto.setDiagnosis4(UtilizationManagementController.describeCode("DIAGNOSIS_CODE", dto.getDiagnosis4()));
		ArrayList<CaseStratificationGroupDTO> stratifications = new ArrayList<CaseStratificationGroupDTO>();
		for (Map<String, Object> strat : StandInDatabase.query("SELECT S.*, G.DESCRIPTION STRATIFICATION_GROUP_DESC, G.DESCRIPTION STRATIFICATION_GROUP_NAME,"
			+ " G.CODE STRATIFICATION_GROUP_CODE, U.DESCRIPTION USER_CASE2_DESC FROM CASE_STRATIFICATION S LEFT JOIN CASE_CODE G ON G.LIST_NAME = 'STRAT_GROUP'"
			+ " AND G.CODE = CAST(S.STRATIFICATION_GROUP_ID AS VARCHAR) LEFT JOIN CASE_CODE U ON U.LIST_NAME = 'USER_CASE2' AND U.CODE = S.USER_CASE2_ID"
			+ " WHERE S.CASE_SEQ = ? ORDER BY S.STRATIFICATION_SEQ", caseSeq))
		{
			stratifications.add(StandInBeans.fill(new CaseStratificationGroupDTO(), strat));
		}
		dto.setCaseStratificationList(stratifications);
		for (Map<String, Object> program : StandInDatabase.query("SELECT * FROM CASE_PROGRAM WHERE CASE_SEQ = ? ORDER BY START_DATE", caseSeq))
		{
			ProgramMemberDTO association = new ProgramMemberDTO();
			association.setMemberId(memberId);
			association.setProgramCode((String) program.get("PROGRAM_CODE"));
			association.setStartDate(StandInBeans.format((Date) program.get("START_DATE"), "date"));
			dto.getMemberProgramAssociatedList().add(association);
		}
		Integer lockUser = (Integer) row.get("LOCK_USER");
		String lockKey = memberId + "|" + caseSeq;
		if (lockUser != null && !lockUser.equals(userProfile.getUserId()))
		{
			dto.setLockOwner(new AdminManagementController().getBasicUserProfileById(userProfile, lockUser));
		}
		else if (createLock)
		{
			if (lockUser == null)
			{
				StandInDatabase.update("INSERT INTO RECORD_LOCK (LOCK_OBJECT, LOCK_KEY, USER_ID) VALUES ('CASE', ?, ?)", lockKey, userProfile.getUserId());
			}
			LockDTO lock = new LockDTO();
			lock.setLockObject("CASE");
			lock.setKeyValue(lockKey);
			dto.getLockList().add(lock);
		}
		return dto;
	}

	/**
	 * Adds the case (open, with its type's name as description when it has none), its
	 * stratifications and program associations; returns the stored case.
	 */
	public CaseDTO createCase(UserProfile userProfile, CaseDTO caseDTO) throws BusinessException
	{
		if (caseDTO.getMemberId() == null || caseDTO.getCaseTypeId() == null)
		{
			throw new BusinessException("A case needs a member and a case type");
		}
		if (caseDTO.getCaseStatusId() == null)
		{
			caseDTO.setCaseStatusId("O");
		}
		if (caseDTO.getCaseDescription() == null)
		{
			Map<String, Object> type = StandInDatabase.queryOne("SELECT DESCRIPTION FROM CASE_TYPE WHERE CASE_TYPE_ID = ?", caseDTO.getCaseTypeId());
			caseDTO.setCaseDescription(type == null ? null : (String) type.get("DESCRIPTION"));
		}
		int caseSeq = (int) StandInBeans.insert("CASES", caseDTO, COLUMNS, "MEMBER_ID", caseDTO.getMemberId(), "CREATED_BY", userProfile.getUserId());
		// The case number shown to the user (the case tab's title) is the sequence unless one was given.
		StandInDatabase.update("UPDATE CASES SET CASE_REFERENCE = CASE_SEQ WHERE CASE_SEQ = ? AND CASE_REFERENCE IS NULL", caseSeq);
		addStratifications(caseSeq, caseDTO);
		return getCase(userProfile, caseSeq, caseDTO.getMemberId());
	}

	/**
	 * Stores the case's values, new stratifications and program associations, noting each changed
	 * column in its history; a type, status, description, manager or client not given stays as it
	 * was. A closing status without a close date closes the case today, any other status opens it.
	 */
	public CaseDTO updateCase(UserProfile userProfile, CaseDTO caseDTO) throws BusinessException
	{
		Map<String, Object> before = StandInDatabase.queryOne("SELECT * FROM CASES WHERE CASE_SEQ = ? AND MEMBER_ID = ?", caseDTO.getCaseSeq(), caseDTO.getMemberId());
		if (before == null)
		{
			throw new BusinessException("No case " + caseDTO.getCaseSeq() + " of member " + caseDTO.getMemberId());
		}
		for (String column : new String[] { "CASE_TYPE_ID", "CASE_STATUS_ID", "CASE_DESCRIPTION", "PRIMARY_CASE_MANAGER_ID", "CLIENT_CODE" })
		{
			if (StandInBeans.value(caseDTO, column) == null)
			{
				StandInBeans.fill(caseDTO, Collections.singletonMap(column, before.get(column)));
			}
		}
		boolean closing = getClosedCasesStatusList().contains(caseDTO.getCaseStatusId());
		if (closing && StandInBeans.parse(caseDTO.getCloseDateAsString()) == null)
		{
			caseDTO.setCloseDateAsString(StandInBeans.format(new Date(), "closeDate"));
		}
		else if (!closing && caseDTO.getCaseStatusId() != null)
		{
			caseDTO.setCloseDateAsString(null);
		}
		StandInBeans.update("CASES", caseDTO, COLUMNS, "CASE_SEQ = ?", caseDTO.getCaseSeq());
		history(userProfile, before);
		addStratifications(caseDTO.getCaseSeq(), caseDTO);
		return getCase(userProfile, caseDTO.getCaseSeq(), caseDTO.getMemberId());
	}

	/**
	 * Opens the closed case again: a deactivated case gets the reactivated status, others the reopen
	 * status of the case status configuration.
	 */
	public CaseDTO reopenCase(UserProfile userProfile, CaseDTO caseDTO) throws BusinessException
	{
		Map<String, Object> before = StandInDatabase.queryOne("SELECT * FROM CASES WHERE CASE_SEQ = ? AND MEMBER_ID = ?", caseDTO.getCaseSeq(), caseDTO.getMemberId());
		if (before == null || before.get("CLOSE_DATE") == null)
		{
			throw new BusinessException("Case " + caseDTO.getCaseSeq() + " is not closed");
		}
		String status = setting("deactivatedStatus").equals(before.get("CASE_STATUS_ID")) ? setting("reactivatedStatus") : setting("reopenStatus");
		StandInDatabase.update("UPDATE CASES SET CASE_STATUS_ID = ?, CLOSE_DATE = NULL, CLOSE_REASON_ID = NULL WHERE CASE_SEQ = ?", status, caseDTO.getCaseSeq());
		history(userProfile, before);
		return getCase(userProfile, caseDTO.getCaseSeq(), caseDTO.getMemberId());
	}

	/**
	 * Whether the member has an open case of the type, and whether the type is for a member of that
	 * age and gender.
	 */
	public MemberCaseTypeViabilityDTO determineMemberCaseTypeViability(UserProfile userProfile, String memberId, String caseType, Integer age,
		GenderType gender, ArrayList<MemberCoverageLookupDTO> coverages) throws BusinessException
	{
		MemberCaseTypeViabilityDTO result = new MemberCaseTypeViabilityDTO();
		result.setCaseTypeExistsForMember(StandInDatabase.queryOne("SELECT 1 FROM CASES WHERE MEMBER_ID = ? AND CASE_TYPE_ID = ? AND CLOSE_DATE IS NULL",
			memberId, caseType) != null);
		result.setCaseTypeIsOkForMember(StandInDatabase.queryOne("SELECT 1 FROM CASE_TYPE WHERE CASE_TYPE_ID = ? AND ACTIVE_CODE = 'Y' AND (GENDER IS NULL"
			+ " OR GENDER = ?) AND (CAST(? AS INT) IS NULL OR (MIN_AGE IS NULL OR MIN_AGE <= ?) AND (MAX_AGE IS NULL OR MAX_AGE >= ?))", caseType,
			gender == null ? null : gender.getKey(), age, age, age) != null);
		return result;
	}

	public boolean doesOpenCaseExist(UserProfile userProfile, String memberId) throws BusinessException
	{
		return StandInDatabase.queryOne("SELECT 1 FROM CASES WHERE MEMBER_ID = ? AND CLOSE_DATE IS NULL", memberId) != null;
	}

	/**
	 * Whether the manager may manage cases and may see members of the member's security property.
	 */
	public Boolean caseManagerIsAppropriateForMembersSecurity(UserProfile userProfile, String memberId, Integer caseManagerId,
		ArrayList<Integer> securityProperties, ArrayList<ActivityAbbreviationType> activities) throws BusinessException
	{
		Map<String, Object> member = StandInDatabase.queryOne("SELECT SECURITY_PROPERTY FROM MEMBER WHERE MEMBER_ID = ?", memberId);
		if (member == null)
		{
			throw new BusinessException("No member " + memberId);
		}
		Object property = member.get("SECURITY_PROPERTY");
		return activities.contains(ActivityAbbreviationType.CASEVW) && (property == null || securityProperties.contains(property));
	}

	public ArrayList<StratGroupLookupDTO> getCaseStratificationGroupListForCaseType(UserProfile userProfile, String caseType) throws BusinessException
	{
		ArrayList<StratGroupLookupDTO> list = new ArrayList<StratGroupLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM CASE_CODE WHERE LIST_NAME = 'STRAT_GROUP' AND EXTRA = ? ORDER BY DISPLAY_SEQ", caseType))
		{
			list.add(lookup(new StratGroupLookupDTO(), row.get("CODE"), row));
		}
		return list;
	}

	/**
	 * The statuses that close a case.
	 */
	public ArrayList<String> getClosedCasesStatusList() throws BusinessException
	{
		ArrayList<String> list = new ArrayList<String>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT CODE FROM CASE_CODE WHERE LIST_NAME = 'CASE_STATUS' AND EXTRA = 'CLOSED'"))
		{
			list.add((String) row.get("CODE"));
		}
		return list;
	}

	/**
	 * The case's events that are neither closed nor deactivated.
	 */
	public Integer getCaseOpenEventCount(UserProfile userProfile, String memberId, Integer caseSeq) throws BusinessException
	{
		return ((Number) StandInDatabase.queryOne("SELECT COUNT(*) N FROM EVENT WHERE MEMBER_ID = ? AND CASE_SEQ = ? AND ACTIVE_CODE = 'Y'"
			+ " AND COALESCE(EVENT_MGMT_STATUS, 'O') NOT IN ('C', 'I')", memberId, caseSeq).get("N")).intValue();
	}

	public Integer getCaseOpenReviewCount(UserProfile userProfile, String memberId, Integer caseSeq) throws BusinessException
	{
		return ((Number) StandInDatabase.queryOne("SELECT COUNT(*) N FROM REVIEW WHERE MEMBER_ID = ? AND REVIEW_CASE_SEQ = ? AND REVIEW_STATUS = 'O'",
			memberId, caseSeq).get("N")).intValue();
	}

	/**
	 * The changes of the case, newest first.
	 */
	public ArrayList<CaseHistoryDTO> getCaseHistory(UserProfile userProfile, CaseHistorySearchCriteria criteria) throws BusinessException
	{
		ArrayList<CaseHistoryDTO> list = new ArrayList<CaseHistoryDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT H.*, H.MODIFICATION_DATE MODIFICATION_DATE_TIME24,"
			+ " U.FIRST_NAME || ' ' || U.LAST_NAME MODIFIED_BY_NAME FROM CASE_HISTORY H LEFT JOIN USERS U ON U.USER_ID = H.MODIFIED_BY"
			+ " WHERE H.CASE_SEQ = ? AND H.MEMBER_ID = ? ORDER BY H.HISTORY_SEQ DESC",
			criteria.getCaseSeq(), criteria.getMemberID()))
		{
			CaseHistoryDTO dto = StandInBeans.fill(new CaseHistoryDTO(), row);
			dto.setModifiedBy((String) row.get("MODIFIED_BY_NAME"));
			list.add(dto);
		}
		return list;
	}

	/**
	 * One page of the cases the criteria select, sorted as asked, with the count of all of them.
	 */
	public CaseSearchResultListDTO getCaseListBySearchCriteria(UserProfile userProfile, CaseSearchCriteria criteria) throws BusinessException
	{
		Where where = new Where(userProfile);
		where.add(criteria.getCaseSeq() != null, "C.CASE_SEQ = ?", criteria.getCaseSeq());
		where.add(criteria.getMemberId() != null, "C.MEMBER_ID = ?", criteria.getMemberId());
		where.add(criteria.getCaseStatus() != null, "(C.CASE_STATUS_ID = ? OR UPPER(S.DESCRIPTION) = UPPER(?))", criteria.getCaseStatus(), criteria.getCaseStatus());
		where.add(criteria.getAssignedUserName() != null, "UPPER(U.FIRST_NAME || ' ' || U.LAST_NAME) LIKE ?", like(criteria.getAssignedUserName()));
		where.add(criteria.getDescription() != null, "UPPER(C.CASE_DESCRIPTION) LIKE ?", like(criteria.getDescription()));
		where.add(criteria.getMemberName() != null, "UPPER(M.LAST_NAME || ', ' || M.FIRST_NAME) LIKE ?", like(criteria.getMemberName()));
		Date created = StandInBeans.parse(criteria.getCaseCreatedDate());
		where.add(created != null, "CAST(C.ROW_CREATED_DATE AS DATE) = ?", created);
		if (!criteria.getUserIdList().isEmpty())
		{
			where.add(true, "C.PRIMARY_CASE_MANAGER_ID IN (" + String.join(", ", Collections.nCopies(criteria.getUserIdList().size(), "?")) + ")",
				criteria.getUserIdList().toArray());
		}
		where.add("OPEN".equalsIgnoreCase(criteria.getStatusFilter()), "C.CLOSE_DATE IS NULL");
		where.add("CLOSED".equalsIgnoreCase(criteria.getStatusFilter()), "C.CLOSE_DATE IS NOT NULL");
		return search(where, criteria);
	}

	/**
	 * The open and closed cases of the member (open only or closed only as the filter says), newest
	 * first; those of one manager when a user id is given.
	 */
	public ArrayList<MemberSummaryCaseDTO> getCaseListBySearchCriteria(UserProfile userProfile, MemberCaseSearchCriteriaDTO criteria) throws BusinessException
	{
		Where where = new Where(userProfile);
		where.add(true, "C.MEMBER_ID = ?", criteria.getMemberId());
		where.add(criteria.getUserId() != null, "C.PRIMARY_CASE_MANAGER_ID = ?", criteria.getUserId());
		where.add(criteria.getCaseStatusFilter() == CaseStatusFilter.OPEN_ONLY, "C.CLOSE_DATE IS NULL");
		where.add(criteria.getCaseStatusFilter() == CaseStatusFilter.CLOSED_ONLY, "C.CLOSE_DATE IS NOT NULL");
		ArrayList<MemberSummaryCaseDTO> list = new ArrayList<MemberSummaryCaseDTO>();
		for (Map<String, Object> row : where.query(" ORDER BY C.ROW_CREATED_DATE DESC, C.CASE_SEQ DESC"))
		{
			MemberSummaryCaseDTO dto = StandInBeans.fill(new MemberSummaryCaseDTO(), row);
			dto.setType((String) row.get("CASE_TYPE_DESCRIPTION"));
			dto.setStatus((String) row.get("STATUS_DESC"));
			dto.setDescription((String) row.get("CASE_DESCRIPTION"));
			dto.setCaseManager((String) row.get("PRIMARY_CASE_MANAGER_NAME"));
			dto.setCaseManagerId((Integer) row.get("PRIMARY_CASE_MANAGER_ID"));
			dto.setDateOpenedAsString(StandInBeans.format((Date) row.get("ROW_CREATED_DATE"), "date"));
			dto.setDateClosedAsString(StandInBeans.format((Date) row.get("CLOSE_DATE"), "date"));
			dto.setCaseCheckedOut(row.get("LOCK_USER") == null ? "N" : "Y");
			list.add(dto);
		}
		return list;
	}

	/**
	 * Cases of other members that the member is not yet related to, by member id or last name.
	 */
	public CaseSearchResultListDTO getCaseListNotRelatedToMember(UserProfile userProfile, String memberId, CaseSearchCriteria criteria) throws BusinessException
	{
		Where where = new Where(userProfile);
		where.add(true, "C.MEMBER_ID <> ? AND NOT EXISTS (SELECT 1 FROM RELATED_CASE RC WHERE RC.MEMBER_ID = ? AND RC.RELATED_CASE_SEQ = C.CASE_SEQ)",
			memberId, memberId);
		String filter = criteria.getMemberIdOrLastNameFilter();
		where.add(filter != null, "(UPPER(C.MEMBER_ID) = UPPER(?) OR UPPER(M.LAST_NAME) LIKE ?)", filter, filter == null ? null : filter.toUpperCase() + "%");
		return search(where, criteria);
	}

	public RelatedCaseSearchResultListDTO getRelatedCaseListBySearchCriteria(UserProfile userProfile, RelatedCaseSearchCriteria criteria) throws BusinessException
	{
		RelatedCaseSearchResultListDTO result = new RelatedCaseSearchResultListDTO();
		Where where = new Where(userProfile);
		where.add(true, "EXISTS (SELECT 1 FROM RELATED_CASE RC WHERE RC.MEMBER_ID = ? AND RC.RELATED_CASE_SEQ = C.CASE_SEQ)", criteria.getMemberId());
		for (Map<String, Object> row : where.query(" ORDER BY C.CASE_SEQ"))
		{
			RelatedCaseSearchResultDTO dto = new RelatedCaseSearchResultDTO();
			dto.setMemberId(criteria.getMemberId());
			dto.setRelatedMemberId((String) row.get("MEMBER_ID"));
			dto.setRelatedMemberName((String) row.get("MEMBER_NAME"));
			dto.setRelatedCaseSeq((Integer) row.get("CASE_SEQ"));
			dto.setRelatedCaseType((String) row.get("CASE_TYPE_DESCRIPTION"));
			dto.setRelatedCaseStatus((String) row.get("STATUS_DESC"));
			dto.setRelatedCaseManagerName((String) row.get("PRIMARY_CASE_MANAGER_NAME"));
			dto.setRelatedCaseOpenedDateAsString(StandInBeans.format((Date) row.get("ROW_CREATED_DATE"), "date"));
			dto.setRelatedCaseClosedDateAsString(StandInBeans.format((Date) row.get("CLOSE_DATE"), "date"));
			result.getSearchResultList().add(dto);
		}
		result.setResultCount(result.getSearchResultList().size());
		return result;
	}

	/**
	 * Relates the member to the case of another member; the related member is the case's.
	 */
	public RelatedCaseDTO createRelatedCase(UserProfile userProfile, RelatedCaseDTO relatedCase) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT MEMBER_ID FROM CASES WHERE CASE_SEQ = ?", relatedCase.getRelatedCaseSeq());
		if (row == null || row.get("MEMBER_ID").equals(relatedCase.getMemberId()))
		{
			throw new BusinessException("Case " + relatedCase.getRelatedCaseSeq() + " cannot be related to member " + relatedCase.getMemberId());
		}
		relatedCase.setRelatedMemberId((String) row.get("MEMBER_ID"));
		StandInDatabase.update("MERGE INTO RELATED_CASE (MEMBER_ID, RELATED_MEMBER_ID, RELATED_CASE_SEQ) KEY (MEMBER_ID, RELATED_CASE_SEQ) VALUES (?, ?, ?)",
			relatedCase.getMemberId(), relatedCase.getRelatedMemberId(), relatedCase.getRelatedCaseSeq());
		return relatedCase;
	}

	public void removeRelatedCase(UserProfile userProfile, RelatedCaseDTO relatedCase) throws BusinessException
	{
		StandInDatabase.update("DELETE FROM RELATED_CASE WHERE MEMBER_ID = ? AND RELATED_CASE_SEQ = ?", relatedCase.getMemberId(), relatedCase.getRelatedCaseSeq());
	}

	/**
	 * The member's cases to pick from, open ones first.
	 */
	public ArrayList<CaseLookupDTO> getCaseLookupListForMember(UserProfile userProfile, String memberId) throws BusinessException
	{
		ArrayList<CaseLookupDTO> list = new ArrayList<CaseLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT C.*, CASE WHEN C.CLOSE_DATE IS NULL THEN 'Y' ELSE 'N' END ACTIVE_CODE FROM CASES C"
			+ " WHERE C.MEMBER_ID = ? ORDER BY C.CLOSE_DATE DESC NULLS FIRST, C.CASE_SEQ DESC", memberId))
		{
			CaseLookupDTO dto = lookup(new CaseLookupDTO(), row.get("CASE_SEQ"), row);
			dto.setDescription(row.get("CASE_SEQ") + " - " + row.get("CASE_DESCRIPTION"));
			dto.setCaseReferenceId((Integer) row.get("CASE_REFERENCE"));
			dto.setCaseManager((Integer) row.get("PRIMARY_CASE_MANAGER_ID"));
			list.add(dto);
		}
		return list;
	}

	/**
	 * Makes the user the manager of the cases.
	 */
	public void forwardCaseList(UserProfile userProfile, ArrayList<CaseIdentifierDTO> caseList, UserProfile forwardTo) throws BusinessException
	{
		for (CaseIdentifierDTO id : caseList)
		{
			Map<String, Object> before = StandInDatabase.queryOne("SELECT * FROM CASES WHERE CASE_SEQ = ? AND MEMBER_ID = ?", id.getCaseSeq(), id.getMemberId());
			if (before != null)
			{
				StandInDatabase.update("UPDATE CASES SET PRIMARY_CASE_MANAGER_ID = ? WHERE CASE_SEQ = ?", forwardTo.getUserId(), id.getCaseSeq());
				history(userProfile, before);
			}
		}
	}

	/**
	 * Links the assessment to the case or unlinks it.
	 */
	public void updateCaseAssessment(UserProfile userProfile, CaseAssessmentDTO assessment) throws BusinessException
	{
		String linked = Boolean.TRUE.equals(assessment.getCaseIsLinkedToAssessment()) ? "Y" : "N";
		if (StandInDatabase.update("UPDATE CASE_ASSESSMENT SET LINKED = ? WHERE MEMBER_ID = ? AND CASE_SEQ = ? AND ASSESSMENT_ID = ?", linked,
			assessment.getMemberId(), assessment.getCaseSeq(), assessment.getAssessmentId()) == 0)
		{
			assessment.setCaseAssessmentSeq((int) StandInDatabase.insert("INSERT INTO CASE_ASSESSMENT (MEMBER_ID, CASE_SEQ, ASSESSMENT_ID, LINKED)"
				+ " VALUES (?, ?, ?, ?)", assessment.getMemberId(), assessment.getCaseSeq(), assessment.getAssessmentId(), linked));
		}
	}

	/**
	 * Adds the case's new stratifications and makes its program associations those of the DTO.
	 */
	private void addStratifications(Integer caseSeq, CaseDTO caseDTO) throws BusinessException
	{
		StandInDatabase.update("DELETE FROM CASE_PROGRAM WHERE CASE_SEQ = ?", caseSeq);
		for (ProgramMemberDTO program : caseDTO.getMemberProgramAssociatedList())
		{
			StandInDatabase.update("MERGE INTO CASE_PROGRAM (CASE_SEQ, MEMBER_ID, PROGRAM_CODE, START_DATE) VALUES (?, ?, ?, ?)", caseSeq,
				caseDTO.getMemberId(), program.getProgramCode(), StandInBeans.parse(program.getStartDate()));
		}
		for (CaseStratificationGroupDTO strat : caseDTO.getCaseStratificationList())
		{
			if (strat.getStratificationSeq() == null)
			{
				strat.setStratificationSeq((int) StandInDatabase.insert("INSERT INTO CASE_STRATIFICATION (CASE_SEQ, MEMBER_ID, STRATIFICATION_GROUP_ID,"
					+ " STRATIFICATION_COMMENTS, USER_CASE2_ID, CREATE_DATE, ENCOUNTER_DATE) VALUES (?, ?, ?, ?, ?, ?, ?)", caseSeq, caseDTO.getMemberId(),
					strat.getStratificationGroupId(), strat.getStratificationComments(), strat.getUserCase2Id(),
					StandInBeans.parse(strat.getCreateDateAndTimeAsString()), StandInBeans.parse(strat.getEncounterDateAndTimeAsString())));
			}
		}
	}

	/**
	 * Notes in CASE_HISTORY each column the last change gave another value than the row had before.
	 */
	private static void history(UserProfile userProfile, Map<String, Object> before) throws BusinessException
	{
		Map<String, Object> after = StandInDatabase.queryOne("SELECT * FROM CASES WHERE CASE_SEQ = ?", before.get("CASE_SEQ"));
		for (String column : after.keySet())
		{
			Object value = after.get(column);
			if (value == null ? before.get(column) != null : !value.equals(before.get(column)))
			{
				StandInDatabase.update("INSERT INTO CASE_HISTORY (CASE_SEQ, MEMBER_ID, COLUMN_NAME, UPDATED_VALUE, MODIFIED_BY) VALUES (?, ?, ?, ?, ?)",
					after.get("CASE_SEQ"), after.get("MEMBER_ID"), column, value instanceof Date ? StandInBeans.format((Date) value, "date")
						: value == null ? null : value.toString(), userProfile.getUserId());
			}
		}
	}

	private static CaseSearchResultListDTO search(Where where, CaseSearchCriteria criteria) throws BusinessException
	{
		StringBuilder order = new StringBuilder(" ORDER BY ");
		for (OrderBySpecifier<CaseSearchField> by : criteria.getOrderByList() == null ? new ArrayList<OrderBySpecifier<CaseSearchField>>()
			: criteria.getOrderByList())
		{
			String column = by.getField() == null ? null : Arrays.asList("C.CASE_DESCRIPTION", "STATUS_DESC", "CASE_TYPE_DESCRIPTION",
				"C.ROW_CREATED_DATE", "MEMBER_NAME").get(by.getField().ordinal());
			order.append(column).append(by.getDirection() == OrderByDirectionType.DESCENDING ? " DESC, " : ", ");
		}
		List<Map<String, Object>> rows = where.query(order.append("C.CASE_SEQ DESC").toString());
		CaseSearchResultListDTO result = new CaseSearchResultListDTO();
		int from = Math.min(criteria.getStartRowNum(), rows.size());
		int to = criteria.getMaxResults() > 0 ? Math.min(from + criteria.getMaxResults(), rows.size()) : rows.size();
		for (Map<String, Object> row : rows.subList(from, to))
		{
			CaseSearchResultDTO dto = StandInBeans.fill(new CaseSearchResultDTO(), row);
			dto.setCaseDesc((String) row.get("CASE_DESCRIPTION"));
			dto.setCaseStatus((String) row.get("CASE_STATUS_ID"));
			dto.setCaseStatusDesc((String) row.get("STATUS_DESC"));
			dto.setUserName((String) row.get("PRIMARY_CASE_MANAGER_NAME"));
			dto.setCaseType((String) row.get("CASE_TYPE_ID"));
			dto.setCaseTypeDesc((String) row.get("CASE_TYPE_DESCRIPTION"));
			dto.setCaseCreatedDate((Date) row.get("ROW_CREATED_DATE"));
			dto.setBirthdate((Date) row.get("BIRTH_DATE"));
			dto.setCaseCheckedOut(row.get("LOCK_USER") == null ? "N" : "Y");
			result.getSearchResultList().add(dto);
		}
		result.setResultCount(rows.size());
		return result;
	}

	/**
	 * The provider as the case screen reads it: "id | name | address | addressSeq".
	 */
	private static String provider(String id, String addressSeq) throws BusinessException
	{
		Map<String, Object> row = id == null ? null : StandInDatabase.queryOne("SELECT CONCAT_WS(', ', P.LAST_NAME, P.FIRST_NAME) NAME, A.* FROM PROVIDER P"
			+ " LEFT JOIN PROVIDER_ADDRESS A ON A.PROVIDER_ID = P.PROVIDER_ID AND CAST(A.ADDRESS_SEQ AS VARCHAR) = ? WHERE P.PROVIDER_ID = ?", addressSeq, id);
		return row == null ? id : id + " | " + row.get("NAME") + " | " + AddressFormatter.buildStandardDescription((String) row.get("ADDRESS1"),
			(String) row.get("ADDRESS2"), (String) row.get("CITY"), (String) row.get("STATE_ID"), (String) row.get("ZIP")) + " | " + (addressSeq == null ? "" : addressSeq);
	}

	private static String setting(String key) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT CONFIG_VALUE FROM CONFIG_SETTING WHERE SECTION_NAME = 'caseStatusConfiguration' AND KEY_NAME = ?", key);
		return row == null ? "" : (String) row.get("CONFIG_VALUE");
	}

	static <T extends LookupBaseDTO<?>> ArrayList<T> codes(String list, Class<T> type) throws BusinessException
	{
		ArrayList<T> result = new ArrayList<T>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM CASE_CODE WHERE LIST_NAME = ? ORDER BY DISPLAY_SEQ", list))
		{
			try
			{
				result.add(lookup(type.newInstance(), row.get("CODE"), row));
			}
			catch (ReflectiveOperationException e)
			{
				throw new BusinessException(e.getMessage(), e);
			}
		}
		return result;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static <T extends LookupBaseDTO> T lookup(T dto, Object id, Map<String, Object> row)
	{
		dto.setId(id);
		dto.setDescription((String) row.get("DESCRIPTION"));
		dto.setActiveCode((String) row.get("ACTIVE_CODE"));
		return dto;
	}

	/**
	 * The LIKE pattern of a text, null for no text (the condition using it is then left out).
	 */
	private static String like(String text)
	{
		return text == null ? null : "%" + text.trim().toUpperCase() + "%";
	}

	/**
	 * The conditions of a case query, each with its values as parameters, limited to the members the
	 * user may see.
	 */
	private static final class Where
	{
		private final StringBuilder _sql = new StringBuilder(VISIBLE);
		private final List<Object> _params = new ArrayList<Object>();

		Where(UserProfile userProfile)
		{
			_params.add(userProfile.getUserId());
		}

		void add(boolean when, String condition, Object... params)
		{
			if (when)
			{
				_sql.append(" AND ").append(condition);
				_params.addAll(Arrays.asList(params));
			}
		}

		List<Map<String, Object>> query(String orderBy) throws BusinessException
		{
			return StandInDatabase.query("SELECT * FROM (" + SELECT + " WHERE 1 = 1" + _sql + ") C" + orderBy, _params.toArray());
		}
	}
}
