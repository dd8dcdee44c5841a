/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.MemberManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import static com.mckesson.mhs.cmp.business.StandInBeans.columns;
import static com.mckesson.mhs.cmp.business.StandInBeans.invalid;
import static com.mckesson.mhs.cmp.business.StandInBeans.page;

import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.exceptions.DuplicateDataException;
import com.mckesson.mhs.cmp.domain.exceptions.NullOrEmptyArgumentException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.dto.shared.client.ClientLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventHistoryDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO;
import com.mckesson.mhs.cmp.dto.shared.integration.NotificationDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.*;
import com.mckesson.mhs.cmp.dto.shared.members.*;
import com.mckesson.mhs.cmp.dto.shared.message.ServerMessageDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.risklevel.*;
import com.mckesson.mhs.cmp.dto.shared.search.*;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.RiskLevelProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.MemberConsentProvidedType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberMedicationType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberStatusType;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The member business controller on the stand-in database (db/10-member.sql): members with their
 * contacts, coverages, consents, conditions, medications, savings, attachments, follows, history and
 * audits; clinical variables, medical claims, care gaps and risk levels of db/60-program.sql; member
 * providers and PCPs of db/30-provfac.sql. Rows map to the data classes by column name
 * (StandInBeans); a missing required value fails with a NullOrEmptyArgumentException cause.
 */
public class MemberManagementController implements MemberManagement
{
	private static final String MEMBER_ROWS = "SELECT M.*, M.BIRTH_DATE DATE_OF_BIRTH, M.ALTERNATE_ID ALT_MEMBER_ID, A.CITY, A.STATE_ID STATE,"
		+ " C.DESCRIPTION CLIENT_NAME FROM MEMBER M LEFT JOIN MEMBER_ADDRESS A ON A.MEMBER_ID = M.MEMBER_ID AND A.PRIMARY_ADDRESS = 'Y'"
		+ " AND A.ACTIVE_CODE = 'Y' LEFT JOIN PROVFAC_CODE C ON C.LIST_NAME = 'CLIENT' AND C.CODE = M.CLIENT_CODE WHERE 1 = 1";
	private static final Map<String, String> MEMBER_ORDER = columns("NAME", "M.LAST_NAME,M.FIRST_NAME", "MEMBER_ID", "M.MEMBER_ID",
		"ALTERNATE_ID", "M.ALTERNATE_ID", "DATE_OF_BIRTH", "M.BIRTH_DATE", "GENDER", "M.GENDER", "CITY", "A.CITY", "STATE", "A.STATE_ID",
		"CLIENT_NAME", "C.DESCRIPTION", "CLIENT_CODE", "M.CLIENT_CODE");

	/**
	 * Registers this controller with the domain container.
	 */
	public void register()
	{
		DomainContainer.register(Collections.singletonList(this));
	}

	// ---- members: get, search, create, demographics, locks, follows, log, audits

	public Member getMemberByMemberId(UserProfile userProfile, String memberId) throws BusinessException
	{
		MemberDTO member = getMemberByMemberIdIfExists(userProfile, memberId);
		if (member == null)
		{
			throw invalid("No member " + memberId);
		}
		return member;
	}

	/**
	 * The member, or null when there is none of the id.
	 */
	public MemberDTO getMemberByMemberIdIfExists(UserProfile userProfile, String memberId) throws BusinessException
	{
		List<Map<String, Object>> rows = StandInDatabase.query(MEMBER_ROWS + " AND M.MEMBER_ID = ?", memberId);
		if (rows.isEmpty())
		{
			return null;
		}
		MemberDTO member = StandInBeans.fill(new MemberDTO(), rows.get(0));
		if (member.getSecurityProperty() != null && !userProfile.getSecurityPropertyList().contains(member.getSecurityProperty()))
		{
			throw new AuthorizationException("You do not have the security to view member " + memberId);
		}
		member.setPcp(currentPcp(memberId));
		member.setMemberCurrentProgramIsCaseManagement(isMemberCurrentProgramIsCaseManagement(userProfile, memberId));
		member.setLockList(list(LockDTO.class, "SELECT LOCK_OBJECT, LOCK_KEY KEY_VALUE FROM RECORD_LOCK WHERE LOCK_OBJECT = 'MEMBER'"
			+ " AND LOCK_KEY = ? AND USER_ID = ?", memberId, userProfile.getUserId()));
		Map<String, Object> held = StandInDatabase.queryOne("SELECT USER_ID FROM RECORD_LOCK WHERE LOCK_OBJECT = 'MEMBER' AND LOCK_KEY = ?"
			+ " AND USER_ID <> ?", memberId, userProfile.getUserId());
		member.setLockOwner(held == null ? null : new AdminManagementController().getBasicUserProfileById(userProfile, (Integer) held.get("USER_ID")));
		return member;
	}

	/** The member's PCP today (MEMBER_PCP), or null. */
	static ProviderLookupDTO currentPcp(String memberId) throws BusinessException
	{
		Map<String, Object> pcp = StandInDatabase.queryOne("SELECT P.PROVIDER_ID ID, P.FIRST_NAME, P.LAST_NAME FROM MEMBER_PCP H"
			+ " JOIN PROVIDER P ON P.PROVIDER_ID = H.PROVIDER_ID WHERE H.MEMBER_ID = ? AND H.START_DATE <= CURRENT_TIMESTAMP"
			+ " AND (H.END_DATE IS NULL OR H.END_DATE > CURRENT_TIMESTAMP) ORDER BY H.START_DATE DESC LIMIT 1", memberId);
		return pcp == null ? null : StandInBeans.fill(new ProviderLookupDTO(), pcp);
	}

	/**
	 * Members matching every criterion given, one page of them, with the count of all matches.
	 */
	public MemberSearchResultListDTO getMemberListBySearchCriteria(UserProfile userProfile, MemberSearchCriteriaDTO c) throws BusinessException
	{
		Where where = new Where();
		if (text(c.getName()) != null)
		{
			String[] names = text(c.getName()).toUpperCase().split("\\s*,\\s*");
			where.add(names.length > 1 ? "(UPPER(M.LAST_NAME) LIKE ? AND UPPER(M.FIRST_NAME) LIKE ?)"
				: "(UPPER(M.LAST_NAME) LIKE ? OR UPPER(M.FIRST_NAME) LIKE ?)", names[0] + "%", names[names.length - 1] + "%");
		}
		where.like("M.MEMBER_ID", c.getMemberId(), "%");
		where.like("M.CLIENT_CODE", c.getClientCode(), "");
		where.like("C.DESCRIPTION", c.getClientName(), "%");
		where.like("M.LOCATION", c.getFacilityId(), "");
		where.like("M.ALTERNATE_ID", c.getAlternateId(), "%");
		where.like("M.GENDER", c.getGender(), "");
		where.like("A.STATE_ID", c.getState(), "");
		where.like("A.CITY", c.getCity(), "%");
		if (c.getBirthDate() != null)
		{
			where.add("M.BIRTH_DATE = ?", new java.sql.Date(c.getBirthDate().getTime()));
		}
		if (text(c.getProviderId()) != null)
		{
			where.add("EXISTS (SELECT 1 FROM MEMBER_PROVIDER P WHERE P.MEMBER_ID = M.MEMBER_ID AND P.ACTIVE_CODE = 'Y' AND P.PROVIDER_ID = ?)",
				text(c.getProviderId()));
		}
		if (text(c.getPcp()) != null)
		{
			where.add("EXISTS (SELECT 1 FROM MEMBER_PCP P WHERE P.MEMBER_ID = M.MEMBER_ID AND P.PROVIDER_ID = ? AND (P.END_DATE IS NULL"
				+ " OR P.END_DATE > CURRENT_TIMESTAMP))", text(c.getPcp()));
		}
		Where coverage = new Where();
		String[] ids = { c.getBenefitPlan(), c.getBenefitProduct(), c.getBenefitCarrier(), c.getBenefitRegion(), c.getBenefitSubProgram(),
			c.getBenefitGroup() };
		String[] columns = { "V.PLAN_ID", "V.PRODUCT_ID", "V.CARRIER_ID", "V.REGION_ID", "V.SUBPROGRAM_ID", "V.GROUP_ID" };
		for (int i = 0; i < ids.length; i++)
		{
			coverage.like(columns[i], ids[i], "");
		}
		if (c.getMemberStatusType() == MemberStatusType.ELIGIBLE)
		{
			coverage.add("V.EFFECTIVE_DATE <= CURRENT_DATE AND (V.EXIT_DATE IS NULL OR V.EXIT_DATE >= CURRENT_DATE)");
		}
		if (coverage.params.size() > 0 || c.getMemberStatusType() == MemberStatusType.ELIGIBLE)
		{
			where.add("EXISTS (SELECT 1 FROM MEMBER_COVERAGE V WHERE V.MEMBER_ID = M.MEMBER_ID" + coverage.sql + ")", coverage.params.toArray());
		}
		if (c.getMemberStatusType() == MemberStatusType.ACTIVE_CASES)
		{
			where.add("EXISTS (SELECT 1 FROM CASES K WHERE K.MEMBER_ID = M.MEMBER_ID AND K.CASE_STATUS_ID IN ('O', 'P', 'R', 'A'))");
		}
		ArrayList<MemberSearchResultDTO> rows = where.list(MemberSearchResultDTO.class, MEMBER_ROWS,
			orderBy(c.getOrderByList(), MEMBER_ORDER, "M.LAST_NAME, M.FIRST_NAME, M.MEMBER_ID"));
		MemberSearchResultListDTO result = new MemberSearchResultListDTO();
		result.setResultCount(rows.size());
		result.setSearchResultList(page(rows, c.getStartRowNum(), c.getMaxResults()));
		return result;
	}

	/**
	 * Enters a member by hand (a temporary id) with the primary address; fails with "Duplicate
	 * member_id entered" when the id is taken.
	 */
	public NewMemberDTO createNewMember(UserProfile userProfile, NewMemberDTO member) throws BusinessException
	{
		require(member.getMemberId(), "Member id");
		require(member.getLastName(), "Last name");
		if (StandInDatabase.queryOne("SELECT MEMBER_ID FROM MEMBER WHERE UPPER(MEMBER_ID) = UPPER(?)", member.getMemberId().trim()) != null)
		{
			String message = "Duplicate member_id entered";
			throw new BusinessException(message, new DuplicateDataException(message));
		}
		member.setMemberId(member.getMemberId().trim());
		StandInDatabase.update("INSERT INTO MEMBER (MEMBER_ID, FIRST_NAME, LAST_NAME, SALUTATION, GENDER, GENDER_IDENTITY, BIRTH_DATE, SSN,"
			+ " ALTERNATE_ID, CLIENT_CODE, EMAIL, ID_TEMPORARY, CREATED_BY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'Y', ?)", member.getMemberId(),
			member.getFirstName(), member.getLastName(), member.getPrefix(), member.getGender(), member.getGenderIdentity(),
			StandInBeans.parse(member.getDateOfBirthAsString()), member.getSSN(), member.getAlternateId(), member.getClientCode(),
			member.getEmail(), userProfile.getUserId());
		MemberContactDTO contact = member.getContactInfo();
		if (contact != null)
		{
			StandInDatabase.insert("INSERT INTO MEMBER_ADDRESS (MEMBER_ID, ADDRESS_TYPE_ID, ADDRESS1, ADDRESS2, CITY, STATE_ID, ZIP,"
				+ " PRIMARY_ADDRESS) VALUES (?, 'HOME', ?, ?, ?, ?, ?, 'Y')", member.getMemberId(), contact.getAddress1(), contact.getAddress2(),
				contact.getCity(), contact.getStateId(), contact.getZip());
		}
		return member;
	}

	public MemberDemographicsDTO getMemberDemographics(UserProfile userProfile, String memberId) throws BusinessException
	{
		return one(MemberDemographicsDTO.class, "SELECT M.MEMBER_ID, M.FIRST_NAME MEMBER_FIRST_NAME, M.MIDDLE_NAME MEMBER_MIDDLE_NAME,"
			+ " M.LAST_NAME MEMBER_LAST_NAME, M.PREFERRED_NAME MEMBER_PREFERRED_NAME, M.SALUTATION MEMBER_SALUTATION, M.GENDER MEMBER_GENDER,"
			+ " M.GENDER_IDENTITY MEMBER_GENDER_IDENTITY, M.BIRTH_DATE MEMBER_DOB, M.DECEASED_DATE MEMBER_DECEASED_DATE, M.SSN MEMBER_SSN,"
			+ " M.ALTERNATE_ID MEMBER_EXTERNAL_ID, M.EMAIL MEMBER_EMAIL, M.ETHNICITY MEMBER_ETHNICITY, M.SPOKEN_LANGUAGE, M.WRITTEN_LANGUAGE,"
			+ " M.CORRESPONDENCE_METHOD, M.NO_CORRESPONDENCE, M.LOCATION MEMBER_LOCATION, M.RISK_GROUP_CODE MEMBER_RISK_GROUP,"
			+ " M.POLICYHOLDER_MEMBER_ID, M.PRIMARY_NURSE_ID PRIMARY_NURSE_CCMS_ID, M.MEMBER_COMMENT, M.USER_MEMBER1, M.USER_MEMBER_DATE1,"
			+ " M.USER_MEMBER_NOTE1, M.USER_MEMBER_NOTE2, M.USER_MEMBER_NOTE3, A.ADDRESS1 MEMBER_ADDRESS1, A.ADDRESS2 MEMBER_ADDRESS2, A.CITY MEMBER_CITY,"
			+ " A.STATE_ID MEMBER_STATE, A.ZIP MEMBER_ZIP, A.COUNTY FROM MEMBER M LEFT JOIN MEMBER_ADDRESS A ON A.MEMBER_ID = M.MEMBER_ID"
			+ " AND A.PRIMARY_ADDRESS = 'Y' AND A.ACTIVE_CODE = 'Y' WHERE M.MEMBER_ID = ?", memberId);
	}

