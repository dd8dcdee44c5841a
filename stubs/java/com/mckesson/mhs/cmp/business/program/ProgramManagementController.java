/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.program.ProgramManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business.program;

import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.exceptions.InvalidArgumentException;
import com.mckesson.mhs.cmp.domain.exceptions.NullOrEmptyArgumentException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.dto.shared.definition.DateFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.LookupDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.NumberFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.QueryField;
import com.mckesson.mhs.cmp.dto.shared.definition.SelectFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.SubSelectFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.TextFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDetailDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSearchProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSummaryProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramProfileDTO;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Programs and enrolments on the stand-in database (tables PROGRAM, PROGRAM_STATUS..., PROGRAM_MEMBER,
 * PROGRAM_MEMBER_STATUS and PROGRAM_MEMBER_UDF... of 60-program.sql; member names from MEMBER).
 */
public class ProgramManagementController implements ProgramManagement
{
	private static final String PROGRAM_SELECT = "SELECT P.*, "
			+ "(SELECT COUNT(*) FROM PROGRAM_MEMBER PM JOIN PROGRAM_STATUS S ON S.PROGRAM_STATUS_ID = PM.PROGRAM_STATUS_ID "
			+ "WHERE PM.PROGRAM_CODE = P.PROGRAM_CODE AND S.WAITLIST = 'N' AND (PM.END_DATE IS NULL OR PM.END_DATE >= CURRENT_DATE)) AS ACTIVE_TOTAL, "
			+ "(SELECT COUNT(*) FROM PROGRAM_MEMBER PM JOIN PROGRAM_STATUS S ON S.PROGRAM_STATUS_ID = PM.PROGRAM_STATUS_ID "
			+ "WHERE PM.PROGRAM_CODE = P.PROGRAM_CODE AND S.WAITLIST = 'Y' AND (PM.END_DATE IS NULL OR PM.END_DATE >= CURRENT_DATE)) AS WAITLIST_TOTAL "
			+ "FROM PROGRAM P";

	private static final String ENROLMENT_SELECT = "SELECT PM.*, M.FIRST_NAME, M.LAST_NAME, M.BIRTH_DATE, "
			+ "CASE WHEN PM.DECLINE_STATUS_ID IS NULL THEN 'N' ELSE 'Y' END AS IS_DECLINE "
			+ "FROM PROGRAM_MEMBER PM LEFT JOIN MEMBER M ON M.MEMBER_ID = PM.MEMBER_ID";

	/** The program query fields findPrograms accepts, by column. */
	private static final Map<String, String> PROGRAM_COLUMNS = new HashMap<String, String>();

	static
	{
		PROGRAM_COLUMNS.put("PROGRAM_CODE", "P.PROGRAM_CODE");
		PROGRAM_COLUMNS.put("PROGRAM_NAME", "P.DESCRIPTION");
		PROGRAM_COLUMNS.put("ACTIVE_CODE", "P.ACTIVE_CODE");
	}

	/**
	 * Registers this controller with the business layer's container.
	 */
	public void register()
	{
		DomainContainer.register(Collections.singletonList(this));
	}

	@Override
	public ArrayList<ProgramDTO> findPrograms(UserProfile user, ArrayList<QueryField> fields) throws BusinessException
	{
		StringBuilder sql = new StringBuilder(PROGRAM_SELECT).append(" WHERE 1 = 1");
		List<Object> params = new ArrayList<Object>();
		for (QueryField field : fields == null ? new ArrayList<QueryField>() : fields)
		{
			String column = PROGRAM_COLUMNS.get(field.getName());
			if (column == null)
			{
				throw new BusinessException("Programs cannot be searched by " + field.getName(),
						new InvalidArgumentException("Programs cannot be searched by " + field.getName()));
			}
			sql.append(" AND ").append(column).append(" = ?");
			params.add(field.getValue() == null ? null : field.getValue().toString());
		}
		return programs(sql.append(" ORDER BY P.DESCRIPTION").toString(), params.toArray());
	}

	@Override
	public ArrayList<ProgramDTO> getProgramList(UserProfile user) throws BusinessException
	{
		return programs(PROGRAM_SELECT + " ORDER BY P.DESCRIPTION");
	}

	@Override
	public ProgramDTO getProgram(UserProfile user, String programCode) throws BusinessException
	{
		ArrayList<ProgramDTO> found = programs(PROGRAM_SELECT + " WHERE P.PROGRAM_CODE = ?", programCode);
		if (found.isEmpty())
		{
			throw new BusinessException("There is no program " + programCode + ".");
		}
		return found.get(0);
	}

