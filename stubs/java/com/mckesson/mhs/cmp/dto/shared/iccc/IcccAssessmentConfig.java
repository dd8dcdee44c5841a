/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAssessmentConfig, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

/**
 * Name and version (major.minor) of one loaded assessment content set.
 */
public interface IcccAssessmentConfig
{
	String getAssessmentName();
	void setAssessmentName(String assessmentName);
	String getAssessmentVersion();
	void setAssessmentVersion(String assessmentVersion);
}
