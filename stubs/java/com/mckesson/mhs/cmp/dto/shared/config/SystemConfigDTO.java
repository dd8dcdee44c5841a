/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.config.SystemConfigDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * System-wide settings.
 */
public class SystemConfigDTO implements Serializable
{
	private String cptCopyrightYear;
	private Boolean requireClient;
	private String webServiceUrl;
	private boolean IC3AssessmentEnabled;
	private boolean appliedPathwaysEnabled;
	private boolean bothIC3AndAPAssessmentsEnabled;

	public String getCptCopyrightYear()
	{
		return cptCopyrightYear;
	}

	public void setCptCopyrightYear(String cptCopyrightYear)
	{
		this.cptCopyrightYear = cptCopyrightYear;
	}

	public Boolean getRequireClient()
	{
		return requireClient;
	}

	public void setRequireClient(Boolean requireClient)
	{
		this.requireClient = requireClient;
	}

	public String getWebServiceUrl()
	{
		return webServiceUrl;
	}

	public void setWebServiceUrl(String webServiceUrl)
	{
		this.webServiceUrl = webServiceUrl;
	}

	public boolean isIC3AssessmentEnabled()
	{
		return IC3AssessmentEnabled;
	}

	public void setIC3AssessmentEnabled(boolean IC3AssessmentEnabled)
	{
		this.IC3AssessmentEnabled = IC3AssessmentEnabled;
	}

	public boolean isAppliedPathwaysEnabled()
	{
		return appliedPathwaysEnabled;
	}

	public void setAppliedPathwaysEnabled(boolean appliedPathwaysEnabled)
	{
		this.appliedPathwaysEnabled = appliedPathwaysEnabled;
	}

	public boolean isBothIC3AndAPAssessmentsEnabled()
	{
		return bothIC3AndAPAssessmentsEnabled;
	}

	public void setBothIC3AndAPAssessmentsEnabled(boolean bothIC3AndAPAssessmentsEnabled)
	{
		this.bothIC3AndAPAssessmentsEnabled = bothIC3AndAPAssessmentsEnabled;
	}
}