	@Override
	public ProgramDTO updateProgram(UserProfile user, ProgramDTO program) throws BusinessException
	{
		String code = program.getFieldValueAsString("PROGRAM_CODE");
		int changed = StandInDatabase.update("UPDATE PROGRAM SET DESCRIPTION = COALESCE(?, DESCRIPTION), PROGRAM_DESCRIPTION = ?, "
				+ "START_DATE = ?, END_DATE = ?, PROGRAM_CAPACITY = ?, ACTIVE_CODE = COALESCE(?, ACTIVE_CODE) WHERE PROGRAM_CODE = ?",
				program.getFieldValueAsString("PROGRAM_NAME"), program.getFieldValueAsString("PROGRAM_DESCRIPTION"),
				day(program.getFieldValueAsDate("START_DATE")), day(program.getFieldValueAsDate("END_DATE")),
				program.getFieldValueAsInteger("PROGRAM_CAPACITY"), program.getFieldValueAsString("ACTIVE_CODE"), code);
		if (changed == 0)
		{
			throw new BusinessException("There is no program " + code + ".");
		}
		return getProgram(user, code);
	}

	@Override
	public ProgramProfileDTO getProgramProfile(UserProfile user) throws BusinessException
	{
		ProgramProfileDTO profile = new ProgramProfileDTO();
		profile.getFields().add(text("PROGRAM_CODE", "Program Code").setPrimaryKey(true).setHidden(true).setCanEdit(false));
		FieldDTO<?> name = text("PROGRAM_NAME", "Program");
		name.setRequired(true);
		profile.getFields().add(name);
		profile.getFields().add(text("PROGRAM_DESCRIPTION", "Description"));
		profile.getFields().add(date("START_DATE", "Start Date"));
		profile.getFields().add(date("END_DATE", "End Date"));
		profile.getFields().add(number("PROGRAM_CAPACITY", "Capacity"));
		profile.getFields().add(select("ACTIVE_CODE", "Active", yesNo()));
		profile.getFields().add(derived(text("PROGRAM_CAPACITY_TEXT", "Capacity")));
		profile.getFields().add(derived(number("ACTIVE_TOTAL", "Active")));
		profile.getFields().add(derived(number("WAITLIST_TOTAL", "Waitlist")));
		profile.getFields().add(derived(text("PROGRAM_START_DATE", "Start Date")));
		profile.getFields().add(derived(text("PROGRAM_END_DATE", "End Date")));
		return profile;
	}

	@Override
	public ProgramMemberProfileDTO getProgramMemberProfile(UserProfile user) throws BusinessException
	{
		ProgramMemberProfileDTO profile = enrolmentProfile();
		profile.getUserDefinedFields().addAll(udfFields());
		return profile;
	}

	@Override
	public ProgramMemberProfileDTO getProgramMemberProfileForEdit(UserProfile user, String programCode) throws BusinessException
	{
		return getProgramMemberProfile(user);
	}

	@Override
	public ProgramMemberProfileDTO getProgramMemberDetailProfile(UserProfile user, Map<FieldDTO<?>, FieldValue> udfs)
			throws BusinessException
	{
		ProgramMemberProfileDTO profile = enrolmentProfile();
		profile.getUserDefinedFields().addAll(udfs.keySet());
		return profile;
	}

	@Override
	public ProgramMemberProfileDTO getProgramMemberCasesProfile(UserProfile user) throws BusinessException
	{
		ProgramMemberProfileDTO profile = new ProgramMemberProfileDTO();
		profile.getFields().add(text("PROGRAM_MEMBER_CASES", "Cases"));
		return profile;
	}

	@Override
	public ProgramMemberSummaryProfileDTO getProgramMemberSummaryProfile(UserProfile user) throws BusinessException
	{
		ProgramMemberSummaryProfileDTO profile = new ProgramMemberSummaryProfileDTO();
		List<FieldDTO<?>> fields = profile.getFields();
		fields.add(text("MEMBER_ID", "Member ID").setPrimaryKey(true).setHidden(true));
		fields.add(text("MEMBER_NAME", "Member Name"));
		fields.add(date("BIRTH_DATE", "Birth Date"));
		fields.add(select("PROGRAM_CODE", "Program", programItems()).setPrimaryKey(true));
		fields.add(date("MEMBER_PROGRAM_START_DATE", "Start Date").setPrimaryKey(true));
		fields.add(date("MEMBER_PROGRAM_END_DATE", "End Date"));
		fields.add(select("PROGRAM_STATUS_ID", "Status", lookups("SELECT PROGRAM_STATUS_ID AS ID, DESCRIPTION, ACTIVE_CODE FROM PROGRAM_STATUS ORDER BY DISPLAY_SEQ")));
		fields.add(select("STATUS_REASON_ID", "Status Reason", lookups("SELECT STATUS_REASON_ID AS ID, DESCRIPTION, ACTIVE_CODE FROM PROGRAM_STATUS_REASON ORDER BY DESCRIPTION")));
		fields.add(date("DATE_DECLINED", "Date Declined"));
		fields.add(select("DECLINE_STATUS_DECLINE_REASON", "Decline Reason", lookups("SELECT DECLINE_REASON_ID AS ID, DESCRIPTION, ACTIVE_CODE FROM PROGRAM_DECLINE_REASON ORDER BY DESCRIPTION")));
		fields.add(select("IS_PRIMARY", "Primary", yesNo()));
		profile.getUserDefinedFields().addAll(udfFields());
		return profile;
	}

