/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.AssessmentManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.domain.utils.DomainServiceHelper;
import com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummary;
import com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAlert;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAlertListDTO;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentAlertsDTO;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentContent;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummary;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberInterventionActivityDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlert;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAssessmentConfig;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccContentAlerts;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccMedicationListDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccMemberGoalStatusDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccModule;
import com.mckesson.mhs.cmp.dto.shared.lookups.CcmsUserLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.VarianceReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.SimpleInterviewSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.AssessmentSearchField;
import com.mckesson.mhs.cmp.dto.shared.types.AlertSeverityType;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Assessments on the stand-in database (MEMBER_ASSESSMENT, CASE_ASSESSMENT, MEMBER_INTERVIEW,
 * MEMBER_ASSESSMENT_ALERT, MEMBER_BARRIER, MEMBER_GOAL, MEMBER_INTERVENTION_ACTIVITY and the
 * ASSESSMENT_* content tables of 60-program.sql; user names from USERS).
 */
public class AssessmentManagementController implements AssessmentManagement
{
	private static final String ASSESSMENT_SELECT = "SELECT A.*, C.FIRST_NAME AS CREATED_FIRST, C.LAST_NAME AS CREATED_LAST, "
			+ "D.FIRST_NAME AS COMPLETED_FIRST, D.LAST_NAME AS COMPLETED_LAST FROM MEMBER_ASSESSMENT A "
			+ "LEFT JOIN USERS C ON C.USER_ID = A.CREATED_BY LEFT JOIN USERS D ON D.USER_ID = A.COMPLETED_BY";

	private static final Map<AssessmentSearchField, String> SORT_COLUMNS = new EnumMap<AssessmentSearchField, String>(
			AssessmentSearchField.class);

	static
	{
		SORT_COLUMNS.put(AssessmentSearchField.ASSESSMENT_DATE, "A.ASSESSMENT_DATE");
		SORT_COLUMNS.put(AssessmentSearchField.ASSESSMENT_NAME, "A.ASSESSMENT_NAME");
		SORT_COLUMNS.put(AssessmentSearchField.ASSESSMENT_STATUS, "A.STATUS");
		SORT_COLUMNS.put(AssessmentSearchField.ASSESSMENT_TYPE, "A.ASSESSMENT_TYPE_DESC");
	}

	@Override
	public void register()
	{
		DomainContainer.register(Collections.singletonList(this));
	}

	@Override
	public ArrayList<MemberAssessmentSummary> getAssessmentListBySearchCriteria(UserProfile user, AssessmentSearchCriteria criteria)
			throws BusinessException
	{
		ArrayList<MemberAssessmentSummary> result = new ArrayList<MemberAssessmentSummary>();
		if (criteria == null || criteria.getMemberID() == null)
		{
			return result;
		}
		StringBuilder sql = new StringBuilder(ASSESSMENT_SELECT).append(" WHERE A.CONTENT_TYPE = 'IC3' AND A.MEMBER_ID = ?");
		List<Object> params = new ArrayList<Object>();
		params.add(criteria.getMemberID());
		if (criteria.getCaseSeq() != null)
		{
			sql.append(" AND EXISTS (SELECT 1 FROM CASE_ASSESSMENT CA WHERE CA.ASSESSMENT_ID = A.ASSESSMENT_ID AND CA.CASE_SEQ = ? "
					+ "AND CA.LINKED = 'Y')");
			params.add(criteria.getCaseSeq());
		}
		filter(sql, params, "A.ASSESSMENT_TYPE_CODE = ?", criteria.getAssessmentType());
		filter(sql, params, "A.STATUS = ?", criteria.getAssessmentStatus());
		filter(sql, params, "LOWER(A.ASSESSMENT_NAME) LIKE ?", like(criteria.getAssessmentName()));
		filter(sql, params, "LOWER(A.DESCRIPTION) LIKE ?", like(criteria.getDescription()));
		filter(sql, params, "CAST(A.ASSESSMENT_DATE AS DATE) = ?", date(criteria.getAssessmentDateAsString()));
		orderAndPage(sql, criteria);
		for (Map<String, Object> row : StandInDatabase.query(sql.toString(), params.toArray()))
		{
			result.add(summary(row));
		}
		return result;
	}

