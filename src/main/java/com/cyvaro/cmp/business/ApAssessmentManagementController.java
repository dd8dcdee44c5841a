/*
 * Reads a member's assessments of content type AP from MEMBER_ASSESSMENT and joins USERS twice to
 * get the first and last names of the user who created each one and the user who completed it.
 * Both public methods start from AP_SELECT, whose only placeholder is the member id. The search
 * method appends optional filters and sorts newest first, while the grid method only adds an
 * oldest-first order. Each result row is a map keyed by column name, read by casting to String,
 * Number or Date.
 */
package com.cyvaro.cmp.business;

import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.domain.utils.DomainServiceHelper;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummary;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CcmsUserLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Reads a member's AP assessments from MEMBER_ASSESSMENT (CONTENT_TYPE 'AP'), with the names of the
 * users who started and completed them.
 */
public class ApAssessmentManagementController implements ApAssessmentManagement {

	/**
	 * LEFT JOIN keeps an assessment whose CREATED_BY or COMPLETED_BY is null or matches no user,
	 * and its alias columns then come back null. The member id placeholder comes first, so every
	 * caller must put the member id first in its parameters.
	 */
	private static final String AP_SELECT = "SELECT A.*, C.FIRST_NAME AS CREATED_FIRST, C.LAST_NAME AS CREATED_LAST, "
			+ "D.FIRST_NAME AS COMPLETED_FIRST, D.LAST_NAME AS COMPLETED_LAST FROM MEMBER_ASSESSMENT A "
			+ "LEFT JOIN USERS C ON C.USER_ID = A.CREATED_BY LEFT JOIN USERS D ON D.USER_ID = A.COMPLETED_BY "
			+ "WHERE A.CONTENT_TYPE = 'AP' AND A.MEMBER_ID = ?";

	/**
	 * Registers this controller with the business layer's container.
	 */
	public void register() {
		DomainContainer.register(Collections.singletonList(this));
	}

	@Override
	public ArrayList<MemberAssessmentSummary> getAssessmentListBySearchCriteria(UserProfile user, AssessmentSearchCriteria criteria)
			throws BusinessException {
		ArrayList<MemberAssessmentSummary> result = new ArrayList<MemberAssessmentSummary>();
		// With no criteria or no member id, the database is not queried and an empty list is
		// returned, not an error.
		if (criteria == null || criteria.getMemberID() == null) {
			return result;
		}
		StringBuilder sql = new StringBuilder(AP_SELECT);
		List<Object> params = new ArrayList<Object>();
		// Parameters are added in the same order as the placeholders appended below, which is what
		// binds each value to its clause.
		params.add(criteria.getMemberID());
		if (criteria.getAssessmentType() != null) {
			sql.append(" AND A.ASSESSMENT_TYPE_CODE = ?");
			params.add(criteria.getAssessmentType());
		}
		if (criteria.getAssessmentStatus() != null) {
			sql.append(" AND A.STATUS = ?");
			params.add(criteria.getAssessmentStatus());
		}
		if (criteria.getAssessmentName() != null) {
			sql.append(" AND LOWER(A.ASSESSMENT_NAME) LIKE ?");
			// The name filter is a case-insensitive substring match: " Diet " becomes "%diet%",
			// which matches "Weekly Diet Review".
			params.add("%" + criteria.getAssessmentName().trim().toLowerCase() + "%");
		}
		// ASSESSMENT_ID breaks ties between rows with the same date, so their order stays the same
		// from call to call.
		sql.append(" ORDER BY A.ASSESSMENT_DATE DESC, A.ASSESSMENT_ID");
		for (Map<String, Object> row : StandInDatabase.query(sql.toString(), params.toArray())) {
			MemberAssessmentSummaryDTO summary = new MemberAssessmentSummaryDTO();
			summary.setMemberId((String) row.get("MEMBER_ID"));
			// Read through Number so any numeric column type yields the int id.
			summary.setAssessmentId(((Number) row.get("ASSESSMENT_ID")).intValue());
			summary.setAssessmentContentType(AssessmentContentType.AP);
			LookupBaseDTO<String> type = new LookupBaseDTO<String>();
			type.setId((String) row.get("ASSESSMENT_TYPE_CODE"));
			type.setDescription((String) row.get("ASSESSMENT_TYPE_DESC"));
			summary.setAssessmentType(type);
			summary.setAssessmentName((String) row.get("ASSESSMENT_NAME"));
			summary.setDescription((String) row.get("DESCRIPTION"));
			summary.setAssessmentStatus((String) row.get("STATUS"));
			// Completion is decided by whether COMPLETION_DATE is set, not by the STATUS text.
			summary.setIsAssessmentComplete(Boolean.valueOf(row.get("COMPLETION_DATE") != null));
			summary.setAssessmentDateAndTimeAsString(DomainServiceHelper.convertDateToMMddyyyyhhmmaString((Date) row.get("ASSESSMENT_DATE")));
			summary.setStartDateAsString(DomainServiceHelper.convertDateToMMddyyyyhhmmaString((Date) row.get("START_DATE")));
			summary.setCompletionDateAsString(DomainServiceHelper.convertDateToMMddyyyyhhmmaString((Date) row.get("COMPLETION_DATE")));
			// The grid reads both users of an AP row, so a pending one gets an empty completer.
			summary.setCreatedByUser(user(row.get("CREATED_BY"), row.get("CREATED_FIRST"), row.get("CREATED_LAST")));
			summary.setCompletedByUser(user(row.get("COMPLETED_BY"), row.get("COMPLETED_FIRST"), row.get("COMPLETED_LAST")));
			result.add(summary);
		}
		return result;
	}