	@Override
	public ProgramMemberSearchProfileDTO getMemberSearchProfile(UserProfile user) throws BusinessException
	{
		ProgramMemberSearchProfileDTO profile = new ProgramMemberSearchProfileDTO();
		profile.getFields().add(subSelect("STATUS_ID_SEARCH", "Status", "PROGRAM_CODE", statusesByProgram(null)));
		profile.getFields().add(date("START_DATE_SEARCH", "Started On or After"));
		profile.getFields().add(date("END_DATE_SEARCH", "Ended On or Before"));
		profile.getFields().add(date("BIRTH_DATE_SEARCH", "Birth Date"));
		return profile;
	}

	@Override
	public ProgramMemberStatusProfileDTO getProgramMemberStatusProfile(UserProfile user) throws BusinessException
	{
		return statusProfile(null, true);
	}

	@Override
	public ProgramMemberStatusProfileDTO getStatusProfileForProgram(UserProfile user, String programCode) throws BusinessException
	{
		return statusProfile(programCode, false);
	}

	@Override
	public ProgramMemberStatusProfileDTO getProgramMemberDetailStatusProfile(UserProfile user) throws BusinessException
	{
		ProgramMemberStatusProfileDTO profile = new ProgramMemberStatusProfileDTO();
		profile.getFields().add(date("PROGRAM_STATUS_DATE", "Status Date"));
		profile.getFields().add(select("PROGRAM_STATUS_ID", "Status", lookups("SELECT PROGRAM_STATUS_ID AS ID, DESCRIPTION, ACTIVE_CODE FROM PROGRAM_STATUS ORDER BY DISPLAY_SEQ")));
		profile.getFields().add(select("IS_DECLINE_STATUS", "Declined", yesNo()));
		profile.getFields().add(select("STATUS_REASON_ID", "Status Reason", lookups("SELECT STATUS_REASON_ID AS ID, DESCRIPTION, ACTIVE_CODE FROM PROGRAM_STATUS_REASON ORDER BY DESCRIPTION")));
		return profile;
	}

