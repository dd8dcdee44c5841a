/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberProgramDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * A program a member is enrolled in, with its dates (MM/dd/yyyy).
 */
public class MemberProgramDTO implements Serializable
{
	private String dateEndAsString;
	private String dateRowCreatedAsString;
	private String dateStartAsString;
	private Integer identifiedBy;
	private String memberId;
	private String programCategoryCode;
	private String programCategoryName;
	private String programCode;
	private String programName;
	private String programSourceCode;
	private String programSubNeedCode;
	private String programSubNeedNote;
	private String programType;

	public String getDateEndAsString()
	{
		return dateEndAsString;
	}

	public void setDateEndAsString(String dateEndAsString)
	{
		this.dateEndAsString = dateEndAsString;
	}

	public String getDateRowCreatedAsString()
	{
		return dateRowCreatedAsString;
	}

	public void setDateRowCreatedAsString(String dateRowCreatedAsString)
	{
		this.dateRowCreatedAsString = dateRowCreatedAsString;
	}

	public String getDateStartAsString()
	{
		return dateStartAsString;
	}

	public void setDateStartAsString(String dateStartAsString)
	{
		this.dateStartAsString = dateStartAsString;
	}

	public Integer getIdentifiedBy()
	{
		return identifiedBy;
	}

	public void setIdentifiedBy(Integer identifiedBy)
	{
		this.identifiedBy = identifiedBy;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getProgramCategoryCode()
	{
		return programCategoryCode;
	}

	public void setProgramCategoryCode(String programCategoryCode)
	{
		this.programCategoryCode = programCategoryCode;
	}

	public String getProgramCategoryName()
	{
		return programCategoryName;
	}

	public void setProgramCategoryName(String programCategoryName)
	{
		this.programCategoryName = programCategoryName;
	}

	public String getProgramCode()
	{
		return programCode;
	}

	public void setProgramCode(String programCode)
	{
		this.programCode = programCode;
	}

	public String getProgramName()
	{
		return programName;
	}

	public void setProgramName(String programName)
	{
		this.programName = programName;
	}

	public String getProgramSourceCode()
	{
		return programSourceCode;
	}

	public void setProgramSourceCode(String programSourceCode)
	{
		this.programSourceCode = programSourceCode;
	}

	public String getProgramSubNeedCode()
	{
		return programSubNeedCode;
	}

	public void setProgramSubNeedCode(String programSubNeedCode)
	{
		this.programSubNeedCode = programSubNeedCode;
	}

	public String getProgramSubNeedNote()
	{
		return programSubNeedNote;
	}

	public void setProgramSubNeedNote(String programSubNeedNote)
	{
		this.programSubNeedNote = programSubNeedNote;
	}

	public String getProgramType()
	{
		return programType;
	}

	public void setProgramType(String programType)
	{
		this.programType = programType;
	}
}