	/**
	 * Stores the demographics, keeping a MEMBER_HISTORY row for each changed field; the stored values.
	 */
	public MemberDemographicsDTO updateMemberDemographics(UserProfile userProfile, MemberDemographicsDTO d) throws BusinessException
	{
		require(d.getMemberId(), "Member id");
		MemberDemographicsDTO before = getMemberDemographics(userProfile, d.getMemberId());
		String[] columns = { "FIRST_NAME", "MIDDLE_NAME", "LAST_NAME", "PREFERRED_NAME", "SALUTATION", "GENDER", "GENDER_IDENTITY", "BIRTH_DATE",
			"DECEASED_DATE", "SSN", "ALTERNATE_ID", "EMAIL", "ETHNICITY", "SPOKEN_LANGUAGE", "WRITTEN_LANGUAGE", "CORRESPONDENCE_METHOD",
			"NO_CORRESPONDENCE", "LOCATION", "RISK_GROUP_CODE", "POLICYHOLDER_MEMBER_ID", "PRIMARY_NURSE_ID", "MEMBER_COMMENT", "USER_MEMBER1",
			"USER_MEMBER_DATE1", "USER_MEMBER_NOTE1", "USER_MEMBER_NOTE2", "USER_MEMBER_NOTE3" };
		Object[] values = { d.getMemberFirstName(), d.getMemberMiddleName(), d.getMemberLastName(), d.getMemberPreferredName(),
			d.getMemberSalutation(), d.getMemberGender(), d.getMemberGenderIdentity(), StandInBeans.parse(d.getMemberDobAsString()),
			StandInBeans.parse(d.getMemberDeceasedDateAsString()), d.getMemberSsn(), d.getMemberExternalId(), d.getMemberEmail(),
			d.getMemberEthnicity(), d.getSpokenLanguage(), d.getWrittenLanguage(), d.getCorrespondenceMethod(), flag(d.getNoCorrespondence()),
			d.getMemberLocation(), d.getMemberRiskGroup(), d.getPolicyholderMemberId(), d.getPrimaryNurseCcmsId(), d.getMemberComment(),
			d.getUserMember1(), StandInBeans.parse(d.getUserMemberDate1AsString()), d.getUserMemberNote1(), d.getUserMemberNote2(),
			d.getUserMemberNote3() };
		Map<String, Object> old = StandInDatabase.queryOne("SELECT * FROM MEMBER WHERE MEMBER_ID = ?", d.getMemberId());
		for (int i = 0; i < columns.length; i++)
		{
			String value = historyValue(values[i]);
			if (!java.util.Objects.equals(value, historyValue(old.get(columns[i]))))
			{
				StandInDatabase.insert("INSERT INTO MEMBER_HISTORY (MEMBER_ID, COLUMN_NAME, UPDATED_VALUE, MODIFIED_BY) VALUES (?, ?, ?, ?)",
					d.getMemberId(), columns[i], value, userProfile.getUserId());
			}
		}
		List<Object> params = new ArrayList<Object>(Arrays.asList(values));
		params.add(d.getMemberId());
		StandInDatabase.update("UPDATE MEMBER SET " + String.join(" = ?, ", columns) + " = ? WHERE MEMBER_ID = ?", params.toArray());
		if (d.getMemberUserDefinedFields() != null)
		{
			for (Map.Entry<FieldDTO<?>, FieldValue> field : d.getMemberUserDefinedFields().entrySet())
			{
				Object answer = field.getValue() == null ? null : field.getValue().getValue();
				StandInDatabase.update("MERGE INTO UDF_ANSWER (UDF_TYPE, FIELD_NAME, MEMBER_ID, SEQ, ANSWER) KEY (UDF_TYPE, FIELD_NAME, MEMBER_ID, SEQ)"
					+ " VALUES ('MEMBER', ?, ?, 0, ?)", field.getKey().getName(), d.getMemberId(), answer == null ? null : answer.toString());
			}
		}
		return before == null ? null : getMemberDemographics(userProfile, d.getMemberId());
	}

	public MemberDemographicsProfileDTO getMemberDemographicsProfile(UserProfile userProfile) throws BusinessException
	{
		MemberDemographicsProfileDTO profile = new MemberDemographicsProfileDTO();
		profile.setAddressTypeList(codes("ADDRESS_TYPE", AddressTypeLookupDTO.class));
		profile.setPhoneTypeList(codes("PHONE_TYPE", PhoneTypeLookupDTO.class));
		profile.setRelationshipTypeList(codes("CONTACT_TYPE", MemberContactTypeLookupDTO.class));
		profile.setGenderIdentityList(codes("GENDER_IDENTITY", GenderIdentityLookupDTO.class));
		profile.setLanguageList(codes("LANGUAGE", LanguageLookupDTO.class));
		profile.setEthnicityList(codes("ETHNICITY", EthnicityLookupDTO.class));
		profile.setLocationList(codes("LOCATION", MemberDemographicsProfileLocationDTO.class));
		profile.setStateList(provfacCodes("STATE", StateLookupDTO.class));
		profile.setClientList(provfacCodes("CLIENT", ClientLookupDTO.class));
		profile.setMemberGender(provfacCodes("GENDER", GenderDTO.class));
		profile.setCorrespondenceMethod(provfacCodes("CORRESPONDENCE_METHOD", CorrespondenceMethodDTO.class));
		ArrayList<String> prefixes = new ArrayList<String>();
		for (LookupBaseDTO<String> prefix : provfacCodes("PREFIX", AddressTypeLookupDTO.class))
		{
			prefixes.add(prefix.getDescription());
		}
		profile.setPrefixList(prefixes);
		profile.setPrimaryNurseList(list(PrimaryNurseLookupDTO.class, "SELECT USER_ID ID, LAST_NAME || ', ' || FIRST_NAME DESCRIPTION, ACTIVE_CODE"
			+ " FROM USERS WHERE ACTIVE_CODE = 'Y' ORDER BY LAST_NAME, FIRST_NAME"));
		return profile;
	}

	/**
	 * Locks the member for the user; null when another user holds the lock.
	 */
	public LockDTO lockMember(UserProfile userProfile, String memberId) throws BusinessException
	{
		Map<String, Object> held = StandInDatabase.queryOne("SELECT USER_ID FROM RECORD_LOCK WHERE LOCK_OBJECT = 'MEMBER' AND LOCK_KEY = ?",
			memberId);
		if (held == null)
		{
			StandInDatabase.update("INSERT INTO RECORD_LOCK (LOCK_OBJECT, LOCK_KEY, USER_ID) VALUES ('MEMBER', ?, ?)", memberId,
				userProfile.getUserId());
		}
		else if (!userProfile.getUserId().equals(held.get("USER_ID")))
		{
			return null;
		}
		LockDTO lock = new LockDTO();
		lock.setLockObject("MEMBER");
		lock.setKeyValue(memberId);
		return lock;
	}

	public boolean unlockMember(UserProfile userProfile, String memberId) throws BusinessException
	{
		return StandInDatabase.update("DELETE FROM RECORD_LOCK WHERE LOCK_OBJECT = 'MEMBER' AND LOCK_KEY = ? AND USER_ID = ?", memberId,
			userProfile.getUserId()) > 0;
	}

	/**
	 * The user's notifications about members since the last check (MM/dd/yyyy hh:mm:ss text; all when blank).
	 */
	public List<NotificationDTO> getNewNotificationsForMember(UserProfile userProfile, String lastCheck) throws BusinessException
	{
		Date since = lastCheck == null || lastCheck.trim().isEmpty() ? new Date(0) : parseAny(lastCheck);
		return list(NotificationDTO.class, "SELECT * FROM MEMBER_NOTIFICATION WHERE USER_ID = ? AND NOTIFICATION_DATE > ?"
			+ " ORDER BY NOTIFICATION_DATE", userProfile.getUserId(), since);
	}

	public Boolean addMemberToFollowToUser(UserProfile userProfile, String memberId) throws BusinessException
	{
		return StandInDatabase.update("MERGE INTO MEMBER_FOLLOW (USER_ID, MEMBER_ID) KEY (USER_ID, MEMBER_ID) VALUES (?, ?)",
			userProfile.getUserId(), memberId) > 0;
	}

	public Boolean removeMemberToFollowFromUser(UserProfile userProfile, String memberId) throws BusinessException
	{
		return StandInDatabase.update("DELETE FROM MEMBER_FOLLOW WHERE USER_ID = ? AND MEMBER_ID = ?", userProfile.getUserId(), memberId) > 0;
	}

	/**
	 * The members of the user's member log: those followed, and when checked those whose cases or events
	 * the user manages.
	 */
	public ArrayList<MemberLogMemberSearchResultDTO> getUserMemberLogBySearchCriteria(UserProfile userProfile, MemberLogSearchCriteriaDTO c)
		throws BusinessException
	{
		Integer userId = c.getCcmsId() != null ? c.getCcmsId() : userProfile.getUserId();
		List<Object> params = new ArrayList<Object>(Arrays.asList(userId, userId));
		String members = "SELECT MEMBER_ID FROM MEMBER_FOLLOW WHERE USER_ID = ?";
		if ("Y".equals(c.getCaseManagerIsChecked()))
		{
			members += " UNION SELECT MEMBER_ID FROM CASES WHERE PRIMARY_CASE_MANAGER_ID = ?";
			params.add(userId);
		}
		if ("Y".equals(c.getEventManagerIsChecked()))
		{
			members += " UNION SELECT MEMBER_ID FROM EVENT WHERE EVENT_MANAGER_ID = ?";
			params.add(userId);
		}
		String sql = "SELECT DISTINCT M.MEMBER_ID, ? CCMS_ID, M.FIRST_NAME MEMBER_FIRST_NAME, M.LAST_NAME MEMBER_LAST_NAME, L.DESCRIPTION"
			+ " FACILITY_NAME, M.ROOM_NUMBER, M.SECURITY_PROPERTY FROM MEMBER M LEFT JOIN MEMBER_CODE L ON L.LIST_NAME = 'LOCATION'"
			+ " AND L.CODE = M.LOCATION WHERE M.MEMBER_ID IN (" + members + ") ORDER BY M.LAST_NAME, M.FIRST_NAME";
		return list(MemberLogMemberSearchResultDTO.class, sql, params.toArray());
	}

	/**
	 * The items of a member in the user's log, typed by the folder of the tree they go to: the member's
	 * cases, appeals (of an event: with the event's type and id), active events, newest notes up to the
	 * limit, reviews and assessments, and the member's reminders for the user in the date range.
	 */
	public ArrayList<MemberLogItemSearchResultDTO> getMemberLogItemsBySearchCriteria(UserProfile userProfile, MemberLogItemSearchCriteriaDTO c)
		throws BusinessException
	{
		Date from = c.getReminderStartDate() == null ? new Date(0) : new Date(parseAny(c.getReminderStartDate()).getTime() + DAY);
		Date to = c.getReminderEndDate() == null ? new Date(Long.MAX_VALUE / 2) : parseAny(c.getReminderEndDate());
		String m = c.getMemberId();
		return list(MemberLogItemSearchResultDTO.class, "SELECT MEMBER_ID, 'cases' TYPE, CASE_TYPE_ID ITEM_SUB_TYPE, CASE_SEQ ITEM_ID,"
			+ " CASE_DESCRIPTION ITEM_DESCRIPTION, CAST(NULL AS INT) APPEAL_EVENT_ID FROM CASES WHERE MEMBER_ID = ?"
			+ " UNION ALL SELECT A.MEMBER_ID, CASE WHEN A.EVENT_SEQ IS NULL THEN 'member_appeals' ELSE 'events_appeals' END,"
			+ " COALESCE(E.EVENT_TYPE, A.APPEAL_TYPE), A.APPEAL_SEQ, T.DESCRIPTION, A.EVENT_SEQ FROM APPEAL A LEFT JOIN EVENT E ON E.EVENT_SEQ = A.EVENT_SEQ"
			+ " LEFT JOIN EVENT_CODE T ON T.LIST_NAME = 'APPEAL_TYPE' AND T.CODE = A.APPEAL_TYPE WHERE A.MEMBER_ID = ?"
			+ " UNION ALL SELECT E.MEMBER_ID, 'events', E.EVENT_TYPE, E.EVENT_SEQ, CONCAT_WS(' - ', T.DESCRIPTION, E.EVENT_DESCRIPTION), NULL FROM EVENT E"
			+ " LEFT JOIN EVENT_TYPE T ON T.EVENT_TYPE_CODE = E.EVENT_TYPE WHERE E.MEMBER_ID = ? AND E.ACTIVE_CODE = 'Y'"
			+ " UNION ALL SELECT MEMBER_ID, 'notes', NULL, NOTE_SEQ, SUBJECT, NULL FROM MEMBER_NOTE WHERE NOTE_SEQ IN (SELECT NOTE_SEQ FROM MEMBER_NOTE"
			+ " WHERE MEMBER_ID = ? AND DELETED = 'N' ORDER BY NOTE_SEQ DESC FETCH FIRST ? ROWS ONLY)"
			+ " UNION ALL SELECT R.MEMBER_ID, 'reviews', R.REVIEW_TYPE, R.REVIEW_SEQ, T.DESCRIPTION, NULL FROM REVIEW R"
			+ " LEFT JOIN CASE_CODE T ON T.LIST_NAME = 'REVIEW_TYPE' AND T.CODE = R.REVIEW_TYPE WHERE R.MEMBER_ID = ?"
			+ " UNION ALL SELECT MEMBER_ID, 'assessments', CONTENT_TYPE, ASSESSMENT_ID, ASSESSMENT_NAME, NULL FROM MEMBER_ASSESSMENT WHERE MEMBER_ID = ?"
			+ " UNION ALL SELECT MEMBER_ID, 'reminders', REMINDER_TYPE_CODE, REMINDER_SEQ, SUBJECT, NULL FROM REMINDER"
			+ " WHERE MEMBER_ID = ? AND CCMS_ID = ? AND STATUS_CODE = 'A' AND DUE_DATE >= ? AND DUE_DATE < ? ORDER BY TYPE, ITEM_ID", m, m, m, m,
			c.getMemberLogNoteLimit() != null ? c.getMemberLogNoteLimit() : Integer.MAX_VALUE, m, m, m,
			c.getCcmsId() != null ? c.getCcmsId() : userProfile.getUserId(), from, to);
	}

	public void addNavigationAuditLog(UserProfile userProfile, String memberId, String details) throws BusinessException
	{
		StandInDatabase.insert("INSERT INTO NAVIGATION_AUDIT (USER_ID, MEMBER_ID, DETAILS) VALUES (?, ?, ?)", userProfile.getUserId(), memberId,
			details);
	}

	public void createReportAudit(UserProfile userProfile, String memberId, String reportSection) throws BusinessException
	{
		StandInDatabase.insert("INSERT INTO REPORT_AUDIT (USER_ID, MEMBER_ID, REPORT_SECTION) VALUES (?, ?, ?)", userProfile.getUserId(),
			memberId, reportSection);
	}

	public void sendRuleEventIdentifier(UserProfile userProfile, String memberId, String ruleEventIdentifier) throws BusinessException
	{
		require(ruleEventIdentifier, "Rule event identifier");
		StandInDatabase.insert("INSERT INTO RULE_EVENT (MEMBER_ID, EVENT_IDENTIFIER, USER_ID) VALUES (?, ?, ?)", memberId, ruleEventIdentifier,
			userProfile.getUserId());
	}

	/**
	 * The messages left for the session; each is read once.
	 */
	public ArrayList<ServerMessageDTO> getMessageServiceResponse(UserProfile userProfile, String sessionId) throws BusinessException
	{
		ArrayList<ServerMessageDTO> messages = list(ServerMessageDTO.class, "SELECT * FROM SERVER_MESSAGE WHERE SESSION_ID = ? ORDER BY MESSAGE_SEQ",
			sessionId);
		StandInDatabase.update("DELETE FROM SERVER_MESSAGE WHERE SESSION_ID = ?", sessionId);
		return messages;
	}

	/**
	 * The changes to the member's demographics, newest first.
	 */
	public ArrayList<EventHistoryDTO> getMemberHistoryIdByMemberId(UserProfile userProfile, String memberId) throws BusinessException
	{
		return list(EventHistoryDTO.class, "SELECT H.COLUMN_NAME, H.UPDATED_VALUE, H.MODIFICATION_DATE,"
			+ " H.MODIFICATION_DATE MODIFICATION_DATE_TIME24, U.LAST_NAME || ', ' || U.FIRST_NAME MODIFIED_BY FROM MEMBER_HISTORY H"
			+ " LEFT JOIN USERS U ON U.USER_ID = H.MODIFIED_BY WHERE H.MEMBER_ID = ? ORDER BY H.MODIFICATION_DATE DESC, H.HISTORY_SEQ DESC",
			memberId);
	}

	// ---- phones, addresses and other contacts

