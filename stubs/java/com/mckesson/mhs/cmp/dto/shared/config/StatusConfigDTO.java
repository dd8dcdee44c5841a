/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.config.StatusConfigDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * Status codes used when a case or event is reopened, reactivated or deactivated.
 */
public class StatusConfigDTO implements Serializable
{
	private String reopenStatus;
	private String reactivatedStatus;
	private String deactivatedStatus;
	private String deactivatedCloseReason;

	public String getReopenStatus()
	{
		return reopenStatus;
	}

	public void setReopenStatus(String reopenStatus)
	{
		this.reopenStatus = reopenStatus;
	}

	public String getReactivatedStatus()
	{
		return reactivatedStatus;
	}

	public void setReactivatedStatus(String reactivatedStatus)
	{
		this.reactivatedStatus = reactivatedStatus;
	}

	public String getDeactivatedStatus()
	{
		return deactivatedStatus;
	}

	public void setDeactivatedStatus(String deactivatedStatus)
	{
		this.deactivatedStatus = deactivatedStatus;
	}

	public String getDeactivatedCloseReason()
	{
		return deactivatedCloseReason;
	}

	public void setDeactivatedCloseReason(String deactivatedCloseReason)
	{
		this.deactivatedCloseReason = deactivatedCloseReason;
	}
}