	@Override
	public ArrayList<CaseAssessmentSummary> getCaseAssessmentListBySearchCriteria(UserProfile user, AssessmentSearchCriteria criteria)
			throws BusinessException
	{
		ArrayList<CaseAssessmentSummary> result = new ArrayList<CaseAssessmentSummary>();
		if (criteria == null || criteria.getMemberID() == null)
		{
			return result;
		}
		StringBuilder sql = new StringBuilder("SELECT A.*, CA.CASE_ASSESSMENT_SEQ, CA.LINKED FROM MEMBER_ASSESSMENT A "
				+ "LEFT JOIN CASE_ASSESSMENT CA ON CA.ASSESSMENT_ID = A.ASSESSMENT_ID AND CA.CASE_SEQ = ? "
				+ "WHERE A.CONTENT_TYPE = 'IC3' AND A.MEMBER_ID = ?");
		List<Object> params = new ArrayList<Object>();
		params.add(criteria.getCaseSeq());
		params.add(criteria.getMemberID());
		if (Boolean.TRUE.equals(criteria.getIsLinkedToCase()))
		{
			sql.append(" AND CA.LINKED = 'Y'");
		}
		orderAndPage(sql, criteria);
		for (Map<String, Object> row : StandInDatabase.query(sql.toString(), params.toArray()))
		{
			CaseAssessmentSummaryDTO summary = new CaseAssessmentSummaryDTO();
			summary.setMemberId((String) row.get("MEMBER_ID"));
			summary.setAssessmentId(integer(row.get("ASSESSMENT_ID")));
			summary.setCaseAssessmentSeq(integer(row.get("CASE_ASSESSMENT_SEQ")));
			summary.setLinkedToCase("Y".equals(row.get("LINKED")));
			summary.setAssessmentType(lookup(row.get("ASSESSMENT_TYPE_CODE"), row.get("ASSESSMENT_TYPE_DESC")));
			summary.setAssessmentName((String) row.get("ASSESSMENT_NAME"));
			summary.setDescription((String) row.get("DESCRIPTION"));
			summary.setIsAssessmentComplete(Boolean.valueOf("Complete".equals(row.get("STATUS"))));
			summary.setAssessmentDateAndTimeAsString(DomainServiceHelper.convertDateToMMddyyyyhhmmaString((Date) row.get("ASSESSMENT_DATE")));
			result.add(summary);
		}
		return result;
	}

