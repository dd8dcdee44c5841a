/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import java.util.ArrayList;
import java.util.List;

/**
 * A member's enrollment in a program, held by field name (MEMBER_ID, PROGRAM_CODE,
 * MEMBER_PROGRAM_START_DATE, IS_PRIMARY...), with its statuses.
 */
public class ProgramMemberDTO extends MapBasedDTO
{
	private List<ProgramMemberStatusDTO> statuses = new ArrayList<ProgramMemberStatusDTO>();

	public List<ProgramMemberStatusDTO> getStatuses()
	{
		return statuses;
	}

	public void addStatus(ProgramMemberStatusDTO status)
	{
		statuses.add(status);
	}

	public String getMemberId()
	{
		return getFieldValueAsString("MEMBER_ID");
	}

	public void setMemberId(String memberId)
	{
		setFieldValue("MEMBER_ID", memberId);
	}

	public String getProgramCode()
	{
		return getFieldValueAsString("PROGRAM_CODE");
	}

	public void setProgramCode(String programCode)
	{
		setFieldValue("PROGRAM_CODE", programCode);
	}

	public String getStartDate()
	{
		return getFieldValueAsString("MEMBER_PROGRAM_START_DATE");
	}

	public void setStartDate(String startDate)
	{
		setFieldValue("MEMBER_PROGRAM_START_DATE", startDate);
	}
}
