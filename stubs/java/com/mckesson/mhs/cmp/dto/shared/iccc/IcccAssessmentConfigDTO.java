/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAssessmentConfigDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * Plain holder for IcccAssessmentConfig.
 */
public class IcccAssessmentConfigDTO implements IcccAssessmentConfig, Serializable
{
	private String assessmentName;
	private String assessmentVersion;

	public String getAssessmentName()
	{
		return assessmentName;
	}

	public void setAssessmentName(String assessmentName)
	{
		this.assessmentName = assessmentName;
	}

	public String getAssessmentVersion()
	{
		return assessmentVersion;
	}

	public void setAssessmentVersion(String assessmentVersion)
	{
		this.assessmentVersion = assessmentVersion;
	}
}