	private static final String PHONE_ROWS = "SELECT P.*, P.TEXT_OK TEXT, T.DESCRIPTION PHONE_TYPE_DESC FROM MEMBER_PHONE P"
		+ " LEFT JOIN MEMBER_CODE T ON T.LIST_NAME = 'PHONE_TYPE' AND T.CODE = P.PHONE_TYPE_ID";
	private static final String[] PHONE_COLUMNS = { "PHONE_TYPE_ID", "PHONE", "PHONE_COMMENT", "PRIMARY_PHONE", "PHONE_ADDRESS_SEQ" };
	private static final String ADDRESS_ROWS = "SELECT A.*, A.ADDRESS_COMMENT COMMENT FROM MEMBER_ADDRESS A";
	private static final String[] ADDRESS_COLUMNS = { "ADDRESS_TYPE_ID", "ADDRESS1", "ADDRESS2", "CITY", "STATE_ID", "ZIP", "COUNTY" };

	public ArrayList<MemberPhoneDTO> getMemberPhoneList(UserProfile userProfile, String memberId) throws BusinessException
	{
		return list(MemberPhoneDTO.class, PHONE_ROWS + " WHERE P.MEMBER_ID = ? AND P.ACTIVE_CODE = 'Y' ORDER BY P.PRIMARY_PHONE DESC, P.PHONE_SEQ",
			memberId);
	}

	/**
	 * Adds the phone when it has no sequence number yet, else stores it; the stored phone. A primary phone
	 * makes the member's other phones not primary.
	 */
	public MemberPhoneDTO updateCreateMemberPhone(UserProfile userProfile, MemberPhoneDTO phone) throws BusinessException
	{
		require(phone.getMemberId(), "Member id");
		require(phone.getPhone(), "Phone");
		phone.setPrimaryPhone(flag(phone.getPrimaryPhone()));
		if ("Y".equals(phone.getPrimaryPhone()))
		{
			StandInDatabase.update("UPDATE MEMBER_PHONE SET PRIMARY_PHONE = 'N' WHERE MEMBER_ID = ?", phone.getMemberId());
		}
		Integer seq = phone.getPhoneSeq();
		if (seq == null)
		{
			seq = (int) StandInBeans.insert("MEMBER_PHONE", phone, PHONE_COLUMNS, "MEMBER_ID", phone.getMemberId(), "TEXT_OK", flag(phone.getText()));
		}
		else
		{
			StandInBeans.update("MEMBER_PHONE", phone, PHONE_COLUMNS, "PHONE_SEQ = ?", seq);
			StandInDatabase.update("UPDATE MEMBER_PHONE SET TEXT_OK = ? WHERE PHONE_SEQ = ?", flag(phone.getText()), seq);
		}
		return one(MemberPhoneDTO.class, PHONE_ROWS + " WHERE P.PHONE_SEQ = ?", seq);
	}

	public MemberPhoneDTO createMemberContactPhone(UserProfile userProfile, MemberPhoneDTO phone) throws BusinessException
	{
		phone.setPhoneSeq(null);
		return updateCreateMemberPhone(userProfile, phone);
	}

	public MemberPhoneDTO updateMemberContactPhone(UserProfile userProfile, MemberPhoneDTO phone) throws BusinessException
	{
		require(phone.getPhoneSeq(), "Phone sequence");
		return updateCreateMemberPhone(userProfile, phone);
	}

	/**
	 * Makes the phone inactive; the phone as it was.
	 */
	public MemberPhoneDTO deleteMemberPhone(UserProfile userProfile, MemberPhoneDTO phone) throws BusinessException
	{
		return retire(MemberPhoneDTO.class, PHONE_ROWS + " WHERE P.", "PHONE", phone.getPhoneSeq());
	}

	public MemberPhoneDTO deleteMemberContactPhone(UserProfile userProfile, MemberPhoneDTO phone) throws BusinessException
	{
		return deleteMemberPhone(userProfile, phone);
	}

	public ArrayList<MemberAddressDTO> getMemberAddressList(UserProfile userProfile, String memberId) throws BusinessException
	{
		return list(MemberAddressDTO.class, ADDRESS_ROWS + " WHERE A.MEMBER_ID = ? AND A.ACTIVE_CODE = 'Y'"
			+ " ORDER BY A.PRIMARY_ADDRESS DESC, A.ADDRESS_SEQ", memberId);
	}

	/**
	 * Adds the address when it has no sequence number yet, else stores it; the stored address. A primary
	 * address makes the member's other addresses not primary.
	 */
	public MemberAddressDTO updateCreateMemberAddress(UserProfile userProfile, MemberAddressDTO address) throws BusinessException
	{
		require(address.getMemberId(), "Member id");
		String primary = flag(address.getPrimaryAddress());
		if ("Y".equals(primary))
		{
			StandInDatabase.update("UPDATE MEMBER_ADDRESS SET PRIMARY_ADDRESS = 'N' WHERE MEMBER_ID = ?", address.getMemberId());
		}
		Integer seq = address.getAddressSeq();
		if (seq == null)
		{
			seq = (int) StandInBeans.insert("MEMBER_ADDRESS", address, ADDRESS_COLUMNS, "MEMBER_ID", address.getMemberId(), "ADDRESS_COMMENT",
				address.getComment(), "PRIMARY_ADDRESS", primary);
		}
		else
		{
			StandInBeans.update("MEMBER_ADDRESS", address, ADDRESS_COLUMNS, "ADDRESS_SEQ = ?", seq);
			StandInDatabase.update("UPDATE MEMBER_ADDRESS SET ADDRESS_COMMENT = ?, PRIMARY_ADDRESS = ? WHERE ADDRESS_SEQ = ?", address.getComment(),
				primary, seq);
		}
		return one(MemberAddressDTO.class, ADDRESS_ROWS + " WHERE A.ADDRESS_SEQ = ?", seq);
	}

	public MemberAddressDTO createMemberContactAddress(UserProfile userProfile, MemberAddressDTO address) throws BusinessException
	{
		address.setAddressSeq(null);
		return updateCreateMemberAddress(userProfile, address);
	}

	public MemberAddressDTO updateMemberContactAddress(UserProfile userProfile, MemberAddressDTO address) throws BusinessException
	{
		require(address.getAddressSeq(), "Address sequence");
		return updateCreateMemberAddress(userProfile, address);
	}

	/**
	 * Makes the address inactive; the address as it was.
	 */
	public MemberAddressDTO deleteMemberAddress(UserProfile userProfile, MemberAddressDTO address) throws BusinessException
	{
		return retire(MemberAddressDTO.class, ADDRESS_ROWS + " WHERE A.", "ADDRESS", address.getAddressSeq());
	}

	public MemberAddressDTO deleteMemberContactAddress(UserProfile userProfile, MemberAddressDTO address) throws BusinessException
	{
		return deleteMemberAddress(userProfile, address);
	}

	/**
	 * Makes the member's phone or address (kind PHONE or ADDRESS) inactive and not primary; it as it was.
	 */
	private static <T> T retire(Class<T> type, String rows, String kind, Integer seq) throws BusinessException
	{
		require(seq, kind.charAt(0) + kind.substring(1).toLowerCase() + " sequence");
		T retired = one(type, rows + kind + "_SEQ = ?", seq);
		StandInDatabase.update("UPDATE MEMBER_" + kind + " SET ACTIVE_CODE = 'N', PRIMARY_" + kind + " = 'N' WHERE " + kind + "_SEQ = ?", seq);
		return retired;
	}

	public List<MemberOtherContactDTO> getMemberOtherContacts(UserProfile userProfile, String memberId) throws BusinessException
	{
		return contacts("C.MEMBER_ID = ? AND C.ACTIVE = 'Y'", memberId);
	}

	public MemberOtherContactDTO createMemberOtherContact(UserProfile userProfile, MemberOtherContactDTO contact) throws BusinessException
	{
		require(contact.getMemberId(), "Member id");
		long seq = StandInDatabase.insert("INSERT INTO MEMBER_CONTACT (MEMBER_ID, " + CONTACT_COLUMNS.replace(" = ?", "") + ") VALUES (?"
			+ new String(new char[CONTACT_COLUMNS.split(",").length]).replace("\0", ", ?") + ")", contactValues(contact, contact.getMemberId()));
		return contacts("C.MEMBER_CONTACT_SEQ = ?", seq).get(0);
	}

	public MemberOtherContactDTO updateMemberOtherContact(UserProfile userProfile, MemberOtherContactDTO contact) throws BusinessException
	{
		require(contact.getMemberContactSeq(), "Contact sequence");
		StandInDatabase.update("UPDATE MEMBER_CONTACT SET " + CONTACT_COLUMNS + " WHERE MEMBER_CONTACT_SEQ = ?",
			contactValues(contact, contact.getMemberContactSeq()));
		return contacts("C.MEMBER_CONTACT_SEQ = ?", contact.getMemberContactSeq()).get(0);
	}

	/**
	 * Makes the contact inactive; the contact as it was.
	 */
	public MemberOtherContactDTO deleteMemberOtherContact(UserProfile userProfile, String memberId, Integer memberContactSeq)
		throws BusinessException
	{
		require(memberContactSeq, "Contact sequence");
		List<MemberOtherContactDTO> deleted = contacts("C.MEMBER_ID = ? AND C.MEMBER_CONTACT_SEQ = ?", memberId, memberContactSeq);
		StandInDatabase.update("UPDATE MEMBER_CONTACT SET ACTIVE = 'N' WHERE MEMBER_ID = ? AND MEMBER_CONTACT_SEQ = ?", memberId, memberContactSeq);
		return deleted.isEmpty() ? null : deleted.get(0);
	}

	private static final String CONTACT_COLUMNS = "CONTACT_TYPE = ?, SALUTATION = ?, FIRST_NAME = ?, LAST_NAME = ?, EMAIL = ?,"
		+ " CONTACT_COMMENT = ?, CONTACT_PRIMARY = ?, PRIMARY_CONTACT_METHOD = ?, IS_CAREGIVER = ?, PHONE_TYPE_ID = ?, PHONE = ?, ADDRESS1 = ?,"
		+ " ADDRESS2 = ?, CITY = ?, STATE_ID = ?, ZIP = ?, COUNTY = ?";

	private static Object[] contactValues(MemberOtherContactDTO c, Object key)
	{
		MemberPhoneDTO phone = c.getPhone() == null ? new MemberPhoneDTO() : c.getPhone();
		AddressLookupDTO address = c.getAddress() == null ? new AddressLookupDTO() : c.getAddress();
		Object[] values = { c.getMemberContactType(), c.getSalutation(), c.getFirstName(), c.getLastName(), c.getEmail(), c.getComment(),
			flag(c.getContactPrimary()), c.getPrimaryContactMethod(), flag(c.getIsCaregiver()), phone.getPhoneTypeId(), phone.getPhone(),
			address.getAddress1(), address.getAddress2(), address.getCity(), address.getStateId(), address.getZip(), address.getCounty() };
		List<Object> params = new ArrayList<Object>(Arrays.asList(values));
		params.add(key instanceof String ? 0 : params.size(), key);
		return params.toArray();
	}

