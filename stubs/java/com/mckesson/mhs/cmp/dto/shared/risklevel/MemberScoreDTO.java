/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.risklevel.MemberScoreDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.risklevel;

import java.io.Serializable;
import java.util.Date;

/**
 * A risk score of a member: its type, code, value and date.
 */
public class MemberScoreDTO implements Serializable
{
	private String type;
	private String code;
	private String value;
	private Date scoreDate;

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public Date getScoreDate()
	{
		return scoreDate;
	}

	public void setScoreDate(Date scoreDate)
	{
		this.scoreDate = scoreDate;
	}
}
