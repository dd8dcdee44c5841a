/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDetailDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail of a member's enrollment in a program: the values of its user-defined fields, the
 * profile that describes them, its current and latest decline status, and its cases. The
 * decline date is MM/dd/yyyy text.
 */
public class ProgramMemberDetailDTO extends ProgramMemberDTO
{
	private ProgramMemberProfileDTO programMemberProfile;
	private Map<FieldDTO<?>, FieldValue> udfs = new HashMap<FieldDTO<?>, FieldValue>();
	private Integer currentProgramStatusId;
	private Integer currentProgramStatusReasonId;
	private Integer latestDeclineStatusId;
	private Integer latestDeclineReasonId;
	private String lastestDeclineDateAsString;
	private List<MapBasedDTO> associatedCases = new ArrayList<MapBasedDTO>();

	public ProgramMemberProfileDTO getProgramMemberProfile()
	{
		return programMemberProfile;
	}

	public void setProgramMemberProfile(ProgramMemberProfileDTO programMemberProfile)
	{
		this.programMemberProfile = programMemberProfile;
	}

	public Map<FieldDTO<?>, FieldValue> getUdfs()
	{
		return udfs;
	}

	public void setUdfs(Map<FieldDTO<?>, FieldValue> udfs)
	{
		this.udfs = udfs;
	}

	public Integer getCurrentProgramStatusId()
	{
		return currentProgramStatusId;
	}

	public void setCurrentProgramStatusId(Integer currentProgramStatusId)
	{
		this.currentProgramStatusId = currentProgramStatusId;
	}

	public Integer getCurrentProgramStatusReasonId()
	{
		return currentProgramStatusReasonId;
	}

	public void setCurrentProgramStatusReasonId(Integer currentProgramStatusReasonId)
	{
		this.currentProgramStatusReasonId = currentProgramStatusReasonId;
	}

	public Integer getLatestDeclineStatusId()
	{
		return latestDeclineStatusId;
	}

	public void setLatestDeclineStatusId(Integer latestDeclineStatusId)
	{
		this.latestDeclineStatusId = latestDeclineStatusId;
	}

	public Integer getLatestDeclineReasonId()
	{
		return latestDeclineReasonId;
	}

	public void setLatestDeclineReasonId(Integer latestDeclineReasonId)
	{
		this.latestDeclineReasonId = latestDeclineReasonId;
	}

	public String getLastestDeclineDateAsString()
	{
		return lastestDeclineDateAsString;
	}

	public void setLastestDeclineDateAsString(String lastestDeclineDateAsString)
	{
		this.lastestDeclineDateAsString = lastestDeclineDateAsString;
	}

	public List<MapBasedDTO> getAssociatedCases()
	{
		return associatedCases;
	}

	public void setAssociatedCases(List<MapBasedDTO> associatedCases)
	{
		this.associatedCases = associatedCases;
	}
}