	/**
	 * The member's IC3 assessments as grid rows (ID, Name, Type, Date, Status, Description,
	 * AssessmentContentType, AssessmentType), oldest first.
	 */
	public ArrayList<MapBasedDTO> getAllMemberAssessments(UserProfile user, String memberId) throws BusinessException
	{
		ArrayList<MapBasedDTO> result = new ArrayList<MapBasedDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM MEMBER_ASSESSMENT WHERE CONTENT_TYPE = 'IC3' "
				+ "AND MEMBER_ID = ? ORDER BY ASSESSMENT_DATE", memberId))
		{
			MapBasedDTO dto = new MapBasedDTO();
			dto.setFieldValue("ID", integer(row.get("ASSESSMENT_ID")));
			dto.setFieldValue("Name", (String) row.get("ASSESSMENT_NAME"));
			dto.setFieldValue("Type", (String) row.get("ASSESSMENT_TYPE_DESC"));
			dto.setFieldValue("Date", DomainServiceHelper.convertDateToMMddyyyyhhmmaString((Date) row.get("ASSESSMENT_DATE")));
			dto.setFieldValue("Status", (String) row.get("STATUS"));
			dto.setFieldValue("Description", (String) row.get("DESCRIPTION"));
			dto.setFieldValue("AssessmentContentType", AssessmentContentType.IC3.name());
			dto.setFieldValue("AssessmentType", (String) row.get("ASSESSMENT_TYPE_CODE"));
			result.add(dto);
		}
		return result;
	}

	@Override
	public InterviewSearchResultListDTO getInterviewListBySearchCriteria(UserProfile user, InterviewSearchCriteriaDTO criteria)
			throws BusinessException
	{
		InterviewSearchResultListDTO result = new InterviewSearchResultListDTO();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM MEMBER_INTERVIEW WHERE MEMBER_ID = ? "
				+ "ORDER BY INTERVIEW_DATE DESC", criteria.getMemberID()))
		{
			InterviewSearchResultDTO interview = new InterviewSearchResultDTO();
			interview.setInterviewSeq(integer(row.get("INTERVIEW_SEQ")));
			interview.setMemberId((String) row.get("MEMBER_ID"));
			interview.setInterviewName((String) row.get("INTERVIEW_NAME"));
			interview.setInterviewTypeDescription((String) row.get("INTERVIEW_TYPE_DESC"));
			interview.setIntervewStatusDescription((String) row.get("STATUS_DESC"));
			interview.setInterviewDateAndTimeAsString(DomainServiceHelper.convertDateToMMddyyyyhhmmaString((Date) row.get("INTERVIEW_DATE")));
			interview.setCaseTypeDescription((String) row.get("CASE_TYPE_DESC"));
			result.getSearchResultList().add(interview);
		}
		result.setResultCount(result.getSearchResultList().size());
		return result;
	}

	/**
	 * The number of the member's interviews taken over from an earlier system.
	 */
	public Integer getHistoricalInterviewCountBySearchCriteria(UserProfile user, SimpleInterviewSearchCriteria criteria)
			throws BusinessException
	{
		return integer(StandInDatabase.queryOne("SELECT COUNT(*) AS TOTAL FROM MEMBER_INTERVIEW WHERE MEMBER_ID = ? "
				+ "AND HISTORICAL = 'Y'", criteria.getMemberID()).get("TOTAL"));
	}

	@Override
	public MemberAssessmentSummary getLatestMemberAssessment(UserProfile user, String memberId) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne(ASSESSMENT_SELECT + " WHERE A.CONTENT_TYPE = 'IC3' AND A.MEMBER_ID = ? "
				+ "ORDER BY A.ASSESSMENT_DATE DESC, A.ASSESSMENT_ID DESC", memberId);
		return row == null ? null : summary(row);
	}

	@Override
	public MemberAssessmentContent getMemberAssessment(UserProfile user, String memberId, Integer assessmentId) throws BusinessException
	{
		return StandInDatabase.queryOne("SELECT ASSESSMENT_ID FROM MEMBER_ASSESSMENT WHERE MEMBER_ID = ? AND ASSESSMENT_ID = ?",
				memberId, assessmentId) == null ? null : new MemberAssessmentContent();
	}

	@Override
	public MemberAlertListDTO getMemberAssessmentAlertList(UserProfile user, String memberId) throws BusinessException
	{
		MemberAlertListDTO result = new MemberAlertListDTO();
		MemberAssessmentAlertsDTO current = null;
		for (Map<String, Object> row : StandInDatabase.query("SELECT A.ASSESSMENT_ID, A.ASSESSMENT_NAME, A.DESCRIPTION, "
				+ "A.ASSESSMENT_DATE, MA.ALERT_UID, MA.ALERT_TYPE_CODE, MA.ALERT_TYPE_DESC FROM MEMBER_ASSESSMENT A "
				+ "JOIN MEMBER_ASSESSMENT_ALERT MA ON MA.ASSESSMENT_ID = A.ASSESSMENT_ID WHERE A.MEMBER_ID = ? "
				+ "ORDER BY A.ASSESSMENT_DATE DESC, A.ASSESSMENT_ID, MA.ALERT_UID", memberId))
		{
			Integer assessmentId = integer(row.get("ASSESSMENT_ID"));
			if (current == null || !assessmentId.equals(current.getAlertList().get(0).getAssessmentId()))
			{
				current = new MemberAssessmentAlertsDTO();
				current.setAssessmentName((String) row.get("ASSESSMENT_NAME"));
				current.setDescription((String) row.get("DESCRIPTION"));
				current.setAssessmentDateAndTimeAsString(DomainServiceHelper.convertDateToMMddyyyyhhmmaString((Date) row.get("ASSESSMENT_DATE")));
				result.getAssessmentList().add(current);
			}
			MemberAlert alert = new MemberAlert();
			alert.setMemberId(memberId);
			alert.setAssessmentId(assessmentId);
			alert.setAlertId((String) row.get("ALERT_UID"));
			alert.setAlertType(lookup(row.get("ALERT_TYPE_CODE"), row.get("ALERT_TYPE_DESC")));
			current.getAlertList().add(alert);
		}
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM ASSESSMENT_ALERT_DEF D WHERE EXISTS (SELECT 1 FROM "
				+ "MEMBER_ASSESSMENT_ALERT MA JOIN MEMBER_ASSESSMENT A ON A.ASSESSMENT_ID = MA.ASSESSMENT_ID "
				+ "WHERE MA.ALERT_UID = D.ALERT_UID AND A.MEMBER_ID = ?) ORDER BY D.ALERT_UID", memberId))
		{
			IcccAlertDTO alert = new IcccAlertDTO();
			alert.setUid((String) row.get("ALERT_UID"));
			alert.setDescription((String) row.get("DESCRIPTION"));
			alert.setSeverity(row.get("SEVERITY") == null ? null : AlertSeverityType.valueOf((String) row.get("SEVERITY")));
			result.getAlertList().add(alert);
		}
		return result;
	}

	@Override
	public MemberBarrierSearchResultListDTO getMemberBarrierListBySearchCriteria(UserProfile user, MemberBarrierSearchCriteriaDTO criteria)
			throws BusinessException
	{
		MemberBarrierSearchResultListDTO result = new MemberBarrierSearchResultListDTO();
		String memberId = criteria == null ? null : criteria.getMemberID();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM MEMBER_BARRIER WHERE MEMBER_ID = ? "
				+ "ORDER BY START_DATE DESC, BARRIER_SEQ", memberId))
		{
			MemberBarrierSearchResultDTO barrier = new MemberBarrierSearchResultDTO();
			barrier.setMemberId((String) row.get("MEMBER_ID"));
			barrier.setBarrierDescription((String) row.get("DESCRIPTION"));
			barrier.setStatus((String) row.get("STATUS"));
			barrier.setStartDateAsString(StandInBeans.format((Date) row.get("START_DATE"), "Time"));
			barrier.setEndDateAsString(StandInBeans.format((Date) row.get("END_DATE"), "Time"));
			barrier.setLastActivityDateAsString(StandInBeans.format((Date) row.get("LAST_ACTIVITY_DATE"), "Time"));
			barrier.setSensitivity((String) row.get("SENSITIVITY"));
			barrier.setSensitiveInformation((String) row.get("SENSITIVE_INFORMATION"));
			barrier.setSourceType((String) row.get("SOURCE_TYPE"));
			barrier.setEnteredBy((String) row.get("ENTERED_BY"));
			result.getSearchResultList().add(barrier);
		}
		result.setResultCount(result.getSearchResultList().size());
		return result;
	}

	@Override
	public ArrayList<IcccMemberGoalStatusDTO> getMemberGoalStatusList(UserProfile user, String memberId) throws BusinessException
	{
		ArrayList<IcccMemberGoalStatusDTO> result = new ArrayList<IcccMemberGoalStatusDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM MEMBER_GOAL WHERE MEMBER_ID = ? ORDER BY PRIORITY, GOAL_ID",
				memberId))
		{
			IcccMemberGoalStatusDTO goal = new IcccMemberGoalStatusDTO();
			goal.setMemberId((String) row.get("MEMBER_ID"));
			goal.setGoalId(integer(row.get("GOAL_ID")));
			goal.setGoalDescription((String) row.get("DESCRIPTION"));
			goal.setMemberGoalStartDateAsString(StandInBeans.format((Date) row.get("START_DATE"), "Time"));
			goal.setMemberGoalEndDateAsString(StandInBeans.format((Date) row.get("END_DATE"), "Time"));
			goal.setMemberGoalSource((String) row.get("SOURCE"));
			goal.setMemberGoalType((String) row.get("GOAL_TYPE"));
			goal.setMemberGoalPriority(integer(row.get("PRIORITY")));
			goal.setStatus((String) row.get("STATUS"));
			goal.setCompletedBy((String) row.get("COMPLETED_BY"));
			goal.setSensitiveInformation((String) row.get("SENSITIVE_INFORMATION"));
			result.add(goal);
		}
		return result;
	}

	@Override
	public ArrayList<MemberInterventionActivityDTO> getMemberInterventions(UserProfile user, String memberId) throws BusinessException
	{
		ArrayList<MemberInterventionActivityDTO> result = new ArrayList<MemberInterventionActivityDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT I.*, U.FIRST_NAME, U.LAST_NAME FROM MEMBER_INTERVENTION_ACTIVITY I "
				+ "LEFT JOIN USERS U ON U.USER_ID = I.USER_ID WHERE I.MEMBER_ID = ? ORDER BY I.ACTIVITY_DATE DESC", memberId))
		{
			MemberInterventionActivityDTO activity = new MemberInterventionActivityDTO();
			activity.setIntervention((String) row.get("INTERVENTION"));
			activity.setAchievementLevel(lookup(row.get("ACHIEVEMENT_CODE"), row.get("ACHIEVEMENT_DESC")));
			if (row.get("VARIANCE_REASON_CODE") != null)
			{
				VarianceReasonLookupDTO reason = new VarianceReasonLookupDTO();
				reason.setId((String) row.get("VARIANCE_REASON_CODE"));
				reason.setDescription((String) row.get("VARIANCE_REASON_DESC"));
				activity.setVarianceReason(reason);
			}
			activity.setStatus(lookup(row.get("STATUS_CODE"), row.get("STATUS_DESC")));
			activity.setComment((String) row.get("ACTIVITY_COMMENT"));
			activity.setUser(user(row.get("USER_ID"), row.get("FIRST_NAME"), row.get("LAST_NAME")));
			activity.setActivityDateAsString(DomainServiceHelper.convertDateToMMddyyyyhhmmaString((Date) row.get("ACTIVITY_DATE")));
			result.add(activity);
		}
		return result;
	}

	@Override
	public boolean hasMemberGoals(UserProfile user, String memberId) throws BusinessException
	{
		return StandInDatabase.queryOne("SELECT GOAL_ID FROM MEMBER_GOAL WHERE MEMBER_ID = ? AND SOURCE = 'AP'", memberId) != null;
	}

	@Override
	public boolean memberHasCarePlan(UserProfile user, String memberId, Boolean useCutoffDate) throws BusinessException
	{
		Boolean cutoff = Boolean.valueOf(Boolean.TRUE.equals(useCutoffDate));
		return Boolean.TRUE.equals(StandInDatabase.queryOne("SELECT (EXISTS (SELECT 1 FROM MEMBER_ASSESSMENT WHERE CONTENT_TYPE = 'IC3' "
				+ "AND MEMBER_ID = ? AND CARE_PLAN = 'Y' AND (? = FALSE OR ASSESSMENT_DATE >= DATEADD(YEAR, -1, CURRENT_DATE))) "
				+ "OR EXISTS (SELECT 1 FROM MEMBER_GOAL WHERE SOURCE = 'IC3' AND MEMBER_ID = ? "
				+ "AND (? = FALSE OR START_DATE >= DATEADD(YEAR, -1, CURRENT_DATE)))) AS HAS_PLAN", memberId, cutoff, memberId, cutoff)
				.get("HAS_PLAN"));
	}

	@Override
	public void saveAssessmentConfig(UserProfile user, IcccAssessmentConfig config) throws BusinessException
	{
		StandInDatabase.update("MERGE INTO ASSESSMENT_CONFIG (ASSESSMENT_NAME, ASSESSMENT_VERSION) KEY (ASSESSMENT_NAME) VALUES (?, ?)",
				config.getAssessmentName(), config.getAssessmentVersion());
	}

	@Override
	public void saveContent(UserProfile user, IcccModule module) throws BusinessException
	{
		StandInDatabase.update("MERGE INTO ASSESSMENT_MODULE (MODULE_UID, DESCRIPTION) KEY (MODULE_UID) VALUES (?, ?)", module.getUid(),
				module.getDescription());
	}

	@Override
	public void saveContentAlerts(UserProfile user, IcccContentAlerts alerts) throws BusinessException
	{
		for (IcccAlert alert : alerts.getAlertList())
		{
			StandInDatabase.update("MERGE INTO ASSESSMENT_ALERT_DEF (ALERT_UID, DESCRIPTION, SEVERITY) KEY (ALERT_UID) VALUES (?, ?, ?)",
					alert.getUid(), alert.getDescription(), alert.getSeverity() == null ? null : alert.getSeverity().name());
		}
	}

	@Override
	public void saveMedicationList(UserProfile user, ArrayList<IcccMedicationListDTO> medicationLists) throws BusinessException
	{
		for (IcccMedicationListDTO list : medicationLists)
		{
			StandInDatabase.update("DELETE FROM ASSESSMENT_MEDICATION_LIST WHERE LIST_NAME = ?", list.getName());
			for (String ndc : list.getNdcList())
			{
				StandInDatabase.update("MERGE INTO ASSESSMENT_MEDICATION_LIST (LIST_NAME, NDC) KEY (LIST_NAME, NDC) VALUES (?, ?)",
						list.getName(), ndc);
			}
		}
	}

	private static MemberAssessmentSummaryDTO summary(Map<String, Object> row)
	{
		MemberAssessmentSummaryDTO summary = new MemberAssessmentSummaryDTO();
		summary.setMemberId((String) row.get("MEMBER_ID"));
		summary.setAssessmentId(integer(row.get("ASSESSMENT_ID")));
		summary.setAssessmentContentType(AssessmentContentType.valueOf((String) row.get("CONTENT_TYPE")));
		summary.setAssessmentType(lookup(row.get("ASSESSMENT_TYPE_CODE"), row.get("ASSESSMENT_TYPE_DESC")));
		summary.setAssessmentName((String) row.get("ASSESSMENT_NAME"));
		summary.setDescription((String) row.get("DESCRIPTION"));
		summary.setAssessmentStatus((String) row.get("STATUS"));
		summary.setIsAssessmentComplete(Boolean.valueOf("Complete".equals(row.get("STATUS"))));
		summary.setAssessmentDateAndTimeAsString(DomainServiceHelper.convertDateToMMddyyyyhhmmaString((Date) row.get("ASSESSMENT_DATE")));
		summary.setStartDateAsString(DomainServiceHelper.convertDateToMMddyyyyhhmmaString((Date) row.get("START_DATE")));
		summary.setCompletionDateAsString(DomainServiceHelper.convertDateToMMddyyyyhhmmaString((Date) row.get("COMPLETION_DATE")));
		summary.setCreatedByUser(user(row.get("CREATED_BY"), row.get("CREATED_FIRST"), row.get("CREATED_LAST")));
		summary.setCompletedByUser(user(row.get("COMPLETED_BY"), row.get("COMPLETED_FIRST"), row.get("COMPLETED_LAST")));
		return summary;
	}

	/** Appends the criteria's sort order (newest first when it has none) and its page. */
	private static void orderAndPage(StringBuilder sql, AssessmentSearchCriteria criteria)
	{
		StringBuilder order = new StringBuilder();
		for (OrderBySpecifier<AssessmentSearchField> orderBy : criteria.getOrderByList())
		{
			String column = SORT_COLUMNS.get(orderBy.getField());
			if (column != null)
			{
				order.append(order.length() == 0 ? " ORDER BY " : ", ").append(column)
						.append(orderBy.getDirection() == OrderByDirectionType.DESCENDING ? " DESC" : "");
			}
		}
		sql.append(order.length() == 0 ? " ORDER BY A.ASSESSMENT_DATE DESC" : order.toString()).append(", A.ASSESSMENT_ID");
		if (criteria.getMaxResults() > 0)
		{
			sql.append(" LIMIT ").append(criteria.getMaxResults()).append(" OFFSET ").append(Math.max(0, criteria.getStartRowNum()));
		}
	}

	private static void filter(StringBuilder sql, List<Object> params, String condition, Object value)
	{
		if (value != null)
		{
			sql.append(" AND ").append(condition);
			params.add(value);
		}
	}

	private static String like(String text)
	{
		return text == null || text.trim().isEmpty() ? null : "%" + text.trim().toLowerCase() + "%";
	}

	private static java.sql.Date date(String mmddyyyy)
	{
		Date date = DomainServiceHelper.getDateFromMMddyyyyDateString(mmddyyyy);
		return date == null ? null : new java.sql.Date(date.getTime());
	}

	private static LookupBaseDTO<String> lookup(Object id, Object description)
	{
		if (id == null)
		{
			return null;
		}
		LookupBaseDTO<String> lookup = new LookupBaseDTO<String>();
		lookup.setId((String) id);
		lookup.setDescription((String) description);
		return lookup;
	}

	private static CcmsUserLookupDTO user(Object id, Object firstName, Object lastName)
	{
		if (id == null)
		{
			return null;
		}
		CcmsUserLookupDTO user = new CcmsUserLookupDTO();
		user.setId(integer(id));
		user.setFirstName((String) firstName);
		user.setLastName((String) lastName);
		user.setDescription(firstName + " " + lastName);
		return user;
	}

	private static Integer integer(Object value)
	{
		return value == null ? null : Integer.valueOf(((Number) value).intValue());
	}
}