	@Override
	public ArrayList<MapBasedDTO> getMemberApAssessmentListByMemberId(UserProfile user, String memberId) throws BusinessException {
		ArrayList<MapBasedDTO> result = new ArrayList<MapBasedDTO>();
		// Unlike the search, this takes no filters and lists oldest first.
		for (Map<String, Object> row : StandInDatabase.query(AP_SELECT + " ORDER BY A.ASSESSMENT_DATE", memberId)) {
			MapBasedDTO dto = new MapBasedDTO();
			dto.setFieldValue("ID", Integer.valueOf(((Number) row.get("ASSESSMENT_ID")).intValue()));
			dto.setFieldValue("Name", (String) row.get("ASSESSMENT_NAME"));
			dto.setFieldValue("Type", (String) row.get("ASSESSMENT_TYPE_DESC"));
			dto.setFieldValue("Date", DomainServiceHelper.convertDateToMMddyyyyhhmmaString((Date) row.get("ASSESSMENT_DATE")));
			dto.setFieldValue("Status", (String) row.get("STATUS"));
			dto.setFieldValue("Description", (String) row.get("DESCRIPTION"));
			// The content type is the constant AP, since AP_SELECT only returns rows with
			// CONTENT_TYPE 'AP'.
			dto.setFieldValue("AssessmentContentType", AssessmentContentType.AP.name());
			dto.setFieldValue("AssessmentType", (String) row.get("ASSESSMENT_TYPE_CODE"));
			result.add(dto);
		}
		return result;
	}

	/**
	 * A null id gives an empty lookup with no id or names. Otherwise the description joins the
	 * names with a space, e.g. 7, "Ann", "Lee" gives "Ann Lee"; a null name is written as the text
	 * null.
	 */
	private static CcmsUserLookupDTO user(Object id, Object firstName, Object lastName) {
		CcmsUserLookupDTO user = new CcmsUserLookupDTO();
		if (id != null) {
			user.setId(((Number) id).intValue());
			user.setFirstName((String) firstName);
			user.setLastName((String) lastName);
			user.setDescription(firstName + " " + lastName);
		}
		return user;
	}
}
