/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.program.ProgramManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business.program;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.QueryField;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDetailDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSearchProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSummaryProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramProfileDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Programs, the members enrolled in them and the statuses of those enrolments, with the field
 * definitions (profiles) the program screens lay out. Programs and enrolments are map-based DTOs
 * keyed by field name; dates in them are MM/dd/yyyy strings.
 */
public interface ProgramManagement
{
	/** The programs whose fields equal the given query fields (all programs for none). */
	ArrayList<ProgramDTO> findPrograms(UserProfile user, ArrayList<QueryField> fields) throws BusinessException;

	/** The member's latest enrolment in the program with its status history, or null. */
	ProgramMemberDTO getMemberProgram(UserProfile user, String programCode, String memberId) throws BusinessException;

	/** One enrolment in detail; an empty detail when there is no such enrolment. */
	ProgramMemberDetailDTO getMemberProgramDetail(UserProfile user, String programCode, String memberId, Date startDate)
			throws BusinessException;

	/** The enrolments that match the criteria (MEMBER_ID, PROGRAM_CODE), newest first. */
	ArrayList<MapBasedDTO> getMemberProgramSummaries(UserProfile user, MapBasedDTO searchCriteria) throws BusinessException;

	ProgramMemberSearchProfileDTO getMemberSearchProfile(UserProfile user) throws BusinessException;

	ProgramDTO getProgram(UserProfile user, String programCode) throws BusinessException;

	ArrayList<ProgramDTO> getProgramList(UserProfile user) throws BusinessException;

	ProgramMemberProfileDTO getProgramMemberCasesProfile(UserProfile user) throws BusinessException;

	/** The enrolment profile with the given user-defined fields. */
	ProgramMemberProfileDTO getProgramMemberDetailProfile(UserProfile user, Map<FieldDTO<?>, FieldValue> udfs)
			throws BusinessException;

	ProgramMemberStatusProfileDTO getProgramMemberDetailStatusProfile(UserProfile user) throws BusinessException;

	ProgramMemberProfileDTO getProgramMemberProfile(UserProfile user) throws BusinessException;

	ProgramMemberProfileDTO getProgramMemberProfileForEdit(UserProfile user, String programCode) throws BusinessException;

	ProgramMemberStatusProfileDTO getProgramMemberStatusProfile(UserProfile user) throws BusinessException;

	ProgramMemberSummaryProfileDTO getProgramMemberSummaryProfile(UserProfile user) throws BusinessException;

	/** The members of the program PROGRAM_CODE that match the member search fields; none without a program. */
	ArrayList<MapBasedDTO> getProgramMembersList(UserProfile user, MapBasedDTO searchParameters) throws BusinessException;

	ProgramProfileDTO getProgramProfile(UserProfile user) throws BusinessException;

	/** The program's statuses with their reasons; only the active ones when activeOnly is true. */
	List<ProgramMemberStatusLookupDTO> getProgramStatusList(String programCode, Boolean activeOnly) throws BusinessException;

	ProgramMemberStatusProfileDTO getStatusProfileForProgram(UserProfile user, String programCode) throws BusinessException;

	/** Saves the member's enrolment (new or changed) and returns it as stored. */
	ProgramMemberDTO updateProgramMembership(UserProfile user, String memberId, MapBasedDTO data) throws BusinessException;

	/** Saves the program's setup and returns it as stored. */
	ProgramDTO updateProgram(UserProfile user, ProgramDTO program) throws BusinessException;
}