	private static List<MemberOtherContactDTO> contacts(String where, Object... params) throws BusinessException
	{
		List<MemberOtherContactDTO> contacts = new ArrayList<MemberOtherContactDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT C.*, C.CONTACT_TYPE MEMBER_CONTACT_TYPE, C.CONTACT_COMMENT COMMENT,"
			+ " M.DESCRIPTION PIMARY_CONTACT_METHOD_DESC, M.DESCRIPTION METHOD_CONTACT_TYPE, P.DESCRIPTION PHONE_TYPE_DESC FROM MEMBER_CONTACT C"
			+ " LEFT JOIN MEMBER_CODE M ON M.LIST_NAME = 'CONTACT_METHOD' AND M.CODE = C.PRIMARY_CONTACT_METHOD"
			+ " LEFT JOIN MEMBER_CODE P ON P.LIST_NAME = 'PHONE_TYPE' AND P.CODE = C.PHONE_TYPE_ID WHERE " + where + " ORDER BY C.CONTACT_PRIMARY DESC, C.MEMBER_CONTACT_SEQ", params))
		{
			MemberOtherContactDTO contact = StandInBeans.fill(new MemberOtherContactDTO(), row);
			contact.setPhone(StandInBeans.fill(new MemberPhoneDTO(), row));
			contact.setAddress(StandInBeans.fill(new AddressLookupDTO(), row));
			contacts.add(contact);
		}
		return contacts;
	}

	// ---- coverages and benefits

	// Other coverage names its plan, product and group in free text, with no code to describe them.
	private static final String COVERAGE_ROWS = "SELECT V.*, V.CONTACT_PHONE COVERAGE_CONTACT_PHONE, V.CONTACT_FAX COVERAGE_CONTACT_FAX,"
		+ " CA.DESCRIPTION CARRIER_DESCRIPTION, COALESCE(PR.DESCRIPTION, V.PRODUCT_ID) PRODUCT_DESCRIPTION, RE.DESCRIPTION REGION_DESCRIPTION,"
		+ " SU.DESCRIPTION SUBPROGRAM_DESCRIPTION, COALESCE(PL.DESCRIPTION, V.PLAN_ID) PLAN_DESCRIPTION,"
		+ " COALESCE(GR.DESCRIPTION, V.GROUP_ID) GROUP_DESCRIPTION,"
		+ " RL.DESCRIPTION RELATIONSHIP_DESCRIPTION FROM MEMBER_COVERAGE V"
		+ " LEFT JOIN MEMBER_CODE CA ON CA.LIST_NAME = 'BENEFIT_CARRIER' AND CA.CODE = V.CARRIER_ID"
		+ " LEFT JOIN MEMBER_CODE PR ON PR.LIST_NAME = 'BENEFIT_PRODUCT' AND PR.CODE = V.PRODUCT_ID"
		+ " LEFT JOIN PROVFAC_CODE RE ON RE.LIST_NAME = 'REGION' AND RE.CODE = V.REGION_ID"
		+ " LEFT JOIN MEMBER_CODE SU ON SU.LIST_NAME = 'BENEFIT_SUBPROGRAM' AND SU.CODE = V.SUBPROGRAM_ID"
		+ " LEFT JOIN MEMBER_CODE PL ON PL.LIST_NAME = 'BENEFIT_PLAN' AND PL.CODE = V.PLAN_ID"
		+ " LEFT JOIN MEMBER_CODE GR ON GR.LIST_NAME = 'BENEFIT_GROUP' AND GR.CODE = V.GROUP_ID"
		+ " LEFT JOIN MEMBER_CODE RL ON RL.LIST_NAME = 'RELATIONSHIP' AND RL.CODE = V.RELATIONSHIP_TYPE_ID WHERE V.MEMBER_ID = ?";
	private static final String CURRENT = " AND V.EFFECTIVE_DATE <= CURRENT_DATE AND (V.EXIT_DATE IS NULL OR V.EXIT_DATE >= CURRENT_DATE)";

	/**
	 * The member's coverages of the kind: the current ones of the type, or those ended for history.
	 */
	public ArrayList<MemberCoverageLookupDTO> getCoverageListByMemberId(UserProfile userProfile, String memberId, MemberCoverageType type)
		throws BusinessException
	{
		if (type == MemberCoverageType.MEMBER_COVERAGE_HISTORY)
		{
			return coverages(" AND V.EXIT_DATE < CURRENT_DATE", memberId);
		}
		return coverages(CURRENT + " AND V.COVERAGE_TYPE = ?", memberId, (type == null ? MemberCoverageType.MEMBER_COVERAGE : type).name());
	}

	/**
	 * All the member's coverages, or (for benefits) those current.
	 */
	public ArrayList<MemberCoverageLookupDTO> getMemberCoverageList(UserProfile userProfile, String memberId, Boolean forBenefits)
		throws BusinessException
	{
		return coverages(Boolean.TRUE.equals(forBenefits) ? CURRENT : "", memberId);
	}

	/**
	 * The member's current coverages, or all of them.
	 */
	public ArrayList<MemberCoverageLookupDTO> getMemberCoverageList(UserProfile userProfile, String memberId, boolean currentOnly)
		throws BusinessException
	{
		return coverages(currentOnly ? CURRENT : "", memberId);
	}

	/**
	 * The coverages in force on the event's date (today when none), and also those ended by then when
	 * the configuration allows authorizations on expired coverage.
	 */
	public ArrayList<MemberCoverageLookupDTO> getMemberCoverageList(UserProfile userProfile, String memberId, Date eventDate, Integer eventSeq,
		Boolean allowExpired) throws BusinessException
	{
		java.sql.Date day = new java.sql.Date((eventDate == null ? new Date() : eventDate).getTime());
		return coverages(" AND V.EFFECTIVE_DATE <= ?" + (Boolean.TRUE.equals(allowExpired) ? "" : " AND (V.EXIT_DATE IS NULL OR V.EXIT_DATE >= ?)"),
			memberId, day, day);
	}

	public MemberCoverageLookupDTO getMemberCoverage(UserProfile userProfile, MemberCoverageLookupIdDTO id) throws BusinessException
	{
		ArrayList<MemberCoverageLookupDTO> list = coverages(COVERAGE_KEY, coverageKey(id, false));
		return list.isEmpty() ? null : list.get(0);
	}

	public MemberCoverageLookupDTO createMemberCoverage(UserProfile userProfile, MemberCoverageLookupDTO coverage) throws BusinessException
	{
		MemberCoverageLookupIdDTO id = coverage.getId();
		require(id == null ? null : id.getMemberId(), "Member id");
		require(id.getEffectiveDateAsString(), "Effective date");
		if (!coverages(COVERAGE_KEY, coverageKey(id, false)).isEmpty())
		{
			String message = "The member already has this coverage from that date";
			throw new BusinessException(message, new DuplicateDataException(message));
		}
		List<Object> values = coverageValues(coverage);
		values.add(0, id.getMemberId());
		long seq = StandInDatabase.insert("INSERT INTO MEMBER_COVERAGE (MEMBER_ID, " + COVERAGE_COLUMNS.replace(" = ?", "") + ") VALUES (?"
			+ new String(new char[COVERAGE_COLUMNS.split(",").length]).replace("\0", ", ?") + ")", values.toArray());
		return coverages(" AND V.COVERAGE_SEQ = ?", id.getMemberId(), seq).get(0);
	}

	/**
	 * Stores the coverage found by its ids and previous effective date.
	 */
	public MemberCoverageLookupDTO updateMemberCoverage(UserProfile userProfile, MemberCoverageLookupDTO coverage) throws BusinessException
	{
		MemberCoverageLookupIdDTO id = coverage.getId();
		require(id == null ? null : id.getMemberId(), "Member id");
		ArrayList<MemberCoverageLookupDTO> stored = coverages(COVERAGE_KEY, coverageKey(id, true));
		if (stored.isEmpty())
		{
			throw invalid("No such coverage of member " + id.getMemberId());
		}
		if (id.getMemberCoverageType() != MemberCoverageType.MEMBER_COVERAGE_OTHER)
		{
			// The screen sends neither the effective date nor the contact numbers of a regular coverage: they stay as stored.
			MemberCoverageLookupDTO was = stored.get(0);
			id.setEffectiveDateAsString(was.getId().getEffectiveDateAsString());
			coverage.setCoverageContactPhone(was.getCoverageContactPhone());
			coverage.setCoverageContactFax(was.getCoverageContactFax());
		}
		Object[] key = coverageKey(id, true);
		List<Object> params = coverageValues(coverage);
		params.addAll(Arrays.asList(key));
		StandInDatabase.update("UPDATE MEMBER_COVERAGE V SET " + COVERAGE_COLUMNS + " WHERE V.MEMBER_ID = ?" + COVERAGE_KEY, params.toArray());
		id.setPreviousEffectiveEnrollmentDate(null);
		return getMemberCoverage(userProfile, id);
	}

	public MemberCoverageProfileDTO getCoverageProfile(UserProfile userProfile) throws BusinessException
	{
		MemberCoverageProfileDTO profile = new MemberCoverageProfileDTO();
		profile.setBenefitCarrierLookupList(codes("BENEFIT_CARRIER", BenefitCarrierLookupDTO.class));
		profile.setBenefitPlanLookupList(codes("BENEFIT_PLAN", BenefitPlanLookupDTO.class));
		profile.setBenefitProductLookupList(codes("BENEFIT_PRODUCT", BenefitProductLookupDTO.class));
		profile.setBenefitSubprogramLookupList(codes("BENEFIT_SUBPROGRAM", BenefitSubprogramLookupDTO.class));
		profile.setRelationshipTypeLookupList(codes("RELATIONSHIP", RelationshipTypeLookupDTO.class));
		profile.setBenefitRegionLookupList(provfacCodes("REGION", BenefitRegionLookupDTO.class));
		profile.setClientList(provfacCodes("CLIENT", ClientLookupDTO.class));
		return profile;
	}

	/**
	 * The benefits of a plan, product and group; with "all" set ("All", as the screen sends it, Y or true) every
	 * benefit of the member's current coverages.
	 */
	public ArrayList<BenefitsDTO> getBenefits(UserProfile userProfile, String all, String memberId, String plan, String product, String group)
		throws BusinessException
	{
		String sql = "SELECT B.PLAN_ID BENEFIT_PLAN, P.DESCRIPTION BENEFIT_PLAN_DESCRIPTION, B.PRODUCT_ID BENEFIT_PRODUCT, B.GROUP_ID BENEFIT_GROUP,"
			+ " B.CATEGORY_CODE BENEFIT_CATEGORY, B.CATEGORY_DESC BENEFIT_CATEGORY_DESCRIPTION, B.SUBCATEGORY_CODE BENEFIT_SUBCATEGORY,"
			+ " B.SUBCATEGORY_DESC BENEFIT_SUBCATEGORY_DESCRIPTION, B.COVERED BENEFIT_COVERED, B.PRIOR_AUTHORIZATION, B.ACTIVE_CODE FROM BENEFIT B"
			+ " LEFT JOIN MEMBER_CODE P ON P.LIST_NAME = 'BENEFIT_PLAN' AND P.CODE = B.PLAN_ID WHERE B.ACTIVE_CODE = 'Y' AND ";
		if ("All".equals(all) || "Y".equals(flag(all)))
		{
			return list(BenefitsDTO.class, sql + "EXISTS (SELECT 1 FROM MEMBER_COVERAGE V WHERE V.MEMBER_ID = ? AND V.PLAN_ID = B.PLAN_ID"
				+ " AND V.PRODUCT_ID = B.PRODUCT_ID AND V.GROUP_ID = B.GROUP_ID" + CURRENT + ") ORDER BY B.PLAN_ID, B.CATEGORY_CODE", memberId);
		}
		return list(BenefitsDTO.class, sql + "B.PLAN_ID = ? AND B.PRODUCT_ID = ? AND B.GROUP_ID = ? ORDER BY B.CATEGORY_CODE, B.SUBCATEGORY_CODE",
			plan, product, group);
	}

	private static final String COVERAGE_KEY = " AND V.CARRIER_ID = ? AND V.PRODUCT_ID = ? AND V.PLAN_ID = ? AND V.GROUP_ID = ? AND V.EFFECTIVE_DATE = ?";
	private static final String COVERAGE_COLUMNS = "COVERAGE_TYPE = ?, CARRIER_ID = ?, PRODUCT_ID = ?, REGION_ID = ?, SUBPROGRAM_ID = ?,"
		+ " PLAN_ID = ?, GROUP_ID = ?, RELATIONSHIP_TYPE_ID = ?, EFFECTIVE_DATE = ?, ENROLLMENT_DATE = ?, EXIT_DATE = ?, PRIMARY_COVERAGE = ?,"
		+ " POLICY_NUMBER = ?, POLICY_HOLDER = ?, COVERAGE_COMMENT = ?, CONTACT_PHONE = ?, CONTACT_FAX = ?";

	/**
	 * Member id, carrier, product, plan, group and effective date (the previous one when asked and set).
	 */
	private static Object[] coverageKey(MemberCoverageLookupIdDTO id, boolean previous) throws BusinessException
	{
		Date effective = previous && id.getPreviousEffectiveEnrollmentDate() != null ? id.getPreviousEffectiveEnrollmentDate()
			: StandInBeans.parse(id.getEffectiveDateAsString());
		return new Object[] { id.getMemberId(), id.getCarrierId(), id.getProductId(), id.getPlanId(), id.getGroupId(),
			effective == null ? null : new java.sql.Date(effective.getTime()) };
	}

	private static List<Object> coverageValues(MemberCoverageLookupDTO c) throws BusinessException
	{
		MemberCoverageLookupIdDTO id = c.getId();
		Object[] values = { (id.getMemberCoverageType() == null ? MemberCoverageType.MEMBER_COVERAGE : id.getMemberCoverageType()).name(),
			id.getCarrierId(), id.getProductId(), id.getRegionId(), id.getSubprogramId(), id.getPlanId(), id.getGroupId(),
			id.getRelationshipTypeId(), StandInBeans.parse(id.getEffectiveDateAsString()), StandInBeans.parse(id.getEnrollmentDateAsString()),
			StandInBeans.parse(id.getExitDateAsString()), flag(c.getIsMarkedAsPrimaryCoverage()), c.getPolicyNumber(), c.getPolicyHolder(),
			c.getCoverageComment(), c.getCoverageContactPhone(), c.getCoverageContactFax() };
		return new ArrayList<Object>(Arrays.asList(values));
	}

	private static ArrayList<MemberCoverageLookupDTO> coverages(String where, Object... params) throws BusinessException
	{
		ArrayList<MemberCoverageLookupDTO> coverages = new ArrayList<MemberCoverageLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query(COVERAGE_ROWS + where + " ORDER BY V.PRIMARY_COVERAGE DESC, V.EFFECTIVE_DATE DESC",
			params))
		{
			MemberCoverageLookupDTO coverage = StandInBeans.fill(new MemberCoverageLookupDTO(), row);
			MemberCoverageLookupIdDTO id = StandInBeans.fill(new MemberCoverageLookupIdDTO(), row);
			id.setMemberCoverageType(MemberCoverageType.valueOf((String) row.get("COVERAGE_TYPE")));
			id.setIsActive(row.get("EXIT_DATE") == null || !((Date) row.get("EXIT_DATE")).before(new java.sql.Date(System.currentTimeMillis() - DAY)));
			id.setPreviousEffectiveEnrollmentDate(new Date(((Date) row.get("EFFECTIVE_DATE")).getTime()));
			coverage.setId(id);
			coverage.setIsMarkedAsPrimaryCoverage("Y".equals(row.get("PRIMARY_COVERAGE")));
			coverages.add(coverage);
		}
		return coverages;
	}

	// ---- consents

	private static final String CONSENT_ROWS = "SELECT C.*, C.CATEGORY_CODE CONSENT_CATEGORY_CODE, K.DESCRIPTION CONSENT_CATEGORY_NAME,"
		+ " C.REQUIRED_DESC CONSENT_REQUIRED_DESC, C.START_DATE CONSENT_START_DATE, C.END_DATE CONSENT_END_DATE, C.COMMENTS CONSENT_COMMENTS"
		+ " FROM MEMBER_CONSENT C LEFT JOIN CONSENT_CATEGORY K ON K.CATEGORY_ID = C.CATEGORY_CODE WHERE C.MEMBER_ID = ?";

	public MemberConsentListDTO getConsentListByMemberId(UserProfile userProfile, String memberId) throws BusinessException
	{
		return consents("", memberId);
	}

	public MemberConsentListDTO getConsentListByCategory(UserProfile userProfile, String memberId, String categoryCode) throws BusinessException
	{
		return consents(" AND C.CATEGORY_CODE = ?", memberId, categoryCode);
	}

	/**
	 * What the state of the member's primary address asks for, by consent category.
	 */
	public List<ConsentByStateLookupDTO> getConsentRequirementListByMemberId(UserProfile userProfile, String memberId) throws BusinessException
	{
		return list(ConsentByStateLookupDTO.class, CONSENT_REQUIREMENTS + " AND R.STATE_ID = (SELECT A.STATE_ID FROM MEMBER_ADDRESS A"
			+ " WHERE A.MEMBER_ID = ? AND A.PRIMARY_ADDRESS = 'Y' AND A.ACTIVE_CODE = 'Y' LIMIT 1) ORDER BY R.CATEGORY_ID", memberId);
	}

	public MemberConsentProfileDTO getMemberConsentProfile(UserProfile userProfile, String memberId) throws BusinessException
	{
		MemberConsentProfileDTO profile = new MemberConsentProfileDTO();
		profile.setConsentCategoryList(list(ConsentCategoryLookupDTO.class, "SELECT CATEGORY_ID ID, DESCRIPTION, ACTIVE_CODE FROM CONSENT_CATEGORY"
			+ " WHERE ACTIVE_CODE = 'Y' ORDER BY DESCRIPTION"));
		profile.setConsentByStateList(new ArrayList<ConsentByStateLookupDTO>(getConsentRequirementListByMemberId(userProfile, memberId)));
		return profile;
	}

	public MemberConsentDTO createMemberConsent(UserProfile userProfile, MemberConsentDTO consent) throws BusinessException
	{
		require(consent.getMemberId(), "Member id");
		require(consent.getConsentCategoryCode(), "Consent category");
		if (!consents(" AND C.CATEGORY_CODE = ?", consent.getMemberId(), consent.getConsentCategoryCode()).getMemberConsentList().isEmpty())
		{
			String message = "The member already has a consent of this category";
			throw new BusinessException(message, new DuplicateDataException(message));
		}
		StandInDatabase.update("INSERT INTO MEMBER_CONSENT (" + CONSENT_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", consentValues(consent));
		return consentHistory(userProfile, consent, "Added");
	}

	public MemberConsentDTO updateMemberConsent(UserProfile userProfile, MemberConsentDTO consent) throws BusinessException
	{
		require(consent.getConsentCategoryCode(), "Consent category");
		// A document upload (UploadService) sends the consent without its state and comment: those stay as stored.
		MemberConsentDTO stored = consent.getConsentState() != null ? null
			: one(MemberConsentDTO.class, CONSENT_ROWS + " AND C.CATEGORY_CODE = ?", consent.getMemberId(), consent.getConsentCategoryCode());
		if (stored != null)
		{
			consent.setConsentState(stored.getConsentState());
			consent.setConsentComments(stored.getConsentComments());
		}
		Object[] values = consentValues(consent);
		List<Object> params = new ArrayList<Object>(Arrays.asList(values).subList(2, values.length));
		params.addAll(Arrays.asList(values).subList(0, 2));
		if (StandInDatabase.update("UPDATE MEMBER_CONSENT SET " + CONSENT_COLUMNS.substring(CONSENT_COLUMNS.indexOf("REQUIRED_DESC"))
			.replace(",", " = ?,") + " = ? WHERE MEMBER_ID = ? AND CATEGORY_CODE = ?", params.toArray()) == 0)
		{
			throw invalid("No consent of category " + consent.getConsentCategoryCode() + " for member " + consent.getMemberId());
		}
		return consentHistory(userProfile, consent, "Updated");
	}

	public ArrayList<MemberConsentHistoryDTO> getMemberConsentHistory(UserProfile userProfile, MemberConsentHistorySearchCriteria c)
		throws BusinessException
	{
		return list(MemberConsentHistoryDTO.class, "SELECT H.*, H.ACTION_DATE ACTION_DATE_TIME24, K.DESCRIPTION CONSENT_CATEGORY_NAME, H.REQUIRED_DESC CONSENT_REQUIRED_DESC,"
			+ " H.START_DATE CONSENT_START_DATE, H.END_DATE CONSENT_END_DATE, H.COMMENTS CONSENT_COMMENTS, H.PROVIDED CONSENT_PROVIDED,"
			+ " A.LAST_NAME || ', ' || A.FIRST_NAME ACTION_BY_USER, I.LAST_NAME || ', ' || I.FIRST_NAME CONSENT_IDENTIFIED_BY"
			+ " FROM MEMBER_CONSENT_HISTORY H LEFT JOIN CONSENT_CATEGORY K ON K.CATEGORY_ID = H.CATEGORY_CODE"
			+ " LEFT JOIN USERS A ON A.USER_ID = H.ACTION_BY LEFT JOIN USERS I ON I.USER_ID = H.IDENTIFIED_BY WHERE H.MEMBER_ID = ?"
			+ " ORDER BY H.ACTION_DATE DESC, H.HISTORY_SEQ DESC", c.getMemberId());
	}

	private static final String CONSENT_REQUIREMENTS = "SELECT R.*, R.STATE_ID ID, R.STATE_ID STATE, K.DESCRIPTION CATEGORY_DESC,"
		+ " R.THRESHOLD_DESC DESCRIPTION FROM CONSENT_REQUIREMENT R LEFT JOIN CONSENT_CATEGORY K ON K.CATEGORY_ID = R.CATEGORY_ID"
		+ " WHERE R.ACTIVE_CODE = 'Y'";
	private static final String CONSENT_COLUMNS = "MEMBER_ID, CATEGORY_CODE, REQUIRED_DESC, PROVIDED, START_DATE, END_DATE, COMMENTS,"
		+ " CONSENT_STATE, IDENTIFIED_BY, ATTACHMENT_REPOSITORY_ID";

	private static Object[] consentValues(MemberConsentDTO c) throws BusinessException
	{
		return new Object[] { c.getMemberId(), c.getConsentCategoryCode(), c.getConsentRequiredDesc(),
			c.getConsentProvided() == null ? null : c.getConsentProvided().name(), StandInBeans.parse(c.getConsentStartDateAsString()),
			StandInBeans.parse(c.getConsentEndDateAsString()), c.getConsentComments(), c.getConsentState(), c.getIdentifiedBy(),
			c.getAttachmentRepositoryId() };
	}

	/**
	 * Keeps the consent as now stored in its history; the stored consent.
	 */
	private MemberConsentDTO consentHistory(UserProfile userProfile, MemberConsentDTO consent, String action) throws BusinessException
	{
		StandInDatabase.update("INSERT INTO MEMBER_CONSENT_HISTORY (ACTION_CODE, ACTION_BY, " + CONSENT_COLUMNS + ") SELECT ?, ?, "
			+ CONSENT_COLUMNS + " FROM MEMBER_CONSENT"
			+ " WHERE MEMBER_ID = ? AND CATEGORY_CODE = ?", action, userProfile.getUserId(), consent.getMemberId(), consent.getConsentCategoryCode());
		return consents(" AND C.CATEGORY_CODE = ?", consent.getMemberId(), consent.getConsentCategoryCode()).getMemberConsentList().get(0);
	}

	private static MemberConsentListDTO consents(String where, Object... params) throws BusinessException
	{
		MemberConsentListDTO consents = new MemberConsentListDTO();
		consents.setMemberConsentList(new ArrayList<MemberConsentDTO>());
		for (Map<String, Object> row : StandInDatabase.query(CONSENT_ROWS + where + " ORDER BY K.DESCRIPTION", params))
		{
			MemberConsentDTO consent = StandInBeans.fill(new MemberConsentDTO(), row);
			consent.setConsentProvided(row.get("PROVIDED") == null ? null : MemberConsentProvidedType.valueOf((String) row.get("PROVIDED")));
			consents.getMemberConsentList().add(consent);
		}
		return consents;
	}

	// ---- summary portlets, conditions and diagnoses

	private static final int PORTLET_ROWS = 50;
	private static final String CONDITION_ROWS = "SELECT C.*, K.DESCRIPTION CONDITION_NAME, S.DESCRIPTION SOURCE_NAME, K.HAS_MODULE MODULE,"
		+ " C.IDENTIFIED_DATE IDENTIFIED_DATE_AND_TIME, C.SENSITIVE_INFO FROM MEMBER_CONDITION C"
		+ " LEFT JOIN CONDITION K ON K.CONDITION_CODE = C.CONDITION_CODE"
		+ " LEFT JOIN MEMBER_CODE S ON S.LIST_NAME = 'CONDITION_SOURCE' AND S.CODE = C.SOURCE_CODE WHERE C.MEMBER_ID = ?";

	/**
	 * The summary holds no data of its own: its portlets are asked for one by one.
	 */
	public MemberSummaryProfileDTO getMemberSummaryProfile(UserProfile userProfile, MemberEventSearchCriteriaDTO criteria) throws BusinessException
	{
		return new MemberSummaryProfileDTO();
	}

	/**
	 * The member's events of the types the user may see, newest first.
	 */
	public ArrayList<MemberSummaryEventDTO> getEventListForMember(UserProfile userProfile, MemberSummaryEventSearchCriteriaDTO c)
		throws BusinessException
	{
		List<String> types = new ArrayList<String>();
		boolean[] allowed = { c.isAllowSearchForAdmission(), c.isAllowSearchForReferral(), c.isAllowSearchForService(),
			c.isAllowSearchForPrenatal(), c.isAllowSearchForBirth(), c.isAllowSearchForQA() };
		String[] codes = { "ADM", "REF", "SVC", "PRE", "BIR", "QA" };
		for (int i = 0; i < codes.length; i++)
		{
			if (allowed[i])
			{
				types.add(codes[i]);
			}
		}
		if (types.isEmpty())
		{
			return new ArrayList<MemberSummaryEventDTO>();
		}
		Where where = new Where();
		where.add("E.MEMBER_ID = ?", c.getMemberId());
		where.add("E.EVENT_TYPE IN (" + String.join(", ", Collections.nCopies(types.size(), "?")) + ")", types.toArray());
		if (c.getCaseSeq() != null)
		{
			where.add("E.CASE_SEQ = ?", c.getCaseSeq());
		}
		if (c.isExcludeDeactivated())
		{
			where.add("E.ACTIVE_CODE = 'Y'");
		}
		if (c.isExcludeClosed())
		{
			where.add("COALESCE(E.EVENT_MGMT_STATUS, '') <> 'C'");
		}
		ArrayList<MemberSummaryEventDTO> events = where.list(MemberSummaryEventDTO.class, "SELECT E.*, E.EVENT_DESCRIPTION DESCRIPTION,"
			+ " COALESCE(S.DESCRIPTION, E.EVENT_STATUS) STATUS, COALESCE(G.DESCRIPTION, E.EVENT_MGMT_STATUS) MANAGEMENT_STATUS,"
			+ " T.DESCRIPTION EVENT_TYPE_DESC,"
			+ " U.LAST_NAME || ', ' || U.FIRST_NAME EVENT_MANAGER, EXISTS (SELECT 1 FROM APPEAL A WHERE A.EVENT_SEQ = E.EVENT_SEQ) UNDER_APPEAL,"
			+ " EXISTS (SELECT 1 FROM REVIEW R WHERE R.REVIEW_EVENT_SEQ = E.EVENT_SEQ) UNDER_REVIEW FROM EVENT E"
			+ " LEFT JOIN EVENT_TYPE T ON T.EVENT_TYPE_CODE = E.EVENT_TYPE LEFT JOIN USERS U ON U.USER_ID = E.EVENT_MANAGER_ID"
			+ " LEFT JOIN EVENT_CODE S ON S.LIST_NAME = 'EVENT_STATUS' AND S.CODE = E.EVENT_STATUS"
			+ " LEFT JOIN EVENT_CODE G ON G.LIST_NAME = 'MGMT_STATUS' AND G.CODE = E.EVENT_MGMT_STATUS WHERE 1 = 1",
			" ORDER BY E.EVENT_DATE DESC, E.EVENT_SEQ DESC");
		return c.getMaxResults() > 0 ? page(events, 0, c.getMaxResults()) : events;
	}

	public ArrayList<MemberSummaryConditionDTO> getConditionListByMemberId(UserProfile userProfile, String memberId, Boolean portlet)
		throws BusinessException
	{
		return portlet(list(MemberSummaryConditionDTO.class, "SELECT K.DESCRIPTION CONDITION_NAME, C.CONFIRMED, C.DENIED, C.DRIVER_SCORE DRIVER,"
			+ " S.DESCRIPTION SOURCE FROM MEMBER_CONDITION C LEFT JOIN CONDITION K ON K.CONDITION_CODE = C.CONDITION_CODE"
			+ " LEFT JOIN MEMBER_CODE S ON S.LIST_NAME = 'CONDITION_SOURCE' AND S.CODE = C.SOURCE_CODE WHERE C.MEMBER_ID = ?"
			+ " ORDER BY C.IDENTIFIED_DATE DESC", memberId), portlet);
	}

	public ArrayList<MemberSummaryDiagnosisDTO> getDiagnosisListByMemberId(UserProfile userProfile, String memberId, Boolean portlet)
		throws BusinessException
	{
		return portlet(list(MemberSummaryDiagnosisDTO.class, "SELECT DIAGNOSIS_CODE CODE, CODE_VERSION, DESCRIPTION, LAST_REPORTED_DATE"
			+ " FROM MEMBER_DIAGNOSIS WHERE MEMBER_ID = ? ORDER BY LAST_REPORTED_DATE DESC, DIAGNOSIS_SEQ", memberId), portlet);
	}

	public MemberConditionSearchResultListDTO getMemberConditionList(UserProfile userProfile, MemberConditionSearchCriteria c)
		throws BusinessException
	{
		MemberConditionSearchResultListDTO result = new MemberConditionSearchResultListDTO();
		result.setSearchResultList(list(MemberConditionDTO.class, CONDITION_ROWS + " ORDER BY K.DESCRIPTION", c.getMemberId()));
		result.setResultCount(result.getSearchResultList().size());
		return result;
	}

	public MemberMedicalHistoryProfileDTO getMemberMedicalHistoryProfile(UserProfile userProfile) throws BusinessException
	{
		MemberMedicalHistoryProfileDTO profile = new MemberMedicalHistoryProfileDTO();
		profile.setConditionList(list(ConditionLookupDTO.class, "SELECT CONDITION_CODE ID, CONDITION_CODE, DESCRIPTION, SELECTABLE, ACTIVE_CODE"
			+ " FROM CONDITION WHERE ACTIVE_CODE = 'Y' ORDER BY DESCRIPTION"));
		return profile;
	}

	public MemberConditionDTO createMemberCondition(UserProfile userProfile, MemberConditionDTO condition) throws BusinessException
	{
		require(condition.getMemberId(), "Member id");
		require(condition.getConditionCode(), "Condition");
		if (StandInDatabase.queryOne("SELECT 1 FROM MEMBER_CONDITION WHERE MEMBER_ID = ? AND CONDITION_CODE = ?", condition.getMemberId(),
			condition.getConditionCode()) != null)
		{
			String message = "The member already has this condition";
			throw new BusinessException(message, new DuplicateDataException(message));
		}
		StandInDatabase.update("INSERT INTO MEMBER_CONDITION (SOURCE_CODE, CONFIRMED, DENIED, MEMBER_CONFIRMED, DRIVER_SCORE, IDENTIFIED_BY,"
			+ " IDENTIFIED_DATE, SENSITIVE_INFO, MEMBER_ID, CONDITION_CODE) VALUES (?, ?, ?, ?, ?, ?, COALESCE(?, CURRENT_TIMESTAMP), ?, ?, ?)",
			conditionValues(userProfile, condition));
		return one(MemberConditionDTO.class, CONDITION_ROWS + " AND C.CONDITION_CODE = ?", condition.getMemberId(), condition.getConditionCode());
	}

	public MemberConditionDTO updateMemberCondition(UserProfile userProfile, MemberConditionDTO condition) throws BusinessException
	{
		if (StandInDatabase.update("UPDATE MEMBER_CONDITION SET SOURCE_CODE = ?, CONFIRMED = ?, DENIED = ?, MEMBER_CONFIRMED = ?,"
			+ " DRIVER_SCORE = ?, IDENTIFIED_BY = ?, IDENTIFIED_DATE = COALESCE(?, IDENTIFIED_DATE), SENSITIVE_INFO = ?"
			+ " WHERE MEMBER_ID = ? AND CONDITION_CODE = ?", conditionValues(userProfile, condition)) == 0)
		{
			throw invalid("The member has no condition " + condition.getConditionCode());
		}
		return one(MemberConditionDTO.class, CONDITION_ROWS + " AND C.CONDITION_CODE = ?", condition.getMemberId(), condition.getConditionCode());
	}

	private static Object[] conditionValues(UserProfile userProfile, MemberConditionDTO c) throws BusinessException
	{
		String score = text(c.getDriverScoreAsString());
		// The medical history grid sends a ticked Confirmed or Denied as the letter C or D (MemberConditionListGrid).
		return new Object[] { c.getSourceCode(), flag(c.getConfirmed() || "C".equals(c.getMemberConfirmed())),
			flag(c.getDenied() || "D".equals(c.getMemberConfirmed())), c.getMemberConfirmed(),
			score == null ? null : new java.math.BigDecimal(score), c.getIdentifiedBy() != null ? c.getIdentifiedBy() : userProfile.getUserId(),
			StandInBeans.parse(c.getIdentifiedDateAndTimeAsString()), c.getSensitiveInfo(), c.getMemberId(), c.getConditionCode() };
	}

	private static <T> ArrayList<T> portlet(ArrayList<T> rows, Boolean portlet)
	{
		return Boolean.TRUE.equals(portlet) ? page(rows, 0, PORTLET_ROWS) : rows;
	}

	// ---- medications, reconciliation and claims

	private static final String MEDICATION_ROWS = "SELECT M.*, M.MED_COMMENT MEMBER_MED_COMMENT, M.ENTERED_BY MEDICATION_ENTERED_BY_ID,"
		+ " U.LAST_NAME || ', ' || U.FIRST_NAME MEDICATION_ENTERED_BY_NAME, D.DESCRIPTION DOSE_DESCRIPTION,"
		+ " R.DESCRIPTION COMPLIANCE_REASON_DESCRIPTION FROM MEMBER_MEDICATION M LEFT JOIN USERS U ON U.USER_ID = M.ENTERED_BY"
		+ " LEFT JOIN MEMBER_CODE D ON D.LIST_NAME = 'DOSE' AND D.CODE = M.DOSE_CODE"
		+ " LEFT JOIN MEMBER_CODE R ON R.LIST_NAME = 'COMPLIANCE_REASON' AND R.CODE = M.COMPLIANCE_REASON_CODE"
		+ " LEFT JOIN MEDICATION N ON N.NDC = M.NDC WHERE 1 = 1";
	private static final Map<String, String> MEDICATION_ORDER = columns("MEDICATION_NAME", "M.MEDICATION_NAME", "START_DATE", "M.START_DATE",
		"END_DATE", "M.END_DATE", "NDC", "M.NDC", "SOURCE", "M.SOURCE", "DOSE", "D.DESCRIPTION", "COMPLIANT", "M.COMPLIANT_FLAG",
		"COMPLIANCE_REASON", "R.DESCRIPTION", "PRESCRIBING_PROVIDER", "M.PRESCRIBING_PROVIDER_NAME", "THERAPEUTIC_CLASS", "N.TCC_DESC",
		"COMMENTS", "M.MED_COMMENT", "MEDICATION_SEQ", "M.MEDICATION_SEQ");
	private static final String CURRENT_MEDICATION = "(M.END_DATE IS NULL OR M.END_DATE >= CURRENT_DATE)";
	private static final String[] MEDICATION_COLUMNS = { "NDC", "MEDICATION_NAME", "TCC", "DOSE_CODE", "ROUTE_CODE", "START_DATE", "END_DATE",
		"COMPLIANT_FLAG", "COMPLIANCE_REASON_CODE", "SOURCE", "PRESCRIBING_PROVIDER_ID", "PRESCRIBING_PROVIDER_NAME", "REFILL", "CLAIM_NUMBER",
		"LINE_NUMBER", "SENSITIVE_INFORMATION" };

	/**
	 * The member's current medications (type MEMBER_MEDICATION) or ended ones, matching the criteria; one page.
	 */
	public MemberMedicationSearchResultListDTO getMemberMedicationListForPortlet(UserProfile userProfile, MemberMedicationType type,
		MemberMedicationSearchCriteriaDTO c) throws BusinessException
	{
		Where where = new Where();
		where.add("M.MEMBER_ID = ?", c.getMemberId());
		where.add(type == MemberMedicationType.MEMBER_MEDICATION_HISTORY ? "NOT " + CURRENT_MEDICATION : CURRENT_MEDICATION);
		if (c.isActiveOnly())
		{
			where.add("M.START_DATE <= CURRENT_DATE");
		}
		where.like("M.MED_COMMENT", c.getMemberMedComment(), "%");
		where.like("M.SOURCE", c.getSource(), "");
		where.like("M.COMPLIANCE_REASON_CODE", c.getComplianceReasonCode(), "");
		where.like("M.COMPLIANT_FLAG", c.getCompliantFlag(), "");
		where.like("M.DOSE_CODE", c.getDoseCode(), "");
		where.like("M.NDC", c.getNdc(), "");
		where.like("M.MEDICATION_NAME", c.getNdcDesc(), "%");
		where.like("N.TCC_DESC", c.getTccDesc(), "%");
		where.like("M.PRESCRIBING_PROVIDER_NAME", c.getProviderName(), "%");
		if (c.getMedicationSeq() != null)
		{
			where.add("M.MEDICATION_SEQ = ?", c.getMedicationSeq());
		}
		if (c.getStartDate() != null)
		{
			where.add("M.START_DATE >= ?", new java.sql.Date(c.getStartDate().getTime()));
		}
		if (c.getEndDate() != null)
		{
			where.add("M.END_DATE <= ?", new java.sql.Date(c.getEndDate().getTime()));
		}
		ArrayList<MemberMedicationDTO> rows = where.list(MemberMedicationDTO.class, MEDICATION_ROWS,
			orderBy(c.getOrderByList(), MEDICATION_ORDER, "M.START_DATE DESC, M.MEDICATION_SEQ DESC"));
		MemberMedicationSearchResultListDTO result = new MemberMedicationSearchResultListDTO();
		result.setResultCount(rows.size());
		result.setSearchResultList(page(rows, c.getStartRowNum(), c.getMaxResults()));
		return result;
	}

	public List<MemberSummaryMedicationDTO> getMedicationListByMemberId(UserProfile userProfile, String memberId, boolean current, boolean ended)
		throws BusinessException
	{
		if (!current && !ended)
		{
			return new ArrayList<MemberSummaryMedicationDTO>();
		}
		return list(MemberSummaryMedicationDTO.class, MEDICATION_ROWS + " AND M.MEMBER_ID = ?" + (current && ended ? ""
			: current ? " AND " + CURRENT_MEDICATION : " AND NOT " + CURRENT_MEDICATION) + " ORDER BY M.START_DATE DESC", memberId);
	}

	/**
	 * The drugs whose description starts with the search string, one page of them.
	 */
	public ArrayList<MedicationDescSearchResult> getMedicationListBySearchCriteria(UserProfile userProfile, MedicationSearchCriteriaDTO c)
		throws BusinessException
	{
		return new ArrayList<MedicationDescSearchResult>(page(list(MedicationDescSearchResultDTO.class, "SELECT M.*, M.DESCRIPTION"
			+ " MEDICATION_DESCRIPTION, M.MAINTENANCE MAINT, M.TCC TCC_CODE, R.DESCRIPTION ROUTE_DESC FROM MEDICATION M LEFT JOIN MEMBER_CODE R"
			+ " ON R.LIST_NAME = 'ROUTE' AND R.CODE = M.ROUTE_CODE WHERE M.ACTIVE_CODE = 'Y' AND UPPER(M.DESCRIPTION) LIKE ? ORDER BY M.DESCRIPTION",
			(c.getSearchString() == null ? "" : c.getSearchString().trim().toUpperCase()) + "%"), c.getStartRow(), c.getMaxResults()));
	}

	public MemberMedicationProfileDTO getMemberMedicationProfile(UserProfile userProfile) throws BusinessException
	{
		return new MemberMedicationProfileDTO();
	}

	public MemberMedicationDTO createMemberMedication(UserProfile userProfile, MemberMedicationDTO medication) throws BusinessException
	{
		require(medication.getMemberId(), "Member id");
		require(medication.getMedicationName(), "Medication");
		long seq = StandInBeans.insert("MEMBER_MEDICATION", medication, MEDICATION_COLUMNS, "MEMBER_ID", medication.getMemberId(), "MED_COMMENT",
			medication.getMemberMedComment(), "ENTERED_BY", userProfile.getUserId(), "LAST_UPDATED_BY", userProfile.getUserId());
		return one(MemberMedicationDTO.class, MEDICATION_ROWS + " AND M.MEDICATION_SEQ = ?", seq);
	}

	public MemberMedicationDTO updateMemberMedication(UserProfile userProfile, MemberMedicationDTO medication) throws BusinessException
	{
		require(medication.getMedicationSeq(), "Medication sequence");
		if (StandInBeans.update("MEMBER_MEDICATION", medication, MEDICATION_COLUMNS, "MEDICATION_SEQ = ?", medication.getMedicationSeq()) == 0)
		{
			throw invalid("No medication " + medication.getMedicationSeq());
		}
		StandInDatabase.update("UPDATE MEMBER_MEDICATION SET MED_COMMENT = ?, LAST_UPDATED_BY = ?, ROW_LAST_UPDATED = CURRENT_TIMESTAMP"
			+ " WHERE MEDICATION_SEQ = ?", medication.getMemberMedComment(), userProfile.getUserId(), medication.getMedicationSeq());
		return one(MemberMedicationDTO.class, MEDICATION_ROWS + " AND M.MEDICATION_SEQ = ?", medication.getMedicationSeq());
	}

	public void deleteMemberMedication(UserProfile userProfile, MemberMedicationDTO medication) throws BusinessException
	{
		require(medication.getMedicationSeq(), "Medication sequence");
		StandInDatabase.update("DELETE FROM MEMBER_MEDICATION WHERE MEDICATION_SEQ = ?", medication.getMedicationSeq());
	}

	/**
	 * The member's latest reconciliation; an empty one when there is none.
	 */
	public MemberMedReconcDTO getMemberMedReconciliation(UserProfile userProfile, String memberId) throws BusinessException
	{
		MemberMedReconcDTO reconc = one(MemberMedReconcDTO.class, "SELECT MEMBER_ID, RECONCILED_DATE RECONCILED_DATE_TIME, RECONC_COMMENT"
			+ " RECONCILIATION_COMMENT FROM MEMBER_MED_RECONC WHERE MEMBER_ID = ? ORDER BY RECONCILED_DATE DESC, RECONC_SEQ DESC LIMIT 1", memberId);
		return reconc != null ? reconc : new MemberMedReconcDTO();
	}

	public void createMemberMedReconciliation(UserProfile userProfile, MemberMedReconcDTO reconc) throws BusinessException
	{
		require(reconc.getMemberId(), "Member id");
		Date when = StandInBeans.parse(reconc.getReconciledDateTimeAsString());
		StandInDatabase.insert("INSERT INTO MEMBER_MED_RECONC (MEMBER_ID, RECONCILED_DATE, RECONC_COMMENT, CREATED_BY) VALUES (?, ?, ?, ?)",
			reconc.getMemberId(), when == null ? new Date() : when, reconc.getReconciliationComment(), userProfile.getUserId());
	}

	public ArrayList<MemberMedReconcHistoryDTO> getMemberMedReconcHistoryByMemberId(UserProfile userProfile, String memberId)
		throws BusinessException
	{
		return list(MemberMedReconcHistoryDTO.class, "SELECT R.RECONCILED_DATE RECONCILIATION_DATE, R.RECONCILED_DATE RECONCILIATION_DATE_TIME24,"
			+ " R.RECONC_COMMENT RECONCILIATION_COMMENT, U.LAST_NAME || ', ' || U.FIRST_NAME CREATED_BY FROM MEMBER_MED_RECONC R"
			+ " LEFT JOIN USERS U ON U.USER_ID = R.CREATED_BY WHERE R.MEMBER_ID = ? ORDER BY R.RECONCILED_DATE DESC, R.RECONC_SEQ DESC", memberId);
	}

	/**
	 * The member's pharmacy claims, newest first.
	 */
	public ArrayList<MemberSummaryClaimDTO> getClaimListByMemberId(UserProfile userProfile, MemberClaimsSearchCriteriaDTO c) throws BusinessException
	{
		return list(MemberSummaryClaimDTO.class, CLAIM_ROWS + " ORDER BY C.DATE_DISPENSED DESC, C.CLAIM_SEQ DESC", c.getMemberId());
	}

	/**
	 * The member's pharmacy claims and entered medications in one list, newest first.
	 */
	public ArrayList<MemberSummaryClaimDTO> getMemberBlendedMedicationClaimListBySearchCriteria(UserProfile userProfile,
		MemberClaimsSearchCriteriaDTO c) throws BusinessException
	{
		return list(MemberSummaryClaimDTO.class, "SELECT * FROM (" + CLAIM_ROWS + " UNION ALL SELECT M.MEMBER_ID, M.CLAIM_NUMBER,"
			+ " CAST(M.LINE_NUMBER AS VARCHAR) LINE_NUMBER, M.MEDICATION_NAME NATIONAL_DRUG_CODE_DESCRIPTION, M.TCC THERAPEUTIC_CLASS_CODE,"
			+ " N.TCC_DESC THERAPEUTIC_CLASS_DESCRIPTION, M.START_DATE DATE_DISPENSED, NULL DAYS_SUPPLY, NULL UNITS, NULL AMOUNT, NULL PAID_DATE,"
			+ " M.PRESCRIBING_PROVIDER_NAME PROVIDER, NULL CLAIM_STATUS, M.COMPLIANT_FLAG, R.DESCRIPTION COMPLIANCE_REASON_DESCRIPTION,"
			+ " M.MED_COMMENT COMMENTS, M.REFILL ACTUAL_REFILL, 'Medication' SOURCE FROM MEMBER_MEDICATION M"
			+ " LEFT JOIN MEDICATION N ON N.NDC = M.NDC LEFT JOIN MEMBER_CODE R ON R.LIST_NAME = 'COMPLIANCE_REASON'"
			+ " AND R.CODE = M.COMPLIANCE_REASON_CODE WHERE M.MEMBER_ID = ?) ORDER BY DATE_DISPENSED DESC", c.getMemberId(), c.getMemberId());
	}

	/**
	 * The member's medical claims, newest first.
	 */
	public ArrayList<MemberMedicalClaimDTO> getMedicalClaimListBySearchCriteria(UserProfile userProfile, MemberClaimsSearchCriteriaDTO c)
		throws BusinessException
	{
		return list(MemberMedicalClaimDTO.class, "SELECT * FROM MEMBER_MEDICAL_CLAIM WHERE MEMBER_ID = ? ORDER BY SERVICE_FROM_DATE DESC, CLAIM_SEQ",
			c.getMemberId());
	}

	private static final String CLAIM_ROWS = "SELECT C.MEMBER_ID, C.CLAIM_NUMBER, CAST(C.LINE_NUMBER AS VARCHAR) LINE_NUMBER,"
		+ " C.NDC_DESC NATIONAL_DRUG_CODE_DESCRIPTION, C.TCC THERAPEUTIC_CLASS_CODE, C.TCC_DESC THERAPEUTIC_CLASS_DESCRIPTION, C.DATE_DISPENSED,"
		+ " C.DAYS_SUPPLY, C.UNITS, C.AMOUNT_PAID AMOUNT, C.PAID_DATE, C.PROVIDER_NAME PROVIDER, C.CLAIM_STATUS, NULL COMPLIANT_FLAG,"
		+ " NULL COMPLIANCE_REASON_DESCRIPTION, NULL COMMENTS, NULL ACTUAL_REFILL, 'Claim' SOURCE FROM MEMBER_PHARMACY_CLAIM C WHERE C.MEMBER_ID = ?";

	// ---- clinical variables, risk levels, scores and care gaps

	private static final String CLINICAL_ROWS = "SELECT C.*, C.CLINICAL_VARIABLE_ID CLINICAL_VARIABLE, V.DESCRIPTION CLINICAL_VARIABLE_DESCRIPTION,"
		+ " C.HISTORY_DATE HISTORY_DATE_AND_TIME FROM MEMBER_CLINICAL_VARIABLE C LEFT JOIN CLINICAL_VARIABLE V"
		+ " ON V.CLINICAL_VARIABLE_ID = C.CLINICAL_VARIABLE_ID WHERE ";

	public MemberClinicalVariableListDTO getClinicalVariableListByMemberId(UserProfile userProfile, String memberId) throws BusinessException
	{
		MemberClinicalVariableListDTO result = new MemberClinicalVariableListDTO();
		result.setMemberClinicalVariableList(list(MemberClinicalVariableDTO.class, CLINICAL_ROWS + "C.MEMBER_ID = ?"
			+ " ORDER BY C.HISTORY_DATE DESC, C.CLINICAL_SEQ DESC", memberId));
		return result;
	}

	public ArrayList<ClinicalVariableSourceLookupDTO> getClinicalVariableSourceList(UserProfile userProfile) throws BusinessException
	{
		return list(ClinicalVariableSourceLookupDTO.class, "SELECT SOURCE_CODE ID, DESCRIPTION, ACTIVE_CODE FROM CLINICAL_VARIABLE_SOURCE"
			+ " WHERE ACTIVE_CODE = 'Y' ORDER BY DESCRIPTION");
	}

	/**
	 * Adds the value of a clinical variable, with its change from the member's previous value when both
	 * are numbers.
	 */
	public MemberClinicalVariableDTO createMemberClinicalVariable(UserProfile userProfile, MemberClinicalVariableDTO v) throws BusinessException
	{
		require(v.getMemberId(), "Member id");
		require(v.getClinicalVariable(), "Clinical variable");
		Map<String, Object> last = StandInDatabase.queryOne("SELECT CLINICAL_DATA FROM MEMBER_CLINICAL_VARIABLE WHERE MEMBER_ID = ?"
			+ " AND CLINICAL_VARIABLE_ID = ? ORDER BY HISTORY_DATE DESC, CLINICAL_SEQ DESC LIMIT 1", v.getMemberId(), v.getClinicalVariable());
		String delta = v.getClinicalDelta();
		if (delta == null && last != null && String.valueOf(last.get("CLINICAL_DATA")).matches("-?[0-9.]+")
			&& String.valueOf(v.getClinicalData()).matches("-?[0-9.]+"))
		{
			delta = new java.math.BigDecimal(v.getClinicalData()).subtract(new java.math.BigDecimal((String) last.get("CLINICAL_DATA")))
				.toPlainString();
		}
		Date when = StandInBeans.parse(v.getHistoryDateAndTimeAsString());
		long seq = StandInDatabase.insert("INSERT INTO MEMBER_CLINICAL_VARIABLE (MEMBER_ID, CLINICAL_VARIABLE_ID, CLINICAL_DATA, CLINICAL_DELTA,"
			+ " CLINICAL_UNIT, SOURCE_CODE, CASE_SEQ, HISTORY_DATE, SENSITIVE_INFORMATION, LAST_UPDATED_BY) VALUES (?, ?, ?, ?,"
			+ " COALESCE(?, (SELECT CLINICAL_UNIT FROM CLINICAL_VARIABLE WHERE CLINICAL_VARIABLE_ID = ?)), ?, ?, ?, ?, ?)", v.getMemberId(),
			v.getClinicalVariable(), v.getClinicalData(), delta, v.getClinicalUnit(), v.getClinicalVariable(), v.getSourceCode(), v.getCaseSeq(),
			when == null ? new Date() : when, v.getSensitiveInformation(), userProfile.getUserId());
		return one(MemberClinicalVariableDTO.class, CLINICAL_ROWS + "C.CLINICAL_SEQ = ?", seq);
	}

	public void deleteMemberClinicalVariable(UserProfile userProfile, MemberClinicalVariableDTO v) throws BusinessException
	{
		require(v.getClinicalSeq(), "Clinical sequence");
		StandInDatabase.update("DELETE FROM MEMBER_CLINICAL_VARIABLE WHERE CLINICAL_SEQ = ?", v.getClinicalSeq());
	}

	private static final String RISK_ROWS = "SELECT R.*, R.RISK_LEVEL_CODE RISK_LEVEL, I.DESCRIPTION RISK_LEVEL_DESC, R.RISK_LEVEL_SEQ"
		+ " MEMBER_RISK_LEVEL_ID, W.DESCRIPTION REASON, R.RISK_LEVEL_DATE HISTORY_DATE, CASE WHEN R.RISK_LEVEL_SEQ = (SELECT L.RISK_LEVEL_SEQ"
		+ " FROM MEMBER_RISK_LEVEL L WHERE L.MEMBER_ID = R.MEMBER_ID ORDER BY L.RISK_LEVEL_DATE DESC, L.RISK_LEVEL_SEQ DESC LIMIT 1)"
		+ " THEN 'Y' ELSE 'N' END ACTIVE_CODE FROM MEMBER_RISK_LEVEL R LEFT JOIN RISK_LEVEL_IDENTIFIER I"
		+ " ON I.RISK_LEVEL_CODE = R.RISK_LEVEL_CODE AND I.RISK_SOURCE_CODE = R.RISK_SOURCE_CODE AND I.RISK_TYPE_CODE = R.RISK_TYPE_CODE"
		+ " LEFT JOIN RISK_LEVEL_REASON W ON W.RISK_REASON_CODE = R.RISK_REASON_CODE WHERE R.MEMBER_ID = ? ORDER BY R.RISK_LEVEL_DATE DESC,"
		+ " R.RISK_LEVEL_SEQ DESC";

	/**
	 * The member's current risk level with the levels and reasons one can set.
	 */
	public RiskLevelProfileDTO getRiskLevelProfile(UserProfile userProfile, String memberId) throws BusinessException
	{
		RiskLevelProfileDTO profile = new RiskLevelProfileDTO();
		profile.setCurrentRiskLevel(one(MemberRiskLevelDTO.class, RISK_ROWS + " LIMIT 1", memberId));
		profile.setRiskLevelReasonList(list(RiskLevelReasonLookupDTO.class, "SELECT RISK_REASON_CODE ID, DESCRIPTION, ACTIVE_CODE,"
			+ " RISK_REASON_TYPE FROM RISK_LEVEL_REASON WHERE ACTIVE_CODE = 'Y' ORDER BY DESCRIPTION"));
		profile.setRiskLevelTypeList(list(RiskLevelTypeLookupDTO.class, "SELECT DISTINCT CAST(RISK_LEVEL_CODE AS VARCHAR) ID, DESCRIPTION,"
			+ " ACTIVE_CODE FROM RISK_LEVEL_IDENTIFIER WHERE ACTIVE_CODE = 'Y' ORDER BY ID"));
		return profile;
	}

	public RiskLevelHistoryResultListDTO getMemberRiskLevelListBySearchCriteria(UserProfile userProfile, MemberRiskLevelSearchCriteriaDTO c)
		throws BusinessException
	{
		RiskLevelHistoryResultListDTO result = new RiskLevelHistoryResultListDTO();
		result.setRiskLevelHistoryList(list(RiskLevelHistoryDTO.class, RISK_ROWS, c.getMemberId()));
		return result;
	}

	public MemberScoreResultListDTO getMemberScoreListBySearchCriteria(UserProfile userProfile, MemberScoreSearchCriteriaDTO c)
		throws BusinessException
	{
		MemberScoreResultListDTO result = new MemberScoreResultListDTO();
		result.setMemberScoreResultList(list(MemberScoreDTO.class, "SELECT SCORE_TYPE TYPE, SCORE_CODE CODE, SCORE_VALUE \"VALUE\", SCORE_DATE"
			+ " FROM MEMBER_SCORE WHERE MEMBER_ID = ? ORDER BY SCORE_DATE DESC, SCORE_SEQ DESC", c.getMemberId()));
		return result;
	}

	/**
	 * Sets the member's risk level by hand.
	 */
	public void createMemberRiskLevel(UserProfile userProfile, MemberRiskLevelDTO level) throws BusinessException
	{
		require(level.getMemberId(), "Member id");
		Map<String, Object> type = StandInDatabase.queryOne("SELECT RISK_SOURCE_CODE, RISK_TYPE_CODE FROM RISK_LEVEL_IDENTIFIER"
			+ " WHERE RISK_LEVEL_CODE = ? AND ACTIVE_CODE = 'Y' LIMIT 1", level.getRiskLevel());
		if (type == null)
		{
			throw invalid("No risk level " + level.getRiskLevel());
		}
		StandInDatabase.insert("INSERT INTO MEMBER_RISK_LEVEL (MEMBER_ID, RISK_LEVEL_CODE, RISK_SOURCE_CODE, RISK_TYPE_CODE, RISK_REASON_CODE,"
			+ " CREATED_BY) VALUES (?, ?, ?, ?, ?, ?)", level.getMemberId(), level.getRiskLevel(), type.get("RISK_SOURCE_CODE"),
			type.get("RISK_TYPE_CODE"), level.getRiskReasonCode(), userProfile.getUserId());
	}

	public MemberCareGapSearchResultListDTO getMemberCareGapList(UserProfile userProfile, MemberCareGapSearchCriteria c) throws BusinessException
	{
		MemberCareGapSearchResultListDTO result = new MemberCareGapSearchResultListDTO();
		result.setSearchResultList(list(MemberCareGapDTO.class, "SELECT G.* FROM MEMBER_CARE_GAP G WHERE G.MEMBER_ID = ? AND NOT EXISTS"
			+ " (SELECT 1 FROM MEMBER_CARE_GAP N WHERE N.MEMBER_ID = G.MEMBER_ID AND N.CARE_GAP_CODE = G.CARE_GAP_CODE"
			+ " AND N.PERIOD_START_DATE > G.PERIOD_START_DATE) ORDER BY G.CATEGORY_NAME, G.CLINICAL_NAME", c.getMemberId()));
		result.setResultCount(result.getSearchResultList().size());
		return result;
	}

	/**
	 * Every measure period of the member's care gaps, newest first.
	 */
	public ArrayList<MemberCareGapHistoryDTO> getMemberCareGapHistory(UserProfile userProfile, String memberId) throws BusinessException
	{
		return list(MemberCareGapHistoryDTO.class, "SELECT G.*, G.CLINICAL_NAME CARE_GAP, G.CATEGORY_NAME CATEGORY, G.CONDITION_NAME CONDITION,"
			+ " G.LAST_MET_DATE LAST_D_O_S, G.SOURCE_NAME SOURCE, G.STATUS_NAME STATUS FROM MEMBER_CARE_GAP G WHERE G.MEMBER_ID = ?"
			+ " ORDER BY G.PERIOD_START_DATE DESC, G.CLINICAL_NAME", memberId);
	}

	// ---- programs

	public MemberProgramListDTO getProgramListByMemberId(UserProfile userProfile, String memberId) throws BusinessException
	{
		MemberProgramListDTO result = new MemberProgramListDTO();
		result.setMemberProgramList(list(MemberProgramDTO.class, "SELECT M.MEMBER_ID, M.PROGRAM_CODE, P.DESCRIPTION PROGRAM_NAME, M.START_DATE"
			+ " DATE_START, M.END_DATE DATE_END, M.ROW_CREATED DATE_ROW_CREATED, M.CREATED_BY IDENTIFIED_BY FROM PROGRAM_MEMBER M"
			+ " LEFT JOIN PROGRAM P ON P.PROGRAM_CODE = M.PROGRAM_CODE WHERE M.MEMBER_ID = ? ORDER BY M.START_DATE DESC", memberId));
		return result;
	}

	/**
	 * The programs the member is enrolled in now.
	 */
	public ArrayList<ProgramLookupDTO> getProgramLookupListForMember(UserProfile userProfile, String memberId) throws BusinessException
	{
		return list(ProgramLookupDTO.class, "SELECT DISTINCT P.PROGRAM_CODE ID, P.DESCRIPTION, P.PROGRAM_DESCRIPTION, P.ACTIVE_CODE FROM PROGRAM P"
			+ " JOIN PROGRAM_MEMBER M ON M.PROGRAM_CODE = P.PROGRAM_CODE WHERE M.MEMBER_ID = ? AND M.START_DATE <= CURRENT_DATE"
			+ " AND (M.END_DATE IS NULL OR M.END_DATE >= CURRENT_DATE) ORDER BY P.DESCRIPTION", memberId);
	}

	/**
	 * Whether the member's current primary program (else latest current one) is a case management program.
	 */
	public boolean isMemberCurrentProgramIsCaseManagement(UserProfile userProfile, String memberId) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT P.CASE_MANAGEMENT FROM PROGRAM_MEMBER M JOIN PROGRAM P"
			+ " ON P.PROGRAM_CODE = M.PROGRAM_CODE WHERE M.MEMBER_ID = ? AND M.START_DATE <= CURRENT_DATE AND (M.END_DATE IS NULL"
			+ " OR M.END_DATE >= CURRENT_DATE) ORDER BY M.IS_PRIMARY DESC, M.START_DATE DESC LIMIT 1", memberId);
		return row != null && "Y".equals(row.get("CASE_MANAGEMENT"));
	}

	// ---- providers and PCP

	/**
	 * Links the provider to the member (through the case when given); the link, new or already there.
	 */
	public MemberProviderDTO createMemberProviderRelationship(UserProfile userProfile, String memberId, Integer caseSeq, String providerId)
		throws BusinessException
	{
		require(memberId, "Member id");
		require(providerId, "Provider id");
		String id = providerId.split("\\|")[0].trim();
		Map<String, Object> row = StandInDatabase.queryOne("SELECT MEMBER_PROVIDER_SEQ FROM MEMBER_PROVIDER WHERE MEMBER_ID = ? AND PROVIDER_ID = ?"
			+ " AND ACTIVE_CODE = 'Y' AND " + (caseSeq == null ? "CASE_SEQ IS NULL AND COALESCE(?, 0) = 0" : "CASE_SEQ = ?"), memberId, id, caseSeq);
		Object seq = row != null ? row.get("MEMBER_PROVIDER_SEQ") : StandInDatabase.insert("INSERT INTO MEMBER_PROVIDER (MEMBER_ID, PROVIDER_ID,"
			+ " CASE_SEQ, FIRST_SEEN_DATE, LAST_SEEN_DATE) VALUES (?, ?, ?, CURRENT_DATE, CURRENT_DATE)", memberId, id, caseSeq);
		return one(MemberProviderDTO.class, "SELECT * FROM MEMBER_PROVIDER WHERE MEMBER_PROVIDER_SEQ = ?", seq);
	}

	public boolean updateMemberProvider(UserProfile userProfile, MemberProviderDTO provider) throws BusinessException
	{
		require(provider.getMemberProviderSeq(), "Member provider sequence");
		Date first = provider.getFirstSeenDate() != null ? provider.getFirstSeenDate() : StandInBeans.parse(provider.getFirstSeenDateAsString());
		Date last = provider.getLastSeenDate() != null ? provider.getLastSeenDate() : StandInBeans.parse(provider.getLastSeenDateAsString());
		return StandInDatabase.update("UPDATE MEMBER_PROVIDER SET CASE_SEQ = ?, FIRST_SEEN_DATE = ?, LAST_SEEN_DATE = ? WHERE MEMBER_PROVIDER_SEQ = ?",
			provider.getCaseSeq(), first, last, provider.getMemberProviderSeq()) > 0;
	}

	/**
	 * Ends the link given by its sequence, or else (the providers screen sends only the member and provider)
	 * the member's links to the provider that users added (from 500000) with no case or event.
	 */
	public void removeMemberProvider(UserProfile userProfile, MemberProviderDTO provider) throws BusinessException
	{
		if (provider.getMemberProviderSeq() == null)
		{
			require(provider.getMemberId(), "Member id");
			require(provider.getProviderId(), "Provider id");
			StandInDatabase.update("UPDATE MEMBER_PROVIDER SET ACTIVE_CODE = 'N' WHERE MEMBER_ID = ? AND PROVIDER_ID = ?"
				+ " AND MEMBER_PROVIDER_SEQ >= 500000 AND CASE_SEQ IS NULL AND EVENT_SEQ IS NULL", provider.getMemberId(), provider.getProviderId());
			return;
		}
		StandInDatabase.update("UPDATE MEMBER_PROVIDER SET ACTIVE_CODE = 'N' WHERE MEMBER_PROVIDER_SEQ = ?", provider.getMemberProviderSeq());
	}

	/**
	 * The member with the provider (none for a null id) as its general PCP. The PCP history (MEMBER_PCP), from
	 * which the member's PCP is read, is kept by the history requests the screen sends with this one.
	 */
	public MemberDTO updateMemberPCP(UserProfile userProfile, String memberId, String providerId, String firstName, String lastName)
		throws BusinessException
	{
		MemberDTO member = (MemberDTO) getMemberByMemberId(userProfile, memberId);
		Map<String, Object> pcp = providerId == null ? null : StandInDatabase.queryOne("SELECT PROVIDER_ID ID, FIRST_NAME, LAST_NAME"
			+ " FROM PROVIDER WHERE PROVIDER_ID = ?", providerId.split("\\|")[0].trim());
		member.setPcp(pcp == null ? null : StandInBeans.fill(new ProviderLookupDTO(), pcp));
		return member;
	}

	// ---- savings and attachments

	private static final String SAVINGS_ROWS = "SELECT S.*, CASE S.SOURCE_TYPE WHEN 'C' THEN 'Case' ELSE 'Event' END SOURCE_TYPE_NAME,"
		+ " S.SOURCE_TYPE SOURCE_TYPE_ID, COALESCE(K.CASE_DESCRIPTION, E.EVENT_DESCRIPTION) SOURCE_DESC, T.DESCRIPTION SAVINGS_TYPE_DESC,"
		+ " R.DESCRIPTION SAVINGS_REASON_DESC, U.LAST_NAME || ', ' || U.FIRST_NAME SAVINGS_ITEM_MANAGER_NAME,"
		+ " CAST(S.MANAGER_ID AS VARCHAR) SAVINGS_ITEM_MANAGER_ID, S.ESTIMATED_SAVINGS TOTAL_SAVINGS_DOLLARS FROM MEMBER_SAVINGS S"
		+ " LEFT JOIN CASES K ON K.CASE_SEQ = S.CASE_SEQ LEFT JOIN EVENT E ON E.EVENT_SEQ = S.EVENT_SEQ"
		+ " LEFT JOIN MEMBER_CODE T ON T.LIST_NAME = 'SAVINGS_TYPE' AND T.CODE = S.SAVINGS_TYPE_ID"
		+ " LEFT JOIN MEMBER_CODE R ON R.LIST_NAME = 'SAVINGS_REASON' AND R.CODE = S.REASON_TYPE_ID"
		+ " LEFT JOIN USERS U ON U.USER_ID = S.MANAGER_ID WHERE S.MEMBER_ID = ?";
	private static final String[] SAVINGS_COLUMNS = { "CASE_SEQ", "EVENT_SEQ", "INTERVENTION_ID", "SAVINGS_TYPE_ID", "REASON_TYPE_ID",
		"CARE_BEGIN_DATE", "CARE_END_DATE", "COMMENTS", "NEGOTIATED", "SAVINGS_CALCULATION", "SAVINGS_UNIT", "EXPECTED_COST", "EXPECTED_UNITS",
		"ACTUAL_COST", "ACTUAL_UNITS", "ALT_SERVICES_COST", "SAVINGS_PER_UNIT", "UNITS_SAVED", "ESTIMATED_SAVINGS" };

	public MemberSavingsSearchResultListDTO getMemberSavingsList(UserProfile userProfile, MemberSavingsSearchCriteriaDTO c) throws BusinessException
	{
		ArrayList<MemberSavingsDTO> rows = list(MemberSavingsDTO.class, SAVINGS_ROWS + (c.isIncludeZeroDollarsResults() ? ""
			: " AND COALESCE(S.ESTIMATED_SAVINGS, 0) <> 0") + " ORDER BY S.CARE_BEGIN_DATE DESC, S.CASE_SAVINGS_SEQ DESC", c.getMemberId());
		MemberSavingsSearchResultListDTO result = new MemberSavingsSearchResultListDTO();
		result.setResultCount(rows.size());
		result.setSearchResultList(page(rows, c.getStartRowNum(), c.getMaxResults()));
		return result;
	}

	/**
	 * The cost items of a savings record: the cost with case management and without it.
	 */
	public MemberSavingsDetailSearchResultListDTO getMemberSavingsDetailList(UserProfile userProfile, MemberSavingsDetailSearchCriteriaDTO c)
		throws BusinessException
	{
		ArrayList<MemberSavingsDetailDTO> rows = list(MemberSavingsDetailDTO.class, "SELECT S.*, 'COST' ITEM_ID, T.DESCRIPTION ITEM_DESC,"
			+ " S.ACTUAL_COST WITH_C_M_DOLLARS, S.EXPECTED_COST WITHOUT_C_M_DOLLARS FROM MEMBER_SAVINGS S LEFT JOIN MEMBER_CODE T"
			+ " ON T.LIST_NAME = 'SAVINGS_TYPE' AND T.CODE = S.SAVINGS_TYPE_ID WHERE S.MEMBER_ID = ? AND S.CASE_SAVINGS_SEQ = ?", c.getMemberId(),
			c.getCaseSavingsSeq());
		MemberSavingsDetailSearchResultListDTO result = new MemberSavingsDetailSearchResultListDTO();
		result.setResultCount(rows.size());
		result.setSearchResultList(page(rows, c.getStartRowNum(), c.getMaxResults()));
		return result;
	}

	public MemberSavingsProfileDTO getMemberSavingsProfile(UserProfile userProfile) throws BusinessException
	{
		MemberSavingsProfileDTO profile = new MemberSavingsProfileDTO();
		profile.setSavingsTypeList(codes("SAVINGS_TYPE", SavingsTypeLookupDTO.class));
		profile.setSavingsReasonList(list(SavingsReasonLookupDTO.class, "SELECT CODE ID, DESCRIPTION, ACTIVE_CODE, PARENT_CODE SAVINGS_TYPE"
			+ " FROM MEMBER_CODE WHERE LIST_NAME = 'SAVINGS_REASON' AND ACTIVE_CODE = 'Y' ORDER BY DISPLAY_SEQ"));
		profile.setEventManagerList(list(EventManagerLookupDTO.class, "SELECT USER_ID ID, LAST_NAME || ', ' || FIRST_NAME DESCRIPTION, ACTIVE_CODE"
			+ " FROM USERS WHERE ACTIVE_CODE = 'Y' ORDER BY LAST_NAME, FIRST_NAME"));
		return profile;
	}

	/**
	 * The savings record; null when there is none.
	 */
	public MemberSavingsPersistDTO getCaseSavingsDetail(UserProfile userProfile, String memberId, Integer caseSeq, Integer caseSavingsSeq)
		throws BusinessException
	{
		return one(MemberSavingsPersistDTO.class, SAVINGS_ROWS + " AND S.CASE_SAVINGS_SEQ = ?", memberId, caseSavingsSeq);
	}

	public void createMemberSavings(UserProfile userProfile, MemberSavingsPersistDTO savings) throws BusinessException
	{
		require(savings.getMemberId(), "Member id");
		StandInBeans.insert("MEMBER_SAVINGS", savings, SAVINGS_COLUMNS, "MEMBER_ID", savings.getMemberId(), "SOURCE_TYPE",
			savings.getEventSeq() != null ? "E" : "C", "MANAGER_ID", text(savings.getSavingsItemManagerId()) == null ? userProfile.getUserId()
				: Integer.valueOf(savings.getSavingsItemManagerId().trim()));
	}

	public void updateMemberSavings(UserProfile userProfile, MemberSavingsPersistDTO savings) throws BusinessException
	{
		require(savings.getCaseSavingsSeq(), "Savings sequence");
		StandInBeans.update("MEMBER_SAVINGS", savings, SAVINGS_COLUMNS, "CASE_SAVINGS_SEQ = ?", savings.getCaseSavingsSeq());
		if (text(savings.getSavingsItemManagerId()) != null)
		{
			StandInDatabase.update("UPDATE MEMBER_SAVINGS SET MANAGER_ID = ? WHERE CASE_SAVINGS_SEQ = ?",
				Integer.valueOf(savings.getSavingsItemManagerId().trim()), savings.getCaseSavingsSeq());
		}
	}

	public void deleteMemberSavings(UserProfile userProfile, MemberSavingsPersistDTO savings) throws BusinessException
	{
		require(savings.getCaseSavingsSeq(), "Savings sequence");
		StandInDatabase.update("DELETE FROM MEMBER_SAVINGS WHERE CASE_SAVINGS_SEQ = ?", savings.getCaseSavingsSeq());
	}

	/**
	 * Records the case's savings (its cost and savings amounts) as the case's savings record.
	 */
	public void createMemberSavingsForCase(UserProfile userProfile, CaseDTO caseDTO) throws BusinessException
	{
		if (caseDTO == null || caseDTO.getCaseSavings() == null)
		{
			return;
		}
		if (StandInDatabase.update("UPDATE MEMBER_SAVINGS SET EXPECTED_COST = ?, ESTIMATED_SAVINGS = ? WHERE MEMBER_ID = ? AND SOURCE_TYPE = 'C'"
			+ " AND CASE_SEQ = ? AND EVENT_SEQ IS NULL", caseDTO.getCaseCost(), caseDTO.getCaseSavings(), caseDTO.getMemberId(),
			caseDTO.getCaseSeq()) == 0)
		{
			StandInDatabase.insert("INSERT INTO MEMBER_SAVINGS (MEMBER_ID, SOURCE_TYPE, CASE_SEQ, MANAGER_ID, EXPECTED_COST, ESTIMATED_SAVINGS)"
				+ " VALUES (?, 'C', ?, ?, ?, ?)", caseDTO.getMemberId(), caseDTO.getCaseSeq(), caseDTO.getPrimaryCaseManagerId(),
				caseDTO.getCaseCost(), caseDTO.getCaseSavings());
		}
	}

	/**
	 * Opens a savings record for the event (once) to be filled in on the savings tab.
	 */
	public void createMemberSavingsForEvent(UserProfile userProfile, EventDTO event) throws BusinessException
	{
		if (event != null && event.getEventSeq() != null && StandInDatabase.queryOne("SELECT 1 FROM MEMBER_SAVINGS WHERE SOURCE_TYPE = 'E'"
			+ " AND EVENT_SEQ = ?", event.getEventSeq()) == null)
		{
			StandInDatabase.insert("INSERT INTO MEMBER_SAVINGS (MEMBER_ID, SOURCE_TYPE, EVENT_SEQ, CASE_SEQ, MANAGER_ID) VALUES (?, 'E', ?, ?, ?)",
				event.getMemberId(), event.getEventSeq(), event.getCaseSeq(), userProfile.getUserId());
		}
	}

	public MemberAttachmentSearchResultListDTO getMemberAttachmentList(UserProfile userProfile, MemberAttachmentSearchCriteriaDTO c)
		throws BusinessException
	{
		Where where = new Where();
		where.add("MEMBER_ID = ?", c.getMemberId());
		where.like("DESCRIPTION", c.getMemberAttachmentDesc(), "%");
		where.like("EXTERNAL_IDENTIFIER", c.getExternalIdentifier(), "");
		ArrayList<MemberAttachmentDTO> rows = where.list(MemberAttachmentDTO.class, "SELECT *, DESCRIPTION MEMBER_ATTACHMENT_DESC, ATTACHMENT_SEQ"
			+ " MEMBER_ATTACHMENT_SEQ FROM MEMBER_ATTACHMENT WHERE 1 = 1", orderBy(c.getOrderByList(), columns("MEMBER_ATTACHMENT_DESC", "DESCRIPTION",
			"EXTERNAL_IDENTIFIER", "EXTERNAL_IDENTIFIER", "MEMBER_ATTACHMENT_SEQ", "ATTACHMENT_SEQ"), "ROW_CREATED DESC, ATTACHMENT_SEQ DESC"));
		MemberAttachmentSearchResultListDTO result = new MemberAttachmentSearchResultListDTO();
		result.setResultCount(rows.size());
		result.setSearchResultList(page(rows, c.getStartRowNum(), c.getMaxResults()));
		return result;
	}

	// ---- shared helpers

	private static final long DAY = 24L * 60 * 60 * 1000;

	private static <T> ArrayList<T> list(Class<T> type, String sql, Object... params) throws BusinessException
	{
		ArrayList<T> list = new ArrayList<T>();
		for (Map<String, Object> row : StandInDatabase.query(sql, params))
		{
			list.add(StandInBeans.fill(newInstance(type), row));
		}
		return list;
	}

	private static <T> T one(Class<T> type, String sql, Object... params) throws BusinessException
	{
		ArrayList<T> list = list(type, sql, params);
		return list.isEmpty() ? null : list.get(0);
	}

	private static <T> T newInstance(Class<T> type) throws BusinessException
	{
		try
		{
			return type.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new BusinessException(e.toString(), e);
		}
	}

	/**
	 * The active codes of a MEMBER_CODE list.
	 */
	private static <T> ArrayList<T> codes(String listName, Class<T> type) throws BusinessException
	{
		return list(type, "SELECT CODE ID, DESCRIPTION, ACTIVE_CODE FROM MEMBER_CODE WHERE LIST_NAME = ? AND ACTIVE_CODE = 'Y'"
			+ " ORDER BY DISPLAY_SEQ, DESCRIPTION", listName);
	}

	private static <T> ArrayList<T> provfacCodes(String listName, Class<T> type) throws BusinessException
	{
		return list(type, "SELECT CODE ID, DESCRIPTION, ACTIVE_CODE FROM PROVFAC_CODE WHERE LIST_NAME = ? AND ACTIVE_CODE = 'Y'"
			+ " ORDER BY DISPLAY_SEQ, DESCRIPTION", listName);
	}

	/**
	 * ORDER BY the columns of the criteria's sort fields (those the map names), then the given tail.
	 */
	private static String orderBy(List<? extends OrderBySpecifier<?>> orders, Map<String, String> columns, String tail)
	{
		StringBuilder sql = new StringBuilder(" ORDER BY ");
		for (int i = 0; orders != null && i < orders.size(); i++)
		{
			Object field = orders.get(i).getField();
			String names = field instanceof Enum ? columns.get(((Enum<?>) field).name()) : null;
			for (int j = 0; names != null && j < names.split(",").length; j++)
			{
				sql.append(names.split(",")[j]).append(orders.get(i).getDirection() == OrderByDirectionType.DESCENDING ? " DESC, " : ", ");
			}
		}
		return sql.append(tail).toString();
	}

	private static String text(String value)
	{
		return value == null || value.trim().isEmpty() ? null : value.replace("''", "'").trim();
	}

	/**
	 * A value as the member history compares and keeps it: a date as the screens show it (MM/dd/yyyy).
	 */
	private static String historyValue(Object value)
	{
		return value instanceof Date ? StandInBeans.format((Date) value, "date") : value == null ? null : String.valueOf(value);
	}

	private static String flag(Object value)
	{
		return value == null ? "N" : Boolean.TRUE.equals(value) || "Y".equalsIgnoreCase(value.toString().trim())
			|| "true".equalsIgnoreCase(value.toString().trim()) ? "Y" : "N";
	}

	private static Date parseAny(String text) throws BusinessException
	{
		try
		{
			return new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", java.util.Locale.US).parse(text.trim());
		}
		catch (java.text.ParseException e)
		{
			return StandInBeans.parse(text.trim().length() > 10 ? text.trim().substring(0, 10) : text);
		}
	}

	private static void require(Object value, String what) throws BusinessException
	{
		if (value == null || value.toString().trim().isEmpty())
		{
			String message = what + " is required";
			throw new BusinessException(message, new NullOrEmptyArgumentException(message));
		}
	}

	/**
	 * The conditions of a query, each with its values as parameters.
	 */
	private static final class Where
	{
		private final StringBuilder sql = new StringBuilder();
		private final List<Object> params = new ArrayList<Object>();

		void add(String condition, Object... values)
		{
			sql.append(" AND ").append(condition);
			params.addAll(Arrays.asList(values));
		}

		/**
		 * The column starts with the value (case aside), or contains it when the prefix is "%".
		 */
		void like(String column, String value, String prefix)
		{
			if (text(value) != null)
			{
				add("UPPER(" + column + ") LIKE ?", prefix + text(value).toUpperCase() + (prefix.isEmpty() ? "" : "%"));
			}
		}

		<T> ArrayList<T> list(Class<T> type, String select, String orderBy) throws BusinessException
		{
			return MemberManagementController.list(type, select + sql + orderBy, params.toArray());
		}
	}
}