	@Override
	public List<ProgramMemberStatusLookupDTO> getProgramStatusList(String programCode, Boolean activeOnly) throws BusinessException
	{
		String active = Boolean.TRUE.equals(activeOnly) ? " AND ACTIVE_CODE = 'Y'" : "";
		HashMap<String, ArrayList<LookupDTO>> reasons = grouped("SELECT PROGRAM_STATUS_ID AS GRP, STATUS_REASON_ID AS ID, DESCRIPTION, ACTIVE_CODE "
				+ "FROM PROGRAM_STATUS_REASON WHERE 1 = 1" + active + " ORDER BY DESCRIPTION");
		List<ProgramMemberStatusLookupDTO> result = new ArrayList<ProgramMemberStatusLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM PROGRAM_STATUS WHERE PROGRAM_CODE = ?" + active
				+ " ORDER BY DISPLAY_SEQ", programCode))
		{
			ProgramMemberStatusLookupDTO status = new ProgramMemberStatusLookupDTO();
			status.setId(String.valueOf(row.get("PROGRAM_STATUS_ID")));
			status.setDescription((String) row.get("DESCRIPTION"));
			status.setActiveCode((String) row.get("ACTIVE_CODE"));
			status.setWaitlistStatus("Y".equals(row.get("WAITLIST")));
			ArrayList<LookupDTO> statusReasons = reasons.get(status.getId());
			status.setStatusReasonList(statusReasons == null ? new ArrayList<LookupDTO>() : statusReasons);
			result.add(status);
		}
		return result;
	}

	@Override
	public ArrayList<MapBasedDTO> getProgramMembersList(UserProfile user, MapBasedDTO searchParameters) throws BusinessException
	{
		ArrayList<MapBasedDTO> result = new ArrayList<MapBasedDTO>();
		String programCode = searchParameters == null ? null : searchParameters.getFieldValueAsString("PROGRAM_CODE");
		if (programCode == null || programCode.isEmpty())
		{
			return result;
		}
		StringBuilder sql = new StringBuilder(ENROLMENT_SELECT).append(" WHERE PM.PROGRAM_CODE = ?");
		List<Object> params = new ArrayList<Object>();
		params.add(programCode);
		criterion(sql, params, " AND PM.PROGRAM_STATUS_ID = ?", searchParameters.getFieldValueAsInteger("STATUS_ID_SEARCH"));
		criterion(sql, params, " AND PM.START_DATE >= ?", day(searchParameters.getFieldValueAsDate("START_DATE_SEARCH")));
		criterion(sql, params, " AND PM.END_DATE <= ?", day(searchParameters.getFieldValueAsDate("END_DATE_SEARCH")));
		criterion(sql, params, " AND M.BIRTH_DATE = ?", day(searchParameters.getFieldValueAsDate("BIRTH_DATE_SEARCH")));
		sql.append(" ORDER BY M.LAST_NAME, M.FIRST_NAME, PM.START_DATE DESC");
		for (Map<String, Object> row : StandInDatabase.query(sql.toString(), params.toArray()))
		{
			result.add(enrolment(row, new MapBasedDTO()));
		}
		return result;
	}

	@Override
	public ArrayList<MapBasedDTO> getMemberProgramSummaries(UserProfile user, MapBasedDTO searchCriteria) throws BusinessException
	{
		ArrayList<MapBasedDTO> result = new ArrayList<MapBasedDTO>();
		String memberId = searchCriteria.getFieldValueAsString("MEMBER_ID");
		if (memberId == null || memberId.isEmpty())
		{
			return result;
		}
		StringBuilder sql = new StringBuilder(ENROLMENT_SELECT).append(" WHERE PM.MEMBER_ID = ?");
		List<Object> params = new ArrayList<Object>();
		params.add(memberId);
		criterion(sql, params, " AND PM.PROGRAM_CODE = ?", searchCriteria.getFieldValueAsString("PROGRAM_CODE"));
		for (Map<String, Object> row : StandInDatabase.query(sql.append(" ORDER BY PM.START_DATE DESC").toString(), params.toArray()))
		{
			result.add(enrolment(row, new MapBasedDTO()));
		}
		return result;
	}

	@Override
	public ProgramMemberDTO getMemberProgram(UserProfile user, String programCode, String memberId) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne(ENROLMENT_SELECT + " WHERE PM.PROGRAM_CODE = ? AND PM.MEMBER_ID = ? "
				+ "ORDER BY PM.START_DATE DESC", programCode, memberId);
		return row == null ? null : withStatuses(row, new ProgramMemberDTO());
	}

	@Override
	public ProgramMemberDetailDTO getMemberProgramDetail(UserProfile user, String programCode, String memberId, Date startDate)
			throws BusinessException
	{
		ProgramMemberDetailDTO detail = new ProgramMemberDetailDTO();
		Map<String, Object> row = StandInDatabase.queryOne(ENROLMENT_SELECT + " WHERE PM.PROGRAM_CODE = ? AND PM.MEMBER_ID = ? "
				+ "AND PM.START_DATE = ?", programCode, memberId, day(startDate));
		Map<FieldDTO<?>, FieldValue> udfs = new HashMap<FieldDTO<?>, FieldValue>();
		for (FieldDTO<?> field : udfFields())
		{
			udfs.put(field, new FieldValue());
		}
		detail.setUdfs(udfs);
		if (row == null)
		{
			return detail;
		}
		withStatuses(row, detail);
		for (Map.Entry<FieldDTO<?>, FieldValue> udf : udfs.entrySet())
		{
			udf.getValue().setValue(detail.getFieldValue(udf.getKey().getName()));
		}
		detail.setCurrentProgramStatusId(integer(row.get("PROGRAM_STATUS_ID")));
		detail.setCurrentProgramStatusReasonId(integer(row.get("STATUS_REASON_ID")));
		detail.setLatestDeclineStatusId(integer(row.get("DECLINE_STATUS_ID")));
		detail.setLatestDeclineReasonId(integer(row.get("DECLINE_REASON_ID")));
		detail.setLastestDeclineDateAsString(format(row.get("DATE_DECLINED")));
		return detail;
	}

	@Override
	public ProgramMemberDTO updateProgramMembership(UserProfile user, String memberId, MapBasedDTO data) throws BusinessException
	{
		String programCode = data.getFieldValueAsString("PROGRAM_CODE");
		Date start = day(data.getFieldValueAsDate("MEMBER_PROGRAM_START_DATE"));
		if (memberId == null || memberId.isEmpty() || programCode == null || programCode.isEmpty() || start == null)
		{
			String message = "A member, a program and a start date are required.";
			throw new BusinessException(message, new NullOrEmptyArgumentException(message));
		}
		if (StandInDatabase.queryOne("SELECT PROGRAM_CODE FROM PROGRAM WHERE PROGRAM_CODE = ?", programCode) == null)
		{
			String message = "There is no program " + programCode + ".";
			throw new BusinessException(message, new InvalidArgumentException(message));
		}
		Integer statusId = data.getFieldValueAsInteger("PROGRAM_STATUS_ID");
		Integer reasonId = data.getFieldValueAsInteger("STATUS_REASON_ID");
		Integer declineStatusId = data.getFieldValueAsInteger("DECLINE_STATUS_ID");
		String primary = yesOrNo(data.getFieldValue("IS_PRIMARY"));
		Object[] values = {day(data.getFieldValueAsDate("MEMBER_PROGRAM_END_DATE")), primary, statusId, reasonId, declineStatusId,
				data.getFieldValueAsInteger("DECLINE_STATUS_DECLINE_REASON"), day(data.getFieldValueAsDate("DATE_DECLINED"))};
		Map<String, Object> existing = StandInDatabase.queryOne("SELECT * FROM PROGRAM_MEMBER WHERE PROGRAM_CODE = ? AND MEMBER_ID = ? "
				+ "AND START_DATE = ?", programCode, memberId, start);
		long id;
		if (existing == null)
		{
			id = StandInDatabase.insert("INSERT INTO PROGRAM_MEMBER (END_DATE, IS_PRIMARY, PROGRAM_STATUS_ID, STATUS_REASON_ID, "
					+ "DECLINE_STATUS_ID, DECLINE_REASON_ID, DATE_DECLINED, PROGRAM_CODE, MEMBER_ID, START_DATE, CREATED_BY) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values[0], values[1], values[2], values[3], values[4], values[5],
					values[6], programCode, memberId, start, user.getUserId());
		}
		else
		{
			id = ((Number) existing.get("PROGRAM_MEMBER_ID")).longValue();
			StandInDatabase.update("UPDATE PROGRAM_MEMBER SET END_DATE = ?, IS_PRIMARY = ?, PROGRAM_STATUS_ID = ?, STATUS_REASON_ID = ?, "
					+ "DECLINE_STATUS_ID = ?, DECLINE_REASON_ID = ?, DATE_DECLINED = ? WHERE PROGRAM_MEMBER_ID = ?", values[0], values[1],
					values[2], values[3], values[4], values[5], values[6], id);
		}
		boolean statusChanged = existing == null || !same(statusId, existing.get("PROGRAM_STATUS_ID"))
				|| !same(reasonId, existing.get("STATUS_REASON_ID")) || !same(declineStatusId, existing.get("DECLINE_STATUS_ID"));
		if (statusId != null && statusChanged)
		{
			Date statusDate = day(data.getFieldValueAsDate("PROGRAM_STATUS_DATE"));
			StandInDatabase.insert("INSERT INTO PROGRAM_MEMBER_STATUS (PROGRAM_MEMBER_ID, PROGRAM_STATUS_ID, STATUS_REASON_ID, "
					+ "DECLINE_STATUS_ID, STATUS_DATE, CREATED_BY) VALUES (?, ?, ?, ?, COALESCE(?, CURRENT_DATE), ?)", id, statusId,
					reasonId, declineStatusId, statusDate, user.getUserId());
		}
		if ("Y".equals(primary))
		{
			StandInDatabase.update("UPDATE PROGRAM_MEMBER SET IS_PRIMARY = 'N' WHERE MEMBER_ID = ? AND PROGRAM_MEMBER_ID <> ?", memberId, id);
		}
		for (FieldDTO<?> udf : udfFields())
		{
			Serializable answer = data.getFieldValue(udf.getName());
			StandInDatabase.update("DELETE FROM PROGRAM_MEMBER_UDF_ANSWER WHERE PROGRAM_MEMBER_ID = ? AND FIELD_NAME = ?", id, udf.getName());
			if (answer != null)
			{
				StandInDatabase.update("INSERT INTO PROGRAM_MEMBER_UDF_ANSWER (PROGRAM_MEMBER_ID, FIELD_NAME, ANSWER) VALUES (?, ?, ?)", id,
						udf.getName(), data.getFieldValueAsString(udf.getName()));
			}
		}
		return withStatuses(StandInDatabase.queryOne(ENROLMENT_SELECT + " WHERE PM.PROGRAM_MEMBER_ID = ?", id), new ProgramMemberDTO());
	}

	private ArrayList<ProgramDTO> programs(String sql, Object... params) throws BusinessException
	{
		ArrayList<ProgramDTO> result = new ArrayList<ProgramDTO>();
		for (Map<String, Object> row : StandInDatabase.query(sql, params))
		{
			ProgramDTO program = new ProgramDTO();
			Integer capacity = integer(row.get("PROGRAM_CAPACITY"));
			program.setFieldValue("PROGRAM_CODE", (String) row.get("PROGRAM_CODE"));
			program.setFieldValue("PROGRAM_NAME", (String) row.get("DESCRIPTION"));
			program.setFieldValue("PROGRAM_DESCRIPTION", (String) row.get("PROGRAM_DESCRIPTION"));
			program.setFieldValue("START_DATE", format(row.get("START_DATE")));
			program.setFieldValue("END_DATE", format(row.get("END_DATE")));
			program.setFieldValue("PROGRAM_CAPACITY", capacity);
			program.setFieldValue("ACTIVE_CODE", (String) row.get("ACTIVE_CODE"));
			program.setFieldValue("PROGRAM_CAPACITY_TEXT", capacity == null ? null : capacity.toString());
			program.setFieldValue("ACTIVE_TOTAL", integer(row.get("ACTIVE_TOTAL")));
			program.setFieldValue("WAITLIST_TOTAL", integer(row.get("WAITLIST_TOTAL")));
			program.setFieldValue("PROGRAM_START_DATE", format(row.get("START_DATE")));
			program.setFieldValue("PROGRAM_END_DATE", format(row.get("END_DATE")));
			result.add(program);
		}
		return result;
	}

	/**
	 * Fills the DTO with an enrolment row: its keys, status, member name and birth date, and its
	 * user-defined answers.
	 */
	private static <T extends MapBasedDTO> T enrolment(Map<String, Object> row, T dto) throws BusinessException
	{
		String lastName = (String) row.get("LAST_NAME");
		String firstName = (String) row.get("FIRST_NAME");
		dto.setFieldValue("MEMBER_ID", (String) row.get("MEMBER_ID"));
		dto.setFieldValue("MEMBER_NAME", lastName == null ? firstName : firstName == null ? lastName : lastName + ", " + firstName);
		dto.setFieldValue("BIRTH_DATE", format(row.get("BIRTH_DATE")));
		dto.setFieldValue("PROGRAM_CODE", (String) row.get("PROGRAM_CODE"));
		dto.setFieldValue("MEMBER_PROGRAM_START_DATE", format(row.get("START_DATE")));
		dto.setFieldValue("MEMBER_PROGRAM_END_DATE", format(row.get("END_DATE")));
		dto.setFieldValue("IS_PRIMARY", (String) row.get("IS_PRIMARY"));
		dto.setFieldValue("PROGRAM_STATUS_ID", string(row.get("PROGRAM_STATUS_ID")));
		dto.setFieldValue("STATUS_REASON_ID", string(row.get("STATUS_REASON_ID")));
		dto.setFieldValue("DECLINE_STATUS_ID", string(row.get("DECLINE_STATUS_ID")));
		dto.setFieldValue("DECLINE_STATUS_DECLINE_REASON", string(row.get("DECLINE_REASON_ID")));
		dto.setFieldValue("DATE_DECLINED", format(row.get("DATE_DECLINED")));
		for (Map<String, Object> answer : StandInDatabase.query("SELECT FIELD_NAME, ANSWER FROM PROGRAM_MEMBER_UDF_ANSWER "
				+ "WHERE PROGRAM_MEMBER_ID = ?", row.get("PROGRAM_MEMBER_ID")))
		{
			dto.setFieldValue((String) answer.get("FIELD_NAME"), (String) answer.get("ANSWER"));
		}
		return dto;
	}

	/**
	 * Fills the enrolment and its status history, newest first.
	 */
	private static <T extends ProgramMemberDTO> T withStatuses(Map<String, Object> row, T dto) throws BusinessException
	{
		enrolment(row, dto);
		for (Map<String, Object> status : StandInDatabase.query("SELECT * FROM PROGRAM_MEMBER_STATUS WHERE PROGRAM_MEMBER_ID = ? "
				+ "ORDER BY STATUS_DATE DESC, STATUS_SEQ DESC", row.get("PROGRAM_MEMBER_ID")))
		{
			ProgramMemberStatusDTO statusDto = new ProgramMemberStatusDTO();
			statusDto.setFieldValue("PROGRAM_STATUS_DATE", format(status.get("STATUS_DATE")));
			statusDto.setFieldValue("PROGRAM_STATUS_ID", string(status.get("PROGRAM_STATUS_ID")));
			statusDto.setFieldValue("STATUS_REASON_ID", string(status.get("STATUS_REASON_ID")));
			statusDto.setFieldValue("DECLINE_STATUS_ID", string(status.get("DECLINE_STATUS_ID")));
			statusDto.setFieldValue("IS_DECLINE_STATUS", status.get("DECLINE_STATUS_ID") == null ? "N" : "Y");
			dto.addStatus(statusDto);
		}
		return dto;
	}

	private static ProgramMemberProfileDTO enrolmentProfile() throws BusinessException
	{
		ProgramMemberProfileDTO profile = new ProgramMemberProfileDTO();
		FieldDTO<?> program = select("PROGRAM_CODE", "Program", programItems()).setPrimaryKey(true);
		program.setRequired(true);
		FieldDTO<?> start = date("MEMBER_PROGRAM_START_DATE", "Start Date").setPrimaryKey(true);
		start.setRequired(true);
		DateFieldDTO end = date("MEMBER_PROGRAM_END_DATE", "End Date");
		end.getMustBeAfterFieldList().add("MEMBER_PROGRAM_START_DATE");
		profile.getFields().add(program);
		profile.getFields().add(start);
		profile.getFields().add(end);
		profile.getFields().add(select("IS_PRIMARY", "Primary", yesNo()));
		return profile;
	}

	/**
	 * The status fields of an enrolment; for one program only that program's statuses, and with
	 * the enrolment's dates and primary flag when withEnrolment is set.
	 */
	private static ProgramMemberStatusProfileDTO statusProfile(String programCode, boolean withEnrolment) throws BusinessException
	{
		ProgramMemberStatusProfileDTO profile = new ProgramMemberStatusProfileDTO();
		List<FieldDTO<?>> fields = profile.getFields();
		if (withEnrolment)
		{
			fields.add(date("START_DATE", "Start Date"));
			fields.add(date("END_DATE", "End Date"));
		}
		// One program's statuses are a plain list: its add and edit window keeps no PROGRAM_CODE beside them.
		fields.add(programCode == null ? subSelect("PROGRAM_STATUS_ID", "Status", "PROGRAM_CODE", statusesByProgram(null))
				: select("PROGRAM_STATUS_ID", "Status", lookups("SELECT PROGRAM_STATUS_ID AS ID, DESCRIPTION, ACTIVE_CODE "
						+ "FROM PROGRAM_STATUS WHERE PROGRAM_CODE = ? ORDER BY DISPLAY_SEQ", programCode)));
		fields.add(subSelect("STATUS_REASON_ID", "Status Reason", "PROGRAM_STATUS_ID", grouped("SELECT R.PROGRAM_STATUS_ID AS GRP, "
				+ "R.STATUS_REASON_ID AS ID, R.DESCRIPTION, R.ACTIVE_CODE FROM PROGRAM_STATUS_REASON R JOIN PROGRAM_STATUS S "
				+ "ON S.PROGRAM_STATUS_ID = R.PROGRAM_STATUS_ID WHERE ? IS NULL OR S.PROGRAM_CODE = ? ORDER BY R.DESCRIPTION",
				programCode, programCode)));
		fields.add(date("PROGRAM_STATUS_DATE", "Status Date"));
		fields.add(select("DECLINE_STATUS_ID", "Decline Status", lookups("SELECT DECLINE_STATUS_ID AS ID, DESCRIPTION, ACTIVE_CODE "
				+ "FROM PROGRAM_DECLINE_STATUS ORDER BY DESCRIPTION")));
		fields.add(subSelect("DECLINE_STATUS_DECLINE_REASON", "Decline Reason", "DECLINE_STATUS_ID", grouped("SELECT "
				+ "DECLINE_STATUS_ID AS GRP, DECLINE_REASON_ID AS ID, DESCRIPTION, ACTIVE_CODE FROM PROGRAM_DECLINE_REASON ORDER BY DESCRIPTION")));
		fields.add(date("DATE_DECLINED", "Date Declined"));
		if (withEnrolment)
		{
			fields.add(select("PRIMARY", "Primary", yesNo()));
		}
		return profile;
	}

	private static HashMap<String, ArrayList<LookupDTO>> statusesByProgram(String programCode) throws BusinessException
	{
		return grouped("SELECT PROGRAM_CODE AS GRP, PROGRAM_STATUS_ID AS ID, DESCRIPTION, ACTIVE_CODE FROM PROGRAM_STATUS "
				+ "WHERE ? IS NULL OR PROGRAM_CODE = ? ORDER BY DISPLAY_SEQ", programCode, programCode);
	}

	private static ArrayList<LookupDTO> programItems() throws BusinessException
	{
		return lookups("SELECT PROGRAM_CODE AS ID, DESCRIPTION, ACTIVE_CODE FROM PROGRAM ORDER BY DESCRIPTION");
	}

	/** The active user-defined fields of an enrolment, by sequence. */
	private static List<FieldDTO<?>> udfFields() throws BusinessException
	{
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM PROGRAM_MEMBER_UDF WHERE ACTIVE_CODE = 'Y' ORDER BY DISPLAY_SEQ"))
		{
			fields.add(text((String) row.get("FIELD_NAME"), (String) row.get("LABEL")).setSequence(integer(row.get("DISPLAY_SEQ"))));
		}
		return fields;
	}

	private static ArrayList<LookupDTO> lookups(String sql, Object... params) throws BusinessException
	{
		ArrayList<LookupDTO> items = new ArrayList<LookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query(sql, params))
		{
			items.add(lookup(string(row.get("ID")), (String) row.get("DESCRIPTION"), (String) row.get("ACTIVE_CODE")));
		}
		return items;
	}

	private static HashMap<String, ArrayList<LookupDTO>> grouped(String sql, Object... params) throws BusinessException
	{
		HashMap<String, ArrayList<LookupDTO>> items = new LinkedHashMap<String, ArrayList<LookupDTO>>();
		for (Map<String, Object> row : StandInDatabase.query(sql, params))
		{
			String group = string(row.get("GRP"));
			if (!items.containsKey(group))
			{
				items.put(group, new ArrayList<LookupDTO>());
			}
			items.get(group).add(lookup(string(row.get("ID")), (String) row.get("DESCRIPTION"), (String) row.get("ACTIVE_CODE")));
		}
		return items;
	}

	private static ArrayList<LookupDTO> yesNo()
	{
		ArrayList<LookupDTO> items = new ArrayList<LookupDTO>();
		items.add(lookup("Y", "Yes", "Y"));
		items.add(lookup("N", "No", "Y"));
		return items;
	}

	private static LookupDTO lookup(String id, String description, String activeCode)
	{
		LookupDTO lookup = new LookupDTO();
		lookup.setId(id);
		lookup.setDescription(description);
		lookup.setActiveCode(activeCode);
		return lookup;
	}

	private static TextFieldDTO text(String name, String label)
	{
		return new TextFieldDTO(name, label);
	}

	private static DateFieldDTO date(String name, String label)
	{
		return new DateFieldDTO(name, label);
	}

	private static NumberFieldDTO number(String name, String label)
	{
		NumberFieldDTO field = new NumberFieldDTO();
		field.setName(name);
		field.setLabel(label);
		return field;
	}

	private static SelectFieldDTO select(String name, String label, ArrayList<LookupDTO> items)
	{
		SelectFieldDTO field = new SelectFieldDTO();
		field.setName(name);
		field.setLabel(label);
		field.setItems(items);
		return field;
	}

	private static SubSelectFieldDTO subSelect(String name, String label, String primary, HashMap<String, ArrayList<LookupDTO>> items)
	{
		SubSelectFieldDTO field = new SubSelectFieldDTO();
		field.setName(name);
		field.setLabel(label);
		field.setPrimarySelectField(primary);
		field.setItems(items);
		return field;
	}

	private static FieldDTO<?> derived(FieldDTO<?> field)
	{
		field.setDerived(true);
		return field.setCanEdit(false);
	}

	private static void criterion(StringBuilder sql, List<Object> params, String condition, Object value)
	{
		if (value != null && !"".equals(value))
		{
			sql.append(condition);
			params.add(value);
		}
	}

	/** Y for true, "Y" or "true"; else N. */
	private static String yesOrNo(Object value)
	{
		// the member program form sends the shown "Yes"/"No"
		return value != null && ("Y".equalsIgnoreCase(value.toString()) || "Yes".equalsIgnoreCase(value.toString())
				|| "true".equalsIgnoreCase(value.toString())) ? "Y" : "N";
	}

	private static boolean same(Integer value, Object stored)
	{
		return value == null ? stored == null : stored != null && value.intValue() == ((Number) stored).intValue();
	}

	/** The calendar day of a date, as an SQL date. */
	private static java.sql.Date day(Date date)
	{
		if (date == null)
		{
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return new java.sql.Date(calendar.getTimeInMillis());
	}

	private static String format(Object date)
	{
		return date == null ? null : new SimpleDateFormat("MM/dd/yyyy").format((Date) date);
	}

	private static Integer integer(Object value)
	{
		return value == null ? null : Integer.valueOf(((Number) value).intValue());
	}

	private static String string(Object value)
	{
		return value == null ? null : value.toString();
	}
}
